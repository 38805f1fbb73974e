/*
 * Robolectric tests of the knowledge base screen and the About screen, both reached through the
 * main activity's navigation drawer. The knowledge base test follows one article from its list row
 * into the page view, then through a good load, a failed reload and an offline reload, and back to
 * the list. The shadow WebView only records the URL it was asked to load, so loadPage drives the
 * activity's own WebViewClient by hand. The About test reads the shown texts and checks the mail
 * intent the feedback button builds, first with a mail app available and then without one.
 */
package cz.dalrodor.android.app.certmon.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.navigation.NavigationView;

import cz.dalrodor.android.app.certmon.AppLauncher;
import cz.dalrodor.android.app.certmon.R;
import cz.dalrodor.android.app.certmon.ui.activity.KnowledgeBaseActivity;
import cz.dalrodor.android.app.certmon.ui.activity.MainActivity;

import java.util.Calendar;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KnowledgeBaseTest {

    /**
     * Fires the drawer menu action by id without opening the drawer. It then idles, so the
     * navigation or activity start it causes has happened before the caller inspects it.
     */
    private static void openDrawerItem(MainActivity main, int id) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(id, 0);
        AppLauncher.idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The WebView's report of a load of the page: started, failed if so, finished. */
    private static void loadPage(WebView webView, String url, boolean fails) {
        // A minimal request marked as the main frame, so the error below stands for a failure of
        // the page itself rather than of one of its resources.
        WebResourceRequest request = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        };
        // The error a WebView reports when a host name cannot be resolved.
        WebResourceError error = new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        };
        // The client is the one the activity installed on the view. Its callbacks are called in
        // the order a real load produces them: started, an error only when fails is set, then
        // finished.
        WebViewClient client = shadowOf(webView).getWebViewClient();
        client.onPageStarted(webView, url, null);
        if (fails) client.onReceivedError(webView, request, error);
        client.onPageFinished(webView, url);
        // Lets the UI updates the callbacks posted run before the caller asserts.
        AppLauncher.idle();
    }

    @Test
    public void knowledgeBaseListsItemsAndOpensTheirPages() {
        MainActivity main = AppLauncher.launch();
        openDrawerItem(main, R.id.nav_knowledge_base);
        // The drawer item starts a separate activity. The shadow only records that intent, so it
        // is taken here and started by hand.
        Intent next = shadowOf(main).getNextStartedActivity();
        KnowledgeBaseActivity kb = (KnowledgeBaseActivity) AppLauncher.start(next).get();

        RecyclerView list = kb.findViewById(R.id.list);
        assertEquals(6, list.getAdapter().getItemCount());
        // getChildAt counts laid-out views, so child 1 is adapter position 1 only while the list
        // is scrolled to the top.
        View row = list.getChildAt(1);
        assertEquals("Certificate chain", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        row.findViewById(R.id.ll_item).performClick();
        AppLauncher.idle();

        String url = "https://example.org/knowledge-base/certificate-chain";
        WebView webView = kb.findViewById(R.id.web_view);
        SwipeRefreshLayout swipe = kb.findViewById(R.id.swipe_refresh_layout);
        // Tapping a row opens its page inside the same activity. The row title becomes the action
        // bar subtitle, and the refresh spinner stays on until onPageFinished arrives.
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        assertEquals("Certificate chain", kb.getSupportActionBar().getSubtitle());
        assertTrue(swipe.isRefreshing());
        loadPage(webView, url, false);
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertFalse(swipe.isRefreshing());

        // a reload that fails while connected: the error state
        AppLauncher.pullToRefresh(swipe);
        assertTrue(swipe.isRefreshing());
        loadPage(webView, url, true);
        // A failed load hides the WebView and shows the load error view in its place.
        assertEquals(View.GONE, webView.getVisibility());
        assertEquals(View.VISIBLE, kb.findViewById(R.id.state_load_error).getVisibility());

        // without network: the no-network state
        AppLauncher.setNetwork(false);
        AppLauncher.pullToRefresh(swipe);
        // With the network off, the refresh itself hides the earlier error view before any load is
        // reported.
        assertEquals(View.GONE, kb.findViewById(R.id.state_load_error).getVisibility());
        loadPage(webView, url, true);
        // The failure reported here is the same one as before. Only the connectivity state decides
        // that the no-network view shows instead of the load error view.
        assertEquals(View.VISIBLE, kb.findViewById(R.id.state_no_network).getVisibility());
        assertEquals(View.GONE, kb.findViewById(R.id.state_load_error).getVisibility());

        // Back from a page returns to the list in the same activity and clears the subtitle; it
        // does not finish the activity.
        kb.onBackPressed();
        AppLauncher.idle();
        assertEquals(6, ((RecyclerView) kb.findViewById(R.id.list)).getAdapter().getItemCount());
        assertNull(kb.getSupportActionBar().getSubtitle());
    }

    @Test
    public void aboutShowsTheAppAndFeedbackWritesAMail() {
        MainActivity main = AppLauncher.launch();
        openDrawerItem(main, R.id.nav_about_application);

        assertEquals("SITE CERTIFICATES", text(main, R.id.text_app));
        assertEquals("Version 1.0.0", text(main, R.id.text_version));
        // The expected year is taken from the current calendar, so the assertion holds in any
        // year.
        assertEquals("© " + Calendar.getInstance().get(Calendar.YEAR) + " Example Developer", text(main, R.id.text_copyright));
        assertTrue(text(main, R.id.text_developer).startsWith("Developed by Example Developer"));

        main.findViewById(R.id.button_feedback).performClick();
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // SENDTO with an empty mailto: and the recipient passed as an extra limits the choice of
        // apps to mail apps.
        assertEquals("mailto:", mail.getDataString());
        assertEquals("feedback@example.org", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Feedback on SITE CERTIFICATES", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        // with no email application installed the tap opens nothing, and the app goes on
        shadowOf(main.getApplication()).checkActivities(true);
        main.findViewById(R.id.button_feedback).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
