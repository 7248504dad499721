/*
 * Robolectric tests of small helpers: a thread factory, an intent factory, a builder, a task and
 * an action, a cancellation message, Result.Failure, and a reflective resolver that gets its
 * allocation method from the test.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SmallHelpersTest {
    @Test
    fun threadsIntentsBuildersAndTasks() {
        val thread = NamedDaemonThreadFactory("OkHttp Dispatcher", true).newThread {}
        assertEquals("OkHttp Dispatcher", thread.name)
        assertTrue(thread.isDaemon)
        assertEquals("android.intent.action.VIEW", IntentFactory.createAction("android.intent.action.VIEW").action)
        assertEquals("ab", StringBuilders.newBuilder("a").append("b").toString())
        val holder = StateHolder()
        // Running the task with true should leave true in the holder's state.
        ConnectionTask(holder, true).run()
        assertTrue(holder.state.get())
        var set = 0f
        // The action should pass 0.5f to its lambda and return Unit.
        assertSame(kotlin.Unit, SetFloatAction({ set = it }, 0.5f).invoke())
        assertEquals(0.5f, set)
        assertEquals("User Cancelled", UserCancelledException().message)
    }

    @Test
    fun resultFailureCarriesItsException() {
        val error = IllegalStateException("x")
        // For a Failure, exceptionOrNull gives back the same exception object. For any other
        // value, as the next line shows, it gives null.
        assertSame(error, Result.exceptionOrNull(Result.Failure(error)))
        assertNull(Result.exceptionOrNull("value"))
        assertEquals("Failure(java.lang.IllegalStateException: x)", Result.Failure(error).toString())
    }

    class NoDefaultConstructor(val name: String)

    @Test
    fun resolverMakesInstancesWithoutConstructorsAndRejectsInterfaces() {
        /**
         * The resolver is given the static Allocator.allocate(Class, int) method and 0, which the
         * test passes as the flags value.
         */
        val resolver = ReflectiveResolver(Allocator::class.java.getMethod("allocate", Class::class.java, Int::class.javaPrimitiveType), 0)
        /**
         * A null name shows the object was made without its constructor running.
         */
        assertNull(resolver.resolve(NoDefaultConstructor::class.java).name)
        assertTrue(runCatching { resolver.resolve(Runnable::class.java) }.exceptionOrNull() is UnsupportedOperationException)
    }

    /** Stands in for the platform's static allocation method that the resolver is handed. */
    object Allocator {
        /**
         * Reads Unsafe's singleton field by reflection. allocateInstance then creates objects
         * without calling a constructor, and allocate ignores its flags argument.
         */
        private val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)

        @JvmStatic
        fun allocate(type: Class<*>, flags: Int): Any =
            unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, type)
    }
}
