package unnamed

import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.zoho.backstage.room.entities.gallery.GalleryEntity
import com.zoho.backstage.room.entities.portalEventMeta.PortalEventMetaEntity

// What MultiCaseFunction's cases read from the screens and helpers that start them.

/** Posts comments on a portal's announcements. */
class AnnouncementCommentSender(@JvmField val portalId: String)

/** The portal's event listing: events by computed status, and each status's tab title. */
class PortalEventMetaFilter(@JvmField val metaMap: Map<Int, List<PortalEventMetaEntity>>, @JvmField val titles: Lazy<Array<String>>)

/** A gallery upload's row and why it ended. */
data class GalleryUploadItem(val entity: GalleryEntity?, val error: Throwable?)

/** Downloads a PDF into a file. */
class PdfDownloader

/** The ticket OTP screen of an event. */
class TicketOtpActivity : AppCompatActivity() {
    @JvmField
    var portalId = ""

    @JvmField
    var eventId = ""
}

/** Holds a conference media stream. */
class StreamHolder

class StreamClient {
    enum class State { CONNECTING, CONNECTED, DISCONNECTED }
}

/** The conference module's log. */
class AppLogger {
    companion object {
        @JvmField
        val defaultLevel = Log.DEBUG

        fun log(tag: String, message: String, level: Int) = Log.println(level, tag, message)
    }
}

object LogTags {
    @JvmStatic
    fun tagFor(owner: Any) = owner.javaClass.simpleName
}
