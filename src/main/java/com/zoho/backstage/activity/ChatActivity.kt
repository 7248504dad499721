/*
 * Runs the chat screen for an on-air room. On creation it registers a socket channel listener,
 * binds the message list to an adapter, and, depending on AppConfig.sessionType(), asks the
 * backend to add the user to the session, networking-table or exhibitor chat, or falls back to
 * onSessionUnavailable. Incoming socket events are parsed from JSON and written into
 * OnAirRepository or the database, with UI work posted through runOnUiThread. The chat id in
 * sessionId starts from AppConfig at creation and is replaced by onChatChannelUpdated.
 * onSendMessage needs that id to be non-null. The messages list is shared by reference with the
 * adapter, and updateListVisibility switches between that list and the empty state.
 */
package com.zoho.backstage.activity

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

import androidx.core.content.ContextCompat

import com.apcon2022.R
import com.zoho.backstage.model.onAir.ChannelMessage
import com.zoho.backstage.model.onAir.ExtraProps
import com.zoho.backstage.model.onAir.Msg
import com.zoho.backstage.model.onAir.OnAirRoomPolls
import com.zoho.backstage.model.onAir.OnAirRoomQnReactions
import com.zoho.backstage.model.onAir.OnAirRoomQnReplies
import com.zoho.backstage.model.onAir.OnAirRoomQuestions
import com.zoho.backstage.model.onAir.ProfileMetas
import com.zoho.backstage.model.onAir.SendMessageRequest
import com.zoho.backstage.model.web.channel.ChatChannel
import com.zoho.backstage.model.web.onAir.OnAirSessionJoin
import com.zoho.backstage.room.BackstageDatabase
import com.zoho.backstage.room.entities.onair.JoinSessionDetailsResponse

import java.util.Hashtable

import org.json.JSONException

import unnamed.ActivityChatBinding
import unnamed.ActivityInterface
import unnamed.ActivityRunnable
import unnamed.AppConfig
import unnamed.AppConstants
import unnamed.AppServices
import unnamed.ChatChannelListener
import unnamed.ChatClickListener
import unnamed.ChatListAdapter
import unnamed.ChatSocketClient
import unnamed.ContextUtils
import unnamed.DataSuccessListener
import unnamed.DispatchRunnable
import unnamed.DisposableBinder
import unnamed.EmptyStateModel
import unnamed.OnAirRepository
import unnamed.OnAirUpdates
import unnamed.PollUpdateRunnable
import unnamed.RestClient
import unnamed.ResultCallback
import unnamed.ViewUtils
import unnamed.afterResult
import unnamed.onError
import unnamed.onResponse
import unnamed.onResult
import unnamed.hide
import unnamed.show

/**
 * Implements DataSuccessListener, so the socket callbacks below land here; several of its listener
 * methods are left with empty bodies.
 */
class ChatActivity : ActivityInterface(), DataSuccessListener {
    /**
     * Inflated lazily on first access, and the empty-state model gets the chat icon at that
     * moment, so showEmptyState and updateListVisibility can later set its visible and message
     * fields.
     */
    val binding by lazy {
        ActivityChatBinding.inflate(layoutInflater).apply {
            emptyState.model = EmptyStateModel(ViewUtils.getDrawable(this@ChatActivity, R.drawable.ic_chat))
        }
    }
    private val rootView by lazy { binding.getRoot() }
    lateinit var chatListAdapter: ChatListAdapter
    /**
     * Passed by reference to ChatListAdapter in onActivityCreated, so assigning a new list to this
     * var would leave the adapter holding the old one; updateListVisibility decides from its size.
     */
    var messages = ArrayList<Msg>()
    /**
     * Read once when the activity is constructed and sent with every join and send request.
     */
    private val siteSessionId = AppConfig.siteSessionId()
    /**
     * Starts as AppConfig.sessionId() and is overwritten by onChatChannelUpdated; the join
     * branches test it for empty, and onSendMessage force-unwraps it.
     */
    private var sessionId: String? = null
    private lateinit var joinSessionDetails: JoinSessionDetailsResponse
    private val database = BackstageDatabase.db
    /**
     * Only the SESSIONS branch can leave this false; the NETWORKING and EXHIBITORS branches set it
     * true before checking sessionId.
     */
    private var sessionStarted: Boolean = false

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Parses the JSON under "msg" into ProfileMetas and inserts it through metaDao on whatever
     * thread delivers the callback.
     */
    override fun onProfileMetaReceived(msgMap: Hashtable<String, String>) {
        var msgData = msgMap["msg"]
        val profileMetas = AppServices.gson.fromJson(msgData, ProfileMetas::class.java)
        database.metaDao().insert(profileMetas)
    }

