package cz.dalrodor.android.app.certmon.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import cz.dalrodor.android.app.certmon.CertificateMonitorApplication;
import cz.dalrodor.android.app.certmon.ui.fragment.SettingsFragment;

/**
 * Application settings. Hosts SettingsFragment on the application's preference file; the up arrow
 * closes the screen.
 */
public class SettingsActivity extends AppCompatActivity {

    public static final String TAG = SettingsActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // after a recreation (e.g. a dark mode change) the fragment manager restores the fragment
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putString("prefName", CertificateMonitorApplication.APP_PREFERENCE_NAME);

            SettingsFragment fragment = new SettingsFragment();
            fragment.setArguments(args);

            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(android.R.id.content, fragment)
                    .commit();
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
