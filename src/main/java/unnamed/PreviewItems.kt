package unnamed

import android.content.Context
import com.zoho.backstage.model.EventData

/** An item of a material preview list, for the open event. */
abstract class BasePreviewItem(val context: Context) {
    val eventId: String? = EventData.getInstance().eventId

    abstract fun bindDetails()
}

/** The host of a booth material preview. */
interface MaterialPreviewInterface

/** URLs of an event's stored resources. */
object ResourceUrlBuilder {
    /** The resource's download URL under the event's base URL. */
    @JvmStatic
    fun buildUrl(resource: String, baseUrl: String): String = "${baseUrl.removeSuffix("/")}/eventResources/$resource"
}