    override fun createRootView() = rootView

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Registers with channel key 3 before any of the join requests below are fired.
        ChatSocketClient.registerChannelListener(3, ChatChannelListener(this))
        this.sessionId = AppConfig.sessionId()
        // Loaded synchronously from Room here; the SESSIONS branch and onSendMessage both read it,
        // so it must be set before either runs.
        this.joinSessionDetails = database.joinSessionDao().joinSessionDetails()
        chatListAdapter = ChatListAdapter(this, messages)
        binding.activityChatListRv.adapter = chatListAdapter

        binding.closeButton.setOnClickListener(ChatClickListener(this, 0))
        binding.sendButton.setOnClickListener(ChatClickListener(this, 1))

        // Drives the send button's alpha, which onSendMessage treats as its enabled flag: 1 when
        // the text has a non-whitespace character, 0.5 otherwise, including empty text.
        binding.messageInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (!s.isNullOrBlank() && !s.isNullOrEmpty()) {
                    binding.sendButton.alpha = 1f
                } else {
                    binding.sendButton.alpha = 0.5f
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        val window: Window = this.window
        val view = window.decorView
        // Sets a solid status bar colour, drops the translucent flag, and clears only the
        // light-status-bar bit with an inverted mask so the bar's icons are drawn light;
        // HandoutActivity repeats the same three steps.
        window.statusBarColor = ContextCompat.getColor(this, R.color.port_gore)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        view.systemUiVisibility = view.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()

        when (AppConfig.sessionType()) {
            "SESSIONS" -> {
                // rDet must contain at least one "&": the segment after the first one is compared
                // with ROOM_NONE, so "a&b" compares "b", while "a" alone throws
                // IndexOutOfBoundsException. A match means the session has not started.
                this.sessionStarted = if (joinSessionDetails.rDet.split("&")[1] == AppConstants.ROOM_NONE) {
                    false
                } else {
                    true
                }
                if (!this.sessionStarted) {
                    onSessionUnavailable()
                } else {
                    // Joins only when no chat id is known yet, and an existing id leads to
                    // onSessionUnavailable. AppConfig.roomId() must be non-null, or !! throws.
                    if (sessionId.isNullOrEmpty()) {
                        RestClient.backstageApi.addMyselfToSessionRoomChat(getPortalId(), AppConfig.roomId()!!, siteSessionId)
                                .afterResult(ResultCallback(this, 4))
                                .subscribe()
                    } else {
                        onSessionUnavailable()
                    }
                }
            }
            "NETWORKING" -> {
                sessionStarted = true
                // Unlike the other two branches, this tests for exactly the empty string, so a
                // null sessionId goes to onSessionUnavailable. Success and error here go to
                // separate callbacks, indices 1 and 2.
                if (sessionId == "") {
                    RestClient.backstageApi.addMyselfToNetworkTableChat(getPortalId(), AppConfig.networkTableId()!!, siteSessionId)
                            .onResult(ResultCallback(this, 1))
                            .onError(ResultCallback(this, 2))
                            .subscribe()
                } else {
                    onSessionUnavailable()
                }
            }

            "EXHIBITORS" -> {
                sessionStarted = true
                if (sessionId.isNullOrEmpty()) {
                    // Both exhibitorRoomId() and roomRun must be non-null.
                    RestClient.backstageApi.addMyselfToExhibitorRoomChat(getPortalId(), AppConfig.exhibitorRoomId()!!, AppConfig.roomRun!!, siteSessionId)
                            .afterResult(ResultCallback(this, 3))
                            .subscribe()
                } else {
                    onSessionUnavailable()
                }
            }
        }
    }

