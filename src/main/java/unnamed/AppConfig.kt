package unnamed

/** App-wide configuration: the server base URL, and the current session and room state. */
object AppConfig {
    @JvmField
    val instance = this

    /** The open room's chat session id; null or "" until its chat is joined. */
    var sessionId: String? = null

    /** "SESSIONS", "NETWORKING", "EXHIBITORS" or "ONE-ONE_MEETING". */
    var roomType: String? = null
    var roomId: String? = null
    var roomRun: String? = null
    var networkTableId: String? = null
    var exhibitorId: String? = null

    /** The joined chat channel whose socket frames the room shows. */
    var channelId: String? = null
    var isGuest = false

    // The chat screen's names for the room state above.
    fun sessionId() = sessionId

    fun sessionType() = roomType

    fun roomId() = roomId

    fun networkTableId() = networkTableId

    fun exhibitorRoomId() = exhibitorId

    fun getBaseUrl() = "${ApiConfig.scheme}://${ApiConfig.host}/"

    /** The site session id, sent as X-ZE-SITE-SESSIONID. */
    fun siteSessionId(): String = UserPreferences.getSessionId()

    fun brand() = "apcon2022"
}
