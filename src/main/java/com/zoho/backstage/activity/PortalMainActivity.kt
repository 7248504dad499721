/*
 * Lists the portal's events in tabs grouped by status and opens a search box over the list with a
 * circular reveal. loadEvents fetches through PortalRepository, keeps the list and passes it to
 * loadGroupedEvents, which maps it off the main thread into a status-keyed map. applyGroupedEvents
 * then rebuilds the tab labels only when they changed and hands an index-keyed copy to the view
 * model's pager adapter. When the device is online and at most one portal event is stored, a
 * single result opens the stored event directly instead of listing it. Load failures go through
 * LoadErrorHandler, which may set retryOnNetwork so the connectivity subscription reloads on
 * reconnect.
 */
package com.zoho.backstage.activity

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.apcon2022.R
import com.google.android.material.appbar.AppBarLayout
import com.zoho.backstage.appSettings.AppSettingsActivity
import com.zoho.backstage.model.EventData
import com.zoho.backstage.room.BackstageDatabase
import com.zoho.backstage.room.entities.portalEventMeta.PortalEventMetaEntity
import java.io.IOException
import java.lang.reflect.Method
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import javax.net.ssl.SSLHandshakeException
import kotlin.math.hypot
import com.google.android.material.tabs.TabLayout
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import unnamed.ActivityPortalMainBinding
import unnamed.Analytics
import unnamed.ApiConfig
import unnamed.ApiException
import unnamed.AppContext
import unnamed.AppPreferences
import unnamed.AppUtils
import unnamed.BackstageBaseActivity
import unnamed.ConnectivityMonitor
import unnamed.EmptyEventsSupplier
import unnamed.ErrorConsumers
import unnamed.EventDeletedException
import unnamed.EventListMapper
import unnamed.EventListingAdapter
import unnamed.EventListingHost
import unnamed.EventListingPageBinding
import unnamed.EventNavigation
import unnamed.GroupByStatusMapper
import unnamed.LoadEndHandler
import unnamed.LoadStartHandler
import unnamed.NoConnectivityException
import unnamed.PortalEventViewModel
import unnamed.PortalEventsLoader
import unnamed.PortalMainRunnable
import unnamed.PortalMetaObserver
import unnamed.PortalRepository
import unnamed.RevealAnimator
import unnamed.RxExtensions
import unnamed.TabLayoutStyling
import unnamed.ViewModelBinder
import unnamed.ViewUtils
import unnamed.tabMode

class PortalMainActivity : BackstageBaseActivity(), EventListingHost {
    /**
     * The first access, from whichever caller comes first, inflates the layout through
     * setContentView and binds a new PortalEventViewModel, so every later access shares that one
     * binding and view model.
     */
    private val portalBinding: ActivityPortalMainBinding by lazy {
        val binding = DataBindingUtil.setContentView<ActivityPortalMainBinding>(
            this@PortalMainActivity, R.layout.activity_portal_main
        )
        ViewModelBinder.bind(
            binding,
            PortalEventViewModel(this, this, PortalMainActivityActions(this))
        )
        binding
    }

    /**
     * The value is fixed at its first read, and hideSearch writes it back. If it were first read
     * after openSearchScreen had zeroed the flags, search would later restore 0.
     */
    private val savedScrollFlags: Int by lazy {
        (portalBinding.toolbar.layoutParams as AppBarLayout.LayoutParams).scrollFlags
    }

    /**
     * Built on the first animated openSearchScreen, so it uses the fab and search box sizes and
     * positions at that moment. hideSearch reuses the same reveal.
     */
    private val searchReveal by lazy {
        val centerX: Float
        val centerY: Float
        val binding = portalBinding

        // The reveal center is half the fab's size past its x/y, which are its left and top edges
        // in either layout direction.
        // For example, fab x 900 and width 56 gives a center x of 928 in LTR.
        centerX = if (binding.root.layoutDirection == View.LAYOUT_DIRECTION_LTR) {
            binding.fabSearch.x + binding.fabSearch.width / 2
        } else {
            binding.fabSearch.x + binding.fabSearch.width / 2
        }
        centerY = if (binding.root.layoutDirection == View.LAYOUT_DIRECTION_LTR) {
            binding.fabSearch.y + binding.fabSearch.height / 2
        } else {
            binding.fabSearch.y + binding.fabSearch.height / 2
        }
        // The end radius is the diagonal of the search box width and the fab height. For example,
        // a width of 1080 and a height of 56 give about 1081.5.
        val endRadius = hypot(
            binding.searchBox.width.toDouble(),
            binding.fabSearch.height.toDouble()
        ).toFloat()
        RevealAnimator(
            binding.searchBox,
            centerX,
            centerY,
            0.0f,
            endRadius
        )
    }

