package app.data.database

import a1.b_2
import y0.a_2

val MIGRATION_1_2 = object : a_2(1, 2) {
    override fun a(database: b_2) {
        database.H("ALTER TABLE server_videos ADD COLUMN categories TEXT")
    }
}

val MIGRATION_2_3 = object : a_2(2, 3) {
    override fun a(database: b_2) {
        // NOT NULL needs a default so existing rows get 0, meaning sound off.
        database.H("ALTER TABLE server_videos ADD COLUMN sound_on INTEGER DEFAULT 0 NOT NULL")
    }
}

/**
 * Existing rows get the column default, so none are left null.
 */
val MIGRATION_3_4 = object : a_2(3, 4) {
    override fun a(database: b_2) {
        database.H("ALTER TABLE server_videos ADD COLUMN type TEXT DEFAULT 0 NOT NULL")
    }
}
