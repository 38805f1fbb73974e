/*
 * Robolectric tests for the certificate add and edit form and for the processing dialog. Each test
 * starts MainActivity through AppLauncher and creates folders and certificates with its helpers,
 * sometimes with a local HTTPS site from TestSites. It then works the toolbar, popups and form
 * fields, and checks three things: snackbar texts, form state and the rows stored by the
 * certificate repository. The private helpers at the bottom read the form's URL field, whether the
 * save item is enabled, and the dialog fragment found under ProcessingDialog.TAG.
 */
package cz.dalrodor.android.app.certmon.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.textfield.TextInputLayout;

import cz.dalrodor.android.app.certmon.AppLauncher;
import cz.dalrodor.android.app.certmon.CertificateMonitorApplication;
import cz.dalrodor.android.app.certmon.R;
import cz.dalrodor.android.app.certmon.TestSites;
import cz.dalrodor.android.app.certmon.db.entity.CertificateFolder;
import cz.dalrodor.android.app.certmon.db.entity.CertificateItem;
import cz.dalrodor.android.app.certmon.db.enums.CertificateStatus;
import cz.dalrodor.android.app.certmon.ui.activity.MainActivity;
import cz.dalrodor.android.app.certmon.ui.dialog.ProcessingDialog;
import cz.dalrodor.android.app.certmon.ui.fragment.CertificateFolderDetailFragment;
import cz.dalrodor.android.app.certmon.ui.fragment.CertificateItemEditFragment;

import io.reactivex.subjects.PublishSubject;

