/*
 * Lets the user edit a certificate folder's caption and description, then save it to the database.
 * onCreateView reads the folder from the navigation arguments and attaches text watchers that
 * write each edit straight into that folder object and post it to liveItem, whose observer re-runs
 * caption validation. The validity result flows through liveValidItem to the options menu, which
 * enables or dims the save item. Choosing save runs the repository upsert on an IO thread, then on
 * the main thread shows a created or updated snackbar and navigates up.
 */
package cz.dalrodor.android.app.certmon.ui.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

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
import cz.dalrodor.android.app.certmon.bus.AppBarLayoutState;
import cz.dalrodor.android.app.certmon.bus.CertificateFolderView;
import cz.dalrodor.android.app.certmon.db.entity.CertificateFolder;
import cz.dalrodor.android.app.certmon.di.GeneralFragment;
import cz.dalrodor.android.app.certmon.rx.ObserverAdapter;
import cz.dalrodor.android.app.certmon.utils.KeyboardUtils;
import cz.dalrodor.android.app.certmon.utils.TextUtils;
import cz.dalrodor.android.app.certmon.utils.support.TextWatcherAdapter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CertificateFolderEditFragment
		extends GeneralFragment {

	@BindView(R.id.il_caption)
	TextInputLayout captionInputLayout;
	@BindView(R.id.it_caption)
	TextInputEditText captionInputText;
	@BindView(R.id.il_description)
	TextInputLayout descriptionInputLayout;
	@BindView(R.id.it_description)
	TextInputEditText descriptionInputText;

	// Root view of this fragment (stored for SnackBar)
	View root;

	// Edited folder
	CertificateFolder folder;

	/**
	 * Whether the form may be saved; it has no value until the first post, and postValue delivers
	 * later on the main thread, so observers see the newest value rather than every one.
	 */
	MutableLiveData<Boolean> liveValidItem = new MutableLiveData<>();
	/**
	 * Carries the same folder instance after each edit; it is only a signal, since its observer
	 * ignores the value and re-validates.
	 */
	MutableLiveData<CertificateFolder> liveItem = new MutableLiveData<>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}

	@Override
	public void onResume() {
		super.onResume();

		ActionBar actionToolbar = ((AppCompatActivity) getActivity()).getSupportActionBar();
		if (actionToolbar != null) {
			actionToolbar.setBackgroundDrawable(
					new ColorDrawable(ResourcesCompat.getColor(
					    getResources(), R.color.colorActionModeEdit, null)));
		}

		// appbar status
		CertificateMonitorApplication.getEventBus().post(new AppBarLayoutState(false, false, true));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The bound input fields are used right after this call, so the base class must have set
		// the bindings by the time it returns.
		root = super.onCreateView(inflater, container, savedInstanceState);

		CertificateMonitorApplication.getEventBus().post(new CertificateFolderView(null));

		folder = CertificateFolderDetailFragmentArgs.fromBundle(getArguments()).getFolder();

		// A folder that already has an id starts savable; a new folder (id null) stays unsavable
		// until a non-empty caption is typed.
		liveValidItem.postValue(null != folder.id);

		liveItem.observe(getViewLifecycleOwner(), certificate -> {
			isFormValid();
		});

		// Text changed listener
		captionInputText.setText(folder.caption);
		// The text is set before the watcher is added, so filling in the stored caption does not
		// fire the watcher or mark the field as an error.
		captionInputText.addTextChangedListener(new TextWatcherAdapter() {
			@Override
			public void afterTextChanged(Editable s) {
				folder.caption = s.toString();
				// Clearing the caption, for example deleting the last character, shows the
				// required-field error and disables saving at once.
				if(!TextUtils.hasText(folder.caption)) {
					captionInputLayout.setError(getContext().getString(R.string.text_error_required_field));
					liveValidItem.postValue(false);
				} else {
					captionInputLayout.setError(null);
					liveValidItem.postValue(true);
				}
				liveItem.postValue(folder);
			}
		});

		// Editor action listener
		captionInputText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the Done action is consumed; it re-shows or clears the error from the last
				// known validity, and other actions return false so default handling still runs.
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					if(!liveValidItem.getValue()) {
						captionInputLayout.setError(getContext().getString(R.string.text_error_required_field));
						liveValidItem.postValue(false);
					} else {
						captionInputLayout.setError(null);
						liveValidItem.postValue(true);
					}
					return true;
				}
				return false;
			}
		});

		// Text changed listener
		descriptionInputText.setText(folder.description);
		// The description has no validation; every change just updates the folder and re-triggers
		// the caption check through liveItem.
		descriptionInputText.addTextChangedListener(new TextWatcherAdapter() {
			@Override
			public void afterTextChanged(Editable s) {
				folder.description = s.toString();
				liveItem.postValue(folder);
			}
		});

		return root;
	}

	/**
	 * Validation of all edited fields
	 */
	private boolean isFormValid() {

		// The error is set and the result computed from the same caption test, so an empty caption
		// both shows the message and posts false.
		captionInputLayout.setError(!TextUtils.hasText(folder.caption) ? getContext().getString(R.string.text_error_required_field) : null);

		boolean isValid = TextUtils.hasText(folder.caption);

		liveValidItem.postValue(isValid);

		return isValid;
	}

	/**
	 * The user is leaving the fragment
	 * - close any keyboard that is still shown
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		KeyboardUtils.hideKeyboard();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_fragment_folder_edit, menu);

		MenuItem postMenuItem = menu.findItem(R.id.action_post_certificate_folder);
		// Observing with the view lifecycle owner detaches this observer when the view is
		// destroyed; a disabled item's icon is dimmed to alpha 64 of 255.
		liveValidItem.observe(getViewLifecycleOwner(), valid -> {
			postMenuItem.setEnabled(valid);
			postMenuItem.getIcon().setAlpha(postMenuItem.isEnabled() ? 255 : 64);
		});

		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if(item.getItemId() == R.id.action_post_certificate_folder) {
			postItem();
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Store item into database
	 *
	 */
	private void postItem() {
		// Captured before the upsert, so the message reflects whether the folder had an id when
		// save was chosen.
		final boolean newFolder = null == folder.id ;
		// fromCallable emits the Long that upsert returns; subscribeOn moves the database work to
		// the IO scheduler, while observeOn delivers onNext on the main thread for the UI calls.
		Observable.fromCallable(() -> {
			// Upsert into database
			return CertificateMonitorApplication.componentApplication()
					.certificateFolderRepository().upsert(folder);

		})
		.observeOn(AndroidSchedulers.mainThread())
		.subscribeOn(Schedulers.io())
		.safeSubscribe(new ObserverAdapter<Long>() {
			@Override
			public void onNext(Long aLong) {
				// The folder is stored; a screen already left shows and navigates nothing.
				if (getView() == null) return;
				if(newFolder) {
					Snackbar.make(root, R.string.snack_folder_created, Snackbar.LENGTH_LONG)
							.setAction("Action", null).show();
				} else {
					Snackbar.make(root, R.string.snack_folder_updated, Snackbar.LENGTH_LONG)
							.setAction("Action", null).show();
				}
				// The snackbar is anchored to the stored root view and shown just before this
				// fragment is popped.
				Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigateUp();
			}

			@Override
			public void onError(Throwable e) {
			}
		});
	}

	/**
	 * Layout resource for this fragment
	 */
	@Override
	protected int layoutRes() {
		return R.layout.fragment_certificate_folder_edit;
	}
}
