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
import unnamed.ActivityInterface
import unnamed.AndroidBridge
import unnamed.AppConfig
import unnamed.AppSchedulers
import unnamed.AppServices
import unnamed.BindingUtils
import unnamed.DownloadAction
import unnamed.DownloadError
import unnamed.HttpClient
import unnamed.HttpRequest
import unnamed.JsCommunicator
import unnamed.PermissionSingle
import unnamed.StoragePermission
import unnamed.bind
import unnamed.findActivity

open class ZWebView(context: Context, attrs : AttributeSet) : WebView(context, attrs) {

    var accessToken: String = AppConfig.sessionId()
    var loader: ProgressBar?= null
    companion object{
        fun buildResponse(webView: ZWebView, url: String): WebResourceResponse? {
            var response : WebResourceResponse? = null

            try {
                val client = HttpClient()
                val request : HttpRequest
                if (BindingUtils.isSignedIn()) {
                    var session = AppConfig.sessionId()
                    request = HttpRequest.Builder().url(url.trim())
                        .addHeader("isFromApp","true")
                        .addHeader("X-ZE-SITE-SESSIONID",session)
                        .build()
                }
                else {
                    request = HttpRequest.Builder().url(url.trim())
                        .addHeader("isFromApp","true")
                        .build()
                }
                val networkResponse = client.newCall(request).execute()

                var encoding = networkResponse.headers["content-encoding"]
                if (encoding == null) {
                    encoding = "utf-8"
                }
                response = WebResourceResponse(null,encoding,networkResponse.body?.byteStream())
            }
            catch (e: Exception) {
            }

            return response
        }
    }

    init {
        val a = context.theme.obtainStyledAttributes(
            attrs, R.styleable.ZWebView, 0, 0)
        try {
            setBackgroundColor(Color.TRANSPARENT)
        } finally {
            a.recycle()
        }

    }
    fun setPageUrl(url : String){

        if (BindingUtils.isSignedIn()){
            val cookieManager = CookieManager.getInstance()
            cookieManager.acceptCookie()
            cookieManager.setCookie(url, "X-ZE-SITE-SESSIONID="+AppConfig.sessionId())
            cookieManager.setAcceptThirdPartyCookies(this, true)
        }
        else{
            CookieSyncManager.createInstance(AppServices.context())
            CookieManager.getInstance().removeSessionCookie()
            CookieSyncManager.getInstance().sync()
        }
        settings.javaScriptEnabled = true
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
        settings.setAppCacheEnabled(false)
        settings.allowFileAccess = true
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        settings.allowContentAccess = true
        clearCache (true)
        clearHistory()
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val swController = ServiceWorkerController.getInstance()
            swController.setServiceWorkerClient(ServiceWorkerClient())
            val swWebSettings = swController.serviceWorkerWebSettings
            swWebSettings.allowContentAccess = true
        }
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
        val webViewClient = ZWebViewClient(hashMapOf<String, String>().apply {
            put("isFromApp","true")
            if (BindingUtils.isSignedIn()) {
                put("X-ZE-SITE-SESSIONID",AppConfig.sessionId())
            }
        } , this)
        this.webViewClient = webViewClient
        this.webChromeClient = ZWebChromeClient()
        val downloadListener = object : DownloadListener {
            override fun onDownloadStart(url : String?, userAgent: String?, contentDisposition: String?, mimeType: String?, contentLength: Long) {
                val downloadUrl = url!!
                val downloadMimeType = mimeType!!
                val activity = context.findActivity() as ActivityInterface
                activity.lifecycleDisposable.bind(
                    PermissionSingle(StoragePermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE, true))
                        .subscribeOn(AppSchedulers.io()).subscribe(
                            DownloadAction(downloadUrl, this@ZWebView , "AGENDA_DOWNLOAD" , downloadMimeType) ,
                            DownloadError(this@ZWebView)
                        ))
            }

        }
        setDownloadListener(downloadListener)
        loadUrl(url , webViewClient.headers)
    }
}
