/*
 * Turns one of several captured value pairs, plus the argument passed to invoke, into a result.
 * The constructor chosen sets which case invoke runs. Some cases build an API call from a token
 * argument and return it. Others wrap a profile update in a Single, group event metadata into
 * titled tabs, record a cancelled gallery upload, save an HTTP response body to a PDF file, set
 * precomputed text, or log a stream detach and pass the state on. Any throwable raised inside a
 * case reaches the caller unchanged, checked ones included.
 */
package unnamed;

import android.net.Uri;

import androidx.core.text.PrecomputedTextCompat;

import com.zoho.backstage.accountSettings.edit.ProfileEditActivity;
import com.zoho.backstage.announcements.AnnouncementActivity;
import com.zoho.backstage.room.BackstageDatabase;
import com.zoho.backstage.room.entities.gallery.GalleryEntity;
import com.zoho.backstage.room.entities.portalEventMeta.PortalEventMetaEntity;
import com.zoho.backstage.room.entities.userDeails.userProfile.UserProfileEntity;
import com.zoho.backstage.view.ZTextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.io.ByteStreamsKt;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.HttpException;

/**
 * Each instance carries exactly one behaviour, fixed at construction, so the same Function1 type
 * can be handed to callers that expect different argument and result types.
 */
public final class MultiCaseFunction implements Function1<Object, Object> {
    /**
     * Set by each constructor to a value from 0 to 9, and read only by invoke's switch; any value
     * not matched there falls to the stream-logging branch.
     */
    public final int caseId;
    /**
     * Holds the constructor's first argument; invoke casts it back to that case's type, so the
     * case id and the stored types must stay in step.
     */
    public final Object capturedFirst;
    public final Object capturedSecond;

    /**
     * The album id is held through a mutable reference and read only when invoke runs, so a value
     * stored into it after construction is the one used.
     */
    public MultiCaseFunction(Uri uri, Ref.ObjectRef<String> albumId) {
        this.caseId = 5;
        this.capturedFirst = uri;
        this.capturedSecond = albumId;
    }

    public MultiCaseFunction(ProfileUpdateHelper profileUpdateHelper, UserProfileEntity userProfileEntity) {
        this.caseId = 1;
        this.capturedFirst = profileUpdateHelper;
        this.capturedSecond = userProfileEntity;
    }

    public MultiCaseFunction(ProfileEditActivity profileEditActivity, UserProfileEntity userProfileEntity) {
        this.caseId = 0;
        this.capturedFirst = profileEditActivity;
        this.capturedSecond = userProfileEntity;
    }

    public MultiCaseFunction(AnnouncementActivity announcementActivity, String str) {
        this.caseId = 3;
        this.capturedFirst = announcementActivity;
        this.capturedSecond = str;
    }

    public MultiCaseFunction(ZTextView zTextView, PrecomputedTextCompat.Params params) {
        this.caseId = 8;
        this.capturedFirst = zTextView;
        this.capturedSecond = params;
    }

    public MultiCaseFunction(TicketOtpActivity ticketOtpActivity, String str) {
        this.caseId = 6;
        this.capturedFirst = ticketOtpActivity;
        this.capturedSecond = str;
    }

    public MultiCaseFunction(File file, PdfDownloader pdfDownloader) {
        this.caseId = 7;
        this.capturedFirst = file;
        this.capturedSecond = pdfDownloader;
    }

    public MultiCaseFunction(StreamHolder streamHolder, String str) {
        this.caseId = 9;
        this.capturedFirst = streamHolder;
        this.capturedSecond = str;
    }

    public MultiCaseFunction(AnnouncementCommentSender commentSender, RequestBody requestPayload) {
        this.caseId = 4;
        this.capturedFirst = commentSender;
        this.capturedSecond = requestPayload;
    }

    public MultiCaseFunction(PortalEventMetaFilter portalEventMetaFilter, PortalEventMetaDao portalEventMetaDao) {
        this.caseId = 2;
        this.capturedFirst = portalEventMetaFilter;
        this.capturedSecond = portalEventMetaDao;
    }

