/*
 * Handles the results of asynchronous calls as an RxJava Consumer whose behaviour is chosen by an
 * integer kind fixed at construction. With a chat screen attached, every value goes to the chat
 * branch, which hides the send progress, marks the chat unavailable, or joins a chat channel.
 * Without one, the kind selects a switch branch. That branch shows an error message, updates lists
 * held as static fields of OnAirRepository, or rewrites database tables through BackstageDatabase
 * and then notifies a listener from OnAirState. The shared static instances carry no screen, so
 * each of them always takes the switch.
 */
package unnamed;

import android.util.Base64;

import com.apcon2022.R;
import com.zoho.backstage.accountSettings.AccountSettings;
import com.zoho.backstage.activity.ChatActivity;
import com.zoho.backstage.activity.PollsActivity;
import com.zoho.backstage.activity.QuestionsActivity;
import com.zoho.backstage.model.eventDetails.networkResponse.Event;
import com.zoho.backstage.model.eventDetails.networkResponse.EventDetailsResponse;
import com.zoho.backstage.model.onAir.EventMemberHostLookups;
import com.zoho.backstage.model.onAir.OnAirRoomMemberEntity;
import com.zoho.backstage.model.onAir.SessionRegistrations;
import com.zoho.backstage.model.onAir.SessionRegistrationsResponse;
import com.zoho.backstage.model.onAir.SessionRoomChatResponse;
import com.zoho.backstage.model.onAir.SessionRoomMembersResponse;
import com.zoho.backstage.model.onAir.SessionStatusResponse;
import com.zoho.backstage.model.onAir.Session;
import com.zoho.backstage.model.onAir.SessionEngagements;
import com.zoho.backstage.model.onAir.TrackHostLookup;
import com.zoho.backstage.model.onAir.confSetting.ExhibitorConfSettingResponse;
import com.zoho.backstage.model.onAir.confSetting.Exhibitors;
import com.zoho.backstage.model.onAir.expo.ConferenceBoothMetaResponse;
import com.zoho.backstage.model.onAir.expo.ExhibitorLead;
import com.zoho.backstage.model.onAir.expo.ExhibitorLeads;
import com.zoho.backstage.model.onAir.expo.SiteExhibitorLeadResponse;
import com.zoho.backstage.model.onAir.meeting.EventUserPreference;
import com.zoho.backstage.model.onAir.meeting.EventUserPreferenceResponse;
import com.zoho.backstage.model.onAir.meeting.MeetingsResponse;
import com.zoho.backstage.model.onAir.meeting.UserMeetingAvailabilities;
import com.zoho.backstage.model.web.channel.ChatChannel;
import com.zoho.backstage.model.web.channel.ChatData;
import com.zoho.backstage.room.BackstageDatabase;
import com.zoho.backstage.room.entities.eventDetails.session.SessionEntity;
import com.zoho.eventz.proto.conf.ConfRoomSettings;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Response;

/**
 * One instance handles one kind of result. accept changes no instance field, so one instance can
 * serve any number of calls.
 */
public final class ResultCallback implements Consumer {

    /**
     * Chooses the branch in accept. Values 0 to 27 have their own cases, and any other value falls
     * to the default.
     */
    public final int kind;

    public ResultCallback(int kind) {
        this.kind = kind;
    }

    /** The chat screen whose calls the kinds of the two-argument form answer. */
    private ChatActivity chat;

    /**
     * The chat screen's results: 0 a sent message's answer, 4 and 1 the session's and the
     * table's chat joined, 2 the table's join failed, 3 the booth's chat joined. A failed join
     * leaves the chat unavailable.
     */
    public ResultCallback(ChatActivity chat, int kind) {
        // Chains to the one-argument constructor so kind is set before chat.
        this(kind);
        this.chat = chat;
    }

