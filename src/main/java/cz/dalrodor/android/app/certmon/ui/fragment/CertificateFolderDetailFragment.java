/*
 * Shows one folder's certificate items in a list and offers menu actions to add, edit, delete,
 * filter and recheck them. onCreateView reads the folder from the navigation arguments and posts
 * it on the application event bus. It then observes the repository's item list and item count for
 * that folder's id: each list change toggles the empty placeholder and the reload and filter menu
 * items, and is passed to the shared CertificateItemVM that the adapter also receives. Menu items
 * are looked up only in onCreateOptionsMenu, so observers may run before they exist. Item
 * selection, new items and folder editing all navigate through the nav host's controller with
 * generated Directions actions.
 */
package cz.dalrodor.android.app.certmon.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.snackbar.Snackbar;

import cz.dalrodor.android.app.certmon.CertificateMonitorApplication;
import cz.dalrodor.android.app.certmon.R;
import cz.dalrodor.android.app.certmon.adapter.CertificateItemListAdapter;
import cz.dalrodor.android.app.certmon.bean.CertificateCount;
import cz.dalrodor.android.app.certmon.bus.AppBarLayoutState;
import cz.dalrodor.android.app.certmon.bus.CertificateCountChartData;
import cz.dalrodor.android.app.certmon.bus.CertificateFolderView;
import cz.dalrodor.android.app.certmon.bus.CertificateItemSelected;
import cz.dalrodor.android.app.certmon.db.embed.UrlData;
import cz.dalrodor.android.app.certmon.db.entity.CertificateFolder;
import cz.dalrodor.android.app.certmon.db.entity.CertificateItem;
import cz.dalrodor.android.app.certmon.db.enums.CertificateStatus;
import cz.dalrodor.android.app.certmon.di.GeneralActivity;
import cz.dalrodor.android.app.certmon.di.GeneralFragment;
import cz.dalrodor.android.app.certmon.rx.ObserverAdapter;
import cz.dalrodor.android.app.certmon.rx.SingleObserverAdapter;
import cz.dalrodor.android.app.certmon.ui.decoration.PaddingItemDecoration;
import cz.dalrodor.android.app.certmon.ui.dialog.ChooseStatusDialog;
import cz.dalrodor.android.app.certmon.ui.manager.SnappingLinearLayoutManager;
import cz.dalrodor.android.app.certmon.utils.NetworkUtils;
import cz.dalrodor.android.app.certmon.viewmodel.CertificateItemVM;
import cz.dalrodor.android.app.certmon.work.CertificateChecker;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

public class CertificateFolderDetailFragment extends GeneralFragment
{
    @BindView(R.id.list)
    RecyclerView recyclerView;
    @BindView(R.id.rl_empty_info)
    RelativeLayout emptyWrapper;
    @BindView(R.id.button_add_certificate)
    Button buttonAddCertificate;
    @Inject
    CertificateItemVM certificateItemVM;
    @Inject
    CertificateChecker certificateChecker;
    /**
     * Set from the navigation arguments in onCreateView. Its id keys both repository queries and
     * each new item, and the delete, edit, filter and check actions all receive it.
     */
    CertificateFolder folder;
    /**
     * Null until onCreateOptionsMenu runs. The items observer hides it for an empty folder, and
     * the checker observer disables it while a check is in progress.
     */
    MenuItem checkMenuItem;
    MenuItem filterMenuItem;
    /**
     * Kept as the anchor view for the Snackbar that announces a started validation.
     */
    View root;

