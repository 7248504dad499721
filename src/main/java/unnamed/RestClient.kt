package unnamed

import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.functions.Consumer

/** The platform's REST calls, by the name the chat screen uses. */
object RestClient {
    val backstageApi: BackstageApi get() = BackstageApi.getService()
}

/** The call's outcome, its value or its error, goes to the callback once it arrives; an error ends there. */
fun <T : Any> Single<T>.afterResult(callback: Consumer<Any>): Single<Any> = cast(Any::class.java).onErrorReturn { it }.doAfterSuccess(callback)

fun <T : Any> Single<T>.onResponse(callback: Consumer<Any>) = afterResult(callback)

/** The call's value goes to the callback. */
fun <T : Any> Single<T>.onResult(callback: Consumer<in T>): Single<T> = doOnSuccess(callback)

/** The call's error goes to the callback and ends there. */
fun <T : Any> Single<T>.onError(callback: Consumer<in Throwable>): Maybe<T> = doOnError(callback).toMaybe().onErrorComplete()
