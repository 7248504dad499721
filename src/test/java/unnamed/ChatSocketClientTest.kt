/*
 * Drives ChatSocketClient against a local ChatSocketServer and records every callback from its
 * connection, client and channel listeners as a list of the values passed. Tests read events in
 * arrival order through next(), which advances Robolectric's main looper between short polls so
 * that callbacks posted to the main thread are delivered. The client keeps its listeners, channel
 * map, reauth flag, ping time and socket in static fields, so tearDown disconnects, resets each
 * one and clears the URL system property after every test.
 */
package unnamed

import android.os.Looper
import java.time.Duration
import java.util.Hashtable
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.chat.ChatSocketServer

@RunWith(RobolectricTestRunner::class)
class ChatSocketClientTest {
    /**
     * Port 0 lets the server bind any free port; begin() returns the URL that connectAs stores for
     * the client to read.
     */
    private val server = ChatSocketServer(0)
    private val events = LinkedBlockingQueue<List<Any?>>()

    private fun record(vararg values: Any?) = events.add(values.toList())
    /**
     * Gives up after 500 rounds of idling the looper and waiting 10 ms, about five seconds, then
     * fails with "no event".
     */
    private fun next(): List<Any?> {
        repeat(500) { idle(); events.poll(10, TimeUnit.MILLISECONDS)?.let { return it } }
        error("no event")
    }
    /**
     * Advances the paused main looper by the given time and runs the tasks that fall due; with 0
     * it runs only tasks that are already due.
     */
    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private val connection = object : Connection {
        override fun onSessionStarted(login: String?, orgId: String?, oldSid: String?, sessionId: String?, token: String?, extras: Hashtable<*, *>?) {
            record("session", login, oldSid, sessionId, token)
        }
        override fun onForcedDisconnect() { record("forced") }
        override fun onDisconnect() { record("disconnect") }
    }
    private val client = object : ClientListener {
        override fun onConnectionMessage(msg: Any?) { record("connection", msg) }
        override fun onServiceMessage(product: ProductInfo?, msg: Any?) { record("service", product?.product, msg) }
        override fun onProtocolMessage(product: ProductInfo?, message: Any?, url: String?, urlString: String?, category: String?, sender: String?,
            attachments: Any?, params: String?, id: String?, displayName: String?, orgs: String?, groups: String?) { record("protocol", message) }
        override fun onCustomMessage(type: String?, data: Any?) { record("custom", type, data) }
        override fun onMessage(mtype: Int, msg: Any?) { record("message", mtype, msg) }
    }
    private val channel = object : ChannelHandler() {
        override fun onChannelMessage(chid: String?, sender: String?, dname: String?, history: String?, msg: Any?, msgid: String?, msguid: String?,
            time: String?, sound: Boolean, addinfo: String?, meta: Any?, m: String?, extras: Hashtable<*, *>?) {
            record("channel", chid, sender, dname, m, msg, meta)
        }
        override fun onChannelBlocked(chid: String?, product: String?) { record("blocked", chid, product) }
        override fun onStatusSuccess(chid: String?, uname: String?, dname: String?, status: StatusInfo?) { record("status", status) }
    }

    /**
     * The URL property and both listeners are set before connect so the connection uses them, and
     * idle() then runs the work connect posted.
     */
    private fun connectAs(user: String) {
        System.setProperty(ChatSocketClient.URL_SETTING, server.begin())
        ChatSocketClient.reconnectListener = connection
        ChatSocketClient.listener = client
        ChatSocketClient.connect(user)
        idle()
    }

    /**
     * Feeds a hand-built frame straight to the message handler with no socket involved; a null msg
     * is left out, giving a frame with only an mtype.
     */
    private fun frame(mtype: Any, msg: Any? = null) =
        ChatSocketClient.MessageHandler().onReceive(Hashtable<String, Any>().apply { put("mtype", mtype); msg?.let { put("msg", it) } })

    private fun table(vararg pairs: Pair<String, Any>) = Hashtable<String, Any>().apply { pairs.forEach { put(it.first, it.second) } }

    @After
    fun tearDown() {
        ChatSocketClient.disconnect()
        ChatSocketClient.channel = null
        ChatSocketClient.connection = null
        ChatSocketClient.listener = null
        ChatSocketClient.reconnectListener = null
        ChatSocketClient.channelListeners.clear()
        ChatSocketClient.needsReauth = false
        ChatSocketClient.lastPingTime = 0L
        System.clearProperty(ChatSocketClient.URL_SETTING)
        server.shutdown()
    }

    @Test
    fun sessionReplyKeepsCredentialsAndRetriesResumeTheSession() {
        connectAs("u1")
        val session = next()
        // The first session has no old session id, and its session id and token match what the
        // client reports afterwards.
        assertEquals(listOf("session", "u1", null, ChatSocketClient.getSessionId(), ChatSocketClient.getToken()), session)
        assertEquals(listOf("message", -5, null), next())
        assertTrue(ChatSocketClient.isConnected())
        // Even a long idle leaves the ping time at zero, so the heartbeat task is run by hand to
        // force the resume.
        idle(1_000_000)
        assertEquals(0L, ChatSocketClient.getLastPingTime())
        ChatSocketClient.heartbeatTask.run()
        // The resumed session reports the first session id as both the old and the new id, with
        // the same token.
        assertEquals(listOf("session", "u1", session[3], session[3], session[4]), next())
    }

