package unnamed;

import androidx.room.Dao;
import androidx.room.Query;

import com.zoho.backstage.room.entities.userDeails.userProfile.UserProfileEntity;

@Dao
public interface UserProfileDao {
    @Query("SELECT * FROM UserProfile WHERE id = :id")
    UserProfileEntity getUserProfile(String id);
}
