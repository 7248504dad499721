/*
 * Declares the HTTP endpoints of the event site's public API as Retrofit methods that return
 * RxJava Single or Completable, and builds the one shared implementation of them. getService hands
 * out the instance cached in ServiceHolder, which rebuilds it whenever the configured base URL
 * changes. Every request passes through an OkHttp interceptor that adds the site session header to
 * methods marked SiteSession, and every Single or Completable passes through ErrorMapping, which
 * turns HTTP and offline failures into the app's exception types. Most other methods take the
 * session header as an explicit argument instead. ApiDefaults fills in default arguments, chosen
 * by a bitmask, before calling the interface.
 */
package unnamed;

import com.zoho.backstage.model.announcement.AnnouncementModelResponse;
import com.zoho.backstage.model.attendeeSession.AttendeeSessionResponse;
import com.zoho.backstage.model.eventDetails.networkResponse.EventDetailsResponse;
import com.zoho.backstage.model.eventDetails.networkResponse.UserProfileResponse;
import com.zoho.backstage.model.network.ActiveRunResponse;
import com.zoho.backstage.model.network.NetworkTableJoinResponse;
import com.zoho.backstage.model.onAir.AgendaWebcastStreamResponse;
import com.zoho.backstage.model.onAir.ChatsResponse;
import com.zoho.backstage.model.onAir.CreateDirectChatResponse;
import com.zoho.backstage.model.onAir.DirectChatsResponse;
import com.zoho.backstage.model.onAir.EventConferenceSettingsResponse;
import com.zoho.backstage.model.onAir.HandoutResponse;
import com.zoho.backstage.model.onAir.NetworkTableMembersResponse;
import com.zoho.backstage.model.onAir.NetworkTablesResponse;
import com.zoho.backstage.model.onAir.OnAirPollsResponse;
import com.zoho.backstage.model.onAir.OnAirRoomPollResults;
import com.zoho.backstage.model.onAir.OnairRoomRecordingResponse;
import com.zoho.backstage.model.onAir.PresentationResourcesResponse;
import com.zoho.backstage.model.onAir.ProfileMetaResponse;
import com.zoho.backstage.model.onAir.ProfileMetas;
import com.zoho.backstage.model.onAir.ProfilesResponse;
import com.zoho.backstage.model.onAir.SendMessageRequest;
import com.zoho.backstage.model.onAir.SessionQuestionResponse;
import com.zoho.backstage.model.onAir.SessionRegistrationsResponse;
import com.zoho.backstage.model.onAir.SessionRehearsalMeta;
import com.zoho.backstage.model.onAir.SessionRoomChatResponse;
import com.zoho.backstage.model.onAir.SessionRoomMembersResponse;
import com.zoho.backstage.model.onAir.SessionStatusResponse;
import com.zoho.backstage.model.onAir.SessionTicketDetailsResponse;
import com.zoho.backstage.model.onAir.confSetting.ExhibitorConfSettingResponse;
import com.zoho.backstage.model.onAir.confSetting.NetWorkTableConfSettingResponse;
import com.zoho.backstage.model.onAir.confSetting.SessionsConfSettingResponse;
import com.zoho.backstage.model.onAir.expo.BoothMemberResponse;
import com.zoho.backstage.model.onAir.expo.ConferenceBoothMetaResponse;
import com.zoho.backstage.model.onAir.expo.EventLiveDataResponse;
import com.zoho.backstage.model.onAir.expo.ExhibitorParticipantResponse;
import com.zoho.backstage.model.onAir.expo.InterestedExhibitorResponse;
import com.zoho.backstage.model.onAir.expo.InterestedExhibitorsResponse;
import com.zoho.backstage.model.onAir.expo.SiteExhibitorLeadResponse;
import com.zoho.backstage.model.onAir.expo.SiteExhibitorLeadsResponse;
import com.zoho.backstage.model.onAir.meeting.BookAppointmentResponse;
import com.zoho.backstage.model.onAir.meeting.EventUserPreferenceResponse;
import com.zoho.backstage.model.onAir.meeting.MeetingsResponse;
import com.zoho.backstage.model.onAir.meeting.SetEventUserPreferenceResponse;
import com.zoho.backstage.model.onAir.meeting.UserMeetingAvailabilityResponse;
import com.zoho.backstage.model.onAir.meeting.UserMeetingPreferencesResponse;
import com.zoho.backstage.model.onAir.meeting.request.UserMeetingAvailabilityRequest;
import com.zoho.backstage.model.userDetails.AcsKeyResponse;
import com.zoho.backstage.model.userDetails.LookupDataResponse;
import com.zoho.backstage.model.userDetails.UserDetailsResponse;
import com.zoho.backstage.model.web.expo.ExhibitorRoomDetailsResponse;
import com.zoho.backstage.model.web.timezones.TimezonesResponse;
import com.zoho.backstage.room.entities.FeatureEntity;
import com.zoho.backstage.room.entities.announcement.AnnouncementCommentEntity;
import com.zoho.backstage.room.entities.announcement.AnnouncementEntity;
import com.zoho.backstage.room.entities.eventFlags.EventFlagsEntity;
import com.zoho.backstage.room.entities.gallery.GalleryEntity;
import com.zoho.backstage.room.entities.onair.JoinSessionDetailsResponse;
import com.zoho.backstage.room.entities.portalEventMeta.PortalEventMetaEntity;

import java.lang.annotation.Annotation;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Type;
import java.io.IOException;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Invocation;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Retrofit service interface for the event site's public APIs.
 */
