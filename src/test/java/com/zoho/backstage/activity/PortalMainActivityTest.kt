/*
 * Drives the portal's launcher activity under Robolectric against a local HTTPS PlatformServer,
 * checking how events load, fill the status tabs, get searched and opened, and how failures are
 * reported. Before each test the server starts on a free port and ApiConfig is pointed at it, so
 * every request the activity makes lands there; after each test the server stops. Helpers launch
 * the activity from the manifest's launch intent, then use settle to poll the main looper until a
 * view condition holds, because loads finish on other threads. The portal event metadata DAO is
 * read back to check what a load stored.
 */
package com.zoho.backstage.activity

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.zoho.backstage.model.EventData
import com.zoho.backstage.room.BackstageDatabase
import com.zoho.backstage.room.entities.portalEventMeta.PortalEventMetaEntity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import standin.PlatformServer
import unnamed.ApiConfig
import unnamed.EventListingAdapter
import unnamed.GenerateUrls
import unnamed.SiteDataHolder

@RunWith(RobolectricTestRunner::class)
class PortalMainActivityTest {
    /**
     * Assigned in start; lateinit so stop can tell whether start got far enough to assign it.
     */
    private lateinit var server: PlatformServer
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use asks the database singleton for the DAO again.
     */
    private val dao get() = BackstageDatabase.getInstance().portalEventMetaDao()

    @Before
    fun start() {
        // Port 0 lets the server take any free port; port() reports the one bound, which is what
        // goes into the host.
        server = PlatformServer.start(0)
        ApiConfig.scheme = "https"
        ApiConfig.host = "localhost:${server.port()}"
        EventData.Builder().build()
    }

    @After
    fun stop() {
        // Without this check, reading an unassigned lateinit server would throw and hide the
        // test's real failure.
        if (::server.isInitialized) server.stop()
    }

    /** The launcher as Android starts it, from the manifest's MAIN/LAUNCHER entry. */
    private fun launch(extras: Intent.() -> Unit = {}): PortalMainActivity {
        // Resolving the manifest's launch intent, instead of naming the class, also checks that
        // the launcher is PortalMainActivity: the cast below fails otherwise. Extras are applied
        // to this intent before launch.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.apply(extras)
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        // setup() runs create, start, resume and makes the activity visible before returning it.
        return Robolectric.buildActivity(type, intent).setup().get() as PortalMainActivity
    }

    /** Launches while the server holds its answer, as over a network slower than the first layout. */
    private fun launchSlowly(extras: Intent.() -> Unit = {}, whileLoading: (PortalMainActivity) -> Unit = {}) = synchronized(server.data()) {
        launch(extras).also {
            // 100 ms of looper time lets the first layout and posted work run before the callback
            // inspects the screen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            whileLoading(it)
        }
    }

    /**
     * Alternates looper time with real sleep: looper time runs posted main-thread work, and the
     * sleep gives background threads real time. 400 rounds of 20 ms gives about 8 s of sleep
     * before "not settled" is thrown.
     */
    private fun settle(done: () -> Boolean) {
        for (i in 0 until 400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("not settled")
    }

    /**
     * The content root turning visible is taken as the sign that the load has decided.
     */
    private fun loaded(activity: PortalMainActivity) = settle { activity.getBinding().contentRoot.visibility == View.VISIBLE }

    /** Until the tabs are built and the first two pages are in place. */
    private fun listed(activity: PortalMainActivity, count: Int = 3) = settle { tabs(activity).size == count && page(activity, 1) != null }

    private fun tabs(activity: PortalMainActivity) = activity.getBinding().tabLayout.run { (0 until tabCount).map { getTabAt(it)!!.text.toString() } }

    /**
     * Pages are tagged with their index; this is null while that page is not attached yet, which
     * listed and the tests poll on.
     */
    private fun page(activity: PortalMainActivity, index: Int) = activity.getBinding().viewPager.findViewWithTag<RecyclerView>(index)

    private fun names(activity: PortalMainActivity, index: Int) = (page(activity, index).adapter as EventListingAdapter).events.map { it.name }

    private fun offline() = shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)

    /**
     * Status picks the tab: offlineShowsStoredEventsOrClosesWhenThereAreNone stores status 0 and 2
     * and gets the tabs "Live (1)" and "Completed (1)".
     */
    private fun cached(id: String, status: Int) = PortalEventMetaEntity(id, "Cached $id", "https://localhost/$id", status)

