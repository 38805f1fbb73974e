/*
 * Robolectric tests of the subscription screen and of when billing loads its purchases. Each test
 * launches MainActivity through AppLauncher and hooks a counter to the billing manager's purchase
 * LiveData. It then drives the app by drawer navigation, pull-to-refresh, lifecycle calls or
 * network toggles, and waits until the counter reaches the expected number of finished loads. The
 * helper and the wait conditions share the counter field, so countLoads must run before any wait
 * that reads it.
 */
package cz.dalrodor.android.app.certmon.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Instrumentation;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.android.material.navigation.NavigationView;

import cz.dalrodor.android.app.certmon.AppLauncher;
import cz.dalrodor.android.app.certmon.CertificateMonitorApplication;
import cz.dalrodor.android.app.certmon.R;
import cz.dalrodor.android.app.certmon.ui.activity.MainActivity;
import cz.dalrodor.android.app.certmon.utils.NetworkUtils;
import cz.dalrodor.android.app.certmon.utils.support.BillingManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionsTest {

    /**
     * Id of the text view inside a Material Snackbar, used to read the shown message from the
     * activity's decor view.
     */
    private static final int SNACK = com.google.android.material.R.id.snackbar_text;

    /** Counts the billing loads that came to their end: each hands on the purchases it found. */
    private final int[] loads = new int[1];

    /**
     * Hooks the loads counter to the purchases LiveData of the application's billing manager and
     * returns that manager. observeForever hands over a value the LiveData already holds at once,
     * so the count is set afterwards: 0 if no load has finished yet, 1 if one has. Either way, a
     * later wait for loads[0] == 1 means the first load ended, whether or not it beat the
     * observer.
     */
    private BillingManager countLoads() {
        BillingManager billing = CertificateMonitorApplication.componentApplication().billingManager();
        billing.getPurchaseInfoWrapperViewModel().liveItems.observeForever(purchases -> loads[0]++);
        loads[0] = billing.getPurchaseInfoWrapperViewModel().liveItems.getValue() == null ? 0 : 1;
        return billing;
    }

    /**
     * Reads the text of the view with the given id under view; a view that is not a TextView
     * throws ClassCastException.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void subscriptionsListTheOffersUnpaidAndPurchaseEndsWithout() {
        AppLauncher.setNetwork(true);
        MainActivity main = AppLauncher.launch();
        BillingManager billing = countLoads();
        // Waits for the first billing load after launch, so the offers have their data before the
        // screen opens.
        AppLauncher.waitFor(() -> loads[0] == 1);

        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_sku, 0);
        AppLauncher.idle();
        RecyclerView list = main.findViewById(R.id.list);
        // Two rows are expected, and the second is the yearly offer checked below.
        assertEquals(2, list.getChildCount());
        View row = list.getChildAt(1);
        assertEquals("Subscription Yearly", text(row, R.id.tv_title));
        assertEquals("Stand-in subs item subscription_yearly", text(row, R.id.tv_description));
        assertEquals("1.00 USD", text(row, R.id.tv_price));
        assertEquals("Subscribe", text(row, R.id.button_action));
        // The purchase details box stays hidden while nothing has been bought.
        assertEquals(View.GONE, row.findViewById(R.id.ll_purchase_wrapper).getVisibility());

        // A purchase that ends without buying anything leaves the purchase list empty, and the row
        // still offers to subscribe.
        row.findViewById(R.id.button_action).performClick();
        AppLauncher.idle();
        assertTrue(billing.getPurchaseInfoWrapperViewModel().getItems().isEmpty());
        assertEquals("Subscribe", text(list.getChildAt(1), R.id.button_action));

        SwipeRefreshLayout swipe = main.findViewById(R.id.swipe_refresh_layout);
        AppLauncher.pullToRefresh(swipe);
        // A refresh while online runs one more load, so the count goes from 1 to 2, and the
        // spinner must stop.
        AppLauncher.waitFor(() -> loads[0] == 2 && !swipe.isRefreshing());

        AppLauncher.setNetwork(false);
        // Once the network is gone, the rows switch their button to the offline label.
        AppLauncher.waitFor(() -> "Not available offline".equals(text(list.getChildAt(0), R.id.button_action)));
        AppLauncher.pullToRefresh(swipe);
        AppLauncher.waitFor(() -> !swipe.isRefreshing());
        // A refresh while offline must not load billing again, so the count stays at 2 and no
        // dialog opens.
        assertEquals(2, loads[0]);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void billingLoadsAgainWhenTheUserComesBackToTheApp() {
        AppLauncher.setNetwork(true);
        MainActivity main = AppLauncher.launch();
        countLoads();
        AppLauncher.waitFor(() -> loads[0] == 1);

        // the user leaves the app and comes back to it
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // The callbacks follow the order Android uses when an activity is left and shown again.
        // Coming back must start a second load, so the count goes from 1 to 2.
        instrumentation.callActivityOnPause(main);
        instrumentation.callActivityOnStop(main);
        instrumentation.callActivityOnRestart(main);
        instrumentation.callActivityOnStart(main);
        instrumentation.callActivityOnResume(main);
        AppLauncher.waitFor(() -> loads[0] == 2);
    }

    @Test
    public void lostNetworkShowsOfflineBoxAndItsReturnLoadsBillingAgain() {
        MainActivity main = AppLauncher.launch();
        BillingManager billing = countLoads();
        View offlineBox = main.findViewById(R.id.ll_offline_wrapper);

        // With the network gone, the offline box appears, the view model reports no connection and
        // a snackbar tells the user. No billing load has finished, so the count is 0.
        AppLauncher.setNetwork(false);
        AppLauncher.waitFor(() -> offlineBox.getVisibility() == View.VISIBLE);
        assertEquals(NetworkUtils.NetworkConnection.TYPE_NOT_CONNECTED, billing.getPurchaseInfoWrapperViewModel().getWifiStatus());
        assertEquals("Internet connection is not available", text(main.getWindow().getDecorView(), SNACK));
        assertEquals(0, loads[0]);

        // When the network returns, the box hides and billing loads exactly once, which fills the
        // offer list with its two items.
        AppLauncher.setNetwork(true);
        AppLauncher.waitFor(() -> offlineBox.getVisibility() == View.GONE && loads[0] == 1);
        assertEquals(2, billing.getSkuViewModel().getItems().size());
    }
}
