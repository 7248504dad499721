package com.zoho.backstage.activity

import android.content.Intent
import android.view.View
import com.apcon2022.R
import com.zoho.backstage.room.BackstageDatabase
import com.zoho.backstage.room.entities.userDeails.UserDetailsEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.ActivityInterface
import unnamed.AppConfig
import unnamed.PlatformStandIn
import unnamed.SectionAdapter
import unnamed.waitFor

@RunWith(RobolectricTestRunner::class)
class PanelistActivityTest {
    @get:Rule
    val platform = PlatformStandIn()

    /** The screen as the room screens start it, in the room type and room that AppConfig holds. */
    private fun start(roomType: String, room: String, roomState: String = "LIVE"): PanelistActivity {
        BackstageDatabase.getInstance().openHelper.writableDatabase.execSQL("DELETE FROM UserDetails")
        BackstageDatabase.getInstance().openHelper.writableDatabase.execSQL("INSERT INTO UserDetails (id, rDet, privileged) VALUES ('u1', '$room&$roomState', 0)")
        AppConfig.roomType = roomType
        AppConfig.roomId = room
        AppConfig.networkTableId = room
        AppConfig.exhibitorId = room
        AppConfig.roomRun = "run1"
        val app = RuntimeEnvironment.getApplication()
        return Robolectric.buildActivity(PanelistActivity::class.java, Intent(app, PanelistActivity::class.java)
            .putExtra(ActivityInterface.PORTAL_ID, "5001").putExtra(ActivityInterface.EVENT_ID, "1001")).setup().get()
    }

    private fun PanelistActivity.lists(): List<List<String>> {
        waitFor { getBinding().activityPanelistSpeakersRv.adapter != null || getBinding().emptyStateLayout.root.visibility == View.VISIBLE }
        return listOf(getBinding().activityPanelistSpeakersRv, getBinding().activityPanelistHostRv).map { (it.adapter as SectionAdapter?)?.items.orEmpty() }
    }

    @Test
    fun sessionShowsItsSpeakersAndHosts() {
        val activity = start("SESSIONS", "m1")
        assertEquals(listOf(listOf("Grace Hopper"), listOf("Alan Turing")), activity.lists())
        assertEquals("Panelists", activity.getBinding().titleText.text.toString())
    }

    @Test
    fun networkingShowsTheTablesParticipants() {
        val activity = start("NETWORKING", "n1", "NONE")
        assertEquals(listOf(listOf("Alan Turing", "Ada Lovelace"), emptyList()), activity.lists())
        assertEquals("Participants", activity.getBinding().titleText.text.toString())
    }

    @Test
    fun exhibitorShowsItsBoothMembers() {
        val activity = start("EXHIBITORS", "x1")
        assertEquals(listOf(listOf("Hedy Lamarr"), emptyList()), activity.lists())
        assertEquals("Booth members", activity.getBinding().titleText.text.toString())
    }

    @Test
    fun emptyStateWhenTheRoomHasNotStartedOrHasNobody() {
        for (activity in listOf(start("SESSIONS", "m1", "NONE"), start("SESSIONS", "m2"))) {
            activity.lists()
            val binding = activity.getBinding()
            assertEquals(View.VISIBLE, binding.emptyStateLayout.root.visibility)
            assertEquals("No panelists yet", binding.emptyStateLayout.message.text.toString())
            assertEquals(View.GONE, binding.activityPanelistSpeakersRv.visibility)
        }
    }

    @Test
    fun backClosesTheScreen() {
        val activity = start("SESSIONS", "m1")
        activity.getBinding().backButton.performClick()
        assertTrue(activity.isFinishing)
        assertEquals(R.anim.slide_out_down, shadowOf(activity).pendingTransitionExitAnimationResourceId)
    }
}
