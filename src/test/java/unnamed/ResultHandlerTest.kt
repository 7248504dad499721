/*
 * Runs under Robolectric and tests the ResultHandler constructors. Most tests build a handler from
 * the objects that one constructor takes, pass a value or a failure to accept, and then check what
 * became visible: a toast, a snackbar and its action, a listener call, a preference, or database
 * rows. The tests share the application context, the BackstageDatabase singleton, and the snackbar
 * queue that setUp renews before each test. Tests that need server data start a StandInRoom, which
 * points the app's API at a local platform server and signs in, and they stop it before they end.
 * Site labels are put in place with StandInRoom.translations.
 */
package unnamed

import android.Manifest
import android.content.pm.PackageManager
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.apcon2022.R
import com.zoho.backstage.activity.EventActivity
import com.google.android.material.snackbar.SnackbarContentLayout
import com.zoho.backstage.model.onAir.expo.BoothMaterials
import com.zoho.backstage.model.onAir.expo.EventLiveDataResponse
import com.zoho.backstage.model.onAir.expo.PublicExhibitor
import com.zoho.backstage.model.onAir.meeting.AvailabilityTiming
import com.zoho.backstage.model.onAir.meeting.UserMeetingAvailabilities
import com.zoho.backstage.model.onAir.meeting.UserMeetingAvailabilityResponse
import com.zoho.backstage.model.onAir.meeting.request.UserMeetingAvailabilityRequest
import com.zoho.backstage.room.BackstageDatabase
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import retrofit2.HttpException
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class ResultHandlerTest {
    /**
     * This is a getter rather than a stored value, so each read returns the application of the
     * test that is running at the time.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    /**
     * Wraps a Retrofit 400 response with a JSON error body. The message tests put the server's
     * text under errors.<key>[0].
     */
    private fun httpError(body: String) = HttpException(Response.error<Any>(400, ResponseBody.create(MediaType.get("application/json"), body)))

    /**
     * The cursor starts before the first row, so moveToFirst must come before getInt(0). use
     * closes the cursor. Only fixed table names are passed in.
     */
    private fun count(table: String) = BackstageDatabase.getInstance().query("SELECT COUNT(*) FROM $table", null).use { it.moveToFirst(); it.getInt(0) }

    @Before
    fun setUp() = newSnackbarQueue()

    @Test
    fun failedCallsAreReported() {
        // The assertion below expects the server's comment-length message to appear as this
        // label's text, so the label must already be in the site translations when the handler
        // runs.
        StandInRoom.translations("msg.file.comment.too.long" to "Comments are limited to 140 characters")
        // The receiver overrides nothing, so the only visible effect is a toast.
        val handler = ResultHandler(context, object : ErrorReceiver {})
        handler.accept(UserCancelledException())
        // A user cancellation must show no toast at all.
        assertNull(ShadowToast.getLatestToast())
        handler.accept(httpError("""{"errors":{"message":["Comment should be less than 140 characters"]}}"""))
        assertEquals("Comments are limited to 140 characters", ShadowToast.getTextOfLatestToast())
        handler.accept(httpError("""{"errors":{"message":["Other"]}}"""))
        // A server message with no matching label falls back to the generic something_went_wrong
        // string.
        assertEquals(context.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun refusedCameraOffersToAskAgain() {
        // setup() takes the activity to resumed, so the fragment can be committed at once.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = PermissionFragment()
        // commitNow attaches the fragment synchronously, so it is in place before the handler acts
        // on the refusal.
        activity.supportFragmentManager.beginTransaction().add(fragment, "camera").commitNow()
        val root = activity.findViewById<android.view.View>(android.R.id.content)!!
        ResultHandler(root, fragment).accept(SecurityException())
        // Runs the posted work on the main looper, so the snackbar is actually shown before it is
        // looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The message view's parent is the SnackbarContentLayout, which exposes both the message
        // and the action view.
        val bar = activity.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)!!.parent as SnackbarContentLayout
        assertEquals(context.getString(R.string.permission_camera_disabled), bar.messageView.text.toString())
        assertEquals(context.getColor(R.color.page_refresh_color), bar.actionView.currentTextColor)
        // The action should request the camera again, and the check below expects exactly one
        // permission in that request.
        bar.actionView.performClick()
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).lastRequestedPermission.requestedPermissions.single())
    }

    @Test
    fun refusedStorageOnTheEventScreenOffersToAskAgain() {
        val room = StandInRoom()
        // The site's "lbl.allow" label is there before the refusal (the screen otherwise fetches its site in the background).
        StandInRoom.translations("lbl.allow" to "Allow")
        val event = Robolectric.buildActivity(EventActivity::class.java, StandInRoom.intent(EventActivity::class.java)).setup().get()
        // Waits for the asking fragment, which is tagged with the permission's name. It is removed
        // before the denial is delivered by hand, so a second call finds the fragment added by the
        // repeated request and not this one.
        fun refuse() {
            var asker: PermissionFragment? = null
            waitFor { event.supportFragmentManager.findFragmentByTag(Manifest.permission.READ_EXTERNAL_STORAGE)?.also { asker = it as PermissionFragment } != null }
            event.supportFragmentManager.beginTransaction().remove(asker!!).commitNow()
            asker!!.onRequestPermissionsResult(0, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), intArrayOf(PackageManager.PERMISSION_DENIED))
            shadowOf(android.os.Looper.getMainLooper()).idle()
        }
        event.requestStoragePermission(event.baseBinding)
        refuse()
        val bar = event.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)!!.parent as SnackbarContentLayout
        assertEquals(context.getString(R.string.permission_storage_disabled), bar.messageView.text.toString())
        // The second refusal can only find a fragment if the snackbar action started a new storage
        // request.
        bar.actionView.performClick()
        refuse()
        // The room is stopped by hand, because this test does not use it as a JUnit rule.
        room.stop()
    }

    @Test
    fun installationIdIsKeptPerServer() {
        // The map already holds the id for "com". Accepting "i2" for server "eu" should add it
        // beside that id. linkedMapOf keeps the order, so the expected JSON string is stable.
        ResultHandler(linkedMapOf("com" to "i1"), "eu").accept("i2")
        assertEquals("""{"com":"i1","eu":"i2"}""", context.getSharedPreferences("Preferences", 0).getString("installation_ids", null))
    }

    @Test
    fun eventFlagsAreStoredUnderTheEvent() {
        val room = StandInRoom()
        // Fetches the flags of event 1001 in portal 5001 from the local server. blockingGet waits
        // for them, and the handler should store them under event 1001.
        ResultHandler("1001", Constants).accept(BackstageApi.getService().getEventFlags("5001", "1001").blockingGet())
        // The server is stopped before the check, because the stored row is read from the local
        // database and not from the server.
        room.stop()
        assertEquals(true, BackstageDatabase.getInstance().eventFlagsDao().getEventFlags("1001").allowGallery)
    }

    @Test
    fun failedSlotFetchReachesTheListenerTranslated() {
        StandInRoom.translations("lbl.slot.taken" to "This slot is taken")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val messages = ArrayList<String?>()
        val listener = object : FetchUserSlotsListener { override fun onError(message: String?) { messages.add(message) } }
        // There are three failures. A plain server message should reach the listener unchanged. A
        // message that is a label key should arrive as the label's text ("This slot is taken"). A
        // timeout carries no message, so the listener gets null.
        ResultHandler(activity, listener).accept(httpError("""{"errors":{"userMeeting":["Slot taken"]}}"""))
        ResultHandler(activity, listener).accept(httpError("""{"errors":{"userMeeting":["lbl.slot.taken"]}}"""))
        ResultHandler(activity, listener).accept(java.net.SocketTimeoutException())
        // The assertion follows the main looper idling, so listener calls posted to the main
        // thread are counted.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(listOf("Slot taken", "This slot is taken", null), messages)
    }

    @Test
    fun liveDataIsStoredAndAnnounced() {
        var told = 0
        val listener = object : OnAirChangeListener {
            override fun onSessionActivated(shouldShowLoader: Boolean, sessionId: String?) {}
            override fun onOnAirSessionJoined(data: com.zoho.backstage.model.web.onAir.OnAirSessionJoin) {}
            override fun onDataChanged() { told++ }
        }
        // One exhibitor and one booth material are sent, so one notification and one row in each
        // table are expected.
        ResultHandler(BackstageDatabase.getInstance(), listener)
            .accept(EventLiveDataResponse(listOf(PublicExhibitor("e1", "Acme", "1001")), listOf(BoothMaterials("b1", 0, "https://v.example/x"))))
        assertEquals(listOf(1, 1, 1), listOf(told, count("Exhibitor"), count("BoothMaterial")))
    }

    @Test
    fun availabilitiesAreStoredAndDeletedTimingsDropped() {
        val dao = BackstageDatabase.getInstance().userMeetingAvailabilityDao()
        // Stores an availability with id "old" before the handler runs.
        dao.insert(UserMeetingAvailabilities("old", "2026-12-15").transform())
        var changed: List<UserMeetingAvailabilities>? = null
        // The request marks a timing with the stored row's id as deleted. The single row expected
        // afterwards reflects the test's claim that the deleted timing is dropped while the
        // response's availability is stored.
        val request = UserMeetingAvailabilityRequest(listOf(UserMeetingAvailabilities("new", "2026-12-16", listOf(AvailabilityTiming("old", isDeleted = true)))))
        val response = UserMeetingAvailabilityResponse(listOf(UserMeetingAvailabilities("new", "2026-12-16")))
        ResultHandler(request, object : UserAvailabilityChangeListener { override fun onAvailabilityChanged(availabilities: List<UserMeetingAvailabilities>) { changed = availabilities } })
            .accept(response)
        assertEquals(response.userMeetingAvailability, changed)
        assertEquals(1, count("UserMeetingAvailability"))
    }

    @Test
    fun responsesAreRoutedByStatus() {
        val seen = ArrayList<Any?>()
        val handler = ResultHandler(object : RunOnSuccess { override fun onSuccess(body: Any?) { seen.add(body) } },
            object : RunOnFailure { override fun onFailure(code: Int, body: String?) { seen.add("$code $body") } })
        // Worked routing example. A 200 with body "ok" goes to onSuccess. A 201 goes to onFailure
        // with its code and a null error body, giving "201 null", so "made" is never passed on. A
        // 404 goes to onFailure with its error text, giving "404 gone".
        handler.accept(Response.success("ok"))
        handler.accept(Response.success(201, "made"))
        handler.accept(Response.error<String>(404, ResponseBody.create(null, "gone")))
        assertEquals(listOf("ok", "201 null", "404 gone"), seen)
    }
}
