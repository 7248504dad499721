/*
 * Lists pages in the navigation drawer from two observables: the provider's page list and the id
 * of the current page. Each emission is delivered on the main thread, stored in a field, and
 * followed by a full redraw. Every row is then rebound from those two fields alone.
 */
package unnamed

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.apcon2022.R
import com.zoho.backstage.activity.EventActivity
import com.zoho.backstage.model.site.Languages
import com.zoho.backstage.model.site.Page
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/** The drawer's list of the site's visible pages; the current page is marked, a tap opens a page. */
class NavigationDrawerAdapter(
    private val activity: EventActivity, private val eventId: String, provider: PageDataProvider, currentPage: Observable<String>,
    private val languageSelector: (Languages) -> Unit
) : RecyclerView.Adapter<NavigationDrawerAdapter.Holder>() {
    /**
     * Replaced whole by each provider emission; it stays empty until the first one, so the drawer
     * shows no rows before then.
     */
    private var pages = emptyList<Page>()
    /**
     * Null until currentPage emits, so no row is highlighted before then.
     */
    private var current: String? = null

    init {
        activity.lifecycleDisposable.bind(provider.pages().observeOn(AndroidSchedulers.mainThread()).subscribe {
            pages = it
            notifyDataSetChanged()
        })
        activity.lifecycleDisposable.bind(currentPage.observeOn(AndroidSchedulers.mainThread()).subscribe {
            current = it
            notifyDataSetChanged()
        })
    }

    class Holder(val title: TextView) : RecyclerView.ViewHolder(title)

    /**
     * The layout's root must be a TextView; the cast fails otherwise.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.nav_list_item, parent, false) as TextView)

    override fun getItemCount() = pages.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val page = pages[position]
        // Falls back to the page's name when it has no title.
        holder.title.text = page.title ?: page.name
        // Matches by id: with current "p2", only the row whose page id is "p2" gets the theme
        // colour, and every other row is dark grey.
        holder.title.setTextColor(if (page.id == current) ThemeManager.primaryColor else Color.DKGRAY)
        // A fresh listener is set on each bind, so a recycled row opens the page it now shows, not
        // the one it showed before.
        holder.title.setOnClickListener { activity.onPageSelected(page.id, false) }
    }
}
