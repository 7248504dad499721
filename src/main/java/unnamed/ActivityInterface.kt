package unnamed

import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.util.Pair
import com.apcon2022.R
import com.zoho.backstage.view.ZWebView
import io.reactivex.Observable

/** Lets a view start another screen through its host activity. */
interface ActivityNavigator {
    fun navigateTo(activityClass: Class<out Activity>, bundle: Bundle? = null)
}

/**
 * Base activity of the app's event screens: its content view comes from getLayoutView(), its setup
 * from initialize(); it holds the event and portal ids (extras state_event_id / state_portal_id)
 * and the subscriptions that end with it.
 */
abstract class ActivityInterface : AppCompatActivity(), ActivityNavigator {
    private var currentEventId = ""
    private var currentPortalId = ""
    private var loader: Dialog? = null
    private val pages by lazy { PageDataProvider(this) }

    @JvmField
    val lifecycleDisposable = LifecycleDisposable()

    /** lifecycleDisposable, under the names the screens use. */
    @JvmField
    val disposables = lifecycleDisposable

    val compositeDisposable get() = lifecycleDisposable

    /** The screen's content view. Screens give it under one of these names, each handing on to the next. */
    open fun getLayoutView(): View = createRootView()

    open fun createRootView(): View = getContentView()

    open fun getContentView(): View = throw IllegalStateException("${javaClass.simpleName} gives no content view")

    /** The screen's setup once its content view is set; screens give it under one of these names. */
    open fun initialize(savedInstanceState: Bundle?) = onActivityCreated(savedInstanceState)

    open fun onActivityCreated(savedInstanceState: Bundle?) = onSetup(savedInstanceState)

    open fun onSetup(savedInstanceState: Bundle?) = setupToolbar(savedInstanceState)

    open fun setupToolbar(savedInstanceState: Bundle?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.getStringExtra(EVENT_ID)?.let { currentEventId = it }
        intent.getStringExtra(PORTAL_ID)?.let { currentPortalId = it }
        setContentView(getLayoutView())
        initialize(savedInstanceState)
    }

    override fun onDestroy() {
        hideLoader()
        lifecycleDisposable.clear()
        super.onDestroy()
    }

    fun getEventId() = currentEventId

    fun setEventId(id: String) {
        currentEventId = id
    }

    fun getPortalId() = currentPortalId

    fun setPortalId(id: String) {
        currentPortalId = id
    }

    /** An intent for another screen of the same event. */
    fun createIntent(cls: Class<*>): Intent = Intent(this, cls).putExtra(EVENT_ID, currentEventId).putExtra(PORTAL_ID, currentPortalId)

    /** Starts another screen of the event, for a result when requestCode is given. */
    open fun navigateToItemAdapter(sPlan: Class<*>, sharedView: Array<Pair<View, String>>?, extras: Bundle?, requestCode: Int?, currentPage: Boolean) {
        val intent = createIntent(sPlan)
        extras?.let { intent.putExtras(it) }
        if (requestCode == null) startActivity(intent) else startActivityForResult(intent, requestCode)
    }

    override fun navigateTo(activityClass: Class<out Activity>, bundle: Bundle?) = navigateToItemAdapter(activityClass, null, bundle, null, false)

    /** Rebuilds what the screen shows after a language or theme change. */
    open fun refreshContent() {}

    /** A blocking progress dialog, until hideLoader. */
    fun showLoader() {
        if (loader == null && !isFinishing) {
            loader = Dialog(this).apply {
                setContentView(R.layout.progress_dialog)
                setCancelable(false)
                show()
            }
        }
    }

    fun hideLoader() {
        loader?.dismiss()
        loader = null
    }

    /** The connection state now and at each change, while subscribed. */
    fun getConnectivityObservable(): Observable<Boolean> = Observable.create { emitter ->
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) = emitter.onNext(ErrorReporter.isNetworkAvailable(context))
        }
        registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        emitter.setCancellable { unregisterReceiver(receiver) }
    }

    /** The open event's site pages, and their refresh from the platform. */
    fun getPageDataProvider(): PageDataProvider = pages

    /** Leaves the event: the web view stops and the screen closes. */
    fun exitEvent(webView: ZWebView) {
        webView.stopLoading()
        finish()
    }

    companion object {
        const val EVENT_ID = "state_event_id"
        const val PORTAL_ID = "state_portal_id"
    }
}
