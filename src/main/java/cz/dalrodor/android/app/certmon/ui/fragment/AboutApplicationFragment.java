package cz.dalrodor.android.app.certmon.ui.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import cz.dalrodor.android.app.certmon.CertificateMonitorApplication;
import cz.dalrodor.android.app.certmon.R;
import cz.dalrodor.android.app.certmon.bus.AppBarLayoutState;
import cz.dalrodor.android.app.certmon.di.GeneralActivity;
import cz.dalrodor.android.app.certmon.di.GeneralFragment;

import java.util.Calendar;

public class AboutApplicationFragment extends GeneralFragment {

	public static final String TAG = AboutApplicationFragment.class.getSimpleName();

	@BindView(R.id.button_feedback)
	Button buttonFeedback;

 	@Override
	protected int layoutRes() {
		return R.layout.fragment_about_application;
	}

	/**
	 * Fragment lifecycle method
	 * @param inflater LayoutInflater
	 * @param container (ViewGroup)
	 * @param savedInstanceState (Bundle)
	 * @return Inflated View
	 */
	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View root = super.onCreateView(inflater, container, savedInstanceState);
		final Context ctx = getContext();

		// Get current year
		Calendar calendar = Calendar.getInstance();
		// Taken from the device clock each time the view is created.
		String year = String.valueOf(calendar.get(Calendar.YEAR));

		// Load version name
		String versionName = "";
		// If the package lookup fails, the version text is built with an empty string.
		try {
			PackageInfo packageInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
			versionName = packageInfo.versionName;

		} catch (PackageManager.NameNotFoundException e) {
			// Version name not found, but there is nothing to do about it... :-(
		}

		((TextView)root.findViewById(R.id.text_app)).setText(ctx.getString(R.string.app_name).toUpperCase());
		((TextView)root.findViewById(R.id.text_version)).setText(ctx.getString(R.string.version_number, versionName));
		((TextView)root.findViewById(R.id.text_copyright)).setText(ctx.getString(R.string.copyright, year));
		((TextView)root.findViewById(R.id.text_developer)).setText(Html.fromHtml(ctx.getString(R.string.developer_company)));

		// React to feedback button
		buttonFeedback.setClickable(true);
		// ACTION_SENDTO with a bare "mailto:" URI limits the handlers to email apps; recipient and
		// subject travel as extras.
		buttonFeedback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				Intent feedbackIntent = new Intent(Intent.ACTION_SENDTO);
				feedbackIntent.setData(Uri.parse("mailto:"));
				feedbackIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{ ctx.getString(R.string.text_feedback_recipient) });
				feedbackIntent.putExtra(Intent.EXTRA_SUBJECT, ctx.getString(R.string.text_feedback_subject, ctx.getString(R.string.app_name).toUpperCase()));
				try {
					getActivity().startActivity(feedbackIntent);
				} catch (ActivityNotFoundException e) {
					// No email application is installed, so there is nothing to write the feedback with.
				}
			}
		});
		return root;
	}

	/**
	 * Fragment lifecycle method
	 */
	@Override
	public void onResume() {
		super.onResume();

		// Hide AppBar completely, our custom header will be used
		ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
		if (actionBar != null) {
			// Clearing the background leaves the toolbar transparent over the custom header.
			actionBar.setBackgroundDrawable(null);
		}

		// Show app banner instead of normal toolbar title
		CertificateMonitorApplication.getEventBus().post(new AppBarLayoutState(false, false, true));

		// Mark this screen as selected in the navigation drawer
		((GeneralActivity) getActivity()).navigationView.setCheckedItem(R.id.nav_about_application);
	}
}
