/*
 * Declares the Room reads for the data rows attached to certificate items: LiveData that re-emits
 * when certificate_item_data changes, plus a one-shot count. Writes come from the methods
 * inherited from AbstractDao.
 */
package cz.dalrodor.android.app.certmon.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;

import cz.dalrodor.android.app.certmon.db.AbstractDao;
import cz.dalrodor.android.app.certmon.db.entity.CertificateItemData;

import io.reactivex.Single;

import java.util.List;

@Dao
public abstract class CertificateItemDataDao extends AbstractDao<CertificateItemData> {

    @Query(value = "SELECT * FROM certificate_item_data WHERE id = :id")
    abstract public LiveData<CertificateItemData> get(Long id);

    @Query(value = "SELECT * FROM certificate_item_data ORDER BY id_item ASC")
    abstract public LiveData<List<CertificateItemData>> get();

    @Query(value = "SELECT count(*) FROM certificate_item_data")
    abstract public Single<Long> count();

    /**
     * Returns one item's data rows in sequence order; an item without data gives an empty list.
     */
    @Query(value = "SELECT * FROM certificate_item_data WHERE id_item = :itemId ORDER BY sequence ASC")
    abstract public LiveData<List<CertificateItemData>> getForItem(Long itemId);

}
