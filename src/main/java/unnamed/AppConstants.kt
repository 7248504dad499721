package unnamed

/** Ids of the on-air room events pushed over the chat socket, resource kinds and the drive server. */
object AppConstants {
    /** Second part of rDet while the room has not started. */
    const val ROOM_NONE = "NONE"
    const val QUESTION_ADDED = 1
    const val QUESTION_REMOVED = 2
    const val QUESTION_UPDATED = 3
    const val REPLY_ADDED = 4
    const val REPLY_REMOVED = 5
    const val REACTION_ADDED = 6
    const val POLL_ADDED = 7
    const val POLL_REMOVED = 8
    const val POLL_UPDATED = 9

    /** File kind of a presentation resource (0 is an image, any other a video). */
    const val PRESENTATION_KIND = 1

    /** Base URL, ending with "/", of the drive that serves linked handouts; the setting wdrive.url points it elsewhere. */
    val WDRIVE_URL: String
        get() = System.getProperty("wdrive.url") ?: AppConfig.getBaseUrl()
}