    /**
     * The order of the checks matters. Kind 0 hides the progress bar even when the value is a
     * Throwable. For other kinds, a Throwable is caught by the second test before the casts below
     * can see it.
     */
    private void acceptChat(Object value) {
        if (kind == 0) {
            // Hiding the bar is posted to the UI thread, since Android views may be changed only
            // there.
            chat.runOnUiThread(() -> ViewExtensions.hide(chat.getBinding().activityChatSendMsgPb));
        } else if (kind == 2 || value instanceof Throwable) {
            chat.onSessionUnavailable();
        } else if (kind == 3) {
            // The booth's chat is the event's that the screen shows.
            EventDetailsResponse.setInstance(new EventDetailsResponse(new Event(chat.getEventId(), null)));
            // The booth result is passed on whole to a ResultHandler built for the screen's
            // portal.
            new ResultHandler(chat.getPortalId(), chat).accept(value);
        } else {
            // Kinds 1 and 4, and any other kind that reaches here, expect a
            // SessionRoomChatResponse. The channel id is stored in AppConfig before the
            // subscription is made.
            String chatId = ((SessionRoomChatResponse) value).getPrivateChannel().getWmsChatId();
            AppConfig.instance.setChannelId(chatId);
            // The channel's first two fields are empty strings; the chat data carries the chat id,
            // event id, portal id and true.
            ChatSubscriber.subscribe(new ChatChannel("", "", new ChatData(chatId, chat.getEventId(), chat.getPortalId(), true)), chat);
        }
    }

    /**
     * Shared instances, one per kind 0 to 28. The names are labels only; what each instance does
     * is set by the switch case of its number.
     */
    public static final ResultCallback GENERAL_ERROR = new ResultCallback(0);
    public static final ResultCallback POLLS_ERROR = new ResultCallback(1);
    public static final ResultCallback QUESTIONS_ERROR = new ResultCallback(2);
    public static final ResultCallback OTHER_ERROR_3 = new ResultCallback(3);
    public static final ResultCallback OTHER_ERROR_4 = new ResultCallback(4);
    public static final ResultCallback SESSIONS_LOADED = new ResultCallback(5);
    public static final ResultCallback OTHER_ERROR_6 = new ResultCallback(6);
    public static final ResultCallback OTHER_ERROR_7 = new ResultCallback(7);
    public static final ResultCallback BOOTH_MEMBERS_LOADED = new ResultCallback(8);
    public static final ResultCallback OTHER_ERROR_9 = new ResultCallback(9);
    public static final ResultCallback USER_PREFERENCES_SAVED = new ResultCallback(10);
    public static final ResultCallback EXHIBITOR_LEAD_SAVED = new ResultCallback(11);
    public static final ResultCallback SESSION_STATUS_HANDLED = new ResultCallback(12);
    public static final ResultCallback CONNECTION_ERROR_13 = new ResultCallback(13);
    public static final ResultCallback EXHIBITOR_SETTINGS_APPLIED = new ResultCallback(14);
    public static final ResultCallback OTHER_ERROR_15 = new ResultCallback(15);
    public static final ResultCallback MEETINGS_SAVED = new ResultCallback(16);
    public static final ResultCallback OTHER_ERROR_17 = new ResultCallback(17);
    public static final ResultCallback OTHER_ERROR_18 = new ResultCallback(18);
    public static final ResultCallback ROOM_MEMBERS_SAVED_19 = new ResultCallback(19);
    public static final ResultCallback OTHER_ERROR_20 = new ResultCallback(20);
    public static final ResultCallback ROOM_MEMBERS_SAVED_21 = new ResultCallback(21);
    public static final ResultCallback OTHER_ERROR_22 = new ResultCallback(22);
    public static final ResultCallback OTHER_ERROR_23 = new ResultCallback(23);
    public static final ResultCallback OTHER_ERROR_24 = new ResultCallback(24);
    public static final ResultCallback OTHER_ERROR_25 = new ResultCallback(25);
    public static final ResultCallback OTHER_ERROR_26 = new ResultCallback(26);
    public static final ResultCallback OTHER_ERROR_27 = new ResultCallback(27);
    public static final ResultCallback OTHER_ERROR_28 = new ResultCallback(28);