    /**
     * Posts ActivityRunnable with DEFAULT_INDEX to the UI thread, so it can be called from
     * background callbacks.
     */
    fun onSessionUnavailable() {
        runOnUiThread(ActivityRunnable(this, DEFAULT_INDEX))
    }

    /**
     * Hides the list and shows the empty state with the chat_empty text; the safe calls skip both
     * sets if the model is null.
     */
    private fun showEmptyState() {
        binding.activityChatListRv.hide()
        binding.emptyState.model?.visible?.set(true)
        binding.emptyState.model?.message?.set(getString(R.string.chat_empty))
    }

    /**
     * Any entry in messages shows the list and hides the empty state; zero entries show the empty
     * state.
     */
    fun updateListVisibility() {
        if (messages.size > 0) {
            binding.emptyState.model?.visible?.set(false)
            binding.activityChatListRv.show()
        } else {
            showEmptyState()
        }
    }

    // Dispatches on-air room events by their numeric id; the payload sits under a key of the "msg" JSON.
    @Throws(JSONException::class)
    override fun onEventReceived(data: Hashtable<String, String>) {
        // toInt throws NumberFormatException for a non-numeric id, and a missing id skips every
        // branch. Each branch parses "msg" and takes one key; if "msg" is missing, the let gives
        // null and toString turns it into the text "null".
        val status = data["id"]?.toInt()
        if (status != null) {
            if (status == AppConstants.QUESTION_ADDED) {
                val panelistQuestion = AppServices.gson.fromJson(
                        data["msg"]?.let { ContextUtils.parseJson(it)["onAirRoomQuestion"] }.toString(),
                        OnAirRoomQuestions::class.java)
                OnAirRepository.addQuestion(panelistQuestion)
            } else if (status == AppConstants.REPLY_ADDED) {
                val replies = AppServices.gson.fromJson(
                        data["msg"]?.let { ContextUtils.parseJson(it)["onAirRoomQnReply"] }.toString(),
                        OnAirRoomQnReplies::class.java)
                OnAirRepository.qnReplies.add(replies)
            } else if (status == AppConstants.REPLY_REMOVED) {
                val removeReplyId = data["msg"]?.let { ContextUtils.parseJson(it)["id"] }.toString()
                OnAirRepository.removeReply(removeReplyId)
            } else if (status == AppConstants.REACTION_ADDED) {
                val storeReaction = AppServices.gson.fromJson(
                        data["msg"]?.let { ContextUtils.parseJson(it)["onAirRoomQnReaction"] }.toString(),
                        OnAirRoomQnReactions::class.java)
                // Only reaction add and question removal call OnAirUpdates.listener here; the
                // other branches change the repository without that notification.
                OnAirRepository.addReaction(storeReaction)
                OnAirUpdates.listener?.onDataChanged()
            } else if (status == AppConstants.QUESTION_REMOVED) {
                val removeQuestionId = data["msg"]?.let { ContextUtils.parseJson(it)["id"] }.toString()
                OnAirRepository.removeQuestion(removeQuestionId)
                OnAirUpdates.listener?.onDataChanged()
            } else if (status == AppConstants.POLL_ADDED) {
                val newPoll = AppServices.gson.fromJson(
                        data["msg"]?.let { ContextUtils.parseJson(it)["onAirRoomPoll"] }.toString(),
                        OnAirRoomPolls::class.java)
                OnAirRepository.addPoll(newPoll)
            } else if (status == AppConstants.POLL_REMOVED) {
                val removePollId = data["msg"]?.let { ContextUtils.parseJson(it)["id"] }.toString()
                OnAirRepository.removePoll(removePollId)
            } else if (status == AppConstants.POLL_UPDATED) {
                val updatedPoll = AppServices.gson.fromJson(
                        data["msg"]?.let { ContextUtils.parseJson(it)["onAirRoomPoll"] }.toString(),
                        OnAirRoomPolls::class.java)
                // Poll updates reuse addPoll, the same call as POLL_ADDED; the repository is
                // written first, then the runnable is posted with the parsed poll and the raw
                // event map.
                OnAirRepository.addPoll(updatedPoll)
                runOnUiThread(PollUpdateRunnable(updatedPoll, data, this))
            } else if (status == AppConstants.QUESTION_UPDATED) {
                val fullModerated = AppServices.gson.fromJson(
                        data["msg"]?.let { ContextUtils.parseJson(it)["onAirRoomQuestion"] }.toString(),
                        OnAirRoomQuestions::class.java)
                OnAirRepository.addQuestion(fullModerated)
                // Question updates also go through addQuestion; after that, the raw event map is
                // handed to DispatchRunnable on the UI thread.
                runOnUiThread(DispatchRunnable(data, this))
            }
        }
    }

