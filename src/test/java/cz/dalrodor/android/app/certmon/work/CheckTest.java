/*
 * Robolectric tests of certificate checks started by the user. TestSites starts local HTTPS
 * servers whose certificates differ in host name and validity. AppLauncher stores items that point
 * at those servers and drives the menus, and each test waits for the app's snackbar messages
 * before reading the stored results. The tests cover the status for each kind of failure, the
 * three places a check starts from, the offline case, and the free limit whose snackbar leads to
 * the subscriptions screen.
 */
package cz.dalrodor.android.app.certmon.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LiveData;
import androidx.navigation.Navigation;

import cz.dalrodor.android.app.certmon.AppLauncher;
import cz.dalrodor.android.app.certmon.CertificateMonitorApplication;
import cz.dalrodor.android.app.certmon.R;
import cz.dalrodor.android.app.certmon.TestSites;
import cz.dalrodor.android.app.certmon.db.entity.CertificateFolder;
import cz.dalrodor.android.app.certmon.db.entity.CertificateItem;
import cz.dalrodor.android.app.certmon.db.entity.CertificateItemData;
import cz.dalrodor.android.app.certmon.db.enums.CertificateStatus;
import cz.dalrodor.android.app.certmon.ui.activity.MainActivity;
import cz.dalrodor.android.app.certmon.ui.fragment.CertificateFilterStatusFragment;

