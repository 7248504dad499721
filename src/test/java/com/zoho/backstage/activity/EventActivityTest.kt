/*
 * Robolectric tests of the event screen, which shows the event's site in a web view inside a
 * drawer. They run against a PlatformServer started once for the class on a free port. setUp
 * points ApiConfig at that server, resets deep links, the chat socket and the snackbar queue, and
 * sets EventData as the portal screen would. Helpers open the screen, wait for its data and reach
 * the two JavaScript interfaces registered on the web view, so tests can call them as the site's
 * pages would.
 */
package com.zoho.backstage.activity

import android.Manifest
import android.app.ActivityManager
import android.app.Activity.RESULT_OK
import android.app.DownloadManager
import android.content.ComponentName
import android.graphics.Bitmap
import android.graphics.Canvas
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.Uri
import android.net.http.SslCertificate
import android.net.http.SslError
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.webkit.CookieManager
import android.webkit.PermissionRequest
import android.webkit.SslErrorHandler
import android.webkit.WebSettings
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import com.apcon2022.R
import com.zoho.backstage.announcements.AnnouncementActivity
import com.zoho.backstage.login.LoginActivity
import com.zoho.backstage.model.EventData
import com.zoho.backstage.room.BackstageDatabase
import com.zoho.backstage.room.entities.userDeails.UserDetailsEntity
import java.io.File
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.PlatformServer
import standin.chat.ChatSocketServer
import unnamed.AndroidBridge
import unnamed.ApiConfig
import unnamed.AppConfig
import unnamed.ChatSocketClient
import unnamed.Constants
import unnamed.DeepLink
import unnamed.JsCommunicator
import unnamed.ProfileViewModel
import unnamed.SiteDataHolder
import unnamed.SiteUrls
import unnamed.SocketReconnectListener
import unnamed.UserPreferences
import unnamed.newSnackbarQueue

@RunWith(RobolectricTestRunner::class)
class EventActivityTest {
    companion object {
        /**
         * Started on port 0, so the system picks a free port. Every host and URL in these tests is
         * built from server.port().
         */
        lateinit var server: PlatformServer

        @BeforeClass
        @JvmStatic
        fun start() {
            server = PlatformServer.start(0)
        }

        @AfterClass
        @JvmStatic
        fun stop() = server.stop()
    }

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var controller: ActivityController<EventActivity>
    private val activity get() = controller.get()
    /**
     * The web view's shadow records loaded URLs, evaluated scripts, headers, and the registered
     * JavaScript interfaces and clients.
     */
    private val web get() = shadowOf(activity.baseBinding.webView)
    /**
     * The interface registered under the name "Android". Calling its methods does what the site's
     * script would.
     */
    private val site get() = web.getJavascriptInterface("Android") as AndroidBridge
    private val pages get() = web.getJavascriptInterface("AndroidCommunicator") as JsCommunicator
    private val db get() = BackstageDatabase.getInstance()
    /**
     * The event site's URL: the server's host plus the event key that setUp gives EventData.
     */
    private val eventUrl get() = "https://localhost:${server.port()}/spring-summit"

    @Before
    fun setUp() {
        // Set again for each test, because a test may change the host, as the deep-link test does
        // to go offline.
        ApiConfig.scheme = "https"
        ApiConfig.host = "localhost:${server.port()}"
        DeepLink.url = null
        DeepLink.pageRoute = null
        // These objects are singletons, so disconnecting and clearing them keeps one test's socket
        // or link from reaching the next.
        ChatSocketClient.disconnect()
        newSnackbarQueue()
        // What the portal screen sets before it opens an event.
        EventData.Builder().setScheme("https").setHost(ApiConfig.host).setEventId("1001").setPortalId("5001").build("spring-summit")
    }

    /**
     * Signs in by writing a session id into the UserDetails preferences that UserPreferences
     * reads. commit writes synchronously, so the value is there before the next step.
     */
    private fun signIn(session: String = "site-session-7f3a") =
        app.getSharedPreferences("UserDetails", 0).edit().putString("session_id", session).commit()

