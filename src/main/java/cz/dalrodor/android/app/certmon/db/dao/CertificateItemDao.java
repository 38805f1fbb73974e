/*
 * Declares the Room reads and writes for certificate items: lookups by id, folder and status as
 * LiveData or as one-shot Single, per-status count summaries, and an upsert that replaces an
 * item's attached rows in certificate_item_data. Status arguments are plain strings compared with
 * the names that CertificateStatusConverter stores, so callers pass a constant's name().
 * upsertCertificateWithData combines the inherited insert and update with deleteItemData and
 * insertItemData inside one transaction.
 */
package cz.dalrodor.android.app.certmon.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import cz.dalrodor.android.app.certmon.bean.CertificateCount;
import cz.dalrodor.android.app.certmon.db.AbstractDao;
import cz.dalrodor.android.app.certmon.db.entity.CertificateItem;
import cz.dalrodor.android.app.certmon.db.entity.CertificateItemData;
import cz.dalrodor.android.app.certmon.db.join.CertificateItemWrapper;

import io.reactivex.Single;

import java.util.List;

@Dao
public abstract class CertificateItemDao extends AbstractDao<CertificateItem> {

    @Query(value = "SELECT * FROM certificate_item WHERE id = :id ORDER BY sequence ASC")
    abstract public LiveData<CertificateItem> get(Long id);

    /**
     * Sorting by status orders the stored names alphabetically, not by enum declaration order, and
     * then by domain within each status.
     */
    @Query(value = "SELECT * FROM certificate_item ORDER BY status , domain ASC")
    abstract public LiveData<List<CertificateItem>> get();

    @Query(value = "SELECT * FROM certificate_item ORDER BY status, domain ASC")
    abstract public Single<List<CertificateItem>> load();

    @Query(value = "SELECT count(*) FROM certificate_item")
    abstract public Single<Long> count();

    @Query(value = "SELECT * FROM certificate_item WHERE id_folder = :folderId ORDER BY sequence ASC")
    abstract public LiveData<List<CertificateItem>> getForFolder(Long folderId);

    @Query(value = "SELECT * FROM certificate_item WHERE id_folder = :folderId ORDER BY sequence ASC")
    abstract public Single<List<CertificateItem>> loadForFolder(Long folderId);

    @Query(value = "SELECT count(*) FROM certificate_item WHERE id_folder = :folderId")
    abstract public Single<Long> countForFolder(Long folderId);

    /**
     * status must be the exact stored constant name, such as "EXPIRED"; any other text matches no
     * rows.
     */
    @Query(value = "SELECT * FROM certificate_item WHERE status = :status ORDER BY domain ASC")
    abstract public LiveData<List<CertificateItem>> getForStatus(String status);

    @Query(value = "SELECT * FROM certificate_item WHERE status = :status ORDER BY domain ASC")
    abstract public Single<List<CertificateItem>> loadForStatus(String status);

    @Query(value = "SELECT * FROM certificate_item WHERE status = :status AND id_folder = :folderId ORDER BY domain ASC")
    abstract public LiveData<List<CertificateItem>> getForFolderStatus(Long folderId, String status);

    @Query(value = "SELECT * FROM certificate_item WHERE status = :status AND id_folder = :folderId ORDER BY domain ASC")
    abstract public Single<List<CertificateItem>> loadForFolderStatus(Long folderId, String status);

    /**
     * Returns at most 15 items with status OK whose expiration_date sorts before the date 45 days
     * from now, soonest first, each wrapped as a CertificateItemWrapper.
     */
    @Query(value = "SELECT * FROM certificate_item WHERE status='OK' AND expiration_date < DATE('now', '+45 days') ORDER BY expiration_date ASC LIMIT 15 ")
    abstract public Single<List<CertificateItemWrapper>> getOkAndExpiring();

    /**
     * Returns how many data rows were removed, which is 0 when the item had none.
     */
    @Query(value = "DELETE FROM certificate_item_data WHERE id_item = :itemId")
    abstract public int deleteItemData(Long itemId);

