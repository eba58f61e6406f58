package talnetia.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import app.video.dao.DownloadDao
import app.video.dao.LocalContactSource
import app.video.dao.LocalSettingsSource
import app.video.dao.VideoUriDao
import talnetia.data.db.entity.LocalVideo
import talnetia.data.db.entity.PhoneVideo
import talnetia.data.db.entity.VideoEntity
import talnetia.data.db.entity.VideoUri

/**
 * Room database exposing the video URI, download, token and purchase DAOs.
 */
@Database(entities = [VideoEntity::class, LocalVideo::class, VideoUri::class, PhoneVideo::class], version = 4)
abstract class AppDatabase : RoomDatabase() {
    /**
     * Despite its name, this returns the VideoUriDao.
     */
    abstract fun getUserDao(): VideoUriDao
    abstract fun getDownloadDao(): DownloadDao
    abstract fun getTokenDao(): LocalContactSource
    abstract fun getPurchaseDao(): LocalSettingsSource
}
