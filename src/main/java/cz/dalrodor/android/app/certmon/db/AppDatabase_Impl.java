/*
 * Concrete Room database that creates, validates and opens the SQLite schema for folders, items
 * and item data, and hands out lazily built DAOs. createOpenHelper wires a RoomOpenHelper delegate
 * whose callbacks create or drop the three tables, switch on foreign keys when the database opens
 * and compare the live schema with the expected one. Items reference folders and item data
 * references items, both with cascading update and delete. clearAllTables empties every table in
 * one transaction, and each DAO getter passes this instance to the DAO it builds.
 */
package cz.dalrodor.android.app.certmon.db;

import android.os.Build;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import cz.dalrodor.android.app.certmon.db.dao.CertificateFolderDao;
import cz.dalrodor.android.app.certmon.db.dao.CertificateFolderDao_Impl;
import cz.dalrodor.android.app.certmon.db.dao.CertificateItemDao;
import cz.dalrodor.android.app.certmon.db.dao.CertificateItemDao_Impl;
import cz.dalrodor.android.app.certmon.db.dao.CertificateItemDataDao;
import cz.dalrodor.android.app.certmon.db.dao.CertificateItemDataDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO is built at most once under the instance lock; volatile lets the unlocked first check
  // see a fully built object made by another thread.
  private volatile CertificateFolderDao _certificateFolderDao;

  private volatile CertificateItemDao _certificateItemDao;

  private volatile CertificateItemDataDao _certificateItemDataDao;

  // Returns the helper Room uses to open the database named in the configuration; the callback
  // built here drives creation, validation and opening.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 matches AppDatabase.VERSION, and the first hash string passed after the
    // delegate is the same one written to room_master_table in createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS makes these statements leave existing tables alone; a folder needs only a
        // caption, and sequence falls back to 1.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `certificate_folder` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `sequence` INTEGER NOT NULL DEFAULT 1, `caption` TEXT NOT NULL, `description` TEXT)");
        // Each item belongs to one folder through folder_id; deleting a folder or changing its id
        // cascades to its items, and the check waits until commit, so parents and children can be
        // written in any order inside one transaction.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `certificate_item` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `status` TEXT NOT NULL, `protocol` TEXT NOT NULL, `sequence` INTEGER NOT NULL DEFAULT 1, `folder_id` INTEGER NOT NULL, `checked_on` INTEGER, `error_message` TEXT, `url_data_url` TEXT, `url_data_title` TEXT, `url_data_description` TEXT, `url_data_favicon_url` TEXT, `url_data_thumbnail_url` TEXT, `url_data_host` TEXT, FOREIGN KEY(`folder_id`) REFERENCES `certificate_folder`(`id`) ON UPDATE CASCADE ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
        // Indexing folder_id lets lookups of a folder's items and cascade deletes avoid scanning
        // the whole item table.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_certificate_item_folder_id` ON `certificate_item` (`folder_id`)");
        // Item data rows hang off items the way items hang off folders, so deleting a folder
        // cascades through its items down to their data rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `certificate_item_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `status` TEXT NOT NULL, `sequence` INTEGER NOT NULL DEFAULT 1, `item_id` INTEGER NOT NULL, `valid_from` INTEGER, `valid_till` INTEGER, `rdn_common_name` TEXT, `rdn_business_category` TEXT, `rdn_organization` TEXT, `rdn_locality` TEXT, `rdn_country` TEXT, `rdn_street` TEXT, `rdn_alt_domains` TEXT, FOREIGN KEY(`item_id`) REFERENCES `certificate_item`(`id`) ON UPDATE CASCADE ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_certificate_item_data_item_id` ON `certificate_item_data` (`item_id`)");
        // Room's bookkeeping table keeps the schema identity hash in a single row, so a later open
        // can tell whether the schema changed.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8bdd9247c543aa32d1dcd62b6e2b3f40')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the three entity tables are dropped here; room_master_table is left in place.
        _db.execSQL("DROP TABLE IF EXISTS `certificate_folder`");
        _db.execSQL("DROP TABLE IF EXISTS `certificate_item`");
        _db.execSQL("DROP TABLE IF EXISTS `certificate_item_data`");
        // Each registered callback hears about the destructive migration after the tables are
        // gone, in list order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Forwards the creation of a new database to each registered callback, in list order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        // SQLite leaves foreign keys off for each connection by default, so without this the
        // cascade clauses in the table definitions would not fire.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Starts change tracking for the three tables listed in createInvalidationTracker.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes full-text-search sync triggers before a migration runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected shape of certificate_folder, built column by column and compared with what
        // TableInfo.read finds in the database.
        final HashMap<String, TableInfo.Column> _columnsCertificateFolder = new HashMap<String, TableInfo.Column>(4);
        // Arguments are name, type, not-null flag, primary key position and default; id is not
        // marked not-null and sits at key position 1, while other columns use 0.
        _columnsCertificateFolder.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // The default string "1" has to agree with DEFAULT 1 in the CREATE statement, or
        // validation reports a mismatch.
        _columnsCertificateFolder.put("sequence", new TableInfo.Column("sequence", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsCertificateFolder.put("caption", new TableInfo.Column("caption", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCertificateFolder.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCertificateFolder = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCertificateFolder = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCertificateFolder = new TableInfo("certificate_folder", _columnsCertificateFolder, _foreignKeysCertificateFolder, _indicesCertificateFolder);
        final TableInfo _existingCertificateFolder = TableInfo.read(_db, "certificate_folder");
        // The first table that differs ends validation with a message showing expected and found
        // definitions; later tables are not checked.
        if (! _infoCertificateFolder.equals(_existingCertificateFolder)) {
          return new RoomOpenHelper.ValidationResult(false, "certificate_folder(cz.dalrodor.android.app.certmon.db.entity.CertificateFolder).\n"
                  + " Expected:\n" + _infoCertificateFolder + "\n"
                  + " Found:\n" + _existingCertificateFolder);
        }
        // The same check for certificate_item, this time with its foreign key and index included.
        final HashMap<String, TableInfo.Column> _columnsCertificateItem = new HashMap<String, TableInfo.Column>(13);
        _columnsCertificateItem.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCertificateItem.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCertificateItem.put("protocol", new TableInfo.Column("protocol", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCertificateItem.put("sequence", new TableInfo.Column("sequence", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsCertificateItem.put("folder_id", new TableInfo.Column("folder_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCertificateItem.put("checked_on", new TableInfo.Column("checked_on", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCertificateItem.put("error_message", new TableInfo.Column("error_message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCertificateItem.put("url_data_url", new TableInfo.Column("url_data_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCertificateItem.put("url_data_title", new TableInfo.Column("url_data_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCertificateItem.put("url_data_description", new TableInfo.Column("url_data_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCertificateItem.put("url_data_favicon_url", new TableInfo.Column("url_data_favicon_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCertificateItem.put("url_data_thumbnail_url", new TableInfo.Column("url_data_thumbnail_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCertificateItem.put("url_data_host", new TableInfo.Column("url_data_host", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCertificateItem = new HashSet<TableInfo.ForeignKey>(1);
        // Arguments are the parent table, the ON DELETE and ON UPDATE actions, then the child and
        // parent columns; both actions read CASCADE to match the DDL.
        _foreignKeysCertificateItem.add(new TableInfo.ForeignKey("certificate_folder", "CASCADE", "CASCADE", Arrays.asList("folder_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesCertificateItem = new HashSet<TableInfo.Index>(1);
        // Non-unique index on folder_id, matched by name against the CREATE INDEX statement.
        _indicesCertificateItem.add(new TableInfo.Index("index_certificate_item_folder_id", false, Arrays.asList("folder_id")));
        final TableInfo _infoCertificateItem = new TableInfo("certificate_item", _columnsCertificateItem, _foreignKeysCertificateItem, _indicesCertificateItem);
        final TableInfo _existingCertificateItem = TableInfo.read(_db, "certificate_item");
        if (! _infoCertificateItem.equals(_existingCertificateItem)) {
          return new RoomOpenHelper.ValidationResult(false, "certificate_item(cz.dalrodor.android.app.certmon.db.entity.CertificateItem).\n"
                  + " Expected:\n" + _infoCertificateItem + "\n"
                  + " Found:\n" + _existingCertificateItem);
        }
        // certificate_item_data follows the same pattern, with item_id as its foreign key and
        // indexed column.
        final HashMap<String, TableInfo.Column> _columnsCertificateItemData = new HashMap<String, TableInfo.Column>(13);
        _columnsCertificateItemData.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCertificateItemData.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCertificateItemData.put("sequence", new TableInfo.Column("sequence", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsCertificateItemData.put("item_id", new TableInfo.Column("item_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCertificateItemData.put("valid_from", new TableInfo.Column("valid_from", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCertificateItemData.put("valid_till", new TableInfo.Column("valid_till", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCertificateItemData.put("rdn_common_name", new TableInfo.Column("rdn_common_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCertificateItemData.put("rdn_business_category", new TableInfo.Column("rdn_business_category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCertificateItemData.put("rdn_organization", new TableInfo.Column("rdn_organization", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCertificateItemData.put("rdn_locality", new TableInfo.Column("rdn_locality", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCertificateItemData.put("rdn_country", new TableInfo.Column("rdn_country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCertificateItemData.put("rdn_street", new TableInfo.Column("rdn_street", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCertificateItemData.put("rdn_alt_domains", new TableInfo.Column("rdn_alt_domains", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCertificateItemData = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysCertificateItemData.add(new TableInfo.ForeignKey("certificate_item", "CASCADE", "CASCADE", Arrays.asList("item_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesCertificateItemData = new HashSet<TableInfo.Index>(1);
        _indicesCertificateItemData.add(new TableInfo.Index("index_certificate_item_data_item_id", false, Arrays.asList("item_id")));
        final TableInfo _infoCertificateItemData = new TableInfo("certificate_item_data", _columnsCertificateItemData, _foreignKeysCertificateItemData, _indicesCertificateItemData);
        final TableInfo _existingCertificateItemData = TableInfo.read(_db, "certificate_item_data");
        if (! _infoCertificateItemData.equals(_existingCertificateItemData)) {
          return new RoomOpenHelper.ValidationResult(false, "certificate_item_data(cz.dalrodor.android.app.certmon.db.entity.CertificateItemData).\n"
                  + " Expected:\n" + _infoCertificateItemData + "\n"
                  + " Found:\n" + _existingCertificateItemData);
        }
        // Reached only when all three tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "8bdd9247c543aa32d1dcd62b6e2b3f40", "129863153522b0e7a1d987140c6b7ff8");
    // Opens the database under the configured name and reports open, create and migrate events to
    // the RoomOpenHelper callback.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables and no views, so both maps are empty and only the three named
    // tables are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "certificate_folder","certificate_item","certificate_item_data");
  }

  @Override
  public void clearAllTables() {
    // Fails on the main thread unless the configuration allows main-thread queries, since the
    // deletes, checkpoint and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    final boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // Deferring checks to commit lets parent rows go before their children without failing
        // mid-transaction; by commit all three tables are empty, so no violation remains.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // With foreign keys on, deleting folders also cascades to items and item data; the two later
      // statements clear whatever rows remain.
      _db.execSQL("DELETE FROM `certificate_folder`");
      _db.execSQL("DELETE FROM `certificate_item`");
      _db.execSQL("DELETE FROM `certificate_item_data`");
      // If any delete throws, the transaction is never marked successful and endTransaction rolls
      // all of it back.
      super.setTransactionSuccessful();
    } finally {
      // The finally block ends the transaction and restores foreign keys even after a failure.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // A full WAL checkpoint writes the deletions into the main database file; the returned
      // cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open; otherwise it shrinks the file after the deletions.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public CertificateFolderDao certificateFolderDao() {
    // Fast path without locking once the DAO exists.
    if (_certificateFolderDao != null) {
      return _certificateFolderDao;
    } else {
      synchronized(this) {
        // Checked again under the lock, so two threads racing here still build only one instance.
        if(_certificateFolderDao == null) {
          _certificateFolderDao = new CertificateFolderDao_Impl(this);
        }
        return _certificateFolderDao;
      }
    }
  }

  @Override
  public CertificateItemDao certificateItemDao() {
    // Same lazy, locked creation as certificateFolderDao.
    if (_certificateItemDao != null) {
      return _certificateItemDao;
    } else {
      synchronized(this) {
        if(_certificateItemDao == null) {
          _certificateItemDao = new CertificateItemDao_Impl(this);
        }
        return _certificateItemDao;
      }
    }
  }

  @Override
  public CertificateItemDataDao certificateItemDataDao() {
    // Same lazy, locked creation as the other DAO getters.
    if (_certificateItemDataDao != null) {
      return _certificateItemDataDao;
    } else {
      synchronized(this) {
        if(_certificateItemDataDao == null) {
          _certificateItemDataDao = new CertificateItemDataDao_Impl(this);
        }
        return _certificateItemDataDao;
      }
    }
  }
}
