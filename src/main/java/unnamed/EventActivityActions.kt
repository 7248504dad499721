package unnamed

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.view.MenuItem
import android.view.View
import android.webkit.WebSettings
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.apcon2022.R
import com.zoho.backstage.activity.EventActivity
import com.zoho.backstage.model.EventData
import com.zoho.backstage.model.userDetails.AcsKeyResponse
import com.zoho.backstage.model.userDetails.UserDetailsResponse
import com.zoho.backstage.room.BackstageDatabase
import com.zoho.backstage.room.entities.userDeails.UserDetailsEntity
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject
import java.util.Hashtable

/** The event screen's actions on the UI thread, by kind. */
class EventActivityRunnable(private val activity: EventActivity, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> activity.reloadCurrentPage()
            2 -> activity.refreshEventData()
            3 -> activity.openDrawer()
            4 -> activity.showLoader()
            5 -> activity.baseBinding.navigationView.setProfileViewModel(ProfileViewModel(activity, activity.languageSelector))
            6 -> activity.subscribeData()
        }
    }
}

/** Page navigation on the UI thread: 0 the site's page changed, 1 open a page, 2 open a URL, 3 open a page by name or home. */
class EventActivityPageRunnable(private val activity: EventActivity, private val value: String, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> PageUtils.getPageByName(value)?.let {
                activity.currentPageId = it.id
                activity.baseBinding.collapseToolbarLayout.setPageModel(ToolbarPageModel(it.id))
                activity.pageNamePublisher.onNext(it.id)
            }
            1 -> activity.onPageSelected(value, false)
            2 -> activity.onPageSelected(value, true)
            else -> (PageUtils.getPageByName(value) ?: PageUtils.getPageByName("home"))?.let { activity.openPage(it.id) }
        }
    }
}

/** A site flag on the UI thread: 0 timezone row, 2 web view cache mode; (flag, activity) the loader. */
class EventActivityFlagRunnable(private val activity: EventActivity, private val flag: Boolean, private val kind: Int) : Runnable {
    constructor(flag: Boolean, activity: EventActivity) : this(activity, flag, 1)

    override fun run() {
        when (kind) {
            0 -> activity.findViewById<View>(R.id.navigation_view_tz_tv)!!.visibility = BindingAdapters.toVisibility(flag)
            1 -> if (flag) activity.showLoader() else activity.hideLoader()
            else -> activity.baseBinding.webView.settings.cacheMode = if (flag) WebSettings.LOAD_DEFAULT else WebSettings.LOAD_NO_CACHE
        }
    }
}

/** Dims the floating button while the site has a text field focused. */
class EventActivityAlphaRunnable(private val activity: EventActivity, private val isTextInput: Boolean, private val alpha: Float) : Runnable {
    override fun run() {
        activity.baseBinding.fabButton.alpha = alpha
    }
}

/** The floating button: back to the top of the page. */
class EventActivityClickListener(private val activity: EventActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.baseBinding.webView.scrollTo(0, 0)
    }
}

/** The event screen's results: 0 ACS key, 1 uploads done, 2 upload failed, 3 the user's event details. */
class EventActivityConsumer(private val activity: EventActivity, private val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                AppServices.getContext().getSharedPreferences("UserDetails", Context.MODE_PRIVATE).edit().putString("acs_key", (value as AcsKeyResponse).acsKey).apply()
                if (!ChatSocketClient.isConnected()) ChatSocketClient.connect(UserPreferences.getSessionId())
            }
            1 -> activity.hideLoader()
            2 -> activity.onUploadError(value as Throwable)
            else -> (value as UserDetailsResponse).let {
                BackstageDatabase.getInstance().userDetailsDao().insert(UserDetailsEntity(it.id, it.email, "", it.privileges.isNotEmpty()))
            }
        }
    }
}

/** The bell's action view opens announcements; the drawer header opens the profile. */
class ViewClickListener(private val activity: EventActivity, private val item: MenuItem?) : View.OnClickListener {
    constructor(list: RecyclerView, activity: EventActivity) : this(activity, null)

    override fun onClick(view: View) {
        if (item != null) activity.onOptionsItemSelected(item) else activity.baseBinding.navigationView.profileViewModel?.onProfileClicked()
    }
}

/** The pull-to-refresh of the event screen (reloads the page and its data), and the source of refreshStream. */
class RefreshSourceCallback private constructor(private val activity: EventActivity?, private val trigger: PublishSubject<Any>?) :
    SwipeRefreshLayout.OnRefreshListener, ObservableOnSubscribe<Any> {
    constructor(activity: EventActivity) : this(activity, null)

    constructor(trigger: PublishSubject<Any>) : this(null, trigger)

    override fun onRefresh() {
        activity!!.baseBinding.swipeRefreshLayout.isRefreshing = false
        activity.subscribeData()
        activity.reloadCurrentPage()
    }

    override fun subscribe(emitter: ObservableEmitter<Any>) {
        emitter.setDisposable(trigger!!.subscribe(emitter::onNext))
    }
}

/** Opens the page a deep link resolved to, then marks the link loaded. */
class DeepLinkPageRunnable(private val container: View, private val activity: EventActivity) : Runnable {
    override fun run() {
        activity.currentPageId?.let(activity::openPage)
        DeepLink.LOADING_STATUS_SUBJECT.onNext(DeepLink.LoadingStatus.LOADED)
    }
}

/** Keeps the floating button out of the way while the drawer is open. */
class EventDrawerListener(private val activity: EventActivity) : DrawerLayout.SimpleDrawerListener() {
    override fun onDrawerOpened(drawerView: View) {
        activity.baseBinding.fabButton.hide()
    }
}

/** Spacing between the drawer's page rows. */
class DrawerItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = (2 * view.resources.displayMetrics.density).toInt()
    }
}

/** Storage may be read: the image picker opens (request 12). */
class PermissionGrantedConsumer(private val activity: EventActivity) : Consumer<Boolean> {
    override fun accept(granted: Boolean) {
        val pick = Intent(Intent.ACTION_GET_CONTENT).setType("image/*").putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        activity.startActivityForResult(pick, 12)
    }
}

/** Told of the chat socket's sessions after the session join screen returns: a new session reloads the page. */
class SocketReconnectListener(private val activity: EventActivity) : Connection {
    override fun onSessionStarted(login: String?, orgId: String?, oldSid: String?, sessionId: String?, token: String?, extras: Hashtable<*, *>?) {
        activity.runOnUiThread(EventActivityRunnable(activity, 0))
    }

    override fun onForcedDisconnect() {}

    override fun onDisconnect() {}
}

/** Runs when the scheduled reconnect has been tried: the drawer's profile is rebuilt. */
class SocketReconnectCallback(private val activity: EventActivity) : Runnable {
    override fun run() {
        activity.runOnUiThread(EventActivityRunnable(activity, 5))
    }
}

/** The bell's label: the open event's announcement count. */
class AnnouncementCountModel(context: Context) {
    val label = context.getString(R.string.alerts) + " (" + BackstageDatabase.getInstance().eventDao().countAnnouncements(EventData.getInstance().eventId) + ")"
}
