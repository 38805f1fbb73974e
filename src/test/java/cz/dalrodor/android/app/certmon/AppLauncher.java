package cz.dalrodor.android.app.certmon;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.test.platform.app.InstrumentationRegistry;

import cz.dalrodor.android.app.certmon.db.embed.CertData;
import cz.dalrodor.android.app.certmon.db.embed.UrlData;
import cz.dalrodor.android.app.certmon.db.entity.CertificateFolder;
import cz.dalrodor.android.app.certmon.db.entity.CertificateItem;
import cz.dalrodor.android.app.certmon.db.entity.CertificateItemData;
import cz.dalrodor.android.app.certmon.db.enums.CertificateStatus;
import cz.dalrodor.android.app.certmon.ui.activity.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app as a user opening it would: the launcher intent of the package opens the splash,
 * which opens MainActivity after its delay. Robolectric has already created the application from
 * the manifest.
 */
public final class AppLauncher {

    private AppLauncher() {
    }

    public static MainActivity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = start(launcher).get();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        return (MainActivity) start(next[0]).get();
    }

    /** Starts the activity that the intent names, as the system would, up to resumed. */
    public static ActivityController<? extends Activity> start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            idle();
            return controller;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds; background threads of the app run meanwhile. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not reached");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs database or network work off the main thread, as the app does, and returns its result. */
    public static <T> T inBackground(Callable<T> work) {
        FutureTask<T> task = new FutureTask<>(work);
        new Thread(task).start();
        waitFor(task::isDone);
        try {
            return task.get();
        } catch (InterruptedException | ExecutionException e) {
            throw new AssertionError(e);
        }
    }

    public static void idle() {
        InstrumentationRegistry.getInstrumentation().waitForIdleSync();
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
    }

    /** Stores a folder straight into the database, off the main thread; the folder gets its id. */
    public static CertificateFolder storeFolder(String caption, String description, int sequence) {
        CertificateFolder folder = new CertificateFolder();
        folder.caption = caption;
        folder.description = description;
        folder.sequence = sequence;
        folder.id = inBackground(() -> CertificateMonitorApplication.componentApplication()
                .certificateFolderRepository().insert(folder));
        return folder;
    }

    /** Stores a certificate of the folder with the status given and one chain entry (valid 30 days
     * ago till in 60 days), as a check would leave it; the item gets its id. */
    public static CertificateItem storeCertificate(CertificateFolder folder, String host, CertificateStatus status) {
        CertificateItem item = new CertificateItem();
        item.folderId = folder.id;
        item.status = status;
        item.urlData = new UrlData();
        item.urlData.url = "https://" + host + "/";
        item.urlData.host = host;
        item.urlData.title = host;
        CertificateItemData leaf = new CertificateItemData();
        leaf.status = status;
        leaf.info = new CertData();
        leaf.info.commonName = host;
        leaf.info.altDomains = new ArrayList<>(Arrays.asList(host));
        leaf.validFrom = new Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(30));
        leaf.validTill = new Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(60));
        item.data = Arrays.asList(leaf);
        inBackground(() -> CertificateMonitorApplication.componentApplication()
                .certificateItemRepository().upsertCertificateWithData(item));
        item.id = leaf.itemId;
        return item;
    }

    /** Id of the navigation destination the main screen shows. */
    public static int destination(MainActivity main) {
        return Navigation.findNavController(main, R.id.nav_host_fragment).getCurrentDestination().getId();
    }

    /** The fragment the main screen's navigation host shows. */
    public static Fragment screen(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }
}
