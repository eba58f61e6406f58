/*
 * Room DAO over phone_video, which links phone numbers to a video by uvid; the lookup by phone
 * joins video_uri to reach the file.
 */
package app.video.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Flowable
import io.reactivex.Single
import talnetia.data.db.entity.PhoneVideo

/**
 * Phone numbers set for a video (phone_video); implemented by [PhoneVideoDaoImpl].
 */
@Dao
interface LocalContactSource {
    /**
     * REPLACE swaps out any row whose key already exists, and the returned list holds one row id
     * per input, in order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(videos: List<PhoneVideo>): List<Long>

    @Delete
    fun deleteAll(phoneVideos: List<PhoneVideo>): Int

    @Query("SELECT phone FROM phone_video WHERE uvid = :uvid")
    fun getPhonesByUvid(uvid: Int): Flowable<List<String>>

    /**
     * With several matching rows Room returns the first one, and with none it returns null.
     */
    @Query("SELECT uri FROM phone_video, video_uri WHERE phone = :phone  AND phone_video.uvid = video_uri.uvid")
    fun getUriByPhone(phone: String): String?

    @Query("SELECT COUNT(*) FROM phone_video")
    fun getCount(): Single<Int>
}
