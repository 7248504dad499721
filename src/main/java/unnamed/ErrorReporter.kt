package unnamed

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.annotation.StringRes
import org.json.JSONObject

/** The app's error log, where recorded errors go. */
interface ErrorLog

/** Messages to the user, the connectivity check, links opened outside the app and picked images. */
object ErrorReporter : ErrorLog {
    @JvmStatic
    @JvmOverloads
    fun isNetworkAvailable(context: Context? = null): Boolean {
        val manager = (context ?: AppServices.getContext()).getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }

    @JvmStatic
    fun showToast(@StringRes messageRes: Int) = showToast(AppServices.getContext().getText(messageRes))

    // The same under the names the screens call them by.
    @JvmStatic
    fun showError(@StringRes messageRes: Int) = showToast(messageRes)

    fun report(@StringRes messageRes: Int) = showToast(messageRes)

    fun isNetworkConnected() = isNetworkAvailable()

    @JvmStatic
    fun showToast(message: CharSequence?) {
        val show = Runnable { Toast.makeText(AppServices.getContext(), message, Toast.LENGTH_SHORT).show() }
        if (Looper.myLooper() == Looper.getMainLooper()) show.run() else Handler(Looper.getMainLooper()).post(show)
    }

    @JvmStatic
    fun openUrl(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** The images a picker returned: each of its clip items, else its single uri. */
    @JvmStatic
    fun getPickedUris(intent: Intent?): List<Uri>? {
        val clip = intent?.clipData ?: return intent?.data?.let { listOf(it) }
        return List(clip.itemCount) { clip.getItemAt(it).uri }
    }

    @JvmStatic
    fun toJsonObject(vararg pairs: Pair<String, Any?>): JSONObject = JSONObject().apply { pairs.forEach { put(it.first, it.second) } }
}

/** ErrorReporter's toasts, as the room callbacks call them. */
object Messages {
    @JvmStatic
    fun showMessage(@StringRes messageRes: Int) = ErrorReporter.showToast(messageRes)

    @JvmStatic
    fun showErrorMessage(message: String?) = ErrorReporter.showToast(message)
}
