package unnamed

import android.os.Looper
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import standin.PlatformServer

/** The platform stand-in for one test, with the app pointed at it and the user's site session stored. */
class PlatformStandIn : ExternalResource() {
    lateinit var server: PlatformServer

    override fun before() {
        server = PlatformServer.start(0)
        ApiConfig.scheme = "https"
        ApiConfig.host = "localhost:${server.port()}"
        AppServices.getContext().getSharedPreferences("UserDetails", 0).edit().putString("session_id", SESSION).commit()
    }

    override fun after() = server.stop()

    companion object {
        const val SESSION = "site-session-7f3a"
    }
}

/** Runs the main looper until done holds, for work that ends on other threads. */
fun waitFor(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
    }
}

/**
 * Starts a new snackbar queue. Material's SnackbarManager is a singleton that outlives Robolectric's reset: an earlier
 * test's snackbar would hold a new one back until that test's screen dismissed it.
 */
fun newSnackbarQueue() = Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager")
    .apply { isAccessible = true }.set(null, null)
