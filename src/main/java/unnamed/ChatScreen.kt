package unnamed

import android.content.Context
import android.view.View
import com.zoho.backstage.activity.ChatActivity
import com.zoho.backstage.activity.EventActivity
import com.zoho.backstage.model.onAir.Msg
import com.zoho.backstage.model.onAir.OnAirRoomPolls
import com.zoho.backstage.model.onAir.PrivateChannel
import com.zoho.backstage.model.onAir.SessionRoomChatResponse
import com.zoho.backstage.model.web.channel.ChatChannel
import io.reactivex.functions.Function
import java.util.Hashtable

/**
 * Hands a room chat's socket frames to its screen: a message with no meta is a chat message
 * (JSON {chid, msg, time}); one whose meta names an id is a Q&A or poll event, or a profile meta.
 */
class ChatChannelListener(private val listener: DataSuccessListener) : ChannelHandler() {
    override fun onChannelMessage(chid: String?, sender: String?, dname: String?, history: String?, msg: Any?, msgid: String?, msguid: String?,
        time: String?, sound: Boolean, addinfo: String?, meta: Any?, m: String?, extras: Hashtable<*, *>?) {
        val id = (meta as? Map<*, *>)?.get("id")?.toString()
        val json = AppServices.gson.toJson(msg)
        when (id) {
            null -> listener.onSocketMessage(AppServices.gson.toJson(mapOf("chid" to chid, "msg" to msg, "time" to time)))
            PROFILE_META -> listener.onProfileMetaReceived(Hashtable(mapOf("msg" to json)))
            else -> listener.onEventReceived(Hashtable(mapOf("id" to id, "msg" to json)))
        }
    }

    companion object {
        /** The meta id of a pushed profile meta (Q&A and poll events use AppConstants' ids). */
        const val PROFILE_META = "10"
    }
}

/** The chat screen's buttons: 0 closes it, 1 sends the typed message. */
class ChatClickListener(private val activity: ChatActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) = if (kind == 0) activity.onBackPressed() else activity.onSendMessage(view)
}

/** The chat's messages, each as its sender's name and text. */
class ChatListAdapter(context: Context, messages: List<Msg>) : TextListAdapter<Msg>(messages, { "${it.dname ?: it.sender}: ${it.msg}" })

/** Kind 0: the room's chat can't be used, so its input goes and the empty state shows. */
class ActivityRunnable(private val activity: ChatActivity, kind: Int) : Runnable {
    override fun run() {
        activity.binding.messageInput.hide()
        activity.binding.sendButton.hide()
        activity.updateListVisibility()
    }
}

/** After a poll of the room changed, tells the room screen to show it anew. */
class PollUpdateRunnable(poll: OnAirRoomPolls, data: Hashtable<String, String>, activity: ChatActivity) : Runnable {
    override fun run() {
        OnAirState.listener?.onDataChanged()
    }
}

/** Joins a screen to a chat channel: the socket's room-chat frames go to it, and it is told of the channel. */
object ChatSubscriber {
    @JvmStatic
    fun subscribe(channel: ChatChannel, listener: DataSuccessListener) {
        ChatSocketClient.registerChannelListener(3, ChatChannelListener(listener))
        listener.onChatChannelUpdated(channel)
    }
}

/** A room chat's answer, as its private channel. */
object ChatMapper : Function<SessionRoomChatResponse, PrivateChannel> {
    override fun apply(response: SessionRoomChatResponse) = response.privateChannel
}

/** Opens the chat screen of the event for a channel that the site has joined: no room's chat, its messages go to the channel. */
object ChatLauncher {
    @JvmStatic
    fun openChat(channel: ChatChannel, activity: EventActivity) {
        AppConfig.channelId = channel.data.wmsChatId
        AppConfig.sessionId = channel.data.wmsChatId
        AppConfig.roomType = null
        activity.startActivity(activity.createIntent(ChatActivity::class.java))
    }
}
