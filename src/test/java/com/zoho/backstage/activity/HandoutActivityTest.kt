/*
 * Robolectric tests for the handouts screen, usually opened from the menu of a joined session
 * room, check the document list, the empty state, downloads and a refused storage permission. Each
 * test gets a fresh room from the rule, opens the screen, and reads rows through `names`. `names`
 * also lays out the list, so tests that tap a row call it first even when they ignore its result.
 * Downloads are checked by reading the requests the download service received after the tap.
 */
package com.zoho.backstage.activity

import android.Manifest
import android.app.DownloadManager
import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.apcon2022.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.PermissionFragment
import unnamed.StandInRoom
import unnamed.waitFor

@RunWith(RobolectricTestRunner::class)
class HandoutActivityTest {
    @get:Rule
    val room = StandInRoom()

    /** The session room's handouts, opened from its menu. */
    private fun open() = room.open(room.join("SESSIONS", "s1"), R.id.menu_handouts, HandoutActivity::class.java)

    /**
     * Measures the list and lays it out at 1080x1920 before each lookup, because
     * `findViewHolderForAdapterPosition` returns null for unlaid rows and the `!!` would then
     * throw; each row's item view is read as a plain TextView.
     */
    private fun names(list: RecyclerView) = (0 until list.adapter!!.itemCount).map { i ->
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        (list.findViewHolderForAdapterPosition(i)!!.itemView as android.widget.TextView).text.toString()
    }

    @Test
    fun listsTheRoomsDocuments() {
        val handouts = open()
        // The names must match in this exact order, so position 1 is "keynote-slides.pdf" in the
        // download test below.
        assertEquals(listOf("hall-map.png", "keynote-slides.pdf"), names(handouts.binding.handoutList))
        assertEquals(View.GONE, handouts.binding.emptyState.root.visibility)
    }

    @Test
    fun emptyStateWithoutDocuments() {
        // Launched straight from the rule's intent, without joining a room through a menu, and
        // this launch is expected to show the empty state.
        val handouts = Robolectric.buildActivity(HandoutActivity::class.java, StandInRoom.intent(HandoutActivity::class.java)).setup().get()
        val empty = handouts.binding.emptyState
        // Pairing visibility with message checks both in one assertion.
        assertEquals(View.VISIBLE to handouts.getString(R.string.handout_empty), empty.root.visibility to empty.message.text.toString())
        assertEquals(View.GONE, handouts.binding.handoutList.visibility)
    }

    @Test
    fun tappedDocumentIsDownloadedWithTheSession() {
        // Granting storage access up front lets the tap reach the download, while the refusal test
        // grants nothing and gets the permission fragment instead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val handouts = open()
        // Called only to lay out the rows so the next line finds a holder.
        names(handouts.binding.handoutList)
        handouts.binding.handoutList.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val manager = shadowOf(handouts.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        // The request may be enqueued after `performClick` returns, so the test polls until
        // exactly one request exists.
        waitFor { manager.requestCount == 1 }
        val request = shadowOf(manager.getRequest(0))
        // The URL combines the platform's port, portal 5001, resource id d1 and eventId 1001.
        assertEquals("https://localhost:${room.platform.port()}/backstage/public/portals/5001/presentationResources/d1?eventId=1001", request.uri.toString())
        // `single` fails if the session header is missing or sent twice.
        assertEquals(StandInRoom.SESSION, request.requestHeaders.single { it.first == "X-ZE-SITE-SESSIONID" }.second)
        assertEquals("Handout keynote-slides.pdf Download", request.title.toString())
        assertTrue(request.destination.path!!.endsWith("Download/keynote-slides.pdf"))
    }

    @Test
    fun refusedStorageOffersToAskAgain() {
        val handouts = open()
        names(handouts.binding.handoutList)
        handouts.binding.handoutList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        var asker: PermissionFragment? = null
        // The permission fragment is tagged with the permission name, and `also` captures it while
        // the predicate checks that it exists.
        waitFor { handouts.supportFragmentManager.findFragmentByTag(Manifest.permission.WRITE_EXTERNAL_STORAGE)?.also { asker = it as PermissionFragment } != null }
        asker!!.onRequestPermissionsResult(0, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), intArrayOf(PackageManager.PERMISSION_DENIED))
        // Runs the main looper's pending work so the snackbar posted after the denial is attached
        // before it is looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val bar = handouts.window.decorView.findViewById<android.widget.TextView>(com.google.android.material.R.id.snackbar_text)!!
        assertEquals(handouts.getString(R.string.permission_storage_disabled), bar.text.toString())
    }
}
