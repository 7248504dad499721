package unnamed

object LogFormats {
    /** The log tag of one API call: the parts joined in order. */
    @JvmStatic
    fun buildTag(prefix: String, sessionId: Long, middle: String, apiLogTag: String) = prefix + sessionId + middle + apiLogTag
}
