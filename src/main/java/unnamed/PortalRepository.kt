package unnamed

import android.content.Intent
import com.apcon2022.R
import com.zoho.backstage.activity.PortalMainActivity
import com.zoho.backstage.model.EventData
import com.zoho.backstage.room.BackstageDatabase
import com.zoho.backstage.room.entities.portalEventMeta.PortalEventMetaEntity
import io.reactivex.Single
import io.reactivex.functions.Function
import java.util.SortedMap
import java.util.TreeMap
import java.util.concurrent.Callable
import javax.inject.Provider
import retrofit2.HttpException

/** The portal's events: from the platform server when online (stored by the loader), else those stored. */
class PortalRepository {
    fun fetch(loader: PortalEventsLoader): Single<List<PortalEventMetaEntity>> =
        if (!ErrorReporter.isNetworkAvailable()) Single.fromCallable { loader.dao.getAll() }
        else BackstageApi.getService().getPortalEvents(loader.portalId).map(loader)
            .onErrorResumeNext { error: Throwable -> Single.error(if (error is HttpException) ApiException(error.response()!!) else error) }

    companion object {
        @JvmField
        val provider = Provider { PortalRepository() }
    }
}

/** Stores the portal's events from the server in place of those stored; fails when the open event is not among them. */
class PortalEventsLoader(activity: PortalMainActivity, private val db: BackstageDatabase, val dao: PortalEventMetaDao) :
    Function<List<PortalEventMetaEntity>, List<PortalEventMetaEntity>> {
    val portalId: String = activity.getString(R.string.portal_id)

    override fun apply(events: List<PortalEventMetaEntity>): List<PortalEventMetaEntity> {
        EventData.getInstance().eventId?.let { id -> if (events.none { it.eventId == id }) throw EventDeletedException() }
        db.runInTransaction {
            dao.deleteAll()
            dao.insertAll(events)
        }
        return events
    }
}

/** Keeps the events that have a status to be listed under. */
object EventListMapper : Function<List<PortalEventMetaEntity>, List<PortalEventMetaEntity>> {
    override fun apply(events: List<PortalEventMetaEntity>) = events.filter { it.computedEventStatus != null }
}

object EmptyEventsSupplier : Callable<List<PortalEventMetaEntity>> {
    override fun call() = emptyList<PortalEventMetaEntity>()
}

/** The events by status, in status order; a status indexes visited_event_status. */
class GroupByStatusMapper(activity: PortalMainActivity) :
    Function<List<PortalEventMetaEntity>, SortedMap<Int, List<PortalEventMetaEntity>>> {
    override fun apply(events: List<PortalEventMetaEntity>): SortedMap<Int, List<PortalEventMetaEntity>> =
        TreeMap(events.groupBy { it.computedEventStatus!! })
}

object EventNavigation {
    /** Drops an event that no longer exists from the stored listing. */
    fun removeEvent(eventId: String, portalId: String) = BackstageDatabase.getInstance().portalEventMetaDao().delete(eventId)

    /** Who opened the listing (extra "Referrer"); null when it was launched. */
    fun getReferrer(intent: Intent): Any? = intent.extras?.get("Referrer")
}
