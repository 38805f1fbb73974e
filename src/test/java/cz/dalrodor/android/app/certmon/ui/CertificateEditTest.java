package cz.dalrodor.android.app.certmon.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import cz.dalrodor.android.app.certmon.AppLauncher;
import cz.dalrodor.android.app.certmon.CertificateMonitorApplication;
import cz.dalrodor.android.app.certmon.R;
import cz.dalrodor.android.app.certmon.TestSites;
import cz.dalrodor.android.app.certmon.db.entity.CertificateFolder;
import cz.dalrodor.android.app.certmon.db.entity.CertificateItem;
import cz.dalrodor.android.app.certmon.db.enums.CertificateStatus;
import cz.dalrodor.android.app.certmon.ui.activity.MainActivity;
import cz.dalrodor.android.app.certmon.ui.fragment.CertificateFolderDetailFragment;
import cz.dalrodor.android.app.certmon.ui.fragment.CertificateItemEditFragment;

import java.time.Duration;
import java.util.List;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CertificateEditTest {

    private static final String PAGE = "<html><head><title>Plain title</title>"
            + "<meta name=\"description\" content=\"Plain text\">"
            + "<meta property=\"og:title\" content=\"Shop\">"
            + "<meta property=\"og:description\" content=\"Our shop\"></head><body></body></html>";

    @Test
    public void addFromFolderMenuPreloadsSavesAndChecks() throws Exception {
        try (MockWebServer site = TestSites.https("localhost", -10, 300, PAGE)) {
            MainActivity main = AppLauncher.launch();
            CertificateFolder folder = AppLauncher.folder("Shops");
            AppLauncher.row(main, 0).findViewById(R.id.ll_parent).performClick();
            AppLauncher.idle();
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
            assertFalse(saveEnabled(main));
            form.findViewById(R.id.button_preload).performClick();
            AppLauncher.waitFor(() -> snackbars.contains("Secured host localhost found"));
            assertEquals("Shop", ((TextView) form.findViewById(R.id.it_title)).getText().toString());
            assertEquals("Our shop", ((TextView) form.findViewById(R.id.it_description)).getText().toString());
            AppLauncher.waitFor(() -> saveEnabled(main));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the snackbar goes
            shadowOf(main).clickMenuItem(R.id.action_post_certificate_item);
            AppLauncher.waitFor(() -> snackbars.contains("Certificate check finished"));
            assertEquals("Certificate created", snackbars.get(1));
            assertTrue(AppLauncher.screen(main) instanceof CertificateFolderDetailFragment);
            List<CertificateItem> items = AppLauncher.inBackground(() -> CertificateMonitorApplication.componentApplication()
                    .certificateItemRepository().loadForFolder(folder.id).blockingGet());
            assertEquals(1, items.size());
            assertEquals("Shop", items.get(0).urlData.title);
            assertEquals(TestSites.url(site), items.get(0).urlData.url);
            assertEquals(CertificateStatus.VALID, items.get(0).status);
        }
    }

    private static boolean saveEnabled(MainActivity main) {
        return ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_post_certificate_item).isEnabled();
    }
}
