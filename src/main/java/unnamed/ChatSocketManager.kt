package unnamed

import com.zoho.backstage.activity.EventActivity
import com.zoho.backstage.model.web.channel.ChatChannel

/** The signed-in user's chat socket as the event screen runs it; ChatSocketClient does the work. */
object ChatSocketManager {
    var listener: ClientListener?
        get() = ChatSocketClient.listener
        set(value) { ChatSocketClient.listener = value }

    fun isConnected() = ChatSocketClient.isConnected()

    fun connect() = ChatSocketClient.connect(UserPreferences.getSessionId())

    fun disconnect() = ChatSocketClient.disconnect()
}

/** DispatchRunnable's chat-channel case, as the event screen names it. */
class ChatChannelRunnable(channel: ChatChannel, activity: EventActivity) : Runnable by DispatchRunnable(channel, activity)
