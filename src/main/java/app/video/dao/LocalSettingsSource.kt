/*
 * Room DAO over local_videos. Deletion and the preview lookup go through video_uri, which maps a
 * uvid to its lvid, so they match nothing for a uvid missing there.
 */
package app.video.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Flowable
import talnetia.data.db.entity.LocalVideo

/**
 * Local videos (local_videos); implemented by [LocalVideoDaoImpl].
 */
@Dao
interface LocalSettingsSource {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vid: LocalVideo): Long

    /**
     * Returns the number of rows deleted, which is 0 when no video_uri row has that uvid.
     */
    @Query("DELETE FROM local_videos WHERE id IN (SELECT lvid FROM video_uri WHERE uvid = :uvid)")
    fun deleteByUvid(uvid: Long): Int

    @Query("UPDATE local_videos SET name = :name WHERE id = :videoId")
    fun updateName(videoId: Int, name: String)

    /**
     * isSoundOn is stored as an integer, and getSoundOn reads it back as a Boolean that is null
     * when no row has that id.
     */
    @Query("UPDATE local_videos SET sound_on = :isSoundOn WHERE id = :videoId")
    fun updateSoundOn(videoId: Int, isSoundOn: Int)

    @Query("SELECT sound_on FROM local_videos WHERE id = :id")
    fun getSoundOn(id: Int): Boolean?

    @Query("SELECT preview FROM local_videos, video_uri WHERE local_videos.id = video_uri.lvid AND uvid = :uvid")
    fun getPreview(uvid: Int): String?

    @Query("SELECT * FROM  local_videos, video_uri WHERE local_videos.id = video_uri.lvid")
    fun getAll(): Flowable<List<LocalVideo>>
}