public interface BackstageApi {
    @POST("/backstage/public/portals/{portalId}/sessionRegistrations")
    Single<ResponseBody> createSessionRegistration(@Path(value = "portalId") String portalId, @Body RequestBody payload, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    /**
     * Uses the same path as createSessionRegistration, so the two differ only in HTTP method; Gson
     * parses this reply into SessionRegistrationsResponse.
     */
    @GET("/backstage/public/portals/{portalId}/sessionRegistrations")
    Single<SessionRegistrationsResponse> getSessionRegistrations(@Path("portalId") String portalId, @Query("eventId") String eventId, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    /**
     * Has no leading slash, so this path is appended to the base URL's own path, unlike the
     * slash-prefixed registration calls above. It shares the JoinSessionDetailsResponse type with
     * getSessionJoinDetails, getConfUserForAttendee and joinUserMeeting.
     */
    @GET("backstage/public/portals/{portalId}/sessionRehearseJoin/{sessionId}")
    Single<JoinSessionDetailsResponse> getSessionRehearseJoinDetails(@Path(value = "portalId") String portalId, @Path(value = "sessionId") String sessionId, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    @GET("backstage/public/portals/{portalId}/sessionJoin/{sessionId}")
    Single<JoinSessionDetailsResponse> getSessionJoinDetails(@Path(value = "portalId") String portalId, @Path(value = "sessionId") String sessionId, @Query("eventId") String eventId, @Query("ticketId") String ticketId, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    /**
     * Returns the raw body. The caller must read or close the ResponseBody, since OkHttp holds the
     * connection until the body is consumed.
     */
    @POST("/backstage/public/portals/{portalId}/sessions/{sessionId}/checkin")
    Single<ResponseBody> checkInSession(@Path("portalId") String portalId, @Path("sessionId") String sessionId, @Query("eventId") String eventId, @Query("ticketId") String ticketId, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    /**
     * Takes only the portal in the path and the event as a query; the reply is parsed into
     * SessionTicketDetailsResponse.
     */
    @GET("/backstage/public/portals/{portalId}/sessionTicketDetails")
    Single<SessionTicketDetailsResponse> getSessionTicketDetails(@Path("portalId") String portalId, @Query("eventId") String eventId, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    /**
     * Int and boolean query values are written in their string forms. For example, duration 30
     * with isAvailable false becomes duration=30&isAvailable=false.
     */
    @PUT("/backstage/public/portals/{portalId}/userMeetingPreferences")
    Single<UserMeetingPreferencesResponse> updateUserMeetingPreferences(@Path("portalId") String portalId, @Query("eventUserPreferenceId") String eventUserPreferenceId, @Query("duration") int duration, @Query("isAvailable") boolean isAvailable, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    @Multipart
    @POST("public/portals/{portalId}/profileImage/{userProfileId}")
    Completable uploadProfileImage(@Path("portalId") String portalId, @Path("userProfileId") String userProfileId, @Query("eventId") String eventId, @Part MultipartBody.Part file, @Header("width") int width, @Header("height") int height, @Header("xOffset") int xOffset, @Header("yOffset") int yOffset, @Header("X-ZE-SITE-SESSIONID") String siteSessionId, @Header("file-type") String type);

    /**
     * Has the same request shape as uploadProfileImage but is sent as PUT; ApiDefaults has a
     * matching wrapper that supplies the file-type default.
     */
    @Multipart
    @PUT("public/portals/{portalId}/profileImage/{userProfileId}")
    Completable updateProfileImage(@Path("portalId") String portalId, @Path("userProfileId") String userProfileId, @Query("eventId") String eventId, @Part MultipartBody.Part file, @Header("width") int width, @Header("height") int height, @Header("xOffset") int xOffset, @Header("yOffset") int yOffset, @Header("X-ZE-SITE-SESSIONID") String siteSessionId, @Header("file-type") String type);

    /**
     * As a Completable, success carries no value and the body is discarded; only failures, after
     * ErrorMapping, reach the subscriber.
     */
    @DELETE("public/portals/{portalId}/profileImage/{userProfileId}")
    Completable deleteProfileImage(@Path("portalId") String portalId, @Path("userProfileId") String userProfileId, @Query("eventId") String eventId, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    /**
     * Sends a single multipart file with the album as a query, and Gson parses the JSON reply into
     * GalleryEntity.
     */
    @Multipart
    @POST("public/portals/{portalId}/albumResources")
    Single<GalleryEntity> uploadAlbumResource(@Path("portalId") String portalId, @Query("eventId") String eventId, @Query("albumId") String albumId, @Part MultipartBody.Part file, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    /**
     * The payload is sent as given, so the caller builds the JSON RequestBody together with its
     * media type.
     */
    @PUT("public/portals/{portalId}/userProfiles/{userProfileId}")
    Single<UserProfileResponse> updateUserProfile(@Path("portalId") String portalId, @Path("userProfileId") String userProfileId, @Query("eventId") String eventId, @Body RequestBody payload, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    /**
     * A GET whose reply stays a raw ResponseBody; callers parse it themselves.
     */
    @GET("public/annonUser/{eventId}")
    Single<ResponseBody> createAnonymousUser(@Path("eventId") String eventId, @Query("portalId") String portalId, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    /**
     * The portal goes in a query here rather than the path, and only failures are reported,
     * through the Completable.
     */
    @POST("public/channel/joinChat")
    Completable joinChat(@Query("portalId") String portalId, @Body RequestBody payload, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    /**
     * Audio and video are int query values; the same pair appears on joinNetworkTable and on the
     * toggle-stream calls.
     */
    @GET("/backstage/public/portals/{portalId}/getConfUserForAttendee")
    Single<JoinSessionDetailsResponse> getConfUserForAttendee(@Path("portalId") String portalId, @Query("exhibitorId") String exhibitorId, @Header("X-ZE-SITE-SESSIONID") String siteSessionId, @Query("audio") int audio, @Query("video") int video);

    /**
     * This relative path has no public/ prefix, so it resolves under the base URL as portals/...;
     * the OTP travels as a query parameter.
     */
    @POST("portals/{portalId}/events/{eventId}/validateTicketOtp")
    Completable validateEventTicketOtp(@Path("portalId") String portalId, @Path("eventId") String eventId, @Query("otp") String otp, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    /**
     * Wrapped in Response, so the RxJava adapter emits the Response for any HTTP status instead of
     * failing with HttpException. ErrorMapping therefore sees only I/O failures here, and the
     * caller must check code() itself.
     */
    @POST("public/portals/{portalId}/validateTicketOtp/{eventId}")
    Single<Response<ResponseBody>> validateTicketOtp(@Path("portalId") String portalId, @Path("eventId") String eventId, @Query("email") String email, @Query("ticketId") String ticketId, @Query("otp") String otp);

    /**
     * Defaults for this call are applied in ApiDefaults.requestSiteUserSession$default. Like
     * validateTicketOtp, it returns Response, so a non-2xx status is delivered as a value, not
     * raised as an error.
     */
    @POST("public/portals/{portalId}/siteUserSession/{eventId}")
    Single<Response<ResponseBody>> requestSiteUserSession(@Path("portalId") String portalId, @Path("eventId") String eventId, @Query("email") String email, @Query("ticketId") String ticketId, @Query("isOtpOnly") boolean isOtpOnly, @Query("isResend") boolean isResend);

    /**
     * Also wrapped in Response, so HTTP errors arrive as a successful emission and the status code
     * must be checked.
     */
    @POST("public/portals/{portalId}/ticketSelfReassign/{eventId}")
    Single<Response<ResponseBody>> reassignTicket(@Path("portalId") String portalId, @Path("eventId") String eventId, @Query("otp") String otp, @Query("ticketId") String ticketId, @Query("isOtpOnly") boolean isOtpOnly, @Query("emailId") String emailId);

    @GET
    Single<Response<ResponseBody>> fetchUrlWrapped(@Url String url);

    /**
     * Has the same path as requestSiteUserSession with DELETE, and takes the session as a header
     * argument.
     */
    @DELETE("public/portals/{portalId}/siteUserSession/{eventId}")
    Completable deleteSiteUserSession(@Path("portalId") String portalId, @Path("eventId") String eventId, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    /**
     * The new portal goes in the path and the old one in a query; the outcome must be read from
     * the Response status.
     */
    @POST("public/portals/{newPortalId}/siteUserSwitchSession")
    Single<Response<ResponseBody>> switchSiteUserSession(@Path("newPortalId") String newPortalId, @Query("oldPortalId") String oldPortalId, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    /**
     * vcId is sent as a header, not a query, together with the session header.
     */
    @PUT("/backstage/public/portals/{portalId}/eventConference/{eventId}/publishMyProfile")
    Completable publishMyProfile(@Path("portalId") String portalId, @Path("eventId") String eventId, @Header("vcId") String vcId, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    /**
     * v carries the API version and _ a caller-supplied long, so a changing value gives each
     * request a distinct query string.
     */
    @GET("public/site")
    Single<EventDetailsResponse> getSiteDetails(@Header("X-ZE-SITE-SESSIONID") String siteSessionId, @Query("eventId") String eventId, @Query("portalId") String portalId, @Query("v") int apiVersion, @Query("_") long timeStamp);

    /**
     * Unlike fetchUrlWrapped, an HTTP error status fails the Single, and ErrorMapping turns it
     * into UnauthorizedException or ApiException.
     */
    @GET
    Single<ResponseBody> fetchUrl(@Url String url);

    /**
     * Sends no session header, since it has neither a header parameter nor the SiteSession marker.
     */
    @GET("public/portals/{portalId}/eventFlagsJson/{eventId}")
    Single<EventFlagsEntity> getEventFlags(@Path("portalId") String portalId, @Path("eventId") String eventId);

    /**
     * The parameter order differs from getSiteDetails, with the _ timestamp first; only the Java
     * argument order changes, not the request.
     */
    @GET("public/self")
    Single<UserDetailsResponse> getSelfUserDetails(@Query("_") long timeStamp, @Query("eventId") String eventId, @Query("portalId") String portalId, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    /**
     * Gson parses a top-level JSON array into the array type, so an empty array yields a
     * zero-length array.
     */
    @GET("public/portals/{portalId}/userSessions")
    Single<AttendeeSessionResponse[]> getUserSessions(@Path("portalId") String portalId, @Query("eventId") String eventId, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    /**
     * Gson fills a List from the top-level JSON array, using the generic type that Retrofit reads
     * from the method signature.
     */
    @GET("/backstage/public/portals/{portalId}/sessionsRehearseMeta/{eventId}")
    Single<List<SessionRehearsalMeta>> getSessionRehearseMeta(@Path("portalId") String portalId, @Path("eventId") String eventId, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    /**
     * The event id goes out under the query name event, not eventId as in most calls here.
     */
    @GET("public/portals/{portalId}/announcements")
    Single<AnnouncementModelResponse> getAnnouncements(@Path("portalId") String portalId, @Query("event") String eventId, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    @GET("public/portals/{portalId}/announcements/{announcementId}")
    Single<AnnouncementEntity> getAnnouncement(@Path("portalId") String portalId, @Path("announcementId") String announcementId, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    /**
     * The comment content is a caller-built RequestBody, and the created comment is parsed back
     * into AnnouncementCommentEntity.
     */
    @POST("public/portals/{portalId}/announcementComments")
    Single<AnnouncementCommentEntity> postAnnouncementComment(@Path("portalId") String portalId, @Body RequestBody payload, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    /**
     * Deletes by id in the path; the Completable reports only success or the mapped error.
     */
    @DELETE("public/portals/{portalId}/announcementComments/{announcementCommentId}")
    Completable deleteAnnouncementComment(@Path("portalId") String portalId, @Path("announcementCommentId") String announcementCommentId, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    /**
     * This relative path resolves under the base URL path. getSessionsStatus below uses the
     * host-root path and adds isSessionEngagementSupported, and both parse into
     * SessionStatusResponse.
     */
    @GET("public/sessionsStatus")
    Single<SessionStatusResponse> getPublicSessionsStatus(@Query("eventId") String eventId, @Query("portalId") String portalId, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    @GET("/backstage/public/sessionsStatus")
    Single<SessionStatusResponse> getSessionsStatus(@Query("eventId") String eventId, @Query("portalId") String portalId, @Header("X-ZE-SITE-SESSIONID") String siteSessionId, @Query("isSessionEngagementSupported") boolean isSessionEngagementSupported);

    /**
     * The leading slash takes /public/... from the host root rather than appending it to the base
     * URL path, unlike the relative public/... path of updateDeviceToken.
     */
    @POST("/public/portals/{portalId}/notifications/register")
    Completable registerForPushNotifications(@Path("portalId") String portalId, @Query("isCustomApp") boolean isCustomApp, @Body RequestBody payload, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    @POST("public/portals/{portalId}/notifications/updateDeviceToken")
    Completable updateDeviceToken(@Path("portalId") String portalId, @Query("deviceToken") String deviceToken, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    /**
     * Takes no parameters and sends no session header; the path is taken from the host root.
     */
    @GET("/timezones")
    Single<TimezonesResponse> getTimezones();

    /**
     * The chat id fills the path, and portal and live event go in queries.
     */
    @GET("/backstage/public/channel/{wmsChatId}/transcript")
    Single<ChatsResponse> getChatTranscript(@Path("wmsChatId") String wmsChatId, @Query("portalId") String portalId, @Query("liveEventId") String liveEventId, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    /**
     * The body is a SendMessageRequest object that the Gson converter serializes to JSON, not a
     * prebuilt RequestBody.
     */
    @POST("/backstage/public/channel/message")
    Single<ResponseBody> sendChatMessage(@Query("portalId") String portalId, @Header("X-ZE-SITE-SESSIONID") String siteSessionId, @Body SendMessageRequest sendMessageRequest);

    /**
     * The Java parameter withUser is sent as the chatWith query.
     */
    @POST("/backstage/public/portals/{portalId}/createDirectChat")
    Single<CreateDirectChatResponse> createDirectChat(@Path("portalId") String portalId, @Query("eventId") String eventId, @Query("chatWith") String withUser, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    /**
     * Reads preferences with GET on the same path that setEventUserPreference posts to.
     */
    @GET("/backstage/public/portals/{portalId}/eventUserPreferences")
    Single<EventUserPreferenceResponse> getEventUserPreferences(@Path("portalId") String portalId, @Query("eventId") String eventId, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    /**
     * Posts a caller-built payload to the path read by getEventUserPreferences and parses the
     * reply into SetEventUserPreferenceResponse.
     */
    @POST("/backstage/public/portals/{portalId}/eventUserPreferences")
    Single<SetEventUserPreferenceResponse> setEventUserPreference(@Path("portalId") String portalId, @Body RequestBody payload, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    @GET("/backstage/public/portals/{portalId}/getAllDirectChats")
    Single<DirectChatsResponse> getAllDirectChats(@Path("portalId") String portalId, @Query("eventId") String eventId, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    /**
     * roomRun is a query on every exhibitorRoom call in this interface and on none of the
     * networkTables or sessionRoom calls.
     */
    @POST("/backstage/public/portals/{portalId}/exhibitorRoom/{exhibitorId}/requestModules")
    Single<ResponseBody> requestExhibitorRoomModules(@Path("portalId") String portalId, @Path("exhibitorId") String exhibitorId, @Query("roomRun") String roomRun, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    /**
     * withProfiles is sent as true or false. The header comes before the queries in the parameter
     * list, which affects only the Java call, not the request.
     */
    @GET("/backstage/public/portals/{portalId}/exhibitorRoom/{exhibitorId}/members")
    Single<SessionRoomMembersResponse> getExhibitorRoomMembers(@Path("portalId") String portalId, @Path("exhibitorId") String exhibitorId, @Header("X-ZE-SITE-SESSIONID") String siteSessionId, @Query("roomRun") String roomRun, @Query("withProfiles") boolean withProfiles);

    @GET("/backstage/public/portals/{portalId}/exhibitorRoom/{exhibitorId}/questions")
    Single<SessionQuestionResponse> getExhibitorRoomQuestions(@Path("portalId") String portalId, @Path("exhibitorId") String exhibitorId, @Query("roomRun") String roomRun, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    @POST("/backstage/public/portals/{portalId}/exhibitorRoom/{exhibitorId}/userLeft")
    Single<ResponseBody> publishExhibitorRoomUserLeft(@Path("portalId") String portalId, @Path("exhibitorId") String exhibitorId, @Query("roomRun") String roomRun, @Body RequestBody payload, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    /**
     * Although it sits among the exhibitor room calls, this one targets the sessionRoom path and
     * takes no roomRun.
     */
    @GET("/backstage/public/portals/{portalId}/sessionRoom/{moduleId}/activeRecording")
    Single<OnairRoomRecordingResponse> getActiveRoomRecording(@Path("portalId") String portalId, @Path("moduleId") String moduleId, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    /**
     * {moduleId} here fills the exhibitorRoom path slot that the neighbouring calls name
     * exhibitorId; both are the same URL segment.
     */
    @POST("/backstage/public/portals/{portalId}/exhibitorRoom/{moduleId}/toggleMyStreamState")
    Single<ResponseBody> toggleExhibitorRoomStream(@Path("portalId") String portalId, @Path("moduleId") String moduleId, @Query("roomRun") String roomRun, @Query("audio") int audio, @Query("video") int video, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    @POST("/backstage/public/portals/{portalId}/exhibitorRoom/{exhibitorId}/chat/addMyself")
    Single<SessionRoomChatResponse> addMyselfToExhibitorRoomChat(@Path("portalId") String portalId, @Path("exhibitorId") String exhibitorId, @Query("roomRun") String roomRun, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    @GET("/backstage/public/portals/{portalId}/exhibitorRoom/{exhibitorId}/chat")
    Single<SessionRoomChatResponse> getExhibitorRoomChat(@Path("portalId") String portalId, @Path("exhibitorId") String exhibitorId, @Query("roomRun") String roomRun, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    /**
     * peerId goes out as the sid query, alongside the caller-built payload.
     */
    @POST("/backstage/public/portals/{portalId}/exhibitorRoom/{exhibitorId}/publishUserJoin")
    Single<ResponseBody> publishExhibitorRoomUserJoin(@Path("portalId") String portalId, @Path("exhibitorId") String exhibitorId, @Query("roomRun") String roomRun, @Query("sid") String peerId, @Body RequestBody payload, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    /**
     * The member and the reaction are both plain string queries.
     */
    @POST("/backstage/public/portals/{portalId}/exhibitorRoom/{exhibitorId}/roomReact")
    Single<ResponseBody> reactInExhibitorRoom(@Path("portalId") String portalId, @Path("exhibitorId") String exhibitorId, @Query("member") String memberId, @Query("reaction") String reaction, @Query("roomRun") String roomRun, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    /**
     * Posts the question payload and parses the reply into SessionQuestionResponse, the same type
     * that getExhibitorRoomQuestions returns.
     */
    @POST("/backstage/public/portals/{portalId}/exhibitorRoom/{moduleId}/questions")
    Single<SessionQuestionResponse> postExhibitorRoomQuestion(@Path("portalId") String portalId, @Path("moduleId") String moduleId, @Query("roomRun") String roomRun, @Body RequestBody payload, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    @POST("/backstage/public/portals/{portalId}/exhibitorRoom/{moduleId}/question/react")
    Single<ResponseBody> reactToExhibitorRoomQuestion(@Path("portalId") String portalId, @Path("moduleId") String moduleId, @Query("roomRun") String roomRun, @Body RequestBody payload, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    /**
     * A DELETE with query parameters only; the reaction id is sent as onAirRoomQnReactionId.
     */
    @DELETE("/backstage/public/portals/{portalId}/exhibitorRoom/{moduleId}/question/removeReaction")
    Single<ResponseBody> removeExhibitorRoomQuestionReaction(@Path("portalId") String portalId, @Path("moduleId") String moduleId, @Query("roomRun") String roomRun, @Query("onAirRoomQnReactionId") String reactionId, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    /**
     * Gson parses the event-wide conference settings into EventConferenceSettingsResponse.
     */
    @GET("/backstage/public/portals/{portalId}/eventConfSettings")
    Single<EventConferenceSettingsResponse> getEventConfSettings(@Path("portalId") String portalId, @Query("eventId") String eventId, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    @GET("/backstage/public/portals/{portalId}/exhibitorConfSetting")
    Single<ExhibitorConfSettingResponse> getExhibitorConfSetting(@Path("portalId") String portalId, @Query("eventId") String eventId, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    @GET("/backstage/public/portals/{portalId}/exhibitorRoomDetails")
    Single<ExhibitorRoomDetailsResponse> getExhibitorRoomDetails(@Path("portalId") String portalId, @Query("exhibitorId") String exhibitorId, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    @POST("/backstage/public/portals/{portalId}/exhibitorParticipants")
    Single<ExhibitorParticipantResponse> getExhibitorParticipants(@Path("portalId") String portalId, @Query("exhibitorId") String exhibitorId, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    /**
     * The participant id fills the path, and the PUT body is the caller-built payload.
     */
    @PUT("/backstage/public/portals/{portalId}/exhibitorParticipants/{exhibitorParticipantId}")
    Single<ExhibitorParticipantResponse> updateExhibitorParticipant(@Path("portalId") String portalId, @Path("exhibitorParticipantId") String exhibitorParticipantId, @Body RequestBody payload, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    @GET("/backstage/public/portals/{portalId}/networkTables")
    Single<NetworkTablesResponse> getNetworkTables(@Path("portalId") String portalId, @Query("eventId") String eventId, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    /**
     * The reply is left as a raw ResponseBody for the caller to parse.
     */
    @GET("/backstage/public/portals/{portalId}/networkTables/activeUsers")
    Single<ResponseBody> getActiveNetworkUsers(@Path("portalId") String portalId, @Query("eventId") String eventId, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    /**
     * Only the table and session identify the run; no event id is sent.
     */
    @GET("/backstage/public/portals/{portalId}/networkTables/{tableId}/activeRun")
    Single<ActiveRunResponse> getActiveNetworkTableRun(@Path("portalId") String portalId, @Path("tableId") String tableId, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    /**
     * A PUT with audio and video as int queries; the reply is parsed into
     * NetworkTableJoinResponse.
     */
    @PUT("/backstage/public/portals/{portalId}/networkTables/{tableId}/join")
    Single<NetworkTableJoinResponse> joinNetworkTable(@Path("portalId") String portalId, @Path("tableId") String tableId, @Query("audio") int audio, @Query("video") int video, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    @POST("/backstage/public/portals/{portalId}/networkTables/{tableId}/requestModules")
    Single<ResponseBody> requestNetworkTableModules(@Path("portalId") String portalId, @Path("tableId") String tableId, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    /**
     * Takes no withProfiles flag, unlike the session room and exhibitor room member calls.
     */
    @GET("/backstage/public/portals/{portalId}/networkTables/{tableId}/members")
    Single<NetworkTableMembersResponse> getNetworkTableMembers(@Path("portalId") String portalId, @Path("tableId") String tableId, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    /**
     * Returns the same SessionRoomChatResponse type as the session room and exhibitor room
     * addMyself calls.
     */
    @POST("/backstage/public/portals/{portalId}/networkTables/{tableId}/chat/addMyself")
    Single<SessionRoomChatResponse> addMyselfToNetworkTableChat(@Path("portalId") String portalId, @Path("tableId") String tableId, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    @GET("/backstage/public/portals/{portalId}/networkTables/{tableId}/chat")
    Single<SessionRoomChatResponse> getNetworkTableChat(@Path("portalId") String portalId, @Path("tableId") String tableId, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    /**
     * peerId is sent as the sid query, as in publishExhibitorRoomUserJoin.
     */
    @POST("/backstage/public/portals/{portalId}/networkTables/{tableId}/publishUserJoin")
    Single<ResponseBody> publishNetworkTableUserJoin(@Path("portalId") String portalId, @Path("tableId") String tableId, @Query("sid") String peerId, @Body RequestBody payload, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    @POST("/backstage/public/portals/{portalId}/networkTables/{tableId}/userLeft")
    Single<ResponseBody> publishNetworkTableUserLeft(@Path("portalId") String portalId, @Path("tableId") String tableId, @Body RequestBody payload, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    @POST("/backstage/public/portals/{portalId}/networkTables/{tableId}/toggleMyStreamState")
    Single<ResponseBody> toggleNetworkTableStream(@Path("portalId") String portalId, @Path("tableId") String tableId, @Query("audio") int audio, @Query("video") int video, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    /**
     * The member is a query, so a null memberId drops it from the URL.
     */
    @GET("/backstage/public/portals/{portalId}/networkTables/{tableId}/polls")
    Single<OnAirPollsResponse> getNetworkTablePolls(@Path("portalId") String portalId, @Path("tableId") String tableId, @Query("member") String memberId, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    /**
     * Results come back as a raw ResponseBody, while submitNetworkTablePollResult parses its reply
     * into OnAirRoomPollResults.
     */
    @GET("/backstage/public/portals/{portalId}/networkTables/{tableId}/polls/{pollId}/results")
    Single<ResponseBody> getNetworkTablePollResults(@Path("portalId") String portalId, @Path("tableId") String tableId, @Path("pollId") String pollId, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    @POST("/backstage/public/portals/{portalId}/networkTables/{tableId}/polls/{pollId}/submitResult")
    Single<OnAirRoomPollResults> submitNetworkTablePollResult(@Path("portalId") String portalId, @Path("tableId") String tableId, @Path("pollId") String pollId, @Query("member") String memberId, @Body RequestBody payload, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    @POST("/backstage/public/portals/{portalId}/networkTables/{tableId}/roomReact")
    Single<ResponseBody> reactInNetworkTable(@Path("portalId") String portalId, @Path("tableId") String tableId, @Query("member") String memberId, @Query("reaction") String reaction, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    /**
     * Returns the raw body for the event's team roles.
     */
    @GET("/backstage/public/portals/{portalId}/eventConference/{eventId}/teamMembersRole")
    Single<ResponseBody> getTeamMembersRole(@Path("portalId") String portalId, @Path("eventId") String eventId, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    /**
     * Unlike getExhibitorRoomQuestions, this call takes no roomRun query.
     */
    @GET("/backstage/public/portals/{portalId}/sessionRoom/{moduleId}/questions")
    Single<SessionQuestionResponse> getSessionRoomQuestions(@Path("portalId") String portalId, @Path("moduleId") String moduleId, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    @POST("/backstage/public/portals/{portalId}/sessionRoom/{moduleId}/userLeft")
    Single<ResponseBody> publishSessionRoomUserLeft(@Path("portalId") String portalId, @Path("moduleId") String moduleId, @Body RequestBody payload, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    /**
     * withProfiles is a boolean query, sent as true or false.
     */
    @GET("/backstage/public/portals/{portalId}/sessionRoom/{moduleId}/members")
    Single<SessionRoomMembersResponse> getSessionRoomMembers(@Path("portalId") String portalId, @Path("moduleId") String moduleId, @Header("X-ZE-SITE-SESSIONID") String siteSessionId, @Query("withProfiles") boolean withProfiles);

    /**
     * The sid query and the payload mirror the network table and exhibitor room publishUserJoin
     * calls.
     */
    @POST("/backstage/public/portals/{portalId}/sessionRoom/{moduleId}/publishUserJoin")
    Single<ResponseBody> publishSessionRoomUserJoin(@Path("portalId") String portalId, @Path("moduleId") String moduleId, @Query("sid") String sid, @Body RequestBody payload, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    @POST("/backstage/public/portals/{portalId}/sessionRoom/{moduleId}/chat/addMyself")
    Single<SessionRoomChatResponse> addMyselfToSessionRoomChat(@Path("portalId") String portalId, @Path("moduleId") String moduleId, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    @GET("/backstage/public/portals/{portalId}/sessionConfSetting")
    Single<SessionsConfSettingResponse> getSessionConfSetting(@Path("portalId") String portalId, @Query("eventId") String eventId, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    @GET("/backstage/public/portals/{portalId}/networkTableConfSetting")
    Single<NetWorkTableConfSettingResponse> getNetworkTableConfSetting(@Path("portalId") String portalId, @Query("eventId") String eventId, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    /**
     * Takes no member query, unlike getNetworkTablePolls.
     */
    @GET("/backstage/public/portals/{portalId}/sessionRoom/{moduleId}/polls")
    Single<OnAirPollsResponse> getSessionRoomPolls(@Path("portalId") String portalId, @Path("moduleId") String moduleId, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    @GET("/backstage/public/portals/{portalId}/sessionRoom/{moduleId}/polls/{pollId}/results")
    Single<ResponseBody> getSessionRoomPollResults(@Path("portalId") String portalId, @Path("moduleId") String moduleId, @Path("pollId") String pollId, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    /**
     * The member is a query and the answer is the body, as in submitNetworkTablePollResult.
     */
    @POST("/backstage/public/portals/{portalId}/sessionRoom/{moduleId}/polls/{pollId}/submitResult")
    Single<OnAirRoomPollResults> submitSessionRoomPollResult(@Path("portalId") String portalId, @Path("moduleId") String moduleId, @Path("pollId") String pollId, @Query("member") String memberId, @Body RequestBody payload, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    @POST("/backstage/public/portals/{portalId}/sessionRoom/{moduleId}/requestModules")
    Single<ResponseBody> requestSessionRoomModules(@Path("portalId") String portalId, @Path("moduleId") String moduleId, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    @DELETE("/backstage/public/portals/{portalId}/sessionRoom/{moduleId}/question/removeReaction")
    Single<ResponseBody> removeSessionRoomQuestionReaction(@Path("portalId") String portalId, @Path("moduleId") String moduleId, @Query("onAirRoomQnReactionId") String reactionId, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    @POST("/backstage/public/portals/{portalId}/sessionRoom/{moduleId}/roomReact")
    Single<ResponseBody> reactInSessionRoom(@Path("portalId") String portalId, @Path("moduleId") String moduleId, @Query("member") String memberId, @Query("reaction") String reaction, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    @POST("/backstage/public/portals/{portalId}/sessionRoom/{moduleId}/toggleMyStreamState")
    Single<ResponseBody> toggleSessionRoomStream(@Path("portalId") String portalId, @Path("moduleId") String moduleId, @Query("audio") int audio, @Query("video") int video, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    @POST("/backstage/public/portals/{portalId}/sessionRoom/{moduleId}/questions")
    Single<SessionQuestionResponse> postSessionRoomQuestion(@Path("portalId") String portalId, @Path("moduleId") String moduleId, @Body RequestBody payload, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    @POST("/backstage/public/portals/{portalId}/sessionRoom/{moduleId}/question/react")
    Single<ResponseBody> reactToSessionRoomQuestion(@Path("portalId") String portalId, @Path("moduleId") String moduleId, @Body RequestBody payload, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    /**
     * The profile whose timings are wanted goes in the profileId query.
     */
    @GET("/backstage/public/portals/{portalId}/getAvailableTimingsFor")
    Single<MeetingsResponse> getAvailableTimings(@Path("portalId") String portalId, @Query("eventId") String eventId, @Query("profileId") String profileId, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    /**
     * The slot payload is a caller-built RequestBody, and eventId goes in the query.
     */
    @POST("/backstage/public/portals/{portalId}/bookSlotFor")
    Single<BookAppointmentResponse> bookAppointment(@Path("portalId") String portalId, @Query("eventId") String eventId, @Body RequestBody payload, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    /**
     * Handouts are looked up by session, not by event.
     */
    @GET("/backstage/public/portals/{portalId}/sessionHandouts")
    Single<HandoutResponse> getSessionHandouts(@Path("portalId") String portalId, @Query("sessionId") String sessionId, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    @GET("/backstage/public/portals/{portalId}/presentationResources")
    Single<PresentationResourcesResponse> getPresentationResources(@Path("portalId") String portalId, @Query("eventId") String eventId, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    /**
     * Both event and exhibitor are queries, and a null value drops that parameter.
     */
    @GET("/backstage/public/portals/{portalId}/boothMembers")
    Single<BoothMemberResponse> getBoothMembers(@Path("portalId") String portalId, @Query("eventId") String eventId, @Query("exhibitorId") String exhibitorId, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    /**
     * _ again carries a caller-supplied long, so repeated polls differ in URL.
     */
    @GET("/backstage/public/portals/{portalId}/eventLiveData")
    Single<EventLiveDataResponse> getEventLiveData(@Path("portalId") String portalId, @Query("eventId") String eventId, @Header("X-ZE-SITE-SESSIONID") String siteSessionId, @Query("_") long timeStamp);

    /**
     * getConferenceBoothMeta below calls the same endpoint and parses the body into the same
     * type.
     */
    @GET("/backstage/public/portals/{portalId}/eventConference/{eventId}/expoMeta")
    Single<ConferenceBoothMetaResponse> getExpoMeta(@Path("portalId") String portalId, @Path("eventId") String eventId, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    /**
     * Uses the same path as getConferenceProfileMeta but without fullView, and parses the reply
     * into ProfileMetas instead of ProfileMetaResponse.
     */
    @GET("/backstage/public/portals/{portalId}/eventConference/{eventId}/profiles/{profileId}")
    Single<ProfileMetas> getConferenceProfileMetas(@Path("portalId") String portalId, @Path("eventId") String eventId, @Path("profileId") String profileId, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    /**
     * fullView adds a boolean query to the same profile path.
     */
    @GET("/backstage/public/portals/{portalId}/eventConference/{eventId}/profiles/{profileId}")
    Single<ProfileMetaResponse> getConferenceProfileMeta(@Path("portalId") String portalId, @Path("eventId") String eventId, @Path("profileId") String profileId, @Header("X-ZE-SITE-SESSIONID") String siteSessionId, @Query("fullView") boolean fullView);

    @GET("/backstage/public/portals/{portalId}/eventConference/{eventId}/expoMeta")
    Single<ConferenceBoothMetaResponse> getConferenceBoothMeta(@Path("portalId") String portalId, @Path("eventId") String eventId, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    /**
     * Has no profile id in the path, so the call targets the whole profiles collection.
     */
    @GET("/backstage/public/portals/{portalId}/eventConference/{eventId}/profiles")
    Single<ProfilesResponse> getConferenceProfiles(@Path("portalId") String portalId, @Path("eventId") String eventId, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    /**
     * PUT to the profiles collection path that getConferenceProfiles reads.
     */
    @PUT("/backstage/public/portals/{portalId}/eventConference/{eventId}/profiles")
    Completable updateConferenceProfile(@Path("portalId") String portalId, @Path("eventId") String eventId, @Body RequestBody payload, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    /**
     * boothMetaType is an int query, and the reply is left unparsed.
     */
    @GET("/backstage/public/portals/{portalId}/fetchBoothMeta/{eventId}")
    Single<ResponseBody> fetchBoothMeta(@Path("portalId") String portalId, @Path("eventId") String eventId, @Header("X-ZE-SITE-SESSIONID") String siteSessionId, @Query("boothMetaType") int boothMetaType);

    /**
     * Only the portal is in the path; what to join comes in the payload.
     */
    @POST("/backstage/public/portals/{portalId}/joinAllChat")
    Completable joinAllChats(@Path(value = "portalId") String portalId, @Body RequestBody payload, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    /**
     * Parses into MeetingsResponse, the same type that getAvailableTimings returns.
     */
    @GET("/backstage/public/portals/{portalId}/userMeetings")
    Single<MeetingsResponse> getUserMeetings(@Path(value = "portalId") String portalId, @Query(value = "eventId") String eventId, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    /**
     * Unlike deleteAnnouncementComment, this DELETE returns the body instead of a Completable.
     */
    @DELETE("/backstage/public/portals/{portalId}/userAppointments/{appointmentSlotId}")
    Single<ResponseBody> cancelUserAppointment(@Path("portalId") String portalId, @Path("appointmentSlotId") String appointmentSlotId, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    @GET("/backstage/public/portals/{portalId}/siteExhibitorLeads")
    Single<SiteExhibitorLeadsResponse> getSiteExhibitorLeads(@Path("portalId") String portalId, @Query("eventId") String eventId, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    /**
     * role is sent as an int query alongside the caller-built payload.
     */
    @POST("/backstage/public/portals/{portalId}/siteExhibitorLeads")
    Single<SiteExhibitorLeadResponse> createSiteExhibitorLead(@Path("portalId") String portalId, @Query("eventId") String eventId, @Query("exhibitorId") String exhibitorId, @Query("role") int role, @Body RequestBody payload, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    @POST("/backstage/public/portals/{portalId}/interestedExhibitors")
    Single<InterestedExhibitorResponse> addInterestedExhibitor(@Path(value = "portalId") String portalId, @Query(value = "eventId") String eventId, @Query(value = "exhibitorId") String exhibitorId, @Body RequestBody payload, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    /**
     * exhibitorId is in the path for removal, while addInterestedExhibitor sends it as a query.
     */
    @DELETE("/backstage/public/portals/{portalId}/interestedExhibitors/{exhibitorId}")
    Single<ResponseBody> removeInterestedExhibitor(@Path(value = "portalId") String portalId, @Path(value = "exhibitorId") String exhibitorId, @Query(value = "eventId") String eventId, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    @GET("/backstage/public/portals/{portalId}/interestedExhibitors")
    Single<InterestedExhibitorsResponse> getInterestedExhibitors(@Path(value = "portalId") String portalId, @Query(value = "eventId") String eventId, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    /**
     * Members come back as SessionRoomMembersResponse, shared with the session room and exhibitor
     * room member calls.
     */
    @GET("/backstage/public/portals/{portalId}/userAppointmentRoom/{appointmentSlotId}/membersWithAccess")
    Single<SessionRoomMembersResponse> getAppointmentRoomMembers(@Path("portalId") String portalId, @Path("appointmentSlotId") String appointmentSlotId, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    /**
     * sid and the payload follow the same pattern as the other publishUserJoin calls.
     */
    @POST("/backstage/public/portals/{portalId}/userAppointmentRoom/{appointmentSlotId}/publishUserJoin")
    Single<ResponseBody> publishAppointmentRoomUserJoin(@Path("portalId") String portalId, @Path("appointmentSlotId") String appointmentSlotId, @Query("sid") String sid, @Body RequestBody payload, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    @POST("/backstage/public/portals/{portalId}/userAppointmentRoom/{appointmentSlotId}/userLeft")
    Single<ResponseBody> publishAppointmentRoomUserLeft(@Path("portalId") String portalId, @Path("appointmentSlotId") String appointmentSlotId, @Body RequestBody payload, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    /**
     * rejoin is a boolean query, and the reply carries join details like the session join calls.
     */
    @POST("/backstage/public/portals/{portalId}/userMeetings/{appointmentSlotId}/join")
    Single<JoinSessionDetailsResponse> joinUserMeeting(@Path("portalId") String portalId, @Path("appointmentSlotId") String appointmentSlotId, @Header("X-ZE-SITE-SESSIONID") String siteSessionId, @Query("rejoin") boolean rejoin);

    /**
     * A PUT whose eventId is a query, while the appointment slot fills the path.
     */
    @PUT("/backstage/public/portals/{portalId}/userMeetings/{appointmentSlotId}/end")
    Single<ResponseBody> endUserMeeting(@Path(value = "portalId") String portalId, @Path(value = "appointmentSlotId") String appointmentSlotId, @Query(value = "eventId") String eventId, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    /**
     * The UserMeetingAvailabilityRequest object is serialized to JSON by Gson.
     */
    @POST("/backstage/public/portals/{portalId}/userMeetingAvailabilities")
    Single<UserMeetingAvailabilityResponse> fetchUserMeetingAvailabilities(@Path("portalId") String portalId, @Query("eventId") String eventId, @Body UserMeetingAvailabilityRequest request, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    /**
     * Streams for the event's agenda are parsed into AgendaWebcastStreamResponse.
     */
    @GET("/backstage/public/portals/{portalId}/agendaWebcastStreams")
    Single<AgendaWebcastStreamResponse> getAgendaWebcastStreams(@Path("portalId") String portalId, @Query("eventId") String eventId, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    /**
     * Path parameters are bound by name, but the Java argument order is eventId then portalId, the
     * reverse of most calls here. Swapping them at a call site builds a wrong URL without any
     * error.
     */
    @GET("public/portals/{portalId}/acsKey/{eventId}")
    Single<AcsKeyResponse> fetchAcsKey(@Path("eventId") String eventId, @Path("portalId") String portalId, @Header("X-ZE-SITE-SESSIONID") String siteSessionId);

    /**
     * Takes no parameters and no session; a relative path under the base URL.
     */
    @GET("public/lookupData")
    Single<LookupDataResponse> fetchLookupData();

    /** The portal's events for its listing. */
    @SiteSession
    @GET("public/portals/{portalId}/events")
    Single<List<PortalEventMetaEntity>> getPortalEvents(@Path("portalId") String portalId);

    /**
     * Marked SiteSession and has no header parameter, so the session header comes only from the
     * interceptor. With a null or empty stored session, the request goes out without it.
     */
    @SiteSession
    @GET("public/portals/{portalId}/eventUserDetails")
    Single<UserDetailsResponse> fetchEventUserDetails(@Path("portalId") String portalId, @Query("eventId") String eventId);

    /** The event's site: its template (pages, languages), event data, theme and translations, as raw JSON. */
    @GET("public/portals/{portalId}/siteTemplate/{eventId}")
    Single<ResponseBody> fetchSiteTemplate(@Path("portalId") String portalId, @Path("eventId") String eventId);

    /**
     * Like fetchEventUserDetails, this relies on the interceptor alone for the session header.
     */
    @SiteSession
    @GET("public/portals/{portalId}/userProfile")
    Single<UserProfileResponse> fetchUserProfile(@Path("portalId") String portalId, @Query("eventId") String eventId);

    /**
     * Sends no session header; the feature id fills the path.
     */
    @GET("public/features/{featureId}")
    Single<FeatureEntity> fetchFeature(@Path("featureId") String featureId);

    /**
     * The service for the server that ApiConfig names. Calls marked SiteSession get the
     * X-ZE-SITE-SESSIONID header from AppConfig.siteSessionId().
     */
    static BackstageApi getService() {
        // Calls ServiceHolder.get each time, so a base URL change takes effect on the next
        // getService call. References kept from earlier calls still point at the old URL.
        return ServiceHolder.get();
    }

    /**
     * RUNTIME retention lets the interceptor find the marker by reflection on Invocation.method().
     * With a shorter retention, isAnnotationPresent would return false and no header would be
     * added.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @interface SiteSession {
    }

    /**
     * Holds the single service and the base URL it was built for; both fields are read and written
     * only inside the synchronized get.
     */
    final class ServiceHolder {
        /**
         * Starts as null, so the first call to get always builds the service.
         */
        private static String baseUrl;
        private static BackstageApi service;

        /**
         * Synchronized, so two threads cannot build at once or see service and baseUrl out of
         * step.
         */
        static synchronized BackstageApi get() {
            // Read on every call. url must not be null, because equals is called on it.
            String url = AppConfig.instance.getBaseUrl();
            // Rebuilds only when the URL differs from the last one built: staying on the same URL
            // reuses the service, and switching to another builds a new client and service.
            if (!url.equals(baseUrl)) {
                // A new OkHttpClient is created on each rebuild, and its interceptor runs for
                // every request made through that client.
                OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
                    Request request = chain.request();
                    // Retrofit tags each request with the Invocation of the interface method that
                    // made it; that tag is how the interceptor knows which method is calling.
                    Invocation invocation = request.tag(Invocation.class);
                    // The session is read per request, not at build time, so a new session applies
                    // to the next call without a rebuild.
                    String session = AppConfig.instance.siteSessionId();
                    // All four checks must pass. A null or empty session, a request without an
                    // Invocation tag, or a method without SiteSession leaves the request
                    // untouched.
                    if (session != null && !session.isEmpty() && invocation != null && invocation.method().isAnnotationPresent(SiteSession.class)) {
                        // header() replaces any existing value of that name rather than adding a
                        // second one.
                        request = request.newBuilder().header("X-ZE-SITE-SESSIONID", session).build();
                    }
                    return chain.proceed(request);
                }).build();
                // Retrofit.Builder.baseUrl requires the URL's path to end in a slash and throws
                // IllegalArgumentException otherwise. ErrorMapping is the only call adapter
                // factory added, and Gson parses bodies other than ResponseBody, which Retrofit's
                // built-in converter passes through raw.
                service = new Retrofit.Builder().baseUrl(url).client(client)
                        .addCallAdapterFactory(new ErrorMapping())
                        .addConverterFactory(GsonConverterFactory.create())
                        .build().create(BackstageApi.class);
                // Recorded only after the build succeeds, so if building throws, the next get
                // tries again.
                baseUrl = url;
            }
            return service;
        }
    }

    /**
     * RxJava 2's call adapter whose Single and Completable fail with the app's exceptions: a 401 with
     * UnauthorizedException, another HTTP error with ApiException, a failed connection while the device
     * has no network with NoConnectivityException (other I/O errors, such as an unknown host, pass on).
     */
    final class ErrorMapping extends CallAdapter.Factory {
        /**
         * createAsync makes each call run through OkHttp's enqueue, so subscribing does not block
         * the subscribing thread.
         */
        private final CallAdapter.Factory rxJava = RxJava2CallAdapterFactory.createAsync();

        @Override
        @SuppressWarnings("unchecked")
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            // Lets RxJava choose the adapter for the return type; the raw cast lets the wrapper
            // pass calls and results through as Object.
            CallAdapter<Object, Object> adapter = (CallAdapter<Object, Object>) rxJava.get(returnType, annotations, retrofit);
            // A null result means RxJava cannot adapt this return type, and returning null lets
            // Retrofit try another factory or report the type as unsupported.
            return adapter == null ? null : new CallAdapter<Object, Object>() {
                @Override
                public Type responseType() {
                    // Reports the delegate's response type, so the converter parses the same body
                    // type, for example ResponseBody for Single<Response<ResponseBody>>.
                    return adapter.responseType();
                }

                @Override
                public Object adapt(Call<Object> call) {
                    // Builds the RxJava stream first, then wraps it. Single and Completable are
                    // the only return types in this interface, so every method gets mapped errors.
                    Object result = adapter.adapt(call);
                    if (result instanceof Single) {
                        // onErrorResumeNext swaps a failure for its mapped form and leaves
                        // successful values unchanged.
                        return ((Single<?>) result).onErrorResumeNext(e -> Single.error(map(e)));
                    }
                    // Any other RxJava type is returned unchanged, with its errors unmapped.
                    return result instanceof Completable ? ((Completable) result).onErrorResumeNext(e -> Completable.error(map(e))) : result;
                }
            };
        }

        /**
         * Order matters: the HTTP status is checked before I/O, so an HTTP error never becomes
         * NoConnectivityException.
         */
        static Throwable map(Throwable error) {
            // The ApiException check keeps an error that is already mapped from being wrapped
            // again.
            if (error instanceof HttpException && !(error instanceof ApiException)) {
                Response<?> response = ((HttpException) error).response();
                // Only status 401 becomes UnauthorizedException. A 403, 404 or 500 each becomes
                // ApiException, which holds the Response.
                return response.code() == 401 ? new UnauthorizedException(response) : new ApiException(response);
            }
            // Network state is sampled when the error is mapped, not when the request started.
            if (error instanceof IOException && !ErrorReporter.isNetworkAvailable()) {
                // initCause keeps the original IOException as the cause, so it stays visible in
                // logs and to callers that inspect it.
                return new NoConnectivityException().initCause(error);
            }
            // Anything else, such as a Gson parse error, is passed through as it is.
            return error;
        }
    }

    /**
     * Static helpers that supply default parameter values. Each set bit of mask marks an argument
     * to replace with its default, where bit 1<<i stands for the i-th parameter after api.
     */
    final class ApiDefaults {
        public static Completable updateProfileImage$default(BackstageApi api, String portalId, String userProfileId, String eventId, MultipartBody.Part file, int width, int height, int xOffset, int yOffset, String siteSessionId, String fileType, int mask, Object handler) {
            // Bit 512 is 1<<9, the tenth parameter fileType, which then becomes profilephoto. Mask
            // 512 with fileType null sends file-type: profilephoto, and mask 0 sends the given
            // fileType.
            return api.updateProfileImage(portalId, userProfileId, eventId, file, width, height, xOffset, yOffset, siteSessionId, (mask & 512) != 0 ? "profilephoto" : fileType);
        }

        /**
         * Bits 4 and 8 default email and ticketId to null, which Retrofit then drops from the
         * query; bits 16 and 32 default isOtpOnly to true and isResend to false.
         */
        public static Single requestSiteUserSession$default(BackstageApi api, String portalId, String eventId, String email, String ticketId, boolean isOtpOnly, boolean isResend, int mask, Object handler) {
            String emailArg;
            String ticketIdArg;
            int emailMask = mask & 4;
            if (emailMask != 0) {
                emailArg = null;
            } else {
                emailArg = email;
            }
            if ((mask & 8) != 0) {
                ticketIdArg = null;
            } else {
                ticketIdArg = ticketId;
            }
            // Preset to the default true and overwritten with the argument only when bit 16 is
            // clear.
            boolean otpOnly = true;
            if ((mask & 16) == 0) {
                otpOnly = isOtpOnly;
            }
            // Preset to the default false and overwritten with the argument only when bit 32 is
            // clear.
            boolean resend = false;
            if ((mask & 32) == 0) {
                resend = isResend;
            }
            // Mask 60 (4+8+16+32) sends only portalId and eventId in the path plus
            // isOtpOnly=true&isResend=false, while mask 0 passes every argument through.
            return api.requestSiteUserSession(portalId, eventId, emailArg, ticketIdArg, otpOnly, resend);
        }

        public static Completable uploadProfileImage$default(BackstageApi api, String portalId, String userProfileId, String eventId, MultipartBody.Part file, int width, int height, int xOffset, int yOffset, String siteSessionId, String fileType, int mask, Object handler) {
            // Applies the same file-type default as updateProfileImage$default, here to the POST
            // upload.
            return api.uploadProfileImage(portalId, userProfileId, eventId, file, width, height, xOffset, yOffset, siteSessionId, (mask & 512) != 0 ? "profilephoto" : fileType);
        }
    }
}
