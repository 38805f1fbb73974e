/*
 * Room database definition that binds the folder, item and item-data entities to schema version 1
 * and exposes one DAO accessor per entity; a concrete subclass builds the tables and the DAOs.
 */
package cz.dalrodor.android.app.certmon.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import cz.dalrodor.android.app.certmon.db.dao.CertificateFolderDao;
import cz.dalrodor.android.app.certmon.db.dao.CertificateItemDao;
import cz.dalrodor.android.app.certmon.db.dao.CertificateItemDataDao;
import cz.dalrodor.android.app.certmon.db.entity.CertificateFolder;
import cz.dalrodor.android.app.certmon.db.entity.CertificateItem;
import cz.dalrodor.android.app.certmon.db.entity.CertificateItemData;

/**
 * VERSION feeds this annotation, so raising it means existing databases need a migration path when
 * they are opened.
 */
@Database(entities = {CertificateFolder.class, CertificateItem.class, CertificateItemData.class}, version = AppDatabase.VERSION)
public abstract class AppDatabase extends RoomDatabase {
    /** Database version */
    static final int VERSION = 1;
    // -------------------------------------------------------------------------

    public abstract CertificateFolderDao certificateFolderDao();

    public abstract CertificateItemDao certificateItemDao();

    public abstract CertificateItemDataDao certificateItemDataDao();

}
