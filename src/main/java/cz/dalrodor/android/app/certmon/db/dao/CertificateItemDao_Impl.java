/*
 * Keeps CertificateItem rows and their CertificateItemData child rows in the certificate_item and
 * certificate_item_data SQLite tables through the Room library, and reads them back. Writes go
 * through prepared insertion, deletion and update adapters or shared statements, and each runs
 * inside a database transaction that commits only if the statement finishes without throwing.
 * Reads build a RoomSQLiteQuery and hand a Callable either to the invalidation tracker, which
 * gives LiveData that re-runs whenever certificate_item changes, or to RxRoom, which gives a
 * Single that runs once per subscription. Every row reader rebuilds an embedded UrlData from six
 * url_data_* columns and converts status, protocol and dates with the converter classes.
 * getOkAndExpiring also gathers parent ids and loads the matching child rows in bulk through a
 * private batched helper.
 */
package cz.dalrodor.android.app.certmon.db.dao;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import cz.dalrodor.android.app.certmon.bean.CertificateCount;
import cz.dalrodor.android.app.certmon.db.converter.CertificateProtocolConverter;
import cz.dalrodor.android.app.certmon.db.converter.CertificateStatusConverter;
import cz.dalrodor.android.app.certmon.db.converter.DateConverter;
import cz.dalrodor.android.app.certmon.db.converter.ListConverter;
import cz.dalrodor.android.app.certmon.db.embed.CertData;
import cz.dalrodor.android.app.certmon.db.embed.UrlData;
import cz.dalrodor.android.app.certmon.db.entity.CertificateItem;
import cz.dalrodor.android.app.certmon.db.entity.CertificateItemData;
import cz.dalrodor.android.app.certmon.db.join.CertificateItemWrapper;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every write method follows one pattern: begin a transaction on __db, run the adapter or
 * statement, mark the transaction successful, and end it in finally. If anything throws before
 * setTransactionSuccessful, endTransaction finds the transaction unmarked and SQLite rolls its
 * changes back, so a failed batch leaves no partial rows behind. All adapters, statements and
 * queries share the one database handle passed to the constructor.
 */
@SuppressWarnings("unchecked")
public final class CertificateItemDao_Impl extends CertificateItemDao {
    /**
     * Database used by every adapter, shared statement and query here; all begin, success and end
     * calls for transactions go to this handle.
     */
    private final RoomDatabase __db;

    /**
     * Writes whole CertificateItem rows with INSERT OR REPLACE, so an item whose key collides with
     * a stored row replaces that row instead of making the insert fail.
     */
    private final EntityInsertionAdapter<CertificateItem> __insertionAdapterOfCertificateItem;

    /**
     * Same insert-or-replace behaviour for certificate_item_data rows; only insertItemData uses
     * it.
     */
    private final EntityInsertionAdapter<CertificateItemData> __insertionAdapterOfCertificateItemData;

    /**
     * Deletes by id alone; every field of the passed item other than id is ignored when the row is
     * chosen.
     */
    private final EntityDeletionOrUpdateAdapter<CertificateItem> __deletionAdapterOfCertificateItem;

    /**
     * Rewrites all thirteen columns of the row whose id matches the item's id, binding fourteen
     * values in total because the id is bound again for the WHERE clause.
     */
    private final EntityDeletionOrUpdateAdapter<CertificateItem> __updateAdapterOfCertificateItem;

    /**
     * Reusable statement for resequenceAll. SharedSQLiteStatement hands out a prepared statement
     * on acquire and takes it back on release, so each acquire must be paired with a release; the
     * caller does this in finally.
     */
    private final SharedSQLiteStatement __preparedStmtOfResequenceAll;

