/*
 * Room DAO over the UserPreference table. deleteAll clears every row, and insert writes one
 * preference, replacing any row that has the same primary key.
 */
package unnamed;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.zoho.backstage.room.entities.meeting.UserPreferenceEntity;

/** The user's stored meeting preferences. */
@Dao
public interface UserPreferenceDao {
    @Query("DELETE FROM UserPreference")
    void deleteAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(UserPreferenceEntity preference);
}
