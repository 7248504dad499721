package unnamed

import androidx.databinding.ObservableBoolean

/** Owner of an observable boolean (connection) state. */
class StateHolder {
    @JvmField
    val state = State()

    class State : ObservableBoolean() {
        fun update(value: Boolean) = set(value)
    }
}
