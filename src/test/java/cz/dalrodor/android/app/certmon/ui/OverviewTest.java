/*
 * Tests of the certificate overview: a ring chart with the total in its middle and one chip per
 * status. It is shown for all folders on the home screen and for a single folder after that folder
 * is opened. Every test starts from the five certificates stored before it. Tapping the chart or a
 * chip opens a status chooser dialog, and confirming it navigates to the status filter list. From
 * that list, a row opens the detail screen and its popup opens the edit screen. Native graphics
 * mode makes drawing produce real pixels, so the chart colours can be sampled, and the fixed
 * screen size keeps the layout predictable.
 */
package cz.dalrodor.android.app.certmon.ui;

import static cz.dalrodor.android.app.certmon.AppLauncher.destination;
import static cz.dalrodor.android.app.certmon.AppLauncher.idle;
import static cz.dalrodor.android.app.certmon.AppLauncher.launch;
import static cz.dalrodor.android.app.certmon.AppLauncher.open;
import static cz.dalrodor.android.app.certmon.AppLauncher.popup;
import static cz.dalrodor.android.app.certmon.AppLauncher.storeCertificate;
import static cz.dalrodor.android.app.certmon.AppLauncher.storeFolder;
import static cz.dalrodor.android.app.certmon.AppLauncher.text;
import static cz.dalrodor.android.app.certmon.AppLauncher.waitFor;
import static cz.dalrodor.android.app.certmon.ui.FolderTest.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;

import cz.dalrodor.android.app.certmon.CertificateMonitorApplication;
import cz.dalrodor.android.app.certmon.R;
import cz.dalrodor.android.app.certmon.db.entity.CertificateFolder;
import cz.dalrodor.android.app.certmon.db.enums.CertificateStatus;
import cz.dalrodor.android.app.certmon.ui.activity.MainActivity;
import cz.dalrodor.android.app.certmon.ui.view.chart.FitChart;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h900dp")
public class OverviewTest {

    /** Shops: valid, expired, invalid; Mail: valid, expired. */
    @Before
    public void storeCertificates() {
        // Across both folders this gives 2 valid, 2 expired and 1 invalid out of 5. Shops alone
        // holds one of each status.
        CertificateFolder shops = storeFolder("Shops", null, 1);
        CertificateFolder mail = storeFolder("Mail", null, 2);
        storeCertificate(shops, "shop-a.test", CertificateStatus.VALID);
        storeCertificate(shops, "shop-b.test", CertificateStatus.EXPIRED);
        storeCertificate(shops, "shop-c.test", CertificateStatus.INVALID);
        storeCertificate(mail, "mail-a.test", CertificateStatus.VALID);
        storeCertificate(mail, "mail-b.test", CertificateStatus.EXPIRED);
    }

