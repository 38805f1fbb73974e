/*
 * Implements CertificateFolderDao against a RoomDatabase. Three statement adapters bind a folder's
 * id, sequence, caption and description for insert, delete and update, and each write method wraps
 * its adapter call in a single transaction. Each read takes a pooled RoomSQLiteQuery, binds the id
 * where there is one, and hands a Callable either to the invalidation tracker, giving LiveData
 * that is re-queried when certificate_folder changes, or to RxRoom, giving a Single. The row
 * mappings look up columns by name, and each Callable releases its statement back to the pool only
 * in finalize, so every re-run of the query reuses that statement.
 */
package cz.dalrodor.android.app.certmon.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import cz.dalrodor.android.app.certmon.db.entity.CertificateFolder;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class CertificateFolderDao_Impl extends CertificateFolderDao {
  /**
   * Shared by all adapters and queries; every write opens and closes its transaction on this same
   * database.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CertificateFolder> __insertionAdapterOfCertificateFolder;

  private final EntityDeletionOrUpdateAdapter<CertificateFolder> __deletionAdapterOfCertificateFolder;

  private final EntityDeletionOrUpdateAdapter<CertificateFolder> __updateAdapterOfCertificateFolder;

  /**
   * Builds the three adapters once, so every write call reuses them.
   */
  public CertificateFolderDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCertificateFolder = new EntityInsertionAdapter<CertificateFolder>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes an insert whose id already exists overwrite that row instead of failing
        // on the key conflict.
        return "INSERT OR REPLACE INTO `certificate_folder` (`id`,`sequence`,`caption`,`description`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CertificateFolder value) {
        // Parameters are bound by position in the order of the SQL above. Each nullable field
        // binds SQL NULL instead of being unboxed, which would throw NullPointerException.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        if (value.sequence == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.sequence);
        }
        if (value.caption == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.caption);
        }
        if (value.description == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.description);
        }
      }
    };
    this.__deletionAdapterOfCertificateFolder = new EntityDeletionOrUpdateAdapter<CertificateFolder>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on id alone, so the other fields of the passed folder play no part.
        return "DELETE FROM `certificate_folder` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CertificateFolder value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
      }
    };
    this.__updateAdapterOfCertificateFolder = new EntityDeletionOrUpdateAdapter<CertificateFolder>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE lets the update go ahead when it hits a uniqueness conflict, replacing the
        // conflicting row instead of aborting.
        return "UPDATE OR REPLACE `certificate_folder` SET `id` = ?,`sequence` = ?,`caption` = ?,`description` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CertificateFolder value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        if (value.sequence == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.sequence);
        }
        if (value.caption == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.caption);
        }
        if (value.description == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.description);
        }
        // Parameter 5 is the WHERE key and repeats the id from parameter 1, so the row keeps its
        // id. A folder with a null id matches no row, because id = NULL is never true in SQL.
        if (value.id == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.id);
        }
      }
    };
  }

  /**
   * Returns one boxed row id per folder, in the order given; the whole batch commits or rolls back
   * together.
   */
  @Override
  public Long[] insert(CertificateFolder... objs) {
    // Room's guard against running this blocking write inside a suspending transaction; it throws
    // rather than proceeding.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      Long[] _result = __insertionAdapterOfCertificateFolder.insertAndReturnIdsArrayBox(objs);
      // Only this mark makes endTransaction commit. If the adapter throws, the mark is skipped and
      // the finally block rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Long insert(CertificateFolder obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId gives the rowid of the inserted row as a primitive, which is auto-boxed
      // to the Long return.
      long _result = __insertionAdapterOfCertificateFolder.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Long[] insert(List<CertificateFolder> objs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      Long[] _result = __insertionAdapterOfCertificateFolder.insertAndReturnIdsArrayBox(objs);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows removed. Folders whose id matches no row add 0, so the count can be
   * less than the number passed.
   */
  @Override
  public int delete(CertificateFolder... objs) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple runs the bound DELETE once per folder and sums the affected-row counts; for
      // example, three folders of which one is absent give 2.
      _total +=__deletionAdapterOfCertificateFolder.handleMultiple(objs);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(CertificateFolder obj) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfCertificateFolder.handle(obj);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(List<CertificateFolder> objs) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfCertificateFolder.handleMultiple(objs);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns how many rows changed, summed over all the given folders within one transaction.
   */
  @Override
  public int update(CertificateFolder... objs) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfCertificateFolder.handleMultiple(objs);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(CertificateFolder obj) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfCertificateFolder.handle(obj);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(List<CertificateFolder> objs) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfCertificateFolder.handleMultiple(objs);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Observable lookup by id: it emits null while no folder has the id and re-emits after any write
   * to certificate_folder.
   */
  @Override
  public LiveData<CertificateFolder> get(Long id) {
    final String _sql = "SELECT * FROM certificate_folder WHERE id = ? ORDER BY sequence ASC";
    // Takes a statement with one argument slot from Room's pool; it is bound once here and reused
    // on every re-query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    // The false flag runs the callable outside a transaction; the tracker reruns it whenever the
    // named table is invalidated.
    return __db.getInvalidationTracker().createLiveData(new String[]{"certificate_folder"}, false, new Callable<CertificateFolder>() {
      @Override
      public CertificateFolder call() throws Exception {
        // The cursor is closed in finally even when a column lookup throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are resolved by name, so the mapping does not depend on the column
          // order of SELECT *; a missing column throws IllegalArgumentException.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
          final int _cursorIndexOfCaption = CursorUtil.getColumnIndexOrThrow(_cursor, "caption");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final CertificateFolder _result;
          // Only the first row is read, and an empty cursor gives null rather than an error.
          if(_cursor.moveToFirst()) {
            _result = new CertificateFolder();
            // Integer columns are checked with isNull first because getLong and getInt return 0
            // for NULL, which could not be told apart from a real 0.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _result.id = null;
            } else {
              _result.id = _cursor.getLong(_cursorIndexOfId);
            }
            if (_cursor.isNull(_cursorIndexOfSequence)) {
              _result.sequence = null;
            } else {
              _result.sequence = _cursor.getInt(_cursorIndexOfSequence);
            }
            // Strings need no null check because getString returns null for a NULL column.
            _result.caption = _cursor.getString(_cursorIndexOfCaption);
            _result.description = _cursor.getString(_cursorIndexOfDescription);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement goes back to the pool only when the callable is garbage collected, since
        // the LiveData may rerun the query at any time before that.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<CertificateFolder>> get() {
    final String _sql = "SELECT * FROM certificate_folder ORDER BY sequence ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"certificate_folder"}, false, new Callable<List<CertificateFolder>>() {
      @Override
      public List<CertificateFolder> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
          final int _cursorIndexOfCaption = CursorUtil.getColumnIndexOrThrow(_cursor, "caption");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          // The list is presized to the row count, and an empty table gives an empty list, never
          // null.
          final List<CertificateFolder> _result = new ArrayList<CertificateFolder>(_cursor.getCount());
          // moveToNext starts before the first row, so every row, including the first, is mapped.
          while(_cursor.moveToNext()) {
            final CertificateFolder _item;
            _item = new CertificateFolder();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.id = null;
            } else {
              _item.id = _cursor.getLong(_cursorIndexOfId);
            }
            if (_cursor.isNull(_cursorIndexOfSequence)) {
              _item.sequence = null;
            } else {
              _item.sequence = _cursor.getInt(_cursorIndexOfSequence);
            }
            _item.caption = _cursor.getString(_cursorIndexOfCaption);
            _item.description = _cursor.getString(_cursorIndexOfDescription);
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

  /**
   * An aggregate without GROUP BY always returns one row, so this Single emits the count, which is
   * 0 for an empty table.
   */
  @Override
  public Single<Long> count() {
    final String _sql = "SELECT count(*) FROM certificate_folder";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // RxRoom runs the callable on subscription, so each subscriber gets a fresh count.
    return RxRoom.createSingle(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          if(_cursor.moveToFirst()) {
            // The count is read by position from column 0 because the column has no alias.
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getLong(0);
            }
          } else {
            _result = null;
          }
          // A null result is turned into EmptyResultSetException, which reaches the subscriber as
          // the Single's error.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is returned to the pool the same way as in the LiveData queries, once this
        // callable is collected.
        _statement.release();
      }
    });
  }

  /**
   * One-shot lookup that signals an error rather than null for a missing folder; for example,
   * getSingle(99) with no row 99 fails with EmptyResultSetException.
   */
  @Override
  public Single<CertificateFolder> getSingle(Long id) {
    final String _sql = "SELECT * FROM certificate_folder WHERE id = ? ORDER BY sequence ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    return RxRoom.createSingle(new Callable<CertificateFolder>() {
      @Override
      public CertificateFolder call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
          final int _cursorIndexOfCaption = CursorUtil.getColumnIndexOrThrow(_cursor, "caption");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final CertificateFolder _result;
          if(_cursor.moveToFirst()) {
            _result = new CertificateFolder();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _result.id = null;
            } else {
              _result.id = _cursor.getLong(_cursorIndexOfId);
            }
            if (_cursor.isNull(_cursorIndexOfSequence)) {
              _result.sequence = null;
            } else {
              _result.sequence = _cursor.getInt(_cursorIndexOfSequence);
            }
            _result.caption = _cursor.getString(_cursorIndexOfCaption);
            _result.description = _cursor.getString(_cursorIndexOfDescription);
          } else {
            _result = null;
          }
          // An RxJava Single cannot emit null, so a missing row becomes EmptyResultSetException.
          if (_result == null) {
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
