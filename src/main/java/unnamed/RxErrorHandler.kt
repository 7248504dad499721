package unnamed

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.CompositeException
import io.reactivex.exceptions.OnErrorNotImplementedException
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.functions.Consumer

/** Rx error helpers: the error behind Rx's wrappers, error recording, and subscriptions tied to a screen. */
object RxErrorHandler {
    /** The error an Rx wrapper stands for (a composite's first, an undeliverable or unhandled one's cause); null if none. */
    @JvmStatic
    fun findRootCause(error: Throwable?): Throwable? {
        var e = error
        while (e is CompositeException || e is UndeliverableException || e is OnErrorNotImplementedException) {
            e = if (e is CompositeException) e.exceptions.firstOrNull() else e.cause
        }
        return e
    }

    /** The innermost cause of the error, or null when it has no cause. */
    @JvmStatic
    fun findOriginalCause(error: Throwable): Throwable? {
        var cause = error.cause ?: return null
        while (cause.cause != null && cause.cause !== cause) cause = cause.cause!!
        return cause
    }

    @JvmStatic
    fun recordError(error: Throwable, rootCause: Throwable) {
        Log.e("ErrorLog", rootCause.toString(), error)
    }

    // The same three under the names the screens call them by.
    @JvmStatic
    fun unwrap(error: Throwable?) = findRootCause(error)

    fun unwrapError(error: Throwable?) = findRootCause(error)

    @JvmStatic
    fun getCause(error: Throwable) = findOriginalCause(error)

    fun getOriginalError(error: Throwable) = findOriginalCause(error)

    @JvmStatic
    fun report(error: Throwable, rootCause: Throwable) = recordError(error, rootCause)

    fun logError(error: Throwable, rootCause: Throwable) = recordError(error, rootCause)

    @JvmStatic
    fun <T> observeWithErrors(source: Observable<T>): Observable<T> = source.doOnError(::record)

    @JvmStatic
    fun <T> singleWithErrors(source: Single<T>): Single<T> = source.doOnError(::record)

    @JvmStatic
    fun completableWithErrors(source: Completable): Completable = source.doOnError(::record)

    @JvmStatic
    fun singleToUnit(single: Single<*>): Single<Unit> = single.map { Unit }

    @JvmStatic
    fun completableToUnit(completable: Completable): Single<Unit> = completable.toSingleDefault(Unit)

    fun toSingle(completable: Completable) = completableToUnit(completable)

    /** Ends the single with a CancellationException once the owner is destroyed. */
    @JvmStatic
    fun <T> bindSingle(single: Single<T>, owner: LifecycleOwner): Single<T> = single.takeUntil(destroyed(owner))

    @JvmStatic
    fun bindCompletable(completable: Completable, owner: LifecycleOwner): Completable = completable.takeUntil(destroyed(owner))

    @JvmStatic
    fun <T : Any> subscribeBy(source: Observable<T>, onNext: (T) -> Unit): Disposable =
        source.subscribe(Consumer { onNext(it) }, ErrorConsumers.DEFAULT)

    private fun record(error: Throwable) = recordError(error, findRootCause(error) ?: error)

    private fun destroyed(owner: LifecycleOwner): Completable = Completable.create { emitter ->
        val observer = LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_DESTROY) emitter.onComplete() }
        owner.lifecycle.addObserver(observer)
        emitter.setCancellable { owner.lifecycle.removeObserver(observer) }
    }.subscribeOn(AndroidSchedulers.mainThread())
}

/** RxErrorHandler's error helpers, as the portal screen calls them. */
object RxExtensions {
    fun unwrapError(error: Throwable?) = RxErrorHandler.findRootCause(error)

    fun originalCause(error: Throwable) = RxErrorHandler.findOriginalCause(error)

    fun logError(error: Throwable, rootCause: Throwable) = RxErrorHandler.recordError(error, rootCause)
}

object ErrorConsumers {
    /** Records the error that a background subscription ends with. */
    @JvmField
    val DEFAULT = Consumer<Throwable> { RxErrorHandler.recordError(it, RxErrorHandler.findRootCause(it) ?: it) }
}
