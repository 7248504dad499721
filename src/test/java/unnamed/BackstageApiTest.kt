/*
 * Calls the BackstageApi service methods used by the event and live room screens against a local
 * HTTPS PlatformServer, and checks the parsed replies and errors. Before each test ApiConfig is
 * pointed at the server's new port, and each call blocks on, or tests, its Rx result. Some answers
 * depend on earlier calls in the same test: a second question returns both questions, a sent
 * message ends the transcript, and a deleted photo shows as "NO_IMAGE".
 */
package unnamed

import com.zoho.backstage.model.onAir.ChannelMessage
import com.zoho.backstage.model.onAir.ExtraProps
import com.zoho.backstage.model.onAir.SendMessageRequest
import java.net.ServerSocket
import okhttp3.MediaType
import okhttp3.RequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import android.net.ConnectivityManager
import org.robolectric.Shadows.shadowOf
import org.robolectric.RobolectricTestRunner
import standin.PlatformServer

@RunWith(RobolectricTestRunner::class)
class BackstageApiTest {
    companion object {
        const val PORTAL = "5001"
        const val EVENT = "1001"
        /**
         * Passed as the session argument to every call that takes one.
         */
        const val SESSION = "site-session-7f3a"
    }

    private lateinit var server: PlatformServer

    // Started in the sandbox, where its TLS comes from the same security provider as the client's.
    @Before
    fun start() {
        server = PlatformServer.start(0)
        ApiConfig.scheme = "https"
        ApiConfig.host = "localhost:${server.port()}"
    }

    @After
    fun stop() = server.stop()

    private val api get() = BackstageApi.getService()

    /**
     * Builds a JSON request body for the POST calls.
     */
    private fun json(text: String) = RequestBody.create(MediaType.get("application/json"), text)

    @Test
    fun eventScreenCalls() {
        assertEquals("acs-91c2e8", api.fetchAcsKey(EVENT, PORTAL, SESSION).blockingGet().acsKey)
        assertEquals(4, api.fetchLookupData().blockingGet().lookups.size)
        // fetchEventUserDetails takes no session argument, so the session is stored under
        // "UserDetails" first.
        AppServices.getContext().getSharedPreferences("UserDetails", 0).edit().putString("session_id", SESSION).commit()
        val user = api.fetchEventUserDetails(PORTAL, EVENT).blockingGet()
        assertEquals("up1", user.userProfile)
        assertTrue("CHAT" in user.privileges)
    }

    @Test
    fun announcementAndComment() {
        assertEquals("Keynote moved to Hall B", api.getAnnouncement(PORTAL, "a1", SESSION).blockingGet().title)
        val comment = api.postAnnouncementComment(PORTAL, json("""{"announcement":"a1","comment":"See you"}"""), SESSION).blockingGet()
        // The platform records the signed-in user, up1, as the comment's author.
        assertEquals("See you" to "up1", comment.comment to comment.createdBy)
    }

    @Test
    fun chatJoinSendAndRead() {
        val channel = api.addMyselfToSessionRoomChat(PORTAL, "s1", SESSION).blockingGet().privateChannel
        // The private channel lists up2 before up1.
        assertEquals(listOf("up2", "up1"), channel.members)
        val message = ChannelMessage(channel.wmsChatId, EVENT, "Hello", 1L, "1", ExtraProps("j1"))
        api.sendChatMessage(PORTAL, SESSION, SendMessageRequest(message)).blockingGet()
        // The sent message must come back as the last one in the transcript.
        assertEquals("Hello", api.getChatTranscript(channel.wmsChatId, PORTAL, EVENT, SESSION).blockingGet().messages.last().message)
        assertEquals("c2", api.addMyselfToExhibitorRoomChat(PORTAL, "x1", "r1", SESSION).blockingGet().privateChannel.wmsChatId)
        assertEquals("c2", api.getExhibitorRoomChat(PORTAL, "x1", "r1", SESSION).blockingGet().privateChannel.wmsChatId)
        assertEquals("c3", api.addMyselfToNetworkTableChat(PORTAL, "n1", SESSION).blockingGet().privateChannel.wmsChatId)
    }

    @Test
    fun liveRoomQuestionsMembersAndPolls() {
        api.postSessionRoomQuestion(PORTAL, "s1", json("""{"question":"Slides?"}"""), SESSION).blockingGet()
        // The reply to the second question lists both questions in the order they were posted.
        val questions = api.postSessionRoomQuestion(PORTAL, "s1", json("""{"question":"Video?"}"""), SESSION).blockingGet()
        assertEquals(listOf("Slides?", "Video?"), questions.onAirRoomQuestions.map { it.question })
        assertEquals(1, api.postExhibitorRoomQuestion(PORTAL, "x1", "r1", json("""{"question":"Price?"}"""), SESSION).blockingGet().onAirRoomQuestions.size)
        val members = api.getNetworkTableMembers(PORTAL, "n1", SESSION).blockingGet()
        assertEquals(listOf("Alan Turing", "Ada Lovelace"), members.onAirRoomMembers.map { it.profile?.name })
        assertEquals(listOf("up3"), members.activeUsersIds)
        assertEquals("Best talk so far?", api.getNetworkTablePolls(PORTAL, "n1", "up1", SESSION).blockingGet().onAirRoomPolls[0].question)
    }

    @Test
    fun profilePhotoAndTicketOtp() {
        api.deleteProfileImage(PORTAL, "up1", EVENT, SESSION).blockingAwait()
        // Fetched after the delete, the profile keeps its name but has "NO_IMAGE" as its avatar.
        assertEquals("Ada" to "NO_IMAGE", api.getConferenceProfileMeta(PORTAL, EVENT, "up1", SESSION, true).blockingGet().profileMeta.run { name to avatar })
        api.validateEventTicketOtp(PORTAL, EVENT, "424242", SESSION).blockingAwait()
        // A wrong code fails with an ApiException carrying HTTP 400.
        api.validateEventTicketOtp(PORTAL, EVENT, "000000", SESSION).test().await().assertError { it is ApiException && it.code == 400 }
    }

    @Test
    fun errorsReachTheCaller() {
        // A stale session gives the UnauthorizedException with 401; an unknown announcement gives
        // a plain ApiException with 404.
        api.getAnnouncement(PORTAL, "a1", "stale").test().await().assertError { it is UnauthorizedException && it.code == 401 }
        api.getAnnouncement(PORTAL, "a9", SESSION).test().await().assertError { it is ApiException && it !is UnauthorizedException && it.code == 404 }
        val host = ApiConfig.host
        // Binds a free port and closes it at once, so nothing is listening there and the
        // connection is refused.
        ApiConfig.host = "localhost:" + ServerSocket(0).use { it.localPort }
        try {
            api.fetchLookupData().test().await().assertError(java.net.ConnectException::class.java)
            // With no active network the call fails with NoConnectivityException instead of trying
            // to connect.
            shadowOf(AppServices.getContext().getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
            api.fetchLookupData().test().await().assertError(NoConnectivityException::class.java)
        } finally {
            ApiConfig.host = host
        }
    }
}
