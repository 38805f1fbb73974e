/*
 * Edits a CertificateItem taken from the navigation arguments and saves it. The form listeners
 * write straight into item.urlData, and each edit posts the item to liveItem. The liveItem
 * observer runs isFormValid, which sets field errors and posts to liveValidItem, and the
 * liveValidItem observer enables or dims the post menu action. The preload button runs
 * SitePreloadInfoTask behind a ProcessingDialog to fill in host, title, description and image
 * URLs. Posting upserts the item off the main thread, navigates back and then starts a certificate
 * check for the saved item.
 */
package cz.dalrodor.android.app.certmon.ui.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.Navigation;

import butterknife.BindView;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import cz.dalrodor.android.app.certmon.CertificateMonitorApplication;
import cz.dalrodor.android.app.certmon.R;
import cz.dalrodor.android.app.certmon.bean.URLData;
import cz.dalrodor.android.app.certmon.bus.AppBarLayoutState;
import cz.dalrodor.android.app.certmon.bus.CertificateFolderView;
import cz.dalrodor.android.app.certmon.db.entity.CertificateItem;
import cz.dalrodor.android.app.certmon.db.enums.CertificateProtocol;
import cz.dalrodor.android.app.certmon.di.GeneralFragment;
import cz.dalrodor.android.app.certmon.rx.ObserverAdapter;
import cz.dalrodor.android.app.certmon.rx.SingleObserverAdapter;
import cz.dalrodor.android.app.certmon.task.SitePreloadInfoTask;
import cz.dalrodor.android.app.certmon.ui.dialog.ProcessingDialog;
import cz.dalrodor.android.app.certmon.utils.KeyboardUtils;
import cz.dalrodor.android.app.certmon.utils.NetworkUtils;
import cz.dalrodor.android.app.certmon.utils.TextUtils;
import cz.dalrodor.android.app.certmon.utils.support.TextWatcherAdapter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observables.ConnectableObservable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Callable;

public class CertificateItemEditFragment extends GeneralFragment {
    /**
     * Used only by isFormValid to strip the HTTPS prefix. That method takes the FTPS prefix from
     * CertificateProtocol instead.
     */
    public static final String HTTPS_PROTOCOL = "https://";

    @BindView(R.id.il_title)
    TextInputLayout titleInputLayout;

    @BindView(R.id.il_url)
    TextInputLayout urlInputLayout;

    @BindView(R.id.it_title)
    TextInputEditText titleInputText;

    @BindView(R.id.it_url)
    TextInputEditText urlInputText;

    @BindView(R.id.il_description)
    TextInputLayout descriptionInputLayout;

    @BindView(R.id.it_description)
    TextInputEditText descriptionInputText;

    @BindView(R.id.radio_protocol_https)
    RadioButton radioButtonHttps;

    @BindView(R.id.radio_protocol_ftps)
    RadioButton radioButtonFtps;

    @BindView(R.id.button_preload)
    Button preloadButton;

    /**
     * Drives the post action's enabled state. It starts from whether the item already has an id
     * and is updated by each isFormValid run.
     */
    MutableLiveData<Boolean> liveValidItem = new MutableLiveData<>();

    /**
     * Each post carries the same mutable item object, so the posted value only acts as the trigger
     * for revalidation.
     */
    MutableLiveData<CertificateItem> liveItem = new MutableLiveData<>();

    /**
     * Mutated in place by every listener and by the preload callback. The same object is handed to
     * the repository's upsert and then to the certificate check.
     */
    CertificateItem item;

    /**
     * Held in a field so the OK action's click listener can dismiss the snackbar it belongs to.
     * Each preload result replaces it.
     */
    Snackbar snackbar;

    /**
     * Kept as the parent view for snackbars shown later from asynchronous callbacks.
     */
    View root;

