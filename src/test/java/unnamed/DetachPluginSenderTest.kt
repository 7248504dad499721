/*
 * Sends one detach-plugin request through DetachPluginSender to a local platform server and checks
 * the reply. ApiConfig is pointed at the server's port, and the request runs on a direct executor
 * so the callback has fired before the server stops. The body echoes the user profile id, plugin
 * id and session id.
 */
package unnamed

import java.util.concurrent.Executor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.PlatformServer

@RunWith(RobolectricTestRunner::class)
class DetachPluginSenderTest {
    @Test
    fun detachReachesTheRoom() {
        val server = PlatformServer.start(0)
        ApiConfig.scheme = "https"
        ApiConfig.host = "localhost:${server.port()}"
        val context = ConferenceContext(RuntimeEnvironment.getApplication(), "s1", "up1", "h7", "site-session-7f3a")
        var result: ApiResult? = null
        try {
            DetachPluginSender.sendDetachPlugin(context, 42, 9, ScopeRef(Executor { it.run() }), "test") { result = it }
        } finally {
            server.stop()
        }
        assertEquals(200, result?.code)
        assertEquals("""{"detachedPlugins":[{"user":"up1","pluginId":42,"sessionId":9}]}""", result?.body)
    }
}
