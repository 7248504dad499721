/*
 * Room queries on the Gallery table that find an upload by its uri together with its album.
 */
package unnamed;

import androidx.room.Dao;
import androidx.room.Query;

import com.zoho.backstage.room.entities.gallery.GalleryEntity;

@Dao
public interface GalleryDao {
    /**
     * Both keys must match, so the same uri in another album is left unchanged.
     */
    @Query("UPDATE Gallery SET isCancelled = 1 WHERE uri = :uri AND album = :albumId")
    void markCancelled(String uri, String albumId);

    @Query("SELECT * FROM Gallery WHERE album = :albumId AND uri = :uri")
    GalleryEntity findByAlbumAndUri(String albumId, String uri);
}
