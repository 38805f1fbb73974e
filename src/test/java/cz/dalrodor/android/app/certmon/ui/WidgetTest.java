/*
 * Tests create widget instances through the shadow AppWidgetManager and store certificates with
 * chosen statuses through AppLauncher. They then read the widget's views back by id, waiting until
 * the provider has redrawn them. The configuration tests run StateAllWidgetConfigurationActivity
 * with a widget id and change its preference fragment. They then check the results in a
 * SharedPreferences file named after that id and in the redrawn widget. Further tests cover the
 * widget's tap targets, the removal of a widget and the header colour chosen with the colour
 * picker.
 */
package cz.dalrodor.android.app.certmon.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;

import com.jaredrummler.android.colorpicker.ColorPanelView;
import com.jaredrummler.android.colorpicker.ColorPreferenceCompat;

import cz.dalrodor.android.app.certmon.AppLauncher;
import cz.dalrodor.android.app.certmon.CertificateMonitorApplication;
import cz.dalrodor.android.app.certmon.R;
import cz.dalrodor.android.app.certmon.db.entity.CertificateFolder;
import cz.dalrodor.android.app.certmon.db.enums.CertificateStatus;
import cz.dalrodor.android.app.certmon.ui.activity.SplashActivity;
import cz.dalrodor.android.app.certmon.ui.activity.StateAllWidgetConfigurationActivity;
import cz.dalrodor.android.app.certmon.ui.widget.StateAllWidgetProvider;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;

