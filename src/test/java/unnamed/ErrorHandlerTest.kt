/*
 * Checks ErrorHandler's filtering and reporting, RxErrorHandler's lifecycle binding of a Single,
 * and ErrorReporter's network check, with Robolectric shadows standing in for toasts, logs and
 * connectivity. A real failure shows a fixed toast and logs the root cause under the ErrorLog tag;
 * a cancellation or an empty wrapper produces neither.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import io.reactivex.Single
import io.reactivex.exceptions.CompositeException
import io.reactivex.exceptions.UndeliverableException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.io.IOException
import java.util.concurrent.CancellationException

@RunWith(RobolectricTestRunner::class)
class ErrorHandlerTest {
    @Test
    fun showsTheGenericMessageAndRecordsTheRootCause() {
        val root = IOException("down")
        // From the CompositeException, the IOException passed first is the cause that gets logged,
        // not the IllegalStateException.
        ErrorHandler<Any>().accept(CompositeException(root, IllegalStateException()))
        assertEquals("Something went wrong. Please try again.", ShadowToast.getTextOfLatestToast())
        assertTrue(ShadowLog.getLogsForTag("ErrorLog").any { it.msg == root.toString() })
    }

    @Test
    fun ignoresCancellationsAndWrappersWithNoError() {
        ErrorHandler<Any>().accept(UndeliverableException(CancellationException()))
        // An UndeliverableException with a null cause counts as no error.
        ErrorHandler<Any>().accept(UndeliverableException(null))
        assertNull(ShadowToast.getLatestToast())
        assertTrue(ShadowLog.getLogsForTag("ErrorLog").isEmpty())
    }

    @Test
    fun boundSingleIsCancelledWhenItsScreenIsDestroyed() {
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry(this)
            override fun getLifecycle(): Lifecycle = registry
        }
        owner.registry.currentState = Lifecycle.State.RESUMED
        // Single.never() never ends by itself, so the CancellationException can only come from the
        // lifecycle reaching DESTROYED.
        val result = RxErrorHandler.bindSingle(Single.never<Int>(), owner).test()
        shadowOf(Looper.getMainLooper()).idle()
        owner.registry.currentState = Lifecycle.State.DESTROYED
        result.assertError(CancellationException::class.java)
    }

    @Test
    fun networkCheckFollowsTheActiveNetwork() {
        // Robolectric's default active network counts as available; once it is set to null the
        // check returns false.
        assertTrue(ErrorReporter.isNetworkAvailable())
        val manager = AppServices.getContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(manager).setActiveNetworkInfo(null)
        assertFalse(ErrorReporter.isNetworkAvailable(AppServices.getContext()))
    }
}
