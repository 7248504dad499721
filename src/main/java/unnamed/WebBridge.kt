/*
 * Two JavaScript interfaces and two download callbacks serve the event site's web view.
 * AndroidBridge forwards site state to ThemeManager's themeListener, and on-air events to the
 * hosting activity when it implements OnAirChangeListener. JsCommunicator forwards page navigation
 * to ThemeManager's pageListener. A call is dropped silently when its receiver is null.
 * DownloadAction enqueues a DownloadManager request that carries the site session header, and
 * DownloadError shows a generic toast.
 */
package unnamed

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.webkit.JavascriptInterface
import android.webkit.URLUtil
import com.apcon2022.R
import com.zoho.backstage.model.web.channel.ChatChannel
import com.zoho.backstage.model.web.onAir.OnAirSessionJoin
import com.zoho.backstage.view.ZWebView
import io.reactivex.functions.Consumer

/** What the event site tells the app about itself ("Android" in its pages); it reaches the screen that shows it. */
class AndroidBridge(private val context: Context) {
    /**
     * This is a getter, not a stored value, so the listener is read at each call and a screen that
     * is set or cleared later is followed.
     */
    private val site get() = ThemeManager.themeListener
    /**
     * Resolves the activity behind the context on each call. The as? cast yields null when that
     * activity does not listen for on-air changes.
     */
    private val onAir get() = ContextUtils.getActivity(context) as? OnAirChangeListener

    /**
     * JavascriptInterface methods run on the web view's bridge thread, not the main thread, so
     * receivers must post any UI work themselves.
     */
    @JavascriptInterface
    fun onLoadingChanged(isLoading: Boolean) {
        site?.onLoadingChanged(isLoading)
    }

    @JavascriptInterface
    fun onAlphaChange(isTextInput: Boolean) {
        site?.onAlphaChange(isTextInput)
    }

    @JavascriptInterface
    fun setCacheModeInWebView(isSettingAllowed: Boolean) {
        site?.setCacheModeInWebView(isSettingAllowed)
    }

    @JavascriptInterface
    fun checkCacheLogin() {
        site?.checkCacheLogin()
    }

    @JavascriptInterface
    fun toggleTimezoneVisibility(visible: Boolean) {
        site?.toggleTimezoneVisibility(visible)
    }

    @JavascriptInterface
    fun onChatChannelUpdated(json: String) {
        // The JSON is parsed here with the app's Gson. Malformed input throws on the bridge thread
        // before any listener is called.
        site?.onChatChannelUpdated(AppServices.gson.fromJson(json, ChatChannel::class.java))
    }

    @JavascriptInterface
    fun onSessionActivated(shouldShowLoader: Boolean, sessionId: String?) {
        onAir?.onSessionActivated(shouldShowLoader, sessionId)
    }

    @JavascriptInterface
    fun onOnAirSessionJoined(json: String) {
        // The raw JSON is passed on unparsed, wrapped in a Bundle under the key "session".
        onAir?.onOnAirSessionJoined(OnAirSessionJoin(Bundle().apply { putString("session", json) }))
    }

    @JavascriptInterface
    fun onDataChanged() {
        onAir?.onDataChanged()
    }

    @JavascriptInterface
    fun onLoginRequired() {
        // Login requests go to BindingUtils' auth listener, not ThemeManager's, and are dropped
        // when none is set.
        BindingUtils.authListener?.onLoginRequired()
    }
}

/** The site's page navigation requests ("AndroidCommunicator" in its pages), to the page listener. */
class JsCommunicator {
    /**
     * Read at each call, like AndroidBridge's listeners, so the current page listener gets the
     * request.
     */
    private val pages get() = ThemeManager.pageListener

    @JavascriptInterface
    fun onPageUrlChanged(url: String) {
        pages?.onPageUrlChanged(url)
    }

    @JavascriptInterface
    fun onPageRequested(pageId: String) {
        pages?.onPageRequested(pageId)
    }

    @JavascriptInterface
    fun onPageChange(pageNameOrTypes: String) {
        pages?.onPageChange(pageNameOrTypes)
    }

    @JavascriptInterface
    fun openHomePage(pageNameOrTypes: String) {
        pages?.openHomePage(pageNameOrTypes)
    }
}

/** Storage granted: the file the site offers is downloaded to Downloads, with the site session. */
class DownloadAction(private val url: String, private val webView: ZWebView, private val tag: String, private val mimeType: String) : Consumer<Boolean> {
    override fun accept(granted: Boolean) {
        // The file name is guessed from the URL and MIME type. That one name is both the
        // notification title and the file in the public Downloads folder, so a URL ending in
        // agenda.pdf is saved as agenda.pdf.
        val name = URLUtil.guessFileName(url, null, mimeType)
        // The session header lets the platform serve files that need the signed-in site session.
        // The notification stays visible after the download completes.
        val request = DownloadManager.Request(Uri.parse(url)).setMimeType(mimeType).setTitle(name)
            .addRequestHeader("X-ZE-SITE-SESSIONID", AppConfig.siteSessionId())
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name)
        (webView.context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
    }
}

/** Storage refused or the download failed. */
class DownloadError(private val webView: ZWebView) : Consumer<Throwable> {
    /**
     * A refused permission and a failed download both show the same generic message.
     */
    override fun accept(error: Throwable) = ErrorReporter.showToast(R.string.something_went_wrong)
}