/** The home-screen widget, with Robolectric's AppWidgetManager as the host. */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

    /**
     * Application context, used for the compared strings and the per-widget preference files.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Shadow of the widget manager: it creates widgets, holds their inflated views and returns the
     * provider instance for an id.
     */
    private final ShadowAppWidgetManager host = shadowOf(AppWidgetManager.getInstance(app));

    @Test
    public void widgetShowsAppNameAndAllCountsAndRedrawsOnChange() {
        AppLauncher.launch();
        CertificateFolder shops = AppLauncher.folder("Shops");
        AppLauncher.storeCertificate(shops, "shop-a.test", CertificateStatus.VALID);
        AppLauncher.storeCertificate(AppLauncher.folder("Banks"), "bank.test", CertificateStatus.EXPIRED);

        // A new widget counts certificates in all folders. One VALID in Shops and one EXPIRED in
        // Banks give ok 1 and expired 1, and the other three counts are 0.
        int id = host.createWidget(StateAllWidgetProvider.class, R.layout.widget_state_all);
        View widget = host.getViewFor(id);
        // The counts can appear after the widget is created, so the test waits for one of them
        // before reading the rest.
        AppLauncher.waitFor(() -> "1".equals(text(id, R.id.tv_count_expired)));
        assertEquals(app.getString(R.string.app_name), text(id, R.id.tv_header));
        assertEquals("1", text(id, R.id.tv_count_ok));
        assertEquals("0", text(id, R.id.tv_count_expiring));
        assertEquals("0", text(id, R.id.tv_count_invalid));
        assertEquals("0", text(id, R.id.tv_count_unresolved));

        // Storing a third certificate must redraw the widget on its own, which raises the invalid
        // count to 1. Labels stay visible by default.
        AppLauncher.storeCertificate(shops, "shop-b.test", CertificateStatus.INVALID);
        AppLauncher.waitFor(() -> "1".equals(text(id, R.id.tv_count_invalid)));
        assertEquals(View.VISIBLE, widget.findViewById(R.id.tv_count_ok_label).getVisibility());
    }

    @Test
    public void configurationChoosesFolderAndVisibilityAndRedrawsWidget() {
        AppLauncher.launch();
        CertificateFolder shops = AppLauncher.folder("Shops");
        AppLauncher.folder("Banks");
        AppLauncher.storeCertificate(shops, "shop-a.test", CertificateStatus.VALID);
        AppLauncher.storeCertificate(shops, "shop-b.test", CertificateStatus.VALID);
        int id = host.createWidget(StateAllWidgetProvider.class, R.layout.widget_state_all);

        // Opens the settings screen for this widget id, as the host would after the widget is
        // added.
        ActivityController<? extends Activity> config = configure(id);
        PreferenceFragmentCompat settings = settings(config.get());
        ListPreference folder = settings.findPreference(app.getString(R.string.pref_key_widget_folder));
        // The folder choices fill in after the screen opens. Three entries are expected: the
        // all-folders entry first, then the two folders in the order they were created.
        AppLauncher.waitFor(() -> folder.getEntries().length == 3);
        assertEquals(Arrays.asList(app.getString(R.string.text_all_folders), "Shops", "Banks"),
                Arrays.asList(folder.getEntries()));

        // Picks Shops, the second entry, in the list dialog the preference opens. performItemClick
        // with a null view needs only the position and the id.
        folder.performClick();
        AppLauncher.idle();
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        choices.performItemClick(null, 1, 1);
        AppLauncher.idle();
        ((SwitchPreferenceCompat) settings.findPreference(app.getString(R.string.pref_key_appearance_show_non_zero))).performClick();
        ((SwitchPreferenceCompat) settings.findPreference(app.getString(R.string.pref_key_appearance_show_labels))).performClick();
        // Pressing back closes the screen. The result must be OK and carry the widget id, as
        // Android expects of a widget configuration activity.
        config.get().onBackPressed();

        assertEquals(Activity.RESULT_OK, shadowOf(config.get()).getResultCode());
        assertEquals(id, shadowOf(config.get()).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        // Each widget keeps its settings in a preferences file named after its numeric id, and the
        // chosen folder is saved as the folder's id in string form.
        SharedPreferences prefs = app.getSharedPreferences(String.valueOf(id), Context.MODE_PRIVATE);
        assertEquals(String.valueOf(shops.id), prefs.getString(app.getString(R.string.pref_key_widget_folder), null));
        // With Shops chosen, the header shows the folder's name and only its two VALID items are
        // counted. The two switch taps hide the rows whose count is zero, such as expired, and
        // hide the labels.
        AppLauncher.waitFor(() -> "Shops".equals(text(id, R.id.tv_header)));
        View widget = host.getViewFor(id);
        assertEquals("2", text(id, R.id.tv_count_ok));
        assertEquals(View.VISIBLE, widget.findViewById(R.id.ll_wrapper_state_ok).getVisibility());
        assertEquals(View.GONE, widget.findViewById(R.id.ll_wrapper_state_expired).getVisibility());
        assertEquals(View.GONE, widget.findViewById(R.id.tv_count_ok_label).getVisibility());
    }

    @Test
    public void headerTapOpensConfigurationAndCountsTapOpensApp() {
        AppLauncher.launch();
        int id = host.createWidget(StateAllWidgetProvider.class, R.layout.widget_state_all);
        // The tap handlers exist only once the provider has drawn the widget, so the test waits
        // for them before tapping.
        AppLauncher.waitFor(() -> host.getViewFor(id).findViewById(R.id.ll_widget_tools_wrapper).hasOnClickListeners());
        View widget = host.getViewFor(id);
        // Drops activities started earlier, such as at launch, so that the next started intent is
        // the one the tap causes.
        shadowOf(CertificateMonitorApplication.getInstance()).clearNextStartedActivities();

        // A tap on the header area opens the configuration screen for this widget's id, and that
        // screen must show its settings fragment.
        widget.findViewById(R.id.ll_widget_tools_wrapper).performClick();
        Intent opened = shadowOf(CertificateMonitorApplication.getInstance()).getNextStartedActivity();
        assertEquals(StateAllWidgetConfigurationActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(id, opened.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        assertNotNull(settings(AppLauncher.start(opened).get()));

        // A tap on the counts opens the app through its splash screen.
        widget.findViewById(R.id.ll_wrapper_states).performClick();
        opened = shadowOf(CertificateMonitorApplication.getInstance()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), opened.getComponent().getClassName());

        // the provider's own configure action opens the same screen
        host.getAppWidgetProviderFor(id).onReceive(app, new Intent(StateAllWidgetProvider.ACTION_WIDGET_CONFIGURE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        // The configure broadcast must start an activity that carries the same widget id.
        opened = shadowOf(CertificateMonitorApplication.getInstance()).getNextStartedActivity();
        assertEquals(id, opened.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
    }

    @Test
    public void removingWidgetClearsItsPreferences() {
        AppLauncher.launch();
        // Two widgets let the test show that removing one leaves the other's settings alone.
        int[] ids = host.createWidgets(StateAllWidgetProvider.class, R.layout.widget_state_all, 2);
        // Opening and leaving each configuration screen is enough to fill that widget's
        // preferences file, as the assert below checks.
        configure(ids[0]).get().onBackPressed();
        configure(ids[1]).get().onBackPressed();
        SharedPreferences prefs = app.getSharedPreferences(String.valueOf(ids[0]), Context.MODE_PRIVATE);
        assertFalse(prefs.getAll().isEmpty());

        // the host tells the provider that the first widget was removed
        Intent deleted = new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, ids[0]);
        host.getAppWidgetProviderFor(ids[0]).onReceive(app, deleted);

        // Only the removed widget's file is emptied; the second widget keeps its settings.
        assertTrue(prefs.getAll().isEmpty());
        assertFalse(app.getSharedPreferences(String.valueOf(ids[1]), Context.MODE_PRIVATE).getAll().isEmpty());
    }

    @Test
    public void chosenColourIsStoredAsIntAndDrawn() {
        AppLauncher.launch();
        int id = host.createWidget(StateAllWidgetProvider.class, R.layout.widget_state_all);
        ActivityController<? extends Activity> config = configure(id);
        String key = app.getString(R.string.pref_key_appearance_color_bg_header);
        ColorPreferenceCompat header = settings(config.get()).findPreference(key);
        SharedPreferences prefs = app.getSharedPreferences(String.valueOf(id), Context.MODE_PRIVATE);
        // The header colour is stored as an int, and it starts as the widget_bg_header colour
        // resource.
        assertEquals(app.getColor(R.color.widget_bg_header), prefs.getInt(key, 0));

        header.performClick();
        AppLauncher.idle();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Collects the visible swatches in the picker dialog and takes the third. Any swatch would
        // do, because the expected value is read back from the same view.
        ColorPanelView swatch = panels(picker.getWindow().getDecorView(), new ArrayList<>()).get(2);
        swatch.performClick();
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppLauncher.idle();
        // The confirmed colour is stored as the same int the swatch shows.
        assertEquals(swatch.getColor(), prefs.getInt(key, 0));

        config.get().onBackPressed();
        // After the screen closes, the widget's header area must be redrawn with the chosen colour
        // as a plain colour background. The cast fails if it is drawn with another kind of
        // drawable.
        AppLauncher.waitFor(() -> ((ColorDrawable) host.getViewFor(id).findViewById(R.id.ll_widget_tools_wrapper)
                .getBackground()).getColor() == swatch.getColor());
    }

    /**
     * Starts the configuration activity with the configure action, its explicit class and the
     * widget id. It returns the controller, so callers can reach both the activity and the result
     * it sets.
     */
    private ActivityController<? extends Activity> configure(int id) {
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .setClass(app, StateAllWidgetConfigurationActivity.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        return AppLauncher.start(intent);
    }

    /**
     * The settings fragment sits in the activity's content container. Either cast fails if the
     * activity or the fragment is of another type.
     */
    private static PreferenceFragmentCompat settings(Activity activity) {
        return (PreferenceFragmentCompat) ((StateAllWidgetConfigurationActivity) activity)
                .getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /**
     * Walks the view tree depth first and adds each ColorPanelView that is shown to found, in tree
     * order. Hidden panels are skipped, so the indexes match what is on screen.
     */
    private static ArrayList<ColorPanelView> panels(View view, ArrayList<ColorPanelView> found) {
        if (view instanceof ColorPanelView && view.isShown()) found.add((ColorPanelView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) panels(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }

    /**
     * Reads a TextView's text from the view of the widget with the given id. That view is looked
     * up on every call, so repeated waits see later redraws.
     */
    private String text(int id, int view) {
        return ((TextView) host.getViewFor(id).findViewById(view)).getText().toString();
    }
}

