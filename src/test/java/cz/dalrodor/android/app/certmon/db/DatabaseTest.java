/*
 * Writes one folder and three certificate items, each with one data row, through the repositories
 * of the application component. It then reads them back three ways: as status counts, as the item
 * list of the folder, and as the LiveData of one item's data rows. Repository calls that return
 * values or block go through AppLauncher.inBackground, which hands back the lambda's result. The
 * LiveData read needs an observer and a wait.
 */
package cz.dalrodor.android.app.certmon.db;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.LiveData;

import cz.dalrodor.android.app.certmon.AppLauncher;
import cz.dalrodor.android.app.certmon.CertificateMonitorApplication;
import cz.dalrodor.android.app.certmon.bean.CertificateCount;
import cz.dalrodor.android.app.certmon.db.embed.CertData;
import cz.dalrodor.android.app.certmon.db.embed.UrlData;
import cz.dalrodor.android.app.certmon.db.entity.CertificateFolder;
import cz.dalrodor.android.app.certmon.db.entity.CertificateItem;
import cz.dalrodor.android.app.certmon.db.entity.CertificateItemData;
import cz.dalrodor.android.app.certmon.db.enums.CertificateStatus;
import cz.dalrodor.android.app.certmon.di.ComponentApplication;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    @Test
    public void folderWithItemAndDataIsReadBackWithStatusCounts() {
        AppLauncher.launch();
        ComponentApplication component = CertificateMonitorApplication.componentApplication();

        CertificateFolder folder = new CertificateFolder();
        folder.caption = "Shops";
        // The id returned by insert is the folder's row id, used below as each item's folderId.
        Long folderId = AppLauncher.inBackground(() -> component.certificateFolderRepository().insert(folder));

        // Holds the item id of the last upserted item. It is read from the data row after the
        // upsert, so it is non-null only if the upsert writes the new item id into its data rows.
        Long itemId = null;
        Date till = new Date();
        // Statuses VALID, EXPIRED, VALID give total 3, valid 2, expired 1 and invalid 0, which are
        // the counts asserted below. No item has an invalid status.
        for (CertificateStatus status : Arrays.asList(CertificateStatus.VALID, CertificateStatus.EXPIRED, CertificateStatus.VALID)) {
            CertificateItem item = new CertificateItem();
            item.folderId = folderId;
            item.urlData = new UrlData();
            item.urlData.url = "https://localhost/";
            item.status = status;
            CertificateItemData leaf = new CertificateItemData();
            leaf.info = new CertData();
            leaf.info.commonName = "localhost";
            leaf.validTill = till;
            leaf.status = status;
            item.data = Arrays.asList(leaf);
            AppLauncher.inBackground(() -> component.certificateItemRepository().upsertCertificateWithData(item));
            itemId = leaf.itemId;
        }

        CertificateCount count = AppLauncher.inBackground(() -> component.certificateItemRepository().getCountSingle(folderId).blockingGet());
        assertEquals(Long.valueOf(3), count.total);
        assertEquals(Long.valueOf(2), count.valid);
        assertEquals(Long.valueOf(1), count.expired);
        assertEquals(Long.valueOf(0), count.invalid);

        // items.get(2) is matched against itemId, the last item upserted. So the check also relies
        // on loadForFolder returning the items in insertion order.
        List<CertificateItem> items = AppLauncher.inBackground(() -> component.certificateItemRepository().loadForFolder(folderId).blockingGet());
        assertEquals(3, items.size());
        LiveData<List<CertificateItemData>> data = component.certificateItemDataRepository().getForItem(items.get(2).id);
        // A LiveData computes no value until it has an active observer. The empty observer
        // activates it, and waitFor then polls until the first value arrives.
        data.observeForever(rows -> { });
        AppLauncher.waitFor(() -> data.getValue() != null);
        assertEquals(1, data.getValue().size());
        assertEquals("localhost", data.getValue().get(0).info.commonName);
        assertEquals(itemId, data.getValue().get(0).itemId);
        // The Date must round-trip to an equal value, so any storage that drops milliseconds would
        // fail here.
        assertEquals(till, data.getValue().get(0).validTill);
    }
}
