/*
 * Robolectric tests for the certificate list inside a folder and for the certificate detail
 * screen. Some tests store certificates with prepared check results through the repository, then
 * compare row texts, tint colours and progress values with them. Other tests run a real check
 * against a local TLS server made by chainSite, whose leaf certificate is signed by an authority
 * with an empty name. The rest cover deleting, drag reordering and recycled rows, reading the
 * stored order back through the stored helper as title plus sequence.
 */
package cz.dalrodor.android.app.certmon.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.core.content.ContextCompat;

import cz.dalrodor.android.app.certmon.AppLauncher;
import cz.dalrodor.android.app.certmon.CertificateMonitorApplication;
import cz.dalrodor.android.app.certmon.R;
import cz.dalrodor.android.app.certmon.db.embed.CertData;
import cz.dalrodor.android.app.certmon.db.entity.CertificateFolder;
import cz.dalrodor.android.app.certmon.db.entity.CertificateItem;
import cz.dalrodor.android.app.certmon.db.entity.CertificateItemData;
import cz.dalrodor.android.app.certmon.db.enums.CertificateStatus;
import cz.dalrodor.android.app.certmon.ui.activity.MainActivity;
import cz.dalrodor.android.app.certmon.ui.fragment.CertificateItemDetailFragment;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.cert.X509Certificate;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CertificateListTest {

    /**
     * One day in milliseconds, used to place validity dates relative to now.
     */
    private static final long DAY = TimeUnit.DAYS.toMillis(1);

    @Test
    public void rowsShowTheStoredCheckResult() {
        MainActivity main = AppLauncher.launch();
        CertificateFolder folder = AppLauncher.folder("Sites");
        CertificateItem valid = AppLauncher.certificate(folder, "Shop", "https://localhost/");
        valid.urlData.host = "localhost";
        valid.urlData.description = "Our shop";
        valid.status = CertificateStatus.VALID;
        valid.checkedOn = new Date();
        CertificateItemData leaf = new CertificateItemData();
        leaf.info = new CertData();
        leaf.info.commonName = "localhost";
        leaf.info.altDomains = new ArrayList<>();
        // The leaf runs from 30 days ago to 60.5 days ahead. The half day keeps the count of whole
        // days left at 60 while the test runs. The bar then gets a maximum of 90 from the 90.5-day
        // span and a progress of 60 from the days left.
        leaf.validFrom = new Date(System.currentTimeMillis() - 30 * DAY);
        leaf.validTill = new Date(System.currentTimeMillis() + 60 * DAY + DAY / 2);
        leaf.status = CertificateStatus.VALID;
        valid.data = Arrays.asList(leaf);
        CertificateItem invalid = AppLauncher.certificate(folder, "Other", "https://localhost:1/");
        invalid.status = CertificateStatus.INVALID;
        invalid.errorMessage = "Hostname localhost not verified";
        // An empty chain is stored for the failed certificate, which shows an error line and no
        // validity period.
        invalid.data = new ArrayList<>();
        // The second upsert runs only if the first returns true, because of the && between them.
        AppLauncher.inBackground(() -> CertificateMonitorApplication.componentApplication().certificateItemRepository().upsertCertificateWithData(valid)
                && CertificateMonitorApplication.componentApplication().certificateItemRepository().upsertCertificateWithData(invalid));
        AppLauncher.open(main, 0);

        View row = AppLauncher.row(main, 0);
        // Rows fill in their result after the list is shown, so the test waits for the result
        // layout before reading it.
        AppLauncher.waitFor(() -> row.findViewById(R.id.ll_result).getVisibility() == View.VISIBLE);
        assertEquals("Shop", AppLauncher.text(row, R.id.tv_title));
        assertEquals("localhost", AppLauncher.text(row, R.id.tv_data_host));
        assertEquals("Our shop", AppLauncher.text(row, R.id.tv_description));
        // The expected text is built from the stored checkedOn with the default date and time
        // format.
        assertEquals("Checked on " + DateFormat.getDateTimeInstance().format(AppLauncher.stored(folder).get(0).checkedOn),
                AppLauncher.text(row, R.id.tv_checked_on));
        assertEquals(ContextCompat.getColor(main, R.color.cert_valid),
                ((ImageView) row.findViewById(R.id.iv_status_icon)).getImageTintList().getDefaultColor());
        ProgressBar bar = row.findViewById(R.id.pb_expiration);
        assertEquals(90, bar.getMax());
        assertEquals(60, bar.getProgress());
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_period).getVisibility());
        assertEquals("Valid, 60 days left", AppLauncher.text(row, R.id.tv_result));
        assertEquals(View.GONE, row.findViewById(R.id.tv_error).getVisibility());

        // The INVALID row gets the invalid tint, shows the stored error message and hides the
        // period line.
        View other = AppLauncher.row(main, 1);
        AppLauncher.waitFor(() -> other.findViewById(R.id.ll_result).getVisibility() == View.VISIBLE);
        assertEquals(ContextCompat.getColor(main, R.color.cert_invalid),
                ((ImageView) other.findViewById(R.id.iv_status_icon)).getImageTintList().getDefaultColor());
        assertEquals("Invalid certificate", AppLauncher.text(other, R.id.tv_result));
        assertEquals("Hostname localhost not verified", AppLauncher.text(other, R.id.tv_error));
        assertEquals(View.VISIBLE, other.findViewById(R.id.tv_error).getVisibility());
        assertEquals(View.GONE, other.findViewById(R.id.tv_period).getVisibility());
    }

    /**
     * Checks that a live check shows the leaf and authority in the detail chain. A second check
     * against the shut-down server shows "Not resolved" and hides the chain. A result written
     * directly to the repository then appears on the open detail.
     */
    @Test
    public void detailShowsTheChainAndRefreshShowsTheNewResult() throws Exception {
        MockWebServer site = chainSite();
        MainActivity main = AppLauncher.launch();
        CertificateFolder folder = AppLauncher.folder("Sites");
        AppLauncher.certificate(folder, "Shop", "https://localhost:" + site.getPort() + "/");
        AppLauncher.open(main, 0);
        List<String> snackbars = AppLauncher.snackbars(main);
        // The reload item in the row popup runs the check; the test waits for its snackbar before
        // opening the detail.
        AppLauncher.popup(main, 0, R.id.action_reload_certificate_item);
        AppLauncher.waitFor(() -> snackbars.contains("Certificate check finished"));

        AppLauncher.open(main, 0);
        assertTrue(AppLauncher.screen(main) instanceof CertificateItemDetailFragment);
        View detail = AppLauncher.screen(main).getView();
        AppLauncher.waitFor(() -> detail.findViewById(R.id.ll_result).getVisibility() == View.VISIBLE);
        assertEquals("Shop", AppLauncher.text(detail, R.id.tv_title));
        assertEquals(ContextCompat.getColor(main, R.color.cert_valid),
                ((ImageView) detail.findViewById(R.id.iv_status_icon)).getImageTintList().getDefaultColor());
        // chainSite makes the leaf valid until 300.5 days from now, which shows as 300 whole days
        // left.
        assertEquals("Valid, 300 days left", AppLauncher.text(detail, R.id.tv_result));
        ViewGroup chain = detail.findViewById(R.id.ll_path_wrapper);
        assertEquals(2, chain.getChildCount());
        View leaf = chain.getChildAt(0);
        assertEquals("localhost", AppLauncher.text(leaf, R.id.tv_common_name));
        assertEquals(View.VISIBLE, leaf.findViewById(R.id.tv_period).getVisibility());
        // The subject's organisation, locality and country each go on their own line. Its common
        // name is shown separately as tv_common_name.
        assertEquals("Local Shop\nBrno\nCZ", AppLauncher.text(leaf, R.id.tv_info));
        TextView altDomains = leaf.findViewById(R.id.tv_alt_domains);
        assertEquals("www.localhost", altDomains.getText().toString());
        URLSpan[] links = ((Spanned) altDomains.getText()).getSpans(0, altDomains.length(), URLSpan.class);
        assertEquals("https://www.localhost", links[0].getURL());
        // The authority was built with an empty common name and is shown as "Unknown authority".
        assertEquals("Unknown authority", AppLauncher.text(chain.getChildAt(1), R.id.tv_common_name));

        // With the server shut down, the next reload cannot connect and the detail shows "Not
        // resolved" with the chain layout hidden.
        site.shutdown();
        shadowOf(main).clickMenuItem(R.id.action_reload_certificate_item);
        AppLauncher.waitFor(() -> Collections.frequency(snackbars, "Certificate check finished") == 2);
        AppLauncher.waitFor(() -> "Not resolved".equals(AppLauncher.text(detail, R.id.tv_result)));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_path_layout).getVisibility());

        // a result stored by another check shows on the open detail
        CertificateItem stored = AppLauncher.stored(folder).get(0);
        stored.status = CertificateStatus.INVALID;
        // The update goes straight to the repository, and the detail that is already open changes
        // to the new status.
        AppLauncher.inBackground(() -> CertificateMonitorApplication.componentApplication().certificateItemRepository().update(stored));
        AppLauncher.waitFor(() -> "Invalid certificate".equals(AppLauncher.text(detail, R.id.tv_result)));
    }

    /**
     * After each deletion the remaining certificates are renumbered from 1. Deleting B from A to E
     * leaves A1 C2 D3 E4. Deleting A from its detail screen leaves C1 D2 E3. Deleting the selected
     * C and E leaves D1.
     */
    @Test
    public void deletedFromPopupDetailAndSelectionTheRestKeepConsecutivePositions() {
        MainActivity main = AppLauncher.launch();
        CertificateFolder folder = AppLauncher.folder("Sites");
        for (String title : Arrays.asList("A", "B", "C", "D", "E")) AppLauncher.certificate(folder, title, "https://localhost/");
        AppLauncher.open(main, 0);

        AppLauncher.popup(main, 1, R.id.action_delete);
        confirm();
        AppLauncher.waitFor(() -> stored(folder).equals("A1 C2 D3 E4"));

        AppLauncher.open(main, 0);
        shadowOf(main).clickMenuItem(R.id.action_delete_certificate_item);
        confirm();
        AppLauncher.waitFor(() -> stored(folder).equals("C1 D2 E3"));

        // A long press on row 0 (C) starts selection. While selecting, open(main, 2) adds E
        // instead of opening it.
        AppLauncher.row(main, 0).findViewById(R.id.ll_parent).performLongClick();
        AppLauncher.open(main, 2);
        // The delete action is looked up in the whole window, because the selection's action bar
        // is not inside the list.
        AppLauncher.find(main.getWindow().getDecorView(), view -> view instanceof ActionMenuItemView
                && ((ActionMenuItemView) view).getItemData().getItemId() == R.id.action_delete).performClick();
        confirm();
        AppLauncher.waitFor(() -> stored(folder).equals("D1"));
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp") // a phone on which both rows show
    public void draggingTheHandleReordersTheRows() {
        MainActivity main = AppLauncher.launch();
        CertificateFolder folder = AppLauncher.folder("Sites");
        for (String title : Arrays.asList("A", "B", "C")) AppLauncher.certificate(folder, title, "https://localhost/");
        AppLauncher.open(main, 0);

        AppLauncher.drag(main, 1, 0);
        AppLauncher.waitFor(() -> stored(folder).equals("B1 A2 C3"));
        AppLauncher.idle();
        assertEquals("B", AppLauncher.text(AppLauncher.row(main, 0), R.id.tv_title));
    }

    @Test
    @Config(qualifiers = "w360dp-h480dp") // a small phone: the list scrolls and its rows are reused
    public void scrolledRowsShowTheResultOfTheirOwnCertificate() {
        MainActivity main = AppLauncher.launch();
        CertificateFolder folder = AppLauncher.folder("Sites");
        // The expired certificate is stored first, so it sits in row 0, which is scrolled away and
        // reused for later rows.
        AppLauncher.storeCertificate(folder, "expired.test", CertificateStatus.EXPIRED, -5);
        for (String title : Arrays.asList("B", "C", "D", "E")) AppLauncher.certificate(folder, title, "https://localhost/");
        AppLauncher.open(main, 0);
        AppLauncher.waitFor(() -> AppLauncher.text(AppLauncher.row(main, 0), R.id.tv_result).startsWith("Expired"));
        String expired = AppLauncher.text(AppLauncher.row(main, 0), R.id.tv_result);
        for (int i = 1; i <= 4; i++) AppLauncher.row(main, i); // a row at a time: the first rows are reused below

        // The result texts of the laid-out rows are captured after scrolling, before the last
        // certificate gets its new result.
        List<String> shown = AppLauncher.textsSet(main, R.id.tv_result);
        CertificateItem last = AppLauncher.stored(folder).get(4);
        last.status = CertificateStatus.VALID;
        CertificateItemData leaf = new CertificateItemData();
        leaf.status = CertificateStatus.VALID;
        leaf.info = new CertData();
        leaf.validFrom = new Date(System.currentTimeMillis() - 30 * DAY);
        // 90.5 days ahead gives "Valid, 90 days left" once whole days are counted.
        leaf.validTill = new Date(System.currentTimeMillis() + 90 * DAY + DAY / 2);
        last.data = Arrays.asList(leaf);
        AppLauncher.inBackground(() -> CertificateMonitorApplication.componentApplication().certificateItemRepository().upsertCertificateWithData(last));
        AppLauncher.waitFor(() -> AppLauncher.text(AppLauncher.row(main, 4), R.id.tv_result).equals("Valid, 90 days left"));
        // No laid-out row may still show row 0's expired text. The captured list is given as the
        // failure message.
        assertFalse(shown.toString(), shown.contains(expired));
    }

    /**
     * The first idle lets the confirmation dialog appear before its positive button is clicked.
     * The second lets the deletion it starts run.
     */
    private static void confirm() {
        AppLauncher.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppLauncher.idle();
    }

    /** Titles and positions of the folder's certificates as stored, e.g. "A1 C2". */
    private static String stored(CertificateFolder folder) {
        // Joins each stored certificate's title and sequence with spaces, in the order
        // AppLauncher.stored returns them.
        return AppLauncher.stored(folder).stream()
                .map(item -> item.urlData.title + item.sequence).collect(Collectors.joining(" "));
    }

    /** A site whose certificate for localhost names its organisation and is issued by an authority without a name. */
    private static MockWebServer chainSite() throws Exception {
        // certificateAuthority(0) allows no intermediate authorities, so this authority signs the
        // leaf directly.
        HeldCertificate authority = new HeldCertificate.Builder().commonName("").certificateAuthority(0).build();
        KeyPair site = KeyPairGenerator.getInstance("EC").generateKeyPair();
        long now = System.currentTimeMillis();
        // The issuer is copied from the authority's encoded subject so the leaf links to it in the
        // chain. The serial is the current time, and validity runs from 30 days ago to 300.5 days
        // ahead.
        JcaX509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(
                X500Name.getInstance(authority.certificate().getSubjectX500Principal().getEncoded()), BigInteger.valueOf(now),
                new Date(now - 30 * DAY), new Date(now + 300 * DAY + DAY / 2), new X500Name("CN=localhost,O=Local Shop,L=Brno,C=CZ"), site.getPublic());
        builder.addExtension(Extension.subjectAlternativeName, false, new GeneralNames(new GeneralName[] {
                new GeneralName(GeneralName.dNSName, "localhost"), new GeneralName(GeneralName.dNSName, "www.localhost")}));
        X509Certificate certificate = new JcaX509CertificateConverter()
                .getCertificate(builder.build(new JcaContentSignerBuilder("SHA256withECDSA").build(authority.keyPair().getPrivate())));
        // The server presents the leaf with its own key pair, followed by the authority
        // certificate, as its chain.
        HandshakeCertificates handshake = new HandshakeCertificates.Builder()
                .heldCertificate(new HeldCertificate(site, certificate), authority.certificate())
                .build();
        MockWebServer server = new MockWebServer();
        server.useHttps(handshake.sslSocketFactory(), false);
        // Two responses are queued, and each request made to the server takes one.
        server.enqueue(new MockResponse().setBody("<html></html>"));
        server.enqueue(new MockResponse().setBody("<html></html>"));
        // The server is started here so its port is known when the caller builds the certificate's
        // URL.
        server.start();
        return server;
    }
}
