package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.apcon2022.R
import com.zoho.backstage.activity.PortalMainActivity
import com.zoho.backstage.activity.PortalMainActivityActions
import com.zoho.backstage.room.BackstageDatabase
import com.zoho.backstage.room.entities.portalEventMeta.PortalEventMetaEntity
import io.reactivex.Single
import java.util.SortedMap

/** View model of the portal's event listing: its pager of event lists by status, and the search over their names. */
class PortalEventViewModel(private val context: PortalMainActivity, host: EventListingHost, actions: PortalMainActivityActions) {
    val pagerAdapter = EventListingPagerAdapter(actions)
    var eventsByStatus: SortedMap<Int, List<PortalEventMetaEntity>> = sortedMapOf()
    val searchQuery = SearchQuery()
    private var searchActive = false
    private val titles = lazy { context.resources.getStringArray(R.array.visited_event_status) }

    fun setSearchActive(active: Boolean) {
        searchActive = active
    }

    /**
     * While search is active, the stored events whose name holds the query (MultiCaseFunction's
     * case 2): the tabs become "ALL (n)" and "<status> (n)", and the pages, also those built later,
     * list their events.
     */
    inner class SearchQuery {
        @Suppress("UNCHECKED_CAST")
        fun emit(query: String) {
            if (!searchActive) return
            val search = MultiCaseFunction(PortalEventMetaFilter(eventsByStatus, titles), BackstageDatabase.getInstance().portalEventMetaDao())
            (search.invoke(query) as Single<*>).subscribe { result ->
                val (labels, pages) = result as Pair<List<String>, Map<Int, List<PortalEventMetaEntity>>>
                pagerAdapter.eventsByPage = pages.toSortedMap()
                pagerAdapter.pageEvents.update(pages)
                pagerAdapter.refresh()
                context.getBinding().tabLayout.tabText = labels
            }
        }
    }
}

/** Puts the view model into the listing's binding; what is typed in the search box becomes its query. */
object ViewModelBinder {
    fun bind(binding: ActivityPortalMainBinding, viewModel: PortalEventViewModel) {
        binding.eventViewModel = viewModel
        binding.searchInput.doAfterTextChanged { viewModel.searchQuery.emit(it.toString()) }
        binding.executePendingBindings()
    }
}

/** The listing's pages, a list of events for each status; a page's view is tagged with its position. */
class EventListingPagerAdapter(private val actions: PortalMainActivityActions) : PagerAdapter() {
    var eventsByPage: SortedMap<Int, List<PortalEventMetaEntity>> = sortedMapOf()
    val pageEvents = PageEvents()

    fun refresh() = notifyDataSetChanged()

    override fun getCount() = eventsByPage.size

    override fun isViewFromObject(view: View, item: Any) = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = DataBindingUtil.inflate<EventListBinding>(LayoutInflater.from(container.context), R.layout.event_list, container, false)
        page.root.tag = position
        page.recyclerview.adapter = EventListingAdapter(eventsByPage[position].orEmpty(), actions).also { pageEvents[position] = it }
        container.addView(page.root)
        return page.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
        pageEvents.remove(position)
    }
}

/** The lists of the pages in place, by position. */
class PageEvents : HashMap<Int, EventListingAdapter>() {
    fun update(pages: Map<Int, List<PortalEventMetaEntity>>) = forEach { (position, list) ->
        list.events = pages[position].orEmpty()
        list.notifyDataSetChanged()
    }
}

/** One page's events, a row with each one's name; a click opens it. */
class EventListingAdapter(var events: List<PortalEventMetaEntity>, private val actions: PortalMainActivityActions) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount() = events.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.event_list_item, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val event = events[position]
        (holder.itemView as TextView).text = event.name
        holder.itemView.setOnClickListener { actions.onEventClicked(event) }
    }
}
