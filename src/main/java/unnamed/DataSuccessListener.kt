package unnamed

import com.zoho.backstage.model.web.channel.ChatChannel
import com.zoho.backstage.model.web.onAir.OnAirSessionJoin
import java.util.Hashtable

/** Receives what the chat socket and the site push for a room's chat; each screen overrides what it shows. */
interface DataSuccessListener {
    fun onProfileMetaReceived(msgMap: Hashtable<String, String>) {}

    fun onEventReceived(data: Hashtable<String, String>) {}

    fun onIdle() {}

    fun onSocketMessage(payload: String) {}

    fun onMessageReceived(msg: Hashtable<String, String>) {}

    fun onRoomUpdated(room: Hashtable<String, String>) {}

    fun onTokenChanged(token: String?) {}

    fun onSessionJoined(session: OnAirSessionJoin?) {}

    /** A chat channel was joined or pushed for this screen. */
    fun onChatChannelUpdated(channel: ChatChannel) {}

    fun onConnectionChanged(connected: Boolean) {}

    fun onMessageUpdated(editedMessage: Hashtable<String, String>) {}

    // What the event site reports about itself (AndroidBridge).
    fun onLoadingChanged(isLoading: Boolean) {}

    fun onAlphaChange(isTextInput: Boolean) {}

    fun setCacheModeInWebView(isSettingAllowed: Boolean) {}

    fun checkCacheLogin() {}

    fun toggleTimezoneVisibility(b: Boolean) {}
}
