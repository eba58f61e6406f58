package talnetia.data.db

import androidx.room.RoomDatabase
import app.video.dao.DownloadDao
import app.video.dao.LocalContactSource
import app.video.dao.LocalSettingsSource
import app.video.dao.VideoUriDao

/**
 * Room database exposing the video URI, download, token and purchase DAOs.
 */
abstract class AppDatabase : RoomDatabase() {
    /**
     * Despite its name, this returns the VideoUriDao.
     */
    abstract fun getUserDao(): VideoUriDao
    abstract fun getDownloadDao(): DownloadDao
    abstract fun getTokenDao(): LocalContactSource
    abstract fun getPurchaseDao(): LocalSettingsSource
}
