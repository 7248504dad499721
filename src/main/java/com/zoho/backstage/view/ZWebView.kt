/*
 * Provides a transparent WebView that loads site pages with the app's session attached. setPageUrl
 * sets cookies, settings, JavaScript interfaces, the ZWebViewClient, a default chrome client and a
 * download listener, then loads the URL. The client's intercept methods call buildResponse, which
 * repeats a request through OkHttp with the app headers and wraps the reply. Whether the session
 * is sent is checked through BindingUtils.isSignedIn on each call.
 */
package com.zoho.backstage.view

import android.Manifest
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.DownloadListener
import android.webkit.ServiceWorkerClient
import android.webkit.ServiceWorkerController
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ProgressBar
import com.zoho.backstage.R
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.Request
import unnamed.ActivityInterface
import unnamed.AndroidBridge
import unnamed.AppConfig
import unnamed.AppServices
import unnamed.BindingUtils
import unnamed.findActivity
import unnamed.DownloadAction
import unnamed.DownloadError
import unnamed.JsCommunicator
import unnamed.PermissionRequest

open class ZWebView(context: Context, attrs : AttributeSet) : WebView(context, attrs) {

    /**
     * Read once when the view is built, so a later session change is not reflected here.
     */
    var accessToken: String = AppConfig.siteSessionId()
    /**
     * ZWebViewClient shows this as pages start and hides it when they finish; null means no
     * progress indicator is used.
     */
    var loader: ProgressBar?= null
    companion object{
        /**
         * Executes the request synchronously on the calling thread. Any exception, including a
         * network failure, yields null, and a null result from an intercept callback lets the
         * WebView load the URL itself.
         */
        fun buildResponse(webView: ZWebView, url: String): WebResourceResponse? {
            var response : WebResourceResponse? = null

            try {
                val client = OkHttpClient()
                val request : Request
                // Both requests carry isFromApp and the trimmed URL; the session header is added
                // only when the user is signed in.
                if (BindingUtils.isSignedIn()) {
                    var session = AppConfig.siteSessionId()
                    request = Request.Builder().url(url.trim())
                        .addHeader("isFromApp","true")
                        .addHeader("X-ZE-SITE-SESSIONID",session)
                        .build()
                }
                else {
                    request = Request.Builder().url(url.trim())
                        .addHeader("isFromApp","true")
                        .build()
                }
                val networkResponse = client.newCall(request).execute()

                // The MIME type and charset come from the body's content type; the charset is utf-8
                // when none is given.
                val contentType = networkResponse.body()?.contentType()
                var encoding = contentType?.charset()?.name()
                if (encoding == null) {
                    encoding = "utf-8"
                }
                // Example: a body type of text/html; charset=ISO-8859-1 gives MIME type text/html
                // and encoding ISO-8859-1; a body with no type gives a null MIME type.
                response = WebResourceResponse(contentType?.let { it.type() + "/" + it.subtype() },encoding,networkResponse.body()?.byteStream())
            }
            catch (e: Exception) {
            }

            return response
        }
    }

    init {
        val styledAttributes = context.theme.obtainStyledAttributes(
            attrs, R.styleable.ZWebView, 0, 0)
        try {
            // The transparent background lets the parent show through until the page paints;
            // recycle runs even if this call throws.
            setBackgroundColor(Color.TRANSPARENT)
        } finally {
            styledAttributes.recycle()
        }

    }
    fun setPageUrl(url : String){

        // When signed in, the session ID is set as a cookie for this URL and third-party cookies
        // are allowed. When signed out, session cookies are cleared so an earlier session is not
        // reused.
        if (BindingUtils.isSignedIn()){
            val cookieManager = CookieManager.getInstance()
            cookieManager.setAcceptCookie(true)
            cookieManager.setCookie(url, "X-ZE-SITE-SESSIONID="+AppConfig.siteSessionId())
            cookieManager.setAcceptThirdPartyCookies(this, true)
        }
        else{
            CookieSyncManager.createInstance(AppServices.context())
            CookieManager.getInstance().removeSessionCookie()
            CookieSyncManager.getInstance().sync()
        }
        settings.javaScriptEnabled = true
        // Page scripts get two bridge objects, under the names AndroidCommunicator and Android.
        addJavascriptInterface(JsCommunicator(), "AndroidCommunicator")
        settings.domStorageEnabled = true
        settings.useWideViewPort = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.allowFileAccess = true
        settings.loadWithOverviewMode = true
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        scrollBarStyle = SCROLLBARS_INSIDE_OVERLAY
        addJavascriptInterface(AndroidBridge(context) , "Android")
        settings.pluginState = WebSettings.PluginState.ON
        settings.mediaPlaybackRequiresUserGesture = false
        settings.saveFormData = true
        settings.setSupportZoom(false)
        settings.allowFileAccess = true
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        settings.allowContentAccess = true
        // Cache and history are wiped on each call, so the load starts without earlier cached
        // responses or back entries.
        clearCache (true)
        clearHistory()
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val swController = ServiceWorkerController.getInstance()
            swController.setServiceWorkerClient(ServiceWorkerClient())
            val swWebSettings = swController.serviceWorkerWebSettings
            swWebSettings.allowContentAccess = true
        }
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
        // The same header map serves the first load and the links the client keeps in view,
        // matching the signed-in decision made above.
        val webViewClient = ZWebViewClient(hashMapOf<String, String>().apply {
            put("isFromApp","true")
            if (BindingUtils.isSignedIn()) {
                put("X-ZE-SITE-SESSIONID",AppConfig.siteSessionId())
            }
        } , this)
        this.webViewClient = webViewClient
        // A chrome client the caller set before this call is kept.
        if (webChromeClient == null) this.webChromeClient = ZWebChromeClient()
        val downloadListener = object : DownloadListener {
            override fun onDownloadStart(url : String?, userAgent: String?, contentDisposition: String?, mimeType: String?, contentLength: Long) {
                val downloadUrl = url!!
                val downloadMimeType = mimeType!!
                // The context must resolve to an activity implementing ActivityInterface; the
                // permission request runs on the io scheduler and is bound to that activity's
                // lifecycleDisposable.
                val activity = context.findActivity() as ActivityInterface
                activity.lifecycleDisposable.bind(
                    Single.create(PermissionRequest(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, true))
                        .subscribeOn(Schedulers.io()).subscribe(
                            DownloadAction(downloadUrl, this@ZWebView , "AGENDA_DOWNLOAD" , downloadMimeType) ,
                            DownloadError(this@ZWebView)
                        ))
            }

        }
        setDownloadListener(downloadListener)
        // The URL is loaded last, after the client is installed, so the first request already goes
        // through ZWebViewClient.
        loadUrl(url , webViewClient.headers)
    }
}
