/*
 * Room DAO for cached user profiles. It looks a profile up by id, or takes the first one stored
 * for a portal and event, and its insert replaces on key conflict.
 */
package unnamed;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.zoho.backstage.room.entities.userDeails.userProfile.UserProfileEntity;

@Dao
public interface UserProfileDao {
    @Query("SELECT * FROM UserProfile WHERE id = :id")
    UserProfileEntity getUserProfile(String id);

    /**
     * When several rows match, LIMIT 1 returns one of them in no set order; when none match, Room
     * returns null.
     */
    @Query("SELECT * FROM UserProfile WHERE portal = :portalId AND event = :eventId LIMIT 1")
    UserProfileEntity getEventProfile(String portalId, String eventId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(UserProfileEntity profile);
}
