package unnamed

import android.app.Dialog
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

/**
 * A progress dialog's side of an Rx chain: as a consumer (doOnSubscribe, doOnSuccess) it shows the
 * dialog, as an action (doFinally) it dismisses it. kind tells the call sites apart; each needs the same.
 */
class DialogAction(private val dialog: Dialog, private val kind: Int) : Action, Consumer<Any?> {
    override fun accept(value: Any?) = dialog.show()

    override fun run() = dialog.dismiss()
}
