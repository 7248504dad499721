package unnamed

import android.net.Uri
import com.zoho.backstage.model.userDetails.LookupDataResponse
import com.zoho.backstage.room.BackstageDatabase
import com.zoho.backstage.room.entities.LookupEntity
import com.zoho.backstage.room.entities.TicketEntity
import com.zoho.backstage.room.entities.eventFlags.EventFlagsEntity
import com.zoho.backstage.room.entities.gallery.GalleryEntity
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.net.URLConnection

/** The signed-in user's data of an event: the tickets that let them join its sessions. */
object EventDataSync {
    fun sync(activity: ActivityInterface, eventId: String, portalId: String, isSurveyMapped: Boolean): Completable =
        BackstageApi.getService().getSessionTicketDetails(portalId, eventId, UserPreferences.getSessionId()).doOnSuccess { details ->
            val tickets = details.sessionTickets.values.distinct().map { TicketEntity(it, eventId) }
            BackstageDatabase.getInstance().ticketDao().insertAll(tickets)
        }.ignoreElement()
}

/** Fetches a feature's record and stores it. */
object FeatureFetcher {
    fun fetch(featureId: String): Completable =
        BackstageApi.getService().fetchFeature(featureId).doOnSuccess { BackstageDatabase.getInstance().featureDao().insert(it) }.ignoreElement()
}

/** Stores fetched lookup data. */
class LookupDataConsumer(private val dao: BackstageDatabase.LookupDao) : Consumer<LookupDataResponse> {
    override fun accept(response: LookupDataResponse) = dao.insertAll(response.lookups.map { LookupEntity(it.id, it.type, it.name) })
}

/** The steps after the profile fetch: kind 4 fetches the event's flags (portalId, eventId), kind 5 stores them under eventId. */
@Suppress("UNCHECKED_CAST")
class EventPortalFunction<R>(private val first: String, private val second: String, private val kind: Int) : Function<Any, R> {
    override fun apply(value: Any): R = (if (kind == 4) BackstageApi.getService().getEventFlags(first, second)
    else Completable.fromAction { BackstageDatabase.getInstance().eventFlagsDao().insert((value as EventFlagsEntity).copy(eventId = first)) }) as R
}

/** Uploads picked images to an event's gallery. */
object GalleryUploadMapper {
    private const val MAX_SIZE = 10 shl 20

    /** One image to the album (the session's, else the event's): larger than 10MB or offline, it fails before sending. */
    fun uploadImage(eventId: String, portalId: String, uri: Uri, sessionId: String?): Single<GalleryEntity> = Single.defer {
        if (!ErrorReporter.isNetworkAvailable()) throw NoConnectivityException()
        val resolver = AppServices.getContext().contentResolver
        val bytes = resolver.openInputStream(uri)!!.use { it.readBytes() }
        if (bytes.size > MAX_SIZE) throw FileSizeExceededException()
        val type = resolver.getType(uri) ?: URLConnection.guessContentTypeFromName(uri.lastPathSegment) ?: "image/jpeg"
        val part = MultipartBody.Part.createFormData("file", uri.lastPathSegment, RequestBody.create(MediaType.parse(type), bytes))
        BackstageApi.getService().uploadAlbumResource(portalId, eventId, sessionId, part, UserPreferences.getSessionId())
    }.subscribeOn(io.reactivex.schedulers.Schedulers.io())
}