    @Override
    protected int layoutRes() {
        return R.layout.fragment_certificate_item_edit;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not invoked, and
        // the post action never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The host activity must be an AppCompatActivity, or this cast throws. The edit color is
        // applied only when the activity has a support action bar.
        ActionBar toolbar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (toolbar != null) {
            toolbar.setBackgroundDrawable(new ColorDrawable(
                    ResourcesCompat.getColor(getResources(), R.color.colorActionModeEdit, null)));
        }

        CertificateMonitorApplication.getEventBus().post(
            new AppBarLayoutState(false, false, true));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState)
    {
        root = super.onCreateView(inflater, container, savedInstanceState);

        CertificateMonitorApplication.getEventBus()
            .post(new CertificateFolderView(null));

        // item, item.urlData and item.protocol must all be non-null, because the following lines
        // dereference them. If the argument is absent, the item is null and the next line throws.
        item = CertificateItemDetailFragmentArgs.fromBundle(getArguments()).getItem();

        // an already stored item starts as valid
        liveValidItem.postValue(item.id != null);

        // re-check the form on every change of the item
        liveItem.observe(getViewLifecycleOwner(), v -> {
            isFormValid();
        });

        // The initial check state is set before the listener is attached, so setting it does not
        // rewrite the URL.
        radioButtonHttps.setChecked(CertificateProtocol.HTTPS.equals(item.protocol));
        radioButtonHttps.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only the newly checked button acts; the unchecked event from the other button is
                // ignored. For example, a URL made of the FTPS prefix plus a host becomes the
                // HTTPS prefix plus that host. Because replace removes every occurrence of the old
                // prefix, a copy of it later in the URL is also removed. The setText call
                // re-enters the URL watcher, which stores the URL and triggers validation.
                if (b) {
                    item.protocol = CertificateProtocol.HTTPS;
                    urlInputText.setText(CertificateProtocol.HTTPS.getProtocol() + urlInputText.getText().toString()
                        .replace(CertificateProtocol.FTPS.getProtocol(), ""));
                }
            }
        });

        radioButtonFtps.setChecked(CertificateProtocol.FTPS.equals(item.protocol));
        radioButtonFtps.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    item.protocol = CertificateProtocol.FTPS;
                    urlInputText.setText(CertificateProtocol.FTPS.getProtocol() + urlInputText.getText().toString()
                        .replace(CertificateProtocol.HTTPS.getProtocol(), ""));
                }
            }
        });

        // A stored URL is shown as is; otherwise the field shows only the protocol prefix. This
        // happens before the watcher is attached, so it is neither stored nor posted.
        urlInputText.setText(TextUtils.hasText(item.urlData.url) ? item.urlData.url : item.protocol.getProtocol());
        // Moves the cursor to the end so that typing appends after the prefix.
        Selection.setSelection(urlInputText.getText(), urlInputText.getText().length());
        urlInputText.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Deleting into the prefix resets the field to the current protocol's prefix. The
                // nested setText re-enters this watcher with text that passes the check and stores
                // it, so this call stores nothing.
                if (!(editable.toString().startsWith(CertificateProtocol.HTTPS.getProtocol()) ||
                    editable.toString().startsWith(CertificateProtocol.FTPS.getProtocol())))
                {
                    urlInputText.setText(item.protocol.getProtocol());
                    Selection.setSelection(urlInputText.getText(), urlInputText.getText().length());
                    return;
                }

                // The full text is stored, including its protocol prefix.
                item.urlData.url = editable.toString();
                liveItem.postValue(item);
            }
        });

        // Title and description stay hidden until a host is known. For a new item with no host,
        // both fields are hidden until a preload finds one.
        titleInputLayout.setVisibility(TextUtils.hasText(item.urlData.host) ? View.VISIBLE : View.GONE);
        descriptionInputLayout.setVisibility(TextUtils.hasText(item.urlData.host) ? View.VISIBLE : View.GONE);

        // The field is filled before its watcher is attached, so the initial value does not
        // trigger a post.
        titleInputText.setText(item.urlData.title);
        titleInputText.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                item.urlData.title = s.toString();
                liveItem.postValue(item);
            }
        });

        descriptionInputText.setText(item.urlData.description);
        descriptionInputText.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                item.urlData.description = s.toString();
                liveItem.postValue(item);
            }
        });

        preloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // test connectivity
                if (!NetworkUtils.isConnected()) {
                    NetworkUtils.showNetworkUnavailableSnackbar(getActivity());
                    return;
                }

                ProcessingDialog
                    .getInstance()
                    .startProcess(1000, new Callable() {
                        @Override
                        public Object call() throws Exception {
                            // publish() followed by connect() runs this subscribe body straight
                            // away, starting the task before the dialog receives the observable.
                            // The observable then emits true once, and completes, when the task's
                            // callback fires.
                            ConnectableObservable<Boolean> connectableObservable =
                                ConnectableObservable.create(new ObservableOnSubscribe<Boolean>() {
                                    @Override
                                    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                                        SitePreloadInfoTask task = new SitePreloadInfoTask(
                                            new SitePreloadInfoTask.OnLoadURLListener() {
                                            @Override
                                            public void onLoadURLCompleted(URLData urlData) {
                                                // host is overwritten even when the preload found
                                                // nothing. If it has no text, the URL field shows a
                                                // not-found error and the title and description
                                                // fields are hidden.
                                                item.urlData.host = urlData.host;
                                                urlInputLayout.setError(!TextUtils.hasText(item.urlData.host) ?
                                                    getContext().getString(R.string.text_error_url_not_found) : null);

                                                titleInputLayout.setVisibility(TextUtils.hasText(item.urlData.host) ? View.VISIBLE : View.GONE);
                                                descriptionInputLayout.setVisibility(TextUtils.hasText(item.urlData.host) ? View.VISIBLE : View.GONE);

                                                // A non-null but empty host still copies title,
                                                // description and image URLs, although the fields
                                                // stay hidden and the error is shown. Each setText
                                                // call here also fires its watcher, which posts the
                                                // item again.
                                                if (urlData.host != null) {
                                                    item.urlData.title = urlData.title;
                                                    titleInputText.setText(item.urlData.title);

                                                    item.urlData.description = urlData.description;
                                                    descriptionInputText.setText(item.urlData.description);

                                                    item.urlData.faviconUrl = urlData.faviconURL;
                                                    item.urlData.thumbnailUrl = urlData.thumbnailURL;
                                                    liveItem.postValue(item);
                                                }

                                                // A found host is shown in the snackbar; otherwise
                                                // the snackbar shows the URL that was tried.
                                                if (TextUtils.hasText(item.urlData.host))
                                                {
                                                    // show snackbar
                                                    snackbar = Snackbar.make(root, getString(R.string.snack_secured_host_found,
                                                        item.urlData.host), Snackbar.LENGTH_LONG)
                                                        .setAction(R.string.button_ok, new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                snackbar.dismiss();
                                                            }
                                                        });

                                                    snackbar.show();
                                                }
                                                else
                                                {
                                                    // show snackbar
                                                    snackbar = Snackbar.make(root, getString(R.string.snack_secured_host_not_found,
                                                        item.urlData.url), Snackbar.LENGTH_LONG)
                                                        .setAction(R.string.button_ok, new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                snackbar.dismiss();
                                                            }
                                                        });

                                                    snackbar.show();
                                                }

                                                // Completing after the single true ends the
                                                // observable that was handed to ProcessingDialog.
                                                emitter.onNext(true);
                                                emitter.onComplete();
                                            }
                                        });
                                        // The task is given the URL with its protocol prefix.
                                        task.execute(item.urlData.url);
                                    }
                                }).publish();

                            connectableObservable.connect();

                            return connectableObservable;
                        }}, getContext().getString(R.string.text_process_loading_host_info));
            }
        });

        return root;
    }

    /**
     * Both the title and the URL are checked and get their errors set on every run, so the two
     * errors can appear together. For example, with title "a" and URL equal to the HTTPS prefix
     * alone, the stripped URL is empty, so the URL shows a required-field error and false is
     * posted.
     */
    private boolean isFormValid() {
        titleInputLayout.setError(!TextUtils.hasText(item.urlData.title) ?
            getContext().getString(R.string.text_error_required_field) : null);
        boolean isFormValid = TextUtils.hasText(item.urlData.title);

        // the URL is required beyond its protocol prefix
        String urlWithoutProtocol = item.urlData.url.replace(HTTPS_PROTOCOL, "")
            .replace(CertificateProtocol.FTPS.getProtocol(), "");
        urlInputLayout.setError(!TextUtils.hasText(urlWithoutProtocol) ?
            getContext().getString(R.string.text_error_required_field) : null);
        isFormValid = TextUtils.hasText(urlWithoutProtocol) && isFormValid;

        liveValidItem.postValue(isFormValid);

        return isFormValid;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Hides the keyboard on destroy so it does not stay open after leaving the form.
        KeyboardUtils.hideKeyboard();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_fragment_item_edit, menu);

        // allow action item to be enabled and disabled as needed
        MenuItem postMenuItem = menu.findItem(R.id.action_post_certificate_item);

        // Each posted validity updates the action. Alpha 255 shows the icon fully opaque when
        // enabled, and 64 dims it when disabled. The menu item must have an icon, or getIcon
        // returns null and this throws.
        liveValidItem.observe(getViewLifecycleOwner(), aBoolean -> {
            postMenuItem.setEnabled(aBoolean);
            postMenuItem.getIcon().setAlpha(postMenuItem.isEnabled() ? 255 : 64);
        });

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Only the post action is handled here; all other items go to the superclass.
        switch (item.getItemId()) {
            case R.id.action_post_certificate_item:
                postItem();

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    private void postItem() {
        // This is captured before the upsert, because onNext assigns the id and would otherwise
        // make every save look like an update.
        boolean newItem = item.id == null;

        // persist the item
        Observable.fromCallable(() ->
            CertificateMonitorApplication.componentApplication()
                .certificateItemRepository()
                    .upsert(item))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .safeSubscribe(new ObserverAdapter<Long>() {
                // The upsert runs on the io scheduler and this callback runs on the main thread. A
                // new item takes the returned Long as its id; an existing item keeps its own id
                // whatever is returned.
                @Override
                public void onNext(Long id) {
                    if (newItem) {
                        item.id = id;
                    }

                    Snackbar.make(root, newItem ? R.string.snack_item_created :
                        R.string.snack_item_updated, Snackbar.LENGTH_LONG)
                            .setAction("Action", null)
                            .show();

                    // navigate back
                    Navigation.findNavController(getActivity(), R.id.nav_host_fragment)
                        .navigateUp();

                    // start validation of the saved item
                    Snackbar.make(
                        getActivity().findViewById(android.R.id.content),
                        R.string.snack_certificate_validation_started,
                        Snackbar.LENGTH_LONG)
                            .show();

                    // The check result is shown on the current activity rather than through this
                    // fragment, which has already been navigated away from.
                    CertificateMonitorApplication.componentApplication()
                            .certificateChecker()
                            .checkCertificate(item)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new SingleObserverAdapter<Integer>() {
                                    @Override
                                    public void onSuccess(Integer status) {
                                        CertificateMonitorApplication.componentApplication()
                                                .certificateChecker()
                                                .showValidationResultSnackbar(CertificateMonitorApplication.getCurrentActivity(), status);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                    }
                                });
                }

                // A failed upsert is only printed. There is no snackbar or navigation, so the user
                // stays on the form.
                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                }
        });
    }
}
