@file:JvmName("AppExtensions")

package unnamed

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.net.toFile
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException

// The short forms the profile screens, web view and result handlers call; each hands on to the helper that does the work.

val Context.inflater: LayoutInflater get() = ContextUtils.getLayoutInflater(this)

val View.inflater: LayoutInflater get() = context.inflater

fun themeColor(name: String) = ViewUtils.getThemeColor(name)

fun Uri.toLocalFile() = toFile()

object UriFiles {
    @JvmStatic
    fun toFile(uri: Uri) = uri.toFile()
}

fun Context.findActivity() = ContextUtils.getActivity(this)

fun rootCause(error: Throwable) = RxErrorHandler.findRootCause(error)

fun originalCause(error: Throwable) = RxErrorHandler.findOriginalCause(error)

fun recordError(error: Throwable, cause: Throwable) = RxErrorHandler.recordError(error, cause)

fun showToast(@StringRes messageRes: Int) = ErrorReporter.showToast(messageRes)

fun isNetworkAvailable() = ErrorReporter.isNetworkAvailable()

fun pickedImageUris(data: Intent?) = ErrorReporter.getPickedUris(data)

fun Menu.tint() = ViewUtils.tintMenu(this)

infix fun LifecycleDisposable.bindTo(disposable: Disposable) = bind(disposable)

/** A Single of the receiver itself, to start a chain from it. */
fun <T : Any> T.asSingle(): Single<T> = Single.just(this)

fun <T> inBackground(single: Single<T>): Single<T> = single.subscribeOn(Schedulers.io())

fun <T> onMainThread(single: Single<T>): Single<T> = single.observeOn(AndroidSchedulers.mainThread())

fun <T> withSchedulers(single: Single<T>): Single<T> = onMainThread(inBackground(single))

/** Shows the dialog when the Single is subscribed to (DialogAction of that kind). */
fun <T> showDialogWhileRunning(dialog: Dialog, kind: Int, single: Single<T>): Single<T> = single.doOnSubscribe(DialogAction(dialog, kind))

/** Dismisses the dialog when the Single ends, however it ends. */
fun <T> dismissDialogAfter(dialog: Dialog, kind: Int, single: Single<T>): Single<T> = single.doFinally(DialogAction(dialog, kind))

fun translate(key: String) = StringUtils.translate(key)

fun getResponseBody(error: HttpException) = ContextUtils.getErrorBody(error)

fun isEmptyText(text: String?) = ContextUtils.isEmpty(text)

fun handleCommonError(context: Context, error: Throwable) = BindingUtils.handleAuthError(context, error)

fun getGson() = AppServices.gson

fun getContext() = AppServices.getContext()

fun getColor(@ColorRes colorRes: Int) = ContextCompat.getColor(getContext(), colorRes)
