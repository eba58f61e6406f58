/*
 * Data access for the local_videos table over a RoomDatabase, with joins against video_uri. The
 * constructor builds one insert adapter and three reusable SQL statements; each write method
 * acquires its statement, binds arguments, runs it inside a transaction and releases it in
 * finally. Point reads run synchronously and return null when no row matches. getAll instead
 * returns a Flowable that reruns its query whenever local_videos or video_uri change. Every method
 * except getAll asserts it is off the main thread before touching the database.
 */
package app.video.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.reactivex.Flowable;
import talnetia.data.db.entity.LocalVideo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class LocalVideoDaoImpl implements LocalSettingsSource {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<LocalVideo> insertionAdapter;

  /**
   * Shared statements are acquired and released per call; acquire can hand back the same compiled
   * statement, so each method binds every argument again before executing.
   */
  private final SharedSQLiteStatement updateNameAdapter;

  private final SharedSQLiteStatement updateSoundAdapter;

  private final SharedSQLiteStatement deleteByUvidAdapter;

  public LocalVideoDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<LocalVideo>(database) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores NULL in place of an id of 0; any other id, such as 7, is written as
        // is, and OR REPLACE then overwrites an existing row whose key conflicts.
        return "INSERT OR REPLACE INTO `local_videos` (`id`,`name`,`preview`,`sound_on`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalVideo value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getPreview() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPreview());
        }
        final int _tmp;
        // sound_on is stored as an integer, 1 for true and 0 for false; the readers in this class
        // treat any non-zero value as true.
        _tmp = value.isSoundOn() ? 1 : 0;
        stmt.bindLong(4, _tmp);
      }
    };
    this.updateNameAdapter = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE local_videos SET name = ? WHERE id = ?";
        return _query;
      }
    };
    this.updateSoundAdapter = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE local_videos SET sound_on = ? WHERE id = ?";
        return _query;
      }
    };
    this.deleteByUvidAdapter = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Deletes through the link table: every local_videos row whose id appears as lvid for the
        // given uvid. The returned count is 0 when the uvid has no links.
        final String _query = "DELETE FROM local_videos WHERE id IN (SELECT lvid FROM video_uri WHERE uvid = ?)";
        return _query;
      }
    };
  }

  @Override
  public long insert(final LocalVideo vid) {
    // Each write runs between beginTransaction and endTransaction, and setTransactionSuccessful is
    // called only if the statement completed, so a
    // thrown exception leaves the work uncommitted.
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      long _result = insertionAdapter.insertAndReturnId(vid);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public int deleteByUvid(final long uvid) {
    database.assertNotMainThread();
    final SupportSQLiteStatement _stmt = deleteByUvidAdapter.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, uvid);
    database.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
      // Released after endTransaction, so the statement goes back for reuse even when execution
      // threw.
      deleteByUvidAdapter.release(_stmt);
    }
  }

  @Override
  public void updateName(final int videoId, final String name) {
    database.assertNotMainThread();
    final SupportSQLiteStatement _stmt = updateNameAdapter.acquire();
    int _argIndex = 1;
    // A null name is bound as SQL NULL, so the row's name is cleared rather than the call failing.
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, videoId);
    database.beginTransaction();
    try {
      // The affected-row count is dropped, so an id with no row makes this a silent no-op.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateNameAdapter.release(_stmt);
    }
  }

  @Override
  public void updateSoundOn(final int videoId, final int isSoundOn) {
    database.assertNotMainThread();
    final SupportSQLiteStatement _stmt = updateSoundAdapter.acquire();
    int _argIndex = 1;
    // isSoundOn is bound unchanged; insert writes only 0 or 1, while getSoundOn reads any non-zero
    // value as true, so e.g. 2 reads back as true.
    _stmt.bindLong(_argIndex, isSoundOn);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, videoId);
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateSoundAdapter.release(_stmt);
    }
  }

  @Override
  public Boolean getSoundOn(final int id) {
    final String _sql = "SELECT sound_on FROM local_videos WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    database.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final Boolean _result;
      // Result has three states: null when no row has this id or its sound_on is NULL, otherwise
      // true for non-zero; e.g. a stored 0 gives false and 1 gives true.
      if(_cursor.moveToFirst()) {
        final Integer _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(0);
        }
        if (_tmp == null) {
          _result = null;
        } else {
          _result = _tmp != 0;
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cursor and pooled query are both released in finally, after the value has been read.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getPreview(final int uvid) {
    // The argument is matched against video_uri.uvid, not local_videos.id. Only the first joined
    // row is read, and null comes back when nothing matches or preview is NULL.
    final String _sql = "SELECT preview FROM local_videos, video_uri WHERE local_videos.id = video_uri.lvid AND uvid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uvid);
    database.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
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
  public Flowable<List<LocalVideo>> getAll() {
    final String _sql = "SELECT * FROM  local_videos, video_uri WHERE local_videos.id = video_uri.lvid";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query object is shared by every rerun of the callable and released only in finalize,
    // when the callable is garbage-collected, not when a subscriber leaves.
    return RxRoom.createFlowable(database, false, new String[]{"local_videos","video_uri"}, new Callable<List<LocalVideo>>() {
      @Override
      public List<LocalVideo> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Indexes are resolved by column name once per run; getColumnIndexOrThrow throws if the
          // joined result lacks one of them.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "preview");
          final int _cursorIndexOfIsSoundOn = CursorUtil.getColumnIndexOrThrow(_cursor, "sound_on");
          // Presized to the row count and filled in cursor order; a query with no rows yields an
          // empty list, not null.
          final List<LocalVideo> _result = new ArrayList<LocalVideo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LocalVideo _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpPreview;
            _tmpPreview = _cursor.getString(_cursorIndexOfPreview);
            final boolean _tmpIsSoundOn;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSoundOn);
            // Any non-zero sound_on maps to true, matching getSoundOn.
            _tmpIsSoundOn = _tmp != 0;
            _item = new LocalVideo(_tmpId,_tmpName,_tmpPreview,_tmpIsSoundOn);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on every run, including when mapping throws, while the statement
          // stays open for the next run.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
