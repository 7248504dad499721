/*
 * Checks ResultConsumer handlers that store results: cover photo URLs in preferences, active users
 * for each network table, and exhibitor leads, profiles, documents and the webcast stream in the
 * database or OnAirRepository, with question data appended in memory. It also holds helpers shared
 * with other tests: column reads one column of a table ordered by id, and lead and profile build
 * fixed entities. Handlers that take no action are checked only for accepting their input or
 * failing its cast.
 */
package unnamed

import android.graphics.Typeface
import com.zoho.backstage.model.onAir.ActiveUsers
import com.zoho.backstage.model.onAir.AgendaWebcastStreamResponse
import com.zoho.backstage.model.onAir.Documents
import com.zoho.backstage.model.onAir.NetworkTables
import com.zoho.backstage.model.onAir.OnAirRoomQnReactions
import com.zoho.backstage.model.onAir.OnAirRoomQnReplies
import com.zoho.backstage.model.onAir.OnAirRoomQuestions
import com.zoho.backstage.model.onAir.PresentationResourcesResponse
import com.zoho.backstage.model.onAir.ProfileMetas
import com.zoho.backstage.model.onAir.ProfilesResponse
import com.zoho.backstage.model.onAir.SessionQuestionResponse
import com.zoho.backstage.model.onAir.expo.ExhibitorLead
import com.zoho.backstage.model.onAir.expo.ExhibitorParticipantResponse
import com.zoho.backstage.model.onAir.expo.LeadInfo
import com.zoho.backstage.model.onAir.expo.SiteExhibitorLeadsResponse
import com.zoho.backstage.room.BackstageDatabase
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import retrofit2.Response

/** Column values of a table, ordered by id. */
fun column(table: String, column: String = "id"): List<String> =
    BackstageDatabase.getInstance().query("SELECT $column FROM $table ORDER BY id", null).use { c -> List(c.count) { c.moveToNext(); c.getString(0) } }

/**
 * A lead with the given id for exhibitor x1, with source scan, which the leadSource checks read
 * back.
 */
fun lead(id: String) = ExhibitorLead(id, "x1", null, LeadInfo("Ada", "ada@example.com"), 1, "scan", "hot", "up1", "up1", "up1", "t0", "t1")

/**
 * A profile for event e1 named N plus the id, with no image; tests read profile_name back as that
 * name.
 */
fun profile(id: String) = ProfileMetas(id, "N$id", "a/$id", "e1", hasImage = false)

@RunWith(RobolectricTestRunner::class)
class ResultConsumerTest {
    @Test
    fun remembersCoverPhotoUrls() {
        ResultConsumer.SAVE_COVER_PHOTOS.accept(Response.success("""["c1.png"]"""))
        // The raw JSON string is stored unparsed under cover_photo_urls.
        assertEquals("""["c1.png"]""", AppServices.getContext().getSharedPreferences("Preferences", 0).getString("cover_photo_urls", null))
    }

    @Test
    fun mapsActiveUsersPerNetworkTable() {
        // Table t1 is matched to room key r1 and t2 to r2.
        OnAirRepository.networkTables = arrayListOf(NetworkTables("t1", "r1"), NetworkTables("t2", "r2"))
        ResultConsumer.ACTIVE_USERS_PARSE.accept(Response.success("""{"r1":["u1","u2"]}"""))
        // Parsing gives one entry for each table, in table order, with an empty list for a table
        // whose room is missing from the JSON.
        assertEquals(listOf(ActiveUsers("t1", listOf("u1", "u2")), ActiveUsers("t2", emptyList())), OnAirRepository.activeUsers)
        ResultConsumer.ACTIVE_USERS_UPDATE.accept(Response.success("""{"r2":["u3"]}"""))
        ResultConsumer.ACTIVE_USERS_UPDATE.accept(null)
        // The update replaced both lists, so t1 is empty once r1 is missing, and the null response
        // then left them as they were.
        assertEquals(listOf(ActiveUsers("t1", emptyList()), ActiveUsers("t2", listOf("u3"))), OnAirRepository.activeUsers)
    }

    @Test
    fun logsAFailedLogin() {
        ResultConsumer.LOGIN_FAILURE.accept(IOException())
        // single() fails unless exactly one line is logged under ACCOUNT.
        assertEquals("LOGIN FAILED", ShadowLog.getLogsForTag("ACCOUNT").single().msg)
    }