    /**
     * Reusable statement for deleteItemData; its single placeholder is rebound with the item id on
     * every call.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteItemData;

    /**
     * Builds each adapter and shared statement once against the same database. The SQL text is
     * fixed here, and the bind methods fill the placeholders again on every use, so the objects
     * can be reused across calls.
     */
    public CertificateItemDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCertificateItem = new EntityInsertionAdapter<CertificateItem>(__db) {
            @Override
            public String createQuery() {
                // The column list fixes the placeholder order that bind must follow: index 1 is
                // id, 2 status, 3 protocol, 4 sequence, 5 folder_id, 6 checked_on, 7 error_message
                // and 8 to 13 the url_data_* columns. If columns are reordered here and the
                // matching bind calls are not moved, values end up in the wrong columns without
                // any error.
                return "INSERT OR REPLACE INTO `certificate_item` (`id`,`status`,`protocol`,`sequence`,`folder_id`,`checked_on`,`error_message`,`url_data_url`,`url_data_title`,`url_data_description`,`url_data_favicon_url`,`url_data_thumbnail_url`,`url_data_host`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CertificateItem value) {
                // A null id is bound as SQL NULL, so the table's own key definition decides what
                // the new row's id becomes; insert then reports the row id that SQLite assigned.
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.id);
                }
                final String _tmp;
                // Status is stored as the text CertificateStatusConverter.toString returns. The
                // SQL filters later in this class compare status against literal strings such as
                // 'VALID', so those literals only match rows whose stored text is spelled exactly
                // that way.
                _tmp = CertificateStatusConverter.toString(value.status);
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
                final String _tmp_1;
                _tmp_1 = CertificateProtocolConverter.toString(value.protocol);
                if (_tmp_1 == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp_1);
                }
                // sequence orders items inside a folder; the folder queries sort by it and
                // resequenceAll renumbers it.
                if (value.sequence == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, value.sequence);
                }
                // folderId groups items. resequenceAll counts only rows with the same folder_id,
                // and the folder queries filter on this column, so a NULL here keeps the item out
                // of every folder result.
                if (value.folderId == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.folderId);
                }
                // checkedOn becomes a number through DateConverter.toTimestamp; a null result is
                // stored as NULL and comes back through DateConverter.toDate in the readers.
                final Long _tmp_2;
                _tmp_2 = DateConverter.toTimestamp(value.checkedOn);
                if (_tmp_2 == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, _tmp_2);
                }
                if (value.errorMessage == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.errorMessage);
                }
                // The embedded UrlData is spread over six url_data_* columns. Each field is bound
                // on its own, so a UrlData with some fields set stores NULL only in the unset
                // columns.
                final UrlData _tmpUrlData = value.urlData;
                if (_tmpUrlData != null) {
                    if (_tmpUrlData.url == null) {
                        stmt.bindNull(8);
                    } else {
                        stmt.bindString(8, _tmpUrlData.url);
                    }
                    if (_tmpUrlData.title == null) {
                        stmt.bindNull(9);
                    } else {
                        stmt.bindString(9, _tmpUrlData.title);
                    }
                    if (_tmpUrlData.description == null) {
                        stmt.bindNull(10);
                    } else {
                        stmt.bindString(10, _tmpUrlData.description);
                    }
                    if (_tmpUrlData.faviconUrl == null) {
                        stmt.bindNull(11);
                    } else {
                        stmt.bindString(11, _tmpUrlData.faviconUrl);
                    }
                    if (_tmpUrlData.thumbnailUrl == null) {
                        stmt.bindNull(12);
                    } else {
                        stmt.bindString(12, _tmpUrlData.thumbnailUrl);
                    }
                    if (_tmpUrlData.host == null) {
                        stmt.bindNull(13);
                    } else {
                        stmt.bindString(13, _tmpUrlData.host);
                    }
                } else {
                    // These six NULLs match the reader check: a row whose six url_data columns are
                    // all NULL reads back with urlData == null. So a UrlData whose fields are all
                    // null also comes back as null rather than as an empty object.
                    stmt.bindNull(8);
                    stmt.bindNull(9);
                    stmt.bindNull(10);
                    stmt.bindNull(11);
                    stmt.bindNull(12);
                    stmt.bindNull(13);
                }
            }
        };
        // Insert adapter for child rows. item_id at index 4 links a data row to its parent item;
        // deleteItemData and the relation loader both select rows by that column.
        this.__insertionAdapterOfCertificateItemData = new EntityInsertionAdapter<CertificateItemData>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `certificate_item_data` (`id`,`status`,`sequence`,`item_id`,`valid_from`,`valid_till`,`rdn_common_name`,`rdn_business_category`,`rdn_organization`,`rdn_locality`,`rdn_country`,`rdn_street`,`rdn_alt_domains`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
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
                // Validity dates make the same DateConverter round trip as checkedOn and are
                // stored in valid_from and valid_till.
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
                // The embedded CertData is spread over the seven rdn_* columns. A null CertData
                // writes seven NULLs, which the relation loader reads back as info == null.
                final CertData _tmpCertData = value.info;
                if (_tmpCertData != null) {
                    if (_tmpCertData.commonName == null) {
                        stmt.bindNull(7);
                    } else {
                        stmt.bindString(7, _tmpCertData.commonName);
                    }
                    if (_tmpCertData.businessCategory == null) {
                        stmt.bindNull(8);
                    } else {
                        stmt.bindString(8, _tmpCertData.businessCategory);
                    }
                    if (_tmpCertData.organization == null) {
                        stmt.bindNull(9);
                    } else {
                        stmt.bindString(9, _tmpCertData.organization);
                    }
                    if (_tmpCertData.locality == null) {
                        stmt.bindNull(10);
                    } else {
                        stmt.bindString(10, _tmpCertData.locality);
                    }
                    if (_tmpCertData.country == null) {
                        stmt.bindNull(11);
                    } else {
                        stmt.bindString(11, _tmpCertData.country);
                    }
                    if (_tmpCertData.street == null) {
                        stmt.bindNull(12);
                    } else {
                        stmt.bindString(12, _tmpCertData.street);
                    }
                    final String _tmp_3;
                    // altDomains is packed into one text column by ListConverter.fromArrayList and
                    // unpacked by ListConverter.fromString in the relation loader; a null packed
                    // string is stored as NULL.
                    _tmp_3 = ListConverter.fromArrayList(_tmpCertData.altDomains);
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
            }
        };
        // Delete adapter. Only the id is bound, so two items with equal ids target the same row,
        // and within one call the second adds 0 to the total.
        this.__deletionAdapterOfCertificateItem = new EntityDeletionOrUpdateAdapter<CertificateItem>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `certificate_item` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CertificateItem value) {
                // A null id binds NULL, and `id = NULL` is never true in SQL, so deleting an item
                // that was never given an id removes nothing and counts 0.
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.id);
                }
            }
        };
        // Update adapter shared by the three update overloads; its bind repeats the insert mapping
        // and then adds the WHERE id.
        this.__updateAdapterOfCertificateItem = new EntityDeletionOrUpdateAdapter<CertificateItem>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE applies when the SET values collide with another row's key or unique
                // constraint: SQLite deletes the conflicting row instead of aborting. Placeholder
                // 1 and placeholder 14 both receive value.id, so the id column is rewritten with
                // the value it already holds and only the other twelve columns actually change.
                return "UPDATE OR REPLACE `certificate_item` SET `id` = ?,`status` = ?,`protocol` = ?,`sequence` = ?,`folder_id` = ?,`checked_on` = ?,`error_message` = ?,`url_data_url` = ?,`url_data_title` = ?,`url_data_description` = ?,`url_data_favicon_url` = ?,`url_data_thumbnail_url` = ?,`url_data_host` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CertificateItem value) {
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
                final String _tmp_1;
                _tmp_1 = CertificateProtocolConverter.toString(value.protocol);
                if (_tmp_1 == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp_1);
                }
                if (value.sequence == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, value.sequence);
                }
                if (value.folderId == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.folderId);
                }
                final Long _tmp_2;
                _tmp_2 = DateConverter.toTimestamp(value.checkedOn);
                if (_tmp_2 == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, _tmp_2);
                }
                // errorMessage is written even when null, so updating an item that has no message
                // clears any message stored before.
                if (value.errorMessage == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.errorMessage);
                }
                // Same flattening as the insert adapter. A null urlData writes six NULLs, so an
                // update with urlData == null erases all stored URL data for that row.
                final UrlData _tmpUrlData = value.urlData;
                if (_tmpUrlData != null) {
                    if (_tmpUrlData.url == null) {
                        stmt.bindNull(8);
                    } else {
                        stmt.bindString(8, _tmpUrlData.url);
                    }
                    if (_tmpUrlData.title == null) {
                        stmt.bindNull(9);
                    } else {
                        stmt.bindString(9, _tmpUrlData.title);
                    }
                    if (_tmpUrlData.description == null) {
                        stmt.bindNull(10);
                    } else {
                        stmt.bindString(10, _tmpUrlData.description);
                    }
                    if (_tmpUrlData.faviconUrl == null) {
                        stmt.bindNull(11);
                    } else {
                        stmt.bindString(11, _tmpUrlData.faviconUrl);
                    }
                    if (_tmpUrlData.thumbnailUrl == null) {
                        stmt.bindNull(12);
                    } else {
                        stmt.bindString(12, _tmpUrlData.thumbnailUrl);
                    }
                    if (_tmpUrlData.host == null) {
                        stmt.bindNull(13);
                    } else {
                        stmt.bindString(13, _tmpUrlData.host);
                    }
                } else {
                    stmt.bindNull(8);
                    stmt.bindNull(9);
                    stmt.bindNull(10);
                    stmt.bindNull(11);
                    stmt.bindNull(12);
                    stmt.bindNull(13);
                }
                // Placeholder 14 is the WHERE id. With a null id, `id = NULL` matches no row, and
                // handle returns 0 for that item instead of failing.
                if (value.id == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindLong(14, value.id);
                }
            }
        };
        // Shared statement that renumbers sequence within each folder so the values run 1, 2, 3
        // and so on.
        this.__preparedStmtOfResequenceAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Each row's new sequence is the number of rows in the same folder whose sequence
                // is less than or equal to its own. Example: a folder holding 5, 9 and 12 ends
                // with 1, 2 and 3, and two rows that both hold 5 both become 2. A row with a NULL
                // folder_id or NULL sequence makes the comparisons NULL, so nothing is counted and
                // it gets 0. Rows in other folders never enter the count.
                final String _query = "UPDATE certificate_item     SET sequence = (SELECT count(*)                     FROM certificate_item ci2                     WHERE (ci2.sequence < certificate_item.sequence or ci2.sequence = certificate_item.sequence)                            and ci2.folder_id = certificate_item.folder_id                    )";
                return _query;
            }
        };
        // Shared delete used by deleteItemData; unlike the entity adapters, it selects child rows
        // by parent id rather than by their own id.
        this.__preparedStmtOfDeleteItemData = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM certificate_item_data WHERE item_id = ?";
                return _query;
            }
        };
    }

    /**
     * Inserts all items in one transaction and returns their row ids in argument order; if any
     * single insert throws, none of the items are kept.
     */
    @Override
    public Long[] insert(final CertificateItem... items) {
        // Guard from Room that throws instead of running this blocking write while a suspending
        // transaction is active.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // insertAndReturnIdsArrayBox runs the shared insert statement once per element and
            // collects each new row id into a boxed Long array of the same length.
            Long[] _result = __insertionAdapterOfCertificateItem.insertAndReturnIdsArrayBox(items);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Single-item form: one row, one transaction, and the primitive row id boxed into the Long
     * return value.
     */
    @Override
    public Long insert(final CertificateItem item) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Under INSERT OR REPLACE the id returned is that of the row that now holds the data,
            // including when it replaced a conflicting row.
            long _result = __insertionAdapterOfCertificateItem.insertAndReturnId(item);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * List form of the varargs insert, with the same all-or-nothing transaction and ids in list
     * order.
     */
    @Override
    public Long[] insert(final List<CertificateItem> items) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            Long[] _result = __insertionAdapterOfCertificateItem.insertAndReturnIdsArrayBox(items);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Writes child rows in one transaction with insert-or-replace and returns their row ids in
     * list order. Nothing here sets item_id, so each element must already carry its parent's id.
     */
    @Override
    public Long[] insertItemData(final List<CertificateItemData> datas) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Reuses the child insert statement for every element, so a long list pays for
            // statement preparation only once.
            Long[] _result = __insertionAdapterOfCertificateItemData.insertAndReturnIdsArrayBox(datas);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns the number of rows removed, summed over all items; an item whose id matches no row
     * adds 0 instead of raising an error.
     */
    @Override
    public int delete(final CertificateItem... items) {
        __db.assertNotSuspendingTransaction();
        int _total = 0;
        __db.beginTransaction();
        try {
            // _total starts at 0 and is added to only once, so the return value is exactly
            // handleMultiple's count.
            _total +=__deletionAdapterOfCertificateItem.handleMultiple(items);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns the number of rows whose id equalled item.id, which is 0 when the item is no longer
     * stored.
     */
    @Override
    public int delete(final CertificateItem item) {
        __db.assertNotSuspendingTransaction();
        int _total = 0;
        __db.beginTransaction();
        try {
            _total +=__deletionAdapterOfCertificateItem.handle(item);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * List form of delete: same single transaction and summed count as the varargs form.
     */
    @Override
    public int delete(final List<CertificateItem> items) {
        __db.assertNotSuspendingTransaction();
        int _total = 0;
        __db.beginTransaction();
        try {
            _total +=__deletionAdapterOfCertificateItem.handleMultiple(items);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns how many rows were updated across all items. An item whose id matches no stored row
     * adds 0, so update never creates rows; insert does that.
     */
    @Override
    public int update(final CertificateItem... items) {
        __db.assertNotSuspendingTransaction();
        int _total = 0;
        __db.beginTransaction();
        try {
            _total +=__updateAdapterOfCertificateItem.handleMultiple(items);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Single-item update: 0 when no row has this id, otherwise the number of rows rewritten.
     */
    @Override
    public int update(final CertificateItem item) {
        __db.assertNotSuspendingTransaction();
        int _total = 0;
        __db.beginTransaction();
        try {
            _total +=__updateAdapterOfCertificateItem.handle(item);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * List form of update, all items inside one transaction so a failure part-way undoes the
     * earlier rows too.
     */
    @Override
    public int update(final List<CertificateItem> items) {
        __db.assertNotSuspendingTransaction();
        int _total = 0;
        __db.beginTransaction();
        try {
            _total +=__updateAdapterOfCertificateItem.handleMultiple(items);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Runs the superclass implementation inside a transaction, so its database work commits
     * together or rolls back together if it throws; the boolean result is passed through
     * unchanged.
     */
    @Override
    public boolean upsertCertificateWithData(final CertificateItem item) {
        __db.beginTransaction();
        try {
            // If the superclass calls this class's write methods, their transactions nest inside
            // this one and are only committed when this outer transaction ends successfully.
            boolean _result = super.upsertCertificateWithData(item);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Runs the renumbering once and returns how many rows it changed; the UPDATE has no WHERE
     * clause, so that is every row in certificate_item.
     */
    @Override
    public int resequenceAll() {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction starts and released in finally after it
        // ends, so it goes back for reuse even when the update throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfResequenceAll.acquire();
        __db.beginTransaction();
        try {
            // executeUpdateDelete returns the affected-row count, which becomes the method result
            // once the transaction is marked successful.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfResequenceAll.release(_stmt);
        }
    }

    /**
     * Deletes every data row whose item_id equals id and returns how many were removed; an item
     * with no children gives 0.
     */
    @Override
    public int deleteItemData(final Long id) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteItemData.acquire();
        int _argIndex = 1;
        // A null id binds NULL, and `item_id = NULL` is never true, so the call deletes nothing
        // and returns 0.
        if (id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, id);
        }
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteItemData.release(_stmt);
        }
    }

    /**
     * Returns LiveData holding the item with this id, or null when no such row exists. The query
     * re-runs whenever certificate_item is invalidated, so a later insert of that id changes the
     * value from null to the item.
     */
    @Override
    public LiveData<CertificateItem> get(final Long id) {
        // Only the first row of the result is read. If several rows shared an id, the one with the
        // lowest sequence would be returned.
        final String _sql = "SELECT * FROM certificate_item WHERE id = ? ORDER BY sequence ASC";
        // The query object is acquired once and kept for the life of the LiveData, because the
        // Callable runs it again on every invalidation; it is released only in finalize.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, id);
        }
        // Only certificate_item is watched, so changes to certificate_item_data do not refresh
        // this LiveData. The false argument means each run is not wrapped in a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"certificate_item"}, false, new Callable<CertificateItem>() {
            @Override
            public CertificateItem call() throws Exception {
                // Each run opens a new cursor on the database, and the finally block closes it
                // whether mapping succeeds or throws.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up by name once per run. getColumnIndexOrThrow
                    // throws if SELECT * lacks one of these columns, for example when the table
                    // and these names disagree.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol");
                    final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
                    final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_id");
                    final int _cursorIndexOfCheckedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "checked_on");
                    final int _cursorIndexOfErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "error_message");
                    final int _cursorIndexOfUrlDataUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url_data_url");
                    final int _cursorIndexOfUrlDataTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "url_data_title");
                    final int _cursorIndexOfUrlDataDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "url_data_description");
                    final int _cursorIndexOfUrlDataFaviconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url_data_favicon_url");
                    final int _cursorIndexOfUrlDataThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url_data_thumbnail_url");
                    final int _cursorIndexOfUrlDataHost = CursorUtil.getColumnIndexOrThrow(_cursor, "url_data_host");
                    final CertificateItem _result;
                    // moveToFirst fails on an empty result, so an unknown id gives a null value
                    // and no exception.
                    if(_cursor.moveToFirst()) {
                        final UrlData _tmpUrlData;
                        // UrlData is built only when at least one of its six columns is non-null;
                        // otherwise urlData stays null, matching the six NULLs the adapters write
                        // for a missing UrlData.
                        if (! (_cursor.isNull(_cursorIndexOfUrlDataUrl) && _cursor.isNull(_cursorIndexOfUrlDataTitle) && _cursor.isNull(_cursorIndexOfUrlDataDescription) && _cursor.isNull(_cursorIndexOfUrlDataFaviconUrl) && _cursor.isNull(_cursorIndexOfUrlDataThumbnailUrl) && _cursor.isNull(_cursorIndexOfUrlDataHost))) {
                            _tmpUrlData = new UrlData();
                            _tmpUrlData.url = _cursor.getString(_cursorIndexOfUrlDataUrl);
                            _tmpUrlData.title = _cursor.getString(_cursorIndexOfUrlDataTitle);
                            _tmpUrlData.description = _cursor.getString(_cursorIndexOfUrlDataDescription);
                            _tmpUrlData.faviconUrl = _cursor.getString(_cursorIndexOfUrlDataFaviconUrl);
                            _tmpUrlData.thumbnailUrl = _cursor.getString(_cursorIndexOfUrlDataThumbnailUrl);
                            _tmpUrlData.host = _cursor.getString(_cursorIndexOfUrlDataHost);
                        }  else  {
                            _tmpUrlData = null;
                        }
                        _result = new CertificateItem();
                        // Numeric columns are checked with isNull first, because Cursor number
                        // getters cannot report NULL. Without the check, id, sequence and folderId
                        // would lose the difference between NULL and a stored number.
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _result.id = null;
                        } else {
                            _result.id = _cursor.getLong(_cursorIndexOfId);
                        }
                        // Status and protocol text go back to enums through the converters; what a
                        // NULL or unrecognised string becomes is up to toEnum.
                        _result.status = CertificateStatusConverter.toEnum(_cursor.getString(_cursorIndexOfStatus));
                        _result.protocol = CertificateProtocolConverter.toEnum(_cursor.getString(_cursorIndexOfProtocol));
                        if (_cursor.isNull(_cursorIndexOfSequence)) {
                            _result.sequence = null;
                        } else {
                            // sequence is read with getInt into an Integer field, although the
                            // adapters bind it with bindLong.
                            _result.sequence = _cursor.getInt(_cursorIndexOfSequence);
                        }
                        if (_cursor.isNull(_cursorIndexOfFolderId)) {
                            _result.folderId = null;
                        } else {
                            _result.folderId = _cursor.getLong(_cursorIndexOfFolderId);
                        }
                        // checkedOn is read as a nullable Long and passed to DateConverter.toDate,
                        // the reverse of the toTimestamp call in the adapters.
                        final Date _tmpCheckedOn;
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfCheckedOn)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfCheckedOn);
                        }
                        _tmpCheckedOn = DateConverter.toDate(_tmp);
                        _result.checkedOn = _tmpCheckedOn;
                        _result.errorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
                        _result.urlData = _tmpUrlData;
                    }  else  {
                        _result = null;
                    }
                    // This value is what LiveData observers receive on each run; a null here
                    // reaches observers as a null item.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Releasing the query in finalize returns it to RoomSQLiteQuery's pool once the
            // Callable, and with it the LiveData, has been garbage collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * LiveData of every item, ordered by folder and then by sequence within each folder; an empty
     * table gives an empty list, not null.
     */
    @Override
    public LiveData<List<CertificateItem>> get() {
        // ASC applies only to sequence, but folder_id also sorts ascending by default, and SQLite
        // puts NULL before any number. Example: rows (folder 2, seq 1), (folder 1, seq 3) and
        // (folder 1, seq 1) come out as (1,1), (1,3), (2,1).
        final String _sql = "SELECT * FROM certificate_item ORDER BY folder_id, sequence ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return __db.getInvalidationTracker().createLiveData(new String[]{"certificate_item"}, false, new Callable<List<CertificateItem>>() {
            @Override
            public List<CertificateItem> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol");
                    final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
                    final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_id");
                    final int _cursorIndexOfCheckedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "checked_on");
                    final int _cursorIndexOfErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "error_message");
                    final int _cursorIndexOfUrlDataUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url_data_url");
                    final int _cursorIndexOfUrlDataTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "url_data_title");
                    final int _cursorIndexOfUrlDataDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "url_data_description");
                    final int _cursorIndexOfUrlDataFaviconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url_data_favicon_url");
                    final int _cursorIndexOfUrlDataThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url_data_thumbnail_url");
                    final int _cursorIndexOfUrlDataHost = CursorUtil.getColumnIndexOrThrow(_cursor, "url_data_host");
                    // The list is sized to the row count up front, so adding items never has to
                    // grow it.
                    final List<CertificateItem> _result = new ArrayList<CertificateItem>(_cursor.getCount());
                    // The cursor starts before the first row, so moveToNext visits each row once
                    // and the loop body never runs on an empty result.
                    while(_cursor.moveToNext()) {
                        final CertificateItem _item;
                        final UrlData _tmpUrlData;
                        if (! (_cursor.isNull(_cursorIndexOfUrlDataUrl) && _cursor.isNull(_cursorIndexOfUrlDataTitle) && _cursor.isNull(_cursorIndexOfUrlDataDescription) && _cursor.isNull(_cursorIndexOfUrlDataFaviconUrl) && _cursor.isNull(_cursorIndexOfUrlDataThumbnailUrl) && _cursor.isNull(_cursorIndexOfUrlDataHost))) {
                            _tmpUrlData = new UrlData();
                            _tmpUrlData.url = _cursor.getString(_cursorIndexOfUrlDataUrl);
                            _tmpUrlData.title = _cursor.getString(_cursorIndexOfUrlDataTitle);
                            _tmpUrlData.description = _cursor.getString(_cursorIndexOfUrlDataDescription);
                            _tmpUrlData.faviconUrl = _cursor.getString(_cursorIndexOfUrlDataFaviconUrl);
                            _tmpUrlData.thumbnailUrl = _cursor.getString(_cursorIndexOfUrlDataThumbnailUrl);
                            _tmpUrlData.host = _cursor.getString(_cursorIndexOfUrlDataHost);
                        }  else  {
                            _tmpUrlData = null;
                        }
                        _item = new CertificateItem();
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _item.id = null;
                        } else {
                            _item.id = _cursor.getLong(_cursorIndexOfId);
                        }
                        _item.status = CertificateStatusConverter.toEnum(_cursor.getString(_cursorIndexOfStatus));
                        _item.protocol = CertificateProtocolConverter.toEnum(_cursor.getString(_cursorIndexOfProtocol));
                        if (_cursor.isNull(_cursorIndexOfSequence)) {
                            _item.sequence = null;
                        } else {
                            _item.sequence = _cursor.getInt(_cursorIndexOfSequence);
                        }
                        if (_cursor.isNull(_cursorIndexOfFolderId)) {
                            _item.folderId = null;
                        } else {
                            _item.folderId = _cursor.getLong(_cursorIndexOfFolderId);
                        }
                        final Date _tmpCheckedOn;
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfCheckedOn)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfCheckedOn);
                        }
                        _tmpCheckedOn = DateConverter.toDate(_tmp);
                        _item.checkedOn = _tmpCheckedOn;
                        _item.errorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
                        _item.urlData = _tmpUrlData;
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
     * Returns a Single with the total row count of certificate_item. Unlike the LiveData reads,
     * the query runs only when the Single is subscribed, once per subscription, and does not
     * follow later changes.
     */
    @Override
    public Single<Long> count() {
        // Counts rows of certificate_item only; children in certificate_item_data are not
        // included.
        final String _sql = "SELECT count(*) FROM certificate_item";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // RxRoom.createSingle runs the Callable for each subscriber, so subscribing twice queries
        // twice and may return different counts.
        return RxRoom.createSingle(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Long _result;
                    if(_cursor.moveToFirst()) {
                        // A Single cannot emit null, so a missing row or NULL value becomes an
                        // EmptyResultSetException that subscribers receive through onError.
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getLong(0);
                        }
                    }  else  {
                        _result = null;
                    }
                    if (_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Released when the Callable is collected, so every subscription to this Single reuses
            // the same query object.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Items whose status column equals the given text, grouped by folder and ordered by sequence.
     * The caller passes the stored string form, not the enum. A null status binds NULL, and
     * `status = NULL` matches nothing, so the list is empty.
     */
    @Override
    public LiveData<List<CertificateItem>> getForStatus(final String status) {
        // Same ordering as get(): folder ascending with NULL folders first, then sequence.
        final String _sql = "SELECT * FROM certificate_item WHERE status = ? ORDER BY folder_id, sequence ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (status == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, status);
        }
        return __db.getInvalidationTracker().createLiveData(new String[]{"certificate_item"}, false, new Callable<List<CertificateItem>>() {
            @Override
            public List<CertificateItem> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol");
                    final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
                    final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_id");
                    final int _cursorIndexOfCheckedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "checked_on");
                    final int _cursorIndexOfErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "error_message");
                    final int _cursorIndexOfUrlDataUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url_data_url");
                    final int _cursorIndexOfUrlDataTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "url_data_title");
                    final int _cursorIndexOfUrlDataDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "url_data_description");
                    final int _cursorIndexOfUrlDataFaviconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url_data_favicon_url");
                    final int _cursorIndexOfUrlDataThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url_data_thumbnail_url");
                    final int _cursorIndexOfUrlDataHost = CursorUtil.getColumnIndexOrThrow(_cursor, "url_data_host");
                    // Every row matched the bound status text, but status is still read and
                    // converted so each item carries the enum value rather than the string.
                    final List<CertificateItem> _result = new ArrayList<CertificateItem>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final CertificateItem _item;
                        final UrlData _tmpUrlData;
                        if (! (_cursor.isNull(_cursorIndexOfUrlDataUrl) && _cursor.isNull(_cursorIndexOfUrlDataTitle) && _cursor.isNull(_cursorIndexOfUrlDataDescription) && _cursor.isNull(_cursorIndexOfUrlDataFaviconUrl) && _cursor.isNull(_cursorIndexOfUrlDataThumbnailUrl) && _cursor.isNull(_cursorIndexOfUrlDataHost))) {
                            _tmpUrlData = new UrlData();
                            _tmpUrlData.url = _cursor.getString(_cursorIndexOfUrlDataUrl);
                            _tmpUrlData.title = _cursor.getString(_cursorIndexOfUrlDataTitle);
                            _tmpUrlData.description = _cursor.getString(_cursorIndexOfUrlDataDescription);
                            _tmpUrlData.faviconUrl = _cursor.getString(_cursorIndexOfUrlDataFaviconUrl);
                            _tmpUrlData.thumbnailUrl = _cursor.getString(_cursorIndexOfUrlDataThumbnailUrl);
                            _tmpUrlData.host = _cursor.getString(_cursorIndexOfUrlDataHost);
                        }  else  {
                            _tmpUrlData = null;
                        }
                        _item = new CertificateItem();
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _item.id = null;
                        } else {
                            _item.id = _cursor.getLong(_cursorIndexOfId);
                        }
                        // A row whose status text toEnum does not recognise still matched the
                        // filter by text, so what its enum field becomes depends on the converter.
                        _item.status = CertificateStatusConverter.toEnum(_cursor.getString(_cursorIndexOfStatus));
                        _item.protocol = CertificateProtocolConverter.toEnum(_cursor.getString(_cursorIndexOfProtocol));
                        if (_cursor.isNull(_cursorIndexOfSequence)) {
                            _item.sequence = null;
                        } else {
                            _item.sequence = _cursor.getInt(_cursorIndexOfSequence);
                        }
                        if (_cursor.isNull(_cursorIndexOfFolderId)) {
                            _item.folderId = null;
                        } else {
                            _item.folderId = _cursor.getLong(_cursorIndexOfFolderId);
                        }
                        final Date _tmpCheckedOn;
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfCheckedOn)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfCheckedOn);
                        }
                        _tmpCheckedOn = DateConverter.toDate(_tmp);
                        _item.checkedOn = _tmpCheckedOn;
                        _item.errorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
                        _item.urlData = _tmpUrlData;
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
     * Items of one folder with one status. Both conditions must hold, so a null folderId or status
     * makes its comparison NULL and yields an empty list; since only one folder can match, the
     * order is simply by sequence.
     */
    @Override
    public LiveData<List<CertificateItem>> getForFolderStatus(final Long folderId, final String status) {
        // folderId and status take placeholders 1 and 2 in the order they appear in the SQL.
        final String _sql = "SELECT * FROM certificate_item WHERE folder_id = ? and status = ? ORDER BY folder_id, sequence ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (folderId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, folderId);
        }
        // The index is set explicitly per parameter, so the second binding cannot overwrite the
        // first.
        _argIndex = 2;
        if (status == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, status);
        }
        return __db.getInvalidationTracker().createLiveData(new String[]{"certificate_item"}, false, new Callable<List<CertificateItem>>() {
            @Override
            public List<CertificateItem> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol");
                    final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
                    final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_id");
                    final int _cursorIndexOfCheckedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "checked_on");
                    final int _cursorIndexOfErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "error_message");
                    final int _cursorIndexOfUrlDataUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url_data_url");
                    final int _cursorIndexOfUrlDataTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "url_data_title");
                    final int _cursorIndexOfUrlDataDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "url_data_description");
                    final int _cursorIndexOfUrlDataFaviconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url_data_favicon_url");
                    final int _cursorIndexOfUrlDataThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url_data_thumbnail_url");
                    final int _cursorIndexOfUrlDataHost = CursorUtil.getColumnIndexOrThrow(_cursor, "url_data_host");
                    final List<CertificateItem> _result = new ArrayList<CertificateItem>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final CertificateItem _item;
                        final UrlData _tmpUrlData;
                        if (! (_cursor.isNull(_cursorIndexOfUrlDataUrl) && _cursor.isNull(_cursorIndexOfUrlDataTitle) && _cursor.isNull(_cursorIndexOfUrlDataDescription) && _cursor.isNull(_cursorIndexOfUrlDataFaviconUrl) && _cursor.isNull(_cursorIndexOfUrlDataThumbnailUrl) && _cursor.isNull(_cursorIndexOfUrlDataHost))) {
                            _tmpUrlData = new UrlData();
                            _tmpUrlData.url = _cursor.getString(_cursorIndexOfUrlDataUrl);
                            _tmpUrlData.title = _cursor.getString(_cursorIndexOfUrlDataTitle);
                            _tmpUrlData.description = _cursor.getString(_cursorIndexOfUrlDataDescription);
                            _tmpUrlData.faviconUrl = _cursor.getString(_cursorIndexOfUrlDataFaviconUrl);
                            _tmpUrlData.thumbnailUrl = _cursor.getString(_cursorIndexOfUrlDataThumbnailUrl);
                            _tmpUrlData.host = _cursor.getString(_cursorIndexOfUrlDataHost);
                        }  else  {
                            _tmpUrlData = null;
                        }
                        _item = new CertificateItem();
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _item.id = null;
                        } else {
                            _item.id = _cursor.getLong(_cursorIndexOfId);
                        }
                        _item.status = CertificateStatusConverter.toEnum(_cursor.getString(_cursorIndexOfStatus));
                        _item.protocol = CertificateProtocolConverter.toEnum(_cursor.getString(_cursorIndexOfProtocol));
                        if (_cursor.isNull(_cursorIndexOfSequence)) {
                            _item.sequence = null;
                        } else {
                            _item.sequence = _cursor.getInt(_cursorIndexOfSequence);
                        }
                        if (_cursor.isNull(_cursorIndexOfFolderId)) {
                            _item.folderId = null;
                        } else {
                            _item.folderId = _cursor.getLong(_cursorIndexOfFolderId);
                        }
                        final Date _tmpCheckedOn;
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfCheckedOn)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfCheckedOn);
                        }
                        _tmpCheckedOn = DateConverter.toDate(_tmp);
                        _item.checkedOn = _tmpCheckedOn;
                        _item.errorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
                        _item.urlData = _tmpUrlData;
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
     * Items of one folder in sequence order. Rows whose folder_id is NULL are never returned, even
     * for a null argument, because `folder_id = NULL` is never true.
     */
    @Override
    public LiveData<List<CertificateItem>> getForFolder(final Long folderId) {
        // Unlike get(), this ORDER BY names sequence alone, since all returned rows share the same
        // folder.
        final String _sql = "SELECT * FROM certificate_item WHERE folder_id = ? ORDER BY sequence ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (folderId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, folderId);
        }
        return __db.getInvalidationTracker().createLiveData(new String[]{"certificate_item"}, false, new Callable<List<CertificateItem>>() {
            @Override
            public List<CertificateItem> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol");
                    final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
                    final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_id");
                    final int _cursorIndexOfCheckedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "checked_on");
                    final int _cursorIndexOfErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "error_message");
                    final int _cursorIndexOfUrlDataUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url_data_url");
                    final int _cursorIndexOfUrlDataTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "url_data_title");
                    final int _cursorIndexOfUrlDataDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "url_data_description");
                    final int _cursorIndexOfUrlDataFaviconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url_data_favicon_url");
                    final int _cursorIndexOfUrlDataThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url_data_thumbnail_url");
                    final int _cursorIndexOfUrlDataHost = CursorUtil.getColumnIndexOrThrow(_cursor, "url_data_host");
                    final List<CertificateItem> _result = new ArrayList<CertificateItem>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final CertificateItem _item;
                        final UrlData _tmpUrlData;
                        if (! (_cursor.isNull(_cursorIndexOfUrlDataUrl) && _cursor.isNull(_cursorIndexOfUrlDataTitle) && _cursor.isNull(_cursorIndexOfUrlDataDescription) && _cursor.isNull(_cursorIndexOfUrlDataFaviconUrl) && _cursor.isNull(_cursorIndexOfUrlDataThumbnailUrl) && _cursor.isNull(_cursorIndexOfUrlDataHost))) {
                            _tmpUrlData = new UrlData();
                            _tmpUrlData.url = _cursor.getString(_cursorIndexOfUrlDataUrl);
                            _tmpUrlData.title = _cursor.getString(_cursorIndexOfUrlDataTitle);
                            _tmpUrlData.description = _cursor.getString(_cursorIndexOfUrlDataDescription);
                            _tmpUrlData.faviconUrl = _cursor.getString(_cursorIndexOfUrlDataFaviconUrl);
                            _tmpUrlData.thumbnailUrl = _cursor.getString(_cursorIndexOfUrlDataThumbnailUrl);
                            _tmpUrlData.host = _cursor.getString(_cursorIndexOfUrlDataHost);
                        }  else  {
                            _tmpUrlData = null;
                        }
                        _item = new CertificateItem();
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _item.id = null;
                        } else {
                            _item.id = _cursor.getLong(_cursorIndexOfId);
                        }
                        _item.status = CertificateStatusConverter.toEnum(_cursor.getString(_cursorIndexOfStatus));
                        _item.protocol = CertificateProtocolConverter.toEnum(_cursor.getString(_cursorIndexOfProtocol));
                        if (_cursor.isNull(_cursorIndexOfSequence)) {
                            _item.sequence = null;
                        } else {
                            _item.sequence = _cursor.getInt(_cursorIndexOfSequence);
                        }
                        if (_cursor.isNull(_cursorIndexOfFolderId)) {
                            _item.folderId = null;
                        } else {
                            // folderId is still read from each row; for this query it always
                            // equals the argument.
                            _item.folderId = _cursor.getLong(_cursorIndexOfFolderId);
                        }
                        final Date _tmpCheckedOn;
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfCheckedOn)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfCheckedOn);
                        }
                        _tmpCheckedOn = DateConverter.toDate(_tmp);
                        _item.checkedOn = _tmpCheckedOn;
                        _item.errorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
                        _item.urlData = _tmpUrlData;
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
     * Counts the rows of one folder once per subscription; a folder with no rows, or a null
     * folderId, gives 0 rather than an empty result.
     */
    @Override
    public Single<Long> countForFolder(final Long folderId) {
        // count(*) with a WHERE that matches nothing still returns one row holding 0.
        final String _sql = "SELECT count(*) FROM certificate_item WHERE folder_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (folderId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, folderId);
        }
        return RxRoom.createSingle(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Long _result;
                    if(_cursor.moveToFirst()) {
                        // The NULL check and the exception below follow the same rule as in
                        // count(): a Single needs a non-null value.
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getLong(0);
                        }
                    }  else  {
                        _result = null;
                    }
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

    /**
     * One-shot form of get(): reads all items, ordered by folder then sequence, each time the
     * Single is subscribed, and does not react to later changes.
     */
    @Override
    public Single<List<CertificateItem>> load() {
        // Same SQL and row mapping as get(); only how the query is delivered differs.
        final String _sql = "SELECT * FROM certificate_item ORDER BY folder_id, sequence ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return RxRoom.createSingle(new Callable<List<CertificateItem>>() {
            @Override
            public List<CertificateItem> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol");
                    final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
                    final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_id");
                    final int _cursorIndexOfCheckedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "checked_on");
                    final int _cursorIndexOfErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "error_message");
                    final int _cursorIndexOfUrlDataUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url_data_url");
                    final int _cursorIndexOfUrlDataTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "url_data_title");
                    final int _cursorIndexOfUrlDataDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "url_data_description");
                    final int _cursorIndexOfUrlDataFaviconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url_data_favicon_url");
                    final int _cursorIndexOfUrlDataThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url_data_thumbnail_url");
                    final int _cursorIndexOfUrlDataHost = CursorUtil.getColumnIndexOrThrow(_cursor, "url_data_host");
                    final List<CertificateItem> _result = new ArrayList<CertificateItem>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final CertificateItem _item;
                        final UrlData _tmpUrlData;
                        if (! (_cursor.isNull(_cursorIndexOfUrlDataUrl) && _cursor.isNull(_cursorIndexOfUrlDataTitle) && _cursor.isNull(_cursorIndexOfUrlDataDescription) && _cursor.isNull(_cursorIndexOfUrlDataFaviconUrl) && _cursor.isNull(_cursorIndexOfUrlDataThumbnailUrl) && _cursor.isNull(_cursorIndexOfUrlDataHost))) {
                            _tmpUrlData = new UrlData();
                            _tmpUrlData.url = _cursor.getString(_cursorIndexOfUrlDataUrl);
                            _tmpUrlData.title = _cursor.getString(_cursorIndexOfUrlDataTitle);
                            _tmpUrlData.description = _cursor.getString(_cursorIndexOfUrlDataDescription);
                            _tmpUrlData.faviconUrl = _cursor.getString(_cursorIndexOfUrlDataFaviconUrl);
                            _tmpUrlData.thumbnailUrl = _cursor.getString(_cursorIndexOfUrlDataThumbnailUrl);
                            _tmpUrlData.host = _cursor.getString(_cursorIndexOfUrlDataHost);
                        }  else  {
                            _tmpUrlData = null;
                        }
                        _item = new CertificateItem();
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _item.id = null;
                        } else {
                            _item.id = _cursor.getLong(_cursorIndexOfId);
                        }
                        _item.status = CertificateStatusConverter.toEnum(_cursor.getString(_cursorIndexOfStatus));
                        _item.protocol = CertificateProtocolConverter.toEnum(_cursor.getString(_cursorIndexOfProtocol));
                        if (_cursor.isNull(_cursorIndexOfSequence)) {
                            _item.sequence = null;
                        } else {
                            _item.sequence = _cursor.getInt(_cursorIndexOfSequence);
                        }
                        if (_cursor.isNull(_cursorIndexOfFolderId)) {
                            _item.folderId = null;
                        } else {
                            _item.folderId = _cursor.getLong(_cursorIndexOfFolderId);
                        }
                        final Date _tmpCheckedOn;
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfCheckedOn)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfCheckedOn);
                        }
                        _tmpCheckedOn = DateConverter.toDate(_tmp);
                        _item.checkedOn = _tmpCheckedOn;
                        _item.errorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
                        _item.urlData = _tmpUrlData;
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
     * One-shot form of getForFolder: items of one folder in sequence order, read per subscription;
     * a null folderId gives an empty list.
     */
    @Override
    public Single<List<CertificateItem>> loadForFolder(final Long folderId) {
        // Same SQL and mapping as getForFolder.
        final String _sql = "SELECT * FROM certificate_item WHERE folder_id = ? ORDER BY sequence ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (folderId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, folderId);
        }
        return RxRoom.createSingle(new Callable<List<CertificateItem>>() {
            @Override
            public List<CertificateItem> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol");
                    final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
                    final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_id");
                    final int _cursorIndexOfCheckedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "checked_on");
                    final int _cursorIndexOfErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "error_message");
                    final int _cursorIndexOfUrlDataUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url_data_url");
                    final int _cursorIndexOfUrlDataTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "url_data_title");
                    final int _cursorIndexOfUrlDataDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "url_data_description");
                    final int _cursorIndexOfUrlDataFaviconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url_data_favicon_url");
                    final int _cursorIndexOfUrlDataThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url_data_thumbnail_url");
                    final int _cursorIndexOfUrlDataHost = CursorUtil.getColumnIndexOrThrow(_cursor, "url_data_host");
                    final List<CertificateItem> _result = new ArrayList<CertificateItem>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final CertificateItem _item;
                        final UrlData _tmpUrlData;
                        if (! (_cursor.isNull(_cursorIndexOfUrlDataUrl) && _cursor.isNull(_cursorIndexOfUrlDataTitle) && _cursor.isNull(_cursorIndexOfUrlDataDescription) && _cursor.isNull(_cursorIndexOfUrlDataFaviconUrl) && _cursor.isNull(_cursorIndexOfUrlDataThumbnailUrl) && _cursor.isNull(_cursorIndexOfUrlDataHost))) {
                            _tmpUrlData = new UrlData();
                            _tmpUrlData.url = _cursor.getString(_cursorIndexOfUrlDataUrl);
                            _tmpUrlData.title = _cursor.getString(_cursorIndexOfUrlDataTitle);
                            _tmpUrlData.description = _cursor.getString(_cursorIndexOfUrlDataDescription);
                            _tmpUrlData.faviconUrl = _cursor.getString(_cursorIndexOfUrlDataFaviconUrl);
                            _tmpUrlData.thumbnailUrl = _cursor.getString(_cursorIndexOfUrlDataThumbnailUrl);
                            _tmpUrlData.host = _cursor.getString(_cursorIndexOfUrlDataHost);
                        }  else  {
                            _tmpUrlData = null;
                        }
                        _item = new CertificateItem();
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _item.id = null;
                        } else {
                            _item.id = _cursor.getLong(_cursorIndexOfId);
                        }
                        _item.status = CertificateStatusConverter.toEnum(_cursor.getString(_cursorIndexOfStatus));
                        _item.protocol = CertificateProtocolConverter.toEnum(_cursor.getString(_cursorIndexOfProtocol));
                        if (_cursor.isNull(_cursorIndexOfSequence)) {
                            _item.sequence = null;
                        } else {
                            _item.sequence = _cursor.getInt(_cursorIndexOfSequence);
                        }
                        if (_cursor.isNull(_cursorIndexOfFolderId)) {
                            _item.folderId = null;
                        } else {
                            _item.folderId = _cursor.getLong(_cursorIndexOfFolderId);
                        }
                        final Date _tmpCheckedOn;
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfCheckedOn)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfCheckedOn);
                        }
                        _tmpCheckedOn = DateConverter.toDate(_tmp);
                        _item.checkedOn = _tmpCheckedOn;
                        _item.errorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
                        _item.urlData = _tmpUrlData;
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
     * One-shot form of getForStatus: matches the stored status text exactly, groups by folder, and
     * gives an empty list for a null status.
     */
    @Override
    public Single<List<CertificateItem>> loadForStatus(final String status) {
        // Same SQL and mapping as getForStatus.
        final String _sql = "SELECT * FROM certificate_item WHERE status = ? ORDER BY folder_id, sequence ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (status == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, status);
        }
        return RxRoom.createSingle(new Callable<List<CertificateItem>>() {
            @Override
            public List<CertificateItem> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol");
                    final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
                    final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_id");
                    final int _cursorIndexOfCheckedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "checked_on");
                    final int _cursorIndexOfErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "error_message");
                    final int _cursorIndexOfUrlDataUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url_data_url");
                    final int _cursorIndexOfUrlDataTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "url_data_title");
                    final int _cursorIndexOfUrlDataDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "url_data_description");
                    final int _cursorIndexOfUrlDataFaviconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url_data_favicon_url");
                    final int _cursorIndexOfUrlDataThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url_data_thumbnail_url");
                    final int _cursorIndexOfUrlDataHost = CursorUtil.getColumnIndexOrThrow(_cursor, "url_data_host");
                    final List<CertificateItem> _result = new ArrayList<CertificateItem>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final CertificateItem _item;
                        final UrlData _tmpUrlData;
                        if (! (_cursor.isNull(_cursorIndexOfUrlDataUrl) && _cursor.isNull(_cursorIndexOfUrlDataTitle) && _cursor.isNull(_cursorIndexOfUrlDataDescription) && _cursor.isNull(_cursorIndexOfUrlDataFaviconUrl) && _cursor.isNull(_cursorIndexOfUrlDataThumbnailUrl) && _cursor.isNull(_cursorIndexOfUrlDataHost))) {
                            _tmpUrlData = new UrlData();
                            _tmpUrlData.url = _cursor.getString(_cursorIndexOfUrlDataUrl);
                            _tmpUrlData.title = _cursor.getString(_cursorIndexOfUrlDataTitle);
                            _tmpUrlData.description = _cursor.getString(_cursorIndexOfUrlDataDescription);
                            _tmpUrlData.faviconUrl = _cursor.getString(_cursorIndexOfUrlDataFaviconUrl);
                            _tmpUrlData.thumbnailUrl = _cursor.getString(_cursorIndexOfUrlDataThumbnailUrl);
                            _tmpUrlData.host = _cursor.getString(_cursorIndexOfUrlDataHost);
                        }  else  {
                            _tmpUrlData = null;
                        }
                        _item = new CertificateItem();
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _item.id = null;
                        } else {
                            _item.id = _cursor.getLong(_cursorIndexOfId);
                        }
                        _item.status = CertificateStatusConverter.toEnum(_cursor.getString(_cursorIndexOfStatus));
                        _item.protocol = CertificateProtocolConverter.toEnum(_cursor.getString(_cursorIndexOfProtocol));
                        if (_cursor.isNull(_cursorIndexOfSequence)) {
                            _item.sequence = null;
                        } else {
                            _item.sequence = _cursor.getInt(_cursorIndexOfSequence);
                        }
                        if (_cursor.isNull(_cursorIndexOfFolderId)) {
                            _item.folderId = null;
                        } else {
                            _item.folderId = _cursor.getLong(_cursorIndexOfFolderId);
                        }
                        final Date _tmpCheckedOn;
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfCheckedOn)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfCheckedOn);
                        }
                        _tmpCheckedOn = DateConverter.toDate(_tmp);
                        _item.checkedOn = _tmpCheckedOn;
                        _item.errorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
                        _item.urlData = _tmpUrlData;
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
     * One-shot form of getForFolderStatus. Here the ORDER BY names sequence alone, which gives the
     * same order because every returned row shares one folder.
     */
    @Override
    public Single<List<CertificateItem>> loadForFolderStatus(final Long folderId, final String status) {
        // Folder id binds placeholder 1 and status placeholder 2; a NULL in either gives an empty
        // list.
        final String _sql = "SELECT * FROM certificate_item WHERE folder_id = ? and status = ? ORDER BY sequence ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (folderId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, folderId);
        }
        _argIndex = 2;
        if (status == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, status);
        }
        return RxRoom.createSingle(new Callable<List<CertificateItem>>() {
            @Override
            public List<CertificateItem> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol");
                    final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
                    final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_id");
                    final int _cursorIndexOfCheckedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "checked_on");
                    final int _cursorIndexOfErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "error_message");
                    final int _cursorIndexOfUrlDataUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url_data_url");
                    final int _cursorIndexOfUrlDataTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "url_data_title");
                    final int _cursorIndexOfUrlDataDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "url_data_description");
                    final int _cursorIndexOfUrlDataFaviconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url_data_favicon_url");
                    final int _cursorIndexOfUrlDataThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url_data_thumbnail_url");
                    final int _cursorIndexOfUrlDataHost = CursorUtil.getColumnIndexOrThrow(_cursor, "url_data_host");
                    final List<CertificateItem> _result = new ArrayList<CertificateItem>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final CertificateItem _item;
                        final UrlData _tmpUrlData;
                        if (! (_cursor.isNull(_cursorIndexOfUrlDataUrl) && _cursor.isNull(_cursorIndexOfUrlDataTitle) && _cursor.isNull(_cursorIndexOfUrlDataDescription) && _cursor.isNull(_cursorIndexOfUrlDataFaviconUrl) && _cursor.isNull(_cursorIndexOfUrlDataThumbnailUrl) && _cursor.isNull(_cursorIndexOfUrlDataHost))) {
                            _tmpUrlData = new UrlData();
                            _tmpUrlData.url = _cursor.getString(_cursorIndexOfUrlDataUrl);
                            _tmpUrlData.title = _cursor.getString(_cursorIndexOfUrlDataTitle);
                            _tmpUrlData.description = _cursor.getString(_cursorIndexOfUrlDataDescription);
                            _tmpUrlData.faviconUrl = _cursor.getString(_cursorIndexOfUrlDataFaviconUrl);
                            _tmpUrlData.thumbnailUrl = _cursor.getString(_cursorIndexOfUrlDataThumbnailUrl);
                            _tmpUrlData.host = _cursor.getString(_cursorIndexOfUrlDataHost);
                        }  else  {
                            _tmpUrlData = null;
                        }
                        _item = new CertificateItem();
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _item.id = null;
                        } else {
                            _item.id = _cursor.getLong(_cursorIndexOfId);
                        }
                        _item.status = CertificateStatusConverter.toEnum(_cursor.getString(_cursorIndexOfStatus));
                        _item.protocol = CertificateProtocolConverter.toEnum(_cursor.getString(_cursorIndexOfProtocol));
                        if (_cursor.isNull(_cursorIndexOfSequence)) {
                            _item.sequence = null;
                        } else {
                            _item.sequence = _cursor.getInt(_cursorIndexOfSequence);
                        }
                        if (_cursor.isNull(_cursorIndexOfFolderId)) {
                            _item.folderId = null;
                        } else {
                            _item.folderId = _cursor.getLong(_cursorIndexOfFolderId);
                        }
                        final Date _tmpCheckedOn;
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfCheckedOn)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfCheckedOn);
                        }
                        _tmpCheckedOn = DateConverter.toDate(_tmp);
                        _item.checkedOn = _tmpCheckedOn;
                        _item.errorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
                        _item.urlData = _tmpUrlData;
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
     * Loads items whose status text is exactly 'VALID' or 'EXPIRING', each wrapped with all of its
     * certificate_item_data rows. It works in two passes: the first collects parent ids, the
     * helper loads every child for those ids with IN queries, and the second pass over the same
     * cursor builds the wrappers.
     */
    @Override
    public Single<List<CertificateItemWrapper>> getOkAndExpiring() {
        // These literals match only rows whose status holds exactly this text, as written by
        // CertificateStatusConverter.toString; a NULL status never matches. With no ORDER BY,
        // result order is whatever SQLite returns.
        final String _sql = "SELECT * FROM certificate_item WHERE status = 'VALID' or status = 'EXPIRING'";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return RxRoom.createSingle(new Callable<List<CertificateItemWrapper>>() {
            @Override
            public List<CertificateItemWrapper> call() throws Exception {
                // The parent query and the child queries run inside one transaction, so both read
                // the database in the same state. Nothing is written here, so commit or rollback
                // only ends the read.
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                    try {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                        final int _cursorIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol");
                        final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
                        final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_id");
                        final int _cursorIndexOfCheckedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "checked_on");
                        final int _cursorIndexOfErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "error_message");
                        final int _cursorIndexOfUrlDataUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url_data_url");
                        final int _cursorIndexOfUrlDataTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "url_data_title");
                        final int _cursorIndexOfUrlDataDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "url_data_description");
                        final int _cursorIndexOfUrlDataFaviconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url_data_favicon_url");
                        final int _cursorIndexOfUrlDataThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url_data_thumbnail_url");
                        final int _cursorIndexOfUrlDataHost = CursorUtil.getColumnIndexOrThrow(_cursor, "url_data_host");
                        // Keys are parent ids and values start as empty lists. The helper later
                        // fills these same list objects, and the wrappers take them as they are.
                        final LongSparseArray<ArrayList<CertificateItemData>> _collectionDatas = new LongSparseArray<ArrayList<CertificateItemData>>();
                        while (_cursor.moveToNext()) {
                            // Rows with a NULL id get no entry, so no children are ever looked up
                            // for them.
                            if (!_cursor.isNull(_cursorIndexOfId)) {
                                final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
                                ArrayList<CertificateItemData> _tmpDatasCollection = _collectionDatas.get(_tmpKey);
                                if (_tmpDatasCollection == null) {
                                    _tmpDatasCollection = new ArrayList<CertificateItemData>();
                                    _collectionDatas.put(_tmpKey, _tmpDatasCollection);
                                }
                            }
                        }
                        // Rewinding to -1 puts the cursor before the first row, so the second
                        // moveToNext loop starts again at row one. Without it, that loop would
                        // find the cursor past the end and return an empty list.
                        _cursor.moveToPosition(-1);
                        // Fills each list in _collectionDatas in place; ids with no child rows
                        // keep their empty list.
                        __fetchRelationshipcertificateItemDataAsczDalrodorAndroidAppCertmonDbEntityCertificateItemData(_collectionDatas);
                        final List<CertificateItemWrapper> _result = new ArrayList<CertificateItemWrapper>(_cursor.getCount());
                        while(_cursor.moveToNext()) {
                            final CertificateItemWrapper _item;
                            final CertificateItem _tmpItem;
                            // The whole CertificateItem is null only when all thirteen columns are
                            // NULL. Any non-null column produces an item, and UrlData is decided
                            // separately by its own six columns.
                            if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfProtocol) && _cursor.isNull(_cursorIndexOfSequence) && _cursor.isNull(_cursorIndexOfFolderId) && _cursor.isNull(_cursorIndexOfCheckedOn) && _cursor.isNull(_cursorIndexOfErrorMessage) && _cursor.isNull(_cursorIndexOfUrlDataUrl) && _cursor.isNull(_cursorIndexOfUrlDataTitle) && _cursor.isNull(_cursorIndexOfUrlDataDescription) && _cursor.isNull(_cursorIndexOfUrlDataFaviconUrl) && _cursor.isNull(_cursorIndexOfUrlDataThumbnailUrl) && _cursor.isNull(_cursorIndexOfUrlDataHost))) {
                                final UrlData _tmpUrlData;
                                if (! (_cursor.isNull(_cursorIndexOfUrlDataUrl) && _cursor.isNull(_cursorIndexOfUrlDataTitle) && _cursor.isNull(_cursorIndexOfUrlDataDescription) && _cursor.isNull(_cursorIndexOfUrlDataFaviconUrl) && _cursor.isNull(_cursorIndexOfUrlDataThumbnailUrl) && _cursor.isNull(_cursorIndexOfUrlDataHost))) {
                                    _tmpUrlData = new UrlData();
                                    _tmpUrlData.url = _cursor.getString(_cursorIndexOfUrlDataUrl);
                                    _tmpUrlData.title = _cursor.getString(_cursorIndexOfUrlDataTitle);
                                    _tmpUrlData.description = _cursor.getString(_cursorIndexOfUrlDataDescription);
                                    _tmpUrlData.faviconUrl = _cursor.getString(_cursorIndexOfUrlDataFaviconUrl);
                                    _tmpUrlData.thumbnailUrl = _cursor.getString(_cursorIndexOfUrlDataThumbnailUrl);
                                    _tmpUrlData.host = _cursor.getString(_cursorIndexOfUrlDataHost);
                                }  else  {
                                    _tmpUrlData = null;
                                }
                                _tmpItem = new CertificateItem();
                                if (_cursor.isNull(_cursorIndexOfId)) {
                                    _tmpItem.id = null;
                                } else {
                                    _tmpItem.id = _cursor.getLong(_cursorIndexOfId);
                                }
                                _tmpItem.status = CertificateStatusConverter.toEnum(_cursor.getString(_cursorIndexOfStatus));
                                _tmpItem.protocol = CertificateProtocolConverter.toEnum(_cursor.getString(_cursorIndexOfProtocol));
                                if (_cursor.isNull(_cursorIndexOfSequence)) {
                                    _tmpItem.sequence = null;
                                } else {
                                    _tmpItem.sequence = _cursor.getInt(_cursorIndexOfSequence);
                                }
                                if (_cursor.isNull(_cursorIndexOfFolderId)) {
                                    _tmpItem.folderId = null;
                                } else {
                                    _tmpItem.folderId = _cursor.getLong(_cursorIndexOfFolderId);
                                }
                                final Date _tmpCheckedOn;
                                final Long _tmp;
                                if (_cursor.isNull(_cursorIndexOfCheckedOn)) {
                                    _tmp = null;
                                } else {
                                    _tmp = _cursor.getLong(_cursorIndexOfCheckedOn);
                                }
                                _tmpCheckedOn = DateConverter.toDate(_tmp);
                                _tmpItem.checkedOn = _tmpCheckedOn;
                                _tmpItem.errorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
                                _tmpItem.urlData = _tmpUrlData;
                            }  else  {
                                _tmpItem = null;
                            }
                            final ArrayList<CertificateItemData> _tmpDatasCollection_1;
                            // Looks up the children collected for this row's id; a NULL id skips
                            // the lookup.
                            if ( ! _cursor.isNull(_cursorIndexOfId)) {
                                final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                                _tmpDatasCollection_1 = _collectionDatas.get(_tmpKey_1);
                            }  else  {
                                _tmpDatasCollection_1 = null;
                            }
                            ArrayList<CertificateItemData> _tmpDatasCollection_2 = _tmpDatasCollection_1;
                            // datas is never null: an item with a NULL id, or one absent from the
                            // map, gets a new empty list.
                            if (_tmpDatasCollection_2 == null) {
                                _tmpDatasCollection_2 = new ArrayList<CertificateItemData>();
                            }
                            // Each wrapper pairs the mapped item with its child list. Two rows
                            // with the same id would share one list object.
                            _item = new CertificateItemWrapper();
                            _item.item = _tmpItem;
                            _item.datas = _tmpDatasCollection_2;
                            _result.add(_item);
                        }
                        // Marked successful only after every wrapper is built, so an exception
                        // while mapping ends the transaction without marking it.
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    // Runs after the cursor's own finally has closed it, so the cursor is never
                    // used outside the transaction.
                    __db.endTransaction();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * LiveData holding one CertificateCount with the total and five per-status counts over the
     * whole table, recomputed whenever certificate_item changes.
     */
    @Override
    public LiveData<CertificateCount> getCount() {
        // Each column is its own scalar subquery, so the outer SELECT has no FROM and returns
        // exactly one row. The unresolved bucket takes 'UNRESOLVED' plus any status outside the
        // four named ones, and IS NOT treats NULL as a value, so a NULL status also counts as
        // unresolved. The five buckets therefore split the rows with none counted twice: VALID,
        // EXPIRED, NULL, UNRESOLVED and an unlisted text give total 5, unresolved 3, valid 1,
        // expired 1, expiring 0, invalid 0.
        final String _sql = "SELECT (SELECT count(*) FROM certificate_item) as total, (SELECT count(*) FROM certificate_item WHERE (status = 'UNRESOLVED' or (status IS NOT 'VALID' and status IS NOT 'EXPIRING' and status IS NOT 'EXPIRED' and status IS NOT 'INVALID'))) as unresolved, (SELECT count(*) FROM certificate_item WHERE status = 'VALID') as valid, (SELECT count(*) FROM certificate_item WHERE status = 'EXPIRING') as expiring, (SELECT count(*) FROM certificate_item WHERE status = 'EXPIRED') as expired, (SELECT count(*) FROM certificate_item WHERE status = 'INVALID') as invalid ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return __db.getInvalidationTracker().createLiveData(new String[]{"certificate_item"}, false, new Callable<CertificateCount>() {
            @Override
            public CertificateCount call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
                    final int _cursorIndexOfUnresolved = CursorUtil.getColumnIndexOrThrow(_cursor, "unresolved");
                    final int _cursorIndexOfValid = CursorUtil.getColumnIndexOrThrow(_cursor, "valid");
                    final int _cursorIndexOfExpiring = CursorUtil.getColumnIndexOrThrow(_cursor, "expiring");
                    final int _cursorIndexOfExpired = CursorUtil.getColumnIndexOrThrow(_cursor, "expired");
                    final int _cursorIndexOfInvalid = CursorUtil.getColumnIndexOrThrow(_cursor, "invalid");
                    final CertificateCount _result;
                    // Each field is copied from the column with the same alias; count(*) gives 0,
                    // not NULL, for an empty table.
                    if(_cursor.moveToFirst()) {
                        _result = new CertificateCount();
                        if (_cursor.isNull(_cursorIndexOfTotal)) {
                            _result.total = null;
                        } else {
                            _result.total = _cursor.getLong(_cursorIndexOfTotal);
                        }
                        if (_cursor.isNull(_cursorIndexOfUnresolved)) {
                            _result.unresolved = null;
                        } else {
                            _result.unresolved = _cursor.getLong(_cursorIndexOfUnresolved);
                        }
                        if (_cursor.isNull(_cursorIndexOfValid)) {
                            _result.valid = null;
                        } else {
                            _result.valid = _cursor.getLong(_cursorIndexOfValid);
                        }
                        if (_cursor.isNull(_cursorIndexOfExpiring)) {
                            _result.expiring = null;
                        } else {
                            _result.expiring = _cursor.getLong(_cursorIndexOfExpiring);
                        }
                        if (_cursor.isNull(_cursorIndexOfExpired)) {
                            _result.expired = null;
                        } else {
                            _result.expired = _cursor.getLong(_cursorIndexOfExpired);
                        }
                        if (_cursor.isNull(_cursorIndexOfInvalid)) {
                            _result.invalid = null;
                        } else {
                            _result.invalid = _cursor.getLong(_cursorIndexOfInvalid);
                        }
                    }  else  {
                        _result = null;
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
     * One-shot form of getCount(): same query and mapping, run once per subscription, and
     * delivered as a Single that cannot carry null.
     */
    @Override
    public Single<CertificateCount> getCountSingle() {
        final String _sql = "SELECT (SELECT count(*) FROM certificate_item) as total, (SELECT count(*) FROM certificate_item WHERE (status = 'UNRESOLVED' or (status IS NOT 'VALID' and status IS NOT 'EXPIRING' and status IS NOT 'EXPIRED' and status IS NOT 'INVALID'))) as unresolved, (SELECT count(*) FROM certificate_item WHERE status = 'VALID') as valid, (SELECT count(*) FROM certificate_item WHERE status = 'EXPIRING') as expiring, (SELECT count(*) FROM certificate_item WHERE status = 'EXPIRED') as expired, (SELECT count(*) FROM certificate_item WHERE status = 'INVALID') as invalid ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return RxRoom.createSingle(new Callable<CertificateCount>() {
            @Override
            public CertificateCount call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
                    final int _cursorIndexOfUnresolved = CursorUtil.getColumnIndexOrThrow(_cursor, "unresolved");
                    final int _cursorIndexOfValid = CursorUtil.getColumnIndexOrThrow(_cursor, "valid");
                    final int _cursorIndexOfExpiring = CursorUtil.getColumnIndexOrThrow(_cursor, "expiring");
                    final int _cursorIndexOfExpired = CursorUtil.getColumnIndexOrThrow(_cursor, "expired");
                    final int _cursorIndexOfInvalid = CursorUtil.getColumnIndexOrThrow(_cursor, "invalid");
                    final CertificateCount _result;
                    if(_cursor.moveToFirst()) {
                        _result = new CertificateCount();
                        if (_cursor.isNull(_cursorIndexOfTotal)) {
                            _result.total = null;
                        } else {
                            _result.total = _cursor.getLong(_cursorIndexOfTotal);
                        }
                        if (_cursor.isNull(_cursorIndexOfUnresolved)) {
                            _result.unresolved = null;
                        } else {
                            _result.unresolved = _cursor.getLong(_cursorIndexOfUnresolved);
                        }
                        if (_cursor.isNull(_cursorIndexOfValid)) {
                            _result.valid = null;
                        } else {
                            _result.valid = _cursor.getLong(_cursorIndexOfValid);
                        }
                        if (_cursor.isNull(_cursorIndexOfExpiring)) {
                            _result.expiring = null;
                        } else {
                            _result.expiring = _cursor.getLong(_cursorIndexOfExpiring);
                        }
                        if (_cursor.isNull(_cursorIndexOfExpired)) {
                            _result.expired = null;
                        } else {
                            _result.expired = _cursor.getLong(_cursorIndexOfExpired);
                        }
                        if (_cursor.isNull(_cursorIndexOfInvalid)) {
                            _result.invalid = null;
                        } else {
                            _result.invalid = _cursor.getLong(_cursorIndexOfInvalid);
                        }
                    }  else  {
                        _result = null;
                    }
                    // The same EmptyResultSetException rule as count(): the Single errors instead
                    // of emitting null.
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

    /**
     * The same six counts, restricted to one folder. The SQL repeats folder_id = ? in each of the
     * six subqueries, so the query is acquired with six arguments and the same folderId is bound
     * to positions 1 through 6. An unbound position would be NULL in SQLite, and that subquery
     * would then count 0.
     */
    @Override
    public LiveData<CertificateCount> getCount(final Long folderId) {
        final String _sql = "SELECT (SELECT count(*) FROM certificate_item WHERE folder_id = ?) as total, (SELECT count(*) FROM certificate_item WHERE folder_id = ? and (status = 'UNRESOLVED' or (status IS NOT 'VALID' and status IS NOT 'EXPIRING' and status IS NOT 'EXPIRED' and status IS NOT 'INVALID'))) as unresolved, (SELECT count(*) FROM certificate_item WHERE folder_id = ? and status = 'VALID') as valid, (SELECT count(*) FROM certificate_item WHERE folder_id = ? and status = 'EXPIRING') as expiring, (SELECT count(*) FROM certificate_item WHERE folder_id = ? and status = 'EXPIRED') as expired, (SELECT count(*) FROM certificate_item WHERE folder_id = ? and status = 'INVALID') as invalid ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
        int _argIndex = 1;
        // A null folderId binds NULL everywhere, so every count is 0, even when rows with a NULL
        // folder_id exist.
        if (folderId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, folderId);
        }
        // Positions 2 to 6 repeat the same binding for the unresolved, valid, expiring, expired
        // and invalid subqueries, in the order they appear in the SQL.
        _argIndex = 2;
        if (folderId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, folderId);
        }
        _argIndex = 3;
        if (folderId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, folderId);
        }
        _argIndex = 4;
        if (folderId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, folderId);
        }
        _argIndex = 5;
        if (folderId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, folderId);
        }
        _argIndex = 6;
        if (folderId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, folderId);
        }
        // Watches certificate_item as the other LiveData reads do, so moving an item between
        // folders refreshes the counts of both folders.
        return __db.getInvalidationTracker().createLiveData(new String[]{"certificate_item"}, false, new Callable<CertificateCount>() {
            @Override
            public CertificateCount call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
                    final int _cursorIndexOfUnresolved = CursorUtil.getColumnIndexOrThrow(_cursor, "unresolved");
                    final int _cursorIndexOfValid = CursorUtil.getColumnIndexOrThrow(_cursor, "valid");
                    final int _cursorIndexOfExpiring = CursorUtil.getColumnIndexOrThrow(_cursor, "expiring");
                    final int _cursorIndexOfExpired = CursorUtil.getColumnIndexOrThrow(_cursor, "expired");
                    final int _cursorIndexOfInvalid = CursorUtil.getColumnIndexOrThrow(_cursor, "invalid");
                    final CertificateCount _result;
                    if(_cursor.moveToFirst()) {
                        _result = new CertificateCount();
                        if (_cursor.isNull(_cursorIndexOfTotal)) {
                            _result.total = null;
                        } else {
                            _result.total = _cursor.getLong(_cursorIndexOfTotal);
                        }
                        if (_cursor.isNull(_cursorIndexOfUnresolved)) {
                            _result.unresolved = null;
                        } else {
                            _result.unresolved = _cursor.getLong(_cursorIndexOfUnresolved);
                        }
                        if (_cursor.isNull(_cursorIndexOfValid)) {
                            _result.valid = null;
                        } else {
                            _result.valid = _cursor.getLong(_cursorIndexOfValid);
                        }
                        if (_cursor.isNull(_cursorIndexOfExpiring)) {
                            _result.expiring = null;
                        } else {
                            _result.expiring = _cursor.getLong(_cursorIndexOfExpiring);
                        }
                        if (_cursor.isNull(_cursorIndexOfExpired)) {
                            _result.expired = null;
                        } else {
                            _result.expired = _cursor.getLong(_cursorIndexOfExpired);
                        }
                        if (_cursor.isNull(_cursorIndexOfInvalid)) {
                            _result.invalid = null;
                        } else {
                            _result.invalid = _cursor.getLong(_cursorIndexOfInvalid);
                        }
                    }  else  {
                        _result = null;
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
     * Single form of getCount(Long): identical SQL and six identical bindings, run once per
     * subscription.
     */
    @Override
    public Single<CertificateCount> getCountSingle(final Long folderId) {
        final String _sql = "SELECT (SELECT count(*) FROM certificate_item WHERE folder_id = ?) as total, (SELECT count(*) FROM certificate_item WHERE folder_id = ? and (status = 'UNRESOLVED' or (status IS NOT 'VALID' and status IS NOT 'EXPIRING' and status IS NOT 'EXPIRED' and status IS NOT 'INVALID'))) as unresolved, (SELECT count(*) FROM certificate_item WHERE folder_id = ? and status = 'VALID') as valid, (SELECT count(*) FROM certificate_item WHERE folder_id = ? and status = 'EXPIRING') as expiring, (SELECT count(*) FROM certificate_item WHERE folder_id = ? and status = 'EXPIRED') as expired, (SELECT count(*) FROM certificate_item WHERE folder_id = ? and status = 'INVALID') as invalid ";
        // Six arguments, one per folder_id placeholder, all bound below to the same value.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
        int _argIndex = 1;
        if (folderId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, folderId);
        }
        _argIndex = 2;
        if (folderId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, folderId);
        }
        _argIndex = 3;
        if (folderId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, folderId);
        }
        _argIndex = 4;
        if (folderId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, folderId);
        }
        _argIndex = 5;
        if (folderId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, folderId);
        }
        _argIndex = 6;
        if (folderId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, folderId);
        }
        return RxRoom.createSingle(new Callable<CertificateCount>() {
            @Override
            public CertificateCount call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
                    final int _cursorIndexOfUnresolved = CursorUtil.getColumnIndexOrThrow(_cursor, "unresolved");
                    final int _cursorIndexOfValid = CursorUtil.getColumnIndexOrThrow(_cursor, "valid");
                    final int _cursorIndexOfExpiring = CursorUtil.getColumnIndexOrThrow(_cursor, "expiring");
                    final int _cursorIndexOfExpired = CursorUtil.getColumnIndexOrThrow(_cursor, "expired");
                    final int _cursorIndexOfInvalid = CursorUtil.getColumnIndexOrThrow(_cursor, "invalid");
                    final CertificateCount _result;
                    if(_cursor.moveToFirst()) {
                        _result = new CertificateCount();
                        if (_cursor.isNull(_cursorIndexOfTotal)) {
                            _result.total = null;
                        } else {
                            _result.total = _cursor.getLong(_cursorIndexOfTotal);
                        }
                        if (_cursor.isNull(_cursorIndexOfUnresolved)) {
                            _result.unresolved = null;
                        } else {
                            _result.unresolved = _cursor.getLong(_cursorIndexOfUnresolved);
                        }
                        if (_cursor.isNull(_cursorIndexOfValid)) {
                            _result.valid = null;
                        } else {
                            _result.valid = _cursor.getLong(_cursorIndexOfValid);
                        }
                        if (_cursor.isNull(_cursorIndexOfExpiring)) {
                            _result.expiring = null;
                        } else {
                            _result.expiring = _cursor.getLong(_cursorIndexOfExpiring);
                        }
                        if (_cursor.isNull(_cursorIndexOfExpired)) {
                            _result.expired = null;
                        } else {
                            _result.expired = _cursor.getLong(_cursorIndexOfExpired);
                        }
                        if (_cursor.isNull(_cursorIndexOfInvalid)) {
                            _result.invalid = null;
                        } else {
                            _result.invalid = _cursor.getLong(_cursorIndexOfInvalid);
                        }
                    }  else  {
                        _result = null;
                    }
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

    /**
     * Fills each list in _map with the certificate_item_data rows whose item_id equals that list's
     * key. The lists are changed in place, so callers holding them see the results; the map's keys
     * and values themselves are never replaced.
     */
    private void __fetchRelationshipcertificateItemDataAsczDalrodorAndroidAppCertmonDbEntityCertificateItemData(
            final LongSparseArray<ArrayList<CertificateItemData>> _map) {
        // An empty map means there are no parent ids, so no query is built, since an IN clause
        // with no placeholders would be needed.
        if (_map.isEmpty()) {
            return;
        }
        // Query in batches that stay within the SQLite bind parameter limit.
        if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            // Splits the keys into chunks of at most MAX_BIND_PARAMETER_CNT and recurses on each
            // chunk; since no chunk exceeds the limit, the recursive call goes straight to the
            // query path. The chunk maps hold the same list objects as _map, so rows added during
            // recursion land in the caller's lists. Example with a limit of 999: 2,500 keys run as
            // chunks of 999, 999 and 502.
            LongSparseArray<ArrayList<CertificateItemData>> _tmpInnerMap = new LongSparseArray<ArrayList<CertificateItemData>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            while(_mapIndex < _map.size()) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                // A full chunk is queried at once and replaced with a fresh map, so no chunk ever
                // exceeds the limit.
                if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    __fetchRelationshipcertificateItemDataAsczDalrodorAndroidAppCertmonDbEntityCertificateItemData(_tmpInnerMap);
                    _tmpInnerMap = new LongSparseArray<ArrayList<CertificateItemData>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    _tmpIndex = 0;
                }
            }
            // Queries the remainder. When the key count is an exact multiple of the limit,
            // _tmpIndex is 0 here and no empty query runs.
            if (_tmpIndex > 0) {
                __fetchRelationshipcertificateItemDataAsczDalrodorAndroidAppCertmonDbEntityCertificateItemData(_tmpInnerMap);
            }
            // Returns so the oversized map is never bound as a single query.
            return;
        }
        // Builds SELECT ... WHERE item_id IN (?,?,...) with one placeholder per key; for three
        // keys the clause ends IN (?,?,?).
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `id`,`status`,`sequence`,`item_id`,`valid_from`,`valid_till`,`rdn_common_name`,`rdn_business_category`,`rdn_organization`,`rdn_locality`,`rdn_country`,`rdn_street`,`rdn_alt_domains` FROM `certificate_item_data` WHERE `item_id` IN (");
        final int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The IN placeholders are the only parameters, so the argument count equals the key count.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Keys are bound in the map's index order, one per placeholder starting at 1.
        // LongSparseArray keeps its keys sorted, so they bind in ascending id order.
        for (int i = 0; i < _map.size(); i++) {
            long _item_1 = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _item_1);
            _argIndex ++;
        }
        // This method opens no transaction of its own; when called from getOkAndExpiring it runs
        // inside that method's transaction.
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            // getColumnIndex returns -1 instead of throwing. Without an item_id column no row can
            // be matched to a parent, so the lists are left as they were.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "item_id");
            if (_itemKeyIndex == -1) {
                return;
            }
            // The other columns are optional too: a -1 index leaves the matching field at its
            // default instead of failing.
            final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(_cursor, "status");
            final int _cursorIndexOfSequence = CursorUtil.getColumnIndex(_cursor, "sequence");
            final int _cursorIndexOfItemId = CursorUtil.getColumnIndex(_cursor, "item_id");
            final int _cursorIndexOfValidFrom = CursorUtil.getColumnIndex(_cursor, "valid_from");
            final int _cursorIndexOfValidTill = CursorUtil.getColumnIndex(_cursor, "valid_till");
            final int _cursorIndexOfCommonName = CursorUtil.getColumnIndex(_cursor, "rdn_common_name");
            final int _cursorIndexOfBusinessCategory = CursorUtil.getColumnIndex(_cursor, "rdn_business_category");
            final int _cursorIndexOfOrganization = CursorUtil.getColumnIndex(_cursor, "rdn_organization");
            final int _cursorIndexOfLocality = CursorUtil.getColumnIndex(_cursor, "rdn_locality");
            final int _cursorIndexOfCountry = CursorUtil.getColumnIndex(_cursor, "rdn_country");
            final int _cursorIndexOfStreet = CursorUtil.getColumnIndex(_cursor, "rdn_street");
            final int _cursorIndexOfAltDomains = CursorUtil.getColumnIndex(_cursor, "rdn_alt_domains");
            while (_cursor.moveToNext()) {
                // Rows with a NULL item_id are skipped, since no parent key can match them.
                if (!_cursor.isNull(_itemKeyIndex)) {
                    final long _tmpKey = _cursor.getLong(_itemKeyIndex);
                    // An item_id that is not among the keys gives no list, and that row is
                    // ignored.
                    final ArrayList<CertificateItemData> _tmpRelation = _map.get(_tmpKey);
                    if (_tmpRelation != null) {
                        final CertData _tmpInfo;
                        // CertData is created only when at least one of its seven columns is
                        // present and non-null; otherwise info stays null, matching the seven
                        // NULLs the insert adapter writes for a null CertData.
                        if ((_cursorIndexOfCommonName != -1 && !_cursor.isNull(_cursorIndexOfCommonName)) || (_cursorIndexOfBusinessCategory != -1 && !_cursor.isNull(_cursorIndexOfBusinessCategory)) || (_cursorIndexOfOrganization != -1 && !_cursor.isNull(_cursorIndexOfOrganization)) || (_cursorIndexOfLocality != -1 && !_cursor.isNull(_cursorIndexOfLocality)) || (_cursorIndexOfCountry != -1 && !_cursor.isNull(_cursorIndexOfCountry)) || (_cursorIndexOfStreet != -1 && !_cursor.isNull(_cursorIndexOfStreet)) || (_cursorIndexOfAltDomains != -1 && !_cursor.isNull(_cursorIndexOfAltDomains))) {
                            final CertData _tmpNestedInfo = new CertData();
                            if (_cursorIndexOfCommonName != -1) {
                                _tmpNestedInfo.commonName = _cursor.getString(_cursorIndexOfCommonName);
                            }
                            if (_cursorIndexOfBusinessCategory != -1) {
                                _tmpNestedInfo.businessCategory = _cursor.getString(_cursorIndexOfBusinessCategory);
                            }
                            if (_cursorIndexOfOrganization != -1) {
                                _tmpNestedInfo.organization = _cursor.getString(_cursorIndexOfOrganization);
                            }
                            if (_cursorIndexOfLocality != -1) {
                                _tmpNestedInfo.locality = _cursor.getString(_cursorIndexOfLocality);
                            }
                            if (_cursorIndexOfCountry != -1) {
                                _tmpNestedInfo.country = _cursor.getString(_cursorIndexOfCountry);
                            }
                            if (_cursorIndexOfStreet != -1) {
                                _tmpNestedInfo.street = _cursor.getString(_cursorIndexOfStreet);
                            }
                            if (_cursorIndexOfAltDomains != -1) {
                                // altDomains goes back through ListConverter.fromString, the
                                // reverse of fromArrayList in the insert adapter.
                                _tmpNestedInfo.altDomains = ListConverter.fromString(_cursor.getString(_cursorIndexOfAltDomains));
                            }
                            _tmpInfo = _tmpNestedInfo;
                        }  else  {
                            _tmpInfo = null;
                        }
                        // The child row is built field by field. Each field is guarded by its
                        // column's presence and read with the same NULL checks as the parent rows.
                        final CertificateItemData _item = new CertificateItemData();
                        if (_cursorIndexOfId != -1) {
                            if (_cursor.isNull(_cursorIndexOfId)) {
                                _item.id = null;
                            } else {
                                _item.id = _cursor.getLong(_cursorIndexOfId);
                            }
                        }
                        // status is converted back to its enum as for parent rows; a missing
                        // column leaves the field unset.
                        if (_cursorIndexOfStatus != -1) {
                            _item.status = CertificateStatusConverter.toEnum(_cursor.getString(_cursorIndexOfStatus));
                        }
                        if (_cursorIndexOfSequence != -1) {
                            if (_cursor.isNull(_cursorIndexOfSequence)) {
                                _item.sequence = null;
                            } else {
                                _item.sequence = _cursor.getInt(_cursorIndexOfSequence);
                            }
                        }
                        if (_cursorIndexOfItemId != -1) {
                            if (_cursor.isNull(_cursorIndexOfItemId)) {
                                _item.itemId = null;
                            } else {
                                _item.itemId = _cursor.getLong(_cursorIndexOfItemId);
                            }
                        }
                        if (_cursorIndexOfValidFrom != -1) {
                            final Date _tmpValidFrom;
                            final Long _tmp;
                            if (_cursor.isNull(_cursorIndexOfValidFrom)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getLong(_cursorIndexOfValidFrom);
                            }
                            // A NULL valid_from or valid_till reaches DateConverter.toDate as
                            // null, mirroring how null dates were stored.
                            _tmpValidFrom = DateConverter.toDate(_tmp);
                            _item.validFrom = _tmpValidFrom;
                        }
                        if (_cursorIndexOfValidTill != -1) {
                            final Date _tmpValidTill;
                            final Long _tmp_1;
                            if (_cursor.isNull(_cursorIndexOfValidTill)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _cursor.getLong(_cursorIndexOfValidTill);
                            }
                            _tmpValidTill = DateConverter.toDate(_tmp_1);
                            _item.validTill = _tmpValidTill;
                        }
                        // info is set last, after the scalar fields, from the CertData decided
                        // above; it may be null.
                        _item.info = _tmpInfo;
                        // Appended in cursor order. The SQL has no ORDER BY, so the order of an
                        // item's children is whatever SQLite returns, not their sequence.
                        _tmpRelation.add(_item);
                    }
                }
            }
        } finally {
            // Closed in finally, so neither the early return for a missing item_id column nor an
            // exception while mapping leaves the cursor open.
            _cursor.close();
        }
    }
}
