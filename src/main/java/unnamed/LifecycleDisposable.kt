package unnamed

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** Subscriptions that end with their activity (ActivityInterface clears them in onDestroy). */
class LifecycleDisposable {
    private val disposables = CompositeDisposable()

    fun bind(disposable: Disposable) {
        disposables.add(disposable)
    }

    fun clear() = disposables.clear()
}