    /**
     * REPLACE overwrites data rows whose key already exists instead of failing the batch.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract public Long[] insertItemData(List<CertificateItemData> itemData);

    @Transaction
    public boolean upsertCertificateWithData(CertificateItem certificateItem) {
        Long itemId = certificateItem.id;
        if (certificateItem.id == null) {
            // A null id means a new item, and the returned row id is what the data rows are tied
            // to below.
            itemId = insert(certificateItem);
        } else {
            update(certificateItem);
        }
        // delete items data
        deleteItemData(itemId);
        // Existing data is deleted first, so a null or empty list leaves the item with no data
        // rows; otherwise the stored rows become exactly this list.
        if (certificateItem.data != null && !certificateItem.data.isEmpty()) {
            // set certificate item id
            for (CertificateItemData dataItem : certificateItem.data) {
                // Each entry is pointed at itemId, which for a new item exists only after the
                // insert above.
                dataItem.itemId = itemId;
            }
            // insert items data
            insertItemData(certificateItem.data);
        }
        // The result is always true; failures reach the caller as exceptions and roll the
        // transaction back.
        return true;
    }

    /**
     * Returns one row in which total counts all items and each scalar subquery counts one status;
     * the aliases are the column names Room maps onto CertificateCount. For example, items with
     * statuses OK, OK and EXPIRED give total 3, status_ok 2, status_expired 1, and 0 for the other
     * two.
     */
    @Query(value = "SELECT count(*) AS total, \n" +
            " (SELECT count(*) FROM certificate_item WHERE status = 'OK') AS status_ok,\n" +
            " (SELECT count(*) FROM certificate_item WHERE status = 'EXPIRED') AS status_expired,\n" +
            " (SELECT count(*) FROM certificate_item WHERE status = 'NOT_FOUND') AS status_not_found,\n" +
            " (SELECT count(*) FROM certificate_item WHERE status = 'UNRESOLVED') AS status_unresolved\n" +
            "FROM certificate_item")
    abstract public Single<CertificateCount> getCountSingle();

    @Query(value = "SELECT count(*) AS total, \n" +
            " (SELECT count(*) FROM certificate_item WHERE status = 'OK') AS status_ok,\n" +
            " (SELECT count(*) FROM certificate_item WHERE status = 'EXPIRED') AS status_expired,\n" +
            " (SELECT count(*) FROM certificate_item WHERE status = 'NOT_FOUND') AS status_not_found,\n" +
            " (SELECT count(*) FROM certificate_item WHERE status = 'UNRESOLVED') AS status_unresolved\n" +
            "FROM certificate_item")
    abstract public LiveData<CertificateCount> getCount();

    /**
     * Every subquery repeats the id_folder filter, so all five counts cover the same folder as the
     * outer total.
     */
    @Query(value = "SELECT count(*) AS total, \n" +
            " (SELECT count(*) FROM certificate_item WHERE status = 'OK' AND id_folder = :folderId) AS status_ok,\n" +
            " (SELECT count(*) FROM certificate_item WHERE status = 'EXPIRED' AND id_folder = :folderId) AS status_expired,\n" +
            " (SELECT count(*) FROM certificate_item WHERE status = 'NOT_FOUND' AND id_folder = :folderId) AS status_not_found,\n" +
            " (SELECT count(*) FROM certificate_item WHERE status = 'UNRESOLVED' AND id_folder = :folderId) AS status_unresolved\n" +
            "FROM certificate_item WHERE id_folder = :folderId")
    abstract public LiveData<CertificateCount> getCount(Long folderId);

    @Query(value = "SELECT count(*) AS total, \n" +
            " (SELECT count(*) FROM certificate_item WHERE status = 'OK' AND id_folder = :folderId) AS status_ok,\n" +
            " (SELECT count(*) FROM certificate_item WHERE status = 'EXPIRED' AND id_folder = :folderId) AS status_expired,\n" +
            " (SELECT count(*) FROM certificate_item WHERE status = 'NOT_FOUND' AND id_folder = :folderId) AS status_not_found,\n" +
            " (SELECT count(*) FROM certificate_item WHERE status = 'UNRESOLVED' AND id_folder = :folderId) AS status_unresolved\n" +
            "FROM certificate_item WHERE id_folder = :folderId")
    abstract public Single<CertificateCount> getCountSingle(Long folderId);

    /**
     * Sets each item's sequence to the number of items in its group whose sequence is not greater
     * than its own; for example, sequences 3, 7 and 7 become 1, 3 and 3, so ties share the higher
     * rank. Returns the number of rows updated.
     */
    @Query(value = "UPDATE certificate_item SET sequence = (SELECT count(*) FROM certificate_item ci2 " +
            "WHERE (ci2.sequence < certificate_item.sequence or ci2.sequence = certificate_item.sequence) " +
            "and ci2.folder_id = certificate_item.folder_id)")
    abstract public int resequenceAll();

}