    /**
     * Calling the SearchHintProvider object runs its invoke operator, so this holds the hint
     * string rather than the object.
     */
    private val searchHint by lazy {
        SearchHintProvider()
    }

    /**
     * Stays true until applyGroupedEvents has made its one attempt to scroll to the referring
     * event.
     */
    private var scrollPending = true

    /**
     * Recorded by openSearchScreen and reselected by hideSearch.
     */
    private var selectedTabBeforeSearch = INITIAL_PAGE

    /*      INSTANCE METHODS        */

    override fun getBinding(): ActivityPortalMainBinding {
        return portalBinding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val decor: View = portalBinding.root
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so older versions keep the
        // default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            decor.systemUiVisibility =
                decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        // Captures the toolbar's original scroll flags before search mode clears them
        savedScrollFlags

        // This subscription goes into lifecycleDisposable, so it is released with the activity's other
        // subscriptions.
        lifecycleDisposable.bind(
            BackstageDatabase.getInstance().portalMetaDao().observePortal(getString(R.string.portal_id))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(PortalMetaObserver(this), ErrorConsumers.DEFAULT)
        )

        // A reload happens only when the device is connected and an earlier failure set
        // retryOnNetwork. loadEvents clears the flag first, so each failure triggers at most one
        // reload.
        lifecycleDisposable.bind(ConnectivityMonitor.observe().observeOn(AndroidSchedulers.mainThread())
            .subscribe({ isConnected ->
                if (isConnected && retryOnNetwork) loadEvents()
            }, ErrorConsumers.DEFAULT))

        val tabLayout = portalBinding.tabLayout
        // Reselecting a tab scrolls its page's list back to the top. The page is the view tagged
        // with the tab position, and nothing happens when no view carries that tag.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
                val position: Int = tab?.position ?: return
                val v: View? = portalBinding.viewPager
                    .findViewWithTag(position)
                if (v != null) {
                    val page = DataBindingUtil.getBinding<ViewDataBinding>(v) as EventListingPageBinding?
                    page?.recyclerview?.smoothScrollToPosition(0)
                }
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {}
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // loadSubscription is held outside lifecycleDisposable, so it needs its own dispose here.
        loadSubscription?.dispose()
    }

