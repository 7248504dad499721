package unnamed

import android.widget.TextView

/** The app's binding adapters. */
object BindingAdapters {
    @JvmStatic
    fun setText(view: TextView, text: String?) {
        view.text = text
    }
}
