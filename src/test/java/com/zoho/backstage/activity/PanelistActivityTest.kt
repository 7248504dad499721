/*
 * Robolectric tests for the people screen opened from a joined room's menu check that sessions,
 * networking tables and exhibitor booths each fill its two lists and title differently. `lists`
 * waits for loading to finish, then returns the speaker list's items followed by the host list's.
 * Sessions that are expected to be empty must show the empty-state message and hide the speaker
 * list. The back button must finish the screen with a slide-down exit animation.
 */
package com.zoho.backstage.activity

import android.view.View
import com.apcon2022.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.SectionAdapter
import unnamed.StandInRoom
import unnamed.waitFor

@RunWith(RobolectricTestRunner::class)
class PanelistActivityTest {
    @get:Rule
    val room = StandInRoom()

    /** The screen as the room's menu opens it. */
    private fun open(joined: SessionJoinActivity) = room.open(joined, R.id.menu_panelist, PanelistActivity::class.java)

    private fun PanelistActivity.lists(): List<List<String>> {
        // Loading ends in one of two ways, either with an adapter set on the speaker list or with
        // the empty state shown, so the wait accepts both.
        waitFor { getBinding().activityPanelistSpeakersRv.adapter != null || getBinding().emptyStateLayout.root.visibility == View.VISIBLE }
        // A list without an adapter reads as an empty list, so a room with no hosts compares equal
        // to `emptyList()`.
        return listOf(getBinding().activityPanelistSpeakersRv, getBinding().activityPanelistHostRv).map { (it.adapter as SectionAdapter?)?.items.orEmpty() }
    }

    @Test
    fun sessionShowsItsSpeakersAndHosts() {
        val activity = open(room.join("SESSIONS", "s1"))
        // The outer order is speakers first, then hosts.
        assertEquals(listOf(listOf("Grace Hopper"), listOf("Alan Turing")), activity.lists())
        assertEquals("Panelists", activity.getBinding().titleText.text.toString())
    }

    @Test
    fun networkingShowsTheTablesParticipants() {
        val activity = open(room.joinTable())
        // A table's participants fill the speaker list and leave the host list empty.
        assertEquals(listOf(listOf("Alan Turing", "Ada Lovelace"), emptyList()), activity.lists())
        assertEquals("Participants", activity.getBinding().titleText.text.toString())
    }

    @Test
    fun exhibitorShowsItsBoothMembers() {
        val activity = open(room.join("EXHIBITORS", "x1", "r1"))
        assertEquals(listOf(listOf("Hedy Lamarr"), emptyList()), activity.lists())
        assertEquals("Booth members", activity.getBinding().titleText.text.toString())
    }

    @Test
    fun emptyStateWhenTheRoomHasNotStartedOrHasNobody() {
        for (session in listOf("s2", "s3")) {
            // `lists()` is called only for its wait, so the binding is read after loading
            // finishes.
            val binding = open(room.join("SESSIONS", session)).apply { lists() }.getBinding()
            assertEquals(View.VISIBLE, binding.emptyStateLayout.root.visibility)
            assertEquals("No panelists yet", binding.emptyStateLayout.message.text.toString())
            assertEquals(View.GONE, binding.activityPanelistSpeakersRv.visibility)
        }
    }

    @Test
    fun backClosesTheScreen() {
        val activity = open(room.join("SESSIONS", "s1"))
        activity.getBinding().backButton.performClick()
        assertTrue(activity.isFinishing)
        // The shadow records the exit animation passed when the screen finishes.
        assertEquals(R.anim.slide_out_down, shadowOf(activity).pendingTransitionExitAnimationResourceId)
    }
}
