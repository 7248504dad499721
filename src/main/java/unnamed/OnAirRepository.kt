package unnamed

import com.zoho.backstage.model.onAir.ActiveUsers
import com.zoho.backstage.model.onAir.AgendaWebcastStreamResponse
import com.zoho.backstage.model.onAir.Documents
import com.zoho.backstage.model.onAir.Msg
import com.zoho.backstage.model.onAir.NetworkTables
import com.zoho.backstage.model.onAir.OnAirRoomPolls
import com.zoho.backstage.model.onAir.OnAirRoomQnReactions
import com.zoho.backstage.model.onAir.OnAirRoomQnReplies
import com.zoho.backstage.model.onAir.OnAirRoomQuestions
import com.zoho.backstage.model.onAir.ProfileMetas
import com.zoho.backstage.model.onAir.Session
import com.zoho.backstage.model.onAir.SessionEngagements
import com.zoho.backstage.model.onAir.SessionRegistrations
import com.zoho.eventz.proto.conf.ConfRoomSettings

/** The live event and room state that the screens share, kept in memory. */
object OnAirRepository {
    @JvmField
    val instance = this

    @JvmField
    var sessionRegistrations = ArrayList<SessionRegistrations>()

    @JvmField
    var sessions = ArrayList<Session>()

    @JvmField
    var sessionEngagements = ArrayList<SessionEngagements>()

    /** Profile ids of the exhibitor's booth members. */
    @JvmField
    var boothMemberIds = ArrayList<String>()

    /** Profile ids of the current session's hosts. */
    @JvmField
    var hostIds = ArrayList<String>()

    /** The exhibitor room's background: a built-in one, or an uploaded image's id. */
    @JvmField
    var builtInBackground: ConfRoomSettings.Backgrounds? = null

    @JvmField
    var backgroundDbId: String? = null

    /** The network tables the user may enter. */
    @JvmField
    var networkTables = ArrayList<NetworkTables>()

    var activeUsers: List<ActiveUsers> = emptyList()
        private set

    @JvmField
    var webcastStream: AgendaWebcastStreamResponse? = null

    @JvmField
    val roomQuestions = ArrayList<OnAirRoomQuestions>()

    @JvmField
    val roomQnReactions = ArrayList<OnAirRoomQnReactions>()

    @JvmField
    val roomQnReplies = ArrayList<OnAirRoomQnReplies>()

    val qnReplies get() = roomQnReplies

    @JvmField
    val polls = ArrayList<OnAirRoomPolls>()

    /** The room's handouts by id. */
    @JvmField
    val documents = HashMap<String, Documents>()

    @JvmField
    val documentsById = documents

    @JvmField
    val chatMessages = ArrayList<Msg>()

    /** Profiles of the room's hosts by id. */
    @JvmField
    val profiles = HashMap<String, ProfileMetas>()

    fun updateActiveUsers(users: List<ActiveUsers>) {
        activeUsers = users.toList()
    }

    fun saveProfile(profile: ProfileMetas?) {
        profile?.let { profiles[it.id] = it }
    }

    /** Adds a question, or replaces the one with its id. */
    fun addQuestion(question: OnAirRoomQuestions) {
        removeQuestion(question.id)
        roomQuestions.add(question)
    }

    fun removeQuestion(id: String) {
        roomQuestions.removeAll { it.id == id }
    }

    fun removeReply(id: String) {
        roomQnReplies.removeAll { it.id == id }
    }

    fun addReaction(reaction: OnAirRoomQnReactions) {
        roomQnReactions.add(reaction)
    }

    /** Adds a poll, or replaces the one with its id. */
    fun addPoll(poll: OnAirRoomPolls) {
        removePoll(poll.id)
        polls.add(poll)
    }

    fun removePoll(id: String) {
        polls.removeAll { it.id == id }
    }
}

/** The listeners told when the room's data changes. */
object OnAirState {
    @JvmField
    var listener: SessionListener? = null

    @JvmField
    var refreshListener: RefreshListener? = null
}

/** The room's change listeners, by the chat screen's name. */
object OnAirUpdates {
    val listener get() = OnAirState.listener
}

interface SessionListener {
    fun onDataChanged()
}

interface RefreshListener {
    fun onRefresh()
}
