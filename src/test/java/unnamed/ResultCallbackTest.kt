/*
 * Checks the numbered ResultCallback handlers. Some show toasts for errors, some fill
 * OnAirRepository, and some rewrite database tables, with OnAirState listeners told after some
 * writes. OnAirRepository and OnAirState hold state that outlives a single test, so tests clear or
 * set what they read first. Database content is read back with the column helper. Handlers that
 * take no action still cast their input, so a value of the wrong type throws ClassCastException.
 */
package unnamed

import com.zoho.backstage.model.onAir.EventMemberHostLookups
import com.zoho.backstage.model.onAir.OnAirRoomMemberEntity
import com.zoho.backstage.model.onAir.Session
import com.zoho.backstage.model.onAir.SessionEngagements
import com.zoho.backstage.model.onAir.SessionRegistrations
import com.zoho.backstage.model.onAir.SessionRegistrationsResponse
import com.zoho.backstage.model.onAir.SessionRoomMembersResponse
import com.zoho.backstage.model.onAir.SessionStatusResponse
import com.zoho.backstage.model.onAir.TrackHostLookup
import com.zoho.backstage.model.onAir.confSetting.ExhibitorConfSettingResponse
import com.zoho.backstage.model.onAir.confSetting.Exhibitors
import com.zoho.backstage.model.onAir.expo.ConferenceBoothMetaResponse
import com.zoho.backstage.model.onAir.expo.SiteExhibitorLeadResponse
import com.zoho.backstage.model.onAir.expo.SiteExhibitorLeadsResponse
import com.zoho.backstage.model.onAir.meeting.AppointmentSlots
import com.zoho.backstage.model.onAir.meeting.EventUserPreference
import com.zoho.backstage.model.onAir.meeting.EventUserPreferenceResponse
import com.zoho.backstage.model.onAir.meeting.MeetingsResponse
import com.zoho.backstage.model.onAir.meeting.UserAppointments
import com.zoho.backstage.model.onAir.meeting.UserMeetingAvailabilities
import com.zoho.backstage.room.BackstageDatabase
import com.zoho.eventz.proto.conf.ConfRoomSettings
import java.io.IOException
import java.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class ResultCallbackTest {
    /**
     * Bumped by the listeners the tests install; JUnit makes a new test instance for each test, so
     * it starts at 0.
     */
    private var notified = 0

    @Test
    fun showsTheGenericMessage() {
        // A null error throws NullPointerException before any toast appears.
        assertThrows(NullPointerException::class.java) { ResultCallback.GENERAL_ERROR.accept(null) }
        assertNull(ShadowToast.getLatestToast())
        ResultCallback.GENERAL_ERROR.accept(IOException("timeout"))
        // The toast shows a generic message, not the exception text.
        assertEquals("Something went wrong. Please try again.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun showsTheErrorsOwnText() {
        // This handler shows the exception's own message instead.
        ResultCallback.CONNECTION_ERROR_13.accept(IOException("Server unreachable"))
        assertEquals("Server unreachable", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun replacesSessionRegistrationsAndTellsTheListener() {
        OnAirState.listener = object : SessionListener { override fun onDataChanged() { notified++ } }
        // The second response replaces the first list instead of adding to it, and the listener is
        // told each time, so the count is 2.
        ResultCallback.SESSIONS_LOADED.accept(SessionRegistrationsResponse(listOf(SessionRegistrations("g1", "s1"))))
        ResultCallback.SESSIONS_LOADED.accept(SessionRegistrationsResponse(listOf(SessionRegistrations("g2", "s2"))))
        assertEquals(listOf("g2"), OnAirRepository.sessionRegistrations.map { it.id })
        assertEquals(2, notified)
    }

    @Test
    fun collectsBoothMemberIds() {
        // Cleared first because the list is shared and only grows.
        OnAirRepository.boothMemberIds.clear()
        ResultCallback.BOOTH_MEMBERS_LOADED.accept(ConferenceBoothMetaResponse(listOf("up1", "up2"), true))
        assertEquals(listOf("up1", "up2"), OnAirRepository.boothMemberIds)
    }

    @Test
    fun replacesTheStoredUserPreferences() {
        ResultCallback.USER_PREFERENCES_SAVED.accept(EventUserPreferenceResponse(listOf(EventUserPreference("p1", 30, true))))
        ResultCallback.USER_PREFERENCES_SAVED.accept(EventUserPreferenceResponse(listOf(EventUserPreference("p2", 15), EventUserPreference("p3", 45))))
        // The second save replaces the rows of the first, leaving only the p2 and p3 durations,
        // read back as text.
        assertEquals(listOf("15", "45"), column("UserPreference", "duration"))
    }

    @Test
    fun storesTheNewLeadAloneAndRefreshes() {
        OnAirState.refreshListener = object : RefreshListener { override fun onRefresh() { notified++ } }
        // Stores one lead first, so the replacement below can be seen.
        ResultConsumer.SAVE_EXHIBITOR_LEADS.accept(SiteExhibitorLeadsResponse(listOf(lead("l1"))))
        // Saving one lead replaces the whole table with it and calls the refresh listener once.
        ResultCallback.EXHIBITOR_LEAD_SAVED.accept(SiteExhibitorLeadResponse(lead("l9")))
        assertEquals(listOf("l9"), column("ExhibitorLead"))
        assertEquals(1, notified)
    }

    @Test
    fun appliesSessionStatusAndTheSessionsHosts() {
        // The session's track and agenda link it to the host lookups below.
        BackstageDatabase.getInstance().openHelper.writableDatabase.execSQL("INSERT INTO Session(id, trackId, agendaId) VALUES (?, ?, ?)", arrayOf("s1", "tr1", "ag1"))
        AppConfig.sessionId = "s1"
        OnAirRepository.hostIds.clear()
        // Only up8 is expected: host h1 (linked to track tr1), agenda ag1 and a false flag. up7
        // has a true flag, up9 uses host h2 (linked to tr2, not the session's track) and up6 uses
        // agenda ag2.
        val hosts = listOf(EventMemberHostLookups("h1", "ag1", true, "up7"), EventMemberHostLookups("h1", "ag1", false, "up8"),
            EventMemberHostLookups("h2", "ag1", false, "up9"), EventMemberHostLookups("h1", "ag2", false, "up6"))
        val lookups = listOf(TrackHostLookup("tr1", "h1"), TrackHostLookup("tr2", "h2"))
        ResultCallback.SESSION_STATUS_HANDLED.accept(SessionStatusResponse(listOf(Session(id = "s1", status = 2)), listOf(SessionEngagements("e1", "s1")), lookups, hosts))
        // An empty response keeps the sessions and engagements from the first call.
        ResultCallback.SESSION_STATUS_HANDLED.accept(SessionStatusResponse(emptyList(), emptyList()))
        // After this response, only s1's status and a single up8 remain, so a response without s1
        // changes neither the sessions nor the host ids.
        ResultCallback.SESSION_STATUS_HANDLED.accept(SessionStatusResponse(listOf(Session(id = "s2")), null, lookups, hosts))
        assertEquals(listOf(2), OnAirRepository.sessions.map { it.status })
        assertEquals(listOf("e1"), OnAirRepository.sessionEngagements.map { it.id })
        assertEquals(listOf("up8"), OnAirRepository.hostIds)
    }

    @Test
    fun appliesTheExhibitorsRoomBackground() {
        AppConfig.exhibitorId = "x1"
        // Builds two exhibitors; the second has the given bytes Base64-encoded as its settings.
        fun apply(vararg proto: Int) = ResultCallback.EXHIBITOR_SETTINGS_APPLIED.accept(ExhibitorConfSettingResponse(listOf(
            Exhibitors("x0", "CAE="), Exhibitors("x1", Base64.getEncoder().encodeToString(ByteArray(proto.size) { proto[it].toByte() })))))
        apply(0x08, 0x02)
        // These settings select the built-in OFFICE background and no stored background id.
        assertEquals(ConfRoomSettings.Backgrounds.OFFICE to null, OnAirRepository.builtInBackground to OnAirRepository.backgroundDbId)
        apply(0x12, 0x08, 0x0a, 0x06, 0x0a, 0x04, 'i'.code, 'm'.code, 'g'.code, '1'.code)
        // The x0 entry is the same in both calls, so the change follows x1, the id set in
        // AppConfig.exhibitorId: there is now no built-in background and the stored id is img1.
        assertEquals(null to "img1", OnAirRepository.builtInBackground to OnAirRepository.backgroundDbId)
    }

    @Test
    fun rewritesTheMeetingTables() {
        ResultCallback.MEETINGS_SAVED.accept(MeetingsResponse(listOf(AppointmentSlots("sl1")), listOf(UserAppointments("ap1")), listOf(UserMeetingAvailabilities("av1", "2026-12-01"))))
        // Slot and appointment ids are read back, along with the availability's date.
        assertEquals(listOf("sl1", "ap1", "2026-12-01"), column("AppointmentSlot") + column("UserAppointment") + column("UserMeetingAvailability", "date"))
        ResultCallback.MEETINGS_SAVED.accept(MeetingsResponse(null, emptyList(), listOf(UserMeetingAvailabilities("av2"))))
        // Null slots and empty appointments leave those tables empty, and the availability is
        // replaced by av2, so each save rewrites all three tables.
        assertEquals(listOf("av2"), column("AppointmentSlot") + column("UserAppointment") + column("UserMeetingAvailability"))
    }

    @Test
    fun storesRoomMembersWithTheirActiveFlag() {
        OnAirRepository.profiles.clear()
        val members = listOf(OnAirRoomMemberEntity("m1", 0, profile("p1")), OnAirRoomMemberEntity("m2", 1, profile("p2")))
        ResultCallback.ROOM_MEMBERS_SAVED_19.accept(SessionRoomMembersResponse(members, listOf("m2")))
        // After the save, isActive reads 0 and 1 for the two members, and only p1 is kept in
        // OnAirRepository.profiles.
        assertEquals(listOf("0", "1"), column("OnAirRoomMember", "isActive"))
        assertEquals(listOf("p1"), OnAirRepository.profiles.keys.toList())
        ResultCallback.ROOM_MEMBERS_SAVED_21.accept(SessionRoomMembersResponse(listOf(OnAirRoomMemberEntity("m3", 1, profile("p3"))), listOf("m3")))
        // Handler 21 replaces the table with m3 alone and stores the profile's name in the
        // profile_name column.
        assertEquals(listOf("m3" to "Np3"), column("OnAirRoomMember").zip(column("OnAirRoomMember", "profile_name")))
    }

    @Test
    fun swallowCasesOnlyCheckTheValueType() {
        // Each of these numbered handlers accepts an IOException without throwing.
        listOf(1, 2, 3, 17, 18, 20, 23, 24, 25, 27).forEach { ResultCallback(it).accept(IOException()) }
        listOf(4, 6, 7, 9, 15, 22, 26).forEach { ResultCallback(it).accept(Response.success("")) }
        ResultCallback.OTHER_ERROR_28.accept(Session2())
        assertThrows(ClassCastException::class.java) { ResultCallback.POLLS_ERROR.accept("text") }
        // Passing a value of another type fails the handler's cast.
        assertThrows(ClassCastException::class.java) { ResultCallback.OTHER_ERROR_28.accept(IOException()) }
    }
}
