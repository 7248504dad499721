package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import com.zoho.backstage.model.EventData

/** Callbacks between the portal's event listing, its view model and its base activity. */
interface EventListingHost {
    fun setupViewPager()

    fun onSetupComplete()

    fun onDataReady()

    fun invokeBlock(block: () -> Unit)

    fun showContent()

    fun showLoading()

    fun openEvent()

    fun onSearchClicked()
}

/** Base of the portal's screens: the content view is the binding's root, and the listing is set up once created. */
abstract class BackstageBaseActivity : ActivityInterface(), EventListingHost {
    abstract fun getBinding(): ViewDataBinding

    override fun getLayoutView(): View = getBinding().root

    override fun initialize(savedInstanceState: Bundle?) {
        setupViewPager()
        onSetupComplete()
    }

    companion object {
        /** Opens the event that EventData holds on the event screen, in place of this screen. */
        @JvmStatic
        fun initializeApp(activity: Activity) {
            val event = EventData.getInstance()
            activity.startActivity(Intent().setClassName(activity, "com.zoho.backstage.activity.EventActivity")
                .putExtra(EVENT_ID, event.eventId).putExtra(PORTAL_ID, event.portalId))
            activity.finish()
        }
    }
}