    /**
     * The argument's type depends on the case: a token string, a request body, a search string, a
     * throwable, an HTTP response, text or a stream state. Passing another type fails with a
     * ClassCastException, which is rethrown unchanged.
     */
    @Override
    public final Object invoke(Object obj) {
        try {
            switch (this.caseId) {
                case 0:
                    ProfileEditActivity profileEditActivity = (ProfileEditActivity) this.capturedFirst;
                    UserProfileEntity userProfile = (UserProfileEntity) this.capturedSecond;
                    String profileToken = (String) obj;
                    BackstageApi api = ApiProvider.get();
                    String zsoid = profileEditActivity.getEventId();
                    // Only builds and returns the API call for the given portal, user and event;
                    // nothing here subscribes to it.
                    return api.deleteProfileImage(profileEditActivity.getPortalId(), userProfile.getId(), zsoid, profileToken);
                case 1:
                    ProfileUpdateHelper profileUpdateHelper = (ProfileUpdateHelper) this.capturedFirst;
                    UserProfileEntity userProfileCopy = (UserProfileEntity) this.capturedSecond;
                    RequestBody requestBody = (RequestBody) obj;
                    // Schedulers.from wraps the helper's executor, so the update runs on that
                    // executor's threads when the Single is subscribed, not when invoke returns.
                    Scheduler subscriberOn = Schedulers.from(profileUpdateHelper.scheduler);
                    ProfileUpdateSource source = new ProfileUpdateSource(profileUpdateHelper, userProfileCopy, requestBody);
                    return Single.fromCallable(source).subscribeOn(subscriberOn);
                case 2:
                    PortalEventMetaFilter filter = (PortalEventMetaFilter) this.capturedFirst;
                    PortalEventMetaDao portalEventMetaDao = (PortalEventMetaDao) this.capturedSecond;
                    String searchQuery = (String) obj;
                    Map groupsByStatus;
                    // A blank or whitespace-only query skips the database and reuses the filter's
                    // existing status-to-events map.
                    if (StringsKt.isBlank(searchQuery)) {
                        groupsByStatus = filter.metaMap;
                    } else {
                        // The query is trimmed, upper-cased and wrapped in percent wildcards, so "
                        // live " becomes "%LIVE%".
                        String upperQuery = StringsKt.trim((CharSequence) searchQuery).toString().toUpperCase();
                        Iterable matches = portalEventMetaDao.findByQuery("%" + upperQuery + "%");
                        // group the matching events by computed status, ordered by status
                        LinkedHashMap grouped = new LinkedHashMap<>();
                        for (Object item : matches) {
                            Integer status = ((PortalEventMetaEntity) item).getComputedEventStatus();
                            Object group = grouped.get(status);
                            if (group == null) {
                                group = new ArrayList<>();
                                grouped.put(status, group);
                            }
                            ((List) group).add(item);
                        }
                        // The TreeMap re-sorts the groups by ascending status, whatever order the
                        // matches came back in.
                        groupsByStatus = new TreeMap<>(grouped);
                    }
                    LinkedHashMap groupsByIndex = new LinkedHashMap();
                    // The tabs always come from the filter's own status keys, not from the
                    // matches, so a status with no hits still gets a tab.
                    Iterable keySet = filter.metaMap.keySet();
                    ArrayList titledGroups = new ArrayList(CollectionsKt.collectionSizeOrDefault(keySet, 10));
                    for (Object key : keySet) {
                        int intValue = ((Number) key).intValue();
                        // The status value doubles as an index into the titles array, so every key
                        // must be a valid index there.
                        String title = ((String[]) filter.titles.getValue())[intValue];
                        Object events = groupsByStatus.get(intValue);
                        // A status with no matching events gets an empty list rather than null, so
                        // later flattening and sizing never see null.
                        if (events == null) {
                            events = CollectionsKt.emptyList();
                        }
                        titledGroups.add(new Pair(title, events));
                    }
                    List mutableList = CollectionsKt.toMutableList(titledGroups);
                    ArrayList eventLists = new ArrayList(CollectionsKt.collectionSizeOrDefault(mutableList, 10));
                    ArrayList pairs = (ArrayList) mutableList;
                    for (Object pair : pairs) {
                        eventLists.add((List) ((Pair) pair).getSecond());
                    }
                    // The combined "ALL" tab is inserted first and holds every group's events in
                    // key order. The per-status tabs therefore shift one place up.
                    pairs.add(0, new Pair("ALL", CollectionsKt.flatten(eventLists)));
                    int position = 0;
                    // Positions start at 0 for "ALL". With keys 0 and 1, for example, the map gets
                    // 0 for all events, 1 for status 0 and 2 for status 1.
                    for (Object pair : pairs) {
                        groupsByIndex.put(position, ((Pair) pair).getSecond());
                        position++;
                    }
                    ArrayList labels = new ArrayList(CollectionsKt.collectionSizeOrDefault(mutableList, 10));
                    int index = 0;
                    for (Object pair : pairs) {
                        int nextIndex = index + 1;
                        // Guards against the int counter wrapping past its maximum; the throw
                        // after it is never reached, since the call before it always throws.
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        Object label = ((Pair) pair).getFirst();
                        // Reads the same pair as the loop variable, so each label shows its own
                        // tab's count. For example, two status-0 matches and one status-1 match
                        // give "ALL (3)", then the status-0 title with "(2)" and the status-1
                        // title with "(1)".
                        int size = ((List) ((Pair) pairs.get(index)).getSecond()).size();
                        labels.add(label + " (" + size + ")");
                        index = nextIndex;
                    }
                    return Single.just(new Pair<>(labels, groupsByIndex));
                case 3:
                    AnnouncementActivity announcementActivity = (AnnouncementActivity) this.capturedFirst;
                    String announcementId = (String) this.capturedSecond;
                    String accessToken = (String) obj;
                    return ApiProvider.get().getAnnouncement(announcementActivity.getPortalId(), announcementId, accessToken);
                case 4:
                    AnnouncementCommentSender commentSender = (AnnouncementCommentSender) this.capturedFirst;
                    RequestBody payload = (RequestBody) this.capturedSecond;
                    String authToken = (String) obj;
                    return ApiProvider.get().postAnnouncementComment(commentSender.portalId, payload, authToken);
                case 5:
                    Uri uri = (Uri) this.capturedFirst;
                    Ref.ObjectRef albumId = (Ref.ObjectRef) this.capturedSecond;
                    // Here the argument is the upload's error; it is not rethrown, only returned
                    // with the gallery row.
                    Throwable error = (Throwable) obj;
                    Constants.log("GALLERY UPLOAD", "UPLOAD CANCELLED");
                    GalleryDao galleryDao = BackstageDatabase.getDatabase().galleryDao();
                    String uriString = uri.toString();
                    Object albumIdValue = albumId.element;
                    // Fails with a NullPointerException if no album id was stored before the
                    // upload was cancelled.
                    Objects.requireNonNull(albumIdValue);
                    // The two DAO methods take the URI and album id in opposite orders. The lookup
                    // runs after the update, so the row it returns is read after the cancellation
                    // is written.
                    galleryDao.markCancelled(uriString, (String) albumIdValue);
                    String uriText = uri.toString();
                    GalleryEntity entity = galleryDao.findByAlbumAndUri((String) albumId.element, uriText);
                    return new GalleryUploadItem(entity, error);
                case 6:
                    TicketOtpActivity ticketOtpActivity = (TicketOtpActivity) this.capturedFirst;
                    String otp = (String) this.capturedSecond;
                    String otpToken = (String) obj;
                    BackstageApi otpApi = ApiProvider.get();
                    String eventId = ticketOtpActivity.eventId;
                    // The OTP comes from construction, while the token arrives per call, so one
                    // instance can be reused with fresh tokens.
                    return otpApi.validateEventTicketOtp(ticketOtpActivity.portalId, eventId, otp, otpToken);
                case 7:
                    File pdfFile = (File) this.capturedFirst;
                    PdfDownloader pdfDownloader = (PdfDownloader) this.capturedSecond;
                    Response response = (Response) obj;
                    if (!response.isSuccessful()) {
                        ResponseBody errorBody = response.body();
                        if (errorBody == null) {
                            // An unsuccessful response without a body cannot be turned into an
                            // HttpException, so only the status code is reported.
                            throw new Exception("Network call failed with code: " + response.code());
                        }
                        int code = response.code();
                        // This case is reached only for unsuccessful responses, so a code below
                        // 400 (a redirect, for example) is rejected here before Retrofit's error
                        // factory is called.
                        if (code < 400) {
                            throw new IllegalArgumentException("code < 400: " + code);
                        }
                        // a bodiless raw response, so that the error body can be wrapped
                        retrofit2.Response errorResponse = retrofit2.Response.error(code, errorBody);
                        throw new HttpException(errorResponse);
                    }
                    ResponseBody body = response.body();
                    // A successful response without a body still returns the file, which is then
                    // not created or written.
                    if (body != null) {
                        // The stream, and with it the connection, is closed once read, also when
                        // the write fails.
                        try (InputStream inputStream = body.byteStream()) {
                            if (inputStream != null) {
                                // The buffer starts at the larger of 8 KiB and the bytes available
                                // now. The whole body is held in memory before anything is written
                                // to disk.
                                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(Math.max(8192, inputStream.available()));
                                ByteStreamsKt.copyTo(inputStream, byteArrayOutputStream, 8192);
                                byte[] byteArray = byteArrayOutputStream.toByteArray();
                                // createNewFile does nothing if the file exists; writeBytes then
                                // replaces any existing content rather than appending.
                                pdfFile.createNewFile();
                                FilesKt.writeBytes(pdfFile, byteArray);
                            }
                        }
                    }
                    return pdfFile;
                case 8:
                    ZTextView textView = (ZTextView) this.capturedFirst;
                    PrecomputedTextCompat.Params params = (PrecomputedTextCompat.Params) this.capturedSecond;
                    CharSequence text = (CharSequence) obj;
                    // The layout is precomputed with the captured parameters on whatever thread
                    // calls invoke, and only the result is handed to the view.
                    textView.setPrecomputedText(PrecomputedTextCompat.create(text, params));
                    // Unit is returned because this case has only a side effect.
                    return Unit.INSTANCE;
                default:
                    StreamHolder streamHolder = (StreamHolder) this.capturedFirst;
                    String streamUniqueId = (String) this.capturedSecond;
                    StreamClient.State state = (StreamClient.State) obj;
                    AppLogger.Companion logger = AppLogger.Companion;
                    String tag = LogTags.tagFor(streamHolder);
                    // For example, state CONNECTED and id "s1" log "CONNECTED - Detaching s1".
                    String message = state + " - Detaching " + streamUniqueId;
                    logger.log(tag, message, AppLogger.defaultLevel);
                    // The state is passed through unchanged, so this case can sit in a chain
                    // purely to log.
                    return state;
            }
        } catch (Throwable throwable) {
            // Exceptions from the API, DAO or file calls are not wrapped, so callers see the
            // original type, such as HttpException or IOException.
            throw sneakyThrow(throwable);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is; the
        // declared return value is never produced.
        throw (T) thrown;
    }
}
