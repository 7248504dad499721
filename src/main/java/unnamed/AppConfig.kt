package unnamed

/** App-wide configuration: the server base URL, and the current session and room state. */
object AppConfig {
    @JvmField
    val instance = this

    fun getBaseUrl() = "${ApiConfig.scheme}://${ApiConfig.host}/"

    private var siteSession: String? = null

    /** The signed-in user's site session id, sent as X-ZE-SITE-SESSIONID; null when signed out. */
    @JvmStatic
    fun siteSessionId() = siteSession

    @JvmStatic
    fun setSiteSessionId(id: String?) {
        siteSession = id
    }
}
