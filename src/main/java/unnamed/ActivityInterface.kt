package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity

/**
 * Base activity of the app's event screens: its content view comes from getLayoutView(), its setup
 * from initialize(); it holds the event and portal ids (extras state_event_id / state_portal_id)
 * and the subscriptions that end with it.
 */
abstract class ActivityInterface : AppCompatActivity() {
    private var currentEventId = ""
    private var currentPortalId = ""

    @JvmField
    val lifecycleDisposable = LifecycleDisposable()

    abstract fun getLayoutView(): View

    abstract fun initialize(savedInstanceState: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.getStringExtra(EVENT_ID)?.let { currentEventId = it }
        intent.getStringExtra(PORTAL_ID)?.let { currentPortalId = it }
        setContentView(getLayoutView())
        initialize(savedInstanceState)
    }

    override fun onDestroy() {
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

    companion object {
        const val EVENT_ID = "state_event_id"
        const val PORTAL_ID = "state_portal_id"
    }
}
