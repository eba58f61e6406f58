/*
 * Room migrations that step the schema from version 1 to 4, each adding one column to
 * server_videos. When all three are registered with Room, a version 1 database is upgraded by
 * running them in sequence. DatabaseMigrations exposes each one through a getter.
 */
package app.data.database

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.room.migration.Migration
val MIGRATION_1_2 = object : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE server_videos ADD COLUMN categories TEXT")
    }
}

val MIGRATION_2_3 = object : Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE server_videos ADD COLUMN sound_on INTEGER DEFAULT 0 NOT NULL")
    }
}

val MIGRATION_3_4 = object : Migration(3, 4) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE server_videos ADD COLUMN type TEXT DEFAULT 0")
    }
}

object DatabaseMigrations {
    fun getMigration1To2() = MIGRATION_1_2
    fun getMigration2To3() = MIGRATION_2_3
    fun getMigration3To4() = MIGRATION_3_4
}
