/*
 * Data access for the phone_video table, which links phone strings to uvid values, with lookups
 * through video_uri. Batch writes each run in a single transaction, so a failure part-way commits
 * none of the list. getUriByPhone reads synchronously off the main thread, getPhonesByUvid returns
 * a Flowable that re-queries when phone_video changes, and getCount returns a Single that fails on
 * an empty result.
 */
package app.video.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;

import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.reactivex.Flowable;
import io.reactivex.Single;
import talnetia.data.db.entity.PhoneVideo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class PhoneVideoDaoImpl implements LocalContactSource {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<PhoneVideo> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<PhoneVideo> deletionAdapter;

  public PhoneVideoDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<PhoneVideo>(database) {
      @Override
      public String createQuery() {
        // On a key conflict OR REPLACE overwrites the older row instead of failing the batch.
        return "INSERT OR REPLACE INTO `phone_video` (`phone`,`uvid`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PhoneVideo value) {
        if (value.getPhone() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPhone());
        }
        stmt.bindLong(2, value.getUvid());
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<PhoneVideo>(database) {
      @Override
      public String createQuery() {
        // Deletion matches on phone alone, so the uvid of each passed entity plays no part.
        return "DELETE FROM `phone_video` WHERE `phone` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PhoneVideo value) {
        if (value.getPhone() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPhone());
        }
      }
    };
  }

  @Override
  public List<Long> insertAll(final List<PhoneVideo> videos) {
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // Returns one row id per input entity, in list order; an empty list gives an empty result.
      List<Long> _result = insertionAdapter.insertAndReturnIdsList(videos);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public int deleteAll(final List<PhoneVideo> phoneVideos) {
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      int _total = 0;
      // handleMultiple sums the rows each entity's delete affected; e.g. passing the same phone
      // twice counts its rows once, since the second delete finds nothing.
      _total += deletionAdapter.handleMultiple(phoneVideos);
      database.setTransactionSuccessful();
      return _total;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Flowable<List<String>> getPhonesByUvid(final int uvid) {
    final String _sql = "SELECT phone FROM phone_video WHERE uvid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The uvid is bound once here, so every rerun of the Flowable queries the same value.
    _statement.bindLong(_argIndex, uvid);
    return RxRoom.createFlowable(database, false, new String[]{"phone_video"}, new Callable<List<String>>() {
      @Override
      public List<String> call() {
        // Runs on each emission, once at subscription and again after each change to phone_video.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
            _item = _cursor.getString(0);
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
  public String getUriByPhone(final String phone) {
    // A null phone is bound as NULL, and phone = NULL matches no row in SQL, so it returns null.
    // Only the first row is read if a phone links to several uris.
    final String _sql = "SELECT uri FROM phone_video, video_uri WHERE phone = ?  AND phone_video.uvid = video_uri.uvid";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (phone == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, phone);
    }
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
  public Single<Integer> getCount() {
    final String _sql = "SELECT COUNT(*) FROM phone_video";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createSingle runs the callable once per subscription; unlike the Flowable queries it does
    // not rerun on table changes.
    return RxRoom.createSingle(new Callable<Integer>() {
      @Override
      public Integer call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          // A missing row or NULL count is turned into EmptyResultSetException, which the Single
          // delivers as onError.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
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
}
