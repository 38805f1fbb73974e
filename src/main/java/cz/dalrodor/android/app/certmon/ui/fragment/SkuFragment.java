/*
 * Shows the SKU list screen: a RecyclerView fed by a SkuListAdapter built on the billing manager's
 * SKU view model, plus pull to refresh that reloads billing data. On resume and on view creation
 * it adjusts the host's action bar, app bar state and drawer selection, so the host must be a
 * GeneralActivity with a support action bar. Both a Wi-Fi status LiveData and the refresh path
 * show a snackbar when the network is down.
 */
package cz.dalrodor.android.app.certmon.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.android.material.navigation.NavigationView;

import cz.dalrodor.android.app.certmon.CertificateMonitorApplication;
import cz.dalrodor.android.app.certmon.R;
import cz.dalrodor.android.app.certmon.adapter.SkuListAdapter;
import cz.dalrodor.android.app.certmon.bus.AppBarLayoutState;
import cz.dalrodor.android.app.certmon.bus.CertificateFolderView;
import cz.dalrodor.android.app.certmon.di.GeneralActivity;
import cz.dalrodor.android.app.certmon.di.GeneralFragment;
import cz.dalrodor.android.app.certmon.rx.SingleObserverAdapter;
import cz.dalrodor.android.app.certmon.ui.decoration.PaddingItemDecoration;
import cz.dalrodor.android.app.certmon.ui.manager.SnappingLinearLayoutManager;
import cz.dalrodor.android.app.certmon.utils.NetworkUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class SkuFragment extends GeneralFragment
        implements SwipeRefreshLayout.OnRefreshListener {

    public static final String TAG = SkuFragment.class.getSimpleName();

    @BindView(R.id.list)
    RecyclerView recyclerView;

    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout swipeRefreshLayout;

    View root;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The host must be an AppCompatActivity; the bar background is cleared each time the
        // fragment resumes.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(null);
        }
        // change state
        CertificateMonitorApplication.getEventBus().post(new AppBarLayoutState(false, false, true));

        // The host must be a GeneralActivity; its drawer marks the SKU entry on every resume.
        NavigationView navigationView = ((GeneralActivity) getActivity()).navigationView;
        navigationView.setCheckedItem(R.id.nav_sku);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base class inflates layoutRes(). recyclerView and swipeRefreshLayout are used right
        // after this call, so they must already be bound when super returns.
        root = super.onCreateView(inflater, container, savedInstanceState);

        // Posts a null folder to the event bus before the list is built.
        CertificateMonitorApplication.getEventBus().post(new CertificateFolderView(null));

        // Anonymous subclass used only to turn on predictive item animations.
        SnappingLinearLayoutManager layoutManager = new SnappingLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false) {
            @Override
            public boolean supportsPredictiveItemAnimations() {
                return true;
            }
        };
        // The adapter receives this fragment, the list and the view lifecycle owner along with the
        // SKU view model.
        SkuListAdapter skuListAdapter = new SkuListAdapter(this, recyclerView, getViewLifecycleOwner(), CertificateMonitorApplication.componentApplication().billingManager().getSkuViewModel());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new PaddingItemDecoration(getContext()));
        recyclerView.setAdapter(skuListAdapter);

        // This fragment handles pull to refresh itself through onRefresh.
        swipeRefreshLayout.setOnRefreshListener(this);

        // subscribe to wi-fi status observer
        CertificateMonitorApplication.componentApplication().purchaseInfoVmHolder().purchaseInfoWrapperVM.liveWifiStatus
                .observe(getViewLifecycleOwner(), connection -> {
                    // Bound to the view lifecycle, so observation stops when the view is
                    // destroyed; only TYPE_NOT_CONNECTED shows the snackbar, and other statuses
                    // are only logged.
                    Log.d(TAG, "Wi-Fi status: " + connection);
                    // show message that network is not connected
                    if (NetworkUtils.NetworkConnection.TYPE_NOT_CONNECTED.equals(connection)
                            ) {
                        NetworkUtils.showNetworkUnavailableSnackbar(getActivity());
                    }
                });

        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        // The subtitle is cleared once per created view, while the background is cleared on every
        // resume.
        actionBar.setSubtitle(null);
    }

    @Override
    public void onRefresh() {
        // The spinner is shown at once, and every path below ends by hiding it.
        swipeRefreshLayout.setRefreshing(true);
        // network unavailable
        if (!NetworkUtils.isConnected()) {
            // When offline, a 1000 ms delay keeps the spinner visible briefly before it is hidden
            // and the snackbar shown; the early return skips the billing reload.
            Single.just(0)
                    .delay(1000, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserverAdapter<Integer>() {
                        @Override
                        public void onSuccess(Integer integer) {
                            super.onSuccess(integer);
                            swipeRefreshLayout.setRefreshing(false);

                            NetworkUtils.showNetworkUnavailableSnackbar(getActivity());
                        }
                    });
            return;
        }
        // When online, the billing manager initialises and loads. The result is delayed 1000 ms
        // and delivered on the main thread, and both success and error hide the spinner.
        CertificateMonitorApplication.componentApplication().billingManager().observableInitAndLoad()
                .delay(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserverAdapter<Integer>() {
                    @Override
                    public void onError(Throwable exc) {
                        super.onError(exc);
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onSuccess(Integer integer) {
                        super.onSuccess(integer);
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    @Override
    protected int layoutRes() {
        // The layout the base class inflates for this fragment.
        return R.layout.fragment_sku;
    }

}
