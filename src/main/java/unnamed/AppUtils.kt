package unnamed

import android.content.Context
import androidx.annotation.StringRes

/** The portal screen's connectivity check and toasts; ErrorReporter does the work. */
object AppUtils {
    fun isNetworkAvailable() = ErrorReporter.isNetworkAvailable()

    fun showToast(@StringRes messageRes: Int) = ErrorReporter.showToast(messageRes)
}

/** The application context, as the portal screen reads it. */
object AppContext {
    fun get(): Context = AppServices.getContext()
}
