/*
 * Room database that caches the app's event, portal, site template, user, meeting, expo and on-air
 * rows, with one DAO per table or concern. open() builds the database and stores it in three
 * static fields that all point to the same object. getInstance() and getDatabase() only read those
 * fields, so every caller, including UserDetailsEntity.instance, gets null until open() has run.
 * Room generates the abstract DAO getters and the annotated interfaces below. ProfileMetaDao is
 * built by hand once per database, and PortalMetaDao adds a hand-written Flowable on top of a
 * generated query.
 */
package com.zoho.backstage.room;

import android.content.Context;

import androidx.room.Dao;
import androidx.room.Database;
import androidx.room.Insert;
import androidx.room.InvalidationTracker;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.zoho.backstage.model.onAir.OnAirRoomMemberEntity;
import com.zoho.backstage.model.onAir.ProfileMetas;
import com.zoho.backstage.model.onAir.expo.BoothMaterials;
import com.zoho.backstage.model.onAir.expo.ExhibitorLeads;
import com.zoho.backstage.model.onAir.expo.ExpoResources;
import com.zoho.backstage.model.onAir.meeting.AppointmentSlots;
import com.zoho.backstage.model.onAir.meeting.UserAppointments;
import com.zoho.backstage.room.entities.EventEntity;
import com.zoho.backstage.room.entities.FeatureEntity;
import com.zoho.backstage.room.entities.LookupEntity;
import com.zoho.backstage.room.entities.PortalEntity;
import com.zoho.backstage.room.entities.SiteTemplateEntity;
import com.zoho.backstage.room.entities.TicketEntity;
import com.zoho.backstage.room.entities.announcement.AnnouncementCommentEntity;
import com.zoho.backstage.room.entities.announcement.AnnouncementEntity;
import com.zoho.backstage.room.entities.eventDetails.session.SessionEntity;
import com.zoho.backstage.room.entities.eventFlags.EventFlagsEntity;
import com.zoho.backstage.room.entities.expo.ExhibitorEntity;
import com.zoho.backstage.room.entities.gallery.GalleryEntity;
import com.zoho.backstage.room.entities.meeting.UserMeetingAvailabilityEntity;
import com.zoho.backstage.room.entities.meeting.UserPreferenceEntity;
import com.zoho.backstage.room.entities.onair.JoinSessionDetailsResponse;
import com.zoho.backstage.room.entities.portalEventMeta.PortalEventMetaEntity;
import com.zoho.backstage.room.entities.userDeails.UserDetailsEntity;
import com.zoho.backstage.room.entities.userDeails.userProfile.UserProfileEntity;

import java.util.List;
import java.util.Set;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

import unnamed.GalleryDao;
import unnamed.PortalEventMetaDao;
import unnamed.ProfileMetaDao;
import unnamed.ProfileMetaDaoImpl;
import unnamed.UserPreferenceDao;
import unnamed.UserProfileDao;

/** The app's database; the Application opens it and getInstance() hands it out. */
@Database(entities = {ProfileMetas.class, ExpoResources.class, EventEntity.class, FeatureEntity.class, LookupEntity.class,
        PortalEntity.class, SiteTemplateEntity.class, TicketEntity.class, AnnouncementEntity.class, AnnouncementCommentEntity.class,
        EventFlagsEntity.class, GalleryEntity.class, JoinSessionDetailsResponse.class, PortalEventMetaEntity.class,
        UserDetailsEntity.class, UserProfileEntity.class, SessionEntity.class, UserPreferenceEntity.class, UserMeetingAvailabilityEntity.class,
        ExhibitorLeads.class, AppointmentSlots.class, UserAppointments.class, OnAirRoomMemberEntity.class, ExhibitorEntity.class,
        BoothMaterials.class}, version = 1, exportSchema = false)
public abstract class BackstageDatabase extends RoomDatabase {
    // File name of the on-disk database; open() takes the name as an argument rather than reading
    // this constant.
    public static final String NAME = "backstage.db";
    /** The open database; db and INSTANCE are the same one under the names its callers use. */
    public static volatile BackstageDatabase instance;
    // Volatile, so a thread that reads any of these fields after open() returns sees the built
    // database rather than a stale null.
    public static volatile BackstageDatabase db;
    public static volatile BackstageDatabase INSTANCE;
    // Created on the first getProfileMetaDao() call and reused afterwards; null until then.
    private ProfileMetaDao profileMetaDao;

