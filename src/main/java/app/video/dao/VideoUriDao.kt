/*
 * Room DAO over video_uri, where each row ties a uvid to a server video (svid) or a local one
 * (lvid) and its file uri. The observe queries join phone_video, so only videos assigned to some
 * phone appear.
 */
package app.video.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import io.reactivex.Flowable
import io.reactivex.Single
import talnetia.data.db.entity.LocalVideo
import talnetia.data.db.entity.VideoEntity
import talnetia.data.db.entity.VideoUri

/**
 * Video files (video_uri) and the videos set for phone numbers; implemented by [VideoUriDaoImpl].
 */
@Dao
interface VideoUriDao {
    /**
     * This is a plain insert with the default conflict strategy, so a duplicate key aborts with an
     * exception; it returns the new row id.
     */
    @Insert
    fun insert(videoUri: VideoUri): Long

    @Query("SELECT uri FROM video_uri WHERE lvid = :localVideoId LIMIT 1")
    fun findUriByLvid(localVideoId: Long): String?

    @Query("SELECT uri FROM video_uri WHERE svid = :svid LIMIT 1")
    fun findUriBySvid(svid: Long): String?

    @Query("SELECT uvid FROM video_uri WHERE lvid = :lvid LIMIT 1")
    fun findUvidByLvid(lvid: Int): Int

    @Query("SELECT uvid FROM video_uri WHERE svid = :svid LIMIT 1")
    fun findUvidBySvid(svid: Int): Int

    /**
     * The uvid column is named with its table because phone_video also has a uvid column.
     */
    @Query("SELECT video_uri.uvid, svid, lvid, uri FROM video_uri, phone_video WHERE phone = :phone AND phone_video.uvid = video_uri.uvid")
    fun findVideoUriByPhone(phone: String): VideoUri?

    @Query("SELECT * FROM server_videos, video_uri, phone_video WHERE server_videos.id = video_uri.svid AND video_uri.uvid = phone_video.uvid GROUP BY server_videos.id")
    fun observeServerVideos(): Flowable<List<VideoEntity>>

    /**
     * GROUP BY collapses the one row per matching phone into one row per local video.
     */
    @Query("SELECT * FROM local_videos, video_uri, phone_video WHERE local_videos.id = video_uri.lvid AND video_uri.uvid = phone_video.uvid GROUP BY local_videos.id")
    fun observeLocalVideos(): Flowable<List<LocalVideo>>

    /**
     * Single makes this a one-shot read that does not emit again when the table changes.
     */
    @Query("SELECT * FROM video_uri")
    fun observeAllVideoUris(): Single<List<VideoUri>>
}
