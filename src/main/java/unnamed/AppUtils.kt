package unnamed

import android.content.Context
import androidx.annotation.StringRes

/** The portal screen's connectivity check and toasts; ErrorReporter does the work. */
object AppUtils {
    /** mask is the callers' default-argument mask: with bit 0 set no context is given, and the app's is used. */
    fun isNetworkAvailable(context: Context?, mask: Int) = ErrorReporter.isNetworkAvailable(if (mask and 1 != 0) null else context)

    fun showToast(@StringRes messageRes: Int) = ErrorReporter.showToast(messageRes)
}

/** The application context, as the portal screen reads it. */
object AppContext {
    fun get(): Context = AppServices.getContext()
}