    /** Opens the database file of that name (in memory when name is null) as the app's database. */
    public static synchronized BackstageDatabase open(Context context, String name) {
        // A null name gives an in-memory database whose rows last only as long as the process; any
        // other name is a file in the app's database directory.
        RoomDatabase.Builder<BackstageDatabase> builder = name == null
                ? Room.inMemoryDatabaseBuilder(context, BackstageDatabase.class)
                : Room.databaseBuilder(context, BackstageDatabase.class, name);
        // allowMainThreadQueries stops Room from throwing when a DAO runs on the main thread.
        // fallbackToDestructiveMigration makes Room drop and recreate every table when the stored
        // schema version has no migration path, which discards cached rows. Each call builds a new
        // database and points all three fields at it, replacing whatever an earlier call stored.
        instance = db = INSTANCE = builder.allowMainThreadQueries().fallbackToDestructiveMigration().build();
        return instance;
    }

    // Returns null until open() has run; it does not open the database itself.
    public static BackstageDatabase getInstance() {
        return instance;
    }

    // Same object as getInstance(), under the name other callers use.
    public static BackstageDatabase getDatabase() {
        return getInstance();
    }

    // Synchronized on the database, so two threads calling at once share one ProfileMetaDaoImpl
    // instead of creating two.
    public synchronized ProfileMetaDao getProfileMetaDao() {
        if (profileMetaDao == null) {
            profileMetaDao = new ProfileMetaDaoImpl(this);
        }
        return profileMetaDao;
    }

    // Alias of getProfileMetaDao(), so it returns the same cached instance.
    public ProfileMetaDao metaDao() {
        return getProfileMetaDao();
    }

    // Room generates the body of this and every other abstract DAO getter, returning its
    // implementation of the interface or abstract class declared below.
    public abstract SiteTemplateDao siteTemplateDao();

    public abstract LanguagePreferenceDao languagePreferenceDao();

    public abstract EventFlagsDao eventFlagsDao();

    public abstract EventKeyDao eventKeyDao();

    public abstract EventDao eventDao();

    public abstract EventSettingsDao eventSettingsDao();

    public abstract PortalDao portalDao();

    public abstract PortalMetaDao portalMetaDao();

    public abstract PortalEventMetaDao portalEventMetaDao();

    public abstract LookupDao lookupDao();

    public abstract FeatureDao featureDao();

    public abstract TicketDao ticketDao();

    public abstract JoinSessionDao joinSessionDao();

    /** joinSessionDao(), as the session join screen calls it. */
    public JoinSessionDao dao() {
        return joinSessionDao();
    }

    public abstract UserProfileDao userProfileDao();

    public abstract UserDetailsDao userDetailsDao();

    public abstract GalleryDao galleryDao();

    public abstract ExpoResourceDao expoResourceDao();

    public ExpoResourceDao expoResourcesDao() {
        return expoResourceDao();
    }

    public abstract ExhibitorDao exhibitorDao();

    public abstract BoothMaterialDao boothMaterialDao();

    public abstract SessionDao sessionDao();

    public abstract UserPreferenceDao userPreferenceDao();

    public abstract ExhibitorLeadDao exhibitorLeadDao();

    public abstract AppointmentDao appointmentDao();

    // Returns the DAO of the UserAppointment table under this method name.
    public abstract UserAppointmentDao transcriptDao();

    public abstract UserMeetingAvailabilityDao userMeetingAvailabilityDao();

    // Alias of userMeetingAvailabilityDao().
    public UserMeetingAvailabilityDao availabilityDao() {
        return userMeetingAvailabilityDao();
    }

    public abstract OnAirRoomMemberDao onAirRoomMemberDao();

    @Dao
    public interface SiteTemplateDao {
        /**
         * Returns null when no template is stored under key, or when the stored row's template is
         * null.
         */
        @Query("SELECT template FROM SiteTemplate WHERE id = :key")
        byte[] getTemplate(String key);

        /**
         * Changes no row while key has no template, so a language only sticks once store() has
         * created the row. A first store() finds no earlier row, its subquery yields NULL, and
         * languageId starts out null.
         */
        @Query("UPDATE SiteTemplate SET languageId = :languageId WHERE id = :key")
        void updateLanguage(String key, String languageId);

        /** Stores a fetched template, keeping the language chosen for it. */
        @Query("INSERT OR REPLACE INTO SiteTemplate (id, template, languageId) VALUES (:key, :template, (SELECT languageId FROM SiteTemplate WHERE id = :key))")
        void store(String key, byte[] template);
    }

