package com.zoho.backstage.view

import android.annotation.TargetApi
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient

class ZWebChromeClient : WebChromeClient(){

    @TargetApi(21)
    override fun onPermissionRequest(request: PermissionRequest?) {
        request!!.grant(request.resources)
    }
}
