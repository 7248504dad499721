package unnamed

/** The platform server's scheme and host; the settings api.scheme and api.host point it elsewhere. */
object ApiConfig {
    @JvmStatic
    var scheme: String = System.getProperty("api.scheme", "https")

    @JvmStatic
    var host: String = System.getProperty("api.host", "localhost")
}
