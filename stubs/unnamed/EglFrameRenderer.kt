// Stand-in for WebRTC's EGL frame renderer, whose release steps DispatchRunnable's kinds 20-22 run: it holds the EGL state and renders nothing.
package unnamed

import android.os.Looper
import java.util.concurrent.CountDownLatch

class EglFrameRenderer(@JvmField var eglBase: EglBase?) {
    /** Drops the EGL base, then lets the waiting release go on. */
    fun releaseEglAndCountDown(latch: CountDownLatch) {
        eglBase?.release()
        eglBase = null
        latch.countDown()
    }

    /** Ends the render thread's loop. */
    fun quitRenderLooper(looper: Looper) = looper.quit()
}

/** The EGL context and surface of a renderer. */
class EglBase {
    var hasSurface = true
    var current = true
    var released = false

    fun detachCurrent() {
        current = false
    }

    fun releaseSurface() {
        hasSurface = false
    }

    fun release() {
        released = true
    }
}
