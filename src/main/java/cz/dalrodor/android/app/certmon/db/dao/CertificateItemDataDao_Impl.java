/*
 * Maps CertificateItemData objects to and from rows of the certificate_item_data table through
 * Room, using one SQLite table for both the entity's own fields and its embedded CertData. Writes
 * go through three adapters built once in the constructor, and each public write method wraps its
 * adapter call in a database transaction. Reads build a query, bind the argument, and turn cursor
 * rows back into objects. LiveData reads re-run whenever the table changes, while count() runs
 * once through an RxJava Single. Status, dates and the alt-domain list pass through the converter
 * classes on both the write and the read side.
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

import cz.dalrodor.android.app.certmon.db.converter.CertificateStatusConverter;
import cz.dalrodor.android.app.certmon.db.converter.DateConverter;
import cz.dalrodor.android.app.certmon.db.converter.ListConverter;
import cz.dalrodor.android.app.certmon.db.embed.CertData;
import cz.dalrodor.android.app.certmon.db.entity.CertificateItemData;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Concrete DAO whose write and read paths must agree on the same thirteen column names and the
 * same converters. A column added to one side only would break reads, because
 * getColumnIndexOrThrow rejects a missing column.
 */
public final class CertificateItemDataDao_Impl extends CertificateItemDataDao {
  /**
   * Database shared by all adapters and queries; it supplies transactions, the query entry point
   * and the invalidation tracker behind the LiveData results.
   */
  private final RoomDatabase __db;

  /**
   * Adapter for insert statements. It binds all thirteen columns in the fixed order of the INSERT
   * column list.
   */
  private final EntityInsertionAdapter<CertificateItemData> __insertionAdapterOfCertificateItemData;

  /**
   * Adapter for delete statements. It binds only the id, so the other fields of the passed object
   * play no part in which row is removed.
   */
  private final EntityDeletionOrUpdateAdapter<CertificateItemData> __deletionAdapterOfCertificateItemData;

