/*
 * Base for the app's screens. It inflates the layout a subclass names, binds the drawer, app bar
 * and toolbar views, injects shared preferences and colors the window. While resumed it is
 * registered on the app event bus, and it forwards every permission-request result to that bus as
 * a RequestPermissionResult. Back handling closes the drawer, steps back through navigation or the
 * fragment back stack, and finally asks for a second back press within two seconds before leaving,
 * unless the preference for that behavior is off.
 */
package cz.dalrodor.android.app.certmon.di;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;

import cz.dalrodor.android.app.certmon.CertificateMonitorApplication;
import cz.dalrodor.android.app.certmon.R;
import cz.dalrodor.android.app.certmon.bus.DummyEvent;
import cz.dalrodor.android.app.certmon.bus.RequestPermissionResult;

import dagger.android.support.DaggerAppCompatActivity;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

/**
 * Base (or general) activity holding navigation drawer and many various elements.
 */
public abstract class GeneralActivity extends DaggerAppCompatActivity {

    public static final String TAG = GeneralActivity.class.getSimpleName();

    @Inject
    protected SharedPreferences preferences;

    @BindView(R.id.app_bar_layout)
    protected AppBarLayout appBarLayout;

    @BindView(R.id.drawer_layout)
    protected DrawerLayout drawer;

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;

    /**
     * Looked up by hand in onCreate, so it is null when the layout has no nav_view.
     */
    public NavigationView navigationView;

    /**
     * Never assigned here; subclasses set it, and both navigateUp and back handling treat null as
     * having no navigation graph.
     */
    protected NavController navController;

    @Override
    protected void onStart() {
        super.onStart();

        // Fade transitions on start and on finish, so entering and leaving screens use the same
        // animation.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void finish() {
        super.finish();

        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind, because binding searches the content
        // view. All three bindings are optional, so a layout without the drawer, app bar or
        // toolbar leaves that field null.
        setContentView(layoutRes());

        ButterKnife.bind(this);

        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorPrimaryUltraDark));

        getWindow().getDecorView()
                .setBackgroundColor(ContextCompat
                        .getColor(this, R.color.colorWhite));

        navigationView = findViewById(R.id.nav_view);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Registering in onResume and unregistering in onPause pairs each register with exactly
        // one unregister, and events are delivered only while the activity is in the foreground.
        CertificateMonitorApplication.getEventBus().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        CertificateMonitorApplication.getEventBus().unregister(this);
    }

    @Subscribe
    public void onDummyEvent(DummyEvent dummyEvent) {

    }

    public void navigateUp() {
        if (null != navController)
            navController.navigateUp();
    }

    /**
     * Subclasses return the layout resource that onCreate inflates; it is where the bound views
     * are looked up.
     */
    protected abstract int layoutRes();

    /**
     * True during the two seconds after a first exit-eligible back press; a second press in that
     * window finishes through super.onBackPressed.
     */
    private boolean doubleBackToExitPressedOnce = false;

    /**
     * Steps in order: close an open drawer; else try navigateUp; if that is not possible and the
     * fragment back stack holds more than one entry, pop it immediately; else exit, by double
     * press when the preference is on (default true). Example: the first press sets the flag and
     * shows the snackbar. A press at 1.5 s exits. A press at 2.5 s finds the flag already reset
     * and starts the cycle again.
     */
    protected void resolveBackPressedOnDoubleClick() {

        if (null != this.drawer && this.drawer.isDrawerOpen(GravityCompat.START))
            this.drawer.closeDrawer(GravityCompat.START);
        else
            if (null == navController || !navController.navigateUp())
                if (getSupportFragmentManager().getBackStackEntryCount() > 1)
                    getSupportFragmentManager().popBackStackImmediate();
                else
                    if (preferences.getBoolean(getString(R.string.pref_key_behaviors_exit_double_click), true)) {
                        if (doubleBackToExitPressedOnce) {
                            super.onBackPressed();
                            return;
                        }

                        doubleBackToExitPressedOnce = true;

                        /*
                         * Show snackbar just for information, not with onDismissed action. Action
                         * was triggered manually in Handler after 2sec.
                         */
                        Snackbar.make(findViewById(android.R.id.content), R.string.snack_doubleclick_for_exit, Snackbar.LENGTH_SHORT)
                                .show();
                        // Handler() binds to the looper of the current thread, so the reset runs
                        // on the thread that reads the flag.
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                doubleBackToExitPressedOnce = false;
                            }
                        }, 2000);
                } else {
                    super.onBackPressed();
                }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Every result is rebroadcast unchanged, so any registered subscriber can match on
        // requestCode; fragments or views do not need the callback themselves.
        CertificateMonitorApplication.getEventBus().post(
                new RequestPermissionResult(requestCode, permissions, grantResults));
    }
}