    @Test
    fun replacesTheStoredExhibitorLeads() {
        ResultConsumer.SAVE_EXHIBITOR_LEADS.accept(SiteExhibitorLeadsResponse(listOf(lead("l1"))))
        ResultConsumer.SAVE_EXHIBITOR_LEADS.accept(SiteExhibitorLeadsResponse(listOf(lead("l2"), lead("l3"))))
        assertEquals(listOf("l2", "l3"), column("ExhibitorLead"))
        // The stored rows keep the lead's source column.
        assertEquals(listOf("scan", "scan"), column("ExhibitorLead", "leadSource"))
    }

    @Test
    fun keepsTheWebcastStream() {
        val stream = AgendaWebcastStreamResponse(mapOf("a1" to "https://streams.test/a1.m3u8"))
        ResultConsumer.SAVE_WEBCAST_STREAM.accept(stream)
        // The same object is kept, as assertSame shows.
        assertSame(stream, OnAirRepository.webcastStream)
    }

    @Test
    fun replacesTheStoredProfiles() {
        val dao = BackstageDatabase.getInstance().getProfileMetaDao()
        // The save is expected to remove this earlier row.
        dao.insert(profile("p0"))
        ResultConsumer.SAVE_PROFILES.accept(ProfilesResponse(arrayListOf(profile("p1"), profile("p2"))))
        assertEquals(listOf("p1", "p2"), column("ProfileMeta"))
    }

    @Test
    fun accumulatesRoomQuestionsReactionsAndReplies() {
        // Cleared because the list is shared and appended to.
        OnAirRepository.roomQuestions.clear()
        val response = SessionQuestionResponse(arrayListOf(OnAirRoomQuestions("q1", "Slides?")),
            arrayListOf(OnAirRoomQnReactions("re1", "q1")), arrayListOf(OnAirRoomQnReplies("rp1", "q1", "Yes")))
        ResultConsumer.SAVE_SESSION_QUESTIONS.accept(response)
        ResultConsumer.SAVE_SESSION_QUESTIONS.accept(response)
        // Accepting the same response twice appends everything again, so questions, reactions and
        // replies each appear twice.
        assertEquals(listOf("Slides?", "Slides?"), OnAirRepository.roomQuestions.map { it.question })
        assertEquals(2, OnAirRepository.roomQnReactions.count { it.id == "re1" })
        assertEquals(2, OnAirRepository.roomQnReplies.count { it.reply == "Yes" })
    }

    @Test
    fun indexesDocumentsById() {
        ResultConsumer.SAVE_DOCUMENTS.accept(PresentationResourcesResponse(listOf(Documents("d1", "a.pdf"), Documents("d1", "b.pdf"), Documents("d2", "c.pdf"))))
        // A later document with the same id overwrites the earlier one, so d1 maps to b.pdf.
        assertEquals("b.pdf" to "c.pdf", OnAirRepository.documents["d1"]!!.name to OnAirRepository.documents["d2"]!!.name)
    }

    @Test
    fun swallowCasesOnlyCheckTheValueType() {
        // Each of these numbered handlers takes an IOException without throwing.
        val errors = listOf(1, 6, 7, 8, 10, 11, 12, 15, 17, 18, 19, 22, 23, 25, 26).map { ResultConsumer(it) }
        errors.forEach { it.accept(IOException()) }
        ResultConsumer.EXHIBITOR_PARTICIPANT.accept(ExhibitorParticipantResponse())
        ResultConsumer.IGNORE_RESULT_16.accept(Response.success(""))
        ResultConsumer.IGNORE_RESULT_20.accept(Session2())
        ResultConsumer.LOG_TYPEFACE_27.accept(Typeface.DEFAULT)
        assertThrows(ClassCastException::class.java) { ResultConsumer.IGNORE_ERROR_6.accept("text") }
        // A null input throws NullPointerException.
        assertThrows(NullPointerException::class.java) { ResultConsumer.LOG_ERROR_26.accept(null) }
    }

    @Test
    fun logsSourceObservableErrors() {
        val error = IOException("source failed")
        ResultConsumer.LOG_SOURCE_ERROR.accept(error)
        // The error is logged under ReadOnlyField with the same throwable attached.
        assertSame(error, ShadowLog.getLogsForTag("ReadOnlyField").single().throwable)
    }
}
