package unnamed

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.apcon2022.R
import com.zoho.backstage.activity.SessionJoinActivity
import com.zoho.backstage.model.onAir.Msg
import com.zoho.backstage.model.onAir.NetworkTables
import com.zoho.backstage.model.onAir.meeting.AppointmentSlots
import com.zoho.backstage.model.onAir.meeting.UserAppointments
import org.json.JSONObject

/** A list of items, each shown as one line of text. */
open class TextListAdapter<T>(private val items: List<T>, private val text: (T) -> CharSequence?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /** What a tapped item does, if anything. */
    var onClick: ((T) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = text(items[position])
        onClick?.let { click -> holder.itemView.setOnClickListener { click(items[position]) } }
    }

    override fun getItemCount() = items.size
}

private fun listView(fragment: Fragment) = RecyclerView(fragment.requireContext()).apply { layoutManager = LinearLayoutManager(context) }

/** The networking tables of a room that the user may enter; they are asked for as it opens. */
class NetworkTablesFragment : Fragment() {
    @JvmField
    val networkTables = ArrayList<NetworkTables>()

    /** Keeps the room and user whose tables these are among the fragment's arguments. */
    fun fetchTables(roomId: String, userId: String) {
        arguments = bundleOf("roomId" to roomId, "userId" to userId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = listView(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity = requireActivity() as SessionJoinActivity
        BackstageApi.getService().getNetworkTables(activity.getPortalId(), activity.getEventId(), AppConfig.siteSessionId())
            .subscribe(ResultHandler(this, activity), ErrorConsumers.DEFAULT)
    }
}

/** Kind 0: shows the fragment's tables by name; a tapped one is joined. */
class UpdateTablesRunnable(private val fragment: NetworkTablesFragment, kind: Int) : Runnable {
    override fun run() {
        (fragment.requireView() as RecyclerView).adapter = TextListAdapter(fragment.networkTables) { it.name }
            .apply { onClick = (fragment.requireActivity() as SessionJoinActivity)::joinTable }
    }
}

/** A room question shown full screen, with its author's avatar. */
class QuestionProjectorFragment : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_question_projector, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val question = JSONObject(requireArguments().getString("question")!!).optJSONObject("onAirRoomQuestion")
        view.findViewById<TextView>(R.id.item_question_text)!!.text = question?.optString("question")
    }

    fun findCachedViewById(id: Int): View = requireView().findViewById<View>(id)!!
}

/** A user's appointment slots to choose from. */
class SlotsFragment : Fragment() {
    @JvmField
    var slotAdapter: SlotAdapter? = null
    lateinit var binding: FragmentBookMeetingBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_book_meeting, container, false)
        return binding.root
    }
}

/** Appointment slots by their times. */
class SlotAdapter(context: android.content.Context, slots: List<AppointmentSlots?>, selected: AppointmentSlots?, fragment: SlotsFragment) :
    TextListAdapter<AppointmentSlots?>(slots, { slot: AppointmentSlots? -> "${slot?.startTime} - ${slot?.endTime}" })

/** The user's meetings, those with the user that filter names (all when it is empty). */
class AppointmentsFragment : Fragment() {
    @JvmField
    val appointments = ArrayList<UserAppointments>()
    @JvmField
    var filter = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = listView(this)

    fun render(filter: String) {
        val shown = appointments.filter { filter.isEmpty() || filter == it.requestedBy || filter == it.requestedTo }
        (requireView() as RecyclerView).adapter = TextListAdapter(shown) { "${it.requestedBy} - ${it.requestedTo}" }
    }
}

/** A room chat as a fragment: its messages, or nothing while there are none. */
class ChatFragment : Fragment() {
    @JvmField
    val messages = ArrayList<Msg>()
    val adapter by lazy { ChatListAdapter(requireContext(), messages) }
    lateinit var binding: FragmentModuleChatBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_module_chat, container, false)
        binding.messageList.adapter = adapter
        return binding.root
    }

    fun updateVisibility() = if (messages.isEmpty()) binding.messageList.hide() else binding.messageList.show()
}

/** A chat embedded in a room screen, on its own channel. */
class ChatPanel(@JvmField val hostActivity: Activity?, @JvmField val channelId: String?, @JvmField val binding: FragmentDirectChatBinding) {
    @JvmField
    val messages = ArrayList<Msg>()
    @JvmField
    val adapter = ChatListAdapter(binding.root.context, messages)

    init {
        binding.listView.adapter = adapter
    }
}

/** Kind 1: a panel whose history is empty hides its list. */
class UpdateRunnable(private val panel: ChatPanel, kind: Int) : Runnable {
    override fun run() = panel.binding.listView.hide()
}