    private fun open(event: String = "1001") {
        // The event and portal ids go as intent extras. setup drives the activity through create,
        // start, resume and visible.
        val intent = Intent(app, EventActivity::class.java).putExtra("state_event_id", event).putExtra("state_portal_id", "5001")
        controller = Robolectric.buildActivity(EventActivity::class.java, intent).setup()
    }

    /** Opened, its site data fetched, and the site loaded (it reports its cached login). */
    private fun ready() {
        open()
        // Four drawer rows mean the site data was fetched and its pages listed.
        await { drawerItems().size == 4 }
        // The site's report of its cached login leads the screen to pick its home page, which is
        // awaited next.
        site.checkCacheLogin()
        await { activity.homePageId != null }
    }

    /**
     * Polls for up to eight seconds. Each round runs 50 ms of main-looper time, returns as soon as
     * done holds, and otherwise sleeps 20 ms so background threads can progress. With the default
     * condition it returns after one round. It does not fail on timeout; the asserts that follow
     * do.
     */
    private fun await(done: () -> Boolean = { true }) {
        val end = System.currentTimeMillis() + 8000
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
    }

    /**
     * The list must be measured and laid out before it has child views, and each child is read as
     * a TextView.
     */
    private fun drawerItems() = activity.baseBinding.navigationView.drawerList.let { list ->
        list.measure(0, 0)
        list.layout(0, 0, 600, 1200)
        (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
    }

    private fun snackbar() = activity.findViewById<TextView>(R.id.snackbar_text)?.text?.toString()

    /**
     * The loader is the latest dialog shown; false when no dialog was shown.
     */
    private fun loaderShown() = ShadowDialog.getLatestDialog()?.isShowing == true

    private fun item(id: Int) = activity.optionsMenu!!.findItem(id)

    /**
     * Clicks the view and returns the simple class name of the activity it started; this fails
     * when nothing was started.
     */
    private fun opened(view: View) = view.performClick().let { shadowOf(activity).nextStartedActivity.component!!.className.substringAfterLast('.') }

    /**
     * With no active network, connectivity checks report offline.
     */
    private fun offline() = shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)

    @Test
    fun showsTheEventSiteInsideTheDrawer() {
        open()
        assertEquals(eventUrl, web.lastLoadedUrl)
        // The first load carries the isFromApp header set to "true".
        assertEquals("true", web.lastAdditionalHttpHeaders["isFromApp"])
        await { drawerItems().size == 4 }
        // The drawer lists the site's visible pages in order.
        assertEquals(listOf("Home", "Agenda", "Speakers", "My sessions"), drawerItems())
        // A later start with no event in memory restores its key and portal domain from what was stored.
        EventData.Builder().build()
        open()
        assertEquals(eventUrl, web.lastLoadedUrl)
        // The portal domain is restored as well; SiteUrls.portalUrl builds the portal's URL from
        // it.
        assertEquals("demo-conferences.example", Constants.portalDomain)
    }

    @Test
    fun signedInUserGetsTheChatSocketAfterItsAcsKey() {
        // A chat server on a free port, whose URL reaches the app through a system property before
        // the screen opens.
        val chat = ChatSocketServer(0)
        System.setProperty("chat.socket.url", chat.begin())
        signIn()
        open()
        await { ChatSocketClient.isConnected() }
        // The stored key shows the key fetch ran, and the socket connected after it.
        assertEquals("acs-91c2e8", UserPreferences.getAcsKey())
        assertTrue(ChatSocketClient.isConnected())
        // This chat server belongs to this test only, so it is shut down here.
        chat.shutdown()
    }

