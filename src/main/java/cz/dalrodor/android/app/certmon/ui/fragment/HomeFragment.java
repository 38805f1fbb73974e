/*
 * Shows the home screen's list of certificate folders and its menu. onCreateView wires a
 * RecyclerView and adapter to the shared view model, copies each folder list from the repository
 * into the view model's live items, toggles an empty placeholder and forwards certificate counts
 * to the event bus as chart data. The options menu keeps filter and reload hidden until at least
 * one certificate exists, and disables reload while the checker runs. The button and menu actions
 * open the new-folder screen, run a check of all certificates or show a status dialog, and a
 * folder-selected bus event opens that folder's detail screen.
 */
package cz.dalrodor.android.app.certmon.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.snackbar.Snackbar;

import cz.dalrodor.android.app.certmon.CertificateMonitorApplication;
import cz.dalrodor.android.app.certmon.R;
import cz.dalrodor.android.app.certmon.adapter.CertificateFolderListAdapter;
import cz.dalrodor.android.app.certmon.bean.CertificateCount;
import cz.dalrodor.android.app.certmon.bus.AppBarLayoutState;
import cz.dalrodor.android.app.certmon.bus.CertificateCountChartData;
import cz.dalrodor.android.app.certmon.bus.CertificateFolderSelected;
import cz.dalrodor.android.app.certmon.bus.CertificateFolderView;
import cz.dalrodor.android.app.certmon.db.entity.CertificateFolder;
import cz.dalrodor.android.app.certmon.di.GeneralActivity;
import cz.dalrodor.android.app.certmon.di.GeneralFragment;
import cz.dalrodor.android.app.certmon.rx.SingleObserverAdapter;
import cz.dalrodor.android.app.certmon.ui.decoration.PaddingItemDecoration;
import cz.dalrodor.android.app.certmon.ui.dialog.ChooseStatusDialog;
import cz.dalrodor.android.app.certmon.ui.manager.SnappingLinearLayoutManager;
import cz.dalrodor.android.app.certmon.utils.NetworkUtils;
import cz.dalrodor.android.app.certmon.viewmodel.CertificateFolderVM;
import cz.dalrodor.android.app.certmon.work.CertificateChecker;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

public class HomeFragment extends GeneralFragment {

  /**
   * Holds the folder list shared with the adapter; its size also sets the sequence of a new
   * folder.
   */
  @Inject
  CertificateFolderVM certificateFolderVM;
  /**
   * Supplies the in-progress flag that drives the reload item, and the checkAll run it starts.
   */
  @Inject
  CertificateChecker certificateChecker;

  /**
   * Kept so the reload action can anchor its Snackbar to this view.
   */
  View root;

  @BindView(R.id.rl_empty_info) RelativeLayout emptyWrapper;
  @BindView(R.id.list) RecyclerView recyclerView;
  @BindView(R.id.button_create_folder) Button buttonCreateFolder;

  @Override public void onCreate( Bundle savedInstanceState ) {
    super.onCreate( savedInstanceState );
    setHasOptionsMenu( true );
  }

  /**
   * Runs on every resume, so returning from another screen restores this screen's bar look and nav
   * selection; the casts require the host to be both an AppCompatActivity and a GeneralActivity.
   */
  @Override public void onResume() {
    super.onResume();

    // remove action bar background
    ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
    if (actionBar != null) {
      actionBar.setBackgroundDrawable( null );
    }

    // notify about new app bar state
    CertificateMonitorApplication.getEventBus().post( new AppBarLayoutState(
        true,
        true,
        false
    ) );

    ((GeneralActivity) getActivity()).navigationView.setCheckedItem(R.id.nav_home);
  }

  @Override
  public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
    // The @BindView fields are used right after this call returns, and root is returned as the
    // fragment's view.
    root = super.onCreateView( inflater, container, savedInstanceState );

    // reset certificate folder view
    CertificateMonitorApplication.getEventBus().post( new CertificateFolderView( null ) );

    // Overriding supportsPredictiveItemAnimations to return true lets RecyclerView animate item
    // moves and removals when the folder list changes.
    SnappingLinearLayoutManager layoutManager = new SnappingLinearLayoutManager( getContext(), RecyclerView.VERTICAL, false ) {
      @Override
      public boolean supportsPredictiveItemAnimations() {
        return true;
      }
    };
    CertificateFolderListAdapter adapter = new CertificateFolderListAdapter( this, recyclerView, getViewLifecycleOwner(), certificateFolderVM );
    recyclerView.setLayoutManager( layoutManager );
    recyclerView.addItemDecoration(new PaddingItemDecoration(getContext()));
    recyclerView.setAdapter(adapter);

    // subscribe certificate folders
    CertificateMonitorApplication.componentApplication()
        .certificateFolderRepository()
        .get()
        .observe(getViewLifecycleOwner(), new Observer<List<CertificateFolder>>() {
          @Override
          public void onChanged(List<CertificateFolder> items) {
            // With 0 folders the placeholder becomes visible, and with 3 it is hidden; postValue
            // delivers the list to the view model's observers on the main thread after this
            // callback returns.
            emptyWrapper.setVisibility(items.size() > 0 ? View.GONE : View.VISIBLE);
            certificateFolderVM.liveItems.postValue(items);
          }
        });

