package unnamed

import android.content.Intent
import com.zoho.backstage.model.EventData
import com.zoho.backstage.room.BackstageDatabase
import com.zoho.backstage.room.entities.onair.JoinSessionDetailsResponse
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import standin.PlatformServer
import standin.chat.ChatSocketServer

/** The platform and chat stand-ins of a room test, with the app signed in and pointed at them. */
class StandInRoom(withChat: Boolean = false) : ExternalResource() {
    val chat = if (withChat) ChatSocketServer(0) else null
    val platform: PlatformServer = PlatformServer.start(0).useChat(chat)

    init {
        ApiConfig.scheme = "https"
        ApiConfig.host = "localhost:${platform.port()}"
        RuntimeEnvironment.getApplication().getSharedPreferences("UserDetails", 0).edit().putString("session_id", SESSION).commit()
        clearRoom()
        if (chat != null) {
            System.setProperty(ChatSocketClient.URL_SETTING, chat.begin())
            ChatSocketClient.connect(SESSION)
            waitFor { ChatSocketClient.isConnected() }
        }
    }

    fun joinDetails(rDet: String) = BackstageDatabase.getInstance().joinSessionDao().insert(JoinSessionDetailsResponse("j1", rDet))

    /** The room state that the app keeps in memory, cleared before and after each test. */
    private fun clearRoom() {
        listOf(AppConfig::sessionId, AppConfig::channelId, AppConfig::roomType, AppConfig::roomId, AppConfig::roomRun, AppConfig::networkTableId,
            AppConfig::exhibitorId).forEach { it.set(null) }
        listOf(OnAirRepository.roomQuestions, OnAirRepository.roomQnReplies, OnAirRepository.roomQnReactions, OnAirRepository.polls,
            OnAirRepository.chatMessages, OnAirRepository.networkTables).forEach { it.clear() }
        OnAirRepository.documents.clear()
        OnAirRepository.profiles.clear()
    }

    override fun after() = stop()

    fun stop() {
        clearRoom()
        if (chat != null) {
            ChatSocketClient.disconnect()
            ChatSocketClient.channelListeners.clear()
            chat.shutdown()
        }
        platform.stop()
    }

    companion object {
        const val SESSION = "site-session-7f3a"

        fun intent(cls: Class<*>): Intent = Intent(RuntimeEnvironment.getApplication(), cls)
            .putExtra(ActivityInterface.EVENT_ID, "1001").putExtra(ActivityInterface.PORTAL_ID, "5001")

        /** Makes these the open event's site translations. */
        fun translations(vararg pairs: Pair<String, String>) {
            EventData.Builder().setEventId("1001").setPortalId("5001").build()
            val site = AppServices.gson.toJson(mapOf("translations" to mapOf(*pairs)))
            BackstageDatabase.getInstance().siteTemplateDao().store("10015001", site.toByteArray())
            SiteDataHolder.initialize()
        }
    }
}
