/*
 * Builds the Room database once, in the constructor, and exposes it plus one repository per DAO as
 * singletons. Because the database is built when the module is constructed, the module must be
 * created with the Application and the file name and then passed to the component builder. The
 * repository providers take the database from the graph rather than from the field.
 */
package cz.dalrodor.android.app.certmon.di;

import android.app.Application;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import cz.dalrodor.android.app.certmon.db.AppDatabase;
import cz.dalrodor.android.app.certmon.db.repository.CertificateFolderRepository;
import cz.dalrodor.android.app.certmon.db.repository.CertificateItemDataRepository;
import cz.dalrodor.android.app.certmon.db.repository.CertificateItemRepository;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class ModuleDatabase {

    private AppDatabase database;

    /**
     * With destructive fallback, a schema version change that has no migration drops and recreates
     * the tables and loses stored rows. TRUNCATE journaling truncates the rollback journal after
     * each transaction instead of using write-ahead logging.
     */
    public ModuleDatabase(Application mApplication, String dbName) {

        database = Room
                .databaseBuilder(mApplication, AppDatabase.class, dbName)
                .fallbackToDestructiveMigration()
                .setJournalMode(RoomDatabase.JournalMode.TRUNCATE)
                .build();
    }

    @Provides
    @Singleton
    AppDatabase providesDatabase() {

        // Always the instance built in the constructor, so the graph and the repositories share
        // one database.
        return database;
    }

    @Provides
    @Singleton
    CertificateFolderRepository certificateFolderRepository(AppDatabase database) {

        return new CertificateFolderRepository(database.certificateFolderDao());
    }

    @Provides
    @Singleton
    CertificateItemRepository certificateItemRepository(AppDatabase database) {

        return new CertificateItemRepository(database.certificateItemDao());
    }

    @Provides
    @Singleton
    CertificateItemDataRepository certificateItemDataRepository(AppDatabase database) {

        return new CertificateItemDataRepository(database.certificateItemDataDao());
    }
}
