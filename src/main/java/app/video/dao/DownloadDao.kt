/*
 * Room runs each query; getAll's Flowable emits again whenever server_videos or video_uri changes.
 */
package app.video.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Flowable
import talnetia.data.db.entity.VideoEntity

/**
 * Server videos (server_videos); implemented by [ServerVideoDaoImpl].
 */
@Dao
interface DownloadDao {
    /**
     * REPLACE overwrites a row with the same primary key; the return value is the row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vid: VideoEntity): Long

    /**
     * Deletes the server videos linked to the local video through video_uri and returns how many
     * rows were removed.
     */
    @Query("DELETE FROM server_videos WHERE id IN (SELECT svid FROM video_uri WHERE uvid = :uvid)")
    fun deleteByUvid(uvid: Long): Int

    @Query("UPDATE server_videos SET sound_on = :isSoundOn WHERE id = :videoId")
    fun updateSoundOn(videoId: Int, isSoundOn: Int)

    /**
     * null when no row has that id.
     */
    @Query("SELECT sound_on FROM server_videos WHERE id = :id")
    fun getSoundOn(id: Int): Boolean?

    @Query("SELECT * FROM  server_videos, video_uri WHERE server_videos.id = video_uri.svid")
    fun getAll(): Flowable<List<VideoEntity>>
}
