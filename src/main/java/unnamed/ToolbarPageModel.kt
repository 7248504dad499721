package unnamed

/** Toolbar model of the page shown: the page's id and its title. */
open class ToolbarPageModel(val pageId: String) {
    open val title: String? = PageUtils.getPageById(pageId)?.let { it.title ?: it.name }
}
