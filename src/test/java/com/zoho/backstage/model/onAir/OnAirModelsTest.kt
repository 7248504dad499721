/*
 * Plain JUnit checks, without Robolectric, of onAir models: which avatar URL ProfileMetas builds,
 * how RoomUserDataDiffUtil reports an audio stream change, and how a lead and a chat message map
 * from and to JSON with Gson.
 */
package com.zoho.backstage.model.onAir

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import com.google.gson.Gson
import com.zoho.backstage.model.onAir.expo.ExhibitorLead
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import unnamed.ApiConfig
import unnamed.AudioStream

class OnAirModelsTest {
    @Test
    fun avatarUrlOnlyForOwnNonPlaceholderAvatar() {
        // ApiConfig is global, so the scheme and host are set before any URL is built.
        ApiConfig.scheme = "http"; ApiConfig.host = "127.0.0.1:9000"
        fun meta(avatar: String) = ProfileMetas(id = "p7", name = "Ann", avatar = avatar, hasImage = true)
        // Only an avatar named after the profile's own id, p7, gets the scheme and host prefixed;
        // another file or "NO_IMAGE" gives null.
        assertEquals("http://127.0.0.1:9000/avatars/p7.png", meta("/avatars/p7.png").getProperAvatarUrl())
        assertNull(meta("/avatars/other.png").getProperAvatarUrl())
        assertNull(meta("NO_IMAGE").getProperAvatarUrl())
    }

    @Test
    fun diffReportsAudioStreamChangeAsPayload() {
        // u1's stream changes from "a" to "b", u2 is unchanged, and u3 is new; removals and moves
        // throw.
        val old = listOf(RoomUserData("u1", AudioStream("a")), RoomUserData("u2"))
        val new = listOf(RoomUserData("u1", AudioStream("b")), RoomUserData("u2"), RoomUserData("u3"))
        val changes = mutableListOf<Any?>()
        var inserted = 0
        DiffUtil.calculateDiff(RoomUserDataDiffUtil(old, new)).dispatchUpdatesTo(object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) { inserted += count }
            override fun onRemoved(position: Int, count: Int) = throw AssertionError()
            override fun onMoved(fromPosition: Int, toPosition: Int) = throw AssertionError()
            override fun onChanged(position: Int, count: Int, payload: Any?) { changes += payload }
        })
        // The stream change comes as one change whose payload carries the new stream, and u3 is
        // one insertion.
        assertEquals(listOf(RoomUserDataDiffUtil.AudioStreamStates.AudioStreamUpdated(AudioStream("b"))), changes)
        assertEquals(1, inserted)
    }

    @Test
    fun bodiesGoThroughGson() {
        val gson = Gson()
        val lead = gson.fromJson("""{"id":"l1","exhibitor":"e1","leadInfo":{"firstName":"Bo","email":"bo@x.org"},"leadRole":1,
            "leadSource":"s","leadQuality":"q","siteUserProfile":"p","createdBy":"c","lastModifiedBy":"c","createdTime":"t","lastModifiedTime":"t"}""",
            ExhibitorLead::class.java)
        assertEquals("bo@x.org", lead.leadInfo.email)
        // A field absent from the JSON stays null.
        assertNull(lead.boothMember)
        val body = gson.toJson(SendMessageRequest(ChannelMessage("c9", "ev1", "hi", 5L, "5", ExtraProps("j1"))))
        // Gson writes fields in declaration order and time as the number 5.
        assertEquals("""{"channelMessage":{"chatId":"c9","eventId":"ev1","message":"hi","time":5,"timeText":"5","extraProps":{"id":"j1"}}}""", body)
    }
}
