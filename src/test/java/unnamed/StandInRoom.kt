package unnamed

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zoho.backstage.activity.EventActivity
import com.zoho.backstage.activity.SessionJoinActivity
import com.zoho.backstage.model.EventData
import com.zoho.backstage.room.BackstageDatabase
import org.junit.Assert.assertEquals
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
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
        newSnackbarQueue()
        if (chat != null) {
            System.setProperty(ChatSocketClient.URL_SETTING, chat.begin())
            ChatSocketClient.connect(SESSION)
            waitFor { ChatSocketClient.isConnected() }
        }
    }

    lateinit var event: EventActivity
    val site get() = shadowOf(event.baseBinding.webView).getJavascriptInterface("Android") as AndroidBridge

    /** The event screen, signed in, once the site has reported its login and the tickets are stored: what the site's room joins need. */
    fun openEvent() {
        EventData.Builder().setScheme("https").setHost(ApiConfig.host).setEventId("1001").setPortalId("5001").build("spring-summit")
        event = Robolectric.buildActivity(EventActivity::class.java, intent(EventActivity::class.java)).setup().get()
        waitFor { PageUtils.getPageByName("home") != null }
        site.checkCacheLogin()
        waitFor { BackstageDatabase.getInstance().ticketDao().hasTickets("1001") }
    }

    /** The room that the site joins from the event screen (bridge call onOnAirSessionJoined), once ready and its documents loaded. */
    fun join(type: String, id: String, run: String? = null, ready: (SessionJoinActivity) -> Boolean = { it.joinDetails != null }): SessionJoinActivity {
        openEvent()
        site.onOnAirSessionJoined(AppServices.gson.toJson(mapOf("type" to type, "id" to id, "roomRun" to run)))
        return started(event, SessionJoinActivity::class.java).also { room -> waitFor { ready(room) && OnAirRepository.documents.isNotEmpty() } }
    }

    /** The lounge's first table, joined as the user does: the drawer's tables entry, then the table. */
    fun joinTable(): SessionJoinActivity {
        val room = join("NETWORKING", "1001") { it.binding.activitySessionJoinDrawerNetworkTv.visibility == View.VISIBLE }
        room.binding.activitySessionJoinDrawerNetworkTv.performClick()
        lateinit var tables: RecyclerView
        waitFor { (room.supportFragmentManager.fragments.singleOrNull()?.view as RecyclerView?)?.also { tables = it }?.adapter?.itemCount == 1 }
        tables.layout(0, 0, 1080, 1920)
        tables.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor { room.joinDetails != null }
        return room
    }

    /** The screen that the room's menu item opens. */
    fun <T : Activity> open(room: SessionJoinActivity, item: Int, cls: Class<T>): T {
        room.binding.toolbar.menu.performIdentifierAction(item, 0)
        return started(room, cls)
    }

    /** The room state that the app keeps in memory, cleared before and after each test. */
    private fun clearRoom() {
        AppConfig.sessionId = null
        AppConfig.roomId = null
        AppConfig.networkTableId = null
        listOf(AppConfig::channelId, AppConfig::roomType, AppConfig::roomRun, AppConfig::exhibitorId).forEach { it.set(null) }
        listOf(OnAirRepository.roomQuestions, OnAirRepository.roomQnReplies, OnAirRepository.roomQnReactions, OnAirRepository.polls,
            OnAirRepository.chatMessages, OnAirRepository.networkTables).forEach { it.clear() }
        OnAirRepository.documents.clear()
        OnAirRepository.profiles.clear()
    }

    override fun after() = stop()

    fun stop() {
        clearRoom()
        ChatSocketClient.disconnect()
        ChatSocketClient.channelListeners.clear()
        chat?.shutdown()
        platform.stop()
    }

    companion object {
        const val SESSION = "site-session-7f3a"

        fun intent(cls: Class<*>): Intent = Intent(RuntimeEnvironment.getApplication(), cls)
            .putExtra(ActivityInterface.EVENT_ID, "1001").putExtra(ActivityInterface.PORTAL_ID, "5001")

        /** The screen that the activity started last, opened as Android would. */
        fun <T : Activity> started(from: Activity, cls: Class<T>): T {
            val intent = shadowOf(from).nextStartedActivity
            assertEquals(cls.name, intent.component!!.className)
            return Robolectric.buildActivity(cls, intent).setup().get()
        }

        /** Makes these the open event's site translations. */
        fun translations(vararg pairs: Pair<String, String>) {
            EventData.Builder().setEventId("1001").setPortalId("5001").build()
            val site = AppServices.gson.toJson(mapOf("translations" to mapOf(*pairs)))
            BackstageDatabase.getInstance().siteTemplateDao().store("10015001", site.toByteArray())
            SiteDataHolder.initialize()
        }
    }
}
