package unnamed

import com.zoho.backstage.model.web.onAir.OnAirSessionJoin
import java.util.Hashtable

/** On-air state reported by the event site or stored live data. */
interface OnAirChangeListener {
    fun onSessionActivated(shouldShowLoader: Boolean, sessionId: String?)

    fun onOnAirSessionJoined(data: OnAirSessionJoin)

    fun onDataChanged()
}

/** A page's state on the event screen: it counts as shown while not inactive. */
class PageState(val isInactive: Boolean)

/** Page navigation asked for by the site (JsCommunicator) or the drawer. */
interface PageNavigationListener {
    fun onPageUrlChanged(url: String)

    fun onPageRequested(pageId: String)

    fun onPageChange(pageNameOrTypes: String)

    fun openHomePage(pageNameOrTypes: String)

    fun onPageSelected(pageId: String, isUrl: Boolean?)
}

/** The chat socket's listener on the event screen: ChatSocketClient's frames, and the user-level events. */
interface ChatSocketListener : ClientListener {
    fun onMessageReceived(event: Hashtable<String, String>)

    fun mentionOn(event: Hashtable<String, String>)

    fun mentionOff(event: Hashtable<String, String>)

    fun broadcastMessage(event: Hashtable<String, String>)

    fun statusChange(data: Hashtable<String, String>)

    override fun onConnectionMessage(msg: Any?) {}

    override fun onServiceMessage(product: ProductInfo?, msg: Any?) {}

    override fun onProtocolMessage(product: ProductInfo?, message: Any?, url: String?, urlString: String?, category: String?, sender: String?, attachments: Any?, params: String?, id: String?, displayName: String?, orgs: String?, groups: String?) {}

    override fun onCustomMessage(type: String?, data: Any?) {}

    override fun onMessage(mtype: Int, msg: Any?) {}
}
