package unnamed

import android.graphics.Color
import com.zoho.backstage.activity.EventActivity
import com.zoho.backstage.model.EventData
import com.zoho.backstage.model.site.Languages
import com.zoho.backstage.model.site.Page
import com.zoho.backstage.model.site.SiteTemplateResponse
import com.zoho.backstage.room.BackstageDatabase
import com.zoho.backstage.room.entities.EventEntity
import com.zoho.backstage.room.entities.PortalEntity
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

/** The open event's site data, read from its cached template (siteTemplateDao, key eventId + portalId). */
object SiteDataHolder {
    /** The event data and private flag come from the same cached site JSON. */
    var eventDetails = SiteTemplateResponse()
        private set
    val siteCacheData: SiteTemplateResponse?
        get() = eventDetails
    val languages: List<Languages>
        get() = eventDetails.siteTemplate?.languages.orEmpty()

    /** The site's visible pages, at each load. */
    val pages: BehaviorSubject<List<Page>> = BehaviorSubject.createDefault(emptyList())

    @JvmStatic
    fun getInstance() = this

    /** Loads the open event's (EventData's) cached site; with none cached, it is fetched in the background. */
    @JvmStatic
    fun initialize() {
        val event = EventData.getInstance()
        val bytes = BackstageDatabase.getInstance().siteTemplateDao().getTemplate(event.eventId + event.portalId)
        eventDetails = bytes?.let { AppServices.gson.fromJson(String(it, Constants.CHARACTER_SET), SiteTemplateResponse::class.java) } ?: SiteTemplateResponse()
        ThemeColors.colors = eventDetails.theme.orEmpty()
        pages.onNext(eventDetails.siteTemplate?.pages.orEmpty().filter { !it.hidden })
        if (bytes == null && event.eventId != null && event.portalId != null) fetch(event.portalId, event.eventId).subscribe({ }, ErrorConsumers.DEFAULT)
    }

    /** Fetches an event's site from the platform and caches it with the event and its portal, then reloads. */
    fun fetch(portalId: String, eventId: String): Completable = Completable.defer {
        BackstageApi.getService().fetchSiteTemplate(portalId, eventId).doOnSuccess { body ->
            val bytes = body.bytes()
            val site = AppServices.gson.fromJson(String(bytes, Constants.CHARACTER_SET), SiteTemplateResponse::class.java).data
            val database = BackstageDatabase.getInstance()
            database.siteTemplateDao().store(site.eventId + site.portalId, bytes)
            database.eventDao().insert(EventEntity(site.eventId, site.portalId, site.name, site.key, site.key, null, site.multiLanguage))
            database.portalDao().insert(PortalEntity(site.portalId, site.portalName, site.domain))
            initialize()
        }.ignoreElement()
    }.subscribeOn(Schedulers.io())
}

/** The open event's site pages, and their refresh from the platform. */
class PageDataProvider(private val activity: ActivityInterface) {
    fun pages(): Observable<List<Page>> = SiteDataHolder.pages.hide()

    fun refresh(): Completable = SiteDataHolder.fetch(activity.getPortalId(), activity.getEventId())
}

object PageUtils {
    private fun pages() = SiteDataHolder.eventDetails.siteTemplate?.pages.orEmpty()

    @JvmStatic
    fun getPageByName(name: String): Page? = pages().firstOrNull { it.name.equals(name, true) }

    @JvmStatic
    fun getPageById(id: String): Page? = pages().firstOrNull { it.id == id }

    @JvmStatic
    fun getRouteName(page: Page): String? = page.routeName
}

/** A link the app was opened with: its page route, URL and query, and whether its page is loaded yet. */
object DeepLink {
    var pageRoute: String? = null
    var url: String? = null
    var queryParams: Map<String, String> = emptyMap()

    @JvmField
    val LOADING_STATUS_SUBJECT: BehaviorSubject<LoadingStatus> = BehaviorSubject.createDefault(LoadingStatus.LOADED)

    /** A link into the open event's site. */
    fun isInternalLink(url: String) = url.startsWith(GenerateUrls.getSiteUrl())

    enum class LoadingStatus { LOADING, LOADED }
}

/**
 * The site's theme colours by name ("primaryColor", "iconColor", "primaryColorContrast"), from its site
 * data. Without its own "primaryColorContrast" the theme gives the icon colour, which is drawn on the primary colour.
 */
object ThemeColors {
    var colors: Map<String, String> = emptyMap()

    @JvmStatic
    fun getColor(name: String): Int = colors[name]?.let(Color::parseColor) ?: when (name) {
        "iconColor" -> Color.WHITE
        "primaryColorContrast" -> getColor("iconColor")
        else -> Color.parseColor("#1F4E79")
    }
}

/** The site's theme, and who hears the site's state (themeListener) and page requests (pageListener). */
object ThemeManager {
    var themeListener: DataSuccessListener? = null
    var pageListener: PageNavigationListener? = null
    val primaryColor get() = ThemeColors.getColor("primaryColor")
    val iconColor get() = ThemeColors.getColor("iconColor")
}

/** The site's translations of the open event; null for a key it has none for. */
object StringUtils {
    @JvmStatic
    fun translate(key: String): String? = SiteDataHolder.eventDetails.translations?.get(key)
}

/** SiteDataHolder, as the web view client reads it. */
object SiteCache {
    fun instance() = SiteDataHolder.getInstance()
}

/** StringUtils.translate under the names the profile and room screens call it by. */
object Localization {
    @JvmStatic
    fun translate(key: String) = StringUtils.translate(key)
}

object LocalizationUtils {
    fun translate(key: String) = StringUtils.translate(key)
}

/** Lets the session join screen reach the event screen. */
object SessionJoinHolder {
    var eventActivity: EventActivity? = null
}