    /** The language chosen for an event's site, kept beside its template. */
    @Dao
    public interface LanguagePreferenceDao {
        /**
         * True both when key has no row and when its row has a null languageId; false only after
         * updateLanguage() has set a value on an existing row.
         */
        @Query("SELECT NOT EXISTS(SELECT 1 FROM SiteTemplate WHERE id = :key AND languageId IS NOT NULL)")
        boolean isLanguageUnset(String key);
    }

    @Dao
    public interface EventFlagsDao {
        /**
         * Returns null when no flags are stored for eventId.
         */
        @Query("SELECT * FROM EventFlags WHERE eventId = :eventId")
        EventFlagsEntity getEventFlags(String eventId);

        /**
         * REPLACE deletes any row with the same eventId and writes this one whole, so flags are
         * overwritten rather than merged.
         */
        @Insert(onConflict = OnConflictStrategy.REPLACE)
        void insert(EventFlagsEntity flags);
    }

    @Dao
    public interface EventKeyDao {
        /**
         * Both key lookups return null when the event has no row or the column is null.
         */
        @Query("SELECT eventKey FROM Event WHERE id = :eventId")
        String getKey(String eventId);

        @Query("SELECT defaultKey FROM Event WHERE id = :eventId")
        String getDefaultKey(String eventId);
    }

    @Dao
    public interface EventDao {
        @Query("SELECT name FROM Event WHERE id = :eventId")
        String getEventName(String eventId);

        @Query("SELECT baseUrl FROM Event WHERE id = :eventId")
        String getBaseUrl(String eventId);

        /**
         * Counts Announcement rows, not Event rows, matched on their event column; 0 when none are
         * stored.
         */
        @Query("SELECT COUNT(*) FROM Announcement WHERE event = :eventId")
        int countAnnouncements(String eventId);

        @Insert(onConflict = OnConflictStrategy.REPLACE)
        void insert(EventEntity event);
    }

    @Dao
    public interface EventSettingsDao {
        /**
         * Room stores the Boolean as 0 or 1, so the bare column acts as the condition; an event
         * with no row reads as not multi-language.
         */
        @Query("SELECT EXISTS(SELECT 1 FROM Event WHERE id = :eventId AND multiLanguage)")
        boolean isMultiLanguage(String eventId);
    }

    @Dao
    public interface PortalDao {
        @Query("SELECT domain FROM Portal WHERE id = :portalId")
        String getPortalDomain(String portalId);

        @Insert(onConflict = OnConflictStrategy.REPLACE)
        void insert(PortalEntity portal);
    }

    @Dao
    public abstract static class PortalMetaDao {
        private final RoomDatabase database;

        /**
         * Room's generated subclass calls this constructor with the database, which
         * observePortal() needs for its invalidation tracker.
         */
        public PortalMetaDao(RoomDatabase database) {
            this.database = database;
        }

        @Query("SELECT * FROM Portal WHERE id = :portalId")
        protected abstract List<PortalEntity> getPortal(String portalId);

        /** Emits the portal's rows now and again after each change of the Portal table. */
        public Flowable<List<PortalEntity>> observePortal(String portalId) {
            // With LATEST backpressure, a slow subscriber skips to the newest list instead of
            // buffering every emission.
            return Flowable.create(emitter -> {
                InvalidationTracker.Observer observer = new InvalidationTracker.Observer("Portal") {
                    @Override
                    public void onInvalidated(Set<String> tables) {
                        // Re-queries on any write to the Portal table, including writes to other
                        // portal ids, so an unchanged list can be emitted again.
                        emitter.onNext(getPortal(portalId));
                    }
                };
                // The observer is added before the first query, so a write that lands between the
                // two still triggers a later emission instead of being missed.
                database.getInvalidationTracker().addObserver(observer);
                // Disposing the subscription removes the observer, so a cancelled stream stops
                // querying after later Portal writes.
                emitter.setCancellable(() -> database.getInvalidationTracker().removeObserver(observer));
                emitter.onNext(getPortal(portalId));
            }, BackpressureStrategy.LATEST);
        }
    }

    @Dao
    public interface LookupDao {
        /**
         * True if any lookup of any type is stored; it does not check for a particular type.
         */
        @Query("SELECT EXISTS(SELECT 1 FROM Lookup)")
        boolean hasEntries();

        @Insert(onConflict = OnConflictStrategy.REPLACE)
        void insertAll(List<LookupEntity> lookups);
    }

    @Dao
    public interface FeatureDao {
        /**
         * Checks only that a row exists; the row's enabled value does not affect the result.
         */
        @Query("SELECT EXISTS(SELECT 1 FROM Feature WHERE id = :featureId)")
        boolean exists(String featureId);

        @Insert(onConflict = OnConflictStrategy.REPLACE)
        void insert(FeatureEntity feature);
    }

