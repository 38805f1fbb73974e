/*
 * Main screen: hosts the navigation drawer and nav graph, and fills a collapsible header with a
 * chart of certificate counts per status, status chips and the chosen folder's caption. EventBus
 * events for app bar state, folder and chart data are handled on the main thread.
 * onCertificateFolderView and onChartData store the folder and counts in fields, and the click
 * listeners from getFilterListener read those fields later to open ChooseStatusDialog. Wi-Fi
 * status LiveData toggles an offline box and starts billing data loading, which onResume repeats
 * on every resume after the first.
 */
package cz.dalrodor.android.app.certmon.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import butterknife.BindView;

import com.google.android.material.navigation.NavigationView;

import cz.dalrodor.android.app.certmon.CertificateMonitorApplication;
import cz.dalrodor.android.app.certmon.R;
import cz.dalrodor.android.app.certmon.bean.CertificateCount;
import cz.dalrodor.android.app.certmon.bus.AppBarLayoutState;
import cz.dalrodor.android.app.certmon.bus.CertificateCountChartData;
import cz.dalrodor.android.app.certmon.bus.CertificateFolderView;
import cz.dalrodor.android.app.certmon.db.entity.CertificateFolder;
import cz.dalrodor.android.app.certmon.db.enums.CertificateStatus;
import cz.dalrodor.android.app.certmon.di.GeneralActivity;
import cz.dalrodor.android.app.certmon.rx.SingleObserverAdapter;
import cz.dalrodor.android.app.certmon.ui.dialog.ChooseStatusDialog;
import cz.dalrodor.android.app.certmon.ui.view.chart.FitChart;
import cz.dalrodor.android.app.certmon.ui.view.chart.FitChartValue;
import cz.dalrodor.android.app.certmon.ui.view.chip.StatusChip;
import cz.dalrodor.android.app.certmon.utils.NetworkUtils;
import cz.dalrodor.android.app.certmon.utils.TextUtils;
import cz.dalrodor.android.app.certmon.work.CertificateChecker;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends GeneralActivity implements NavigationView.OnNavigationItemSelectedListener {
    public static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Built in onCreate with the three drawer destinations. onSupportNavigateUp reuses it, so up
     * on those screens opens the drawer instead of popping the back stack.
     */
    private AppBarConfiguration mAppBarConfiguration;

    @BindView(R.id.chart_wrapper)
    View chartWrapper;

    @BindView(R.id.chips_wrapper)
    ViewGroup chipsWrapper;

    @BindView(R.id.chart_overview)
    FitChart chartOverview;

    @BindView(R.id.tv_certificates_count)
    TextView certificatesCountTextView;

    @BindView(R.id.tv_certificates_count_text)
    TextView certificatesCountTextTextView;

    @BindView(R.id.ll_folder_header)
    ViewGroup folderWrapper;

    @BindView(R.id.tv_caption)
    TextView folderCaptionTextView;

    @BindView(R.id.tv_description)
    TextView folderDescriptionTextView;

    @BindView(R.id.ll_offline_wrapper)
    ViewGroup offlineBoxWrapper;

    /**
     * Injected by MainActivity_MembersInjector and must be set before onCreate observes its
     * checkerInProgressLive.
     */
    @Inject
    CertificateChecker certificateChecker;

    MutableLiveData<CertificateCount> liveCertificateCount = new MutableLiveData<>();

    /**
     * Last counts from onChartData. It is null until the first event, and while it is null or its
     * total is 0 the filter listeners do nothing.
     */
    CertificateCount certificateCount;

    /**
     * Folder from the last CertificateFolderView event, possibly null; it is passed as-is to
     * ChooseStatusDialog.
     */
    CertificateFolder certificateFolder;

    /**
     * True only until the first onResume finishes, so the resume right after creation starts no
     * billing reload; every later resume does.
     */
    boolean skipResume = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(this, R.color.colorBgActivity));

        setSupportActionBar(toolbar);
        navigationView.setNavigationItemSelectedListener(this);

        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        mAppBarConfiguration = new AppBarConfiguration.Builder(
                R.id.nav_home, R.id.nav_backup_and_restore, R.id.nav_settings
        ).setDrawerLayout(drawer).build();

        // navController is an inherited field; findNavController throws if the host fragment id is
        // missing from the layout given by layoutRes.
        navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        NavigationUI.setupActionBarWithNavController(this, navController, mAppBarConfiguration);
        NavigationUI.setupWithNavController(navigationView, navController);

        // The chart passes a null status, unlike the chips, which each pass their own status.
        chartOverview.setOnClickListener(getFilterListener(null));

        // While a check is running the chart is drawn without animation; the observer is tied to
        // this activity's lifecycle.
        certificateChecker.checkerInProgressLive.observe(this, inProgress -> chartOverview.setAnimationDisabled(inProgress));

        // Each emitted Wi-Fi status re-runs this block, so every emission other than not-connected
        // starts a fresh billing load.
        CertificateMonitorApplication.componentApplication().purchaseInfoVmHolder().purchaseInfoWrapperVM.liveWifiStatus.observe(this, connection -> {

            Log.d(TAG, "Wi-Fi status: " + connection);

            // Only the explicit not-connected value counts as offline; any other value takes the
            // else branch.
            if (NetworkUtils.NetworkConnection.TYPE_NOT_CONNECTED.equals(connection)) {

                offlineBoxWrapper.setVisibility(View.VISIBLE);

                NetworkUtils.showNetworkUnavailableSnackbar(this);

            } else {

                offlineBoxWrapper.setVisibility(View.GONE);

                // Billing init is subscribed on the io scheduler and its result is observed on the
                // main thread; only success is handled here, and other callbacks fall to
                // SingleObserverAdapter.
                CertificateMonitorApplication
                        .componentApplication()
                        .billingManager()
                        .observableInitAndLoad()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SingleObserverAdapter<Integer>() {
                            @Override
                            public void onSuccess(Integer integer) {
                                super.onSuccess(integer);
                                Log.d(TAG, "Wi-Fi status: " + connection + " >> request billing manager data with result code: " + integer);
                            }
                        });
            }

        });
    }

    @Override
    protected int layoutRes() {
        return R.layout.activity_main;
    }

    @Override
    protected void onResume() {

        super.onResume();

        // Unlike the call in onCreate this chain has no observeOn, so onSuccess runs on whatever
        // thread the source emits on; it only logs.
        if (!skipResume) {

            CertificateMonitorApplication.componentApplication().billingManager().observableInitAndLoad()
                    .subscribeOn(Schedulers.io())
                    .subscribe(new SingleObserverAdapter<Integer>() {
                        @Override
                        public void onSuccess(Integer integer) {
                            super.onSuccess(integer);
                            Log.d(TAG, "request billing manager data with result code: " + integer);
                        }
                    });
        }

        skipResume = false;

    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        return true;

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Items other than settings return false, so the default handling and fragments can still
        // consume them.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
            return true;
        }

        return false;

    }

    @Override
    public boolean onSupportNavigateUp() {
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        // If navigateUp neither opens the drawer nor pops the back stack it returns false, and the
        // default up behavior runs.
        return NavigationUI.navigateUp(navController, mAppBarConfiguration)
                || super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called here; whether the activity closes is left to the
        // inherited resolveBackPressedOnDoubleClick.
        resolveBackPressedOnDoubleClick();
    }

    // rozbaleni/sbaleni horniho panelu a zobrazeni grafu
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppBarLayoutState(AppBarLayoutState appBarLayoutState) {

        // The bar is expanded or collapsed only when the inherited appBarLayout exists.
        if (appBarLayout != null) {

            chartWrapper.setVisibility(appBarLayoutState.expanded ? View.VISIBLE : View.INVISIBLE);

            appBarLayout.setExpanded(appBarLayoutState.expanded, appBarLayoutState.animate);

        }

        // This runs after the branch, so the final visibility depends only on hideChart: GONE when
        // it is set, otherwise VISIBLE even when the bar was collapsed.
        chartWrapper.setVisibility(appBarLayoutState.hideChart ? View.GONE : View.VISIBLE);

    }

    // ulozeni informaci o zvolene slozce do uvodniho panelu
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCertificateFolderView(CertificateFolderView certificateFolderView) {

        // Stored before the null check, so a null folder also clears the folder that is later
        // passed to ChooseStatusDialog.
        certificateFolder = certificateFolderView.certificateFolder;

        if (certificateFolderView.certificateFolder != null) {

            folderCaptionTextView.setText(certificateFolderView.certificateFolder.caption);
            folderDescriptionTextView.setText(certificateFolderView.certificateFolder.description);
            // The description row is hidden when TextUtils.hasText reports no text.
            folderDescriptionTextView.setVisibility(TextUtils.hasText(certificateFolderView.certificateFolder.description) ? View.VISIBLE : View.GONE);
            folderWrapper.setVisibility(View.VISIBLE);

        } else {

            folderWrapper.setVisibility(View.GONE);

        }

    }

    // zobrazeni informaci o poctu certifikatu ulozenych v databazi
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChartData(CertificateCountChartData certificateCountChartDataEvent) {

        // Saved for the listeners from getFilterListener, which check total at click time.
        certificateCount = certificateCountChartDataEvent.certificateCount;

        certificatesCountTextView.setText(certificateCountChartDataEvent.certificateCount.total.toString());
        // total serves both as the quantity that picks the locale's plural form and as the number
        // formatted into that text.
        certificatesCountTextTextView.setText(getResources().getQuantityString(R.plurals.text_count_certificates, certificateCountChartDataEvent.certificateCount.total.intValue(), certificateCountChartDataEvent.certificateCount.total.intValue()));

        chartOverview.setVisibility(View.VISIBLE);
        // The range is 0 to total, and the five status counts are added below in a fixed order,
        // each with its status color.
        chartOverview.setMinValue(0f);
        chartOverview.setMaxValue(certificateCountChartDataEvent.certificateCount.total.floatValue());

        Collection<FitChartValue> chartValues = new ArrayList<>();

        chartValues.add(new FitChartValue(certificateCountChartDataEvent.certificateCount.valid.floatValue(), getResources().getColor(R.color.cert_valid)));
        chartValues.add(new FitChartValue(certificateCountChartDataEvent.certificateCount.expiring.floatValue(), getResources().getColor(R.color.cert_expiring)));
        chartValues.add(new FitChartValue(certificateCountChartDataEvent.certificateCount.expired.floatValue(), getResources().getColor(R.color.cert_expired)));
        chartValues.add(new FitChartValue(certificateCountChartDataEvent.certificateCount.invalid.floatValue(), getResources().getColor(R.color.cert_invalid)));
        chartValues.add(new FitChartValue(certificateCountChartDataEvent.certificateCount.unresolved.floatValue(), getResources().getColor(R.color.cert_unresolved)));

        chartOverview.setValues(chartValues);

        // Chips are rebuilt on each event, so repeated events don't stack duplicates.
        chipsWrapper.removeAllViews();

        // A chip is added only for a status whose count is above zero. For example, valid 6,
        // expiring 2, expired 0, invalid 1 and unresolved 0 give three chips, in the order valid,
        // expiring, invalid.
        if (certificateCountChartDataEvent.certificateCount.valid > 0L) {

            // initChip is called from onFinishInflate, once the chip's own inflation completes;
            // the anonymous subclass captures the event so it can read the count.
            StatusChip certificateChip = new StatusChip(this) {
                @Override
                protected void onFinishInflate() {
                    super.onFinishInflate();
                    initChip(CertificateStatus.VALID, certificateCountChartDataEvent.certificateCount.valid);
                }
            };

            // Tapping a chip opens the dialog with that chip's status passed in.
            certificateChip.setOnClickListener(getFilterListener(CertificateStatus.VALID));

            chipsWrapper.addView(certificateChip);

        }

        if (certificateCountChartDataEvent.certificateCount.expiring > 0) {

            StatusChip certificateChip = new StatusChip(this) {
                @Override
                protected void onFinishInflate() {
                    super.onFinishInflate();
                    initChip(CertificateStatus.EXPIRING, certificateCountChartDataEvent.certificateCount.expiring);
                }
            };

            certificateChip.setOnClickListener(getFilterListener(CertificateStatus.EXPIRING));

            chipsWrapper.addView(certificateChip);

        }

        if (certificateCountChartDataEvent.certificateCount.expired > 0) {

            StatusChip certificateChip = new StatusChip(this) {
                @Override
                protected void onFinishInflate() {
                    super.onFinishInflate();
                    initChip(CertificateStatus.EXPIRED, certificateCountChartDataEvent.certificateCount.expired);
                }
            };

            certificateChip.setOnClickListener(getFilterListener(CertificateStatus.EXPIRED));

            chipsWrapper.addView(certificateChip);

        }

        if (certificateCountChartDataEvent.certificateCount.invalid > 0) {

            StatusChip certificateChip = new StatusChip(this) {
                @Override
                protected void onFinishInflate() {
                    super.onFinishInflate();
                    initChip(CertificateStatus.INVALID, certificateCountChartDataEvent.certificateCount.invalid);
                }
            };

            certificateChip.setOnClickListener(getFilterListener(CertificateStatus.INVALID));

            chipsWrapper.addView(certificateChip);

        }

        if (certificateCountChartDataEvent.certificateCount.unresolved > 0) {

            StatusChip certificateChip = new StatusChip(this) {
                @Override
                protected void onFinishInflate() {
                    super.onFinishInflate();
                    initChip(CertificateStatus.UNRESOLVED, certificateCountChartDataEvent.certificateCount.unresolved);
                }
            };

            certificateChip.setOnClickListener(getFilterListener(CertificateStatus.UNRESOLVED));

            chipsWrapper.addView(certificateChip);

        }

    }

    /**
     * The listener reads certificateCount and certificateFolder when clicked, not when created, so
     * the one set on the chart in onCreate still sees the latest event data.
     */
    public View.OnClickListener getFilterListener(CertificateStatus checkedStatus) {

        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Before the first chart event, or while total is 0, clicks do nothing.
                if (certificateCount != null && certificateCount.total > 0) {

                    new ChooseStatusDialog(certificateFolder, checkedStatus).show(getSupportFragmentManager(), ChooseStatusDialog.class.getSimpleName());

                }
            }
        };

    }

}
