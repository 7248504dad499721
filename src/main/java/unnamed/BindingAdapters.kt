package unnamed

import android.view.View
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar

/** The app's binding adapters. */
object BindingAdapters {
    @JvmStatic
    fun setText(view: TextView, text: String?) {
        view.text = text
    }

    @JvmStatic
    fun toVisibility(visible: Boolean) = if (visible) View.VISIBLE else View.GONE

    /** Alpha 0 hides the view; any other alpha shows it at that alpha. */
    @JvmStatic
    fun setGoneState(view: View, state: Float) {
        view.alpha = state
        view.visibility = toVisibility(state != 0f)
    }

    @JvmStatic
    fun show(view: View) = view.show()

    @JvmStatic
    fun hide(view: View) = view.hide()

    @JvmStatic
    fun showSnackbar(anchor: View, message: String) = Snackbar.make(anchor, message, Snackbar.LENGTH_LONG).show()

    /** Tablet-wide (600dp and more), where the drawer stays open. */
    @JvmStatic
    fun isWideLayout(view: View) = view.resources.configuration.screenWidthDp >= 600
}
