/*
 * Drives page loading for ZWebView. It toggles the view's loader, cancels loads on SSL errors,
 * sends some resource requests through ZWebView.buildResponse, and decides which navigations stay
 * in the view. Interception depends on the brand and, for other brands, on whether the cached site
 * data marks the event private. headers, supplied by ZWebView.setPageUrl, is attached to every
 * in-view navigation.
 */
package com.zoho.backstage.view

import android.annotation.TargetApi
import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import unnamed.AppConfig
import unnamed.ErrorReporter
import unnamed.SiteCache
import unnamed.SiteUrls
import unnamed.hide
import unnamed.show
import java.util.HashMap
import java.util.regex.Pattern

class ZWebViewClient(val headers: HashMap<String, String>, val webView : ZWebView) : WebViewClient(){

    override fun onPageFinished(view: WebView?, url: String?) {
        // apply runs on webView, so loader refers to the view's field, while super still refers to
        // this client's base class.
        webView.apply {
            super.onPageFinished(view, url)
            loader?.hide()
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        webView.apply {
            super.onPageStarted(view, url, favicon)
            loader?.show()
        }
    }
    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler,error: SslError) {
        // Cancelling drops the load on any certificate error instead of proceeding.
        handler.cancel();
    }
    @Suppress("DEPRECATION")
    override fun shouldInterceptRequest(view: WebView? , url : String?):WebResourceResponse? {
        val config = AppConfig
        if (config.brand() == "zoho") {
            val urls = SiteUrls
            // This older callback matches by prefix, so any resource under the home URL is
            // refetched with app headers. The API 21 overload below matches the home URL only
            // exactly or with a fragment.
            if (url != null && url.startsWith(urls.homeUrl())) {
                return ZWebView.buildResponse(webView , url)
            }
            else if (url != null &&url.split("#")[0] == urls.homeUrl()) {
                return ZWebView.buildResponse(webView , url)
            }
        }

        if (config.brand() != "zoho") {
            val siteCacheData = SiteCache.instance().siteCacheData
            // Null cache data or a null flag counts as not private, so nothing is intercepted.
            val isPrivate = siteCacheData?.data?.isPrivateEvent == true
            if (isPrivate) {
                val urls = SiteUrls
                if (url != null && (url.startsWith(urls.homeUrl()) ||
                    url.startsWith(urls.urlFor(""))) ) {
                    return ZWebView.buildResponse(webView , url)
                }
            }
        }

        return super.shouldInterceptRequest(view, url)
    }

    @Suppress("DEPRECATION")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        val context =view.context
        val urls =SiteUrls
        when {
            // Example: homeUrl followed by #agenda splits back to homeUrl, so it loads in the
            // view.
            url == urls.homeUrl() || url.split("#")[0] == urls.homeUrl() ->{
                view.loadUrl(url, headers)
            }
            url == urls.portalUrl() -> {
                ErrorReporter.openUrl(context,url)
            }
            else -> {
                when {
                    // A URL containing zoom anywhere, including in its query, is opened outside
                    // the view.
                    url.contains("zoom") -> {
                        ErrorReporter.openUrl(context,url)
                    }
                    url == urls.portalUrl() -> {
                        view.loadUrl(url, headers)
                    }
                    else -> {
                        // Only checkout pages stay in this view (the URL must start with the checkout
                        // path); other links are opened outside it
                        val matcher =
                            Pattern.compile("https://backstage.example/portals/[0-9]+/checkout").matcher(
                                url
                            )
                        // lookingAt anchors only at the start, so a URL with portal number 12 and
                        // a query after checkout still matches and stays in the view.
                        if (!matcher.lookingAt()) {
                            ErrorReporter.openUrl(context,url)
                        }
                        else {
                            view.loadUrl(url, headers)
                        }
                    }
                }
            }
        }
        return true
    }

    @TargetApi(21)
    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest): WebResourceResponse? {
        val url = request.url.toString()
        val config = AppConfig
        if (config.brand() == "zoho") {
            val urls = SiteUrls
            if (url == urls.homeUrl()) {
                return ZWebView.buildResponse(webView , url)
            }
            else if (url.split("#")[0] == urls.homeUrl()) {
                return ZWebView.buildResponse(webView, url)
            }
        }
        if (config.brand() != "zoho") {
            val siteCacheData = SiteCache.instance().siteCacheData
            val isPrivate = siteCacheData?.data?.isPrivateEvent == true
            if(isPrivate) {
                val urls = SiteUrls
                // Only these two exact URLs go through buildResponse here; every other request
                // falls back to default loading.
                if (url == urls.homeUrl() || url == urls.urlFor("")) {
                    return ZWebView.buildResponse(webView , url)
                }
            }
        }
        return super.shouldInterceptRequest(view, request)
    }
}