    @Dao
    public interface TicketDao {
        /**
         * True once any ticket row has its event column equal to eventId.
         */
        @Query("SELECT EXISTS(SELECT 1 FROM Ticket WHERE event = :eventId)")
        boolean hasTickets(String eventId);

        @Insert(onConflict = OnConflictStrategy.REPLACE)
        void insertAll(List<TicketEntity> tickets);
    }

    @Dao
    public interface JoinSessionDao {
        /**
         * With no ORDER BY, several rows yield whichever one SQLite returns first. An empty table
         * yields null, which joinSessionDetails() turns into empty details.
         */
        @Query("SELECT * FROM JoinSessionDetails LIMIT 1")
        JoinSessionDetailsResponse joinedRoom();

        /** The joined room's details; empty ones while no room is joined (a chat the site opened). */
        default JoinSessionDetailsResponse joinSessionDetails() {
            JoinSessionDetailsResponse joined = joinedRoom();
            return joined != null ? joined : new JoinSessionDetailsResponse();
        }

        /**
         * After this, joinedRoom() returns null until the next insert().
         */
        @Query("DELETE FROM JoinSessionDetails")
        void clear();

        @Insert(onConflict = OnConflictStrategy.REPLACE)
        void insert(JoinSessionDetailsResponse details);
    }

    @Dao
    public interface UserDetailsDao {
        /**
         * Returns null when no user is stored; UserDetailsEntity.instance passes this straight
         * through.
         */
        @Query("SELECT * FROM UserDetails LIMIT 1")
        UserDetailsEntity getUserDetails();

        @Insert(onConflict = OnConflictStrategy.REPLACE)
        void insert(UserDetailsEntity details);
    }

    @Dao
    public interface ExpoResourceDao {
        /**
         * Returns null when no resource has that id.
         */
        @Query("SELECT * FROM ExpoResource WHERE id = :resource")
        ExpoResources findResource(String resource);

        @Insert(onConflict = OnConflictStrategy.REPLACE)
        void insertAll(List<ExpoResources> resources);
    }

    @Dao
    public interface ExhibitorDao {
        @Insert(onConflict = OnConflictStrategy.REPLACE)
        void insertAll(List<ExhibitorEntity> exhibitors);
    }

    @Dao
    public interface BoothMaterialDao {
        @Insert(onConflict = OnConflictStrategy.REPLACE)
        void insertAll(List<BoothMaterials> materials);
    }

    @Dao
    public interface SessionDao {
        @Query("SELECT * FROM Session WHERE id = :sessionId")
        SessionEntity getSessionById(String sessionId);
    }

    @Dao
    public interface ExhibitorLeadDao {
        /**
         * Only clears the table; insert() then adds leads one at a time, each replacing any row
         * with the same id.
         */
        @Query("DELETE FROM ExhibitorLead")
        void deleteAll();

        @Insert(onConflict = OnConflictStrategy.REPLACE)
        void insert(ExhibitorLeads lead);
    }

    @Dao
    public interface AppointmentDao {
        /**
         * Clears only AppointmentSlot; booked appointments live in UserAppointment and are cleared
         * through UserAppointmentDao.
         */
        @Query("DELETE FROM AppointmentSlot")
        void deleteAll();

        @Insert(onConflict = OnConflictStrategy.REPLACE)
        void insertAll(List<AppointmentSlots> slots);
    }

    /** The user's booked appointments. */
    @Dao
    public interface UserAppointmentDao {
        @Query("DELETE FROM UserAppointment")
        void deleteAll();

        @Insert(onConflict = OnConflictStrategy.REPLACE)
        void insertAll(List<UserAppointments> appointments);
    }

    @Dao
    public interface UserMeetingAvailabilityDao {
        @Query("DELETE FROM UserMeetingAvailability")
        void deleteAll();

        @Insert(onConflict = OnConflictStrategy.REPLACE)
        void insert(UserMeetingAvailabilityEntity availability);

        /**
         * A null availabilityId matches no row, because SQL's = never holds against NULL, so the
         * call then deletes nothing.
         */
        @Query("DELETE FROM UserMeetingAvailability WHERE id = :availabilityId")
        void deleteById(String availabilityId);
    }

    @Dao
    public interface OnAirRoomMemberDao {
        /**
         * Removes every member row; insert() adds members back one at a time, replacing by primary
         * key.
         */
        @Query("DELETE FROM OnAirRoomMember")
        void deleteAll();

        @Insert(onConflict = OnConflictStrategy.REPLACE)
        void insert(OnAirRoomMemberEntity member);
    }
}
