package com.zoho.backstage.activity

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.databinding.DataBindingUtil
import com.apcon2022.R
import com.zoho.backstage.model.onAir.NetworkTables
import com.zoho.backstage.room.BackstageDatabase
import com.zoho.backstage.room.entities.onair.JoinSessionDetailsResponse
import unnamed.ActivityInterface
import unnamed.ActivitySessionJoinBinding
import unnamed.AppConfig
import unnamed.ExhibitorParticipant
import unnamed.NetworkTablesFragment
import unnamed.SessionStatus

/** The live room screen of a session, network table, booth or meeting; shows its layout. */
class SessionJoinActivity : ActivityInterface(), View.OnClickListener {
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

    /** The joined table's name as the room's title. */
    fun loadModuleDetails() {
        binding.toolbar.title = networkTables?.name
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
