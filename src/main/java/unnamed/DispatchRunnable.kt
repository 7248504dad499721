/*
 * Bundles twenty-three small UI and rendering tasks into one Runnable, each picked by an integer
 * tag that the chosen secondary constructor fixes from 0 to 22. Each constructor pairs a payload
 * type with a target type and stores both untyped. run() switches on the tag and casts them back.
 * The tasks add incoming chat messages to lists, submit room questions, handle leaving a room,
 * apply network-table join results, fill slot and appointment lists, render a PDF page, queue a
 * ticket download, recolor list edge effects and release EGL resources. The instance holds only
 * its three properties; shared state lives in AppConfig, OnAirRepository and the activities and
 * fragments passed in.
 */
package unnamed

import android.app.DownloadManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.apcon2022.R
import com.zoho.backstage.activity.ChatActivity
import com.zoho.backstage.activity.EventActivity
import com.zoho.backstage.activity.QuestionsActivity
import com.zoho.backstage.activity.SessionJoinActivity
import com.zoho.backstage.gallery.fullScreen.GalleryFullscreen
import com.zoho.backstage.model.network.NetworkTableJoinResponse
import com.zoho.backstage.model.onAir.Msg
import com.zoho.backstage.model.onAir.NetworkTables
import com.zoho.backstage.model.onAir.NetworkTablesResponse
import com.zoho.backstage.model.onAir.OnAirPreferenceSettings
import com.zoho.backstage.model.onAir.ProfileMetas
import com.zoho.backstage.model.onAir.meeting.AppointmentSlots
import com.zoho.backstage.model.onAir.meeting.UserAppointments
import com.zoho.backstage.model.web.channel.ChatChannel
import com.zoho.backstage.pdfRenderer.PdfRenderer
import com.zoho.backstage.ticketing.myTicket.MyTicketsActivity
import com.zoho.backstage.view.CustomViewPager
import com.zoho.backstage.view.ZTextView
import com.zoho.backstage.view.imageView.AvatarView
import java.util.Hashtable
import com.google.gson.JsonObject
import java.util.Locale
import java.util.concurrent.CountDownLatch
import retrofit2.HttpException

