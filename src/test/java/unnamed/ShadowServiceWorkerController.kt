/*
 * A Robolectric shadow that makes ServiceWorkerController.getInstance return the one controller
 * held in its companion, so every caller gets the same settings object.
 */
package unnamed

import android.webkit.ServiceWorkerClient
import android.webkit.ServiceWorkerController
import android.webkit.ServiceWorkerWebSettings
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** The host's service-worker controller, which Robolectric's WebView has none of: it keeps the settings it is given. */
@Implements(ServiceWorkerController::class)
class ShadowServiceWorkerController {
    companion object {
        private val controller = object : ServiceWorkerController() {
            private val settings = object : ServiceWorkerWebSettings() {
                // The slots are 0 for cache mode, 1 for content access, 2 for file access and 3
                // for blocking network loads. Booleans are stored as 1 or 0, so every value reads
                // 0 or false until it is set.
                private val values = IntArray(4)
                override fun setCacheMode(mode: Int) = values.set(0, mode)
                override fun getCacheMode() = values[0]
                override fun setAllowContentAccess(allow: Boolean) = values.set(1, if (allow) 1 else 0)
                override fun getAllowContentAccess() = values[1] == 1
                override fun setAllowFileAccess(allow: Boolean) = values.set(2, if (allow) 1 else 0)
                override fun getAllowFileAccess() = values[2] == 1
                override fun setBlockNetworkLoads(flag: Boolean) = values.set(3, if (flag) 1 else 0)
                override fun getBlockNetworkLoads() = values[3] == 1
            }

            override fun getServiceWorkerWebSettings() = settings
            // The client is dropped, so nothing is ever delivered to it.
            override fun setServiceWorkerClient(client: ServiceWorkerClient?) {}
        }

        @JvmStatic
        @Implementation
        fun getInstance(): ServiceWorkerController = controller
    }
}
