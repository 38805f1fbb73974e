package cz.dalrodor.android.app.certmon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.navigation.Navigation;

import cz.dalrodor.android.app.certmon.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensMainWithEmptyHome() {
        MainActivity main = AppLauncher.launch();

        assertNotNull(CertificateMonitorApplication.componentApplication());
        assertEquals(R.id.nav_home, Navigation.findNavController(main, R.id.nav_host_fragment)
                .getCurrentDestination().getId());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_empty_info).getVisibility());
        assertTrue(main.findViewById(R.id.button_create_folder).isShown());
    }
}
