package unnamed

import androidx.databinding.ObservableBoolean
import com.zoho.backstage.model.onAir.ProfileMetas
import com.zoho.backstage.model.onAir.meeting.UserMeetingAvailabilities

/** A participant's or room's state; DEFAULT is the one it is left in. */
enum class SessionStatus { DEFAULT }

/** The live room that the site joins: SESSIONS, NETWORKING or EXHIBITORS, the session's or booth's id and the room's run. */
class SiteRoomJoin(val type: String, val id: String, val roomRun: String?)

/** The user as a participant of an exhibitor's booth. */
class ExhibitorParticipant(@JvmField val id: String, @JvmField var status: SessionStatus)

/** The profile of a question's author. */
class UserProfile(@JvmField val meta: ProfileMetas?)

/** A chat's input bar; its state's flag is up while a sent message has not come back. */
class ChatInputBar {
    var state: ChatInputState? = ChatInputState()
}

class ChatInputState {
    @JvmField
    val stateFlag = ObservableBoolean()
}

/** Told why a user's meeting slots could not be fetched. */
interface FetchUserSlotsListener {
    fun onError(message: String?)
}

/** Where a failed call's report goes (ResultHandler's kind 2). */
interface ErrorReceiver

interface UserAvailabilityChangeListener {
    fun onAvailabilityChanged(availabilities: List<UserMeetingAvailabilities>)
}

/** Told of a 200 response's body (ResultHandler's kind 11). */
interface RunOnSuccess {
    fun onSuccess(body: Any?)
}

/** Told of any other response's code and error body. */
interface RunOnFailure {
    fun onFailure(code: Int, body: String?)
}
