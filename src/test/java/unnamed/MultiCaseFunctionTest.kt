/*
 * Checks MultiCaseFunction, whose behaviour depends on the pair of values it is built with. The
 * cases cover event search over the database, loading an announcement and posting a comment,
 * marking a gallery upload cancelled, checking a ticket OTP, writing a downloaded PDF,
 * precomputing text for a view, and passing on a stream state. The platform rule starts a local
 * server and stores a session before each test, so the network cases pass PlatformStandIn.SESSION
 * to invoke and block on the returned Single or Completable. Rows are written straight into SQLite
 * so the code under test reads them back through its DAOs.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import androidx.core.widget.TextViewCompat
import com.zoho.backstage.announcements.AnnouncementActivity
import com.zoho.backstage.model.announcement.AnnouncementModelResponse
import com.zoho.backstage.room.BackstageDatabase
import com.zoho.backstage.room.entities.announcement.AnnouncementCommentEntity
import com.zoho.backstage.room.entities.announcement.AnnouncementEntity
import com.zoho.backstage.room.entities.portalEventMeta.PortalEventMetaEntity
import com.zoho.backstage.view.ZTextView
import io.reactivex.Completable
import io.reactivex.Single
import kotlin.jvm.internal.Ref
import okhttp3.MediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import retrofit2.HttpException
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MultiCaseFunctionTest {
    @get:Rule
    val platform = PlatformStandIn()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter rather than a stored value, so each use asks BackstageDatabase.getInstance() again
     * instead of keeping a handle taken when the test instance is built.
     */
    private val db get() = BackstageDatabase.getInstance().openHelper.writableDatabase

    @Test
    fun searchGroupsThePortalsEventsIntoCountedStatusTabs() {
        val events = listOf(PortalEventMetaEntity("1001", "Spring Summit", computedEventStatus = 0),
            PortalEventMetaEntity("1002", "Autumn Expo", computedEventStatus = 1), PortalEventMetaEntity("1003", "Spring Forum", computedEventStatus = 1))
        // Inserts with an empty eventUrl so the DAO search has rows to read; the filter below gets
        // the same entities grouped in memory.
        events.forEach { db.execSQL("INSERT INTO PortalEventMeta (eventId, name, eventUrl, computedEventStatus) VALUES (?, ?, '', ?)", arrayOf(it.eventId, it.name, it.computedEventStatus)) }
        // Grouping gives status 0 the one event Spring Summit and status 1 the two others. The
        // assertions expect these groups to be labelled by index into the array, so status 0 is
        // Live (1) and status 1 is Upcoming (2).
        val filter = PortalEventMetaFilter(events.groupBy { it.computedEventStatus!! }, lazyOf(arrayOf("Live", "Upcoming")))
        val search = MultiCaseFunction(filter, BackstageDatabase.getInstance().portalEventMetaDao())
        fun tabs(query: String) = (search.invoke(query) as Single<*>).blockingGet() as Pair<*, *>
        // A blank query counts all three events under ALL.
        assertEquals(listOf("ALL (3)", "Live (1)", "Upcoming (2)"), tabs(" ").first)
        // Mixed spacing and lower case still match both Spring events, giving ALL (2), Live (1)
        // for Spring Summit and Upcoming (1) for Spring Forum.
        val found = tabs(" spring ")
        assertEquals(listOf("ALL (2)", "Live (1)", "Upcoming (1)"), found.first)
        // The second value maps tab position to its events; key 2 is the third tab, Upcoming,
        // after ALL and Live.
        assertEquals(listOf("Spring Forum"), ((found.second as Map<*, *>)[2] as List<*>).map { (it as PortalEventMetaEntity).name })
    }

    @Test
    fun announcementIsLoadedAndCommented() {
        // The activity gets portal id 5001 and goes through setup(), which is create, start and
        // resume, before it is handed to MultiCaseFunction.
        val screen = Robolectric.buildActivity(AnnouncementActivity::class.java,
            Intent(app, AnnouncementActivity::class.java).putExtra(ActivityInterface.PORTAL_ID, "5001")).setup().get()
        // Built with an activity and the id a1, invoke takes the session and returns a Single of
        // the announcement served by the local server.
        val announcement = (MultiCaseFunction(screen, "a1").invoke(PlatformStandIn.SESSION) as Single<*>).blockingGet() as AnnouncementEntity
        assertEquals("Keynote moved to Hall B", announcement.title)
        val body = RequestBody.create(MediaType.get("application/json"), """{"announcement":"a1","comment":"Thanks"}""")
        // Built with an AnnouncementCommentSender and a JSON body, invoke posts the comment and
        // emits the stored comment entity.
        val comment = (MultiCaseFunction(AnnouncementCommentSender("5001"), body).invoke(PlatformStandIn.SESSION) as Single<*>).blockingGet()
        assertEquals("Thanks", (comment as AnnouncementCommentEntity).comment)
    }

    @Test
    fun cancelledGalleryUploadIsMarkedAndReturned() {
        db.execSQL("INSERT INTO Gallery (id, album, uri, isCancelled) VALUES ('g1', 'al1', 'content://picked/1', 0)")
        // Ref.ObjectRef is Kotlin's mutable box for a captured local; the album id is passed in
        // that box.
        val album = Ref.ObjectRef<String>().apply { element = "al1" }
        val error = IllegalStateException("cancelled")
        // Built with a Uri and an album box, invoke takes the upload error and returns a
        // GalleryUploadItem that carries the error, with the matching Gallery row marked
        // cancelled.
        val item = MultiCaseFunction(Uri.parse("content://picked/1"), album).invoke(error) as GalleryUploadItem
        assertTrue(item.entity!!.isCancelled)
        assertEquals(error, item.error)
    }

    @Test
    fun ticketOtpIsValidatedForTheEvent() {
        // The activity is constructed directly, without Robolectric's lifecycle, and only its
        // portal and event ids are set.
        val screen = TicketOtpActivity().apply { portalId = "5001"; eventId = "1001" }
        (MultiCaseFunction(screen, "424242").invoke(PlatformStandIn.SESSION) as Completable).blockingAwait()
        // On a Completable, blockingGet returns the error instead of throwing, so the wrong code's
        // HTTP 400 can be checked.
        val wrong = (MultiCaseFunction(screen, "000000").invoke(PlatformStandIn.SESSION) as Completable).blockingGet()
        assertEquals(400, (wrong as HttpException).code())
    }

    @Test
    fun downloadedPdfIsWrittenOrItsHttpErrorThrown() {
        // Builds an OkHttp Response by hand, so no network call is made.
        fun response(code: Int, text: String) = Response.Builder().request(Request.Builder().url("https://localhost/t.pdf").build())
            .protocol(Protocol.HTTP_1_1).code(code).message("").body(ResponseBody.create(MediaType.get("application/pdf"), text)).build()
        val file = File(app.cacheDir, "ticket.pdf")
        // With status 200 the body is written to the file and the same File is returned.
        assertEquals(file, MultiCaseFunction(file, PdfDownloader()).invoke(response(200, "%PDF-1.4")))
        assertEquals("%PDF-1.4", file.readText())
        // With status 404, invoke throws Retrofit's HttpException, and its error body still holds
        // the server text.
        val error = assertThrows(HttpException::class.java) { MultiCaseFunction(file, PdfDownloader()).invoke(response(404, "gone")) }
        assertEquals("gone", error.response()!!.errorBody()!!.string())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun textIsPrecomputedForTheView() {
        val view = ZTextView(app, null)
        MultiCaseFunction(view, TextViewCompat.getTextMetricsParams(view)).invoke("ab\ncd")
        assertEquals("ab\ncd", view.text.toString())
    }

    @Test
    fun detachingStreamStateIsLoggedAndPassedOn() {
        // The state comes back unchanged, and a line is logged under StreamHolder with the state
        // name, "- Detaching" and the stream id.
        assertEquals(StreamClient.State.CONNECTED, MultiCaseFunction(StreamHolder(), "s1").invoke(StreamClient.State.CONNECTED))
        assertTrue(ShadowLog.getLogsForTag("StreamHolder").any { it.msg == "CONNECTED - Detaching s1" })
    }
}
