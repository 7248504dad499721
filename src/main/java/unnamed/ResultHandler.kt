/*
 * Routes a single incoming value to one of twelve handlers, chosen by an integer kind that each
 * secondary constructor fixes. Each constructor stores two context objects in first and second,
 * and accept casts them and the value back to the types its kind expects. The handlers show
 * permission snackbars for errors, report request errors, filter network tables, save installation
 * ids, write event flags, exhibitor data and meeting availability to the database, subscribe to a
 * chat channel, and split an HTTP response by status code. The primary constructor is private, so
 * kinds 0 to 10 come only from their matching constructors, and only the success/failure
 * constructor reaches the else branch with kind 11.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.apcon2022.R
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.zoho.backstage.activity.EventActivity
import com.zoho.backstage.activity.HandoutActivity
import com.zoho.backstage.activity.SessionJoinActivity
import com.zoho.backstage.model.eventDetails.networkResponse.EventDetailsResponse
import com.zoho.backstage.model.onAir.Documents
import com.zoho.backstage.model.onAir.NetworkTables
import com.zoho.backstage.model.onAir.NetworkTablesResponse
import com.zoho.backstage.model.onAir.SessionRoomChatResponse
import com.zoho.backstage.model.onAir.expo.EventLiveDataResponse
import com.zoho.backstage.model.onAir.meeting.UserMeetingAvailabilityResponse
import com.zoho.backstage.model.onAir.meeting.request.UserMeetingAvailabilityRequest
import com.zoho.backstage.model.web.channel.ChatChannel
import com.zoho.backstage.model.web.channel.ChatData
import com.zoho.backstage.room.BackstageDatabase
import com.zoho.backstage.room.entities.eventFlags.EventFlagsEntity
import io.reactivex.functions.Consumer
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response

// Passes a received value to one of several callbacks, chosen by kind
class ResultHandler private constructor(val kind: Int, val first: Any, val second: Any): Consumer<Any> {

    /**
     * Every cast here is unchecked against the kind, so a value of the wrong type for this
     * instance's kind fails with a ClassCastException. Kinds 0, 1, 2, 4 and 7 expect a Throwable,
     * and the others expect a response, entity or string.
     */
    override fun accept(value: Any) {
        when(kind) {
            0 -> {
                val binding = first as EventBinding
                val activity = second as EventActivity
                val e = value as Throwable
                // The snackbar is shown in both cases. A NetworkUnavailableException only turns
                // the Allow action into a no-op, and any other error gets an ItemClickListener
                // built from the activity and binding.
                val listener = if (e is NetworkUnavailableException) ClickListeners.noOp else ItemClickListener(activity, binding)
                val snackbar = Snackbar.make(binding.root, R.string.permission_storage_disabled, Snackbar.LENGTH_LONG)
                // The message comes from a string resource, while the action label is looked up
                // through translate with a key.
                snackbar.setAction(translate("lbl.allow"), listener)
                snackbar.show()
                return
            }
            1 -> {
                val activity = first as HandoutActivity
                val document = second as Documents
                val e = value as Throwable
                // This is the same flow as kind 0, but the snackbar is anchored to the activity's
                // rootView and the listener is built from the document.
                val listener = if (e is NetworkUnavailableException) DocumentClickListeners.noOp else ItemClickListener(activity, document)
                val snackbar = Snackbar.make(activity.rootView, R.string.permission_storage_disabled, Snackbar.LENGTH_LONG)
                snackbar.setAction(translate("lbl.allow"), listener)
                snackbar.show()
                return
            }
            2 -> {
                val context = first as Context
                val receiver = second as ErrorReceiver
                val e = value as Throwable
                // Errors that handleCommonError handles, and user cancellations, end here with
                // nothing shown or reported.
                if (!handleCommonError(context, e) && e !is UserCancelledException) {
                    // This nullable flag stays null when the body is empty, cannot be parsed, or
                    // has no first message. A null flag falls through to the generic report.
                    var isTooLongComment : Boolean? = null
                    if (e is HttpException) {
                        val responseBody = getResponseBody(e)
                        if (responseBody != null && !isEmptyText(responseBody)) {
                            try {
                                // The expected body shape is {"errors":{"message":[...]}}. If
                                // "errors" is absent, optJSONObject yields null, the chained call
                                // throws, the catch below swallows it, and the flag stays null.
                                var jsonArray: JSONArray? = JSONObject(responseBody).optJSONObject("errors").optJSONArray("message")
                                if (jsonArray != null && !jsonArray.isNull(0)) {
                                    // Only the first message is checked, with an ignore-case
                                    // contains. For example, "comment should be less than 140
                                    // characters." sets the flag to true.
                                    isTooLongComment = jsonArray.optString(0, null)?.toLowerCase()?.contains("Comment should be less than 140 characters", true)
                                }
                            } catch (ignored: Exception) {
                            }
                            // A matching message shows the short too-long toast and returns, which
                            // skips the generic report below.
                            if (isTooLongComment != null && (true.equals(isTooLongComment))) {
                                Toast.makeText(context, translate("msg.file.comment.too.long"), Toast.LENGTH_SHORT).show()
                                return
                            }
                        }
                    }
                    // Non-HTTP errors, and HTTP errors without the too-long message, both end in
                    // this generic report.
                    ErrorReporter.report(R.string.something_went_wrong)
                    return
                }
                return
            }
            3 -> {
                val fragment = first as NetworkTablesFragment
                val activity = second as SessionJoinActivity
                val networkTablesResponse = value as NetworkTablesResponse
                Constants.log(activity.getRoomId(), activity.getUserProfileId())
                fragment.fetchTables(activity.getRoomId(), activity.getUserProfileId())
                // The fragment's list is emptied and then refilled with only the tables that are
                // open for all or accessible to attendees.
                fragment.networkTables.clear()
                val tablesList = networkTablesResponse.getNetworkTables()
                for (networkTables in tablesList) {
                    // checkAccess runs on every table before that table's two access tests are
                    // read.
                    networkTables.checkAccess()
                    if (networkTables.isOpenForAll() || networkTables.isAttendeeAccessable()) {
                        fragment.networkTables.add(networkTables)
                    }
                }

                // The repository gets its own list rather than the fragment's list. Later changes
                // to fragment.networkTables do not alter it, and filling it after the assignment
                // is visible through the shared reference.
                val networkTableList = ArrayList<NetworkTables>()
                OnAirRepository.networkTables = networkTableList
                networkTableList.addAll(fragment.networkTables)
                // The fragment update is posted to the UI thread with 0 as its argument.
                activity.runOnUiThread(UpdateTablesRunnable(fragment, 0))
                return
            }
            4 -> {
                val rootView = first as View
                val fragment = second as PermissionFragment
                val e = value as Throwable
                // This is the camera-permission variant. The same rootView anchors the snackbar
                // and builds the listener.
                val listener = if (e is NetworkUnavailableException) CameraClickListeners.noOp else ItemClickListener(fragment, rootView)
                val snackbar = Snackbar.make(rootView, rootView.resources.getText(R.string.permission_camera_disabled), Snackbar.LENGTH_LONG)
                snackbar.setAction(snackbar.context.getText(R.string.allow), listener)
                // The action text is recoloured by reaching into the snackbar's first child. That
                // child is cast to SnackbarContentLayout, so a different snackbar layout would
                // throw here.
                val color = getColor(R.color.page_refresh_color)
                ((snackbar.view as ViewGroup).getChildAt(0) as SnackbarContentLayout).actionView.setTextColor(color)
                snackbar.show()
                return
            }
            5 -> {
                val map = first as LinkedHashMap<String, String>
                val tld = second as String
                val installationId = value as String
                // An existing entry for the same tld is replaced. The whole map is then serialised
                // as JSON and stored under "installation_ids" in the "Preferences" file, and apply
                // writes it asynchronously.
                map[tld] = installationId
                val mapJson = getGson().toJson(map)
                val sp = getContext().getSharedPreferences("Preferences", Context.MODE_PRIVATE)
                sp.edit().putString("installation_ids", mapJson).apply()
                return
            }
            6 -> {
                val eventId = first as String
                val constants = second as Constants
                val entity = value as EventFlagsEntity
                // The database receives a copy built with this handler's eventId, not the received
                // entity itself.
                val entity1 = entity.copy(eventId)
                BackstageDatabase.db.eventFlagsDao().insert(entity1)
                return
            }
            7 -> {
                val activity = first as Activity
                val listener = second as FetchUserSlotsListener
                val e = value as Throwable
                // The error is delivered to the listener on the UI thread through
                // DispatchRunnable, so this consumer itself may run on any thread.
                activity.runOnUiThread(DispatchRunnable(e, listener))
                return
            }
            8 -> {
                val database = first as BackstageDatabase
                val listener = second as OnAirChangeListener
                val eventLiveDataResponse = value as EventLiveDataResponse
                // Exhibitors are transformed first and written only when the list is non-empty.
                val exhibitors = eventLiveDataResponse.getPublicExhibitors().map {
                    it.transform()
                }
                if (exhibitors.isNotEmpty()) {
                    database.exhibitorDao().insertAll(exhibitors)
                }
                // The listener is notified after the exhibitor write but before booth materials
                // and expo resources are stored.
                listener.onDataChanged()

                val boothMaterials = eventLiveDataResponse.getBoothMaterials()
                if (boothMaterials.isNotEmpty()) {
                    database.boothMaterialDao().insertAll(boothMaterials)
                }

                val expoResources = eventLiveDataResponse.getExpoResources()
                if (expoResources.isNotEmpty()) {
                    database.expoResourceDao().insertAll(expoResources)
                }
                return
            }
            9 -> {
                val request = first as UserMeetingAvailabilityRequest
                val listener = second as UserAvailabilityChangeListener
                val response = value as UserMeetingAvailabilityResponse
                val userMeetingAvailabilityDao = BackstageDatabase.db.userMeetingAvailabilityDao()
                // Each availability returned by the server is transformed and inserted one at a
                // time.
                if (response.userMeetingAvailability.isNotEmpty()) {
                    for (availability in response.userMeetingAvailability) {
                        userMeetingAvailabilityDao.insert(availability.transform())
                    }
                }
                // Deletions come from the request, not the response. Every timing marked deleted
                // is removed by its availabilityId.
                for (userMeetingAvailability in request.userMeetingAvailabilities) {
                    val list = userMeetingAvailability.getTimings()
                    val stream = list.filter { timings -> timings.isDeleted }
                    val iterator = stream.iterator()
                    while (iterator.hasNext()) {
                        // A deleted timing with a null availabilityId throws here. That stops the
                        // remaining deletions and skips the listener call.
                        BackstageDatabase.db.userMeetingAvailabilityDao().deleteById(iterator.next().availabilityId!!)
                    }

                }
                // The listener receives the server's availability list, not the request's.
                listener.onAvailabilityChanged(response.userMeetingAvailability)
                return
            }
            10 -> {
                val portalId = first as String
                val dataSuccessListener = second as DataSuccessListener
                val exhibitorRoomChatResponse = value as SessionRoomChatResponse

                // The private channel's chat id is stored globally before the channel is built
                // from it, the current event id, portalId and true.
                AppConfig.channelId = exhibitorRoomChatResponse.privateChannel.wmsChatId
                val channel = ChatChannel("", "", ChatData(exhibitorRoomChatResponse.privateChannel.wmsChatId, EventDetailsResponse.getInstance().getEvent().getId(), portalId, true))

                ChatSubscriber.subscribe(channel, dataSuccessListener)
                // A null exhibitor id or room run throws here, after the chat subscription has
                // already been made.
                val chatRequest = BackstageApi.getService().getExhibitorRoomChat(portalId, AppConfig.exhibitorId!!, AppConfig.roomRun!!, AppConfig.siteSessionId())
                // The chat response is mapped through ChatMapper, its success result is ignored,
                // and any error goes to ResultCallback.OTHER_ERROR_27.
                chatRequest.map(ChatMapper).subscribe(Consumer {}, ResultCallback.OTHER_ERROR_27)
            }
            else -> {
                val onSuccess = first as RunOnSuccess
                val onFailure = second as RunOnFailure
                val result = value as Response<*>
                // Only code 200 counts as success; every other code, including other 2xx, goes to
                // onFailure with the code and error body.
                if (result.code() == 200) {
                    // The body is passed as-is and may be null.
                    onSuccess.onSuccess(result.body())
                }
                else {
                    // A missing error body gives null. Otherwise the error body is read into a
                    // string once here.
                    onFailure.onFailure(result.code(), result.errorBody()?.string())
                }
            }
        }
    }

    /**
     * This is the only constructor that selects the else branch of accept.
     */
    constructor(onSuccess: RunOnSuccess, onFailure: RunOnFailure) : this(11, onSuccess, onFailure)

    constructor(activity: Activity, listener: FetchUserSlotsListener) : this(7, activity, listener)

    constructor(activity: HandoutActivity, document: Documents) : this(1, activity, document)

    constructor(database: BackstageDatabase, listener: OnAirChangeListener) : this(8, database, listener)

    /**
     * Mutating the map from accept changes the caller's map, because the map is stored by
     * reference.
     */
    constructor(map: LinkedHashMap<String, String>, tld: String) : this(5, map, tld)

    constructor(fragment: NetworkTablesFragment, activity: SessionJoinActivity) : this(3, fragment, activity)

    constructor(request: UserMeetingAvailabilityRequest, listener: UserAvailabilityChangeListener) : this(9, request, listener)

    constructor(binding: EventBinding, activity: EventActivity) : this(0, binding, activity)

    constructor(context: Context, receiver: ErrorReceiver) : this(2, context, receiver)

    constructor(rootView: View, fragment: PermissionFragment) : this(4, rootView, fragment)

    constructor(portalId: String, listener: DataSuccessListener) : this(10, portalId, listener)

    /**
     * The constants argument is stored as second but is not read by kind 6 in accept.
     */
    constructor(eventId: String, constants: Constants) : this(6, eventId, constants)
}