/** Synthetic Runnable variants, distinguished by tag. */
class DispatchRunnable private constructor(
    val tag: Int,
    val payload: Any?,
    val target: Any?,
) : Runnable {

    /**
     * Each branch casts payload and target back to the exact types its constructor accepted. The
     * pairing holds only because the private primary constructor is reached solely through the
     * typed secondary constructors. Most branches touch views, so they depend on running on the
     * thread that owns those views.
     */
    override fun run() {
        when (tag) {
            // Parses the raw JSON text and appends the message only when a msg member exists and
            // its chid equals AppConfig.channelId. Messages for any other channel are dropped
            // without effect.
            0 -> {
                val raw = payload as String
                val activity = target as ChatActivity
                val root = AppServices.gson.fromJson(raw, JsonObject::class.java)
                // The null check on AppConfig.channelId comes before the comparison, so no message
                // is accepted before a channel has been chosen.
                if (root.get("msg") != null && AppConfig.channelId != null &&
                    root.get("chid").asString == AppConfig.channelId
                ) {
                    val message = AppServices.gson().fromJson(root.get("msg"), Msg::class.java)
                    // The parsed message goes into the shared OnAirRepository.chatMessages as well
                    // as the activity's own list, which keeps a repository-wide history alongside
                    // the screen's list.
                    OnAirRepository.chatMessages.add(message)
                    message.time = root.get("time").asString
                    activity.messages.add(message)
                    activity.updateListVisibility()
                    // For a newly appended message, indexOf gives the last index. For example, a
                    // third message lands at position 2, and that position is passed to
                    // notifyItemInserted.
                    val pos = activity.messages.indexOf(message)
                    activity.chatListAdapter.notifyItemInserted(pos)
                    // Scrolls to the newest message, the last index of the list that was just
                    // grown.
                    activity.binding.activityChatListRv.smoothScrollToPosition(activity.messages.size - 1)
                }
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val map = payload as Hashtable<String, Any?>
                val activity = target as ChatActivity
                val fragment = QuestionProjectorFragment()
                fragment.arguments = Bundle().apply {
                    putString("question", map["msg"].toString())
                }
                // The style must be set before show() so the dialog opens full screen without a
                // title bar.
                fragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialogFullScreen)
                fragment.show(activity.supportFragmentManager, "QuestionProjectorFragment")
            }
            2 -> {
                val chatChannel = payload as ChatChannel
                val activity = target as EventActivity
                // Opening the channel is left entirely to ChatLauncher, with the event activity as
                // its host.
                ChatLauncher.openChat(chatChannel, activity)
            }
            3 -> {
                // "submit question" click
                val activity = payload as QuestionsActivity
                val button = target as View
                // The question text is read before the field is cleared on the next line; swapping
                // the two steps would submit an empty question.
                val question = activity.binding.questionEditText.text.toString()
                activity.binding.questionEditText.setText("")
                activity.binding.questionEditText.clearFocus()
                val imm = button.context
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // Hides the soft keyboard through the clicked button's window token, so the
                // keyboard closes even though the edit text has just lost focus.
                imm.hideSoftInputFromWindow(button.windowToken, 0)
                // The progress indicator stays visible until one of the subscribed callbacks
                // changes it.
                ViewVisibility.show(activity.binding.activityQuestionSendMsgPb)
                // Builds the body {"onAirRoomQuestion": {"question", "status": 0, "roomRun",
                // "isAnnon"}}, where isAnnon mirrors the anonymous check box at the moment of
                // sending.
                val body = ContextUtils.toRequestBody(
                    ErrorReporter.toJsonObject(
                        "onAirRoomQuestion" to ErrorReporter.toJsonObject(
                            "question" to question,
                            "status" to 0,
                            "roomRun" to AppConfig.roomRun,
                            "isAnnon" to activity.binding.anonymousCheckBox.isChecked
                        )
                    )
                )
                // Exhibitor rooms post to an endpoint that also takes AppConfig.roomRun, while
                // every other room type posts without it. AppConfig.roomId, and for exhibitors
                // roomRun, must already be set.
                if (AppConfig.roomType == "EXHIBITORS") {
                    // QuestionSubmitCallback receives 0 here and 1 in the session branch, so one
                    // callback class can tell the two endpoints apart. The subscription is handed
                    // to the activity's lifecycleDisposable.
                    activity.lifecycleDisposable.bind(
                        ApiProvider.getApi().postExhibitorRoomQuestion(
                            activity.getPortalId(), AppConfig.roomId!!, AppConfig.roomRun!!,
                            body, AppConfig.siteSessionId())
                        .subscribe(QuestionSubmitCallback(activity, 0), ResultCallback.QUESTIONS_ERROR))
                } else {
                    activity.lifecycleDisposable.bind(
                        ApiProvider.getApi().postSessionRoomQuestion(
                            activity.getPortalId(), AppConfig.roomId!!, body, AppConfig.siteSessionId())
                        .subscribe(QuestionSubmitCallback(activity, 1), ResultCallback.QUESTIONS_ERROR))
                }
            }
            4 -> {
                // The target is the leave intent. True means the user is exiting the whole space,
                // while false or null means leaving only the current room.
                val activity = payload as SessionJoinActivity
                val leaveIntent = target as Boolean?
                if (activity.joinDetails != null) {
                    val alertBuilder = AlertDialog.Builder(activity)
                    val dialogLayout = ContextUtils.layoutInflater(activity)
                        .inflate(R.layout.custom_speak_alert, null)
                    alertBuilder.setView(dialogLayout)
                    alertBuilder.setCancelable(true)
                    val dialog = alertBuilder.show()
                    // A transparent window background lets the inflated custom layout supply the
                    // dialog's visible shape.
                    dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                    // Cases are checked in order, so an exit of the whole space beats the room
                    // type. For example, leaveIntent null with roomType NETWORKING gives
                    // leave_network, and an unlisted type falls to the meeting text.
                    val headerText = when {
                        leaveIntent == true ->
                            LocalizationUtils.translate("msg.exit.virtual.space.warning.description")
                        AppConfig.roomType == "SESSIONS" ->
                            activity.getString(R.string.leave_session)
                        AppConfig.roomType == "NETWORKING" ->
                            activity.getString(R.string.leave_network)
                        AppConfig.roomType == "EXHIBITORS" ->
                            activity.getString(R.string.leave_booth)
                        else -> activity.getString(R.string.leave_appointment_meeting)
                    }
                    dialogLayout.findViewById<ZTextView>(R.id.custom_speak_alert_header_tv).text = headerText
                    dialogLayout.findViewById<ZTextView>(R.id.custom_speak_alert_start_tv).text =
                        activity.getString(R.string.leave)
                    dialogLayout.findViewById<ZTextView>(R.id.custom_speak_alert_start_tv).isAllCaps = true
                    dialogLayout.findViewById<ZTextView>(R.id.custom_speak_alert_cancel_tv).text =
                        activity.getString(R.string.cancel)
                    dialogLayout.findViewById<ZTextView>(R.id.custom_speak_alert_cancel_tv).isAllCaps = true
                    // Cancel gets AlertDialogClickListener with code 1 and the dialog. The confirm
                    // button on the next step gets LeaveConfirmClickListener, which also receives
                    // the leave intent.
                    dialogLayout.findViewById<ZTextView>(R.id.custom_speak_alert_cancel_tv)
                        .setOnClickListener(AlertDialogClickListener(dialog, 1))
                    dialogLayout.findViewById<ZTextView>(R.id.custom_speak_alert_start_tv)
                        .setOnClickListener(LeaveConfirmClickListener(activity, leaveIntent, dialog))
                } else {
                    // Before leaving without join details, an exhibitor participant's status is
                    // reset to DEFAULT and saved, or a one-to-one meeting is saved, depending on
                    // the room type.
                    if (AppConfig.roomType == "EXHIBITORS" &&
                        activity.exhibitorParticipant != null) {
                        activity.exhibitorParticipant!!.status = SessionStatus.DEFAULT
                        Constants.logTag.saveParticipant(activity.getPortalId(),
                            activity.exhibitorParticipant!!)
                    } else if (AppConfig.roomType == "ONE-ONE_MEETING" &&
                        activity.meetingId != null) {
                        Constants.logTag.saveMeeting(activity.getPortalId(),
                            activity.getUserProfileId(), activity.meetingId!!)
                    }
                    // Only an explicit true finishes the activity with a result. Null behaves like
                    // false and returns to the chat room.
                    if (leaveIntent == true) {
                        activity.finishWithResult()
                    } else {
                        activity.showChatRoom(SessionStatus.DEFAULT)
                    }
                }
            }
            5 -> {
                val activity = payload as SessionJoinActivity
                val presenter = target as Presenter
                // Both audio and video progress bars are hidden whatever the outcome.
                ViewVisibility.hide(activity.binding.activitySessionJoinVideoPb)
                ViewVisibility.hide(activity.binding.activitySessionJoinAudioPb)
                // When both audio and video are off, only the flags are recorded. Otherwise
                // SessionRunnable runs on the UI thread, taking video before audio, the reverse of
                // setFlags, and the drawer closes.
                if (!activity.isAudioEnabled && !activity.isVideoEnabled) {
                    SessionVideoHelper.setFlags(activity.isAudioEnabled, activity.isVideoEnabled)
                } else {
                    activity.runOnUiThread(SessionRunnable(
                        activity, activity.isVideoEnabled, activity.isAudioEnabled))
                    activity.closeDrawer()
                }
            }
            6 -> {
                val activity = payload as SessionJoinActivity
                val join = target as NetworkTableJoinResponse?
                activity.notifyViewUpdate()
                if (join != null) {
                    val jd = join.joinDetail
                    // jd and activity.joinDetails refer to the same join detail. The stored table
                    // is cleared before the insert so it holds only this join.
                    activity.joinDetails = join.joinDetail
                    activity.loadModuleDetails()
                    activity.database.dao().clear()
                    activity.database.dao().insert(jd)
                    // The session id is the part of rDet before the first ampersand. For example,
                    // abc&x=1 gives abc, and a value without an ampersand is used whole.
                    AppConfig.sessionId = jd.rDet.split("&")[0]
                    activity.audioState = jd.audioState
                    activity.allowedAccess = jd.allowedAccess
                    // Audio and video start off, and isReady marks the join as applied. From here
                    // on activity.networkTables must be non-null, since it is dereferenced with !!
                    // throughout.
                    activity.isAudioEnabled = false
                    activity.isVideoEnabled = false
                    activity.isReady = true
                    // The chat menu item shows when the table supports chat or direct chat is
                    // enabled globally. Polls show only on table support.
                    activity.binding.toolbar.menu.findItem(R.id.menu_chat)
                        .setVisible(activity.networkTables!!.isSupportChat() ||
                            OnAirPreferenceSettings.getIsDirectChatEnabled())
                    activity.binding.toolbar.menu.findItem(R.id.menu_polls)
                        .setVisible(activity.networkTables!!.isSupportPolls())
                    activity.isVideoActive = activity.networkTables!!.isSupportVideo()
                    // A table without video support forces videoState to 0 and hides the video
                    // button. Otherwise the state comes from the join detail.
                    if (!activity.networkTables!!.isSupportVideo()) {
                        activity.videoState = 0
                        ViewVisibility.hide(activity.binding.activitySessionJoinVideoFab)
                    } else {
                        activity.videoState = jd.videoState
                    }
                    // Joins the table's chat only when chat is supported. SessionChatHandler gets
                    // the profile, portal, activity and table id to handle the reply.
                    if (activity.networkTables!!.isSupportChat()) {
                        ApiProvider.getApi().addMyselfToNetworkTableChat(
                            activity.getPortalId(),
                            activity.networkTables!!.getId()!!,
                            AppConfig.siteSessionId()
                        ).subscribe(
                            SessionChatHandler(
                                activity.getUserProfileId(), activity.getPortalId(), activity,
                                activity.networkTables!!.getId()!!
                            ), ResultConsumer.SESSION_JOIN_ERROR
                        )
                    }
                    // Polls are fetched with the join detail's id, so this needs joinDetails,
                    // which was set above.
                    if (activity.networkTables!!.isSupportPolls()) {
                        ApiProvider.getApi().getNetworkTablePolls(
                            activity.getPortalId(),
                            activity.networkTables!!.getId()!!,
                            activity.joinDetails!!.id,
                            AppConfig.siteSessionId()
                        ).subscribe(MemberFilter, ResultCallback.POLLS_ERROR)
                    }
                    // Copies the table's chat and poll support into the shared preference flags,
                    // where other screens can read them.
                    OnAirPreferenceSettings.allowChat = activity.networkTables!!.isSupportChat()
                    OnAirPreferenceSettings.allowPolls = activity.networkTables!!.isSupportPolls()
                    // Locale.ROOT keeps the upper-casing independent of the device language, so
                    // titles never pick up locale-specific letter mappings.
                    activity.binding.toolbar.menu.findItem(R.id.menu_panelist)
                        .setTitle(activity.getString(R.string.participants).uppercase(Locale.ROOT))
                    activity.binding.toolbar.menu.findItem(R.id.menu_questions).setVisible(false)
                    activity.binding.toolbar.menu.findItem(R.id.menu_more)
                        .setTitle(activity.getString(R.string.edit_profile).uppercase(Locale.ROOT))
                    activity.binding.toolbar.menu.findItem(R.id.menu_more)
                        .setIcon(R.drawable.ic_profile)
                    // The activity is passed in four roles to SessionVideoHelper.bind, together
                    // with its lifecycle, the join detail and the user surface.
                    SessionVideoHelper.bind(
                        activity, activity.getLifecycle(), activity, activity, jd,
                        activity.binding.itemCard.userSurface)
                    activity.applyAllowedAccess()
                    // The current table id is stored in AppConfig before members are requested.
                    // SessionCallback is given the same portal id and true.
                    AppConfig.networkTableId = activity.networkTables!!.getId()!!
                    val portalId = activity.getPortalId()
                    ApiProvider.getApi().getNetworkTableMembers(
                        portalId,
                        activity.networkTables!!.getId()!!,
                        AppConfig.siteSessionId()
                    ).subscribe(SessionCallback(activity, portalId, true))
                    // Schedules DelayedRefresh with code 18 to run 7500 ms, or 7.5 seconds, after
                    // the join is applied.
                    activity.handler.postDelayed(DelayedRefresh(activity, 18), 7500L)
                }
            }
            7 -> {
                val activity = payload as SessionJoinActivity
                val response = target as NetworkTablesResponse
                // The drawer entry for network tables is offered only when the response has tables
                // and the user is not a guest. Otherwise the else branch hides it.
                if (response.getNetworkTables().isNotEmpty() && !AppConfig.isGuest) {
                    ViewVisibility.show(activity.binding.activitySessionJoinDrawerNetworkTv)
                    activity.binding.activitySessionJoinDrawerNetworkTv.isEnabled = true
                    activity.binding.activitySessionJoinDrawerNetworkTv.setOnClickListener(activity)
                    val tables = ArrayList<NetworkTables>()
                    for (t in response.getNetworkTables()) {
                        // checkAccess is called on each table before its access flags are read.
                        // Only tables open to all or accessible to attendees are kept, so from
                        // five tables with two accessible, two remain.
                        t.checkAccess()
                        if (t.isOpenForAll() || t.isAttendeeAccessable()) {
                            tables.add(t)
                        }
                    }
                    // The new list is assigned to OnAirRepository first and filled afterwards.
                    // Because it is the same list object, the repository ends up holding the
                    // filtered tables.
                    val networkTableList = ArrayList<NetworkTables>()
                    OnAirRepository.networkTables = networkTableList
                    networkTableList.addAll(tables)
                    activity.loadModuleDetails()
                } else {
                    activity.binding.drawerLayout
                        .findViewById<ZTextView>(R.id.activity_session_join_drawer_network_tv)
                        .visibility = View.GONE
                }
            }
            8 -> {
                val raw = payload as String
                // Works like the chat activity branch but for ChatFragment. It has no msg or
                // null-channel check and does not add to OnAirRepository.
                val fragment = target as ChatFragment
                val root = AppServices.gson.fromJson(raw, JsonObject::class.java)
                // Messages from a chid other than AppConfig.channelId are ignored.
                if (root.get("chid").asString == AppConfig.channelId) {
                    val message = AppServices.gson().fromJson(root.get("msg"), Msg::class.java)
                    message.time = root.get("time").asString
                    fragment.messages.add(message)
                    fragment.updateVisibility()
                    val pos = fragment.messages.indexOf(message)
                    fragment.adapter.notifyItemInserted(pos)
                    fragment.binding.messageList.smoothScrollToPosition(fragment.messages.size - 1)
                }
            }
            9 -> {
                val raw = payload as String
                // Unlike the fragment branch, the panel compares the chid against its own
                // channelId rather than the global one.
                val chatPanel = target as ChatPanel
                val root = AppServices.gson.fromJson(raw, JsonObject::class.java)
                if (root.get("chid").asString == chatPanel.channelId) {
                    val message = AppServices.gson().fromJson(root.get("msg"), Msg::class.java)
                    message.time = root.get("time").asString
                    // Sets the input bar's state flag to false before adding the message. The safe
                    // calls skip this when the bar has no state.
                    chatPanel.binding.inputBar.state?.stateFlag?.set(false)
                    chatPanel.messages.add(message)
                    val pos = chatPanel.messages.indexOf(message)
                    chatPanel.adapter.notifyItemInserted(pos)
                    chatPanel.binding.listView.smoothScrollToPosition(chatPanel.messages.size - 1)
                }
            }
            10 -> {
                @Suppress("UNCHECKED_CAST")
                val messages = payload as List<Msg>
                val chatPanel = target as ChatPanel
                // A non-empty batch is appended as a whole and the adapter is fully refreshed. An
                // empty batch instead runs UpdateRunnable with code 1 on the host activity, or
                // does nothing if there is no host.
                if (messages.isNotEmpty()) {
                    chatPanel.messages.addAll(messages)
                    chatPanel.adapter.notifyDataSetChanged()
                    chatPanel.binding.listView.smoothScrollToPosition(chatPanel.messages.size - 1)
                } else {
                    chatPanel.hostActivity?.runOnUiThread(UpdateRunnable(chatPanel, 1))
                }
            }
            11 -> {
                @Suppress("UNCHECKED_CAST")
                val slots = target as ArrayList<AppointmentSlots?>
                val fragment = payload as SlotsFragment
                // A new SlotAdapter replaces any earlier one on every run, with a null third
                // argument and the fragment as the last one.
                fragment.slotAdapter = SlotAdapter(fragment.requireContext(), slots, null, fragment)
                fragment.binding.slotList.setAdapter(fragment.slotAdapter)
            }
            12 -> {
                val fragment = payload as QuestionProjectorFragment
                val profile = target as UserProfile
                // Finds the question view through the fragment's view cache, then sets the
                // avatar's profile meta, which must be a ProfileMetas.
                val snapshot = fragment
                    .findCachedViewById(R.id.fragment_question_projector_question_view)
                snapshot.findViewById<AvatarView>(R.id.item_question_user_av)
                    .setProfileMeta(profile.meta as ProfileMetas)
            }
            13 -> {
                val fragment = payload as QuestionProjectorFragment
                val avatarBg = target as Drawable?
                val wrapper = fragment
                    .findCachedViewById(R.id.fragment_question_projector_question_view)
                val avatar = wrapper.findViewById<AvatarView>(R.id.item_question_user_av)
                // The fallback drawable may be null, since the constructor accepts a null
                // Drawable.
                avatar.setFallbackDrawable(avatarBg)
            }
            14 -> {
                val fragment = payload as AppointmentsFragment
                val appointment = target as UserAppointments
                // Appends the appointment and re-renders with the fragment's current filter, so
                // the new entry shows only if it passes that filter.
                fragment.appointments.add(appointment)
                fragment.render(fragment.filter)
            }
            15 -> {
                val pager = payload as CustomViewPager
                val gallery = target as GalleryFullscreen
                // Passing false jumps straight to the gallery's position without a scroll
                // animation.
                pager.setCurrentItem(gallery.position, false)
            }
            16 -> {
                val imageView = payload as ImageView
                val pdfRenderer = target as PdfRenderer
                // The view must already be laid out, since createBitmap rejects a zero width or
                // height. ARGB_8888 takes 4 bytes per pixel, so 1080 by 1920 needs 8,294,400
                // bytes.
                val bitmap = Bitmap.createBitmap(
                    imageView.width, imageView.height, Bitmap.Config.ARGB_8888)
                // Renders the current page, which must be open, with no clip and no transform, so
                // the page is scaled to the bitmap size in display mode.
                pdfRenderer.currentPage!!.render(bitmap, null, null, android.graphics.pdf.PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                imageView.setImageBitmap(bitmap)
            }
            17 -> {
                val throwable = payload as Throwable
                val callback = target as FetchUserSlotsListener
                // Only an HttpException carries an error body. Any other throwable (no network, a
                // timeout) has none, and the callback gets null.
                val bodyJson = (throwable as? HttpException)?.let { ContextUtils.errorBody(it) }
                // The error body is parsed into a JSON object only when one was read. Otherwise
                // root stays null and so does the message.
                val root = if (bodyJson != null) ContextUtils.toJsonObject(bodyJson) else null
                // Takes the first entry of errors.userMeeting. For example,
                // {"errors":{"userMeeting":["lbl.x"]}} gives lbl.x.
                val key = root?.optJSONObject("errors")?.optJSONArray("userMeeting")?.get(0)?.toString()
                var message = key
                // Entries containing lbl are treated as localization keys and translated. Any
                // other entry is passed to onError unchanged.
                if (key != null && key.contains("lbl")) {
                    message = LocalizationUtils.translate(key ?: "")
                }
                callback.onError(message)
            }
            18 -> {
                val activity = target as MyTicketsActivity
                val link = payload as String
                // Hands the ticket download to the system DownloadManager, so it continues outside
                // this activity.
                val downloadManager = activity.getSystemService(Context.DOWNLOAD_SERVICE)
                    as DownloadManager
                // Sends the site session id as a request header. The file is saved as
                // ticketDownload.pdf in the app's external Download directory, with a notification
                // shown during the download and after it completes.
                val request = DownloadManager.Request(Uri.parse(link))
                    .addRequestHeader("X-ZE-SITE-SESSIONID", AppConfig.siteSessionId())
                    .setTitle("Ticket Download")
                    .setDescription("File is downloading...")
                    .setDestinationInExternalFilesDir(activity, Environment.DIRECTORY_DOWNLOADS,
                        "ticketDownload.pdf")
                    .setNotificationVisibility(
                        DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                downloadManager.enqueue(request)
            }
            19 -> {
                val view = target as RecyclerView
                val color = payload as String
                // Recolors the list's edge effects through reflection; failures are ignored.
                try {
                    // The ensure methods run first so the top and bottom glow objects exist before
                    // their fields are read. Any reflection handle that is null is skipped through
                    // the safe calls.
                    ScrollbarColorizer.ensureTopGlowMethod?.invoke(view)
                    ScrollbarColorizer.ensureBottomGlowMethod?.invoke(view)
                    // The color string is parsed once, and the same integer is applied to all four
                    // edges.
                    val intColor = ViewUtils.parseColor(color)
                    ScrollbarColorizer.applyColor(
                        ScrollbarColorizer.topGlowField?.let { ScrollbarColorizer.fieldValue(it, view) },
                        intColor)
                    ScrollbarColorizer.applyColor(
                        ScrollbarColorizer.bottomGlowField?.let { ScrollbarColorizer.fieldValue(it, view) },
                        intColor)
                    ScrollbarColorizer.applyColor(
                        ScrollbarColorizer.leftGlowField?.let { ScrollbarColorizer.fieldValue(it, view) },
                        intColor)
                    ScrollbarColorizer.applyColor(
                        ScrollbarColorizer.rightGlowField?.let { ScrollbarColorizer.fieldValue(it, view) },
                        intColor)
                } catch (_: Exception) {
                }
            }
            20 -> {
                val renderer = payload as EglFrameRenderer
                val listener = target as Runnable
                // The EGL context is detached before its surface is released. When eglBase is
                // null, both steps are skipped.
                renderer.eglBase?.let { eglBase ->
                    eglBase.detachCurrent()
                    eglBase.releaseSurface()
                }
                // The listener runs whether or not there was an EGL base to release.
                listener.run()
            }
            21 -> {
                val renderer = payload as EglFrameRenderer
                val latch = target as CountDownLatch
                // Releasing and counting down are left to the renderer, so a thread waiting on the
                // latch wakes only after the release.
                renderer.releaseEglAndCountDown(latch)
            }
            else -> {
                // Tag 22 and any unlisted tag end up here, quitting the given looper through the
                // renderer.
                val renderer = payload as EglFrameRenderer
                val looper = target as Looper
                renderer.quitRenderLooper(looper)
            }
        }
    }

    /**
     * Each secondary constructor fixes the tag from its parameter types. Overloads with the same
     * payload type differ only in the target type, for example the SessionJoinActivity overloads
     * for tags 4 to 7.
     */
    constructor(payload: String, target: ChatActivity) : this(0, payload, target)
    constructor(payload: Hashtable<*, *>?, target: ChatActivity) : this(1, payload, target)
    constructor(payload: ChatChannel, target: EventActivity) : this(2, payload, target)
    constructor(payload: QuestionsActivity, target: View) : this(3, payload, target)
    constructor(payload: SessionJoinActivity, target: Boolean?) : this(4, payload, target)
    constructor(payload: SessionJoinActivity, target: Presenter) : this(5, payload, target)
    constructor(payload: SessionJoinActivity, target: NetworkTableJoinResponse?) : this(6, payload, target)
    constructor(payload: SessionJoinActivity, target: NetworkTablesResponse) : this(7, payload, target)
    constructor(payload: String, target: ChatFragment) : this(8, payload, target)
    constructor(payload: String, target: ChatPanel) : this(9, payload, target)
    constructor(payload: List<*>?, target: ChatPanel) : this(10, payload, target)
    constructor(payload: SlotsFragment, target: ArrayList<*>?) : this(11, payload, target)
    constructor(payload: QuestionProjectorFragment, target: UserProfile?) : this(12, payload, target)
    constructor(payload: QuestionProjectorFragment, target: Drawable?) : this(13, payload, target)
    constructor(payload: AppointmentsFragment, target: UserAppointments) : this(14, payload, target)
    constructor(payload: CustomViewPager, target: GalleryFullscreen) : this(15, payload, target)
    constructor(payload: ImageView, target: PdfRenderer?) : this(16, payload, target)
    constructor(payload: Throwable?, target: FetchUserSlotsListener) : this(17, payload, target)
    /**
     * This overload and the next take the target first, but still store the link or color string
     * as the payload, as run() expects.
     */
    constructor(target: MyTicketsActivity, payload: String) : this(18, payload, target)
    constructor(target: RecyclerView, payload: String?) : this(19, payload, target)
    constructor(payload: EglFrameRenderer, target: Runnable) : this(20, payload, target)
    constructor(payload: EglFrameRenderer, target: CountDownLatch) : this(21, payload, target)
    constructor(payload: EglFrameRenderer, target: Looper) : this(22, payload, target)
}