import java.io.IOException;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CertificateEditTest {

    /**
     * The page carries both a plain title and description and og: values. The preload test expects
     * "Shop" and "Our shop", so the og: values win over the title tag and the description meta
     * tag.
     */
    private static final String PAGE = "<html><head><title>Plain title</title>"
            + "<meta name=\"description\" content=\"Plain text\">"
            + "<meta property=\"og:title\" content=\"Shop\">"
            + "<meta property=\"og:description\" content=\"Our shop\"></head><body></body></html>";

    @Test
    public void addFromFolderMenuPreloadsSavesAndChecks() throws Exception {
        // The site is closed by try-with-resources when the test ends, whether it passes or fails.
        try (MockWebServer site = TestSites.https("localhost", -10, 300, PAGE)) {
            MainActivity main = AppLauncher.launch();
            CertificateFolder folder = AppLauncher.folder("Shops");
            AppLauncher.open(main, 0);
            // This list is polled by waitFor after later actions, so the test relies on it
            // collecting snackbars shown after this call.
            List<String> snackbars = AppLauncher.snackbars(main);

            shadowOf(main).clickMenuItem(R.id.action_add_certificate_item);
            AppLauncher.idle();
            View form = AppLauncher.screen(main).getView();
            TextView url = form.findViewById(R.id.it_url);
            assertEquals("https://", url.getText().toString());
            form.findViewById(R.id.radio_protocol_ftps).performClick();
            assertEquals("ftps://", url.getText().toString());
            form.findViewById(R.id.radio_protocol_https).performClick();
            assertEquals("https://", url.getText().toString());
            url.setText("localhost");
            assertEquals("https://", url.getText().toString());
            url.setText(TestSites.url(site));
            AppLauncher.idle();
            // A complete URL alone does not enable saving. Save turns on only after the preload
            // below has run.
            assertFalse(saveEnabled(main));
            form.findViewById(R.id.button_preload).performClick();
            AppLauncher.waitFor(() -> snackbars.contains("Secured host localhost found"));
            assertEquals("Shop", AppLauncher.text(form, R.id.it_title));
            assertEquals("Our shop", AppLauncher.text(form, R.id.it_description));
            AppLauncher.waitFor(() -> saveEnabled(main));
            url.setText("https:/"); // a deletion into the prefix leaves just the prefix
            assertEquals("https://", url.getText().toString());
            // While the URL is no more than the scheme prefix, save is disabled again.
            AppLauncher.waitFor(() -> !saveEnabled(main));
            url.setText(TestSites.url(site));
            AppLauncher.waitFor(() -> saveEnabled(main));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the snackbar goes
            shadowOf(main).clickMenuItem(R.id.action_post_certificate_item);
            AppLauncher.waitFor(() -> snackbars.contains("Certificate check finished"));
            // Index 1 is checked because index 0 holds "Secured host localhost found" from the
            // earlier preload. The snackbars run found, created, then check finished.
            assertEquals("Certificate created", snackbars.get(1));
            assertTrue(AppLauncher.screen(main) instanceof CertificateFolderDetailFragment);
            // The repository query blocks, so it is wrapped in AppLauncher.inBackground, which
            // hands back its list.
            List<CertificateItem> items = AppLauncher.inBackground(() -> CertificateMonitorApplication.componentApplication()
                    .certificateItemRepository().loadForFolder(folder.id).blockingGet());
            assertEquals(1, items.size());
            assertEquals("Shop", items.get(0).urlData.title);
            assertEquals(TestSites.url(site), items.get(0).urlData.url);
            // VALID shows that saving also ran a certificate check and stored its result, beyond
            // inserting the row.
            assertEquals(CertificateStatus.VALID, items.get(0).status);
        }
    }

    @Test
    public void addOpensFromTheFolderPopupAndTheEmptyFolder() {
        MainActivity main = AppLauncher.launch();
        AppLauncher.folder("Shops");
        AppLauncher.popup(main, 0, R.id.action_add_certificate_item);
        AppLauncher.waitFor(() -> AppLauncher.screen(main) instanceof CertificateItemEditFragment);
        assertEquals("https://", url(main).getText().toString());

        // Back returns to the home list, so open(main, 0) enters the folder and shows its empty
        // view with the add button.
        main.onBackPressed();
        AppLauncher.idle();
        AppLauncher.open(main, 0);
        AppLauncher.screen(main).getView().findViewById(R.id.button_add_certificate).performClick();
        AppLauncher.idle();
        assertTrue(AppLauncher.screen(main) instanceof CertificateItemEditFragment);
        assertEquals("https://", url(main).getText().toString());
    }

    @Test
    public void preloadTellsHostNotFoundUnverifiedAndOffline() throws Exception {
        MainActivity main = AppLauncher.launch();
        AppLauncher.folder("Shops");
        AppLauncher.open(main, 0);
        shadowOf(main).clickMenuItem(R.id.action_add_certificate_item);
        AppLauncher.idle();
        List<String> snackbars = AppLauncher.snackbars(main);
        View form = AppLauncher.screen(main).getView();
        // This address has nothing listening on it. Preloading it gives a snackbar, an error under
        // the URL field and a hidden title field.
        String address = TestSites.closedUrl();
        url(main).setText(address);

        form.findViewById(R.id.button_preload).performClick();
        AppLauncher.waitFor(() -> snackbars.contains("No secured host found at " + address));
        assertEquals("The address cannot be reached", ((TextInputLayout) form.findViewById(R.id.il_url)).getError().toString());
        assertEquals(View.GONE, form.findViewById(R.id.il_title).getVisibility());

        // The site's certificate names other.example. The check's message names localhost, and it
        // is written into the description field rather than shown as a snackbar.
        try (MockWebServer otherHost = TestSites.https("other.example", -10, 300, PAGE)) {
            url(main).setText(TestSites.url(otherHost));
            form.findViewById(R.id.button_preload).performClick();
            AppLauncher.waitFor(() -> AppLauncher.text(form, R.id.it_description).startsWith("Hostname localhost not verified"));
        }

        // With the device offline, the preload of the same URL ends with the connection snackbar,
        // not a host error.
        AppLauncher.offline();
        form.findViewById(R.id.button_preload).performClick();
        AppLauncher.waitFor(() -> snackbars.contains("Internet connection is not available"));
    }

    @Test
    public void editFromRowPopupAndDetailMenuShowsUpdated() throws Exception {
        try (MockWebServer site = TestSites.valid()) {
            MainActivity main = AppLauncher.launch();
            CertificateFolder folder = AppLauncher.folder("Shops");
            CertificateItem item = AppLauncher.certificate(folder, "Shop", TestSites.url(site));
            // The host is set on the stored item and written back with update before the folder is
            // opened.
            item.urlData.host = "localhost";
            AppLauncher.inBackground(() -> CertificateMonitorApplication.componentApplication().certificateItemRepository().update(item));
            AppLauncher.open(main, 0);
            List<String> snackbars = AppLauncher.snackbars(main);

            AppLauncher.popup(main, 0, R.id.action_edit_certificate_item);
            TextView description = AppLauncher.screen(main).getView().findViewById(R.id.it_description);
            description.setText("Our shop");
            AppLauncher.idle();
            shadowOf(main).clickMenuItem(R.id.action_post_certificate_item);
            AppLauncher.waitFor(() -> snackbars.contains("Certificate check finished"));
            // Posting an existing item reports "Certificate updated" rather than "Certificate
            // created".
            assertTrue(snackbars.contains("Certificate updated"));
            assertEquals("Our shop", AppLauncher.stored(folder).get(0).urlData.description);

            // This time the certificate row is opened to its detail screen, and edit is taken from
            // that screen's menu.
            AppLauncher.open(main, 0);
            shadowOf(main).clickMenuItem(R.id.action_edit_certificate_item);
            AppLauncher.idle();
            TextView title = AppLauncher.screen(main).getView().findViewById(R.id.it_title);
            title.setText("Shop 2");
            AppLauncher.idle();
            shadowOf(main).clickMenuItem(R.id.action_post_certificate_item);
            // The count is 2 because the first edit already produced one "Certificate check
            // finished".
            AppLauncher.waitFor(() -> Collections.frequency(snackbars, "Certificate check finished") == 2);
            assertEquals("Shop 2", AppLauncher.stored(folder).get(0).urlData.title);
            // After the second save the detail screen is current again and shows the new title
            // with the description kept from the first edit.
            View detail = AppLauncher.screen(main).getView();
            assertEquals("Shop 2", AppLauncher.text(detail, R.id.tv_title));
            assertEquals("Our shop", AppLauncher.text(detail, R.id.tv_description));
        }
    }

    /**
     * Checks that the processing dialog survives an activity recreation and is gone once its work
     * completes while the app was stopped. Also checks that no dialog is left when the work
     * supplier throws, and none in an activity restored from saved state.
     */
    @Test
    public void processingDialogOutlivesTurnAndLeavingAndEndsWithItsWorkOrItsFailure() {
        ActivityController<? extends Activity> screen = AppLauncher.start(AppLauncher.launch().getIntent());
        // A PublishSubject lets the test decide when the work completes, by calling onComplete.
        PublishSubject<Boolean> work = PublishSubject.create();
        ProcessingDialog.getInstance().startProcess(0, () -> work, "Loading");
        AppLauncher.idle();
        screen.recreate(); // the device turns
        AppLauncher.idle();
        // After recreation the dialog fragment is found again in the new activity and its dialog
        // is showing.
        assertTrue(processing(screen).getDialog().isShowing());
        screen.pause().stop(); // the user leaves the app while the work ends
        work.onComplete();
        AppLauncher.waitForBackgroundWork();
        screen.start().resume();
        AppLauncher.idle();
        // Once the screen resumes, no fragment is left under ProcessingDialog.TAG.
        assertNull(processing(screen));

        // The supplier throws instead of returning work, and no dialog fragment remains after
        // idling.
        ProcessingDialog.getInstance().startProcess(0, () -> {
            throw new IOException("no work");
        }, "Loading");
        AppLauncher.idle();
        assertNull(processing(screen));

        // the process ends while the dialog is shown; the screen is restored in a new one
        ProcessingDialog.getInstance().startProcess(0, PublishSubject::create, "Loading");
        AppLauncher.idle();
        Bundle saved = new Bundle();
        screen.pause().stop().saveInstanceState(saved);
        // The new MainActivity is built from the old one's intent and set up with the saved
        // bundle.
        ActivityController<MainActivity> restored = Robolectric.buildActivity(MainActivity.class, screen.get().getIntent()).setup(saved);
        AppLauncher.idle();
        assertNull(processing(restored));
    }

    /**
     * Returns null when no fragment with ProcessingDialog.TAG is attached. The cast to
     * FragmentActivity is needed because the controller's type only promises an Activity.
     */
    private static DialogFragment processing(ActivityController<? extends Activity> screen) {
        return (DialogFragment) ((FragmentActivity) screen.get()).getSupportFragmentManager().findFragmentByTag(ProcessingDialog.TAG);
    }

    /**
     * Reads the URL field of whichever fragment AppLauncher.screen reports as current.
     */
    private static TextView url(MainActivity main) {
        return AppLauncher.screen(main).getView().findViewById(R.id.it_url);
    }

    /**
     * Reads the enabled flag of the save item in the activity toolbar's menu.
     */
    private static boolean saveEnabled(MainActivity main) {
        return ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_post_certificate_item).isEnabled();
    }
}
