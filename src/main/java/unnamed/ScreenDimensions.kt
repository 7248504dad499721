package unnamed

import android.content.Context
import android.util.Size
import android.view.View
import androidx.core.view.ViewCompat

/** Size of the screen in pixels. */
fun Context.getScreenDimension() = resources.displayMetrics.let { Size(it.widthPixels, it.heightPixels) }

/** Space the system bars take from this view's window, in pixels (none before it is attached). */
fun View.getSystemWindowDimension(): Size {
    val insets = ViewCompat.getRootWindowInsets(this) ?: return Size(0, 0)
    return Size(insets.systemWindowInsetLeft + insets.systemWindowInsetRight, insets.systemWindowInsetTop + insets.systemWindowInsetBottom)
}
