/*
 * Room data access for the PortalEventMeta table. It counts rows and checks whether any are
 * cached, and reads one row, all rows or rows whose name matches. It bulk-inserts, replacing rows
 * that conflict, and deletes either all rows or one event by id.
 */
package unnamed;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.zoho.backstage.room.entities.portalEventMeta.PortalEventMetaEntity;

import java.util.List;

@Dao
public interface PortalEventMetaDao {
    @Query("SELECT COUNT(*) FROM PortalEventMeta")
    int getCount();

    @Query("SELECT EXISTS(SELECT 1 FROM PortalEventMeta)")
    boolean hasCachedEvents();

    /**
     * Without ORDER BY, the row returned is whichever SQLite yields first. The result is null when
     * the table is empty.
     */
    @Query("SELECT * FROM PortalEventMeta LIMIT 1")
    PortalEventMetaEntity getFirstEvent();

    /** Events whose upper-cased name matches the LIKE pattern. */
    @Query("SELECT * FROM PortalEventMeta WHERE UPPER(name) LIKE :likePattern")
    List<PortalEventMetaEntity> findByQuery(String likePattern);

    @Query("SELECT * FROM PortalEventMeta")
    List<PortalEventMetaEntity> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<PortalEventMetaEntity> events);

    @Query("DELETE FROM PortalEventMeta")
    void deleteAll();

    @Query("DELETE FROM PortalEventMeta WHERE eventId = :eventId")
    void delete(String eventId);
}
