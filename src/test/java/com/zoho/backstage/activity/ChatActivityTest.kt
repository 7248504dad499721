/*
 * Robolectric tests of the chat screen, opened from a joined room's menu through the StandInRoom
 * rule with a chat socket server. Each test joins a session, booth or table and waits until
 * AppConfig.channelId names the expected channel. It then sends messages, or has the server push
 * events, and checks the screen, OnAirRepository and the database. waitFor polls until its
 * condition holds, so the asserts after it run only once the socket round trip has finished.
 */
package com.zoho.backstage.activity

import android.app.Activity
import android.view.View
import com.apcon2022.R
import com.zoho.backstage.room.BackstageDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AppConfig
import unnamed.AppConstants
import unnamed.ChatChannelListener
import unnamed.OnAirRepository
import unnamed.OnAirState
import unnamed.QuestionProjectorFragment
import unnamed.SessionListener
import unnamed.StandInRoom
import unnamed.waitFor

@RunWith(RobolectricTestRunner::class)
class ChatActivityTest {
    /**
     * withChat = true gives the rule a chat server, so the room.chat!! calls below have a value.
     */
    @get:Rule
    val room = StandInRoom(withChat = true)

    /** The room's chat, opened from its menu. */
    private fun open(joined: SessionJoinActivity = room.join("SESSIONS", "s1")) = room.open(joined, R.id.menu_chat, ChatActivity::class.java)

    /**
     * Types and taps send, then waits until the message is listed and the send progress bar is
     * hidden, meaning the server's echo arrived and the send finished.
     */
    private fun sent(chat: ChatActivity, text: String) {
        chat.binding.messageInput.setText(text)
        chat.binding.sendButton.performClick()
        waitFor { chat.messages.any { it.msg == text } && chat.binding.activityChatSendMsgPb.visibility == View.GONE }
    }

    /**
     * The default join is session s1, whose chat is channel c1. Waiting on channelId makes sure
     * the screen has joined before anything is pushed to it.
     */
    private fun joined() = open().also { waitFor { AppConfig.channelId == "c1" } }

    /**
     * Publishes an event of the given kind on channel c1, with the payload as its body.
     */
    private fun push(kind: Int, payload: Any) = room.chat!!.publishEvent("c1", kind, payload)

    @Test
    fun joinsTheSessionRoomChat() {
        joined()
        assertEquals("c1", AppConfig.channelId)
    }

    @Test
    fun sentMessageComesBackOverTheSocket() {
        val chat = joined()
        chat.binding.messageInput.setText("Hello room")
        // Alpha 1 shows the send button became active once the input had text.
        assertEquals(1f, chat.binding.sendButton.alpha)
        chat.binding.sendButton.performClick()
        waitFor { chat.messages.isNotEmpty() && chat.binding.activityChatSendMsgPb.visibility == View.GONE }
        assertEquals("Ada" to "Hello room", chat.messages[0].dname to chat.messages[0].msg)
        // After a successful send the input is cleared and the list is shown.
        assertEquals("", chat.binding.messageInput.text.toString())
        assertEquals(View.VISIBLE, chat.binding.activityChatListRv.visibility)
        // The screen's messages and the repository's messages are the same list.
        assertEquals(chat.messages, OnAirRepository.chatMessages)
    }

    @Test
    fun pushedMessageOfTheRoomIsListed() {
        val chat = joined()
        // A second channel of the same session gets a message that must not appear. Only c1's
        // message is listed, as one item.
        room.chat!!.join("c2", StandInRoom.SESSION)
        room.chat!!.publish("c2", "up3", "Alan", "elsewhere", mapOf("msg" to "elsewhere"))
        room.chat!!.publish("c1", "up2", "Grace", "Welcome", mapOf("msgid" to "m9", "sender" to "up2", "dname" to "Grace", "msg" to "Welcome"))
        waitFor { chat.messages.isNotEmpty() }
        assertEquals(listOf("Welcome"), chat.messages.map { it.msg })
        assertEquals(1, chat.chatListAdapter.itemCount)
    }

