/*
 * Data access for the server_videos table, whose rows carry a video's name, preview link, author
 * details, categories, sound flag and type, joined to video_uri through its svid column. Writes
 * follow one pattern: assert off the main thread, bind arguments, then execute inside a
 * transaction that is committed only after the statement returns. Any pooled statement is released
 * in finally. getSoundOn reads synchronously and returns null for a missing row. getAll returns a
 * Flowable that maps every joined row into a VideoEntity again whenever server_videos or video_uri
 * change.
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
import talnetia.data.db.entity.VideoEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ServerVideoDaoImpl implements DownloadDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<VideoEntity> insertionAdapter;

  private final SharedSQLiteStatement updateSoundAdapter;

  private final SharedSQLiteStatement deleteByIdAdapter;

  private final SharedSQLiteStatement deleteByUvidAdapter;

  public ServerVideoDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<VideoEntity>(database) {
      @Override
      public String createQuery() {
        // Sixteen columns in a fixed order: bind below must use positions 1 to 16 in exactly this
        // order. Unlike local_videos, id is bound as given with no nullif, so 0 is stored as 0,
        // and OR REPLACE overwrites a row whose key conflicts.
        return "INSERT OR REPLACE INTO `server_videos` (`id`,`name`,`preview_link`,`author_id`,`author_name`,`author_greeting`,`author_image`,`author_site`,`author_insta`,`author_fb`,`author_vimeo`,`author_twitter`,`author_youtube`,`categories`,`sound_on`,`type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoEntity value) {
        // id and author_id are bound as numbers; every text column binds NULL when its getter
        // returns null instead of throwing.
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getPreviewLink() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPreviewLink());
        }
        stmt.bindLong(4, value.getAuthorId());
        if (value.getAuthorName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAuthorName());
        }
        if (value.getAuthorGreeting() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAuthorGreeting());
        }
        if (value.getAuthorImage() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAuthorImage());
        }
        if (value.getAuthorSite() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAuthorSite());
        }
        if (value.getAuthorInsta() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAuthorInsta());
        }
        if (value.getAuthorFb() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAuthorFb());
        }
        if (value.getAuthorVimeo() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAuthorVimeo());
        }
        if (value.getAuthorTwitter() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAuthorTwitter());
        }
        if (value.getAuthorYoutube() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAuthorYoutube());
        }
        if (value.getCategories() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCategories());
        }
        final int _tmp;
        // sound_on becomes 1 or 0; getAll and getSoundOn read any non-zero value back as true.
        _tmp = value.isSoundOn() ? 1 : 0;
        stmt.bindLong(15, _tmp);
        if (value.getType() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getType());
        }
      }
    };
    // Each shared statement is acquired and released around a single call, with both arguments
    // bound afresh every time.
    this.updateSoundAdapter = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE server_videos SET sound_on = ? WHERE id = ?";
        return _query;
      }
    };
    this.deleteByIdAdapter = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM server_videos WHERE id = ?";
        return _query;
      }
    };
    this.deleteByUvidAdapter = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Removes server videos by way of video_uri: every server_videos row whose id is an svid
        // linked to the given uvid. E.g. a uvid linked to svids 3 and 5, both present, deletes two
        // rows and returns 2.
        final String _query = "DELETE FROM server_videos WHERE id IN (SELECT svid FROM video_uri WHERE uvid = ?)";
        return _query;
      }
    };
  }

  @Override
  public long insert(final VideoEntity vid) {
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // Returns the rowid of the row just written, also when OR REPLACE first removed an older
      // row.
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
      // Number of rows deleted, 0 when the uvid has no linked svid.
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
      // Released after endTransaction, so the statement returns to the pool whether or not
      // execution threw.
      deleteByUvidAdapter.release(_stmt);
    }
  }

  @Override
  public void updateSoundOn(final int videoId, final int isSoundOn) {
    database.assertNotMainThread();
    final SupportSQLiteStatement _stmt = updateSoundAdapter.acquire();
    int _argIndex = 1;
    // Bound unchanged, so a value like 2 is stored as 2 and still reads back as true.
    _stmt.bindLong(_argIndex, isSoundOn);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, videoId);
    database.beginTransaction();
    try {
      // The updated-row count is discarded, so an unknown videoId changes nothing and reports
      // nothing.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateSoundAdapter.release(_stmt);
    }
  }

  @Override
  public Boolean getSoundOn(final int id) {
    final String _sql = "SELECT sound_on FROM server_videos WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The pooled query and the cursor are both released in finally, after the value has been read.
    database.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final Boolean _result;
      // null covers both a missing row and a NULL sound_on; otherwise non-zero maps to true, e.g.
      // 0 gives false and 1 gives true.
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
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flowable<List<VideoEntity>> getAll() {
    final String _sql = "SELECT * FROM  server_videos, video_uri WHERE server_videos.id = video_uri.svid";
    // This query object is reused by every rerun of the callable and released only in finalize,
    // when the callable is garbage-collected, not on unsubscribe.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(database, false, new String[]{"server_videos","video_uri"}, new Callable<List<VideoEntity>>() {
      @Override
      public List<VideoEntity> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Indexes are resolved by column name once per run; getColumnIndexOrThrow throws if the
          // joined result lacks any of the sixteen names.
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
          final int _cursorIndexOfIsSoundOn = CursorUtil.getColumnIndexOrThrow(_cursor, "sound_on");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          // Presized to the row count and filled in cursor order; no rows give an empty list, not
          // null.
          final List<VideoEntity> _result = new ArrayList<VideoEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final VideoEntity _item;
            final long _tmpId;
            // id is read as long and author_id as int, matching how insert binds them; text
            // columns come back as stored, NULL included.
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
            final boolean _tmpIsSoundOn;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSoundOn);
            _tmpIsSoundOn = _tmp != 0;
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item = new VideoEntity(_tmpId,_tmpName,_tmpPreviewLink,_tmpAuthorId,_tmpAuthorName,_tmpAuthorGreeting,_tmpAuthorImage,_tmpAuthorSite,_tmpAuthorInsta,_tmpAuthorFb,_tmpAuthorVimeo,_tmpAuthorTwitter,_tmpAuthorYoutube,_tmpCategories,_tmpIsSoundOn,_tmpType);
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
