/*
 * Implements a Room DAO over the video_uri table, whose rows tie a uvid key to an optional svid,
 * an optional lvid and a uri string. The constructor builds insert and delete statement holders
 * once; later calls reuse them. Lookups bind one argument, read the first matching row and return
 * null or 0 when nothing matches. The two Flowable methods join video_uri and phone_video with
 * server_videos or local_videos and emit again whenever any of those three tables changes, while
 * observeAllVideoUris emits a single snapshot. Each synchronous method asserts that it is off the
 * main thread before it touches the database.
 */
package app.video.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.reactivex.Single;
import io.reactivex.Flowable;
import talnetia.data.db.entity.LocalVideo;
import talnetia.data.db.entity.VideoEntity;
import talnetia.data.db.entity.VideoUri;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class VideoUriDaoImpl implements VideoUriDao {
  /**
   * The one database that every query, transaction and shared statement in this class runs
   * against.
   */
  private final RoomDatabase __db;

  /**
   * Holds the insert SQL and the binding of a VideoUri's four fields; insert uses it.
   */
  private final EntityInsertionAdapter<VideoUri> __insertionAdapterOfVideoUri;

  private final EntityDeletionOrUpdateAdapter<VideoUri> __deletionAdapterOfVideoUri;

  private final SharedSQLiteStatement __preparedStmtOfDeleteBySvid;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByUvid;

  /**
   * Only builds the statement holders here; no SQL runs until a method is called.
   */
  public VideoUriDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVideoUri = new EntityInsertionAdapter<VideoUri>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores NULL in place of a uvid of 0, leaving the key to the database, while
        // a nonzero uvid is kept as given; OR ABORT makes a clashing row fail the insert with an
        // exception.
        return "INSERT OR ABORT INTO `video_uri` (`uvid`,`svid`,`lvid`,`uri`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final VideoUri value) {
        // uvid is bound as a primitive with no null check, while svid, lvid and uri may be null
        // and are checked one by one below.
        stmt.bindLong(1, value.getUvid());
        // bindLong cannot take a null Integer, so a missing svid is bound as SQL NULL instead.
        if (value.getSvid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getSvid());
        }
        if (value.getLvid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getLvid());
        }
        if (value.getUri() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUri());
        }
      }
    };
    this.__deletionAdapterOfVideoUri = new EntityDeletionOrUpdateAdapter<VideoUri>(__db) {
      @Override
      public String createQuery() {
        // Matches on uvid alone, so only the key of the VideoUri passed in matters for a delete.
        return "DELETE FROM `video_uri` WHERE `uvid` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final VideoUri value) {
        stmt.bindLong(1, value.getUvid());
      }
    };
    this.__preparedStmtOfDeleteBySvid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A shared statement whose single placeholder takes the svid to delete.
        final String _query = "DELETE FROM video_uri WHERE svid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByUvid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same form as the svid delete, but keyed on uvid.
        final String _query = "DELETE FROM video_uri WHERE uvid = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final VideoUri videoUri) {
    // Fails fast when called on the main thread, before a transaction is opened.
    __db.assertNotMainThread();
    // Runs the insert in its own transaction: if insertAndReturnId throws,
    // setTransactionSuccessful is skipped and endTransaction in finally rolls the insert back.
    __db.beginTransaction();
    try {
      // Gets back the row id of the new row, which becomes the return value.
      final long _result = __insertionAdapterOfVideoUri.insertAndReturnId(videoUri);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public String findUriByLvid(final long localVideoId) {
    // LIMIT 1 keeps only the first match; with no ORDER BY, which row wins is up to SQLite when
    // several rows share an lvid.
    final String _sql = "SELECT uri FROM video_uri WHERE lvid = ? LIMIT 1 OFFSET 0";
    // The statement is taken from Room's pool with room for one argument and must go back through
    // release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, localVideoId);
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // Returns null both when no row matches and when the matching row has a NULL uri, so a
      // caller cannot tell those two cases apart.
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closes the cursor before releasing the statement back to the pool, and does both even if
      // reading the row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String findUriBySvid(final long svid) {
    // Same steps as findUriByLvid, keyed on svid instead.
    final String _sql = "SELECT uri FROM video_uri WHERE svid = ? LIMIT 1 OFFSET 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, svid);
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int findUvidByLvid(final int lvid) {
    final String _sql = "SELECT uvid FROM video_uri WHERE lvid = ? LIMIT 1 OFFSET 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, lvid);
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        // 0 stands for not found, so a caller must treat a zero uvid as no match.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int findUvidBySvid(final int svid) {
    // Same steps as findUvidByLvid, keyed on svid; a miss also returns 0.
    final String _sql = "SELECT uvid FROM video_uri WHERE svid = ? LIMIT 1 OFFSET 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, svid);
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public VideoUri findVideoUriByPhone(final String phone) {
    // Joins each phone_video row to its video_uri row through uvid; there is no LIMIT, so the
    // query may return several rows, but only the first is read.
    final String _sql = "SELECT video_uri.uvid, svid, lvid, uri FROM video_uri, phone_video WHERE phone = ? AND phone_video.uvid = video_uri.uvid";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null phone is bound as NULL, and phone = NULL is never true in SQL, so the method then
    // returns null.
    if (phone == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, phone);
    }
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The selected video_uri.uvid column is named plain uvid in the cursor;
      // getColumnIndexOrThrow throws if a column is missing instead of returning -1.
      final int _cursorIndexOfUvid = CursorUtil.getColumnIndexOrThrow(_cursor, "uvid");
      final int _cursorIndexOfSvid = CursorUtil.getColumnIndexOrThrow(_cursor, "svid");
      final int _cursorIndexOfLvid = CursorUtil.getColumnIndexOrThrow(_cursor, "lvid");
      final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
      final VideoUri _result;
      if (_cursor.moveToFirst()) {
        final int _tmpUvid;
        _tmpUvid = _cursor.getInt(_cursorIndexOfUvid);
        final Integer _tmpSvid;
        // svid and lvid are nullable in the entity, so a NULL column gives null rather than 0.
        if (_cursor.isNull(_cursorIndexOfSvid)) {
          _tmpSvid = null;
        } else {
          _tmpSvid = _cursor.getInt(_cursorIndexOfSvid);
        }
        final Integer _tmpLvid;
        if (_cursor.isNull(_cursorIndexOfLvid)) {
          _tmpLvid = null;
        } else {
          _tmpLvid = _cursor.getInt(_cursorIndexOfLvid);
        }
        final String _tmpUri;
        _tmpUri = _cursor.getString(_cursorIndexOfUri);
        // Built only from the first row; an empty join result falls to the else branch and yields
        // null.
        _result = new VideoUri(_tmpUvid,_tmpSvid,_tmpLvid,_tmpUri);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flowable<List<VideoEntity>> observeServerVideos() {
    // GROUP BY server_videos.id keeps one row per server video even when several video_uri or
    // phone_video rows match it; the columns from the other two tables then come from one of those
    // rows.
    final String _sql = "SELECT * FROM server_videos, video_uri, phone_video WHERE server_videos.id = video_uri.svid AND video_uri.uvid = phone_video.uvid GROUP BY server_videos.id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lists all three joined tables so the Flowable re-runs the query after a change to any of
    // them; false means the query is not wrapped in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"server_videos",
        "video_uri",
        "phone_video"}, new Callable<List<VideoEntity>>() {
      @Override
      public List<VideoEntity> call() {
        // Runs once per emission, reusing the same statement each time, which is why the statement
        // is released only in finalize.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPreviewLink = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_link");
          final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "author_id");
          final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "author_name");
          final int _cursorIndexOfAuthorGreeting = CursorUtil.getColumnIndexOrThrow(_cursor, "author_greeting");
          final int _cursorIndexOfAuthorImage = CursorUtil.getColumnIndexOrThrow(_cursor, "author_image");
          final int _cursorIndexOfAuthorSite = CursorUtil.getColumnIndexOrThrow(_cursor, "author_site");
          final int _cursorIndexOfAuthorInsta = CursorUtil.getColumnIndexOrThrow(_cursor, "author_insta");
          final int _cursorIndexOfAuthorFb = CursorUtil.getColumnIndexOrThrow(_cursor, "author_fb");
          final int _cursorIndexOfAuthorVimeo = CursorUtil.getColumnIndexOrThrow(_cursor, "author_vimeo");
          final int _cursorIndexOfAuthorTwitter = CursorUtil.getColumnIndexOrThrow(_cursor, "author_twitter");
          final int _cursorIndexOfAuthorYoutube = CursorUtil.getColumnIndexOrThrow(_cursor, "author_youtube");
          final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
          final int _cursorIndexOfSoundOn = CursorUtil.getColumnIndexOrThrow(_cursor, "sound_on");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          // Sizes the list to the row count so adding rows never grows it.
          final List<VideoEntity> _result = new ArrayList<VideoEntity>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits every row once and the
          // loop is skipped for an empty result.
          while (_cursor.moveToNext()) {
            final VideoEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpPreviewLink;
            _tmpPreviewLink = _cursor.getString(_cursorIndexOfPreviewLink);
            final int _tmpAuthorId;
            _tmpAuthorId = _cursor.getInt(_cursorIndexOfAuthorId);
            final String _tmpAuthorName;
            _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName);
            final String _tmpAuthorGreeting;
            _tmpAuthorGreeting = _cursor.getString(_cursorIndexOfAuthorGreeting);
            final String _tmpAuthorImage;
            _tmpAuthorImage = _cursor.getString(_cursorIndexOfAuthorImage);
            final String _tmpAuthorSite;
            _tmpAuthorSite = _cursor.getString(_cursorIndexOfAuthorSite);
            final String _tmpAuthorInsta;
            _tmpAuthorInsta = _cursor.getString(_cursorIndexOfAuthorInsta);
            final String _tmpAuthorFb;
            _tmpAuthorFb = _cursor.getString(_cursorIndexOfAuthorFb);
            final String _tmpAuthorVimeo;
            _tmpAuthorVimeo = _cursor.getString(_cursorIndexOfAuthorVimeo);
            final String _tmpAuthorTwitter;
            _tmpAuthorTwitter = _cursor.getString(_cursorIndexOfAuthorTwitter);
            final String _tmpAuthorYoutube;
            _tmpAuthorYoutube = _cursor.getString(_cursorIndexOfAuthorYoutube);
            final String _tmpCategories;
            _tmpCategories = _cursor.getString(_cursorIndexOfCategories);
            final boolean _tmpSoundOn;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSoundOn);
            // sound_on is stored as an integer; any nonzero value reads as true, e.g. 1 gives true
            // and 0 gives false.
            _tmpSoundOn = _tmp != 0;
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            // The constructor takes the sixteen fields in this exact order, so a new column must
            // be read above and passed in at the matching place.
            _item = new VideoEntity(_tmpId,_tmpName,_tmpPreviewLink,_tmpAuthorId,_tmpAuthorName,_tmpAuthorGreeting,_tmpAuthorImage,_tmpAuthorSite,_tmpAuthorInsta,_tmpAuthorFb,_tmpAuthorVimeo,_tmpAuthorTwitter,_tmpAuthorYoutube,_tmpCategories,_tmpSoundOn,_tmpType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement lives as long as this callable, since the Flowable may query again at any
      // time; it goes back to the pool when the callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<LocalVideo>> observeLocalVideos() {
    // Same join and grouping as observeServerVideos, but through lvid to local_videos, one row per
    // local video.
    final String _sql = "SELECT * FROM local_videos, video_uri, phone_video WHERE local_videos.id = video_uri.lvid AND video_uri.uvid = phone_video.uvid GROUP BY local_videos.id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"local_videos",
        "video_uri",
        "phone_video"}, new Callable<List<LocalVideo>>() {
      @Override
      public List<LocalVideo> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "preview");
          final int _cursorIndexOfSoundOn = CursorUtil.getColumnIndexOrThrow(_cursor, "sound_on");
          final List<LocalVideo> _result = new ArrayList<LocalVideo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LocalVideo _item;
            final int _tmpId;
            // The local id is read as an int, while the server id above is read as a long.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpPreview;
            _tmpPreview = _cursor.getString(_cursorIndexOfPreview);
            final boolean _tmpSoundOn;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSoundOn);
            _tmpSoundOn = _tmp != 0;
            // LocalVideo takes only these four columns; the other joined columns are ignored.
            _item = new LocalVideo(_tmpId,_tmpName,_tmpPreview,_tmpSoundOn);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<VideoUri>> observeAllVideoUris() {
    // Reads every row with no filter or order.
    final String _sql = "SELECT * FROM video_uri";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Unlike the Flowables, createSingle runs the query once per subscription and does not watch
    // for table changes; an empty table yields an empty list.
    return RxRoom.createSingle(new Callable<List<VideoUri>>() {
      @Override
      public List<VideoUri> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUvid = CursorUtil.getColumnIndexOrThrow(_cursor, "uvid");
          final int _cursorIndexOfSvid = CursorUtil.getColumnIndexOrThrow(_cursor, "svid");
          final int _cursorIndexOfLvid = CursorUtil.getColumnIndexOrThrow(_cursor, "lvid");
          final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
          final List<VideoUri> _result = new ArrayList<VideoUri>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final VideoUri _item;
            final int _tmpUvid;
            _tmpUvid = _cursor.getInt(_cursorIndexOfUvid);
            final Integer _tmpSvid;
            if (_cursor.isNull(_cursorIndexOfSvid)) {
              _tmpSvid = null;
            } else {
              _tmpSvid = _cursor.getInt(_cursorIndexOfSvid);
            }
            final Integer _tmpLvid;
            if (_cursor.isNull(_cursorIndexOfLvid)) {
              _tmpLvid = null;
            } else {
              _tmpLvid = _cursor.getInt(_cursorIndexOfLvid);
            }
            final String _tmpUri;
            // uri is read with no null check, unlike svid and lvid.
            _tmpUri = _cursor.getString(_cursorIndexOfUri);
            _item = new VideoUri(_tmpUvid,_tmpSvid,_tmpLvid,_tmpUri);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the pooled statement once the callable is garbage collected, as in the two
        // Flowable methods.
        _statement.release();
      }
    });
  }
}
