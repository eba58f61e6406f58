/*
 * Builds a version-1 SQLite file by hand at the app's database path, then opens it through
 * DataModule's provideAppDatabase, so Room has to bring that file up to the current schema. The
 * raw handle is closed before Room opens the same file, so the two never hold it at once. The
 * migrated rows are then read through two DAOs on a worker thread. The server video must come back
 * with its id and sound off, and its URI must still be found by server id.
 */
package app.data.database

import android.database.sqlite.SQLiteDatabase
import app.di.DataModule
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import talnetia.viewcallz.App

/**
 * An installed version-1 database (server_videos without categories, sound_on and type) opens with
 * DataModule's migrations and keeps its rows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class DatabaseMigrationsTest {

    @Test
    fun version1DatabaseIsMigratedToTheCurrentSchema() {
        val context = RuntimeEnvironment.getApplication() as App
        // The test only reaches the migration path if this is the file DataModule's database
        // opens; with any other name Room would start empty and find no rows. mkdirs covers a
        // databases directory that does not exist yet.
        val file = context.getDatabasePath("videocalls_db").apply { parentFile?.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).apply {
            execSQL("CREATE TABLE IF NOT EXISTS `server_videos` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `preview_link` TEXT, `author_id` INTEGER NOT NULL, `author_name` TEXT NOT NULL, `author_greeting` TEXT, `author_image` TEXT, `author_site` TEXT, `author_insta` TEXT, `author_fb` TEXT, `author_vimeo` TEXT, `author_twitter` TEXT, `author_youtube` TEXT, PRIMARY KEY(`id`))")
            execSQL("CREATE TABLE IF NOT EXISTS `local_videos` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `preview` TEXT, `sound_on` INTEGER NOT NULL)")
            execSQL("CREATE TABLE IF NOT EXISTS `video_uri` (`uvid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `svid` INTEGER, `lvid` INTEGER, `uri` TEXT NOT NULL, FOREIGN KEY(`svid`) REFERENCES `server_videos`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`lvid`) REFERENCES `local_videos`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
            execSQL("CREATE INDEX IF NOT EXISTS `index_video_uri_svid` ON `video_uri` (`svid`)")
            execSQL("CREATE INDEX IF NOT EXISTS `index_video_uri_lvid` ON `video_uri` (`lvid`)")
            execSQL("CREATE TABLE IF NOT EXISTS `phone_video` (`phone` TEXT NOT NULL, `uvid` INTEGER NOT NULL, PRIMARY KEY(`phone`), FOREIGN KEY(`uvid`) REFERENCES `video_uri`(`uvid`) ON UPDATE NO ACTION ON DELETE CASCADE )")
            execSQL("CREATE INDEX IF NOT EXISTS `index_phone_video_uvid` ON `phone_video` (`uvid`)")
            // Only the NOT NULL columns get values, so the preview and every author link stay null
            // in the row the migration has to carry over.
            execSQL("INSERT INTO server_videos (id, name, author_id, author_name) VALUES (?, ?, ?, ?)", arrayOf<Any>(42, "Sunset", 7, "Ann"))
            // uvid is left to autoincrement; svid 42 points at the server row above, and lvid
            // stays null.
            execSQL("INSERT INTO video_uri (svid, uri) VALUES (?, ?)", arrayOf<Any>(42, "file:///42.mp4"))
            // The version written here (SQLite's user_version) is what tells Room which migrations
            // to run. Closing releases the file before Room opens it.
            version = 1
            close()
        }

        val db = DataModule().provideAppDatabase(context)
        // Room refuses queries on the main thread.
        val disk = Executors.newSingleThreadExecutor()
        try {
            disk.submit {
                val videos = db.getDownloadDao().getAll().blockingFirst()
                // One row, id 42 with soundOn false: a column that did not exist at version 1 must
                // read false for a row that was already there.
                assertEquals(listOf(42L to false), videos.map { it.id to it.soundOn })
                assertEquals("file:///42.mp4", db.getUserDao().findUriBySvid(42))
            }.get()
        } finally {
            disk.shutdown()
            db.close()
        }
    }
}
