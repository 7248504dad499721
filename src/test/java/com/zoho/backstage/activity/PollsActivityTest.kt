/*
 * Robolectric tests for the polls screen check that it lists the current room's polls and shows an
 * empty state elsewhere. Each test joins a room, waits until `OnAirRepository.polls` fills, then
 * opens the screen from the room's menu. `rows` lays out the list and reads each row's question
 * and options text.
 */
package com.zoho.backstage.activity

import android.view.View
import com.apcon2022.R
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.OnAirRepository
import unnamed.StandInRoom
import unnamed.waitFor

@RunWith(RobolectricTestRunner::class)
class PollsActivityTest {
    @get:Rule
    val room = StandInRoom()

    /** The rows of the polls screen, each as its question and options. */
    private fun PollsActivity.rows(): List<Pair<String, String>> {
        // The list is measured and laid out first, so every position has a bound holder to cast.
        val list = binding.pollList
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        return (0 until list.adapter!!.itemCount).map { i ->
            val row = (list.findViewHolderForAdapterPosition(i) as PollsActivity.PollsAdapter.Holder).binding
            // Options appear in one text, one per line, e.g. "Keynote\nCompilers".
            row.pollQuestion.text.toString() to row.pollOptions.text.toString()
        }
    }

    @Test
    fun tableListsItsPolls() {
        val table = room.joinTable()
        // The screen is opened only after the polls have loaded, so it shows them instead of the
        // empty state.
        waitFor { OnAirRepository.polls.isNotEmpty() }
        val polls = room.open(table, R.id.menu_polls, PollsActivity::class.java)
        assertEquals(listOf("Best talk so far?" to "Keynote\nCompilers"), polls.rows())
        assertEquals(View.GONE, polls.binding.emptyState.root.visibility)
    }

    @Test
    fun sessionLoadsItsPollsAndTheNextRoomDoesNotListThem() {
        // The platform's data is changed before joining, so the first room in its "rooms" array
        // serves poll p2.
        val sessionRoom = room.platform.data().getAsJsonArray("rooms")[0].asJsonObject
        sessionRoom.getAsJsonArray("polls").add(JsonParser.parseString("""{"id": "p2", "question": "Coffee or tea?", "options": ["Coffee", "Tea"]}"""))
        val session = room.join("SESSIONS", "s1")
        waitFor { OnAirRepository.polls.isNotEmpty() }
        assertEquals(listOf("Coffee or tea?" to "Coffee\nTea"), room.open(session, R.id.menu_polls, PollsActivity::class.java).rows())
        // Opened in the same test after the session, this booth must show the empty state, so the
        // session's polls must not carry over to the next room.
        val booth = room.open(room.join("EXHIBITORS", "x1", "r1"), R.id.menu_polls, PollsActivity::class.java)
        val empty = booth.binding.emptyState
        assertEquals(View.VISIBLE to booth.getString(R.string.polls_empty), empty.root.visibility to empty.message.text.toString())
        assertEquals(View.GONE, booth.binding.pollList.visibility)
    }
}
