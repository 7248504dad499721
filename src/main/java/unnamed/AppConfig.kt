package unnamed

/** App-wide configuration: the server base URL, and the current session and room state. */
object AppConfig {
    @JvmField
    val instance = this

    fun getBaseUrl() = "${ApiConfig.scheme}://${ApiConfig.host}/"
}
