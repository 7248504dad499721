package com.zoho.backstage.activity

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import com.apcon2022.R
import com.zoho.backstage.model.onAir.NetworkTables
import com.zoho.backstage.room.BackstageDatabase
import com.zoho.backstage.room.entities.onair.JoinSessionDetailsResponse
import io.reactivex.functions.Consumer
import unnamed.ActivityInterface
import unnamed.ActivitySessionJoinBinding
import unnamed.AppConfig
import unnamed.AppServices
import unnamed.BackstageApi
import unnamed.DispatchRunnable
import unnamed.ErrorConsumers
import unnamed.ExhibitorParticipant
import unnamed.MemberFilter
import unnamed.NetworkTablesFragment
import unnamed.OnAirRepository
import unnamed.ResultCallback
import unnamed.ResultConsumer
import unnamed.SessionJoinHolder
import unnamed.SessionStatus
import unnamed.SiteRoomJoin

/**
 * The live room that the site joins (extra "session"): a session, a booth, or the network lounge, whose
 * tables the drawer offers. Its menu opens the room's chat, polls, questions, panelists and handouts.
 */
class SessionJoinActivity : ActivityInterface(), View.OnClickListener, Toolbar.OnMenuItemClickListener {
    val binding: ActivitySessionJoinBinding by lazy { DataBindingUtil.inflate(layoutInflater, R.layout.activity_session_join, null, false) }
    val database: BackstageDatabase get() = BackstageDatabase.getInstance()
    val handler = Handler(Looper.getMainLooper())
    var joinDetails: JoinSessionDetailsResponse? = null
    var exhibitorParticipant: ExhibitorParticipant? = null
    var meetingId: String? = null
    var networkTables: NetworkTables? = null
    var isAudioEnabled = false
    var isVideoEnabled = false
    var isReady = false
    var isVideoActive = false
    var audioState = 0
    var allowedAccess = 0
    var videoState = 0

    override fun getLayoutView(): View = binding.root

    override fun initialize(savedInstanceState: Bundle?) {
        binding.toolbar.inflateMenu(R.menu.session_join)
        binding.toolbar.setOnMenuItemClickListener(this)
        // The event is the event screen's, which the site's join came through.
        SessionJoinHolder.eventActivity?.let { setEventId(it.getEventId()); setPortalId(it.getPortalId()) }
        val room = AppServices.gson.fromJson(intent.getBundleExtra("session")!!.getString("session"), SiteRoomJoin::class.java)
        AppConfig.roomType = room.type
        AppConfig.roomId = room.id
        AppConfig.exhibitorId = room.id.takeIf { room.type == "EXHIBITORS" }
        AppConfig.roomRun = room.roomRun
        AppConfig.sessionId = null
        OnAirRepository.polls.clear()
        val api = BackstageApi.getService()
        val session = AppConfig.siteSessionId()
        when (room.type) {
            "NETWORKING" -> api.getNetworkTables(getPortalId(), getEventId(), session)
                .subscribe(Consumer { runOnUiThread(DispatchRunnable(this, it)) }, ErrorConsumers.DEFAULT)
            "SESSIONS" -> {
                api.getSessionJoinDetails(getPortalId(), room.id, getEventId(), null, session).subscribe(Consumer(::joined), ErrorConsumers.DEFAULT)
                api.getSessionRoomPolls(getPortalId(), room.id, session).subscribe(MemberFilter, ResultCallback.POLLS_ERROR)
            }
            else -> api.getConfUserForAttendee(getPortalId(), room.id, session, 0, 0).subscribe(Consumer(::joined), ErrorConsumers.DEFAULT)
        }
        api.getPresentationResources(getPortalId(), getEventId(), session).subscribe(ResultConsumer.SAVE_DOCUMENTS, ErrorConsumers.DEFAULT)
    }

    /** The room's join details, kept as a joined table's are (DispatchRunnable kind 6). */
    private fun joined(details: JoinSessionDetailsResponse) {
        joinDetails = details
        database.joinSessionDao().clear()
        database.joinSessionDao().insert(details)
        AppConfig.sessionId = details.rDet.split("&")[0]
    }

    /** A table of the lounge, tapped in the drawer's list: joined with audio and video off. */
    fun joinTable(table: NetworkTables) {
        networkTables = table
        OnAirRepository.polls.clear()
        supportFragmentManager.popBackStack()
        BackstageApi.getService().joinNetworkTable(getPortalId(), table.getId(), 0, 0, AppConfig.siteSessionId())
            .subscribe(Consumer { runOnUiThread(DispatchRunnable(this, it)) }, ErrorConsumers.DEFAULT)
    }

    /** The room's screens; a joined table's "more" item is the profile. */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val screen = when (item.itemId) {
            R.id.menu_chat -> ChatActivity::class.java
            R.id.menu_polls -> PollsActivity::class.java
            R.id.menu_questions -> QuestionsActivity::class.java
            R.id.menu_panelist -> PanelistActivity::class.java
            R.id.menu_handouts -> HandoutActivity::class.java
            R.id.menu_more -> EditProfileActivity::class.java.takeIf { networkTables != null }
            else -> null
        }
        screen?.let { startActivity(createIntent(it)) }
        return screen != null
    }

    fun getRoomId() = AppConfig.roomId ?: ""

    /** The user's profile id in the room (getUserId is the platform's own). */
    fun getUserProfileId() = database.userDetailsDao().getUserDetails()?.id ?: ""

    fun finishWithResult() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    /** Back to the room's chat. */
    fun showChatRoom(status: SessionStatus) = startActivity(createIntent(ChatActivity::class.java))

    fun closeDrawer() = binding.drawerLayout.closeDrawers()

    fun notifyViewUpdate() = binding.root.invalidate()

    /** The joined table's name as the room's title; only a joined table has a "more" item. */
    fun loadModuleDetails() {
        binding.toolbar.title = networkTables?.name
        binding.toolbar.menu.findItem(R.id.menu_more).isVisible = networkTables != null
    }

    /** Video can be turned on only when the join allows some access. */
    fun applyAllowedAccess() {
        binding.activitySessionJoinVideoFab.isEnabled = allowedAccess != 0
    }

    /** The drawer's networking entry: the room's tables over the screen. */
    override fun onClick(view: View) {
        closeDrawer()
        supportFragmentManager.beginTransaction().add(android.R.id.content, NetworkTablesFragment()).addToBackStack(null).commit()
    }
}