  /**
   * Adapter for update statements. It binds the thirteen SET values and then the id a second time
   * for the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter<CertificateItemData> __updateAdapterOfCertificateItemData;

  /**
   * Builds the three adapters once against the given database. Later calls reuse them, and only
   * the bound values change.
   */
  public CertificateItemDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCertificateItemData = new EntityInsertionAdapter<CertificateItemData>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that inserting an object whose id, or any other unique value, already
        // exists deletes the old row and writes this one, instead of failing with a constraint
        // error.
        return "INSERT OR REPLACE INTO `certificate_item_data` (`id`,`status`,`sequence`,`item_id`,`valid_from`,`valid_till`,`rdn_common_name`,`rdn_business_category`,`rdn_organization`,`rdn_locality`,`rdn_country`,`rdn_street`,`rdn_alt_domains`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CertificateItemData value) {
        // A boxed null is bound as SQL NULL rather than unboxed, which would throw a
        // NullPointerException. The same pattern guards every nullable field below.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        final String _tmp;
        // The enum is stored as the text CertificateStatusConverter produces, and the read side
        // must turn that same text back with toEnum.
        _tmp = CertificateStatusConverter.toString(value.status);
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.sequence == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.sequence);
        }
        if (value.itemId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.itemId);
        }
        final Long _tmp_1;
        // Dates are stored as the Long that DateConverter.toTimestamp returns. A null result
        // leaves the column NULL, and DateConverter.toDate gets that null back on read.
        _tmp_1 = DateConverter.toTimestamp(value.validFrom);
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
        final Long _tmp_2;
        _tmp_2 = DateConverter.toTimestamp(value.validTill);
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_2);
        }
        // The embedded CertData has no table of its own; its fields fill placeholders 7 to 13 of
        // this same row.
        final CertData _tmpInfo = value.info;
        if (_tmpInfo != null) {
          if (_tmpInfo.commonName == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpInfo.commonName);
          }
          if (_tmpInfo.businessCategory == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpInfo.businessCategory);
          }
          if (_tmpInfo.organization == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpInfo.organization);
          }
          if (_tmpInfo.locality == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpInfo.locality);
          }
          if (_tmpInfo.country == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpInfo.country);
          }
          if (_tmpInfo.street == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpInfo.street);
          }
          final String _tmp_3;
          // The whole alt-domain list is stored as one string column, so it can only be read back
          // as a whole through ListConverter.fromString.
          _tmp_3 = ListConverter.fromArrayList(_tmpInfo.altDomains);
          if (_tmp_3 == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmp_3);
          }
        } else {
          // A missing CertData writes NULL into all seven embedded columns. On read, a row with
          // all seven columns NULL produces a null info again.
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
        }
      }
    };
    this.__deletionAdapterOfCertificateItemData = new EntityDeletionOrUpdateAdapter<CertificateItemData>(__db) {
      @Override
      public String createQuery() {
        // Matching by id alone means an object with a null id binds NULL, and `id = NULL` is never
        // true in SQL, so nothing is deleted and the count is 0.
        return "DELETE FROM `certificate_item_data` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CertificateItemData value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
      }
    };
    this.__updateAdapterOfCertificateItemData = new EntityDeletionOrUpdateAdapter<CertificateItemData>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE on update: if the new values clash with a unique value held by another row,
        // SQLite deletes that other row instead of failing.
        return "UPDATE OR REPLACE `certificate_item_data` SET `id` = ?,`status` = ?,`sequence` = ?,`item_id` = ?,`valid_from` = ?,`valid_till` = ?,`rdn_common_name` = ?,`rdn_business_category` = ?,`rdn_organization` = ?,`rdn_locality` = ?,`rdn_country` = ?,`rdn_street` = ?,`rdn_alt_domains` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CertificateItemData value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        final String _tmp;
        _tmp = CertificateStatusConverter.toString(value.status);
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.sequence == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.sequence);
        }
        if (value.itemId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.itemId);
        }
        final Long _tmp_1;
        _tmp_1 = DateConverter.toTimestamp(value.validFrom);
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
        final Long _tmp_2;
        _tmp_2 = DateConverter.toTimestamp(value.validTill);
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_2);
        }
        final CertData _tmpInfo = value.info;
        if (_tmpInfo != null) {
          if (_tmpInfo.commonName == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpInfo.commonName);
          }
          if (_tmpInfo.businessCategory == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpInfo.businessCategory);
          }
          if (_tmpInfo.organization == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpInfo.organization);
          }
          if (_tmpInfo.locality == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpInfo.locality);
          }
          if (_tmpInfo.country == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpInfo.country);
          }
          if (_tmpInfo.street == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpInfo.street);
          }
          final String _tmp_3;
          _tmp_3 = ListConverter.fromArrayList(_tmpInfo.altDomains);
          if (_tmp_3 == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmp_3);
          }
        } else {
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
        }
        // Placeholder 14 is the WHERE id. It carries the same value as the SET id at position 1,
        // so an update cannot move a row to a different id.
        if (value.id == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.id);
        }
      }
    };
  }

  @Override
  public Long[] insert(final CertificateItemData... items) {
    // The transaction pattern used by every write method: a failure before
    // setTransactionSuccessful makes endTransaction in the finally block roll back. For the array
    // and list forms, either all rows are written or none.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one row id per input object, in input order; for example, inserting two new
      // objects into an empty table could yield {1, 2}.
      Long[] _result = __insertionAdapterOfCertificateItemData.insertAndReturnIdsArrayBox(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Long insert(final CertificateItemData item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The primitive row id from the adapter is boxed into the Long return type.
      long _result = __insertionAdapterOfCertificateItemData.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Long[] insert(final List<CertificateItemData> itemList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      Long[] _result = __insertionAdapterOfCertificateItemData.insertAndReturnIdsArrayBox(itemList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final CertificateItemData... items) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple adds up the rows each statement changed. Deleting objects with ids 5 and 9
      // when only row 5 exists returns 1, and ids that match nothing add 0 without any error.
      _total +=__deletionAdapterOfCertificateItemData.handleMultiple(items);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final CertificateItemData item) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Returns 1 if a row with this id was removed and 0 otherwise.
      _total +=__deletionAdapterOfCertificateItemData.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final List<CertificateItemData> itemList) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfCertificateItemData.handleMultiple(itemList);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final CertificateItemData... items) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // The total counts only the rows the UPDATE changed. Objects whose id has no row add 0 and
      // are not inserted.
      _total +=__updateAdapterOfCertificateItemData.handleMultiple(items);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final CertificateItemData item) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Returns 1 when a row with the object's id exists and 0 otherwise.
      _total +=__updateAdapterOfCertificateItemData.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final List<CertificateItemData> commandList) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Same counting as the array form: an empty list returns 0 and still commits an empty
      // transaction.
      _total +=__updateAdapterOfCertificateItemData.handleMultiple(commandList);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<CertificateItemData> get(final Long id) {
    // The id lookup matches at most one row, so the ORDER BY has no effect on which row comes
    // back.
    final String _sql = "SELECT * FROM certificate_item_data WHERE id = ? ORDER BY sequence ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which matches no row, so the LiveData then emits null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    // The callable runs again each time the invalidation tracker sees a change in
    // certificate_item_data, so observers get fresh values after any insert, update or delete
    // through this database. The false argument means the query does not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"certificate_item_data"}, false, new Callable<CertificateItemData>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public CertificateItemData call() throws Exception {
        // Each run opens a new cursor, and the finally block below closes it even when mapping
        // throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name rather than assumed from SELECT *, so a change
          // in table column order does not affect the mapping.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
          final int _cursorIndexOfValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "valid_from");
          final int _cursorIndexOfValidTill = CursorUtil.getColumnIndexOrThrow(_cursor, "valid_till");
          final int _cursorIndexOfCommonName = CursorUtil.getColumnIndexOrThrow(_cursor, "rdn_common_name");
          final int _cursorIndexOfBusinessCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "rdn_business_category");
          final int _cursorIndexOfOrganization = CursorUtil.getColumnIndexOrThrow(_cursor, "rdn_organization");
          final int _cursorIndexOfLocality = CursorUtil.getColumnIndexOrThrow(_cursor, "rdn_locality");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "rdn_country");
          final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "rdn_street");
          final int _cursorIndexOfAltDomains = CursorUtil.getColumnIndexOrThrow(_cursor, "rdn_alt_domains");
          final CertificateItemData _result;
          // Only the first row is read; no matching row gives a null result instead of an
          // exception.
          if(_cursor.moveToFirst()) {
            final CertData _tmpInfo;
            // CertData is created only if at least one of its seven columns is non-null. For
            // example, a row with only rdn_country set gives a CertData whose other fields are
            // null.
            if (_cursor.isNull(_cursorIndexOfCommonName) && _cursor.isNull(_cursorIndexOfBusinessCategory) && _cursor.isNull(_cursorIndexOfOrganization) && _cursor.isNull(_cursorIndexOfLocality) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfStreet) && _cursor.isNull(_cursorIndexOfAltDomains)) {
              _tmpInfo = null;
            } else {
              _tmpInfo = new CertData();
              _tmpInfo.commonName = _cursor.getString(_cursorIndexOfCommonName);
              _tmpInfo.businessCategory = _cursor.getString(_cursorIndexOfBusinessCategory);
              _tmpInfo.organization = _cursor.getString(_cursorIndexOfOrganization);
              _tmpInfo.locality = _cursor.getString(_cursorIndexOfLocality);
              _tmpInfo.country = _cursor.getString(_cursorIndexOfCountry);
              _tmpInfo.street = _cursor.getString(_cursorIndexOfStreet);
              _tmpInfo.altDomains = ListConverter.fromString(_cursor.getString(_cursorIndexOfAltDomains));
            }
            _result = new CertificateItemData();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _result.id = null;
            } else {
              _result.id = _cursor.getLong(_cursorIndexOfId);
            }
            // Status is passed to the converter even when the column is NULL, so toEnum decides
            // what a missing status becomes.
            _result.status = CertificateStatusConverter.toEnum(_cursor.getString(_cursorIndexOfStatus));
            if (_cursor.isNull(_cursorIndexOfSequence)) {
              _result.sequence = null;
            } else {
              // sequence is read with getInt, so the stored integer is taken as a Java int.
              _result.sequence = _cursor.getInt(_cursorIndexOfSequence);
            }
            if (_cursor.isNull(_cursorIndexOfItemId)) {
              _result.itemId = null;
            } else {
              _result.itemId = _cursor.getLong(_cursorIndexOfItemId);
            }
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfValidFrom)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfValidFrom);
            }
            // The nullable Long is built first so that a NULL column reaches toDate as null rather
            // than as 0.
            _result.validFrom = DateConverter.toDate(_tmp);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfValidTill)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfValidTill);
            }
            _result.validTill = DateConverter.toDate(_tmp_1);
            _result.info = _tmpInfo;
          } else {
            // The LiveData emits null when nothing matches, so observers must handle a null value.
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor here does not release the statement, which later re-runs still
          // need.
          _cursor.close();
        }
      }
    });
  }

  @Override
  public LiveData<List<CertificateItemData>> get() {
    // Ascending order by sequence; SQLite sorts NULL values before all numbers, so rows without a
    // sequence come first.
    final String _sql = "SELECT * FROM certificate_item_data ORDER BY sequence ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"certificate_item_data"}, false, new Callable<List<CertificateItemData>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<CertificateItemData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
          final int _cursorIndexOfValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "valid_from");
          final int _cursorIndexOfValidTill = CursorUtil.getColumnIndexOrThrow(_cursor, "valid_till");
          final int _cursorIndexOfCommonName = CursorUtil.getColumnIndexOrThrow(_cursor, "rdn_common_name");
          final int _cursorIndexOfBusinessCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "rdn_business_category");
          final int _cursorIndexOfOrganization = CursorUtil.getColumnIndexOrThrow(_cursor, "rdn_organization");
          final int _cursorIndexOfLocality = CursorUtil.getColumnIndexOrThrow(_cursor, "rdn_locality");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "rdn_country");
          final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "rdn_street");
          final int _cursorIndexOfAltDomains = CursorUtil.getColumnIndexOrThrow(_cursor, "rdn_alt_domains");
          // The list is sized to the cursor's row count, and an empty table gives an empty list,
          // never null.
          final List<CertificateItemData> _result = new ArrayList<CertificateItemData>(_cursor.getCount());
          // moveToNext starts before the first row, so the loop visits every row exactly once in
          // sequence order.
          while(_cursor.moveToNext()) {
            final CertificateItemData _item;
            final CertData _tmpInfo;
            // Same rule as the single-row read: seven NULL embedded columns give a null info.
            if (_cursor.isNull(_cursorIndexOfCommonName) && _cursor.isNull(_cursorIndexOfBusinessCategory) && _cursor.isNull(_cursorIndexOfOrganization) && _cursor.isNull(_cursorIndexOfLocality) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfStreet) && _cursor.isNull(_cursorIndexOfAltDomains)) {
              _tmpInfo = null;
            } else {
              _tmpInfo = new CertData();
              _tmpInfo.commonName = _cursor.getString(_cursorIndexOfCommonName);
              _tmpInfo.businessCategory = _cursor.getString(_cursorIndexOfBusinessCategory);
              _tmpInfo.organization = _cursor.getString(_cursorIndexOfOrganization);
              _tmpInfo.locality = _cursor.getString(_cursorIndexOfLocality);
              _tmpInfo.country = _cursor.getString(_cursorIndexOfCountry);
              _tmpInfo.street = _cursor.getString(_cursorIndexOfStreet);
              _tmpInfo.altDomains = ListConverter.fromString(_cursor.getString(_cursorIndexOfAltDomains));
            }
            _item = new CertificateItemData();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.id = null;
            } else {
              _item.id = _cursor.getLong(_cursorIndexOfId);
            }
            _item.status = CertificateStatusConverter.toEnum(_cursor.getString(_cursorIndexOfStatus));
            if (_cursor.isNull(_cursorIndexOfSequence)) {
              _item.sequence = null;
            } else {
              _item.sequence = _cursor.getInt(_cursorIndexOfSequence);
            }
            if (_cursor.isNull(_cursorIndexOfItemId)) {
              _item.itemId = null;
            } else {
              _item.itemId = _cursor.getLong(_cursorIndexOfItemId);
            }
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfValidFrom)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfValidFrom);
            }
            _item.validFrom = DateConverter.toDate(_tmp);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfValidTill)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfValidTill);
            }
            _item.validTill = DateConverter.toDate(_tmp_1);
            _item.info = _tmpInfo;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Single<Long> count() {
    // count(*) always returns exactly one row, so the empty-result branches below only trigger if
    // no row or a NULL comes back.
    final String _sql = "SELECT count(*) FROM certificate_item_data";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs when the Single is subscribed to, not when count() is called, and the
    // returned value does not update on later table changes.
    return RxRoom.createSingle(new Callable<Long>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getLong(0);
            }
          } else {
            _result = null;
          }
          // A missing or NULL count reaches the subscriber as an EmptyResultSetException error
          // instead of a null value.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public LiveData<List<CertificateItemData>> getForItem(final Long id) {
    // Returns the rows whose item_id equals the argument, in ascending sequence order.
    final String _sql = "SELECT * FROM certificate_item_data WHERE item_id = ? ORDER BY sequence ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and `item_id = NULL` matches nothing, so rows with a NULL item_id
    // cannot be fetched this way; the list is then empty.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    // Observes the whole table, so a change to any row, even one for a different item_id, re-runs
    // this query.
    return __db.getInvalidationTracker().createLiveData(new String[] {"certificate_item_data"}, false, new Callable<List<CertificateItemData>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<CertificateItemData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
          final int _cursorIndexOfValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "valid_from");
          final int _cursorIndexOfValidTill = CursorUtil.getColumnIndexOrThrow(_cursor, "valid_till");
          final int _cursorIndexOfCommonName = CursorUtil.getColumnIndexOrThrow(_cursor, "rdn_common_name");
          final int _cursorIndexOfBusinessCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "rdn_business_category");
          final int _cursorIndexOfOrganization = CursorUtil.getColumnIndexOrThrow(_cursor, "rdn_organization");
          final int _cursorIndexOfLocality = CursorUtil.getColumnIndexOrThrow(_cursor, "rdn_locality");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "rdn_country");
          final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "rdn_street");
          final int _cursorIndexOfAltDomains = CursorUtil.getColumnIndexOrThrow(_cursor, "rdn_alt_domains");
          // The result is rebuilt from scratch on every re-run; an item with no rows gives an
          // empty list.
          final List<CertificateItemData> _result = new ArrayList<CertificateItemData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CertificateItemData _item;
            final CertData _tmpInfo;
            // Same null-embedding rule as the other reads, so all three read paths turn a given
            // row into the same object.
            if (_cursor.isNull(_cursorIndexOfCommonName) && _cursor.isNull(_cursorIndexOfBusinessCategory) && _cursor.isNull(_cursorIndexOfOrganization) && _cursor.isNull(_cursorIndexOfLocality) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfStreet) && _cursor.isNull(_cursorIndexOfAltDomains)) {
              _tmpInfo = null;
            } else {
              _tmpInfo = new CertData();
              _tmpInfo.commonName = _cursor.getString(_cursorIndexOfCommonName);
              _tmpInfo.businessCategory = _cursor.getString(_cursorIndexOfBusinessCategory);
              _tmpInfo.organization = _cursor.getString(_cursorIndexOfOrganization);
              _tmpInfo.locality = _cursor.getString(_cursorIndexOfLocality);
              _tmpInfo.country = _cursor.getString(_cursorIndexOfCountry);
              _tmpInfo.street = _cursor.getString(_cursorIndexOfStreet);
              _tmpInfo.altDomains = ListConverter.fromString(_cursor.getString(_cursorIndexOfAltDomains));
            }
            _item = new CertificateItemData();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.id = null;
            } else {
              _item.id = _cursor.getLong(_cursorIndexOfId);
            }
            _item.status = CertificateStatusConverter.toEnum(_cursor.getString(_cursorIndexOfStatus));
            if (_cursor.isNull(_cursorIndexOfSequence)) {
              _item.sequence = null;
            } else {
              _item.sequence = _cursor.getInt(_cursorIndexOfSequence);
            }
            if (_cursor.isNull(_cursorIndexOfItemId)) {
              _item.itemId = null;
            } else {
              _item.itemId = _cursor.getLong(_cursorIndexOfItemId);
            }
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfValidFrom)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfValidFrom);
            }
            _item.validFrom = DateConverter.toDate(_tmp);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfValidTill)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfValidTill);
            }
            _item.validTill = DateConverter.toDate(_tmp_1);
            _item.info = _tmpInfo;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }
}
