/*
 * Converts untyped values through one function object whose conversion is chosen by an integer
 * selector fixed at construction. The conversions turn profile data into display items, convert
 * gallery and announcement data, filter by time, or log errors and return a fixed value. Each
 * branch casts its argument, so a wrong argument type throws ClassCastException. The companion
 * keeps one shared instance for each selector from 0 to 13.
 */
package unnamed

import android.database.sqlite.SQLiteConstraintException
import androidx.core.text.toSpanned
import com.zoho.backstage.room.BackstageDatabase
import com.zoho.backstage.room.entities.announcement.AnnouncementEntity
import com.zoho.backstage.room.entities.gallery.GalleryEntity
import com.zoho.showtime.conference.model.response.ServerEvent
import hirondelle.date4j.DateTime
import java.util.Locale

class ProfileMappers(val selector: Int) : (Any?) -> Any? {

    override fun invoke(param: Any?): Any? {
        // Selectors 0 to 12 each have their own branch. Every other value, including 13 or a
        // negative number, falls to the last branch.
        return when (selector) {
            0 -> {
                val bundle = param as UserProfileBundle
                val profile = bundle.profileResponse.toUserProfileEntity()
                // Items are added in a fixed order, from phone numbers to description. userDetails
                // must be non-null, or the !! throws.
                mutableListOf<Any>().apply {
                    add(PhoneNumbers(profile.telephone, profile.alternateTelephone))
                    add(EmailItem(bundle.userDetails!!.email))
                    add(SocialLinks(profile.facebook, profile.twitter, profile.linkedin, profile.showTime, profile.telegram, profile.medium))
                    add(SkillsItem(profile.skills))
                    add(AddressItem(profile.address))
                    // A null or blank description such as "  " gives a null text instead of an
                    // empty span.
                    add(DescriptionItem(profile.description?.takeUnless(String::isBlank)?.toSpanned()))
                }
            }
            1 -> {
                (param as Array<*>).map { it as GalleryUploadResponse }
            }
            2 -> (param as List<*>).filter(
                NewerThanFilter(DateTime.now(UTCTimeZone).format("YYYY-MM-DDThh:mm:ss.fffZ", Locale.getDefault()))
            )
            3 -> (param as AnnouncementEntity).title ?: ""
            // Throws NullPointerException if the announcement has no creator or no profile is
            // stored for that creator.
            4 -> BackstageDatabase.getInstance().userProfileDao().getUserProfile((param as AnnouncementEntity).createdBy!!)!!
            5 -> if (param as Boolean) EventType.CLUB else EventType.INDIVIDUAL
            6 -> GalleryUploadResponse(param as GalleryEntity)
            // Errors are logged and mapped to a fixed result.
            7 -> {
                ErrorConsumers.DEFAULT.accept(param as Throwable)
                Unit
            }
            8 -> {
                // The cast only checks that the argument is a String, and its value is ignored.
                param as String
                FallbackValue.EMPTY
            }
            // A constraint violation yields the empty result; any other error is rethrown.
            9 -> {
                if (param !is SQLiteConstraintException) throw param as Throwable
                FallbackValue.EMPTY
            }
            // Returns the same list and fails only if the argument is not a List.
            10 -> param as List<*>
            11 -> {
                ErrorConsumers.DEFAULT.accept(param as Throwable)
                Unit
            }
            12 -> {
                ErrorConsumers.DEFAULT.accept(param as Throwable)
                emptyList<Any>()
            }
            else -> UtilityEvents.getTypes((param as ServerEvent).payload)
        }
    }

    companion object {
        @JvmField val profileToItems = ProfileMappers(0)
        @JvmField val galleryResponsesToList = ProfileMappers(1)
        @JvmField val filterNotExpired = ProfileMappers(2)
        @JvmField val announcementTitle = ProfileMappers(3)
        @JvmField val announcementCreatorProfile = ProfileMappers(4)
        @JvmField val eventTypeFromFlag = ProfileMappers(5)
        @JvmField val galleryEntityToUpload = ProfileMappers(6)
        @JvmField val logThrowableToUnit = ProfileMappers(7)
        @JvmField val emptyResultFromString = ProfileMappers(8)
        @JvmField val ignoreSqlConstraint = ProfileMappers(9)
        @JvmField val identityList = ProfileMappers(10)
        @JvmField val logRxErrorToUnit = ProfileMappers(11)
        @JvmField val logRxErrorToList = ProfileMappers(12)
        @JvmField val serverEventToTypes = ProfileMappers(13)
    }
}