    // certificate items chart data update
    CertificateMonitorApplication.componentApplication()
        .certificateItemRepository()
        .getCount()
        .observe(getViewLifecycleOwner(), new Observer<CertificateCount>() {
          @Override
          public void onChanged(CertificateCount certificateCount) {
            // Each count change is re-posted as a chart data event, so other bus subscribers need
            // no repository access.
            CertificateMonitorApplication.getEventBus().post(new CertificateCountChartData(certificateCount));
          }
        });

    buttonCreateFolder.setOnClickListener(v -> addFolderAction());

    return root;
  }

  @Override
  public void onViewCreated( View view, Bundle savedInstanceState ) {
    super.onViewCreated( view, savedInstanceState );

    // remove subtitle
    ((AppCompatActivity) getActivity()).getSupportActionBar().setSubtitle( null );
  }

  /**
   * The menu is inflated before super runs, and filter and reload start hidden so they stay hidden
   * until the first count arrives.
   */
  @Override public void onCreateOptionsMenu( Menu menu, MenuInflater inflater ) {
    inflater.inflate( R.menu.menu_fragment_folders, menu );
    super.onCreateOptionsMenu( menu, inflater );

    MenuItem filterAction = menu.findItem(R.id.action_filter_certificates);
    filterAction.setVisible(false);

    MenuItem reloadAction = menu.findItem(R.id.action_reload_certificates);
    reloadAction.setVisible(false);
    certificateChecker
        .checkerInProgressLive
        .observe(getViewLifecycleOwner(), checkerInProgress -> {
      // While a check runs the item is disabled and its icon alpha drops to 64 of 255; when idle
      // it is enabled at full 255.
      reloadAction.setEnabled(!checkerInProgress);
      reloadAction.getIcon().setAlpha(!checkerInProgress ? 255 : 64);
    });

    CertificateMonitorApplication.componentApplication()
        .certificateItemRepository()
        .getCount()
        .observe(getViewLifecycleOwner(), new Observer<CertificateCount>() {
          @Override
          public void onChanged(CertificateCount certificateCount) {
            // A total of 0 keeps both items hidden; 1 or more shows them.
            filterAction.setVisible(certificateCount.total > 0);
            reloadAction.setVisible(certificateCount.total > 0);
          }
        });

  }

  @Override protected int layoutRes() {
    return R.layout.fragment_home;
  }

  /**
   * Handled items return true; reload returns false when offline after showing the network
   * snackbar, and unknown ids go to super.
   */
  @Override public boolean onOptionsItemSelected( MenuItem item ) {
    switch ( item.getItemId() ) {

      case R.id.action_add_certificate_folder:
        addFolderAction();

        break;
      case R.id.action_reload_certificates:
        // if not connected
        if ( !NetworkUtils.isConnected() ) {
          NetworkUtils.showNetworkUnavailableSnackbar(getActivity());

          return false;
        }

        Snackbar.make(root, R.string.snack_certificate_validation_started, Snackbar.LENGTH_LONG).show();
        // checkAll is subscribed on the io scheduler, and onSuccess receives the total number
        // checked, which the checker turns into a result snackbar.
        certificateChecker.checkAll()
            .subscribeOn(Schedulers.io())
            .subscribe(new SingleObserverAdapter<Integer>() {
              @Override
              public void onSuccess(Integer total) {
                certificateChecker.showValidationResultSnackbar(getActivity(), total);
              }

              @Override
              public void onError(Throwable e) {
                super.onError(e);
              }
            });
        break;

      case R.id.action_filter_certificates:
        // The dialog is built with two null arguments and shown through the child fragment
        // manager, tagged with its class's simple name.
        ChooseStatusDialog dialog = new ChooseStatusDialog( null, null );
        dialog.show( getChildFragmentManager(), ChooseStatusDialog.class.getSimpleName() );
        break;

      default:
        return super.onOptionsItemSelected( item );
    }

    return true;
  }

  /**
   * Receives folder selections from the event bus and passes the chosen folder as the navigation
   * argument to the detail screen.
   */
  @Subscribe
  public void onCertificateFolderSelected( CertificateFolderSelected cfs ) {
    HomeFragmentDirections.NavCertificateFolderDetailFragment direction = HomeFragmentDirections.navCertificateFolderDetailFragment();
    direction.setFolder( cfs.certificateFolder );
    Navigation.findNavController( getActivity(), R.id.nav_host_fragment ).navigate( direction );
  }

  private void addFolderAction() {
    // The folder is only built here and not stored; the new-folder screen receives it as its
    // argument.
    CertificateFolder folder = new CertificateFolder();
    // The sequence places the new folder after the existing ones: with 4 folders loaded, it gets
    // 5.
    folder.sequence = certificateFolderVM.getItems().size() + 1;

    HomeFragmentDirections.NavCertificateFolderNewFragment direction = HomeFragmentDirections.navCertificateFolderNewFragment();
    direction.setFolder(folder);
    Navigation.findNavController( getActivity(), R.id.nav_host_fragment ).navigate( direction );
  }
}
