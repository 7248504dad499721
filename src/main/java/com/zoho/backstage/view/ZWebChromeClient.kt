package com.zoho.backstage.view

import android.annotation.TargetApi
import android.net.Uri
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import unnamed.GenerateUrls

class ZWebChromeClient : WebChromeClient(){

    // Only the event site's own origin (scheme and host) is granted; other pages and frames are denied.
    @TargetApi(21)
    override fun onPermissionRequest(request: PermissionRequest?) {
        val site = Uri.parse(GenerateUrls.getSiteUrl())
        val origin = request!!.origin
        if (site.host != null && origin?.scheme.equals(site.scheme, true) && origin?.host.equals(site.host, true)) {
            request.grant(request.resources)
        } else {
            request.deny()
        }
    }
}