    @Test
    fun questionAndPollEventsUpdateTheRoom() {
        val chat = joined()
        var changes = 0
        // Counts data-change callbacks, which must come to exactly one after all six pushes.
        OnAirState.listener = object : SessionListener { override fun onDataChanged() { changes++ } }
        push(AppConstants.QUESTION_ADDED, mapOf("onAirRoomQuestion" to mapOf("id" to "q1", "question" to "Why?")))
        push(AppConstants.REPLY_ADDED, mapOf("onAirRoomQnReply" to mapOf("id" to "r1", "question" to "q1", "reply" to "Because")))
        push(AppConstants.REACTION_ADDED, mapOf("onAirRoomQnReaction" to mapOf("id" to "e1", "question" to "q1")))
        push(AppConstants.POLL_ADDED, mapOf("onAirRoomPoll" to mapOf("id" to "p1", "question" to "Tea?")))
        // The poll added just before is removed again, so polls ends empty.
        push(AppConstants.POLL_REMOVED, mapOf("id" to "p1"))
        // The update replaces the question's text, so one question with the new text remains.
        push(AppConstants.QUESTION_UPDATED, mapOf("onAirRoomQuestion" to mapOf("id" to "q1", "question" to "Why not?")))
        // A question event brings up the projector fragment. Its view is awaited before the
        // rendered text is read.
        waitFor { chat.supportFragmentManager.findFragmentByTag("QuestionProjectorFragment") != null }
        assertEquals(listOf("Why not?"), OnAirRepository.roomQuestions.map { it.question })
        assertEquals("Because", OnAirRepository.roomQnReplies.single().reply)
        assertEquals(1 to 1, OnAirRepository.roomQnReactions.size to changes)
        assertTrue(OnAirRepository.polls.isEmpty())
        val projector = chat.supportFragmentManager.findFragmentByTag("QuestionProjectorFragment") as QuestionProjectorFragment
        waitFor { projector.view != null }
        assertEquals("Why not?", projector.requireView().findViewById<android.widget.TextView>(R.id.item_question_text)!!.text.toString())
        push(AppConstants.QUESTION_REMOVED, mapOf("id" to "q1"))
        waitFor { OnAirRepository.roomQuestions.isEmpty() }
        // Resetting the listener keeps later tests from being counted.
        OnAirState.listener = null
    }

    @Test
    fun pushedProfileMetaIsCached() {
        joined()
        push(ChatChannelListener.PROFILE_META.toInt(), mapOf("id" to "up9", "name" to "Ida", "avatar" to "NO_IMAGE", "event" to "1001", "hasImage" to false))
        // The pushed profile should be stored in the profile meta table. The test waits for the
        // row, then checks its name.
        waitFor { BackstageDatabase.getInstance().getProfileMetaDao().exists("up9") }
        assertEquals("Ida", BackstageDatabase.getInstance().getProfileMetaDao().getById("up9").name)
    }

    @Test
    fun emptyStateWhileTheRoomHasNotStarted() {
        // Session s2's room has not started, so the screen shows the empty state and hides both
        // the list and the input.
        val chat = open(room.join("SESSIONS", "s2"))
        // Idling runs all posted work, so the visibilities checked below are final.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val empty = chat.binding.emptyState
        assertEquals(View.GONE, chat.binding.activityChatListRv.visibility)
        assertEquals(View.VISIBLE to chat.getString(R.string.chat_empty), empty.root.visibility to empty.message.text.toString())
        assertEquals(View.GONE, chat.binding.messageInput.visibility)
    }

    @Test
    fun boothChatIsJoinedThroughItsHandler() {
        // A booth chat: exhibitor x1 in room r1 resolves to channel c2.
        val chat = open(room.join("EXHIBITORS", "x1", "r1"))
        waitFor { AppConfig.channelId == "c2" }
        sent(chat, "At the booth")
    }

    @Test
    fun joinedTablesChat() {
        // A joined table resolves to channel c3.
        val chat = open(room.joinTable())
        waitFor { AppConfig.channelId == "c3" }
        sent(chat, "At the table")
    }

    @Test
    fun unknownRoomLeavesTheChatUnavailable() {
        // Exhibitor x9 is unknown, and the screen ends with the send button hidden and the empty
        // state shown.
        val chat = open(room.join("EXHIBITORS", "x9", "r1") { true })
        waitFor { chat.binding.sendButton.visibility == View.GONE }
        assertEquals(View.VISIBLE, chat.binding.emptyState.root.visibility)
    }

    @Test
    fun channelThatTheSitePushedOpensAWorkingChat() {
        room.openEvent()
        room.chat!!.join("c4", StandInRoom.SESSION)
        // The site pushes a channel through the bridge, and the event screen starts the chat
        // activity. That activity is built from the started intent and used to send.
        room.site.onChatChannelUpdated("""{"id":"c4","title":"Speakers","data":{"wmsChatId":"c4","eventId":"1001","portalId":"5001","isPrivate":false}}""")
        waitFor { shadowOf(room.event).peekNextStartedActivity() != null }
        sent(StandInRoom.started(room.event, ChatActivity::class.java), "Hello speakers")
    }

    @Test
    fun closeReturnsOk() {
        val chat = open()
        chat.binding.closeButton.performClick()
        assertTrue(chat.isFinishing)
        // The close button finishes the screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(chat).resultCode)
    }
}
