/*
 * Runs one event's site inside a WebView, hosted in a screen with a navigation drawer, and keeps
 * the native login state, chat socket, cookies, drawer, toolbar and uploads in step with it.
 * initialize registers this activity as listener on the shared managers, restores the event key,
 * sets up the WebView and drawer, and ties the progress bar and page visibility to the deep-link
 * loading status. refreshEventData then loads data through subscribeData, rebuilds the drawer,
 * resolves any pending deep link, applies the theme and language, and opens the current or home
 * page. Page changes reach the web page as AppUtil JavaScript calls. The shared state is
 * currentPageId, homePageId, pageStates, siteTemplate and pageNamePublisher, and reloadCurrentPage
 * uses homePageId, which refreshEventData assigns.
 */
package com.zoho.backstage.activity

import android.Manifest
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import com.apcon2022.R
import com.google.android.material.snackbar.Snackbar
import com.zoho.backstage.announcements.AnnouncementActivity
import com.zoho.backstage.login.LoginActivity
import com.zoho.backstage.model.EventData
import com.zoho.backstage.model.site.Languages
import com.zoho.backstage.model.site.SiteTemplate
import com.zoho.backstage.model.site.SiteTemplateResponse
import com.zoho.backstage.model.web.channel.ChatChannel
import com.zoho.backstage.model.web.onAir.OnAirSessionJoin
import com.zoho.backstage.room.BackstageDatabase
import com.zoho.backstage.room.entities.userDeails.UserDetailsEntity
import com.zoho.backstage.view.ZRecyclerView
import com.zoho.backstage.view.ZTextView
import java.util.Hashtable
import java.util.Locale
import java.util.Objects
import java.util.concurrent.CancellationException
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import com.zoho.backstage.room.entities.eventFlags.EventFlagsEntity
import unnamed.ActivityInterface
import unnamed.AnnouncementCountModel
import unnamed.ApiException
import unnamed.AppDatabaseProvider
import unnamed.AppServices
import unnamed.BackstageApi
import unnamed.BindingAdapters
import unnamed.BindingUtils
import unnamed.ChatChannelRunnable
import unnamed.ChatSocketClient
import unnamed.ChatSocketListener
import unnamed.ChatSocketManager
import unnamed.Constants
import unnamed.DataSuccessListener
import unnamed.DeepLink
import unnamed.DeepLinkPageRunnable
import unnamed.DisposableUtils
import unnamed.DrawerItemDecoration
import unnamed.ErrorConsumers
import unnamed.ErrorReporter
import unnamed.EventActivityAlphaRunnable
import unnamed.EventActivityClickListener
import unnamed.EventActivityConsumer
import unnamed.EventActivityFlagRunnable
import unnamed.EventActivityPageRunnable
import unnamed.EventActivityRunnable
import unnamed.EventBinding
import unnamed.EventDataSync
import unnamed.EventDrawerListener
import unnamed.EventPortalFunction
import unnamed.FeatureFetcher
import unnamed.FileSizeExceededException
import unnamed.GalleryUploadMapper
import unnamed.GenerateUrls
import unnamed.PageState
import unnamed.LookupDataConsumer
import unnamed.NavigationDrawerAdapter
import unnamed.NoInternetException
import unnamed.NotificationIconBinding
import unnamed.OnAirChangeListener
import unnamed.PaddingUtils
import unnamed.PageNavigationListener
import unnamed.PageUtils
import unnamed.ResultHandler
import unnamed.PermissionGrantedConsumer
import unnamed.ProfileViewModel
import unnamed.RefreshSourceCallback
import unnamed.RxErrorHandler
import unnamed.SessionJoinHolder
import unnamed.SiteDataHolder
import unnamed.SocketReconnectCallback
import unnamed.SocketReconnectListener
import unnamed.StringUtils
import unnamed.ThemeColors
import unnamed.ThemeManager
import unnamed.ToolbarPageModel
import unnamed.UnauthorizedException
import unnamed.UserPreferences
import unnamed.ViewClickListener
import unnamed.ViewUtils
import unnamed.ContextUtils

/**
 * Implements several listener interfaces, and initialize installs this instance as listener on
 * ThemeManager, BindingUtils and ChatSocketManager, so callbacks from those managers arrive here,
 * often off the main thread, and are handed to the UI thread.
 */
