/*
 * Room database implementation for four tables: server videos, local videos, the URIs that point
 * at either, and phone-to-URI links. createOpenHelper wires a RoomOpenHelper whose delegate
 * creates the schema at version 4, turns on foreign keys at each open, checks the live schema
 * against the expected one, and relays create, open and destructive-migration events to registered
 * callbacks. The invalidation tracker watches the same four tables that clearAllTables empties.
 * Four DAO getters each build one DAO lazily and share it with later calls, using double-checked
 * locking on this object.
 */
package talnetia.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import app.video.dao.DownloadDao;
import app.video.dao.LocalContactSource;
import app.video.dao.LocalSettingsSource;
import app.video.dao.LocalVideoDaoImpl;
import app.video.dao.PhoneVideoDaoImpl;
import app.video.dao.ServerVideoDaoImpl;
import app.video.dao.VideoUriDao;
import app.video.dao.VideoUriDaoImpl;

import androidx.room.util.TableInfo;
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Lazily filled DAO caches, each written only inside synchronized (this). They are volatile so
     * that a thread reading a non-null reference outside the lock also sees the fully constructed
     * DAO.
     */
    private volatile LocalSettingsSource serverVideoDao;
    private volatile LocalContactSource videoUriDao;
    private volatile DownloadDao     localVideoDao;
    private volatile VideoUriDao      phoneVideoDao;


    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // This schema has no FTS shadow tables and no views, so both maps are empty. The table
        // names that follow are the ones observers can watch for changes.
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, shadowTablesMap, _viewTables, "server_videos", "local_videos", "video_uri", "phone_video");
    }

    @Override
    public void clearAllTables() {
        // Room's guard against running this blocking disk work on the main thread.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Postpones foreign-key checks until commit, so each DELETE may briefly leave rows
            // pointing at removed parents. By commit all four tables are empty and no reference
            // remains.
            _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            _db.execSQL("DELETE FROM `server_videos`");
            _db.execSQL("DELETE FROM `local_videos`");
            _db.execSQL("DELETE FROM `video_uri`");
            _db.execSQL("DELETE FROM `phone_video`");
            // Without this call, the endTransaction in finally rolls back, so an exception in any
            // DELETE leaves every table as it was.
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 4 is the schema version. The first hash string passed after the delegate must equal
        // the one written into room_master_table in createAllTables, or the open check treats the
        // file as a different schema.
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {


            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // id has no AUTOINCREMENT, so its values come from the inserted rows and a
                // repeated id conflicts. name, author_id, author_name and sound_on are the only
                // required columns besides id.
                db.execSQL("CREATE TABLE IF NOT EXISTS `server_videos` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `preview_link` TEXT, `author_id` INTEGER NOT NULL, `author_name` TEXT NOT NULL, `author_greeting` TEXT, `author_image` TEXT, `author_site` TEXT, `author_insta` TEXT, `author_fb` TEXT, `author_vimeo` TEXT, `author_twitter` TEXT, `author_youtube` TEXT, `categories` TEXT, `sound_on` INTEGER NOT NULL, `type` TEXT, PRIMARY KEY(`id`))");
                // AUTOINCREMENT keeps SQLite from reusing the ids of deleted local videos.
                db.execSQL("CREATE TABLE IF NOT EXISTS `local_videos` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `preview` TEXT, `sound_on` INTEGER NOT NULL)");
                // svid and lvid are both nullable, so a URI row may point at a server video, a
                // local video, or neither. Deleting the referenced video deletes the URI row.
                // Worked chain: deleting server video 7 removes every video_uri row with svid 7,
                // say uvid 3, and that in turn removes the phone_video rows with uvid 3.
                db.execSQL("CREATE TABLE IF NOT EXISTS `video_uri` (`uvid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `svid` INTEGER, `lvid` INTEGER, `uri` TEXT NOT NULL, FOREIGN KEY(`svid`) REFERENCES `server_videos`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`lvid`) REFERENCES `local_videos`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Indexes on the foreign-key columns let cascading deletes find child rows without
                // scanning the whole table.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_video_uri_svid` ON `video_uri` (`svid`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_video_uri_lvid` ON `video_uri` (`lvid`)");
                // phone is the primary key, so each phone maps to at most one URI row, while
                // several phones may share one uvid.
                db.execSQL("CREATE TABLE IF NOT EXISTS `phone_video` (`phone` TEXT NOT NULL, `uvid` INTEGER NOT NULL, PRIMARY KEY(`phone`), FOREIGN KEY(`uvid`) REFERENCES `video_uri`(`uvid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_phone_video_uvid` ON `phone_video` (`uvid`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Records the schema hash that RoomOpenHelper reads on later opens. INSERT OR
                // REPLACE keeps a single row under the fixed id.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ec8079c7e18bb8f84824456cb5c355eb')");

            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Used for destructive migration: all data in the four tables is discarded, then
                // each registered callback gets onDestructiveMigration with the same database.
                db.execSQL("DROP TABLE IF EXISTS `server_videos`");
                db.execSQL("DROP TABLE IF EXISTS `local_videos`");
                db.execSQL("DROP TABLE IF EXISTS `video_uri`");
                db.execSQL("DROP TABLE IF EXISTS `phone_video`");
                // mCallbacks may be null when no callbacks were registered, so every callback loop checks
                // it first.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    // The size is read once and callbacks run in list order.
                    int _size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        AppDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
                // Only relays the creation event to callbacks; the tables themselves come from
                // createAllTables.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                AppDatabase_Impl.this.mDatabase = db;
                db.execSQL("PRAGMA foreign_keys = ON");
                // Sets up change tracking for the tables listed in createInvalidationTracker on
                // this connection before user callbacks see it.
                AppDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Room removes its FTS sync triggers before migration steps run.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Builds the expected description of each table and compares it with what
                // TableInfo.read finds in the file. It returns at the first table that differs,
                // with an Expected/Found message. In each Column the boolean means NOT NULL, and
                // the next number is the column's position in the primary key, 0 for columns
                // outside it.
                HashMap<String, TableInfo.Column> _columnsServerVideos = new HashMap<>(16);
                _columnsServerVideos.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsServerVideos.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsServerVideos.put("preview_link", new TableInfo.Column("preview_link", "TEXT", false, 0, null, 1));
                _columnsServerVideos.put("author_id", new TableInfo.Column("author_id", "INTEGER", true, 0, null, 1));
                _columnsServerVideos.put("author_name", new TableInfo.Column("author_name", "TEXT", true, 0, null, 1));
                _columnsServerVideos.put("author_greeting", new TableInfo.Column("author_greeting", "TEXT", false, 0, null, 1));
                _columnsServerVideos.put("author_image", new TableInfo.Column("author_image", "TEXT", false, 0, null, 1));
                _columnsServerVideos.put("author_site", new TableInfo.Column("author_site", "TEXT", false, 0, null, 1));
                _columnsServerVideos.put("author_insta", new TableInfo.Column("author_insta", "TEXT", false, 0, null, 1));
                _columnsServerVideos.put("author_fb", new TableInfo.Column("author_fb", "TEXT", false, 0, null, 1));
                _columnsServerVideos.put("author_vimeo", new TableInfo.Column("author_vimeo", "TEXT", false, 0, null, 1));
                _columnsServerVideos.put("author_twitter", new TableInfo.Column("author_twitter", "TEXT", false, 0, null, 1));
                _columnsServerVideos.put("author_youtube", new TableInfo.Column("author_youtube", "TEXT", false, 0, null, 1));
                _columnsServerVideos.put("categories", new TableInfo.Column("categories", "TEXT", false, 0, null, 1));
                _columnsServerVideos.put("sound_on", new TableInfo.Column("sound_on", "INTEGER", true, 0, null, 1));
                _columnsServerVideos.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));

                HashSet<TableInfo.ForeignKey> _foreignKeysServerVideos = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesServerVideos = new HashSet<>(0);
                TableInfo _infoServerVideos = new TableInfo("server_videos", _columnsServerVideos, _foreignKeysServerVideos, _indicesServerVideos);
                TableInfo _existingServerVideos = TableInfo.read(db, "server_videos");
                // Any difference in columns, types, nullability, key position, foreign keys or
                // indices fails validation here.
                if (!_infoServerVideos.equals(_existingServerVideos)) {
                    return new RoomOpenHelper.ValidationResult(false, "server_videos(talnetia.data.db.entity.ServerVideo).\n Expected:\n" + _infoServerVideos + "\n Found:\n" + _existingServerVideos);
                }
                HashMap<String, TableInfo.Column> _columnsLocalVideos = new HashMap<>(4);
                _columnsLocalVideos.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsLocalVideos.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsLocalVideos.put("preview", new TableInfo.Column("preview", "TEXT", false, 0, null, 1));
                _columnsLocalVideos.put("sound_on", new TableInfo.Column("sound_on", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysLocalVideos = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesLocalVideos = new HashSet<>(0);
                TableInfo _infoLocalVideos = new TableInfo("local_videos", _columnsLocalVideos, _foreignKeysLocalVideos, _indicesLocalVideos);
                TableInfo _existingLocalVideos = TableInfo.read(db, "local_videos");
                if (!_infoLocalVideos.equals(_existingLocalVideos)) {
                    return new RoomOpenHelper.ValidationResult(false, "local_videos(talnetia.data.db.entity.LocalVideo).\n Expected:\n" + _infoLocalVideos + "\n Found:\n" + _existingLocalVideos);
                }
                HashMap<String, TableInfo.Column> _columnsVideoUri = new HashMap<>(4);
                _columnsVideoUri.put("uvid", new TableInfo.Column("uvid", "INTEGER", true, 1, null, 1));
                _columnsVideoUri.put("svid", new TableInfo.Column("svid", "INTEGER", false, 0, null, 1));
                _columnsVideoUri.put("lvid", new TableInfo.Column("lvid", "INTEGER", false, 0, null, 1));
                _columnsVideoUri.put("uri", new TableInfo.Column("uri", "TEXT", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysVideoUri = new HashSet<>(2);
                // ForeignKey arguments are the referenced table, the ON DELETE action, the ON
                // UPDATE action, then the child and parent columns. They must match the CASCADE
                // and NO ACTION clauses in createAllTables.
                _foreignKeysVideoUri.add(new TableInfo.ForeignKey("server_videos", "CASCADE", "NO ACTION", Arrays.asList("svid"), Arrays.asList("id")));
                _foreignKeysVideoUri.add(new TableInfo.ForeignKey("local_videos", "CASCADE", "NO ACTION", Arrays.asList("lvid"), Arrays.asList("id")));
                HashSet<TableInfo.Index> _indicesVideoUri = new HashSet<>(2);
                _indicesVideoUri.add(new TableInfo.Index("index_video_uri_svid", false, Arrays.asList("svid")));
                _indicesVideoUri.add(new TableInfo.Index("index_video_uri_lvid", false, Arrays.asList("lvid")));
                TableInfo _infoVideoUri = new TableInfo("video_uri", _columnsVideoUri, _foreignKeysVideoUri, _indicesVideoUri);
                TableInfo _existingVideoUri = TableInfo.read(db, "video_uri");
                if (!_infoVideoUri.equals(_existingVideoUri)) {
                    return new RoomOpenHelper.ValidationResult(false, "video_uri(talnetia.data.db.entity.VideoUri).\n Expected:\n" + _infoVideoUri + "\n Found:\n" + _existingVideoUri);
                }
                HashMap<String, TableInfo.Column> _columnsPhoneVideo = new HashMap<>(2);
                _columnsPhoneVideo.put("phone", new TableInfo.Column("phone", "TEXT", true, 1, null, 1));
                _columnsPhoneVideo.put("uvid", new TableInfo.Column("uvid", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysPhoneVideo = new HashSet<>(1);
                _foreignKeysPhoneVideo.add(new TableInfo.ForeignKey("video_uri", "CASCADE", "NO ACTION", Arrays.asList("uvid"), Arrays.asList("uvid")));
                HashSet<TableInfo.Index> _indicesPhoneVideo = new HashSet<>(1);
                _indicesPhoneVideo.add(new TableInfo.Index("index_phone_video_uvid", false, Arrays.asList("uvid")));
                TableInfo _infoPhoneVideo = new TableInfo("phone_video", _columnsPhoneVideo, _foreignKeysPhoneVideo, _indicesPhoneVideo);
                TableInfo _existingPhoneVideo = TableInfo.read(db, "phone_video");
                if (!_infoPhoneVideo.equals(_existingPhoneVideo)) {
                    return new RoomOpenHelper.ValidationResult(false, "phone_video(talnetia.data.db.entity.PhoneVideo).\n Expected:\n" + _infoPhoneVideo + "\n Found:\n" + _existingPhoneVideo);
                }
                // Reached only when all four tables match.
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            // Left empty: no work follows a migration here.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }
        }, "ec8079c7e18bb8f84824456cb5c355eb", "d1d361a986c8fa99130191a7709c3d3a");
        // The helper opens the database file named in the configuration, with _openCallback
        // handling the create, upgrade and open events. configuration.sqliteOpenHelperFactory
        // decides which concrete helper is built.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    /**
     * Double-checked lazy init. The unlocked read serves the common case, and the second null
     * check inside the lock stops two threads that both saw null from building two
     * LocalVideoDaoImpl instances.
     */
    @Override
    public LocalSettingsSource getPurchaseDao() {
        if (this.serverVideoDao != null) {
            return this.serverVideoDao;
        }
        synchronized (this) {
            if (this.serverVideoDao == null) {
                this.serverVideoDao = new LocalVideoDaoImpl(this);
            }
            return this.serverVideoDao;
        }
    }

    /**
     * Same pattern; caches one PhoneVideoDaoImpl in videoUriDao.
     */
    @Override
    public LocalContactSource getTokenDao() {
        if (this.videoUriDao != null) {
            return this.videoUriDao;
        }
        synchronized (this) {
            if (this.videoUriDao == null) {
                this.videoUriDao = new PhoneVideoDaoImpl(this);
            }
            return this.videoUriDao;
        }
    }

    /**
     * Same pattern; caches one ServerVideoDaoImpl in localVideoDao.
     */
    @Override
    public DownloadDao getDownloadDao() {
        if (this.localVideoDao != null) {
            return this.localVideoDao;
        }
        synchronized (this) {
            if (this.localVideoDao == null) {
                this.localVideoDao = new ServerVideoDaoImpl(this);
            }
            return this.localVideoDao;
        }
    }

    /**
     * Same pattern; caches one VideoUriDaoImpl in phoneVideoDao.
     */
    @Override
    public VideoUriDao getUserDao() {
        if (this.phoneVideoDao != null) {
            return this.phoneVideoDao;
        }
        synchronized (this) {
            if (this.phoneVideoDao == null) {
                this.phoneVideoDao = new VideoUriDaoImpl(this);
            }
            return this.phoneVideoDao;
        }
    }
}