    /**
     * Only the first call, when there are no tabs yet, links pager and tabs in both directions and
     * shows an empty grouping. The guard keeps repeated calls from adding duplicate listeners, and
     * every call reloads the events.
     */
    override fun setupViewPager() {
        if (portalBinding.tabLayout.tabCount == 0) {
            portalBinding.viewPager.addOnPageChangeListener(
                TabLayout.TabLayoutOnPageChangeListener(portalBinding.tabLayout)
            )
            portalBinding.tabLayout.addOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(portalBinding.viewPager))
            loadGroupedEvents(null)
        }
        loadEvents()
    }

    override fun onSetupComplete() {}

    override fun onDataReady() {
        showContent()
    }

    /**
     * Runs the block at once on the caller's thread.
     */
    override fun invokeBlock(block: () -> Unit) {
        block()
    }

    /*     BUSINESS LOGIC      */

    override fun showContent() {
        // Does nothing while contentShown is false. The error handler and the single-event branch
        // set it to true before calling this.
        if (!contentShown) return
        ViewUtils.hide(portalBinding.progressBar)
        ViewUtils.show(portalBinding.contentRoot)
    }

    /**
     * Unlike showContent, this has no guard.
     */
    override fun showLoading() {
        ViewUtils.show(portalBinding.progressBar)
        ViewUtils.hide(portalBinding.contentRoot)
    }

    /**
     * Maps a load failure to a toast, a possible retry and logging. value is cast to Throwable,
     * and the root error comes from RxExtensions.unwrapError. A null root or a
     * CancellationException ends the handling silently.
     */
    class LoadErrorHandler<T>(
        private val singleEventMode: Boolean,
        private val activity: PortalMainActivity
    ) : Consumer<Any?> {
        override fun accept(value: Any?) {
            val error = value as Throwable
            val rootError = RxExtensions.unwrapError(error)
            if (rootError == null || rootError is CancellationException) return
            // In single-event mode the error handler sets contentShown itself, so the content is
            // shown even though no event was opened.
            if (singleEventMode) {
                activity.contentShown = true
                activity.showContent()
            }
            // handled stays true for expected errors. Only errors that set it to false are logged
            // at the end.
            var handled = true
            // Besides a load that the API's error mapping failed as offline (NoConnectivityException),
            // retryOnNetwork is set only for a handshake failure while offline, so the
            // connectivity listener reloads once the device reconnects.
            if (rootError is SSLHandshakeException && !AppUtils.isNetworkAvailable()) {
                activity.retryOnNetwork = true
            }
            if (rootError is NoConnectivityException) activity.retryOnNetwork = true
            activity.showLoading()

            // Branches are tried in order. UnknownHostException and SSLHandshakeException are
            // IOExceptions, so they must come before the IOException branch or they would fall
            // into it. For example, an UnknownHostException shows the cannot-connect toast and
            // leaves handled true, so it is not logged.
            when (rootError) {
                is UnknownHostException -> AppUtils.showToast(
                    R.string.cannot_connect_to_server
                )
                is SSLHandshakeException -> {
                    // A handshake failure while offline counts as no internet and is not logged.
                    // While online it shows the generic toast and is logged.
                    if (!AppUtils.isNetworkAvailable()) AppUtils.showToast(R.string.no_internet) else AppUtils.showToast(R.string.something_went_wrong).also {
                        handled = false
                    }
                }
                is IOException -> {
                    AppUtils.showToast(R.string.something_went_wrong).also {
                        handled = false
                    }
                }
                is EventDeletedException -> {
                    // The deleted event is removed through EventNavigation only when both the
                    // portal id and the event id are non-empty. The toast is shown either way.
                    val portalId: String? = EventData.getInstance().portalId
                    val eventId: String? = EventData.getInstance().eventId
                    if (eventId != null && !eventId.isEmpty() && portalId != null && !portalId.isEmpty()) EventNavigation.removeEvent(
                        eventId,
                        portalId
                    )
                    AppUtils.showToast(R.string.event_no_longer_exists)
                }
                is ApiException -> {
                    // Both cases show the same toast, but a 401 keeps handled true and is not
                    // logged, while every other code is logged.
                    if (rootError.code == 401) AppUtils.showToast(R.string.something_went_wrong) else
                        AppUtils.showToast(R.string.something_went_wrong).
                            also {
                                handled = false
                            }
                }

                is NoConnectivityException -> AppUtils.showToast(R.string.no_internet)
                else -> AppUtils.showToast(R.string.something_went_wrong).also {
                    handled = false
                }
            }

            // Without a referrer in the intent, the content replaces the loading state set above.
            // With one, the activity finishes.
            if (EventNavigation.getReferrer(activity.intent) == null) activity.showContent() else activity.finish()
            if (!handled) {
                RxExtensions.originalCause(error)
                RxExtensions.logError(
                    error,
                    rootError
                )
            }
        }

    }

    /**
     * Hides the keyboard and, except for the prebackstage variant, points ApiConfig at the scheme
     * and host in EventData before initializeApp. EventData must already be built, as loadEvents
     * does before calling this.
     */
    override fun openEvent() {
        val imm: InputMethodManager = portalBinding.root.context
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        portalBinding.root.let { imm.hideSoftInputFromWindow(it.windowToken, 0) }
        if (AppPreferences.instance.getAppVariant() != "prebackstage") {
            ApiConfig.scheme = EventData.getInstance().scheme
            ApiConfig.host = EventData.getInstance().host
        }
        BackstageBaseActivity.initializeApp(this)
    }

    override fun onSearchClicked() {
        openSearchScreen(null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 1203 is consumed here and never passed to super. The results list uses the
        // standard RecognizerIntent.EXTRA_RESULTS key, and only its first entry is used.
        if (requestCode == 1203) {
            if (resultCode == Activity.RESULT_OK) {
                val searchText = data?.getStringArrayListExtra(
                    "android.speech.extra.RESULTS"
                )?.firstOrNull()
                // A missing extra and an empty list both end up here.
                if (searchText == null) {
                    Analytics.logEvent("EVENT VOICE SEARCH", "RESULT EMPTY")
                    return
                }
                // The cursor is placed after the recognised text.
                portalBinding.searchInput.setText(
                    searchText
                ); portalBinding.searchInput.setSelection(
                searchText.length
            )
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // A cancelled voice search needs no handling
            } else {
                Analytics.logEvent("EVENT VOICE SEARCH", "ERROR")
            }
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        val binding = portalBinding
        // With exactly one loaded event, back is ignored. Otherwise an open search box is closed
        // first, and only then does the default back run.
        if (events?.size == 1) return
        if (binding.searchBox.visibility == View.VISIBLE) {
            hideSearch(binding.searchBox)
            return
        }
        super.onBackPressed()
    }

    /**
     * Group keys index into this array, so each key from GroupByStatusMapper must be a valid
     * index.
     */
    private val statusLabels by lazy{resources.getStringArray(R.array.visited_event_status)}
    /**
     * Its iteration order sets the tab order and the page order.
     */
    private var groupedEvents: Map<Int, List<PortalEventMetaEntity>> = emptyMap()

    private fun loadEvents() {
        retryOnNetwork = false
        // The count and cache checks below run synchronously on the calling thread, before the Rx
        // chain.
        val db = BackstageDatabase.db
        val portalEventDao = db.portalEventMetaDao()

        val eventCount = portalEventDao.getCount()

        val hasConnection = AppUtils.isNetworkAvailable()

        // For example, 1 stored event and a connection give true, 3 stored events give false, and
        // 0 events offline give false.
        val hasSingleEvent = eventCount <= 1 && hasConnection

        // With no cache and no connection the toast is always shown, but the activity finishes
        // only when the count is 0. Otherwise the fetch is still attempted.
        if (!portalEventDao.hasCachedEvents() && !hasConnection) {
            AppUtils.showToast(R.string.no_internet)
            if (eventCount == 0) {
                finish()
                return
            }
        }

        // A failing fetch is resubscribed once before LoadErrorHandler sees the error. The
        // subscription is released with the activity.
        lifecycleDisposable.bind(
            PortalRepository.provider.get().fetch(PortalEventsLoader(this, db, portalEventDao)).retry(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(LoadStartHandler(hasSingleEvent, this))
                // Before the result is handed on, so the content is shown and laid out before its pages are applied.
                .doOnTerminate(LoadEndHandler(hasSingleEvent, this))
        .subscribe({ events ->
            this.events = events

            // The grouping is rebuilt on every successful load.
            loadGroupedEvents(events)

            if (hasSingleEvent) {
                // The event is read back from the DAO rather than from the fetched list. Its
                // scheme is forced to https, its host comes from the URL authority, and the last
                // path segment is passed to build.
                if (events.size == 1) {
                    val event = portalEventDao.getFirstEvent()
                    if (event != null) {
                        val uri = Uri.parse(event.eventUrl)
                        EventData.Builder()
                            .setScheme("https").setHost(uri.authority)
                            .setEventId(event.eventId)
                            .setPortalId(getString(R.string.portal_id))
                            .build(uri.lastPathSegment)
                        openEvent()
                    }
                } else {
                    // In single-event mode with zero or several events, the list is shown instead.
                    contentShown = true
                    showContent()
                }
            }
        }, LoadErrorHandler<Any>(hasSingleEvent, this)))
    }

    /**
     * Disposing the previous subscription means only the newest grouping reaches the UI. A null
     * list starts from EmptyEventsSupplier, and grouping errors are only logged, with nothing
     * shown to the user.
     */
    private fun loadGroupedEvents(events: List<PortalEventMetaEntity>?) {
        loadSubscription?.dispose()

        val groupSource = events?.run {
            Single.just(this)
                .map(EventListMapper)
        } ?: Single.fromCallable(EmptyEventsSupplier)

        val observable = groupSource
            .map(GroupByStatusMapper(this))

        loadSubscription = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ result ->

            groupedEvents = result
            // The view model gets the status-keyed map, while the pager adapter below gets the
            // renumbered one.
            portalBinding.eventViewModel?.eventsByStatus = result
            applyGroupedEvents()
        }, SilentErrorHandler<Any>())
    }

    private fun applyGroupedEvents() {
        val binding = portalBinding

        // Each label is the status name for the key plus the event count, for example the label at
        // index 1 followed by " (4)" for four events.
        val labels = groupedEvents.map {
            "${statusLabels[it.key]} (${it.value.size})"
        }

        // The padding is based on the tab count before any rebuild below, so a call that changes
        // the count applies padding for the old count.
        when(binding.tabLayout.tabCount) {
            3 -> {
                TabLayoutStyling.setSidePadding(binding.tabLayout,
                    resources.getDimension(R.dimen.activity_horizontal_margin))
            }
            else ->{
                TabLayoutStyling.setSidePadding(binding.tabLayout,
                    resources.getDimension(R.dimen.dp_0))
            }
        }

        // Tabs are rebuilt only when the count or any label text differs, so a reload with
        // unchanged counts keeps the current selection.
        if (binding.tabLayout.tabCount != labels.size ||
            !(0 until binding.tabLayout.tabCount).all { binding.tabLayout.getTabAt(it)?.text == labels[it] }
        ) {
            binding.tabLayout.apply {
                removeAllTabs()
                labels.forEach { label ->
                    val entry = newTab()
                    entry.setText(label)
                    // Only the first added tab is selected, because tabCount is 0 only for that
                    // one.
                    addTab(
                        entry,
                        tabCount == 0
                    )
                }
                tabMode = tabMode()
                if (tabMode == TabLayout.MODE_FIXED)
                    // Fill gravity is applied only when tabMode() returned fixed mode.
                    setTabGravity(TabLayout.GRAVITY_FILL)
                binding.tabLayout.requestLayout()
                binding.tabLayout.post(PortalMainRunnable(binding, 0))
            }
        }

        // Keys are renumbered 0 to n-1 in iteration order, so the page index matches the tab
        // index. For example, status keys 0 and 2 become pages 0 and 1.
        val updatedMap = groupedEvents.entries.withIndex().associate {
            it.index to it.value.value
        }.toSortedMap()

        val pagerAdapter = portalBinding.eventViewModel?.pagerAdapter
        if (pagerAdapter != null) {
            pagerAdapter.eventsByPage = updatedMap
            pagerAdapter.pageEvents.update(updatedMap)
            pagerAdapter.refresh()
        }

        // The scroll runs only when the intent has a Referrer extra and the pager already has
        // child views. Otherwise it is retried on a later call. After one attempt it stops,
        // whether or not the event was found.
        if (scrollPending && intent.hasExtra("Referrer") && binding.viewPager.childCount != 0) {
            val eventId = intent.getStringExtra("last_event_id")
            eventId?.also { id ->
                updatedMap.forEach forEachLoop@{ entry ->
                    if (entry.value.any {it.eventId == id}) {
                        val index = entry.key
                        binding.viewPager.setCurrentItem(index, false)
                        // These returns only skip to the next entry, and the page switch above has
                        // already happened.
                        val v: View = binding.viewPager.findViewWithTag(index) ?: return@forEachLoop
                        val page = DataBindingUtil.getBinding<ViewDataBinding>(v) as EventListingPageBinding?
                            ?: return@forEachLoop
                        val recyclerView = page.recyclerview ?: return@forEachLoop
                        // The list adapter must be an EventListingAdapter, or this cast throws.
                        val adapter = recyclerView.adapter as EventListingAdapter
                        val eventIndex = adapter.events.indexOfFirst {
                            event ->
                            event.eventId == id
                        }
                        if (eventIndex != -1) {
                            recyclerView.scrollToPosition(eventIndex)
                        }
                    }
                }
            }
            scrollPending = false
        }
    }

    /**
     * Uses the same unwrapping and cancellation filter as LoadErrorHandler, but only logs errors
     * and gives the user no feedback.
     */
    class SilentErrorHandler<T> : Consumer<Any?> {
        override fun accept(value: Any?) {
            val error = value as Throwable
            val rootError = RxExtensions.unwrapError(error)
            if (rootError == null || rootError is CancellationException) return
            RxExtensions.originalCause(error)

            RxExtensions.logError(error, rootError)
        }

    }

    fun openSettings(view: View) {
        startActivity(
            Intent(this,
                AppSettingsActivity::class.java)
        )
    }

    /**
     * Without a view, as from onSearchClicked, the box appears at once and PortalMainRunnable is
     * posted after 500 ms. With a view, the box is revealed with an animation and the keyboard is
     * forced open through reflection.
     */
    fun openSearchScreen(view: View?) {
        val binding = portalBinding
        selectedTabBeforeSearch = binding.tabLayout.selectedTabPosition

        binding.toolbar.layoutParams.let {
            (it as AppBarLayout.LayoutParams).let {
                // Clearing the flags keeps the toolbar from scrolling away while search is open.
                // hideSearch restores them from savedScrollFlags.
                it.scrollFlags = 0
                binding.toolbar.layoutParams = it
            }
        }

        if (view == null) {
            ViewUtils.show(binding.searchBox)
            binding.eventViewModel?.setSearchActive(true)
            Handler().postDelayed(PortalMainRunnable(binding, 1), 500L)
        } else {
            val animator = searchReveal.animator(false)

            ViewUtils.show(binding.searchBox)
            animator.start()
            val searchInput = binding.searchInput
            searchInput.requestFocus()
            val imm: InputMethodManager = searchInput.context
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            try {
                val method: Method = InputMethodManager::class.java.getMethod(
                    "showSoftInputUnchecked", Int::class.javaPrimitiveType, ResultReceiver::class.java
                )
                method.isAccessible = true
                method.invoke(imm, 0, null)
            } catch (e: Exception) {
                // The hidden API may be missing; the keyboard is then simply not forced open
            }
            binding.eventViewModel?.setSearchActive(true)
        }
    }

    /**
     * Clears the query, restores the toolbar scroll flags, plays the reveal with the true argument
     * and hides the keyboard. It then reapplies the grouped events and reselects the tab that was
     * active before search.
     */
    fun hideSearch(view: View) {
        Analytics.logEvent("PORTAL APP EVENT SEARCH", "CLOSE")

        portalBinding.let {
            binding ->
            binding.eventViewModel?.searchQuery?.emit("")

            binding.toolbar.layoutParams.let { params ->
                (params as AppBarLayout.LayoutParams).let{
                    it.scrollFlags = savedScrollFlags

                    binding.toolbar.layoutParams = it
                }
            }

            searchReveal.animator(true).also {
                it.addListener(object: Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // INVISIBLE keeps the box's layout space, and onBackPressed then no longer
                        // treats search as open, since it checks for VISIBLE.
                        portalBinding.searchBox.visibility = View.INVISIBLE
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }

                })
                it.start()
            }
            val imm: InputMethodManager = binding.searchInput.context
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(binding.searchInput.windowToken, 0)
            binding.eventViewModel?.setSearchActive(false)

            applyGroupedEvents()

            // When the saved position has no tab, such as -1 with no tabs, getTabAt returns null
            // and no tab is selected.
            binding.tabLayout.getTabAt(selectedTabBeforeSearch)?.let {
                it.select()
            }
        }
    }

    companion object {
        const val INITIAL_PAGE = 0
    }


    /**
     * Each call reads the string again through the application context.
     */
    object   SearchHintProvider{

        operator fun invoke():String{
            return AppContext.get().getString(R.string.search_event)
        }
    }

    /**
     * Set by LoadErrorHandler and cleared at the start of loadEvents.
     */
    private var retryOnNetwork = false
    /**
     * Public so LoadErrorHandler can set it through its activity reference.
     */
    var contentShown = true

    /**
     * Null until the first successful load, so back works normally until then.
     */
    private var events: List<PortalEventMetaEntity>? = null

    /**
     * Held apart from lifecycleDisposable so loadGroupedEvents can replace it.
     */
    private var loadSubscription: Disposable? = null

}
