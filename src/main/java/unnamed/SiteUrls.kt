package unnamed

import com.zoho.backstage.model.EventData

/** The event site's home and page URLs, and its portal's URL. */
object SiteUrls {
    fun homeUrl(): String = GenerateUrls.getEventUrl()

    fun urlFor(path: String): String = "${homeUrl().removeSuffix("/")}/$path"

    /** The portal's site: its domain when known, else the event's host. */
    fun portalUrl(): String = EventData.getInstance().let { "${it.scheme}://${Constants.portalDomain.ifEmpty { it.host }}/" }
}
