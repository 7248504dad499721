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

/** LifecycleDisposable.bind, as the screens call it. */
object DisposableBinder {
    @JvmStatic
    fun add(disposables: LifecycleDisposable, disposable: Disposable) = disposables.bind(disposable)
}

object DisposableUtils {
    /** A null disposable (no request was made) is skipped. */
    fun addTo(disposables: LifecycleDisposable, disposable: Disposable?) {
        if (disposable != null) disposables.bind(disposable)
    }
}
