package com.zoho.backstage.login

import android.content.Context
import android.os.Bundle
import android.view.View
import com.zoho.backstage.model.EventData
import io.reactivex.android.schedulers.AndroidSchedulers
import okhttp3.ResponseBody
import unnamed.ActivityInterface
import unnamed.ActivityLoginBinding
import unnamed.BackstageApi
import unnamed.BindingAdapters
import unnamed.ContextUtils
import unnamed.ErrorConsumers
import unnamed.ResultHandler
import unnamed.RunOnFailure
import unnamed.RunOnSuccess

/**
 * The sign-in screen of the open event: the e-mail asks the platform for a session, which mails a
 * one-time code; the checked code gives the user's site session, stored where UserPreferences reads
 * it, and the screen closes. The platform's errors are shown and the screen stays.
 */
class LoginActivity : ActivityInterface(), RunOnSuccess, RunOnFailure {
    val binding by lazy { ActivityLoginBinding.inflate(layoutInflater) }

    override fun getLayoutView(): View = binding.root

    override fun initialize(savedInstanceState: Bundle?) {
        binding.continueButton.setOnClickListener {
            val api = BackstageApi.getService()
            val event = EventData.getInstance()
            val email = binding.emailField.text.toString()
            val request = if (binding.codeField.visibility == View.VISIBLE) api.validateTicketOtp(event.portalId, event.eventId, email, null, binding.codeField.text.toString())
            else api.requestSiteUserSession(event.portalId, event.eventId, email, null, true, false)
            lifecycleDisposable.bind(request.observeOn(AndroidSchedulers.mainThread()).subscribe(ResultHandler(this, this), ErrorConsumers.DEFAULT))
        }
    }

    /** The code was mailed: its field opens. The code was right: the session is stored. */
    override fun onSuccess(body: Any?) {
        if (binding.codeField.visibility != View.VISIBLE) {
            binding.codeField.visibility = View.VISIBLE
            return
        }
        val session = ContextUtils.toJsonObject((body as ResponseBody).string()).getString("sessionId")
        getSharedPreferences("UserDetails", Context.MODE_PRIVATE).edit().putString("session_id", session).apply()
        finish()
    }

    override fun onFailure(code: Int, body: String?) = BindingAdapters.showSnackbar(binding.root, ContextUtils.toJsonObject(body).optString("message"))
}
