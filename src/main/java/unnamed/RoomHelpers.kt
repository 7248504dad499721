package unnamed

import android.view.View
import android.widget.EdgeEffect
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.zoho.backstage.activity.QuestionsActivity
import com.zoho.backstage.activity.SessionJoinActivity
import com.zoho.backstage.model.onAir.NetworkTableMembersResponse
import com.zoho.backstage.model.onAir.OnAirPollsResponse
import com.zoho.backstage.model.onAir.SessionQuestionResponse
import com.zoho.backstage.model.onAir.SessionRoomChatResponse
import io.reactivex.functions.Consumer
import java.lang.reflect.Field

/** A joined network table's chat: its socket frames are the room's. */
class SessionChatHandler(userId: String, portalId: String, activity: SessionJoinActivity, tableId: String) : Consumer<SessionRoomChatResponse> {
    override fun accept(response: SessionRoomChatResponse) {
        AppConfig.channelId = response.privateChannel.wmsChatId
    }
}

/** Keeps a joined room's polls. */
object MemberFilter : Consumer<OnAirPollsResponse> {
    override fun accept(response: OnAirPollsResponse) = response.onAirRoomPolls.forEach(OnAirRepository::addPoll)
}

/** Keeps the profiles of a joined table's members, then refreshes the room screen. */
class SessionCallback(private val activity: SessionJoinActivity, portalId: String, refresh: Boolean) : Consumer<NetworkTableMembersResponse> {
    override fun accept(response: NetworkTableMembersResponse) {
        response.onAirRoomMembers.forEach { it.profile?.let(OnAirRepository::saveProfile) }
        activity.runOnUiThread(DelayedRefresh(activity, 0))
    }
}

class DelayedRefresh(private val activity: SessionJoinActivity, kind: Int) : Runnable {
    override fun run() = activity.notifyViewUpdate()
}

/** Applies the room's audio and video choice. */
class SessionRunnable(activity: SessionJoinActivity, private val video: Boolean, private val audio: Boolean) : Runnable {
    override fun run() = SessionVideoHelper.setFlags(audio, video)
}

/** The leave dialog's confirm button: leaves the room, or goes back to its chat. */
class LeaveConfirmClickListener(private val activity: SessionJoinActivity, private val leaveIntent: Boolean?, private val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
        if (leaveIntent == true) activity.finishWithResult() else activity.showChatRoom(SessionStatus.DEFAULT)
    }
}

/** Kind 1: a dialog's cancel button. */
class AlertDialogClickListener(private val dialog: AlertDialog, kind: Int) : View.OnClickListener {
    override fun onClick(view: View) = dialog.dismiss()
}

/** A posted question's answer: the send progress goes (the question itself comes over the socket). */
class QuestionSubmitCallback(private val activity: QuestionsActivity, kind: Int) : Consumer<SessionQuestionResponse> {
    override fun accept(response: SessionQuestionResponse) = activity.runOnUiThread { activity.binding.activityQuestionSendMsgPb.hide() }
}

/** RecyclerView's edge glows, reached by reflection to colour them. */
object ScrollbarColorizer {
    private fun field(name: String) = runCatching { RecyclerView::class.java.getDeclaredField(name).apply { isAccessible = true } }.getOrNull()

    private fun method(name: String) = runCatching { RecyclerView::class.java.getDeclaredMethod(name).apply { isAccessible = true } }.getOrNull()

    @JvmField
    val ensureTopGlowMethod = method("ensureTopGlow")
    @JvmField
    val ensureBottomGlowMethod = method("ensureBottomGlow")
    @JvmField
    val topGlowField = field("mTopGlow")
    @JvmField
    val bottomGlowField = field("mBottomGlow")
    @JvmField
    val leftGlowField = field("mLeftGlow")
    @JvmField
    val rightGlowField = field("mRightGlow")

    fun fieldValue(field: Field, target: Any): Any? = field.get(target)

    fun applyColor(edgeEffect: Any?, color: Int) {
        (edgeEffect as? EdgeEffect)?.color = color
    }
}