    @Test
    fun channelFramesReachTheMembersHandlerOfTheirType() {
        // Two handlers are registered for type 3 and only the second one records, so a later
        // registration replaces the earlier one; by the end only key 3 remains in the map.
        ChatSocketClient.registerChannelListener(3, object : ChannelHandler() {})
        ChatSocketClient.registerChannelListener(3, channel)
        ChatSocketClient.registerChannelListener(0, object : ChannelHandler() {})
        server.join("room", "u1")
        connectAs("u1")
        next(); next()
        // u1 has not joined "other", so this publish must produce no event; the first event read
        // is the one from "room".
        server.publish("other", "u2", "Ann", "not for u1", null)
        server.publish("room", "u2", "Ann", "hi", mapOf("text" to "hi", "tags" to listOf("a")))
        server.publishEvent("room", 1, mapOf("onAirRoomQuestion" to mapOf("id" to "q1")))
        // The payload map arrives as a Hashtable and its list as an ArrayList, and a plain message
        // has null meta.
        assertEquals(listOf("channel", "room", "u2", "Ann", "hi", table("text" to "hi", "tags" to arrayListOf("a")), null), next())
        val event = next()
        // The room event with type 1 arrives as a channel message whose meta holds id "1" as a
        // string and whose msg is the event map.
        assertEquals(table("id" to "1"), event[6])
        assertEquals(table("onAirRoomQuestion" to table("id" to "q1")), event[5])
        assertEquals(setOf(3), ChatSocketClient.channelListeners.keys)
    }

    @Test
    fun serverShutdownEndsTheSession() {
        connectAs("u1")
        next(); next()
        server.shutdown()
        // A server shutdown gives a plain disconnect, not a forced one, and leaves state 4 with
        // the retry index back at 0.
        assertEquals(listOf("disconnect"), next())
        assertEquals(4, ChatSocketClient.state)
        assertEquals(0, ChatSocketClient.retryIndex)
    }

    @Test
    fun clientFramesAndOtherLinkStatesReachTheirReceivers() {
        ChatSocketClient.listener = client
        ChatSocketClient.reconnectListener = connection
        // With sessionRelay as the connection, frames of type -3 and -11 reach the reconnect
        // listener without a live socket.
        ChatSocketClient.connection = ChatSocketClient.sessionRelay
        frame("2", "hello")
        // The mtype may be an Int as well as a string; 3 is still handled as a service message.
        frame(3, "chats")
        frame("17", table("type" to "poll", "data" to "x"))
        // An mtype with no handling of its own reaches onMessage with its number parsed from the
        // string and no payload.
        frame("42")
        frame("-3")
        frame("-11")
        assertEquals(listOf("connection", "hello"), next())
        assertEquals(listOf("service", null, "chats"), next())
        assertEquals(listOf("custom", "poll", "x"), next())
        assertEquals(listOf("message", 42, null), next())
        // The -3 and -11 frames together give one forced disconnect and set the reauth flag.
        assertEquals(listOf("forced"), next())
        assertTrue(ChatSocketClient.needsReauth)
        connectAs("u1")
        next(); next()
        // With the channel closed, a -1 frame leads to a new session callback.
        ChatSocketClient.channel.close()
        frame("-1")
        assertEquals("session", next()[0])
    }

    @Test
    fun malformedFramesAreDropped() {
        // Only the last frame is well formed: an unparsable mtype, an empty frame, a ctype with no
        // handler or not a number, a short oc string and the two type 6 frames all give no
        // callback.
        ChatSocketClient.registerChannelListener(3, channel)
        ChatSocketClient.listener = client
        frame("x")
        ChatSocketClient.MessageHandler().onReceive(Hashtable<String, Any>())
        frame("5", table("chid" to "c", "ctype" to "7"))
        frame("5", table("chid" to "c", "ctype" to "three"))
        frame("19", table("oc" to "c:3"))
        frame("6", table("chid" to "c", "ctype" to "3", "status" to "2"))
        frame("6", table("chid" to "c", "ctype" to "3"))
        frame("19", table("oc" to "c:3:p:x:y"))
        assertEquals(listOf("blocked", "c", "p"), next())
        // A poll without waiting shows that nothing beyond the blocked event was queued.
        assertNull(events.poll())
    }

    @Test
    fun retriesWaitLongerEachTimeUntilScheduledAgain() {
        ChatSocketClient.connect("u1")
        idle()
        // Each step resets the ping time and shows it stays zero until one millisecond before the
        // delay and changes at the delay itself: waits grow 15 s, 30 s, 60 s, then hold at 900 s.
        for (delay in listOf(15_000L, 30_000L, 60_000L, 900_000L, 900_000L, 3_000L, 15_000L)) {
            // scheduleReconnect(3) replaces the pending wait with 3 s and runs its callback, after
            // which the next wait starts again at 15 s.
            if (delay == 3_000L) ChatSocketClient.scheduleReconnect(3) { record("scheduled") }
            ChatSocketClient.lastPingTime = 0L
            idle(delay - 1)
            assertEquals(0L, ChatSocketClient.getLastPingTime())
            idle(1)
            assertNotEquals(0L, ChatSocketClient.getLastPingTime())
        }
        assertEquals(listOf("scheduled"), next())
    }
}
