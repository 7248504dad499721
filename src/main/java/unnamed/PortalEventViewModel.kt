package unnamed

import androidx.viewpager.widget.PagerAdapter

/** View model of the portal's event listing: the adapter of its pager of event lists. */
open class PortalEventViewModel {
    open val pagerAdapter: PagerAdapter? = null
}
