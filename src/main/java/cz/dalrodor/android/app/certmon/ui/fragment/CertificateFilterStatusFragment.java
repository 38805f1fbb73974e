/*
 * Lists the certificates of one folder and status, both read from the navigation arguments, and
 * lets the user re-check them. onCreateView wires the RecyclerView to its adapter and observes
 * repository LiveData. Each update toggles the empty placeholder, feeds certificateItemVM and
 * shows or hides the check menu item. onCreateOptionsMenu stores that item and disables it while
 * the checker is running. Choosing it starts checkStatus on the io scheduler, once a network
 * connection is found. A CertificateItemSelected event delivered to the subscriber navigates to
 * the detail screen.
 */
package cz.dalrodor.android.app.certmon.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.snackbar.Snackbar;

import cz.dalrodor.android.app.certmon.CertificateMonitorApplication;
import cz.dalrodor.android.app.certmon.R;
import cz.dalrodor.android.app.certmon.adapter.CertificateItemListAdapter;
import cz.dalrodor.android.app.certmon.bus.AppBarLayoutState;
import cz.dalrodor.android.app.certmon.bus.CertificateItemSelected;
import cz.dalrodor.android.app.certmon.db.entity.CertificateFolder;
import cz.dalrodor.android.app.certmon.db.entity.CertificateItem;
import cz.dalrodor.android.app.certmon.db.enums.CertificateStatus;
import cz.dalrodor.android.app.certmon.di.GeneralFragment;
import cz.dalrodor.android.app.certmon.rx.SingleObserverAdapter;
import cz.dalrodor.android.app.certmon.ui.decoration.PaddingItemDecoration;
import cz.dalrodor.android.app.certmon.ui.manager.SnappingLinearLayoutManager;
import cz.dalrodor.android.app.certmon.utils.NetworkUtils;
import cz.dalrodor.android.app.certmon.viewmodel.CertificateItemVM;
import cz.dalrodor.android.app.certmon.work.CertificateChecker;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

public class CertificateFilterStatusFragment extends GeneralFragment {

    /**
     * Shared with the adapter; the list observer posts every repository update into its liveItems.
     */
    @Inject
    CertificateItemVM certificateItemVM;

    /**
     * Runs the status checks and exposes checkerInProgressLive, which gates the check menu item.
     */
    @Inject
    CertificateChecker certificateChecker;

    @BindView(R.id.rl_empty_info)
    RelativeLayout emptyWrapper;

    @BindView(R.id.list)
    RecyclerView recyclerView;

    /**
     * Kept so that the options menu handler can anchor its snackbar on this fragment's view.
     */
    View root;
    /**
     * Stays null until onCreateOptionsMenu runs, and the list observer may fire before that, hence
     * its null check.
     */
    MenuItem checkMenuItem;

    /**
     * Both values are set in onCreateView from the navigation arguments and choose which rows the
     * repository query returns.
     */
    CertificateFolder folder;
    CertificateStatus status;

    /**************************************************************
     * FRAGMENT LIFE
     *
     **************************************************************/

    @Override
    protected int layoutRes() {
        return R.layout.fragment_certificate_filter_status;
    }

    /**
     * Fragment lifecycle method
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not invoked for
        // this fragment.
        setHasOptionsMenu(true);
    }

    /**
     * Fragment lifecycle method
     */
    @Override
    public void onResume() {
        super.onResume();

        // Hide AppBar completely, our custom header will be used
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        // With no support action bar, neither the background nor the subtitle changes.
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(null);

            // Set app bar subtitle/caption
            if (status != null) {
                // Uses the enum constant's declared name as it stands, not a localized label.
                actionBar.setSubtitle(getString(R.string.text_certificates_with_state, status.name()));
            }
        }

