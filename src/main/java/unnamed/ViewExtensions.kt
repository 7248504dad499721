@file:JvmName("ViewExtensions")

package unnamed

import android.view.View
import androidx.core.view.updatePadding

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

/** show() and hide() as the room screens call them. */
object ViewVisibility {
    fun show(view: View) = view.show()

    fun hide(view: View) = view.hide()
}

object PaddingUtils {
    fun setPaddingTop(view: View, top: Int) = view.updatePadding(top = top)
}