    @Override
    protected int layoutRes()
    {
        return R.layout.fragment_certificate_folder_detail;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Without this, the host does not call onCreateOptionsMenu or onOptionsItemSelected for
        // this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The cast assumes the host is an AppCompatActivity; getSupportActionBar can still return
        // null, hence the check.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(null);
        }
        // Posted on every resume, not only on creation, so the app bar state is applied again when
        // the user returns from a screen this fragment opened.
        CertificateMonitorApplication.getEventBus().post(new AppBarLayoutState(true, true,
                false));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState)
    {
        // Must run first: recyclerView, emptyWrapper and buttonAddCertificate are used from here
        // on.
        root = super.onCreateView(inflater, container, savedInstanceState);

        // getFolder returns null when the bundle has no "folder" key, and folder.id is read below,
        // so every navigation into this screen must supply a folder.
        folder = CertificateFolderDetailFragmentArgs.fromBundle(getArguments()).getFolder();
        // Lets other bus subscribers know which folder is now shown.
        CertificateMonitorApplication.getEventBus().post(new CertificateFolderView(folder));

        // The anonymous subclass reports support for predictive item animations, so RecyclerView
        // can animate items entering and leaving when the list changes.
        SnappingLinearLayoutManager layoutManager = new SnappingLinearLayoutManager(getContext(), RecyclerView.VERTICAL,
                false)
        {
            @Override
            public boolean supportsPredictiveItemAnimations()
            {
                return true;
            }
        };
        // The adapter gets the same CertificateItemVM whose liveItems the list observer below
        // fills, plus the view lifecycle owner to scope its own observation.
        CertificateItemListAdapter adapter = new CertificateItemListAdapter(this, recyclerView,
                getViewLifecycleOwner(), certificateItemVM);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new PaddingItemDecoration(getContext()));
        recyclerView.setAdapter(adapter);

        // Scoped to the view lifecycle, so the observer is removed when the view is destroyed and
        // added again by the next onCreateView, never doubled.
        CertificateMonitorApplication
                .componentApplication()
                .certificateItemRepository()
                .getForFolder(folder.id)
                .observe(getViewLifecycleOwner(), new Observer<List<CertificateItem>>()
                {
                    @Override
                    public void onChanged(List<CertificateItem> items)
                    {
                        // An empty list shows the placeholder; a list of three items hides it.
                        emptyWrapper.setVisibility(items.size() > 0 ? View.GONE : View.VISIBLE);
                        // postValue hands the list on asynchronously through liveItems, so the
                        // adapter receives it on the main thread after this callback returns.
                        certificateItemVM.liveItems.postValue(items);
                        // The menu may not be created yet when the first list arrives, so both
                        // items are null-checked.
                        if (checkMenuItem != null) {
                            checkMenuItem.setVisible(!items.isEmpty());
                        }
                        if (filterMenuItem != null) {
                            filterMenuItem.setVisible(!items.isEmpty());
                        }
                    }
                });

        // Each change to the folder's count is rewrapped and posted on the bus as chart data, and
        // this fragment draws nothing from it itself.
        CertificateMonitorApplication
                .componentApplication()
                .certificateItemRepository()
                .getCount(folder.id)
                .observe(getViewLifecycleOwner(), new Observer<CertificateCount>()
                {
                    @Override
                    public void onChanged(CertificateCount count)
                    {
                        CertificateMonitorApplication.getEventBus().post(new CertificateCountChartData(count));
                    }
                });

        // The empty-state button runs the same add flow as the add menu item.
        buttonAddCertificate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addCertificateAction();
            }
        });
        return root;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater)
    {
        inflater.inflate(R.menu.menu_fragment_folder_detail, menu);
        // The menu is inflated before super, so items added by the base class come after this
        // fragment's items.
        super.onCreateOptionsMenu(menu, inflater);

        // Both lookups happen after inflation, so they find the items from
        // menu_fragment_folder_detail.
        checkMenuItem = menu.findItem(R.id.action_reload_certificates);
        filterMenuItem = menu.findItem(R.id.action_filter_certificates);

        // Added each time the menu is created. checkMenuItem is disabled while
        // checkerInProgressLive is true and enabled again when it turns false.
        certificateChecker.checkerInProgressLive.observe(getViewLifecycleOwner(), inProgress ->
        {
            checkMenuItem.setEnabled(!inProgress);
        });
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item)
    {
        switch (item.getItemId()) {

            case R.id.action_add_certificate_item: {
                addCertificateAction();
                return true;
            }
            case R.id.action_delete_certificate_folder: {

                // Nothing is deleted unless the user confirms. The negative button has no listener
                // and only closes the dialog.
                new AlertDialog.Builder(getContext())
                        .setTitle(R.string.dialog_title_confirmation)
                        .setMessage(R.string.dialog_text_delete_folder)
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                // The repository delete runs on the io scheduler and its result
                                // comes back on the main thread. There the screen navigates up,
                                // because the folder it showed is gone. The returned Integer is
                                // not checked, so navigation happens whatever count delete
                                // reports.
                                Observable
                                        .fromCallable(() -> CertificateMonitorApplication
                                                .componentApplication()
                                                .certificateFolderRepository()
                                                .delete(folder))
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribeOn(Schedulers.io())
                                        .safeSubscribe(new ObserverAdapter<Integer>()
                                        {
                                            @Override
                                            public void onNext(@NonNull Integer result)
                                            {
                                                super.onNext(result);
                                                ((GeneralActivity) getActivity()).navigateUp();
                                            }
                                        });
                            }
                        })
                        .setNegativeButton(android.R.string.no, null)
                        .show();
                return true;
            }
            case R.id.action_edit_certificate_folder: {
                // The edit screen receives the current folder object.
                CertificateFolderDetailFragmentDirections.NavCertificateFolderEditFragment action =
                        CertificateFolderDetailFragmentDirections.navCertificateFolderEditFragment();
                action.setFolder(folder);
                Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(action);
                return true;
            }
            case R.id.action_filter_certificates: {
                // Shown with the child fragment manager and tagged with its class's simple name.
                ChooseStatusDialog dialog = new ChooseStatusDialog(folder, null);
                dialog.show(getChildFragmentManager(), ChooseStatusDialog.class.getSimpleName());
                return true;
            }
            case R.id.action_reload_certificates: {
                // Without a connection no check starts: a snackbar explains why, and false reports
                // the item as not handled.
                if(!NetworkUtils.isConnected()) {
                    NetworkUtils.showNetworkUnavailableSnackbar(getActivity());
                    return false;
                }
                // The user is told the check has started before checkFolder is subscribed, because
                // its result arrives later on the io scheduler.
                Snackbar.make(root, R.string.snack_certificate_validation_started,
                        Snackbar.LENGTH_LONG).show();
                certificateChecker
                        .checkFolder(folder)
                        .subscribeOn(Schedulers.io())
                        .subscribe(new SingleObserverAdapter<Integer>()
                        {
                            @Override
                            public void onSuccess(@NonNull Integer results)
                            {
                                // results, the Integer the check emits, is passed to the checker's
                                // own snackbar helper.
                                certificateChecker.showValidationResultSnackbar(getActivity(), results);
                            }

                            @Override
                            public void onError(@NonNull Throwable e)
                            {
                                super.onError(e);
                            }
                        });
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Receives CertificateItemSelected events from the greenrobot EventBus and opens the detail
     * screen for the event's item.
     */
    @Subscribe
    public void onCertificateItemSelected(CertificateItemSelected event)
    {
        CertificateFolderDetailFragmentDirections.NavCertificateItemDetailFragment action = CertificateFolderDetailFragmentDirections
                .navCertificateItemDetailFragment();
        action.setItem(event.certificateItem);
        Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(action);
    }

    private void addCertificateAction()
    {

        // The item is only built here, not saved, and is handed to the new-item screen.
        CertificateItem item = new CertificateItem();
        item.status = CertificateStatus.UNRESOLVED;
        // Places the item after the current items, e.g. a folder with 3 items gives sequence 4 and
        // an empty one gives 1.
        item.sequence = certificateItemVM.getItems().size() + 1;
        item.folderId = folder.id;
        // Starts with an empty UrlData instance rather than null.
        item.urlData = new UrlData();
        CertificateFolderDetailFragmentDirections.NavCertificateItemNewFragment action = CertificateFolderDetailFragmentDirections
                .navCertificateItemNewFragment();
        action.setItem(item);
        Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(action);
    }

    /**
     * Returns the folder read in onCreateView, or null before that has run.
     */
    public CertificateFolder getFolder()
    {
        return folder;
    }

}
