package unnamed

import android.util.Log
import java.nio.charset.Charset

object Constants {
    @JvmField
    val CHARACTER_SET: Charset = Charsets.UTF_8

    /** Request code of the on-air session join screen (other requests use 12, 13 and 1024). */
    const val SESSION_JOIN_REQUEST_CODE = 1001

    @JvmStatic
    var portalDomain = ""

    /** ApiConfig's scheme and host, as the event screen reads them. */
    var scheme: String
        get() = ApiConfig.scheme
        set(value) { ApiConfig.scheme = value }

    val host get() = ApiConfig.host

    /** The site language chosen for the open event, kept in the user's preferences. */
    @JvmStatic
    val languageId: String?
        get() = UserPreferences.getLanguageId()

    @JvmStatic
    fun setLanguageId(languageId: String) = UserPreferences.setLanguageId(languageId)

    @JvmField
    val logTag = LogTag()

    @JvmStatic
    fun log(tag: String?, message: String?) {
        Log.d(tag, message ?: "")
    }

    class LogTag {
        fun log(value: Any?) {
            Log.d("Constants", value.toString())
        }

        /** Notes the status a booth participant is left in as the room closes. */
        fun saveParticipant(portalId: String, participant: ExhibitorParticipant) = log("$portalId participant ${participant.id}: ${participant.status}")

        /** Notes the meeting the user leaves. */
        fun saveMeeting(portalId: String, userId: String, meetingId: String) = log("$portalId meeting $meetingId left by $userId")
    }
}
