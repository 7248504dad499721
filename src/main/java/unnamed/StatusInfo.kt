package unnamed

/** The status code and message of a channel operation-status frame. */
data class StatusInfo(val code: String?, val message: String?)