    @Test
    fun siteDataRebuildsTheScreen() {
        ready()
        val toolbar = activity.baseBinding.collapseToolbarLayout.toolbar
        assertEquals("Home", toolbar.title)
        // The toolbar takes the theme's primary colour from the site data, not the fallback in
        // ThemeColors.
        assertEquals(0xFF1B5E20.toInt(), (toolbar.background as ColorDrawable).color)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.navigation_view_tz_tv)!!.visibility)
        // The device's language (en) is picked among the site's languages.
        assertEquals("l1", UserPreferences.getLanguageId())
        // The loader is closed once the site has reported its login.
        assertFalse(loaderShown())
    }

    @Test
    fun signedInDataIsSyncedInTheBackground() {
        signIn()
        ready()
        // Sign-in data is synced in the background. The test waits until user details, tickets and
        // lookup entries are all stored.
        await { db.userDetailsDao().getUserDetails() != null && db.ticketDao().hasTickets("1001") && db.lookupDao().hasEntries() }
        // Now that the user's privileges are stored, the profile, the event's flags and the feature follow.
        site.onDataChanged()
        // Waits for the feature row and the event's flags, which are stored only after the data
        // change.
        await { db.featureDao().exists("60014685207") && db.eventFlagsDao().getEventFlags("1001") != null }
        assertEquals("Ada", db.userProfileDao().getEventProfile("5001", "1001").name)
        assertTrue(db.eventFlagsDao().getEventFlags("1001").allowGallery)
    }

    @Test
    fun signInAndOutApplyToTheOpenScreen() {
        ready()
        val rows = activity.baseBinding.navigationView
        assertEquals(View.GONE, rows.logoutLayout.visibility)
        signIn()
        // applyLoginState updates the open screen directly, as a sign-in made elsewhere would.
        EventActivity.applyLoginState(activity, true)
        assertEquals(View.VISIBLE, rows.logoutLayout.visibility)
        // Sign-in also sets the site session cookie for the event URL and passes a key to the
        // site's script.
        assertTrue(CookieManager.getInstance().getCookie(eventUrl).contains("X-ZE-SITE-SESSIONID=site-session-7f3a"))
        assertTrue(web.lastEvaluatedJavascript.startsWith("javascript: AppUtil.setAcsPrdCode("))
        EventActivity.applyLoginState(activity, false)
        assertEquals(View.GONE, rows.profileLayout.visibility)
        // Signing out hides the profile rows and closes the chat socket.
        assertFalse(ChatSocketClient.isConnected())
    }

    @Test
    fun reloadingAnotherPageGoesHomeFirst() {
        ready()
        // With false the argument is a page id that the site navigates to by script. With true it
        // is a URL loaded directly, as drawerPageOpensInTheSite shows.
        activity.onPageSelected("p2", false)
        await()
        // Reloading from another page keeps that page in previousPageId, sets sendPull, and first
        // navigates the site to the home page p1.
        activity.reloadCurrentPage()
        await()
        assertEquals("p2", activity.previousPageId)
        assertTrue(activity.sendPull)
        assertEquals("javascript: AppUtil.navigateToPage(\"p1\");", web.lastEvaluatedJavascript)
    }

    @Test
    fun bellFollowsSignInAndOpensAnnouncements() {
        signIn()
        ready()
        // The bell is the notification item's action view. It is read again each time, because a
        // refresh rebuilds the menu.
        fun bell() = item(R.id.notification_icon).actionView as TextView
        assertEquals("Alerts (0)", bell().text)
        // Still bound after the toolbar's refresh has rebuilt the menu.
        EventActivity.refreshToolbarMenu(activity)
        await()
        assertEquals("Alerts (0)", bell().text)
        bell().performClick()
        val announcements = shadowOf(activity).nextStartedActivity
        assertEquals(AnnouncementActivity::class.java.name, announcements.component!!.className)
        assertEquals("5001", announcements.getStringExtra("state_portal_id"))
        // Clearing the user preferences signs out, so after the next refresh the menu has no bell.
        app.getSharedPreferences("UserDetails", 0).edit().clear().commit()
        EventActivity.refreshToolbarMenu(activity)
        await()
        assertNull(activity.optionsMenu!!.findItem(R.id.notification_icon))
    }

    @Test
    fun drawerPageOpensInTheSite() {
        ready()
        // Selecting a page closes the open drawer, hides the floating button and publishes the
        // page id.
        activity.openDrawer()
        activity.onPageSelected("p3", false)
        await()
        assertEquals("javascript: AppUtil.navigateToPage(\"p3\");", web.lastEvaluatedJavascript)
        assertEquals("p3", activity.pageNamePublisher.value)
        assertEquals(View.GONE, activity.baseBinding.fabButton.visibility)
        assertFalse(activity.baseBinding.drawerLayout.isDrawerOpen(GravityCompat.START))
        activity.onPageSelected("$eventUrl/speakers/s1", true)
        // A URL selection is loaded into the web view as it is.
        assertEquals("$eventUrl/speakers/s1", web.lastLoadedUrl)
    }

    @Test
    fun siteAsksForPages() {
        ready()
        // The site reports the agenda page by name, and the screen shows its title and takes its
        // id, p2.
        pages.onPageChange("agenda")
        await()
        assertEquals("Agenda", activity.baseBinding.collapseToolbarLayout.toolbar.title)
        assertEquals("p2", activity.currentPageId)
        // Asking for the home page navigates the site to p1 by script.
        pages.openHomePage("home")
        await()
        assertEquals("javascript: AppUtil.navigateToPage(\"p1\");", web.lastEvaluatedJavascript)
        // A URL change reported by the site is loaded into the web view.
        pages.onPageUrlChanged("$eventUrl/agenda")
        await()
        assertEquals("$eventUrl/agenda", web.lastLoadedUrl)
    }

    @Test
    fun siteStateReachesTheScreen() {
        ready()
        site.onAlphaChange(true)
        site.toggleTimezoneVisibility(false)
        site.setCacheModeInWebView(true)
        site.onSessionActivated(true, "s1")
        await()
        // Each bridge call reached the screen: text input dims the button to 0.7, the time zone
        // row hides, the cache mode becomes LOAD_DEFAULT, and the session id is stored with the
        // loader shown.
        assertEquals(0.7f, activity.baseBinding.fabButton.alpha)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.navigation_view_tz_tv)!!.visibility)
        assertEquals(WebSettings.LOAD_DEFAULT, activity.baseBinding.webView.settings.cacheMode)
        assertEquals("s1", activity.sessionId)
        assertTrue(loaderShown())
        // A loading-finished report closes the loader.
        site.onLoadingChanged(false)
        assertFalse(loaderShown())
    }

    @Test
    fun sharesTheCurrentPageLink() {
        ready()
        fun shared(): String? {
            // Picks share, then reads the text from the chooser intent that wraps the share
            // intent.
            activity.onOptionsItemSelected(item(R.id.menu_item_share))
            return shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)
        }
        pages.onPageChange("speakers")
        await()
        // The shared text is the event's name and the page's URL. The my-sessions page shares the
        // agenda URL with its query.
        assertEquals("Spring Summit: $eventUrl/speakers", shared())
        pages.onPageChange("mysessions")
        await()
        assertEquals("Spring Summit: $eventUrl/agenda?day=all&view=mySessions", shared())
    }

    @Test
    fun picturesAreUploadedToTheGallery() {
        signIn()
        ready()
        // The storage grant lets the picker start. It is denied again at the end, since the grant
        // would otherwise stay on the shadow application.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        activity.onOptionsItemSelected(item(R.id.menu_upload))
        await()
        val picker = shadowOf(activity).nextStartedActivityForResult
        // The picker is started for result with request code 12.
        assertEquals(12, picker.requestCode)
        // A 4096-byte file named as a JPEG is handed back as the picker's result.
        val photo = File(app.cacheDir, "stage.jpg").apply { writeBytes(ByteArray(4096)) }
        shadowOf(activity).receiveResult(picker.intent, RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        assertTrue(loaderShown())
        await { !loaderShown() }
        // The upload shows the loader, and on success closes it without a snackbar.
        assertNull(snackbar())
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    @Test
    fun uploadFailuresAreShown() {
        signIn()
        ready()
        fun upload(name: String, size: Int) = activity.uploadFiles(listOf(Uri.fromFile(File(app.cacheDir, name).apply { writeBytes(ByteArray(size)) })))
        // 11 shl 20 is 11 × 1,048,576 = 11,534,336 bytes, above the 10 MB limit.
        upload("poster.png", 11 shl 20)
        await { snackbar() != null }
        assertEquals("Files must be smaller than 10MB", snackbar())
        // A small text file passes the size check but is not an image.
        upload("notes.txt", 100)
        // Waits until the message has changed from the size error.
        await { snackbar() != "Files must be smaller than 10MB" }
        assertEquals("Only images up to 10MB can be added to the gallery", snackbar())
        // With a session the server does not accept, the upload leads to the sign-in screen.
        signIn("expired")
        upload("stage.jpg", 100)
        await { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        offline()
        // Offline, picking images shows the no-connection snackbar.
        activity.pickImages(activity.baseBinding)
        await { snackbar() == "No internet connection" }
        assertEquals("No internet connection", snackbar())
    }

    @Test
    fun onAirJoinNeedsATicket() {
        ready()
        site.onOnAirSessionJoined("""{"id":"s1"}""")
        // Before sign-in there are no tickets, so the join only shows a toast.
        assertEquals(app.getString(R.string.no_tickets), ShadowToast.getTextOfLatestToast())
        signIn()
        // After sign-in, a data change fetches the tickets. The next join then starts
        // SessionJoinActivity with the raw JSON in a bundle.
        site.onDataChanged()
        await { db.ticketDao().hasTickets("1001") }
        site.onOnAirSessionJoined("""{"id":"s1"}""")
        val join = shadowOf(activity).nextStartedActivityForResult
        assertEquals(SessionJoinActivity::class.java.name, join.intent.component!!.className)
        assertEquals("""{"id":"s1"}""", join.intent.getBundleExtra("session")!!.getString("session"))
        shadowOf(activity).receiveResult(join.intent, RESULT_OK, null)
        // The join's result installs a SocketReconnectListener on the chat client.
        assertTrue(ChatSocketClient.reconnectListener is SocketReconnectListener)
    }

    @Test
    fun requiredLoginLeadsToSignIn() {
        ready()
        val manager = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // The running-task list is set so that the event screen is on top when the site asks for
        // login.
        shadowOf(manager).setTasks(listOf(ActivityManager.RunningTaskInfo().apply { topActivity = ComponentName(app, EventActivity::class.java) }))
        site.onLoginRequired()
        await { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun chosenTimezoneReachesTheSite() {
        ready()
        app.getSharedPreferences("Preferences", 0).edit().putString("timezone", "Asia/Kolkata").commit()
        val drawer = activity.baseBinding.navigationView.drawerList.adapter
        // The result arrives with request code 13. The zone saved in preferences is sent to the
        // site, and the drawer gets a new adapter.
        shadowOf(activity).callOnActivityResult(13, RESULT_OK, null)
        assertEquals("javascript: AppUtil.changeTimezone(\"Asia/Kolkata\");", web.lastEvaluatedJavascript)
        assertTrue(drawer !== activity.baseBinding.navigationView.drawerList.adapter)
    }

    @Test
    fun languagePickedInTheDrawerReachesTheSite() {
        ready()
        activity.findViewById<View>(R.id.navigation_view_language_tv)!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        await()
        // Item 1 of the language dialog is the site's language l2, and its code "fr" goes to the
        // site.
        assertEquals("l2", UserPreferences.getLanguageId())
        assertEquals("javascript: AppUtil.changeLanguage(\"fr\");", web.lastEvaluatedJavascript)
    }

    @Test
    fun drawerOpensAndBackLeavesTheEvent() {
        ready()
        val drawer = activity.baseBinding.drawerLayout
        // The drawer slides as frames are drawn.
        val screen = activity.window.decorView
        val frame = Canvas(Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888))
        // Forty rounds of idling and drawing let the drawer's slide animation finish.
        fun slide() = repeat(40) { await(); screen.draw(frame) }
        activity.onOptionsItemSelected(RoboMenuItem(android.R.id.home))
        slide()
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
        // The first back closes the open drawer without finishing; the second finishes the screen.
        activity.onBackPressed()
        slide()
        assertFalse(drawer.isDrawerOpen(GravityCompat.START) || activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun externalDeepLinkOpensOutside() {
        ready()
        // With no pending link, handleDeepLink returns false.
        assertFalse(activity.handleDeepLink())
        DeepLink.url = "https://elsewhere.example/talk"
        DeepLink.LOADING_STATUS_SUBJECT.onNext(DeepLink.LoadingStatus.LOADING)
        // A URL outside the site is handed to another app. The call returns true and resets the
        // status to LOADED.
        assertTrue(activity.handleDeepLink())
        assertEquals(Uri.parse("https://elsewhere.example/talk"), shadowOf(app).nextStartedActivity.data)
        assertEquals(DeepLink.LoadingStatus.LOADED, DeepLink.LOADING_STATUS_SUBJECT.value)
    }

    @Test
    fun deepLinkToAPageBeforeTheSiteIsCached() {
        // Set before opening, so the screen starts with a pending page link.
        DeepLink.pageRoute = "agenda"
        open()
        await { drawerItems().size == 4 }
        // Offline from here, so that no refresh caches the template again before the link is handled.
        ApiConfig.host = "localhost:1"
        // With the cached template deleted, the link is handled without cached pages, and the
        // status must still end LOADED.
        db.openHelper.writableDatabase.execSQL("DELETE FROM SiteTemplate")
        site.checkCacheLogin()
        await { activity.homePageId != null }
        assertEquals(DeepLink.LoadingStatus.LOADED, DeepLink.LOADING_STATUS_SUBJECT.value)
    }

    @Test
    fun startsAnotherScreenForTheEvent() {
        ready()
        activity.navigateToItemAdapter(LoginActivity::class.java, null, Bundle().apply { putString("from", "agenda") }, 7, false)
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(7, started.requestCode)
        // The request code and the bundle's extras reach the started intent, along with the event
        // id.
        assertEquals("1001" to "agenda", started.intent.getStringExtra("state_event_id") to started.intent.getStringExtra("from"))
    }

    @Test
    fun webPermissionsOnlyForTheSite() {
        open()
        fun ask(origin: String): Boolean? {
            var granted: Boolean? = null
            // The chrome client grants a request from the event site's origin and denies one from
            // another origin.
            web.webChromeClient.onPermissionRequest(object : PermissionRequest() {
                override fun getOrigin() = Uri.parse(origin)
                override fun getResources() = arrayOf(RESOURCE_VIDEO_CAPTURE)
                override fun grant(resources: Array<String>) { granted = true }
                override fun deny() { granted = false }
            })
            return granted
        }
        assertEquals(true, ask("https://localhost:${server.port()}"))
        assertEquals(false, ask("https://elsewhere.example"))
    }

    @Test
    fun chatChannelFromTheSiteOpensTheChat() {
        ready()
        site.onChatChannelUpdated("""{"id":"c1","title":"Keynote","data":{"wmsChatId":"c1","eventId":"1001","portalId":"5001","isPrivate":false}}""")
        await()
        assertEquals(ChatActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // A channel pushed by the site opens the chat screen and sets the channel id.
        assertEquals("c1", AppConfig.channelId)
    }

    @Test
    fun drawerHeaderReloadsTheProfileAndOpensItsScreens() {
        signIn()
        ready()
        val drawer = activity.baseBinding.navigationView
        val header = drawer.profileHeader
        // With no profile stored for the signed-in user, the header offers to reload it.
        await { drawer.profileViewModel?.userProfile?.get() != null }
        // The profile rows are deleted and a new view model is set, so the header offers Reload
        // and hides settings.
        db.openHelper.writableDatabase.execSQL("DELETE FROM UserProfile")
        drawer.profileViewModel = ProfileViewModel(activity, activity.languageSelector)
        await()
        assertEquals("Reload" to View.GONE, header.joinButton.text.toString() to header.settingsButton.visibility)
        header.joinButton.performClick()
        // Reload fetches the profile from the server, and the header then shows the name and the
        // tickets button.
        await { header.titleView.text.toString() == "Ada Lovelace" }
        assertEquals(View.GONE to View.VISIBLE, header.joinButton.visibility to header.ticketsButton.visibility)
        // The title and the image open account settings; the tickets button opens
        // MyTicketsActivity.
        assertEquals(listOf("AccountSettings", "AccountSettings", "MyTicketsActivity"), listOf(header.titleView, header.profileImage, header.ticketsButton).map(::opened))
        offline()
        header.joinButton.performClick()
        // Offline, Reload shows the no-connection toast.
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun signedOutDrawerHeaderOffersSignIn() {
        ready()
        val header = activity.baseBinding.navigationView.profileHeader
        assertEquals("Sign in", header.titleView.text.toString())
        // Signed out, the avatar opens sign-in and the image opens app settings.
        assertEquals(listOf("LoginActivity", "AppSettingsActivity"), listOf(header.avatarView, header.profileImage).map(::opened))
    }

    @Test
    fun signInFromTheDrawerAndOut() {
        val chat = ChatSocketServer(0)
        System.setProperty("chat.socket.url", chat.begin())
        ready()
        val drawer = activity.baseBinding.navigationView
        drawer.profileHeader.titleView.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, started.component!!.className)
        // The login screen is built from the intent the drawer started.
        val login = Robolectric.buildActivity(LoginActivity::class.java, started).setup().get()
        login.binding.emailField.setText("ada@example.com")
        login.binding.continueButton.performClick()
        await { login.binding.codeField.isShown }
        // The code is the last six characters of the server's last mail.
        login.binding.codeField.setText(server.lastMail().takeLast(6))
        login.binding.continueButton.performClick()
        await { login.isFinishing }
        // Pausing and resuming the screen applies the new sign-in.
        controller.pause().resume()
        await { ChatSocketClient.isConnected() }
        assertTrue(CookieManager.getInstance().getCookie(eventUrl).contains("X-ZE-SITE-SESSIONID=site-session-7f3a"))
        // The reloaded site reports its login, then its data; the drawer's header shows the fetched profile.
        site.checkCacheLogin()
        await { UserDetailsEntity.instance?.hasPrivileges() == true }
        site.onDataChanged()
        await { drawer.profileHeader.titleView.text.toString() == "Ada Lovelace" }
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, "Ada Lovelace"), listOf(drawer.profileLayout.visibility, drawer.logoutLayout.visibility, drawer.profileHeader.titleView.text.toString()))
        // Signing out ends the platform session.
        val user = server.data().getAsJsonObject("user")
        drawer.logoutLayout.performClick()
        await { user["sessionId"].asString != "site-session-7f3a" }
        assertTrue(user["sessionId"].asString != "site-session-7f3a" && UserPreferences.getSessionId().isEmpty())
        user.addProperty("sessionId", "site-session-7f3a")
        chat.shutdown()
    }

    @Test
    fun wrongCodeKeepsTheSignInScreen() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.binding.emailField.setText("ada@example.com")
        login.binding.continueButton.performClick()
        await { login.binding.codeField.isShown }
        // A code of 0 is rejected, so the screen stays, shows a snackbar and stores no session.
        login.binding.codeField.setText("0")
        login.binding.continueButton.performClick()
        await { login.findViewById<TextView>(R.id.snackbar_text) != null }
        assertEquals("wrong code", login.findViewById<TextView>(R.id.snackbar_text)!!.text.toString())
        assertFalse(login.isFinishing || UserPreferences.getSessionId().isNotEmpty())
    }

    @Test
    fun linksOpenInTheSiteOrOutside() {
        open()
        val view = activity.baseBinding.webView
        fun tap(url: String): String {
            web.webViewClient.shouldOverrideUrlLoading(view, url)
            // Classifies a link as "outside" when another activity was started with it, and "here"
            // when the web view loaded it.
            return if (shadowOf(app).nextStartedActivity?.data == Uri.parse(url)) "outside" else if (web.lastLoadedUrl == url) "here" else "nowhere"
        }
        val links = listOf("$eventUrl#agenda", SiteUrls.portalUrl(), "https://backstage.example/portals/5001/checkout", "https://zoom.example/j/1", "https://elsewhere.example/",
            "https://elsewhere.example/?next=https://backstage.example/portals/5001/checkout")
        // The event site's link and the portal checkout stay in the web view. The portal home,
        // other hosts, and a link that only names the checkout in its query open outside.
        assertEquals(listOf("here", "outside", "here", "outside", "outside", "outside"), links.map(::tap))
        web.webViewClient.onPageStarted(view, eventUrl, null)
        // Page start shows the progress bar, and page finish hides it.
        assertEquals(View.VISIBLE, activity.baseBinding.baseProgressBar.visibility)
        web.webViewClient.onPageFinished(view, eventUrl)
        assertEquals(View.GONE, activity.baseBinding.baseProgressBar.visibility)
        var cancelled = false
        web.webViewClient.onReceivedSslError(view, object : SslErrorHandler() {
            override fun cancel() { cancelled = true }
        }, SslError(SslError.SSL_UNTRUSTED, SslCertificate("site", "nobody", "", ""), eventUrl))
        // An untrusted certificate cancels the load.
        assertTrue(cancelled)
    }

    @Test
    fun privateEventPagesComeThroughTheAppsClient() {
        // Event 1002 is private in the server's data, and its pages come through the app's own
        // client.
        EventData.Builder().setScheme("https").setHost(ApiConfig.host).setEventId("1002").setPortalId("5001").build("autumn-expo")
        signIn()
        open("1002")
        await { SiteDataHolder.eventDetails.data.isPrivateEvent }
        val page = web.webViewClient.shouldInterceptRequest(activity.baseBinding.webView, SiteUrls.homeUrl())!!
        // The home page request is answered with the server's body. Other hosts get null, so the
        // web view loads them itself.
        assertTrue(String(page.data.readBytes()).contains("no such call"))
        assertNull(web.webViewClient.shouldInterceptRequest(activity.baseBinding.webView, "https://elsewhere.example/"))
    }

    @Test
    fun pageDownloadsGoToDownloadsWithTheSession() {
        signIn()
        open()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        web.downloadListener.onDownloadStart("$eventUrl/files/agenda.pdf", "", "", "application/pdf", 10)
        val downloads = shadowOf(app.getSystemService(DownloadManager::class.java))
        // The granted permission reaches DownloadAction, which enqueues exactly one request.
        await { downloads.requestCount == 1 }
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val request = shadowOf(downloads.getRequest(0))
        assertEquals("application/pdf" to "agenda.pdf", request.mimeType to request.destination.lastPathSegment)
        // The request keeps the MIME type, saves under the name from the URL, and carries the
        // session header.
        assertTrue(android.util.Pair("X-ZE-SITE-SESSIONID", "site-session-7f3a") in request.requestHeaders)
    }

    @Test
    fun currentPageSurvivesRecreation() {
        ready()
        activity.onPageSelected("p3", false)
        await()
        controller.recreate()
        // Recreation keeps the page id in the intent as current_page_id.
        assertEquals("p3", activity.intent.getStringExtra("current_page_id"))
    }

    @Test
    fun connectivityIsWatchedWhileVisible() {
        open()
        val watch = activity.disposable!!
        assertFalse(watch.isDisposed)
        controller.pause().stop()
        // The connectivity subscription is live while the screen is visible and disposed once it
        // stops.
        assertTrue(watch.isDisposed)
    }
}
