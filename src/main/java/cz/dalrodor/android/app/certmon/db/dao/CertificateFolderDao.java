/*
 * Declares the Room queries for certificate folders on top of the insert, update and delete
 * methods inherited from AbstractDao. The LiveData reads re-emit whenever the certificate_folder
 * table changes, while the Single reads run once per subscription.
 */
package cz.dalrodor.android.app.certmon.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;

import cz.dalrodor.android.app.certmon.db.AbstractDao;
import cz.dalrodor.android.app.certmon.db.entity.CertificateFolder;

import io.reactivex.Single;

import java.util.List;

@Dao
public abstract class CertificateFolderDao extends AbstractDao<CertificateFolder> {

    @Query(value = "SELECT * FROM certificate_folder WHERE id = :id ORDER BY sequence ASC")
    abstract public LiveData<CertificateFolder> get(Long id);

    @Query(value = "SELECT * FROM certificate_folder ORDER BY sequence ASC")
    abstract public LiveData<List<CertificateFolder>> get();

    @Query(value = "SELECT count(*) FROM certificate_folder")
    abstract public Single<Long> count();

    /**
     * Unlike get(Long), this one-shot read fails with an error instead of giving null when no
     * folder has the id.
     */
    @Query(value = "SELECT * FROM certificate_folder WHERE id = :id ORDER BY sequence ASC")
    abstract public Single<CertificateFolder> getSingle(Long id);

}
