// Stand-in for the conference SDK's session context: Android resources, room, user and plugin handle ids, request headers, the media server connection and the scope calls run in.
package unnamed

import android.content.Context
import android.content.ContextWrapper
import java.util.concurrent.Executor

class ConferenceContext(base: Context, roomId: String, userId: String, pluginHandleId: String, @JvmField val sessionId: String) :
    ContextWrapper(base) {
    class Ref(@JvmField val value: String)

    @JvmField val roomRef = Ref(roomId)
    @JvmField val userRef = Ref(userId)
    @JvmField val pluginRef = Ref(pluginHandleId)

    /** The media server is the platform that ApiConfig's settings name. */
    val connection get() = ConnectionInfo(ApiConfig.scheme + "://" + ApiConfig.host)
}

class ConnectionInfo(@JvmField val baseUrl: String)

class ScopeRef(@JvmField val executor: Executor)

object RequestHeaders {
    @JvmStatic
    fun of(context: ConferenceContext) = arrayOf("X-ZE-SITE-SESSIONID", context.sessionId)
}