class EventActivity : ActivityInterface(), OnAirChangeListener, PageNavigationListener, ProfileViewModel.Listener,
    DataSuccessListener, ChatSocketListener {
    /**
     * Connectivity subscription made in onStart and disposed in onStop, so it lives only while the
     * activity is started.
     */
    var disposable: Disposable? = null
    /**
     * Parsed lazily from the cached template bytes under eventPortalKey. It stays null until one
     * of the cache reads in initialize or refreshEventData finds a stored row.
     */
    var siteTemplate: SiteTemplate? = null
    /**
     * Set to true, together with previousPageId, when reloadCurrentPage leaves a non-home page to
     * open the home page.
     */
    var sendPull = false
    /**
     * Last session id reported through onSessionActivated. It is null until then, and every upload
     * in uploadFiles passes it on.
     */
    var sessionId: String? = null
    var isActive = false
    var savedInstanceState: Bundle? = null
    /**
     * Id of the page selected last. onPageSelected sets it for non-URL selections, and
     * refreshEventData sets it when a deep link matches a page.
     */
    var currentPageId: String? = null
    /**
     * Page that reloadCurrentPage left when it switched to the home page.
     */
    var previousPageId: String? = null
    /**
     * Id of the page named "home". It is assigned near the end of refreshEventData and stays null
     * before that first run.
     */
    var homePageId: String? = null
    var progressBarVisiblity = 0
    /**
     * Guards the connectivity subscription in initialize, so the first LOADED status adds it once
     * for this activity instance.
     */
    private var watchingConnectivity = false

    /**
     * Menu stored by onCreateOptionsMenu. It is null until the menu is created, and the toolbar
     * helpers and refreshEventData check for that.
     */
    var optionsMenu: Menu? = null
    /**
     * Assigned in onCreateOptionsMenu. Reading it before the menu exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var menu_upload: MenuItem
    /**
     * Request code matched in onActivityResult for picker results, which carry either one URI or
     * clip data with several.
     */
    private val requestCodeImage = 12
    /**
     * Request code whose OK result pushes the stored timezone to the web page and rebuilds the
     * drawer.
     */
    private val timezoneRequestCode = 13

    /**
     * Inflated on first access without a parent view. getLayoutView returns its root, so the first
     * call there creates the whole layout.
     */
    val baseBinding: EventBinding by lazy {
        val inflater = ContextUtils.getLayoutInflater(this)
        DataBindingUtil.inflate<EventBinding>(inflater, R.layout.activity_event_base, null, false, null)
    }

    private val rootView: View by lazy {
        baseBinding.root
    }

    /**
     * Holds the page id that onPageSelected published last. Drawer adapters receive a read-only
     * view of it, and onSaveInstanceState stores its current value.
     */
    val pageNamePublisher = BehaviorSubject.create<String>()
    /**
     * Per-page state keyed by page id. A LinkedHashMap keeps insertion order. onPageSelected skips
     * pages whose state is active, and onDestroy clears the map.
     */
    val pageStates: MutableMap<String, PageState> = LinkedHashMap()

    /**
     * Concatenation of event id and portal id, fixed when the activity is constructed. For
     * example, event "12" and portal "34" give "1234". Ids set later in refreshEventData do not
     * change it.
     */
    val eventPortalKey: String = EventData.getInstance().eventId + EventData.getInstance().portalId

    val siteTemplateDao = BackstageDatabase.db.siteTemplateDao()

    /**
     * Invoked with a chosen Languages entry. It is shared by every drawer adapter and
     * ProfileViewModel built here, and refreshEventData calls it when the automatic language
     * choice changes the id.
     */
    val languageSelector: (Languages) -> Unit by lazy { LanguageSelectionCallback(this) }

    /**
     * Subject that emits refresh signals. refreshStream wraps it.
     */
    val refreshTrigger = PublishSubject.create<Any>()

    /**
     * LATEST backpressure keeps only the newest pending refresh signal when the subscriber falls
     * behind, so bursts collapse into one.
     */
    val refreshStream by lazy { Observable.create(RefreshSourceCallback(refreshTrigger)).toFlowable(BackpressureStrategy.LATEST) }

    /**
     * JvmStatic exposes these helpers as static methods to Java callers.
     */
    companion object {
        @JvmStatic
        fun refreshToolbarMenu(activity: EventActivity) {
            activity.setupToolbar()
            activity.setupNotificationMenu(activity.optionsMenu)
        }

        @JvmStatic
        fun applyLoginState(activity: EventActivity, isLoggedIn: Boolean) {
            activity.showLoader()
            if (isLoggedIn) {
                // The socket connects only when not already connected, and only then is the stored
                // acs_key pushed into the web page.
                if (!ChatSocketManager.isConnected()) {
                    ChatSocketManager.connect()
                    val webView = activity.baseBinding.webView
                    val acs = AppServices.getContext().getSharedPreferences("UserDetails", Context.MODE_PRIVATE).getString("acs_key", "")!!
                    webView.evaluateJavascript("javascript: AppUtil.setAcsPrdCode(\"" + acs + "\");", null)
                }
                activity.baseBinding.navigationView.profileLayout.visibility = View.VISIBLE
                activity.baseBinding.navigationView.logoutLayout.visibility = View.VISIBLE
                // Gives the site URL a session cookie so that WebView requests carry the signed-in
                // session.
                val cookieManager = CookieManager.getInstance()
                cookieManager.setAcceptCookie(true)
                cookieManager.setCookie(
                    GenerateUrls.getSiteUrl(),
                    "X-ZE-SITE-SESSIONID=" + UserPreferences.getSessionId(),
                    ValueCallback<Boolean> { }
                )
                // Third-party cookies are accepted for this WebView only.
                cookieManager.setAcceptThirdPartyCookies(activity.baseBinding.webView, true)
            } else {
                activity.baseBinding.navigationView.profileLayout.visibility = View.GONE
                activity.baseBinding.navigationView.logoutLayout.visibility = View.GONE
                // On sign-out the socket is dropped if open, and the WebView's session cookies are
                // removed.
                if (ChatSocketManager.isConnected()) {
                    ChatSocketManager.disconnect()
                }
                activity.clearSessionCookies()
            }
            activity.closeDrawer()
            // The progress bar is shown before the page reload and hidden as soon as
            // reloadCurrentPage returns.
            val progress = activity.baseBinding.baseProgressBar
            BindingAdapters.show(progress)
            activity.setupToolbar()
            activity.setupNotificationMenu(activity.optionsMenu)
            activity.reloadCurrentPage()
            BindingAdapters.hide(activity.baseBinding.baseProgressBar)
        }
    }

    /**
     * Keeps the notification item only when the user is signed in and announcements are allowed. A
     * missing flags row counts as allowed. Otherwise the item is removed from this menu until the
     * menu is inflated again.
     */
    private fun setupNotificationMenu(menu: Menu?) {
        if (menu == null) {
            return
        }
        val announcement = BackstageDatabase.db.eventFlagsDao().getEventFlags(getEventId())
        val isAlertEnabled = announcement?.allowAnnouncements ?: true
        if (isAlertEnabled && BindingUtils.isLoggedIn()) {
            val notificationItem = menu.findItem(R.id.notification_icon)
            if (notificationItem != null) {
                // Reuses the binding already attached to the item's action view, and inflates a
                // fresh one when the view is missing or has no binding.
                val notificationBinding =
                    notificationItem.actionView?.let { DataBindingUtil.getBinding<NotificationIconBinding>(it) }
                        ?: NotificationIconBinding.inflate(LayoutInflater.from(this))
                val context = notificationBinding.root.context
                BindingUtils.bindNotificationCount(notificationBinding, AnnouncementCountModel(context))
                notificationBinding.root.setOnClickListener(ViewClickListener(this, notificationItem))
                // The bound root becomes the action view, so the item shows the count layout
                // instead of a plain icon.
                notificationItem.actionView = notificationBinding.root
                notificationBinding.executePendingBindings()
            }
        } else {
            menu.removeItem(R.id.notification_icon)
        }
    }

    /**
     * Callbacks can arrive on any thread, and runOnUiThread runs the runnable at once on the main
     * thread or posts it there.
     */
    override fun onDataChanged() {
        runOnUiThread(EventActivityRunnable(this, 6))
    }

    /**
     * The first call here triggers the lazy inflation of baseBinding.
     */
    override fun getLayoutView(): View {
        return rootView
    }

    override fun onPageUrlChanged(url: String) {
        runOnUiThread(EventActivityPageRunnable(this, url, 2))
    }

    /**
     * Sets up the screen in this order: action bar and listeners, chat connection, event key,
     * WebView, drawer, cached template, deep-link status, and finally the initial page from the
     * intent or saved state.
     */
    override fun initialize(savedInstanceState: Bundle?) {
        this.savedInstanceState = savedInstanceState
        // The toolbar must be the action bar before the options menu is created against it.
        setSupportActionBar(baseBinding.collapseToolbarLayout.toolbar)
        ThemeManager.themeListener = this
        ThemeManager.pageListener = this
        BindingUtils.authListener = this
        val button = baseBinding.fabButton
        button.setOnClickListener(EventActivityClickListener(this, 0))
        ChatSocketManager.listener = this
        // When signed in with no stored ACS key, the key is fetched first and
        // EventActivityConsumer handles the result. With a key already stored, the socket connects
        // directly if needed.
        if (BindingUtils.isLoggedIn()) {
            if (UserPreferences.getAcsKey() == "") {
                val acsRequest = BackstageApi.getService()
                    .fetchAcsKey(getEventId(), getPortalId(), UserPreferences.getSessionId())
                acsRequest.doOnSuccess(EventActivityConsumer(this, 0)).subscribe()
            } else if (!ChatSocketManager.isConnected()) {
                ChatSocketManager.connect()
            }
        }
        showLoader()
        // Pull-to-refresh gets the refresh callback.
        baseBinding.swipeRefreshLayout.setOnRefreshListener(RefreshSourceCallback(this))
        val database = BackstageDatabase.db
        val key = EventData.getInstance().key
        // With no key in EventData, the key is restored from the database: the stored key first,
        // then the default key. The scheme is forced to https. With no portal row stored yet the
        // domain stays empty, and the portal's URL falls back to the event's host.
        if (key.isNullOrEmpty()) {
            val eventKey =
                BackstageDatabase.db.eventKeyDao().getKey(getEventId())
                    ?: BackstageDatabase.db.eventKeyDao().getDefaultKey(getEventId())
            // Set on the shared Constants before the builder call, so EventData and later URL
            // building both use it.
            Constants.scheme = "https"
            EventData.getInstance().newBuilder().setEventId(getEventId()).setPortalId(getPortalId())
                .setKey(eventKey).setScheme(Constants.scheme).setHost(Constants.host).build()
            Constants.portalDomain = database.portalDao().getPortalDomain(getPortalId()).orEmpty()
        }

        // The WebView drives the base progress bar as its loader.
        baseBinding.webView.loader = baseBinding.baseProgressBar
        baseBinding.webView.setPageUrl(GenerateUrls.getEventUrl())
        baseBinding.webView.webChromeClient = object : WebChromeClient() {
            @TargetApi(21)
            override fun onPermissionRequest(permissionRequest: PermissionRequest?) {
                val request = permissionRequest!!
                // Grants every requested resource only when the origin's scheme and host match the
                // site URL. Any other origin, or a null one, is denied.
                if (isSiteOrigin(request.origin)) {
                    request.grant(request.resources)
                } else {
                    request.deny()
                }
            }

            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: WebChromeClient.FileChooserParams?
            ): Boolean {
                // Returning true tells the WebView the chooser is handled. The file callback is
                // not kept, and pickImages checks connectivity and asks for storage permission
                // instead.
                pickImages(baseBinding)
                return true
            }
        }

        if (Build.VERSION.SDK_INT >= 28) {
            baseBinding.backgroundImage.visibility = View.GONE
        } else {
            baseBinding.backgroundImage.visibility = View.GONE
        }

        // The drawer is built only while a network is available. Offline, a toast is shown and the
        // drawer has no adapter until refreshNavigation or refreshEventData builds one.
        if (ErrorReporter.isNetworkAvailable(this)) {
            val drawerList: ZRecyclerView = baseBinding.navigationView.drawerList
            // Looks up the platform's status bar height. The identifier is 0 when the resource is
            // absent, and the padding is then 0.
            val identifier = resources.getIdentifier("status_bar_height", "dimen", "android")
            PaddingUtils.setPaddingTop(
                drawerList,
                if (identifier > 0) resources.getDimensionPixelSize(identifier) else 0
            )
            drawerList.adapter = NavigationDrawerAdapter(
                this,
                getEventId(),
                getPageDataProvider(),
                pageNamePublisher.hide(),
                languageSelector
            )
            if (BindingUtils.isLoggedIn()) {
                baseBinding.navigationView.logoutLayout.visibility = View.VISIBLE
                baseBinding.navigationView.profileLayout.visibility = View.VISIBLE
            } else {
                baseBinding.navigationView.profileLayout.visibility = View.GONE
                baseBinding.navigationView.logoutLayout.visibility = View.GONE
            }
            baseBinding.navigationView.headerLayout.setOnClickListener(ViewClickListener(drawerList, this))
            // The decoration is added only when the list has none, so repeated setup does not
            // stack dividers.
            if (drawerList.itemDecorationCount == 0) {
                drawerList.addItemDecoration(DrawerItemDecoration())
            }
            baseBinding.drawerLayout.addDrawerListener(EventDrawerListener(this))
        } else {
            ErrorReporter.showToast(R.string.no_internet)
        }
        SiteDataHolder.initialize()
        // Decodes the cached template bytes with Constants.CHARACTER_SET into JSON and keeps the
        // parsed siteTemplate. The row is read twice, once to test it and once to use it.
        if (siteTemplate == null && siteTemplateDao.getTemplate(eventPortalKey) != null) {
            val siteCacheData = siteTemplateDao.getTemplate(eventPortalKey)!!
            val json = String(siteCacheData, Constants.CHARACTER_SET)
            siteTemplate = AppServices.gson.fromJson(json, SiteTemplateResponse::class.java).siteTemplate
        }
        val deepLinkPage = DeepLink.pageRoute
        // A pending route other than "home" starts in LOADING, which hides the fragment container
        // and shows the progress bar until LOADED arrives. No route, or "home", is LOADED at once.
        if (deepLinkPage != null && deepLinkPage != "home") {
            DeepLink.LOADING_STATUS_SUBJECT.onNext(DeepLink.LoadingStatus.LOADING)
        } else {
            DeepLink.LOADING_STATUS_SUBJECT.onNext(DeepLink.LoadingStatus.LOADED)
        }
        // The status is observed on the main thread because the handler touches views. The
        // subscription is kept in compositeDisposable.
        DisposableUtils.addTo(
            compositeDisposable,
            RxErrorHandler.observeWithErrors(DeepLink.LOADING_STATUS_SUBJECT.hide().observeOn(AndroidSchedulers.mainThread())).subscribe({ loadingState ->
                val activityBinding = baseBinding
                val progressBar = activityBinding.baseProgressBar
                if (loadingState == DeepLink.LoadingStatus.LOADING) {
                    BindingAdapters.show(progressBar)
                } else {
                    BindingAdapters.hide(progressBar)
                }
                // The container is fully transparent while LOADING and fully shown once LOADED.
                activityBinding.fragmentContainer.alpha =
                    if (loadingState == DeepLink.LoadingStatus.LOADED) 1.0F else 0.0F
                // The first LOADED emission adds the connectivity subscription to
                // compositeDisposable. LOADED is also emitted from handleDeepLink and
                // refreshEventData, which add none.
                if (loadingState == DeepLink.LoadingStatus.LOADED && !watchingConnectivity) {
                    watchingConnectivity = true
                    DisposableUtils.addTo(
                        compositeDisposable,
                        RxErrorHandler.observeWithErrors(getConnectivityObservable())
                            .subscribe({ }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
                    )
                }
            }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        )
        // The intent extra wins over saved state. onRestoreInstanceState also copies the saved id
        // into this same extra.
        val intentId =
            intent.getStringExtra("current_page_id") ?: savedInstanceState?.getString("current_page_id")
        if (intentId != null) {
            // A page is opened only when no state exists yet for its id.
            if (!pageStates.keys.contains(intentId)) {
                openPage(intentId)
            }
        } else {
            PageUtils.getPageByName("home")?.id
        }
    }

    /**
     * Rebuilds the navigation without closing the drawer.
     */
    override fun refreshContent() {
        refreshNavigation(false)
    }

    /**
     * Compares the origin only with the site URL's scheme and host, ignoring case. Ports and paths
     * are not compared, and a site URL without a host matches nothing.
     */
    private fun isSiteOrigin(origin: Uri?): Boolean {
        if (origin == null) {
            return false
        }
        val site = Uri.parse(GenerateUrls.getSiteUrl())
        val siteHost = site.host ?: return false
        return origin.scheme.equals(site.scheme, true) && origin.host.equals(siteHost, true)
    }

    /**
     * Starts the target activity in one of four ways, depending on whether a result is expected
     * and whether shared views exist for a scene transition. Any extras are copied onto the intent
     * first.
     */
    override fun navigateToItemAdapter(
        sPlan: Class<*>,
        sharedView: Array<Pair<View, String>>?,
        extras: Bundle?,
        requestCode: Int?,
        currentPage: Boolean
    ) {
        val intent = createIntent(sPlan)
        if (extras != null) {
            intent.putExtras(extras)
        }
        if (requestCode == null) {
            if (sharedView != null) {
                startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(this, *sharedView).toBundle())
            } else {
                startActivity(intent)
            }
        } else if (sharedView != null) {
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, *sharedView).toBundle()
            startActivityForResult(intent, requestCode, options)
        } else {
            startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Forwards to onPageChange, so page requests take the same UI-thread path.
     */
    override fun onPageRequested(pageId: String) {
        onPageChange(pageId)
    }

    override fun onSessionActivated(shouldShowLoader: Boolean, sessionId: String?) {
        // On the main thread, runOnUiThread runs the runnable immediately, before sessionId below
        // is updated.
        runOnUiThread(EventActivityFlagRunnable(shouldShowLoader, this))
        this.sessionId = sessionId
    }

    /**
     * Returns true only when a link exists and is not internal. It then opens the link outside the
     * app and marks loading finished. Internal links and the no-link case return false and emit
     * nothing.
     */
    fun handleDeepLink(): Boolean {
        val link = DeepLink.url
        if (link == null || !DeepLink.isInternalLink(link)) {
            val url = DeepLink.url
            if (url != null) {
                ErrorReporter.openUrl(this, url)
                DeepLink.LOADING_STATUS_SUBJECT.onNext(DeepLink.LoadingStatus.LOADED)
                return true
            }
        }
        return false
    }

    /**
     * Reports whether the drawer was open, which lets onBackPressed spend a back press on closing
     * it.
     */
    fun closeDrawer(): Boolean {
        val layout = baseBinding.drawerLayout
        if (layout.isDrawerOpen(GravityCompat.START)) {
            layout.closeDrawer(GravityCompat.START)
            return true
        }
        return false
    }

    /**
     * Collects the loads into Singles that each emit Unit, then zips them so one subscription
     * waits for all. Lookup data loads only when its table is empty. User details and
     * EventDataSync load only when signed in. Profile and event flags load when announcements are
     * also allowed and the user has privileges. Page data always refreshes.
     */
    fun subscribeData() {
        val requests = ArrayList<Single<*>>()
        val lookupDao = BackstageDatabase.db.lookupDao()
        if (!lookupDao.hasEntries()) {
            requests.add(
                RxErrorHandler.singleToUnit(
                    RxErrorHandler.bindSingle(
                        BackstageApi.getService().fetchLookupData().doOnSuccess(LookupDataConsumer(lookupDao))
                            .subscribeOn(Schedulers.io()), this
                    )
                )
            )
        }

        if (BindingUtils.isLoggedIn()) {
            val service = BackstageApi.getService()
            val eventId = getEventId()
            requests.add(
                RxErrorHandler.singleToUnit(
                    RxErrorHandler.bindSingle(
                        service.fetchEventUserDetails(getPortalId(), eventId).doOnSuccess(EventActivityConsumer(this, 3))
                            .subscribeOn(Schedulers.io()), this
                    )
                )
            )
            requests.add(
                RxErrorHandler.completableToUnit(
                    RxErrorHandler.bindCompletable(
                        EventDataSync.sync(this, getEventId(), getPortalId(), isSurveyMapped = true),
                        this
                    )
                )
            )

            val announcement = BackstageDatabase.db.eventFlagsDao().getEventFlags(getEventId())
            val isAlertEnabled = announcement?.allowAnnouncements ?: true
            // False when no UserDetailsEntity instance exists yet.
            val privilege = UserDetailsEntity.instance?.hasPrivileges() == true
            if (BindingUtils.isLoggedIn() && isAlertEnabled && privilege) {
                val currentEventId = getEventId()
                val portalId = getPortalId()
                requests.add(
                    RxErrorHandler.singleToUnit(
                        RxErrorHandler.bindSingle(
                            RxErrorHandler.toSingle(
                                BindingUtils.fetchUserProfile(this)
                                    .flatMap(EventPortalFunction<SingleSource<EventFlagsEntity>>(portalId, currentEventId, 4))
                                    .flatMapCompletable(EventPortalFunction(currentEventId, portalId, 5))
                            ), this
                        )
                    )
                )
                runOnUiThread(EventActivityRunnable(this, 5))
                // The feature with that id is fetched only when the feature DAO has no row for it.
                // Its subscription is separate from the zip, so its failure does not fail the
                // other loads.
                val featurePending = !BackstageDatabase.db.featureDao().exists("60014685207")
                val featureRequest = if (featurePending) {
                    FeatureFetcher.fetch("60014685207")
                } else {
                    null
                }
                DisposableUtils.addTo(
                    compositeDisposable,
                    if (featureRequest != null) {
                        RxErrorHandler.completableWithErrors(featureRequest).subscribe({ }, ErrorConsumers.DEFAULT)
                    } else {
                        null
                    }
                )
            }
        }

        // Added in every case, so the request list is never empty when zipped.
        requests.add(RxErrorHandler.completableToUnit(getPageDataProvider().refresh()))
        if (!requests.isEmpty()) {
            // Single.zip fails as soon as any source fails and disposes the rest. The error then
            // goes to ErrorConsumers.DEFAULT.
            val subscription = RxErrorHandler.singleWithErrors(Single.zip(requests) { Unit })
                .subscribe({ }, ErrorConsumers.DEFAULT)
            DisposableUtils.addTo(compositeDisposable, subscription)
        }
    }

    override fun onPageChange(pageNameOrTypes: String) {
        runOnUiThread(EventActivityPageRunnable(this, pageNameOrTypes, 0))
    }

    /**
     * Shows a snackbar for an upload failure unless handleAuthError takes the error or it is an
     * UnauthorizedException. The message depends on the error type: file size, no internet, API
     * error, or a generic fallback.
     */
    fun onUploadError(error: Throwable) {
        if (!BindingUtils.handleAuthError(this, error) && error !is UnauthorizedException) {
            hideLoader()
            val activityBinding = baseBinding
            if (error is FileSizeExceededException) {
                val message = StringUtils.translate("msg.error.upload.file.size.exceeded")
                // The {{maxFileSize}} placeholder is replaced with the fixed text "10MB", ignoring
                // case. A missing translation yields just an empty text.
                val text = (message ?: "").replace("{{maxFileSize}}", "10MB", true)
                BindingAdapters.showSnackbar(activityBinding.fragmentContainer, text)
            } else if (error is NoInternetException) {
                Snackbar.make(activityBinding.fragmentContainer, getString(R.string.no_internet), Snackbar.LENGTH_LONG).show()
            } else if (error is ApiException) {
                val message: String
                // For a 400 response the first entry of errors.albumResource in the body is shown.
                // For example, a body whose albumResource array holds one string shows that
                // string. If the body, key or entry is missing, the translated generic message is
                // used.
                if (error.code == 400) {
                    var serverMessage: String? = null
                    val errorBody = ContextUtils.getErrorBody(error)
                    if (errorBody != null) {
                        val jsonObject = ContextUtils.toJsonObject(errorBody)
                        serverMessage = jsonObject?.optJSONObject("errors")
                            ?.optJSONArray("albumResource")?.optString(0, null)
                    }
                    message = serverMessage ?: StringUtils.translate("msg.error.image.upload.save")!!
                } else {
                    message = StringUtils.translate("msg.error.image.upload.save")!!
                }
                BindingAdapters.showSnackbar(activityBinding.fragmentContainer, message)
            } else {
                BindingAdapters.showSnackbar(
                    activityBinding.fragmentContainer,
                    StringUtils.translate("msg.error.image.upload.save")!!
                )
            }
        }
    }

    /**
     * Offline, the snackbar is shown and no permission is requested.
     */
    fun pickImages(activityBinding: EventBinding) {
        if (!ErrorReporter.isNetworkConnected()) {
            val view: View = activityBinding.fragmentContainer
            Snackbar.make(view, view.resources.getText(R.string.no_internet), Snackbar.LENGTH_SHORT).show()
            return
        }
        requestStoragePermission(activityBinding)
    }

    /**
     * Starting a load goes through a UI-thread runnable, and ending one hides the loader directly.
     */
    override fun onLoadingChanged(isLoading: Boolean) {
        if (isLoading) {
            runOnUiThread(EventActivityRunnable(this, 4))
        } else {
            hideLoader()
        }
    }

    @SuppressLint("CheckResult")
    fun requestStoragePermission(activityBinding: EventBinding) {
        // Asks for read access to external storage. The result is handled on the main thread, with
        // PermissionGrantedConsumer on success and ResultHandler on error.
        val permissionSource = unnamed.PermissionRequest(this, Manifest.permission.READ_EXTERNAL_STORAGE, true)
        Single.create(permissionSource).observeOn(AndroidSchedulers.mainThread())
            .subscribe(PermissionGrantedConsumer(this), ResultHandler(activityBinding, this))
    }

    fun openDrawer() {
        baseBinding.drawerLayout.openDrawer(GravityCompat.START)
    }

    /**
     * All page opens go through this UI-thread runnable.
     */
    fun openPage(pageId: String) {
        runOnUiThread(EventActivityPageRunnable(this, pageId, 1))
    }

    /**
     * On the home page the event URL is reloaded. Otherwise the current page is remembered and the
     * home page is opened. For example, "p7" with home "p1" stores "p7" and opens "p1". When both
     * ids are null they compare equal, so the !! is not reached.
     */
    fun reloadCurrentPage() {
        if (currentPageId == homePageId) {
            baseBinding.webView.setPageUrl(GenerateUrls.getEventUrl())
        } else {
            previousPageId = currentPageId
            sendPull = true
            openPage(homePageId!!)
        }
    }

    override fun onPageSelected(pageId: String, isUrl: Boolean?) {
        // A null isUrl throws here. URL selections load straight into the WebView and leave
        // currentPageId unchanged.
        if (isUrl!!) {
            closeDrawer()
            baseBinding.webView.setPageUrl(pageId)
        } else {
            currentPageId = pageId
            // The page is already shown, only the drawer has to close
            val isShown = pageStates.entries.any { it.key == pageId && !it.value.isInactive }
            if (isShown) {
                closeDrawer()
                return
            }
            val container: View = baseBinding.fragmentContainer
            // Deferred to the container's message queue, so the navigation runs after the current
            // layout pass.
            container.post {
                // Reads currentPageId when the post runs, so a newer selection made before then is
                // the one published.
                pageNamePublisher.onNext(currentPageId!!)
                baseBinding.fabButton.visibility = View.GONE
                // For a page id "abc" this evaluates javascript: AppUtil.navigateToPage("abc");
                // and the web page switches pages itself.
                baseBinding.webView.evaluateJavascript(
                    "javascript: AppUtil.navigateToPage(\"" + currentPageId + "\");",
                    null
                )
                // A second post closes the drawer only after the navigation call has been queued.
                container.post { closeDrawer() }
            }
        }
    }

    /**
     * Rebuilds the drawer in a chain of posted steps, and each step first checks that the activity
     * is neither finishing nor destroyed. The steps are: profile and language, then adapter and
     * profile again, then layout width, then the refresh and, on a wide layout, opening the
     * drawer.
     */
    fun refreshNavigation(shouldCloseDrawer: Boolean) {
        Handler().post {
            if (!isFinishing && !isDestroyed) {
                val activityBinding = baseBinding
                if (shouldCloseDrawer) {
                    closeDrawer()
                }
                baseBinding.navigationView.setProfileViewModel(ProfileViewModel(this, languageSelector))
                val languages: Iterable<Languages> = SiteDataHolder.getInstance().languages
                // The stored language id must match one of SiteDataHolder's languages, or the !!
                // throws.
                val currentLanguage = languages.firstOrNull { it.id == UserPreferences.getLanguageId() }!!
                val code = currentLanguage.code
                baseBinding.webView.evaluateJavascript("javascript: AppUtil.changeLanguage(\"" + code + "\");", null)
                val container: View = activityBinding.fragmentContainer
                Handler().post {
                    // A context that does not resolve to an activity ends the chain.
                    val containerActivity = ContextUtils.getActivity(container.context) ?: return@post
                    if (!containerActivity.isFinishing && !containerActivity.isDestroyed) {
                        val drawerList: ZRecyclerView = baseBinding.navigationView.drawerList
                        drawerList.adapter = NavigationDrawerAdapter(
                            this,
                            getEventId(),
                            getPageDataProvider(),
                            pageNamePublisher.hide(),
                            languageSelector
                        )
                        baseBinding.navigationView.setProfileViewModel(ProfileViewModel(this, languageSelector))
                        val root = activityBinding.root
                        Handler().post {
                            val rootActivity = ContextUtils.getActivity(root.context) ?: return@post
                            if (!rootActivity.isFinishing && !rootActivity.isDestroyed) {
                                // The wide-layout check runs one post later than the adapter swap.
                                // On a wide layout the drawer is then opened rather than left
                                // closed.
                                val isWideLayout = BindingAdapters.isWideLayout(root)
                                val list: View = activityBinding.navigationView.drawerList
                                Handler().post {
                                    val listActivity = ContextUtils.getActivity(list.context) ?: return@post
                                    if (!listActivity.isFinishing && !listActivity.isDestroyed) {
                                        val navigationList = list as ZRecyclerView
                                        navigationList.adapter?.notifyDataSetChanged()
                                        if (isWideLayout) {
                                            navigationList.post { openDrawer() }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Connects the chat socket if needed. If the event has stored tickets it opens
     * SessionJoinActivity for a result, with the session as a parcel, otherwise it shows a toast.
     * The OnAir-launched flag is set in both cases and cleared again in onResume.
     */
    override fun onOnAirSessionJoined(data: OnAirSessionJoin) {
        if (!ChatSocketManager.isConnected()) {
            ChatSocketManager.connect()
        }
        val session = data.data
        if (BackstageDatabase.db.ticketDao().hasTickets(getEventId())) {
            // The holder keeps a reference to this activity for the join screen.
            SessionJoinHolder.eventActivity = this
            val intent = Intent(this, SessionJoinActivity::class.java)
            val actionBundle = Bundle()
            actionBundle.putParcelable("session", session)
            intent.putExtras(actionBundle)
            startActivityForResult(intent, Constants.SESSION_JOIN_REQUEST_CODE)
        } else {
            ErrorReporter.showToast(R.string.no_tickets)
        }
        UserPreferences.setOnAirLaunched(true)
    }

    /**
     * removeSessionCookie drops cookies that have no expiry, and the sync manager then flushes the
     * change. Sign-out and onDestroy both call this.
     */
    fun clearSessionCookies() {
        CookieSyncManager.createInstance(applicationContext)
        val cookieManager: CookieManager = CookieManager.getInstance()
        cookieManager.removeSessionCookie()
        CookieSyncManager.getInstance().sync()
    }

    override fun onActivityReenter(resultCode: Int, data: Intent?) {
        super.onActivityReenter(resultCode, data)
        if (data != null) {
            val activePages = pageStates.values.filter { !it.isInactive }
            for (page in activePages) {
                Objects.requireNonNull(page)
            }
        }
    }

    /**
     * Handles three request codes on RESULT_OK: picked images, file paths, and the timezone
     * screen. The session-join code is handled whatever the result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == requestCodeImage) {
                if (data != null) {
                    val uri = data.data
                    // The single data URI is preferred. Only without it are the clip items read,
                    // and an empty clip uploads nothing. For example, picking three images with
                    // multi-select gives no data URI and a clip of 3, so 3 URIs are uploaded.
                    var uris: List<Uri>? = if (uri == null) null else listOf(uri)
                    if (uris == null) {
                        val clipData = data.clipData
                        if (clipData != null) {
                            val items = if (clipData.itemCount == 0) null else clipData
                            if (items != null) {
                                uris = (0 until items.itemCount).map { items.getItemAt(it).uri }
                            }
                        }
                    }
                    if (uris != null) {
                        uploadFiles(uris)
                    }
                }
            } else if (requestCode == 1024) {
                if (data != null) {
                    // Each string in the extra_uri array is parsed back into a Uri. The extra must
                    // be present, or the !! throws.
                    val filePaths = data.getStringArrayExtra("extra_uri")!!
                    val uris = ArrayList<Uri>(filePaths.size)
                    for (path in filePaths) {
                        uris.add(Uri.parse(path))
                    }
                    uploadFiles(uris)
                }
            } else if (requestCode == timezoneRequestCode) {
                val timezone = UserPreferences.getTimezone()
                baseBinding.webView.evaluateJavascript("javascript: AppUtil.changeTimezone(\"" + timezone + "\");", null)
                val drawerList: ZRecyclerView = baseBinding.navigationView.drawerList
                drawerList.adapter = NavigationDrawerAdapter(
                    this,
                    getEventId(),
                    getPageDataProvider(),
                    pageNamePublisher.hide(),
                    languageSelector
                )
                baseBinding.navigationView.setProfileViewModel(ProfileViewModel(this, languageSelector))
            }
        }
        // Runs on OK and cancel alike: the socket listener is reinstalled and a reconnect is
        // scheduled after leaving the join screen.
        if (requestCode == Constants.SESSION_JOIN_REQUEST_CODE) {
            ChatSocketClient.reconnectListener = SocketReconnectListener(this)
            ChatSocketClient.scheduleReconnect(3, SocketReconnectCallback(this))
            // When the stored last screen is SESSIONS, a UI-thread runnable runs as well.
            if (UserPreferences.getLastScreen() == "SESSIONS") {
                runOnUiThread(EventActivityRunnable(this, 0))
            }
        }
    }

    override fun onBackPressed() {
        // The first back press only closes an open drawer. With the drawer closed, exitEvent gets
        // the WebView.
        if (!closeDrawer()) {
            exitEvent(baseBinding.webView)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rebuilds the drawer for the new configuration and leaves it open or closed as it was.
        refreshNavigation(false)
    }

    /**
     * Inflates the share menu and stores it for later tinting and refreshes. The notification item
     * is then set up or removed, and returning true shows the menu.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.share, menu)
        optionsMenu = menu
        menu_upload = menu.findItem(R.id.menu_upload)
        ViewUtils.tintMenu(menu)
        setupNotificationMenu(menu)
        super.onCreateOptionsMenu(optionsMenu!!)
        return true
    }

    override fun onDestroy() {
        // Page states and session cookies are cleared before the base class tears down.
        pageStates.clear()
        clearSessionCookies()
        super.onDestroy()
    }

    /**
     * Handles the drawer, share, upload and announcement items, and then returns the base class's
     * answer for every item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> openDrawer()

            R.id.menu_item_share -> {
                // The share link is the event URL. A non-home page adds its route, or its name
                // when it has no route. "mysessions" instead points to the agenda route with
                // day=all and view=mySessions, for example agenda?day=all&view=mySessions. An
                // unknown page adds nothing.
                val eventId = EventData.getInstance().eventId
                val pageId = currentPageId
                val page = if (pageId == null) null else PageUtils.getPageById(pageId)
                val url = GenerateUrls.generateEventUrl(EventData.getInstance().key)
                val pageName = page?.name
                if (pageName != "home") {
                    if (pageName == "mysessions") {
                        val agendaPage = PageUtils.getPageByName("agenda")
                        val agendaRoute = if (agendaPage != null) PageUtils.getRouteName(agendaPage) else null
                        url.appendPath(agendaRoute ?: "agenda").appendQueryParameter("day", "all")
                            .appendQueryParameter("view", "mySessions")
                    } else if (page != null) {
                        url.appendPath(PageUtils.getRouteName(page) ?: page.name)
                    }
                }
                val shareUrl = url.build().toString()
                val intent = Intent("android.intent.action.SEND")
                intent.type = "text/plain"
                val eventName = AppDatabaseProvider.getDatabase().eventDao().getEventName(eventId)
                // With a stored event name the text is a formatted sentence. Without one it is
                // just the URL.
                if (eventName != null) {
                    intent.putExtra(
                        "android.intent.extra.TEXT",
                        getString(R.string.event_share_text, eventName, shareUrl)
                    )
                } else {
                    intent.putExtra("android.intent.extra.TEXT", shareUrl)
                }
                startActivity(Intent.createChooser(intent, StringUtils.translate("lbl.share.it.on")))
            }

            R.id.menu_upload -> {
                pickImages(baseBinding)
            }

            R.id.notification_icon -> {
                val intent = Intent(this, AnnouncementActivity::class.java)
                // The announcement screen receives the event and portal ids as extras.
                intent.putExtra("state_event_id", getEventId())
                intent.putExtra("state_portal_id", getPortalId())
                startActivity(intent)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        this.savedInstanceState = savedInstanceState
        val currentPageId = savedInstanceState.getString("current_page_id")
        // Copies the saved page id into the same intent extra that initialize reads first.
        intent.putExtra("current_page_id", currentPageId)
    }

    override fun onResume() {
        super.onResume()
        // Returning to this screen always clears the OnAir-launched flag that onOnAirSessionJoined
        // sets.
        UserPreferences.setOnAirLaunched(false)
        // Back from the sign-in screen: the session it stored is applied here.
        if (BindingUtils.isLoggedIn() && baseBinding.navigationView.logoutLayout.visibility != View.VISIBLE) {
            // applyLoginState makes the logout row visible, so the visibility test keeps this from
            // running again on every resume.
            applyLoginState(this, true)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the page published last. It is null if no page has been published yet.
        outState.putString("current_page_id", pageNamePublisher.value)
    }

    override fun onStart() {
        super.onStart()
        // A new connectivity subscription is made on each start, and onStop disposes it.
        disposable = RxErrorHandler.subscribeBy(getConnectivityObservable(), onNext = { isConnected: Boolean ->
            val activePages = pageStates.values.filter { !it.isInactive }
            for (page in activePages) {
                Objects.requireNonNull(page)
            }
        })
    }

    override fun onStop() {
        disposable?.dispose()
        super.onStop()
    }

    override fun onAlphaChange(isTextInput: Boolean) {
        // The alpha is 0.7 while text is being entered and 1.0 otherwise.
        val alpha = if (isTextInput) 0.7F else 1.0F
        runOnUiThread(EventActivityAlphaRunnable(this, isTextInput, alpha))
    }

    fun setupToolbar() {
        val toolbar = baseBinding.collapseToolbarLayout.toolbar
        // Reinstalls the toolbar as action bar and tints it with the theme.
        setSupportActionBar(toolbar)
        ViewUtils.tintToolbar(toolbar)
    }

    /**
     * Reloads everything for the current event. It fills in missing ids, starts the data loads,
     * updates the drawer labels and adapter, resolves a pending deep link, applies theme colors
     * and an automatic language, opens the current or home page, and records homePageId.
     */
    fun refreshEventData() {
        val fontVariant = 0
        // An empty event id is taken, together with the portal id, from the loaded event details.
        if (getEventId().isEmpty()) {
            setEventId(SiteDataHolder.getInstance().eventDetails.data.eventId)
            setPortalId(SiteDataHolder.getInstance().eventDetails.data.portalId)
        }
        // The refresh flag is cleared before the loads start.
        UserPreferences.setRefreshRequired(false)
        subscribeData()
        val baseRoot = baseBinding.baseRoot
        ContextUtils.applyWindowInsets(this, baseRoot)
        val siteCacheData = SiteDataHolder.getInstance().siteCacheData
        // The timezone row is hidden only for a private event viewed while signed out.
        val isPrivateEvent = siteCacheData?.data?.isPrivateEvent == true
        if (isPrivateEvent) {
            if (BindingUtils.isLoggedIn()) {
                findViewById<ZTextView>(R.id.navigation_view_tz_tv).visibility = View.VISIBLE
            } else {
                findViewById<ZTextView>(R.id.navigation_view_tz_tv).visibility = View.GONE
            }
        } else {
            findViewById<ZTextView>(R.id.navigation_view_tz_tv).visibility = View.VISIBLE
        }
        findViewById<ZTextView>(R.id.navigation_view_tz_tv).setFontVariant(fontVariant)
        findViewById<ZTextView>(R.id.navigation_view_language_tv).setFontVariant(fontVariant)
        findViewById<ZTextView>(R.id.navigation_view_logout_tv).setFontVariant(fontVariant)
        findViewById<ZTextView>(R.id.navigation_view_explore_tv).setFontVariant(fontVariant)
        val menu = optionsMenu
        // iconTintList on menu items exists from API 26, so older versions keep the default tint
        // on the first item.
        if (menu != null && Build.VERSION.SDK_INT >= 26) {
            menu.getItem(0).iconTintList = ColorStateList.valueOf(ThemeManager.iconColor)
        }
        // Sends the stored timezone to the web page on each refresh.
        baseBinding.webView.evaluateJavascript(
            "javascript: AppUtil.changeTimezone(\"" + UserPreferences.getTimezone() + "\");",
            null
        )
        val drawerList: ZRecyclerView = baseBinding.navigationView.drawerList
        drawerList.adapter = NavigationDrawerAdapter(
            this,
            getEventId(),
            getPageDataProvider(),
            pageNamePublisher.hide(),
            languageSelector
        )
        baseBinding.navigationView.setProfileViewModel(ProfileViewModel(this, languageSelector))
        val adapter = findViewById<View>(R.id.navigation_view)
            .findViewById<ZRecyclerView>(R.id.drawer_list).adapter
        adapter?.notifyDataSetChanged()

        val deepLinkPage = DeepLink.pageRoute
        // With no page route, only an external link is handled.
        if (deepLinkPage == null) {
            handleDeepLink()
        } else {
            if (siteTemplate == null && siteTemplateDao.getTemplate(eventPortalKey) != null) {
                val siteCacheBytes = siteTemplateDao.getTemplate(eventPortalKey)!!
                val json = String(siteCacheBytes, Constants.CHARACTER_SET)
                siteTemplate = AppServices.gson.fromJson(json, SiteTemplateResponse::class.java).siteTemplate
            }
            var matchedPageId = ""
            val template = siteTemplate
            val pages = template?.pages
            // Hidden pages are skipped and routes are compared case-insensitively. The search
            // stops at the first match. The result is null when there is no template or page list,
            // and the link is then handled as one to no page.
            val pageFound: Boolean? = if (template != null && pages != null) {
                // Visible page whose route matches the deep link
                pages.any { page ->
                    if (page.hidden) {
                        false
                    } else {
                        val matches = page.routeName.equals(deepLinkPage, true)
                        if (matches) {
                            matchedPageId = page.id
                        }
                        matches
                    }
                }
            } else {
                null
            }
            // No template, no page list, or no matching route: loading is marked finished and only
            // an external link is acted on.
            if (pageFound != true) {
                DeepLink.LOADING_STATUS_SUBJECT.onNext(DeepLink.LoadingStatus.LOADED)
                handleDeepLink()
            } else {
                // Pending fragment work is flushed before the matched page becomes current. The
                // route is cleared so it is not resolved again.
                supportFragmentManager.executePendingTransactions()
                currentPageId = matchedPageId
                DeepLink.pageRoute = null
                if (!handleDeepLink()) {
                    val params = DeepLink.queryParams
                    // The delayed page runnable runs only when the link has none of these query
                    // keys. For example, a route with day=2 does not start it. The 500 ms delay
                    // lets the container settle first.
                    if (!params.containsKey("day") && !params.containsKey("sessionId") && !params.containsKey("speakerId")
                        && !params.containsKey("image") && !params.containsKey("viewTickets") && !params.containsKey("filterBy")
                        && !params.containsKey("filterValue") && !params.containsKey("channel")
                    ) {
                        supportFragmentManager.executePendingTransactions()
                        val container: View = baseBinding.fragmentContainer
                        container.postDelayed(DeepLinkPageRunnable(container, this), 500L)
                    }
                }
            }
        }
        val baseLayout = baseBinding.baseLayout
        // Theme colors are applied to the layout, toolbar and floating button, and the navigation
        // icon is tinted after setupToolbar has reinstalled the toolbar.
        baseLayout.setBackgroundColor(ThemeManager.primaryColor)
        baseBinding.collapseToolbarLayout.toolbar.setBackgroundColor(ThemeManager.primaryColor)
        baseBinding.fabButton.backgroundTintList = ColorStateList.valueOf(ThemeColors.getColor("primaryColor"))
        setupToolbar()
        val navigationIcon = baseBinding.collapseToolbarLayout.toolbar.navigationIcon
        if (navigationIcon != null) {
            navigationIcon.setColorFilter(PorterDuffColorFilter(ThemeManager.iconColor, PorterDuff.Mode.SRC_IN))
        }
        val database = BackstageDatabase.db
        // An automatic language is chosen only when the user has stored no preference for this
        // event and portal, and the event is multilingual.
        if (database.languagePreferenceDao().isLanguageUnset(getEventId() + getPortalId())
            && database.eventSettingsDao().isMultiLanguage(getEventId())
        ) {
            // The device locale's language code, such as "fr", is compared with the codes of the
            // template's enabled languages.
            val language = Locale.getDefault().language
            if (siteTemplate == null && siteTemplateDao.getTemplate(eventPortalKey) != null) {
                val siteCacheBytes = siteTemplateDao.getTemplate(eventPortalKey)!!
                val json = String(siteCacheBytes, Constants.CHARACTER_SET)
                siteTemplate = AppServices.gson.fromJson(json, SiteTemplateResponse::class.java).siteTemplate
            }
            // Stays null when no enabled language matches, and a runnable is then retried after
            // 2000 ms.
            var languageApplied: Unit? = null
            val template = siteTemplate
            if (template != null) {
                val languages = template.languages
                if (languages != null) {
                    val enabledLanguages = languages.filter { !it.disabled }
                    val selectedLanguage = enabledLanguages.firstOrNull { it.code == language }
                    if (selectedLanguage != null) {
                        // Compared before the id is stored, so the selector runs only on a real
                        // change. For example, id "1" to "2" stores "2" and invokes the selector,
                        // while "2" to "2" only stores it.
                        val hasChanged = Constants.languageId != selectedLanguage.id
                        Constants.setLanguageId(selectedLanguage.id)
                        BackstageDatabase.db.siteTemplateDao()
                            .updateLanguage(getEventId() + getPortalId(), selectedLanguage.id)
                        if (hasChanged) {
                            languageSelector(selectedLanguage)
                        }
                        languageApplied = Unit
                    }
                }
            }
            if (languageApplied == null) {
                Handler().postDelayed(EventActivityRunnable(this, 3), 2000L)
            }
        }
        // Opens the current page when one is set, otherwise the home page. The home page lookup
        // must succeed, or the !! throws.
        if (currentPageId != null) {
            val toolbarLayout = baseBinding.collapseToolbarLayout
            toolbarLayout.setPageModel(ToolbarPageModel(currentPageId!!))
            openPage(currentPageId!!)
        } else {
            val toolbarLayout = baseBinding.collapseToolbarLayout
            val homePage = PageUtils.getPageByName("home")!!
            toolbarLayout.setPageModel(ToolbarPageModel(homePage.id))
            val landingPage = PageUtils.getPageByName("home")!!
            openPage(landingPage.id)
        }
        // Set after the page opens. From here on reloadCurrentPage can compare against it.
        homePageId = PageUtils.getPageByName("home")!!.id
        hideLoader()
    }

    @SuppressLint("CheckResult")
    override fun onLoginRequired() {
        val systemService = getSystemService("activity")
        // From API 21 on, getRunningTasks returns only this app's own tasks, so the check looks at
        // this app's top activity.
        val topTask = (systemService as ActivityManager).getRunningTasks(1)[0]!!
        val topActivity = topTask.topActivity!!

        // Only outside the login screen and while signed out
        if (topActivity.className != LoginActivity::class.java.name && !BindingUtils.isLoggedIn()) {
            RxErrorHandler.singleWithErrors(BindingUtils.fetchUserProfile(this))
                .subscribe({
                    refreshEventData()
                }, { throwable ->
                    val cause: Throwable? = RxErrorHandler.unwrapError(throwable)
                    // Cancellations are ignored. Errors taken by handleAuthError, and
                    // UnauthorizedException, get no toast. Any other error shows a toast and is
                    // logged.
                    if (cause != null && cause !is CancellationException) {
                        val isHandled: Boolean
                        if (!BindingUtils.handleAuthError(this, cause) && cause !is UnauthorizedException) {
                            ErrorReporter.showToast(R.string.something_went_wrong)
                            isHandled = false
                        } else {
                            isHandled = true
                        }
                        if (!isHandled) {
                            val originalError = RxErrorHandler.getOriginalError(throwable) ?: cause
                            RxErrorHandler.logError(throwable, cause)
                        }
                    }
                })
        }
    }

    /**
     * Starts one upload per URI and zips them, so success or failure is reported once for the
     * whole batch on the main thread. The loader is shown first.
     */
    fun uploadFiles(filePaths: List<Uri>) {
        showLoader()
        val uploads = filePaths.map { uri ->
            GalleryUploadMapper.uploadImage(getEventId(), getPortalId(), uri, sessionId)
        }
        val upload = Single.zip(uploads) { Unit }.observeOn(AndroidSchedulers.mainThread())
        upload.subscribe(EventActivityConsumer(this, 1), EventActivityConsumer(this, 2))
    }

    override fun setCacheModeInWebView(isSettingAllowed: Boolean) {
        // Data loads only when the setting is allowed. The runnable receives the flag either way.
        if (isSettingAllowed) {
            subscribeData()
        }
        runOnUiThread(EventActivityFlagRunnable(this, isSettingAllowed, 2))
    }

    override fun checkCacheLogin() {
        // Data loads only when signed in, and the UI-thread runnable runs in both cases.
        if (BindingUtils.isLoggedIn()) {
            subscribeData()
        }
        runOnUiThread(EventActivityRunnable(this, 2))
    }

    override fun openHomePage(pageNameOrTypes: String) {
        runOnUiThread(EventActivityPageRunnable(this, pageNameOrTypes, 3))
    }

    override fun toggleTimezoneVisibility(b: Boolean) {
        runOnUiThread(EventActivityFlagRunnable(this, b, 0))
    }

    override fun onChatChannelUpdated(channel: ChatChannel) {
        runOnUiThread(ChatChannelRunnable(channel, this))
    }

    /**
     * These chat events need no handling on this screen, so each callback is empty.
     */
    override fun onMessageReceived(event: Hashtable<String, String>) {}

    override fun mentionOn(event: Hashtable<String, String>) {}

    override fun mentionOff(event: Hashtable<String, String>) {}

    override fun broadcastMessage(event: Hashtable<String, String>) {}

    override fun statusChange(data: Hashtable<String, String>) {}
}