    @Test
    public void homeOverviewShowsTotalChartSegmentsAndChipsOfAllFolders() {
        MainActivity main = launch();
        // The overview fills in asynchronously, so the test polls for the total instead of
        // asserting right after launch.
        waitFor(() -> text(main.findViewById(R.id.chart_wrapper), R.id.tv_certificates_count).equals("5"));
        assertEquals("certificates", text(main.findViewById(R.id.chart_wrapper), R.id.tv_certificates_count_text));
        // Chips appear in the order valid, expired, invalid, each joined from its count and its
        // status label.
        assertEquals(Arrays.asList("2 valid", "2 expired", "1 invalid"), chips(main));

        // the segments grow from the top for a second, then valid 2/5, expired 2/5 and invalid 1/5
        // of the ring follow each other clockwise
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        FitChart chart = main.findViewById(R.id.chart_overview);
        Bitmap bitmap = Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(bitmap));
        // The sampling radius lies 6 dp inside the outer edge of the chart, so each sample falls
        // on the ring rather than on its hollow centre.
        double radius = chart.getWidth() / 2.0 - 6 * main.getResources().getDisplayMetrics().density;
        int[] expected = {R.color.cert_valid, R.color.cert_expired, R.color.cert_invalid};
        // Each angle is the middle of its segment. Valid spans 0–144° (2/5 of 360), with its
        // middle at 72. Expired spans 144–288, with its middle at 216. Invalid spans 288–360, with
        // its middle at 324. Sampling at the middle keeps the test clear of the segment edges.
        double[] angles = {72, 216, 324};
        for (int i = 0; i < angles.length; i++) {
            double angle = Math.toRadians(angles[i]);
            // Angles run clockwise from the top. Because screen y grows downward, x adds r·sin and
            // y subtracts r·cos. For 72° the point lands right of the centre and a little above
            // it.
            int pixel = bitmap.getPixel((int) (chart.getWidth() / 2.0 + radius * Math.sin(angle)),
                    (int) (chart.getHeight() / 2.0 - radius * Math.cos(angle)));
            assertEquals(main.getColor(expected[i]), pixel);
        }
    }

    @Test
    public void chartAndChipOpenChooseStatusAndShowCertificatesOfAllFolders() {
        MainActivity main = launch();
        waitFor(() -> chips(main).size() == 3);

        // The chart opens the chooser with the first status, VALID, preselected. A chip preselects
        // its own status.
        main.findViewById(R.id.chart_overview).performClick();
        AlertDialog dialog = chooseStatus(main);
        // The label is singular for a count of one: "1 certificate", not "certificates".
        assertEquals(Arrays.asList("VALID - 2 certificates", "EXPIRED - 2 certificates", "INVALID - 1 certificate"),
                radios(dialog, false));
        assertEquals(Arrays.asList("VALID - 2 certificates"), radios(dialog, true));
        // Cancel closes the dialog without navigating, so the chip tap that follows starts from
        // the home screen.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();

        chip(main, 1).performClick();
        dialog = chooseStatus(main);
        assertEquals(Arrays.asList("EXPIRED - 2 certificates"), radios(dialog, true));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(R.id.nav_certificate_filter_status_fragment, destination(main));
        // Expired certificates from both folders are listed, one from Shops and one from Mail.
        waitFor(() -> titles(main).equals(Arrays.asList("shop-b.test", "mail-b.test")));
    }

    @Test
    public void folderOverviewAndStatusFilterCoverOnlyThatFolder() {
        MainActivity main = launch();
        waitFor(() -> chips(main).size() == 3);
        // Opens the first folder row, Shops, so the chart now counts only that folder's three
        // certificates.
        open(main, 0);
        waitFor(() -> text(main.findViewById(R.id.chart_wrapper), R.id.tv_certificates_count).equals("3"));
        assertEquals(Arrays.asList("1 valid", "1 expired", "1 invalid"), chips(main));

        chip(main, 1).performClick();
        chooseStatus(main);
        // Recreating the activity while the chooser is open checks that the dialog comes back for
        // the new activity with its preselection kept.
        main.recreate(); // the device turns while the dialog is open
        idle();
        // After recreation the old activity is no longer on screen, so the current one is taken
        // from the application.
        MainActivity turned = (MainActivity) CertificateMonitorApplication.getCurrentActivity();
        AlertDialog dialog = chooseStatus(turned);
        assertEquals(Arrays.asList("EXPIRED - 1 certificate"), radios(dialog, true));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming in the restored dialog keeps the folder scope: only the expired certificate
        // of Shops is listed, not the one from Mail.
        waitFor(() -> titles(turned).equals(Arrays.asList("shop-b.test")));
    }

    @Test
    public void emptyFolderOverviewShowsNoCertificatesAndItsChartOpensNoChooser() {
        storeFolder("Empty", null, 3);
        MainActivity main = launch();
        // Waits until the folder list holds three rows, the two fixture folders plus Empty, before
        // opening the third.
        waitFor(() -> FolderTest.captions(main).size() == 3);
        open(main, 2);
        waitFor(() -> text(main.findViewById(R.id.chart_wrapper), R.id.tv_certificates_count).equals("0"));
        assertEquals(Arrays.asList(), chips(main));
        main.findViewById(R.id.chart_overview).performClick();
        idle();
        // With no certificates the chart tap shows no chooser, which the test checks by the dialog
        // fragment's tag.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("ChooseStatusDialog"));
    }

    @Test
    public void filterRowOpensDetailAndRowPopupEditOpensEditScreen() {
        MainActivity main = launch();
        waitFor(() -> chips(main).size() == 3);
        // Chip 2 is invalid, which only shop-c.test has.
        chip(main, 2).performClick();
        chooseStatus(main).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> titles(main).equals(Arrays.asList("shop-c.test")));

        // Here index 0 is the first row of the filter list, not a folder.
        open(main, 0);
        assertEquals(R.id.nav_certificate_item_detail_fragment, destination(main));
        waitFor(() -> "shop-c.test".equals(text(main.findViewById(R.id.nav_host_fragment), R.id.tv_title)));

        // Back from the detail screen returns to the same filtered list.
        main.onBackPressed();
        waitFor(() -> titles(main).equals(Arrays.asList("shop-c.test")));
        popup(main, 0, R.id.action_edit_certificate_item);
        assertEquals(R.id.nav_certificate_item_edit_fragment, destination(main));
        // The edit screen opens with the host turned into an https URL ending in a slash.
        assertEquals("https://shop-c.test/", text(main.findViewById(R.id.nav_host_fragment), R.id.it_url));
    }

    /** Each chip as its count and its status, in the order shown. */
    private static List<String> chips(MainActivity main) {
        // Yields an empty list when no chips are shown, which the empty folder test relies on.
        List<String> chips = new ArrayList<>();
        ViewGroup wrapper = main.findViewById(R.id.chips_wrapper);
        for (int i = 0; i < wrapper.getChildCount(); i++) {
            chips.add(text(wrapper.getChildAt(i), R.id.tv_count) + " " + text(wrapper.getChildAt(i), R.id.tv_title));
        }
        return chips;
    }

    private static View chip(MainActivity main, int index) {
        return ((ViewGroup) main.findViewById(R.id.chips_wrapper)).getChildAt(index);
    }

    private static AlertDialog chooseStatus(MainActivity main) {
        // Idles first so the click's dialog is actually shown before it is fetched as the latest
        // dialog.
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The title check makes the test fail here if some other dialog was the latest.
        assertEquals(main.getString(R.string.dialog_title_choose_status),
                text(dialog.getWindow().getDecorView(), androidx.appcompat.R.id.alertTitle));
        // The radio rows are filled once the counts load, so this waits until at least one row
        // exists.
        waitFor(() -> !radios(dialog, false).isEmpty());
        return dialog;
    }

    /** Texts of the dialog's radio buttons, all or only the checked ones. */
    private static List<String> radios(AlertDialog dialog, boolean checkedOnly) {
        List<String> radios = new ArrayList<>();
        RadioGroup group = dialog.findViewById(R.id.radio_group);
        for (int i = 0; i < group.getChildCount(); i++) {
            // Every child of the radio group is taken to be a RadioButton.
            RadioButton radio = (RadioButton) group.getChildAt(i);
            if (!checkedOnly || radio.isChecked()) radios.add(radio.getText().toString());
        }
        return radios;
    }
}
