/*
 * Shows the event's handout documents and downloads one when it is tapped. On creation it styles
 * the status bar, copies OnAirRepository.documents into documentsById and posts HandoutRunnable to
 * the UI thread. A document tap first runs a storage-write permission request as an RxJava Single
 * subscribed on the io scheduler, and both the success and the error handler receive the tapped
 * document. downloadDocument builds the document's URL and hands the file to the system
 * DownloadManager.
 */
package com.zoho.backstage.activity

import android.Manifest
import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.view.Window
import android.view.WindowManager

import androidx.core.content.ContextCompat

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import com.apcon2022.R
import com.zoho.backstage.model.onAir.Documents

import java.util.HashMap

import unnamed.ActivityInterface
import unnamed.AppConfig
import unnamed.AppConstants
import unnamed.BackClickListener
import unnamed.DisposableBinder
import unnamed.DocumentAdapter
import unnamed.EmptyStateModel
import unnamed.HandoutBinding
import unnamed.HandoutRunnable
import unnamed.OnAirRepository
import unnamed.PermissionGrantedHandler
import unnamed.PermissionRequest
import unnamed.ResultHandler
import unnamed.ViewUtils

/**
 * Receives document taps from the adapter through DocumentAdapter.Listener.
 */
class HandoutActivity : ActivityInterface(), DocumentAdapter.Listener {
    val binding by lazy {
        HandoutBinding.inflate(layoutInflater).apply {
            emptyState.model = EmptyStateModel(ViewUtils.getDrawable(this@HandoutActivity, R.drawable.ic_handouts_stroke))
        }
    }
    val rootView by lazy { binding.getRoot() }
    /**
     * Filled once in initialize by copying the entries of OnAirRepository.documents. Later
     * repository changes are not reflected.
     */
    val documentsById = HashMap<String, Documents>()

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun createRootView() = rootView

    /**
     * documentsById is filled before HandoutRunnable is posted, so the runnable finds the map
     * already holding the repository's entries.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        val window: Window = this.window
        val view = window.decorView
        window.statusBarColor = ContextCompat.getColor(this, R.color.port_gore)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        view.systemUiVisibility = view.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        documentsById.putAll(OnAirRepository.documents)
        runOnUiThread(HandoutRunnable(this))
        binding.backButton.setOnClickListener(BackClickListener(this))
    }

    override fun onDocumentClick(document: Documents) {
        val checker = PermissionRequest(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, true)
        // Single.create runs the checker on the io scheduler, and no observeOn is applied here.
        // The subscription is added to lifecycleDisposable.
        DisposableBinder.add(lifecycleDisposable,
                Single.create(checker).subscribeOn(Schedulers.io())
                        .subscribe(PermissionGrantedHandler(this, document), ResultHandler(this, document)))
    }

    fun downloadDocument(document: Documents) {
        // For a non-WDrive document with kind PRESENTATION_KIND the URL is base +
        // "backstage/public/portals/<portalId>/presentationResources/<id>?eventId=<eventId>"; kind
        // 0 uses eventResources/images/, and every other kind uses eventResources/videos/. The
        // base is joined with no separator, so it must end in a slash. WDrive documents use linkId
        // rather than id.
        val fullUrl =
                if (!document.fromWDrive) {
                    val server = AppConfig.instance.getBaseUrl()
                    var url = "${server}backstage/public/portals/${getPortalId()}"
                    val fileKind = document.getFileKind()
                    if (fileKind == AppConstants.PRESENTATION_KIND) {
                        url = "$url/presentationResources/"
                    } else {
                        if (fileKind == 0) {
                            url = "$url/eventResources/images/"
                        } else {
                            url = "$url/eventResources/videos/"
                        }
                    }
                    url + "${document.id}?eventId=${getEventId()}"
                } else {
                    val wUrl = AppConstants.WDRIVE_URL
                    "${wUrl}api/v1/download/${document.linkId}"
                }
        val uri = Uri.parse(fullUrl)
        val dm = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val request = DownloadManager.Request(uri)
        val siteSessionId = AppConfig.siteSessionId()
        // Sends the site session id as a header on the download request itself.
        request.addRequestHeader("X-ZE-SITE-SESSIONID", siteSessionId)
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
        request.setTitle("${getString(R.string.handout)} ${document.name} ${getString(R.string.download)}")
        request.allowScanningByMediaScanner()
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        request.setVisibleInDownloadsUi(true)
        // Saves into the public Downloads directory with document.name as the file name, the same
        // name used in the notification title.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, document.name)
        request.setMimeType("*/*")
        // enqueue returns at once, and the system service then runs the download and shows the
        // completion notification.
        dm.enqueue(request)
    }
}