        // Post the app bar layout state
        CertificateMonitorApplication.getEventBus().post(new AppBarLayoutState(false, false, true));
    }

    /**
     * Fragment lifecycle method
     */
    @Override
    public void onDestroyView() {
        // The subtitle set in onResume is cleared after the base teardown, so the next screen does
        // not inherit it.
        super.onDestroyView();

        // Clear app bar subtitle/caption
        ((AppCompatActivity) getActivity()).getSupportActionBar().setSubtitle(null);
    }

    /**
     * Fragment Lifecycle method
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = super.onCreateView(inflater, container, savedInstanceState);

        // Status and folder are parsed separately from the same arguments Bundle.
        status = CertificateFilterStatusFragmentArgs.fromBundle(getArguments()).getStatus();
        folder = CertificateFilterStatusFragmentArgs.fromBundle(getArguments()).getFolder();

        // Layout manager with predictive item animations
        SnappingLinearLayoutManager layoutManager = new SnappingLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false) {
            // Returning true lets RecyclerView animate items moving in and out predictively, on
            // top of the snapping scroll.
            @Override public boolean supportsPredictiveItemAnimations() {
                return true;
            }
        };
        CertificateItemListAdapter adapter = new CertificateItemListAdapter(this, recyclerView, getViewLifecycleOwner(), certificateItemVM);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new PaddingItemDecoration(getContext()));
        recyclerView.setAdapter(adapter);

        /*
         * Certificates list...
         */
        LiveData<List<CertificateItem>> certificateItems = CertificateMonitorApplication.componentApplication().certificateItemRepository().getForFolderStatus(folder, status);
        // The observer is tied to the view lifecycle, so it stops when the view is destroyed, and
        // a recreated view registers a new one.
        certificateItems.observe(getViewLifecycleOwner(), new Observer<List<CertificateItem>>() {
            // For an empty list the placeholder shows, the view model receives the empty list and
            // the check item is hidden. postValue hands the value to the main thread instead of
            // setting it directly.
            @Override
            public void onChanged(List<CertificateItem> items) {

                // Toggle empty wrapper vizibility
                emptyWrapper.setVisibility(items.size() > 0 ? View.GONE : View.VISIBLE);

                // Pass the current list to the view model
                certificateItemVM.liveItems.postValue(items);

                // Show the check action only when the list is not empty
                if (checkMenuItem != null) {
                    // If the first list arrives before the menu exists, the item keeps its
                    // inflated visibility until the next update.
                    checkMenuItem.setVisible(! items.isEmpty());
                }
            }
        });
        return root;
    }

    /**************************************************************
     * OPTIONS MENU + ACTIONS
     *
     **************************************************************/

    /**
     * Fragment lifecycle method
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        inflater.inflate(R.menu.menu_fragment_filter_status, menu);
        super.onCreateOptionsMenu(menu, inflater);

        // Stored so that the list observer can toggle its visibility.
        checkMenuItem = menu.findItem(R.id.action_reload_certificates);

        /* Disable reload/check item as long as there is an CheckWorker processing
        */
        certificateChecker.checkerInProgressLive.observe(getViewLifecycleOwner(), checkerInProgress -> {
            // The item is disabled while a check runs. An alpha of 64 out of 255 dims the icon to
            // about a quarter of full opacity, and 255 restores it.
            checkMenuItem.setEnabled(! checkerInProgress);
            checkMenuItem.getIcon().setAlpha(checkerInProgress ? 64 : 255);
        });
    }

    /**
     * Options menu item selection
     * @param item Menu item selected
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int itemId = item.getItemId();

        // Other menu items fall through to the base class below.
        if (itemId == R.id.action_reload_certificates) {

            // No network connection ?
            if(!NetworkUtils.isConnected()){
                NetworkUtils.showNetworkUnavailableSnackbar(getActivity());
                // When offline, the click is reported as not handled and no check starts.
                return false;
            }

            // Run validation of certificates with this status
            Snackbar.make(root, R.string.snack_certificate_validation_started, Snackbar.LENGTH_LONG).show();
            // Only the status is passed to the checker, and the work is subscribed on the io
            // scheduler.
            certificateChecker.checkStatus(status)
                .subscribeOn(Schedulers.io())
                .subscribe(new SingleObserverAdapter<Integer>() {

                    // The Integer result goes to the checker's own snackbar helper for display.
                    @Override
                    public void onSuccess(Integer result) {
                        // Show snackbar with revalidation result
                        certificateChecker.showValidationResultSnackbar(getActivity(), result);
                    }

                    // Errors are left to the base adapter's handling, and nothing is shown here.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
            // Returning true marks the click as consumed.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**************************************************************
     * GREENROBOT's EVENTBUS
     *
     **************************************************************/

    /**
     * Catch informaton, that some CertificateItem was selected
     * @param cis CertificateItemSelected compound with CertificateItem
     */
    @Subscribe
    public void onCertificateItemSelected(CertificateItemSelected cis) {

        // The directions object targets the detail screen action of the navigation graph.
        CertificateFilterStatusFragmentDirections.NavCertificateItemDetailFragment directions = CertificateFilterStatusFragmentDirections.navCertificateItemDetailFragment();
        // The selected item travels as that screen's navigation argument.
        directions.setItem(cis.certificateItem);

        // To get navigation working, the NavHostFragment's ID must be used
        Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(directions);
    }
}
