/*
 * Robolectric checks of where the launcher intent lands and where each drawer entry and the
 * toolbar settings item lead. Entries that are navigation destinations change the NavController's
 * current destination inside MainActivity. The other entries start separate activities, which are
 * checked through the Robolectric shadow's queue of started intents. Both tests start from a fresh
 * launch.
 */
package cz.dalrodor.android.app.certmon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import cz.dalrodor.android.app.certmon.ui.activity.BackupAndRestoreActivity;
import cz.dalrodor.android.app.certmon.ui.activity.KnowledgeBaseActivity;
import cz.dalrodor.android.app.certmon.ui.activity.MainActivity;
import cz.dalrodor.android.app.certmon.ui.activity.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensMainWithEmptyHome() {
        MainActivity main = AppLauncher.launch();

        // The home destination with the empty-info panel and the create-folder button showing is
        // what an empty database gives on first start.
        assertEquals(R.id.nav_home, Navigation.findNavController(main, R.id.nav_host_fragment)
                .getCurrentDestination().getId());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_empty_info).getVisibility());
        assertTrue(main.findViewById(R.id.button_create_folder).isShown());
    }

    @Test
    public void drawerItemsAndToolbarSettingsOpenTheirScreens() {
        MainActivity main = AppLauncher.launch();
        NavController nav = Navigation.findNavController(main, R.id.nav_host_fragment);

        // Each pick is followed by idle() so the navigation has finished before the destination is
        // read. Ending with nav_home puts the screen back at home before the activity-starting
        // entries are tried.
        for (int id : new int[]{R.id.nav_sku, R.id.nav_about_application, R.id.nav_home}) {
            main.navigationView.getMenu().performIdentifierAction(id, 0);
            AppLauncher.idle();
            assertEquals(id, nav.getCurrentDestination().getId());
        }

        assertOpens(main, () -> main.navigationView.getMenu().performIdentifierAction(R.id.nav_backup_and_restore, 0), BackupAndRestoreActivity.class);
        assertOpens(main, () -> main.navigationView.getMenu().performIdentifierAction(R.id.nav_settings, 0), SettingsActivity.class);
        assertOpens(main, () -> main.navigationView.getMenu().performIdentifierAction(R.id.nav_knowledge_base, 0), KnowledgeBaseActivity.class);
        assertOpens(main, () -> shadowOf(main).clickMenuItem(R.id.action_settings), SettingsActivity.class);
    }

    /**
     * getNextStartedActivity removes the intent it returns from the queue, so each call sees only
     * what its own action started. If nothing was started it returns null, and the test fails with
     * a NullPointerException instead of an assertion message. The started activity is then run
     * through AppLauncher.start, so its own start-up code also runs in the test.
     */
    private static void assertOpens(Activity from, Runnable action, Class<? extends Activity> screen) {
        action.run();
        AppLauncher.idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        AppLauncher.start(next);
    }
}
