/*
 * Routes many RxJava Consumer callbacks through one class. Each shared constant holds a selector,
 * and accept switches on it to cast the incoming value and act on it. Success handlers write API
 * results to shared preferences, the Room database, or static fields and collections of
 * OnAirRepository. Most error handlers only cast the Throwable, a few log it. Each constant must
 * be subscribed only to a stream whose items have the type its case casts to, or accept throws
 * ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.util.Log;

import com.zoho.backstage.model.onAir.ActiveUsers;
import com.zoho.backstage.model.onAir.AgendaWebcastStreamResponse;
import com.zoho.backstage.model.onAir.Documents;
import com.zoho.backstage.model.onAir.NetworkTables;
import com.zoho.backstage.model.onAir.OnAirRoomQnReactions;
import com.zoho.backstage.model.onAir.OnAirRoomQnReplies;
import com.zoho.backstage.model.onAir.OnAirRoomQuestions;
import com.zoho.backstage.model.onAir.PresentationResourcesResponse;
import com.zoho.backstage.model.onAir.ProfilesResponse;
import com.zoho.backstage.model.onAir.SessionQuestionResponse;
import com.google.gson.Gson;
import com.zoho.backstage.model.onAir.expo.ExhibitorLead;
import com.zoho.backstage.model.onAir.expo.ExhibitorLeads;
import com.zoho.backstage.model.onAir.expo.ExhibitorParticipantResponse;
import com.zoho.backstage.model.onAir.expo.SiteExhibitorLeadsResponse;
import com.zoho.backstage.room.BackstageDatabase;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.functions.Consumer;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Response;

public final class ResultConsumer implements Consumer {
    public static final ResultConsumer SAVE_COVER_PHOTOS = new ResultConsumer(0);
    public static final ResultConsumer SESSION_JOIN_ERROR = new ResultConsumer(1);
    public static final ResultConsumer ACTIVE_USERS_PARSE = new ResultConsumer(2);
    public static final ResultConsumer LOGIN_FAILURE = new ResultConsumer(3);
    public static final ResultConsumer ACTIVE_USERS_UPDATE = new ResultConsumer(4);
    public static final ResultConsumer EXHIBITOR_PARTICIPANT = new ResultConsumer(5);
    public static final ResultConsumer IGNORE_ERROR_6 = new ResultConsumer(6);
    public static final ResultConsumer IGNORE_ERROR_7 = new ResultConsumer(7);
    public static final ResultConsumer IGNORE_ERROR_8 = new ResultConsumer(8);
    public static final ResultConsumer SAVE_EXHIBITOR_LEADS = new ResultConsumer(9);
    public static final ResultConsumer IGNORE_ERROR_10 = new ResultConsumer(10);
    public static final ResultConsumer IGNORE_ERROR_11 = new ResultConsumer(11);
    public static final ResultConsumer IGNORE_ERROR_12 = new ResultConsumer(12);
    public static final ResultConsumer SAVE_WEBCAST_STREAM = new ResultConsumer(13);
    public static final ResultConsumer SAVE_PROFILES = new ResultConsumer(14);
    public static final ResultConsumer IGNORE_ERROR_15 = new ResultConsumer(15);
    public static final ResultConsumer IGNORE_RESULT_16 = new ResultConsumer(16);
    public static final ResultConsumer IGNORE_ERROR_17 = new ResultConsumer(17);
    public static final ResultConsumer IGNORE_ERROR_18 = new ResultConsumer(18);
    public static final ResultConsumer IGNORE_ERROR_19 = new ResultConsumer(19);
    public static final ResultConsumer IGNORE_RESULT_20 = new ResultConsumer(20);
    public static final ResultConsumer SAVE_SESSION_QUESTIONS = new ResultConsumer(21);
    public static final ResultConsumer IGNORE_ERROR_22 = new ResultConsumer(22);
    public static final ResultConsumer IGNORE_ERROR_23 = new ResultConsumer(23);
    public static final ResultConsumer SAVE_DOCUMENTS = new ResultConsumer(24);
    public static final ResultConsumer IGNORE_ERROR_25 = new ResultConsumer(25);
    public static final ResultConsumer LOG_ERROR_26 = new ResultConsumer(26);
    public static final ResultConsumer LOG_TYPEFACE_27 = new ResultConsumer(27);
    public static final ResultConsumer LOG_SOURCE_ERROR = new ResultConsumer(28);

    /**
     * Fixed at construction and used to pick the case in accept; any value other than 0 to 27
     * falls to the default logging branch.
     */
    public final int selector;

    /**
     * Any new instance behaves exactly like the constant that has the same selector.
     */
    public ResultConsumer(int i) {
        this.selector = i;
    }

    /**
     * JSONException can come from getJSONArray in cases 2 and 4 when a room's value is not an
     * array.
     */
    @Override
    public final void accept(Object obj) throws IOException, JSONException {
        switch (selector) {
            case 0:
                AppConfig appConfig;

                Response<String> response = (Response<String>) obj;

                appConfig = AppConfig.INSTANCE;
                {
                    // The raw response body is stored unparsed; the null check that follows throws
                    // if the body is null, and then nothing is written.
                    String urls = response.body();
                    Intrinsics.checkNotNullParameter(urls, "photoUrls");

                    // apply saves the change in memory at once and writes it to disk in the
                    // background, so this callback does not block.
                    SharedPreferences.Editor edit = AppServices.getContext().getSharedPreferences("Preferences", Context.MODE_PRIVATE).edit();
                    edit.putString("cover_photo_urls", urls).apply();
                }
                return;

            // Like the other cases that only cast, the value is dropped; a value of another type
            // throws ClassCastException.
            case 1:
                Throwable throwable1 = (Throwable) obj;
                return;

            case 2:
                Response<String> response2 = (Response<String>) obj;
                {
                    // No null check is made on response2 itself, unlike case 4, so a null response
                    // fails here.
                    JSONObject body = ContextUtils.toJsonObject(response2.body());
                    ArrayList<ActiveUsers> users = new ArrayList<>();
                    OnAirRepository repo = OnAirRepository.INSTANCE;
                    // Exactly one ActiveUsers entry is added per room in networkTables, whether or
                    // not the body mentions it. For example, body {"r1":["u1","u2"]} with rooms r1
                    // (id A) and r2 (id B) gives [A with u1,u2] and [B with an empty list].
                    for (NetworkTables room : OnAirRepository.networkTables) {
                        if (body.has(room.getOnAirRoomId())) {
                            Gson gson = AppServices.getGson();
                            JSONArray userArray = body.getJSONArray(room.getOnAirRoomId());
                            // The JSON array is round-tripped through its string form so Gson can
                            // turn it into a String array.
                            Object parsed = gson.fromJson(userArray.toString(), String[].class);
                            Intrinsics.checkNotNullExpressionValue(parsed, "gson.fromJson(\n         \u2026ava\n                    )");
                            List userIds = ArraysKt.toList((Object[]) parsed);
                            String id = room.getId();
                            // A room without an id throws here, before updateActiveUsers runs, so
                            // the repository is left unchanged.
                            Intrinsics.checkNotNull(id);
                            users.add(new ActiveUsers(id, userIds));
                        } else {
                            String id2 = room.getId();
                            Intrinsics.checkNotNull(id2);
                            users.add(new ActiveUsers(id2, CollectionsKt.emptyList()));
                        }
                    }
                    // Called once with the full list after the loop, never per room.
                    repo.updateActiveUsers(users);
                }
                return;

            // Failure is logged with a fixed message; the Throwable's details are not logged.
            case 3:
                Throwable throwable2 = (Throwable) obj;
                Constants.log("ACCOUNT", "LOGIN FAILED");
                return;

            // Same result as case 2, but a null response is ignored and each room's OnAirRoomId is
            // null-checked before getJSONArray.
            case 4:
                Response<String> response3 = (Response<String>) obj;
                if (response3 == null) {
                    return;
                }

                JSONObject userBody = ContextUtils.toJsonObject(response3.body());
                ArrayList<ActiveUsers> users2 = new ArrayList<>();
                OnAirRepository repo2 = OnAirRepository.INSTANCE;
                for (NetworkTables room2 : OnAirRepository.networkTables) {
                    if (userBody.has(room2.getOnAirRoomId())) {
                        Gson gson2 = AppServices.getGson();
                        String roomId = room2.getOnAirRoomId();
                        Intrinsics.checkNotNull(roomId);
                        // Checked for null just above, because getJSONArray needs a non-null key.
                        Object users3 = gson2.fromJson(userBody.getJSONArray(roomId).toString(), String[].class);
                        Intrinsics.checkNotNullExpressionValue(users3, "gson.fromJson(\n         \u2026                        )");
                        List userIds2 = ArraysKt.toList((Object[]) users3);
                        String roomDbId = room2.getId();
                        Intrinsics.checkNotNull(roomDbId);
                        users2.add(new ActiveUsers(roomDbId, userIds2));
                    } else {
                        String roomDbId2 = room2.getId();
                        Intrinsics.checkNotNull(roomDbId2);
                        users2.add(new ActiveUsers(roomDbId2, CollectionsKt.emptyList()));
                    }
                }
                // Every room ends with an entry, even one with no active users, so the update
                // covers all rooms.
                repo2.updateActiveUsers(users2);
                return;

            // Only cast; the participant response is not stored.
            case 5:
                ExhibitorParticipantResponse participantResponse = (ExhibitorParticipantResponse) obj;
                return;

            case 6:
                Throwable throwable3 = (Throwable) obj;
                return;

            case 7:
                Throwable throwable4 = (Throwable) obj;
                return;

            case 8:
                Throwable throwable5 = (Throwable) obj;
                return;

            // The leads table is replaced by the response: every stored lead is deleted first,
            // then each lead is copied field by field into an ExhibitorLeads entity and inserted
            // one at a time.
            case 9:
                SiteExhibitorLeadsResponse leadsResponse = (SiteExhibitorLeadsResponse) obj;
                // The null check that follows makes a missing database fail before anything is
                // deleted.
                BackstageDatabase database = BackstageDatabase.getDatabase();
                Intrinsics.checkNotNullExpressionValue(database, "BackstageDatabase.db");
                database.exhibitorLeadDao().deleteAll();
                for (ExhibitorLead lead : leadsResponse.getExhibitorLeads()) {
                    database.exhibitorLeadDao().insert(new ExhibitorLeads(lead.getId(), lead.getExhibitor(), lead.getBoothMember(), lead.getLeadRole(), lead.getLeadSource(), lead.getLeadQuality(), lead.getSiteUserProfile(), lead.getCreatedBy(), lead.getLastModifiedBy(), lead.getCreatedTime(), lead.getLastModifiedTime()));
                }
                return;

            case 10:
                Throwable throwable6 = (Throwable) obj;
                return;

            case 11:
                Throwable throwable7 = (Throwable) obj;
                return;

            case 12:
                Throwable throwable8 = (Throwable) obj;
                return;

            // The null check throws on a null response; otherwise the static field is overwritten,
            // so only the latest stream is kept.
            case 13:
                AgendaWebcastStreamResponse streamResponse = (AgendaWebcastStreamResponse) obj;
                OnAirRepository repo3 = OnAirRepository.INSTANCE;
                Intrinsics.checkNotNullExpressionValue(streamResponse, "it");
                OnAirRepository.webcastStream = streamResponse;
                return;

            // Replaces all stored profile metas with the response's list: delete everything, then
            // insert the whole list in one call.
            case 14:
                ProfilesResponse profilesResponse = (ProfilesResponse) obj;
                ProfileMetaDao profileMetaDao = BackstageDatabase.getDatabase().getProfileMetaDao();
                profileMetaDao.deleteAll();
                profileMetaDao.insertAll(profilesResponse.getProfileMetas());
                return;

            case 15:
                Throwable throwable9 = (Throwable) obj;
                return;

            // Only cast; the Response's body and status are not read.
            case 16:
                Response<?> apiResponse = (Response<?>) obj;
                return;

            case 17:
                Throwable throwable10 = (Throwable) obj;
                return;

            case 18:
                Throwable throwable11 = (Throwable) obj;
                return;

            case 19:
                Throwable throwable12 = (Throwable) obj;
                return;

            // Only cast to Session2; the session is not stored.
            case 20:
                Session2 session = (Session2) obj;
                return;

            // The three lists are appended to the repository's existing collections, nothing is
            // cleared first. Each list is null-checked just before it is added, so a null list
            // stops the later ones from being added.
            case 21:
                SessionQuestionResponse questionResponse = (SessionQuestionResponse) obj;
                OnAirRepository repo4 = OnAirRepository.INSTANCE;
                ArrayList<OnAirRoomQuestions> onAirRoomQuestions = questionResponse.getOnAirRoomQuestions();
                Intrinsics.checkNotNullParameter(onAirRoomQuestions, "onAirRoomQuestions");
                OnAirRepository.roomQuestions.addAll(onAirRoomQuestions);
                ArrayList<OnAirRoomQnReactions> onAirRoomQnReactions = questionResponse.getOnAirRoomQnReactions();
                Intrinsics.checkNotNullParameter(onAirRoomQnReactions, "onAirRoomQnReactions");
                OnAirRepository.roomQnReactions.addAll(onAirRoomQnReactions);
                ArrayList<OnAirRoomQnReplies> onAirRoomQnReplies = questionResponse.getOnAirRoomQnReplies();
                Intrinsics.checkNotNullParameter(onAirRoomQnReplies, "onAirRoomQnReplies");
                OnAirRepository.roomQnReplies.addAll(onAirRoomQnReplies);
                return;

            case 22:
                Throwable throwable13 = (Throwable) obj;
                return;

            case 23:
                Throwable throwable14 = (Throwable) obj;
                return;

            // Documents are stored in a map keyed by id, so a repeated id keeps the last document
            // seen.
            case 24:
                PresentationResourcesResponse resourcesResponse = (PresentationResourcesResponse) obj;
                for (Documents document : resourcesResponse.getDocuments()) {
                    OnAirRepository repo5 = OnAirRepository.INSTANCE;
                    String id = document.getId();
                    Intrinsics.checkNotNullParameter(id, "id");
                    OnAirRepository.documentsById.put(id, document);
                }
                return;

            case 25:
                Throwable throwable15 = (Throwable) obj;
                return;

            case 26:
                Throwable throwable16 = (Throwable) obj;
                Intrinsics.checkNotNullExpressionValue(throwable16, "it");
                // Apart from the null check, the only effect is reading the static field, which
                // initializes ErrorReporter if that has not happened yet.
                ErrorLog errorLog = ErrorReporter.INSTANCE;
                return;

            // Like case 26, the typeface is only cast; reading FontHolder.INSTANCE just ensures
            // that class has been initialized.
            case 27:
                Typeface typeface = (Typeface) obj;
                FontHolder fontHolder = FontHolder.INSTANCE;
                return;

            // Used by selector 28 and any selector outside 0 to 27, so the value must be a
            // Throwable.
            default:
                // Logs the Throwable with its stack trace under the fixed tag given here.
                Log.e("ReadOnlyField", "onError in source observable", (Throwable) obj);
                return;
        }
    }
}