import java.util.Collections;
import java.util.List;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CheckTest {

    /**
     * Minimal page that the test sites serve.
     */
    private static final String PAGE = "<html><head><title>Site</title></head></html>";

    @Test
    public void folderCheckGivesEachStatusAndStoresTheChain() throws Exception {
        MainActivity main = AppLauncher.launch();
        // The hostname setup and every server are closed when the block ends, even after a failed
        // assert.
        try (AutoCloseable hostnames = TestSites.androidHostnameCheck();
             MockWebServer valid = TestSites.valid();
             MockWebServer expiring = TestSites.https("localhost", -30, 5, PAGE);
             MockWebServer expired = TestSites.https("localhost", -60, -2, PAGE);
             MockWebServer otherHost = TestSites.https("other.example", -30, 300, PAGE)) {
            // Items are stored in this order, and the asserts below read them by position: 0 to 4
            // are Valid, Expiring, Expired, Other host and Nothing.
            CertificateFolder folder = AppLauncher.folder("Sites");
            AppLauncher.certificate(folder, "Valid", TestSites.url(valid));
            AppLauncher.certificate(folder, "Expiring", TestSites.url(expiring));
            AppLauncher.certificate(folder, "Expired", TestSites.url(expired));
            AppLauncher.certificate(folder, "Other host", TestSites.url(otherHost));
            AppLauncher.certificate(folder, "Nothing", TestSites.closedUrl());
            AppLauncher.open(main, 0);
            List<String> snackbars = AppLauncher.snackbars(main);

            // The toolbar's reload action checks the open folder, and the finished message marks
            // the end of the check.
            shadowOf(main).clickMenuItem(R.id.action_reload_certificates);
            AppLauncher.waitFor(() -> snackbars.contains("Certificate check finished"));

            List<CertificateItem> items = AppLauncher.stored(folder);
            assertEquals(CertificateStatus.VALID, items.get(0).status);
            assertEquals(CertificateStatus.EXPIRING, items.get(1).status);
            assertEquals(CertificateStatus.EXPIRED, items.get(2).status);
            assertEquals("Certificate expired", items.get(2).errorMessage);
            // A certificate made for other.example and served on localhost fails hostname
            // verification. The item becomes INVALID, yet its chain is still stored with
            // other.example as the first common name.
            assertEquals(CertificateStatus.INVALID, items.get(3).status);
            assertEquals("Hostname localhost not verified", items.get(3).errorMessage);
            // A refused connection gives UNRESOLVED with its error text and a check time, and it
            // stores no chain rows.
            assertEquals(CertificateStatus.UNRESOLVED, items.get(4).status);
            assertEquals("Connection refused", items.get(4).errorMessage);
            assertNotNull(items.get(4).checkedOn);
            assertEquals("localhost", chain(items.get(0)).get(0).info.commonName);
            assertEquals("other.example", chain(items.get(3)).get(0).info.commonName);
            assertEquals(0, chain(items.get(4)).size());
        }
    }

    @Test
    public void homeMenuFolderPopupAndFilterScreenCheckTheirItems() throws Exception {
        // plain has no TLS, so its URL is plain http, and the check marks that item UNRESOLVED.
        try (MockWebServer site = TestSites.valid(); MockWebServer plain = new MockWebServer()) {
            MainActivity main = AppLauncher.launch();
            CertificateFolder folder = AppLauncher.folder("Sites");
            AppLauncher.certificate(folder, "Site", TestSites.url(site));
            AppLauncher.certificate(folder, "Plain", plain.url("/").toString());
            AppLauncher.idle();
            List<String> snackbars = AppLauncher.snackbars(main);

            shadowOf(main).clickMenuItem(R.id.action_reload_certificates);
            AppLauncher.waitFor(() -> snackbars.contains("Certificate check finished"));
            // Each check sends one request to the TLS site, so the request count tells how many
            // checks ran: 1 from the home menu, 2 after the folder popup and 3 from the filter
            // screen.
            assertEquals(1, site.getRequestCount());
            assertEquals(CertificateStatus.VALID, AppLauncher.stored(folder).get(0).status);
            assertEquals(CertificateStatus.UNRESOLVED, AppLauncher.stored(folder).get(1).status);

            AppLauncher.popup(main, 0, R.id.action_reload_certificates);
            // Snackbar messages pile up in the list, so the number of finished messages must match
            // the number of checks.
            AppLauncher.waitFor(() -> site.getRequestCount() == 2 && Collections.frequency(snackbars, "Certificate check finished") == 2);

            shadowOf(main).clickMenuItem(R.id.action_filter_certificates);
            AppLauncher.idle();
            AlertDialog statuses = (AlertDialog) ShadowDialog.getLatestDialog();
            // The status dialog preselects a radio button once it has loaded. Confirming it then
            // opens the filter screen, whose reload action checks its items too.
            AppLauncher.waitFor(() -> ((RadioGroup) statuses.findViewById(R.id.radio_group)).getCheckedRadioButtonId() != -1);
            statuses.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            AppLauncher.idle();
            assertTrue(AppLauncher.screen(main) instanceof CertificateFilterStatusFragment);
            shadowOf(main).clickMenuItem(R.id.action_reload_certificates);
            AppLauncher.waitFor(() -> site.getRequestCount() == 3 && Collections.frequency(snackbars, "Certificate check finished") == 3);
        }
    }

    @Test
    public void offlineNothingIsChecked() throws Exception {
        MainActivity main = AppLauncher.launch();
        CertificateFolder folder = AppLauncher.folder("Sites");
        AppLauncher.certificate(folder, "Site", TestSites.closedUrl());
        AppLauncher.open(main, 0);
        List<String> snackbars = AppLauncher.snackbars(main);
        AppLauncher.offline();

        shadowOf(main).clickMenuItem(R.id.action_reload_certificates);
        AppLauncher.idle();
        // While offline, the reload action answers with the offline message as the first snackbar.
        assertEquals("Internet connection is not available", snackbars.get(0));

        // Saving the item from its editor shows that checks need a connection, and the item keeps
        // no check time.
        AppLauncher.popup(main, 0, R.id.action_edit_certificate_item);
        shadowOf(main).clickMenuItem(R.id.action_post_certificate_item);
        AppLauncher.waitFor(() -> snackbars.contains("Certificates cannot be checked without an internet connection"));
        assertNull(AppLauncher.stored(folder).get(0).checkedOn);
    }

    @Test
    public void aboveTheFreeCountACheckAnswersNotSubscribed() throws Exception {
        MainActivity main = AppLauncher.launch();
        CertificateFolder folder = AppLauncher.folder("Sites");
        // Six items are stored, and the message plus the unchecked first item show that six is
        // over the free limit.
        for (int i = 1; i <= 6; i++) AppLauncher.certificate(folder, "Site " + i, TestSites.closedUrl());
        AppLauncher.open(main, 0);
        List<String> snackbars = AppLauncher.snackbars(main);

        shadowOf(main).clickMenuItem(R.id.action_reload_certificates);
        String notSubscribed = "More certificates than the free limit: a subscription is needed to check them";
        AppLauncher.waitFor(() -> snackbars.contains(notSubscribed));
        assertNull(AppLauncher.stored(folder).get(0).checkedOn);

        ((View) AppLauncher.find(main.findViewById(android.R.id.content), view -> view instanceof TextView
                && notSubscribed.equals(((TextView) view).getText().toString())).getParent())
                .findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        // The snackbar's action button is found as a sibling of the message's text view, and
        // tapping it must take the user to the subscriptions destination.
        AppLauncher.idle();
        assertEquals(R.id.nav_sku, Navigation.findNavController(main, R.id.nav_host_fragment).getCurrentDestination().getId());
    }

    /**
     * Returns the stored chain rows of one item. LiveData delivers values only while it has an
     * active observer, so an empty observer is attached before the wait for the first value. An
     * item without a chain gives an empty list.
     */
    static List<CertificateItemData> chain(CertificateItem item) {
        LiveData<List<CertificateItemData>> data = CertificateMonitorApplication.componentApplication()
                .certificateItemDataRepository().getForItem(item.id);
        data.observeForever(rows -> { });
        AppLauncher.waitFor(() -> data.getValue() != null);
        return data.getValue();
    }
}
