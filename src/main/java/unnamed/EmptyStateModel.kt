package unnamed

import android.graphics.drawable.Drawable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

/** Model of the on-air empty state: its icon, whether it shows, and its message. */
class EmptyStateModel(@JvmField val icon: Drawable?) {
    @JvmField
    val visible = ObservableBoolean()

    @JvmField
    val message = ObservableField<String>()
}