    @Override
    public final void accept(Object value) throws IOException {
        // chat is set only by the two-argument constructor, so the shared instances always reach
        // the switch.
        if (chat != null) {
            acceptChat(value);
            return;
        }
        switch (this.kind) {
            case 0: {
                // The casts in each case throw ClassCastException when a value of another type
                // arrives. Here a null throwable fails the check below before the message is
                // shown.
                Throwable it = (Throwable) value;
                int accountSettingsValue = AccountSettings.classInitMarker;
                Intrinsics.checkNotNullExpressionValue(it, "e");
                Messages.showMessage(R.string.something_went_wrong);
                return;
            }
            case 1: {
                // Like several kinds below, this case casts the value, reads a static field, and
                // shows nothing to the user.
                Throwable it = (Throwable) value;
                int pollsValue = PollsActivity.classInitMarker;
                return;
            }
            case 2: {
                Throwable it = (Throwable) value;
                int questionsValue = QuestionsActivity.classInitMarker;
                return;
            }
            case 3: {
                Throwable it = (Throwable) value;
                Constants.LogTag logTag = Constants.logTag;
                return;
            }
            case 4: {
                Response<?> it = (Response<?>) value;
                // A Response value here is cast and then left as is; no status or body is read.
                Constants.LogTag logTag = Constants.logTag;
                return;
            }
            case 5: {
                SessionRegistrationsResponse response = (SessionRegistrationsResponse) value;
                OnAirRepository onAirRepository = OnAirRepository.instance;
                List<SessionRegistrations> sessionRegistrations = response.getSessionRegistrations();
                // A null registration list fails this check before the stored list is replaced.
                Intrinsics.checkNotNullParameter(sessionRegistrations, "sessionRegistrations");
                (OnAirRepository.sessionRegistrations = new ArrayList<>()).addAll(sessionRegistrations);
                // The listener is optional; with none set, the data is stored and nobody is told.
                SessionListener sessionListener = OnAirState.listener;
                if (sessionListener != null) {
                    sessionListener.onDataChanged();
                    return;
                }
                return;
            }
            case 6: {
                Response<?> it = (Response<?>) value;
                Constants.LogTag logTag = Constants.logTag;
                return;
            }
            case 7: {
                Response<?> it = (Response<?>) value;
                Constants.LogTag logTag = Constants.logTag;
                return;
            }
            case 8: {
                ConferenceBoothMetaResponse response = (ConferenceBoothMetaResponse) value;
                // Ids are appended to the existing list without clearing it. Ids from earlier
                // responses stay, and a repeated id is added again. A null list fails
                // checkNotNull.
                for (String boothMember : response.getBoothMembersProfileIds()) {
                    OnAirRepository onAirRepository = OnAirRepository.instance;
                    Intrinsics.checkNotNullParameter(boothMember, "boothMember");
                    ArrayList<String> boothMemberIds = OnAirRepository.boothMemberIds;
                    Intrinsics.checkNotNull(boothMemberIds);
                    boothMemberIds.add(boothMember);
                }
                return;
            }
            case 9: {
                Response<?> it = (Response<?>) value;
                Constants.LogTag logTag = Constants.logTag;
                return;
            }
            case 10: {
                EventUserPreferenceResponse response = (EventUserPreferenceResponse) value;
                Constants.LogTag logTag = Constants.logTag;
                BackstageDatabase databaseInstance = BackstageDatabase.instance;
                // The DAO is fetched once and reused for the delete and for each insert.
                UserPreferenceDao userPreferenceDao = BackstageDatabase.getDatabase().userPreferenceDao();
                // The table is emptied before the inserts, so it ends up holding the response's
                // preferences; an empty response leaves it empty.
                userPreferenceDao.deleteAll();
                for (EventUserPreference eventUserPreference : response.getEventUserPreferences()) {
                    userPreferenceDao.insert(eventUserPreference.transform());
                }
                return;
            }
            case 11: {
                ExhibitorLead exhibitorLead = ((SiteExhibitorLeadResponse) value).getExhibitorLead();
                // The lead's fields are copied in this order into the entity stored in the table.
                ExhibitorLeads exhibitorLeads = new ExhibitorLeads(exhibitorLead.getId(), exhibitorLead.getExhibitor(), exhibitorLead.getBoothMember(), exhibitorLead.getLeadRole(), exhibitorLead.getLeadSource(), exhibitorLead.getLeadQuality(), exhibitorLead.getSiteUserProfile(), exhibitorLead.getCreatedBy(), exhibitorLead.getLastModifiedBy(), exhibitorLead.getCreatedTime(), exhibitorLead.getLastModifiedTime());
                BackstageDatabase databaseInstance = BackstageDatabase.instance;
                BackstageDatabase database = BackstageDatabase.getDatabase();
                // A null database fails this check before any row is deleted.
                Intrinsics.checkNotNullExpressionValue(database, "BackstageDatabase.db");
                // Deleting first leaves the table with this single lead, and the refresh listener
                // is called only after the insert.
                database.exhibitorLeadDao().deleteAll();
                database.exhibitorLeadDao().insert(exhibitorLeads);
                RefreshListener refreshListener = OnAirState.refreshListener;
                if (refreshListener != null) {
                    refreshListener.onRefresh();
                    return;
                }
                return;
            }
            case 12: {
                // The value is cast without a type check, so a null reaches the explicit test
                // below.
                SessionStatusResponse sessionStatusResponse = (SessionStatusResponse) value;
                // A null response changes nothing. Any exception inside is swallowed by the catch
                // below, and updates made before it stay in place.
                if (sessionStatusResponse != null) {
                    try {
                        Collection sessions = sessionStatusResponse.getSessions();
                        boolean noSessions = false;
                        if (sessions == null || sessions.isEmpty()) {
                            noSessions = true;
                        }
                        // Sessions and engagements are replaced only when the session list is
                        // non-empty; otherwise the previous lists stay. A null engagement list
                        // throws before either list is replaced and ends in the catch.
                        if (!noSessions) {
                            OnAirRepository onAirRepository = OnAirRepository.instance;
                            List<Session> sessionList = sessionStatusResponse.getSessions();
                            List<SessionEngagements> eventSessionEngagements = sessionStatusResponse.getEventSessionEngagements();
                            Intrinsics.checkNotNullParameter(sessionList, "sessionList");
                            Intrinsics.checkNotNullParameter(eventSessionEngagements, "sessionEngagementList");
                            (OnAirRepository.sessions = new ArrayList<>()).addAll(sessionList);
                            (OnAirRepository.sessionEngagements = new ArrayList<>()).addAll(eventSessionEngagements);
                        }
                        Constants.LogTag logTag = Constants.logTag;
                        if (!(sessionStatusResponse.getTrackHostLookup() == null || sessionStatusResponse.getTrackHostLookup().isEmpty())) {
                            BackstageDatabase databaseInstance = BackstageDatabase.instance;
                            // With no stored session for the current id, trackId and agendaId both
                            // stay null. areEqual treats two nulls as equal, so lookups whose
                            // track is null would then match.
                            SessionEntity sessionById = BackstageDatabase.getDatabase().sessionDao().getSessionById(AppConfig.instance.getSessionId());
                            String agendaId = null;
                            String trackId = sessionById != null ? sessionById.getTrackId() : null;
                            if (sessionById != null) {
                                agendaId = sessionById.getAgendaId();
                            }
                            // Example: trackId t1 and agendaId a1, a track lookup (t1, m1), and
                            // member lookups [(m1, a2, non-host), (m1, a1, non-host)]. The first
                            // member fails on agenda; the second matches, and its user profile id
                            // is added to hostIds.
                            for (TrackHostLookup trackHostLookup : sessionStatusResponse.getTrackHostLookup()) {
                                if (Intrinsics.areEqual(trackHostLookup.getTrack(), trackId)) {
                                    // The member lookups are searched afresh for each matching
                                    // track lookup.
                                    Iterator<EventMemberHostLookups> hostLookupIterator = sessionStatusResponse.getEventMemberHostLookups().iterator();
                                    EventMemberHostLookups next;
                                    // A linear search for the first match; next ends as null when
                                    // none matches.
                                    while (true) {
                                        if (!hostLookupIterator.hasNext()) {
                                            next = null;
                                            break;
                                        }
                                        next = hostLookupIterator.next();
                                        EventMemberHostLookups eventMemberHostLookups = next;
                                        // a non-host member of this session's agenda linked to the track
                                        boolean matches = Intrinsics.areEqual(eventMemberHostLookups.getId(), trackHostLookup.getEventMemberHostLookup())
                                                && Intrinsics.areEqual(eventMemberHostLookups.getAgenda(), agendaId)
                                                && !eventMemberHostLookups.isHost();
                                        if (matches) {
                                            break;
                                        }
                                    }
                                    EventMemberHostLookups hostLookup = next;
                                    // Without a match, the track lookup adds nothing.
                                    if (hostLookup != null) {
                                        Constants.LogTag hostLogTag = Constants.logTag;
                                        OnAirRepository onAirRepository = OnAirRepository.instance;
                                        String userProfileId = hostLookup.getUserProfileId();
                                        Intrinsics.checkNotNullParameter(userProfileId, "hostId");
                                        ArrayList<String> hostIds = OnAirRepository.hostIds;
                                        Intrinsics.checkNotNull(hostIds);
                                        // Ids are appended without clearing, so one is added per
                                        // matching track lookup, repeats included.
                                        hostIds.add(userProfileId);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Errors are swallowed here, and the method then returns normally.
                        Constants.LogTag errorLogTag = Constants.logTag;
                    }
                }
                return;
            }
            case 13:
                // A Throwable without a message passes null to showErrorMessage.
                Messages.showErrorMessage(((Throwable) value).getLocalizedMessage());
                return;
            case 14: {
                ExhibitorConfSettingResponse exhibitorConfSettingResponse = (ExhibitorConfSettingResponse) value;
                Constants.LogTag logTag = Constants.logTag;
                // A null response or an empty exhibitor list leaves the stored background
                // untouched.
                if (exhibitorConfSettingResponse != null && !exhibitorConfSettingResponse.getExhibitors().isEmpty()) {
                    Iterator<Exhibitors> exhibitorIterator = exhibitorConfSettingResponse.getExhibitors().iterator();
                    Exhibitors next;
                    while (true) {
                        if (exhibitorIterator.hasNext()) {
                            next = exhibitorIterator.next();
                            // The first exhibitor whose id equals the configured exhibitor id is
                            // used; later ones with the same id are ignored.
                            if (Intrinsics.areEqual(next.getId(), AppConfig.instance.getExhibitorId())) {
                                break;
                            }
                        } else {
                            next = null;
                            break;
                        }
                    }
                    Exhibitors exhibitors = next;
                    if (exhibitors != null) {
                        // Bad Base64 throws IllegalArgumentException.
                        // Bytes that are not a valid message make decode throw IOException, which
                        // accept declares.
                        byte[] protoBytes = Base64.decode(exhibitors.getConfRoomSettingsProto(), Base64.DEFAULT);
                        ConfRoomSettings confRoomSettings = ConfRoomSettings.ADAPTER.decode(protoBytes);
                        OnAirRepository onAirRepository = OnAirRepository.instance;
                        ConfRoomSettings.Backgrounds backgrounds = confRoomSettings.builtInBackground;
                        OnAirRepository.builtInBackground = backgrounds;
                        // Afterwards, either builtInBackground holds the built-in choice and
                        // backgroundDbId is null, or builtInBackground is null and backgroundDbId
                        // comes from the background image.
                        if (confRoomSettings.builtInBackground == null) {
                            OnAirRepository.backgroundDbId = confRoomSettings.background.image.dbId;
                            return;
                        }
                        OnAirRepository.backgroundDbId = null;
                        OnAirRepository.builtInBackground = confRoomSettings.builtInBackground;
                        return;
                    }
                    return;
                }
                return;
            }
            case 15: {
                Response<?> it = (Response<?>) value;
                Constants.LogTag logTag = Constants.logTag;
                return;
            }
            case 16: {
                MeetingsResponse meetingsResponse = (MeetingsResponse) value;
                BackstageDatabase databaseInstance = BackstageDatabase.instance;
                BackstageDatabase database = BackstageDatabase.getDatabase();
                Intrinsics.checkNotNullExpressionValue(database, "BackstageDatabase.db");
                // Both tables are cleared before the checks, so a response with null or empty
                // lists leaves them empty rather than keeping old rows.
                database.appointmentDao().deleteAll();
                database.transcriptDao().deleteAll();
                if (!(meetingsResponse.getAppointmentSlots() == null || meetingsResponse.getAppointmentSlots().isEmpty())) {
                    // Appointment slots go to appointmentDao, and user appointments go to
                    // transcriptDao.
                    database.appointmentDao().insertAll(meetingsResponse.getAppointmentSlots());
                }
                if (!(meetingsResponse.getUserAppointments() == null || meetingsResponse.getUserAppointments().isEmpty())) {
                    database.transcriptDao().insertAll(meetingsResponse.getUserAppointments());
                }
                // Availabilities are replaced the same way, one transformed row per item.
                database.availabilityDao().deleteAll();
                // A null availability list throws here after the tables were already cleared.
                for (UserMeetingAvailabilities userMeetingAvailabilities : meetingsResponse.getUserMeetingAvailabilities()) {
                    database.availabilityDao().insert(userMeetingAvailabilities.transform());
                }
                return;
            }
            case 17: {
                Throwable it = (Throwable) value;
                Constants.LogTag logTag = Constants.logTag;
                return;
            }
            case 18: {
                Throwable it = (Throwable) value;
                return;
            }
            case 19: {
                SessionRoomMembersResponse sessionRoomMembersResponse = (SessionRoomMembersResponse) value;
                Constants.LogTag logTag = Constants.logTag;
                BackstageDatabase databaseInstance = BackstageDatabase.instance;
                // Clearing first makes the table mirror this response's members.
                BackstageDatabase.getDatabase().onAirRoomMemberDao().deleteAll();
                // Iterating a null member list throws after the table has already been cleared.
                for (OnAirRoomMemberEntity onAirRoomMemberEntity : sessionRoomMembersResponse.getOnAirRoomMembers()) {
                    int confRole = onAirRoomMemberEntity.getConfRole();
                    String roleLabel = ConfRoles.label;
                    // A conf role of 0 also stores the member's profile through OnAirRepository.
                    if (confRole == 0) {
                        OnAirRepository.instance.saveProfile(onAirRoomMemberEntity.getProfile());
                    }
                    // Each member is inserted either way; only the active flag differs. With
                    // active ids [7] and members 7 and 8, member 7 is stored as active and member
                    // 8 as inactive.
                    if (sessionRoomMembersResponse.getActiveUsersIds().contains(onAirRoomMemberEntity.getId())) {
                        onAirRoomMemberEntity.setActive(true);
                        BackstageDatabase memberDatabaseInstance = BackstageDatabase.instance;
                        BackstageDatabase.getDatabase().onAirRoomMemberDao().insert(onAirRoomMemberEntity);
                    } else {
                        onAirRoomMemberEntity.setActive(false);
                        BackstageDatabase memberDatabaseInstance = BackstageDatabase.instance;
                        BackstageDatabase.getDatabase().onAirRoomMemberDao().insert(onAirRoomMemberEntity);
                    }
                    // The profile is logged once per member, after its insert.
                    Constants.logTag.log(onAirRoomMemberEntity.getProfile());
                }
                return;
            }
            case 20: {
                Throwable it = (Throwable) value;
                return;
            }
            case 21: {
                SessionRoomMembersResponse sessionRoomMembersResponse2 = (SessionRoomMembersResponse) value;
                Constants.LogTag logTag = Constants.logTag;
                BackstageDatabase databaseInstance = BackstageDatabase.instance;
                // Same handling as kind 19, applied to this kind's response.
                BackstageDatabase.getDatabase().onAirRoomMemberDao().deleteAll();
                for (OnAirRoomMemberEntity onAirRoomMemberEntity2 : sessionRoomMembersResponse2.getOnAirRoomMembers()) {
                    int confRole = onAirRoomMemberEntity2.getConfRole();
                    String roleLabel = ConfRoles.label;
                    if (confRole == 0) {
                        OnAirRepository.instance.saveProfile(onAirRoomMemberEntity2.getProfile());
                    }
                    if (sessionRoomMembersResponse2.getActiveUsersIds().contains(onAirRoomMemberEntity2.getId())) {
                        onAirRoomMemberEntity2.setActive(true);
                        BackstageDatabase memberDatabaseInstance = BackstageDatabase.instance;
                        BackstageDatabase.getDatabase().onAirRoomMemberDao().insert(onAirRoomMemberEntity2);
                    } else {
                        onAirRoomMemberEntity2.setActive(false);
                        BackstageDatabase memberDatabaseInstance = BackstageDatabase.instance;
                        BackstageDatabase.getDatabase().onAirRoomMemberDao().insert(onAirRoomMemberEntity2);
                    }
                    Constants.logTag.log(onAirRoomMemberEntity2.getProfile());
                }
                return;
            }
            case 22: {
                Response<?> it = (Response<?>) value;
                Constants.LogTag logTag = Constants.logTag;
                return;
            }
            case 23: {
                Throwable it = (Throwable) value;
                return;
            }
            case 24: {
                Throwable it = (Throwable) value;
                Constants.LogTag logTag = Constants.logTag;
                return;
            }
            case 25: {
                Throwable it = (Throwable) value;
                Constants.LogTag logTag = Constants.logTag;
                return;
            }
            case 26: {
                Response<?> it = (Response<?>) value;
                Constants.LogTag logTag = Constants.logTag;
                return;
            }
            case 27: {
                Throwable it = (Throwable) value;
                return;
            }
            default: {
                // Kind 28 and any unknown kind land here. The value must be a Session2, or the
                // cast throws.
                Session2 session2 = (Session2) value;
                FontHolder fontHolder = FontHolder.instance;
                return;
            }
        }
    }
}