    override fun onIdle() {}

    override fun onSocketMessage(payload: String) {
        // Hands the raw payload string to DispatchRunnable on the UI thread, the same runnable
        // type that question updates get with a map.
        runOnUiThread(DispatchRunnable(payload, this))
    }

    override fun onMessageReceived(msg: Hashtable<String, String>) {}

    /**
     * Returns RESULT_OK to the caller, then plays only the slide-down exit animation; the 0 means
     * no enter animation for the screen shown next.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_OK)
        finish()
        overridePendingTransition(0, R.anim.slide_out_down)
    }

    override fun onRoomUpdated(room: Hashtable<String, String>) {}

    override fun onTokenChanged(token: String?) {}

    override fun onSessionJoined(session: OnAirSessionJoin?) {}

    override fun onChatChannelUpdated(channel: ChatChannel) {
        // Replaces the chat id that later sends use, and the join branches in onActivityCreated
        // read it only at creation.
        sessionId = channel.data.wmsChatId
    }

    override fun onConnectionChanged(connected: Boolean) {}

    override fun onMessageUpdated(editedMessage: Hashtable<String, String>) {}

    fun onSendMessage(view: View) {
        // Returns early unless the given view's alpha is exactly 1, which the text watcher sets
        // only for non-blank input.
        if (view.alpha != 1F) {
            return
        }
        // The text is read before the field is cleared; then focus and the soft keyboard are
        // dropped and the progress bar is shown before the request starts.
        val messageContent = binding.messageInput.text.toString()
        binding.messageInput.setText("")
        binding.messageInput.clearFocus()
        var imm: InputMethodManager = view.context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0)
        binding.activityChatSendMsgPb.show()
        // sessionId must be non-null here or !! throws. The current time in milliseconds fills two
        // fields, once as a number and once as its string, and ExtraProps carries the joined
        // session's id.
        val body = SendMessageRequest(
                ChannelMessage(sessionId!!, getEventId(), messageContent,
                        System.currentTimeMillis(), System.currentTimeMillis().toString(), ExtraProps(joinSessionDetails.id)))
        // The subscription is added to lifecycleDisposable, and the response goes to
        // ResultCallback index 0.
        DisposableBinder.add(lifecycleDisposable,
                RestClient.backstageApi.sendChatMessage(getPortalId(), siteSessionId, body)
                        .onResponse(ResultCallback(this, 0))
                        .subscribe())
    }
}
