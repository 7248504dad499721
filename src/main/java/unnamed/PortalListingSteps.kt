package unnamed

import android.animation.Animator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.util.Log
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import com.google.android.material.tabs.TabLayout
import com.zoho.backstage.activity.PortalMainActivity
import com.zoho.backstage.room.entities.PortalEntity
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

/** A load starts: loading shows, and in single-event mode the content stays hidden until the load decides. */
class LoadStartHandler(private val singleEventMode: Boolean, private val activity: PortalMainActivity) : Consumer<Disposable> {
    override fun accept(subscription: Disposable) {
        if (singleEventMode) activity.contentShown = false
        activity.showLoading()
    }
}

/** A load ends: the listing's data is ready, unless single-event mode decides what shows. */
class LoadEndHandler(private val singleEventMode: Boolean, private val activity: PortalMainActivity) : Action {
    override fun run() {
        if (!singleEventMode) activity.onDataReady()
    }
}

/** Kind 0 moves the tab indicator to the selected tab once laid out; kind 1 focuses the search box with the keyboard. */
class PortalMainRunnable(private val binding: ActivityPortalMainBinding, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 0) {
            binding.tabLayout.setScrollPosition(binding.tabLayout.selectedTabPosition, 0f, true)
        } else {
            binding.searchInput.requestFocus()
            (binding.searchInput.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(binding.searchInput, 0)
        }
    }
}

/** Titles the listing's toolbar with the portal's name. */
class PortalMetaObserver(private val activity: PortalMainActivity) : Consumer<List<PortalEntity>> {
    override fun accept(portals: List<PortalEntity>) {
        portals.firstOrNull()?.name?.let { activity.getBinding().toolbar.title = it }
    }
}

/** A circular reveal of the target from the center, or its reverse. */
class RevealAnimator(private val target: View, private val centerX: Float, private val centerY: Float, private val startRadius: Float, private val endRadius: Float) {
    fun animator(reverse: Boolean): Animator = ViewAnimationUtils.createCircularReveal(target, centerX.toInt(), centerY.toInt(),
        if (reverse) endRadius else startRadius, if (reverse) startRadius else endRadius)
}

object TabLayoutStyling {
    fun setSidePadding(tabLayout: TabLayout, padding: Float) =
        tabLayout.setPaddingRelative(padding.toInt(), tabLayout.paddingTop, padding.toInt(), tabLayout.paddingBottom)
}

/** Fixed when all tabs fit the bar's width (the screen's before layout), else scrollable. */
fun TabLayout.tabMode(): Int {
    val strip = getChildAt(0) as ViewGroup
    val needed = (0 until strip.childCount).sumOf { strip.getChildAt(it).run { measure(0, 0); measuredWidth } }
    return if (needed <= if (width > 0) width else resources.displayMetrics.widthPixels) TabLayout.MODE_FIXED else TabLayout.MODE_SCROLLABLE
}

object Analytics {
    fun logEvent(category: String, action: String) {
        Log.i("Analytics", "$category: $action")
    }
}

object ConnectivityMonitor {
    /** Whether the device is online, on each connectivity change. */
    fun observe(): Observable<Boolean> = Observable.create { emitter ->
        val context = AppServices.getContext()
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) = emitter.onNext(ErrorReporter.isNetworkAvailable())
        }
        context.registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        emitter.setCancellable { context.unregisterReceiver(receiver) }
    }
}
