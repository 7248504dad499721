package unnamed

import android.net.Uri
import com.zoho.backstage.model.EventData

/** URLs of the open event's site, built from EventData. */
object GenerateUrls {
    /** The site's root, for which the site session cookie is set. */
    @JvmStatic
    fun getSiteUrl(): String = EventData.getInstance().let { "${it.scheme}://${it.host}/" }

    @JvmStatic
    fun getEventUrl(): String = generateEventUrl(EventData.getInstance().key).build().toString()

    /** scheme://host/key, to which page routes are appended. */
    @JvmStatic
    fun generateEventUrl(key: String?): Uri.Builder = EventData.getInstance().let {
        Uri.Builder().scheme(it.scheme).encodedAuthority(it.host).appendPath(key ?: "")
    }
}