    @Test
    fun listsTheServersEventsInTabsByStatus() {
        val activity = launch()
        listed(activity)
        // The server has one event per status, so each tab label counts 1, and all three events
        // are stored.
        assertEquals(listOf("Live (1)", "Upcoming (1)", "Completed (1)"), tabs(activity))
        assertEquals(listOf("Spring Summit"), names(activity, 0))
        assertEquals(3, dao.getCount())
    }

    @Test
    fun tabBarRelabelsOrRebuildsAndFitsItsTallestTab() {
        val tabs = launch().getBinding().tabLayout
        // Three labels and then two: the bar must end with exactly those two tabs, with the first
        // selected.
        tabs.tabText = listOf("A", "B", "C")
        tabs.tabText = listOf("A", "B")
        assertEquals(listOf("A", "B") to 0, (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text } to tabs.selectedTabPosition)
        // Same count as before: only the labels change.
        tabs.tabText = listOf("X", "Y")
        assertEquals("Y", tabs.getTabAt(1)!!.text)
        // The bar is measured 720 wide exactly and at most 900 tall; its height must equal its
        // tallest tab plus its own padding.
        tabs.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.AT_MOST))
        // The tab views live in the bar's first child, the tab strip.
        val strip = tabs.getChildAt(0) as ViewGroup
        val tallest = (0 until strip.childCount).maxOf { strip.getChildAt(it).run { measuredHeight + paddingTop + paddingBottom } }
        assertEquals(tallest + tabs.paddingTop + tabs.paddingBottom, tabs.measuredHeight)
    }

    @Test
    fun showsLoadingUntilTheLoadDecides() {
        val activity = launchSlowly {
            // showContent is called while the answer is still pending; the assertion requires
            // progress to stay visible and content to stay gone.
            it.showContent()
            assertEquals(View.VISIBLE to View.GONE, it.getBinding().progressBar.visibility to it.getBinding().contentRoot.visibility)
        }
        loaded(activity)
        assertEquals(View.GONE, activity.getBinding().progressBar.visibility)
    }

    @Test
    fun offlineShowsStoredEventsOrClosesWhenThereAreNone() {
        offline()
        // With nothing stored and no network, the launch shows the toast and finishes.
        val empty = launch()
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast())
        assertTrue(empty.isFinishing)
        dao.insertAll(listOf(cached("2001", 0), cached("2002", 2)))
        // With two stored rows and still offline, only their two statuses get tabs; page 1 is the
        // Completed tab.
        val activity = launch()
        listed(activity, 2)
        assertEquals(listOf("Live (1)", "Completed (1)"), tabs(activity))
        assertEquals(listOf("Cached 2002"), names(activity, 1))
    }

    @Test
    fun opensTheOnlyEventDirectly() {
        // Removing index 2 before index 1 keeps the second index pointing at the intended event,
        // leaving only the first.
        server.data().getAsJsonArray("events").run { remove(2); remove(1) }
        val activity = launch()
        // One event opens EventActivity directly, and the listing finishes itself.
        settle { activity.isFinishing }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("com.zoho.backstage.activity.EventActivity", started.component!!.className)
        assertEquals("1001" to "5001", started.getStringExtra("state_event_id") to started.getStringExtra("state_portal_id"))
        // Opening the event leaves the API host unchanged, and the event URL is taken from the
        // stored row.
        assertEquals("localhost:${server.port()}", ApiConfig.host)
        assertEquals(dao.getFirstEvent().eventUrl, GenerateUrls.getEventUrl())
    }

    @Test
    fun opensTheChosenEvent() {
        val activity = launch()
        listed(activity)
        // Page 2 is the Completed tab, holding the server's event 1003.
        activity.getBinding().viewPager.currentItem = 2
        settle { page(activity, 2)?.childCount == 1 }
        page(activity, 2).getChildAt(0).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("1003", started.getStringExtra("state_event_id"))
        assertEquals(dao.getAll().first { it.eventId == "1003" }.eventUrl, GenerateUrls.getEventUrl())
    }

    @Test
    fun searchFiltersByNameAndClosesBackToTheTab() {
        val activity = launch()
        listed(activity)
        val binding = activity.getBinding()
        // Tab 1 is chosen before searching so that closing the search can be checked to return to
        // it.
        binding.tabLayout.getTabAt(1)!!.select()
        binding.fabSearch.performClick()
        assertEquals(View.VISIBLE, binding.searchBox.visibility)
        binding.searchInput.setText("summit")
        // Searching adds an "ALL" tab first, so tab indices shift by one: page 1 is now Live.
        assertEquals(listOf("ALL (1)", "Live (1)", "Upcoming (0)", "Completed (0)"), tabs(activity))
        assertEquals(listOf("Spring Summit") to listOf("Spring Summit"), names(activity, 0) to names(activity, 1))
        // Pages first built while the search is open list its events too.
        binding.viewPager.currentItem = 3
        settle { page(activity, 3) != null }
        // With "summit" typed, the Upcoming and Completed pages are empty.
        assertEquals(listOf<String>() to listOf<String>(), names(activity, 2) to names(activity, 3))
        activity.onBackPressed()
        settle { binding.searchBox.visibility == View.INVISIBLE }
        // After the search closes, page 1 is Upcoming again and tab 1 is still selected.
        assertEquals(listOf("Autumn Expo"), names(activity, 1))
        assertEquals(1, binding.tabLayout.selectedTabPosition)
    }

    @Test
    fun reloadsWhenTheNetworkComesBackAfterAnOfflineFailure() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        // Saved so the same connection can be restored after going offline.
        val network = connectivity.activeNetworkInfo
        // Going offline and stopping the server while the load is held makes that load fail.
        val activity = launchSlowly(whileLoading = { offline(); server.stop() })
        settle { ShadowToast.getTextOfLatestToast() == "No internet connection" }
        // Reuses the setup to start a new server on a new port and point ApiConfig at it before
        // the reload.
        start()
        shadowOf(connectivity).setActiveNetworkInfo(network)
        // The connectivity broadcast is what triggers the reload; listed waits for all three tabs.
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        listed(activity)
    }

    @Test
    fun titlesTheListingWithThePortalsName() {
        // What the event screen stores when it fetches an event's site.
        SiteDataHolder.fetch("5001", "1001").blockingAwait()
        val toolbar = launch().getBinding().toolbar
        settle { toolbar.title == "Demo Conferences" }
    }

    @Test
    fun takesTheFirstVoiceSearchResult() {
        val activity = launch()
        // The results extra lists "winter forum" first.
        val results = Intent().putStringArrayListExtra("android.speech.extra.RESULTS", arrayListOf("winter forum", "winter"))
        shadowOf(activity).callOnActivityResult(1203, Activity.RESULT_OK, results)
        val input = activity.getBinding().searchInput
        // The first result is put in the box with the cursor at its end, 12 being the length of
        // "winter forum".
        assertEquals("winter forum" to 12, input.text.toString() to input.selectionEnd)
    }

    @Test
    fun opensSettings() {
        val activity = launch()
        val toolbar = activity.getBinding().toolbar
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is Button }.performClick()
        assertEquals(com.zoho.backstage.appSettings.AppSettingsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun returnsToTheLastOpenedEventsTab() {
        // Back from an event, the listing is stored: the load runs in listing mode, not single-event mode.
        dao.insertAll(listOf(cached("1001", 0), cached("1003", 2)))
        val activity = launchSlowly({ putExtra("Referrer", "event").putExtra("last_event_id", "1003") })
        // Completed is the third tab once the load lists the server's three statuses.
        settle { activity.getBinding().viewPager.currentItem == 2 }
        assertEquals(2, activity.getBinding().tabLayout.selectedTabPosition)
    }

    @Test
    fun reportsLoadErrorsByKind() {
        // A name under .invalid never resolves, so the load cannot reach any server.
        ApiConfig.host = "no-such-host.invalid"
        loaded(launch())
        assertEquals("Cannot connect to the server", ShadowToast.getTextOfLatestToast())

        ApiConfig.host = "localhost:${server.port()}"
        // An expired session stored under "UserDetails" gives the generic message, and nothing is
        // logged under ErrorLog.
        app.getSharedPreferences("UserDetails", 0).edit().putString("session_id", "expired").commit()
        loaded(launch())
        assertEquals("Something went wrong. Please try again.", ShadowToast.getTextOfLatestToast())
        assertTrue(ShadowLog.getLogsForTag("ErrorLog").isEmpty())

        // Clearing the preferences removes the expired session, so the next case is not reported
        // as the previous one.
        app.getSharedPreferences("UserDetails", 0).edit().clear().commit()
        dao.insertAll(listOf(cached("1099", 0)))
        // Event 1099 is stored locally but absent from the server; the load reports it gone and
        // deletes its stored row.
        EventData.Builder().setEventId("1099").setPortalId("5001").build()
        loaded(launch())
        assertEquals("This event no longer exists", ShadowToast.getTextOfLatestToast())
        assertFalse(dao.getAll().any { it.eventId == "1099" })
    }
}
