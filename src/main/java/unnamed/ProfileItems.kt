package unnamed

import android.text.Spanned
import com.zoho.backstage.model.eventDetails.networkResponse.UserProfileResponse
import com.zoho.backstage.room.entities.gallery.GalleryEntity
import com.zoho.backstage.room.entities.userDeails.UserDetailsEntity
import org.json.JSONObject
import java.util.TimeZone

/** A fetched profile with the user's details: what the profile screen's rows are built from. */
data class UserProfileBundle(val profileResponse: UserProfileResponse, val userDetails: UserDetailsEntity?)

data class PhoneNumbers(val telephone: String?, val alternateTelephone: String?)

data class EmailItem(val email: String?)

data class SocialLinks(
    val facebook: String?, val twitter: String?, val linkedin: String?,
    val showTime: String?, val telegram: String?, val medium: String?
)

data class SkillsItem(val skills: String?)

data class AddressItem(val address: String?)

data class DescriptionItem(val description: Spanned?)

/** A stored gallery row handed back as the result of its upload. */
data class GalleryUploadResponse(val gallery: GalleryEntity)

enum class EventType { CLUB, INDIVIDUAL }

/** The one value an Rx step yields when it drops its input or its error. */
enum class FallbackValue { EMPTY }

val UTCTimeZone: TimeZone = TimeZone.getTimeZone("UTC")

/** An item that stops being shown after expiresAt (UTC, "YYYY-MM-DDThh:mm:ss.fffZ"); null never expires. */
interface Expirable {
    val expiresAt: String?
}

/** Accepts the items whose expiry is later than the cutoff, a UTC time in the same format. */
class NewerThanFilter(private val cutoff: String) : (Any?) -> Boolean {
    override fun invoke(item: Any?): Boolean = (item as Expirable).expiresAt.let { it == null || it > cutoff }
}

/** Reads a conference server event's payload. */
object UtilityEvents {
    /** The event types listed under "types" in the JSON payload; none when absent. */
    @JvmStatic
    fun getTypes(payload: String?): List<String> {
        val types = JSONObject(payload ?: "{}").optJSONArray("types") ?: return emptyList()
        return List(types.length()) { types.getString(it) }
    }
}
