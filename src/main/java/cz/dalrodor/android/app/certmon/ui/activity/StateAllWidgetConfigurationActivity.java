package cz.dalrodor.android.app.certmon.ui.activity;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import cz.dalrodor.android.app.certmon.ui.fragment.SettingsWidgetFragment;
import cz.dalrodor.android.app.certmon.ui.widget.StateAllWidgetProvider;
import cz.dalrodor.android.app.certmon.utils.PreferenceUtils;

/**
 * Settings of one StateAllWidgetProvider instance, stored in the preference file named after the
 * widget id. Opened by the system when a widget is placed and by a click on the widget's header.
 * Leaving the screen (up arrow or back) finishes the configuration: the widget is redrawn and the
 * result is RESULT_OK; until then the result is RESULT_CANCELED.
 */
public class StateAllWidgetConfigurationActivity extends AppCompatActivity {

    public static final String TAG = StateAllWidgetConfigurationActivity.class.getSimpleName();

    private int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // if the user leaves the system's configure flow another way, the widget is not placed
        setResult(RESULT_CANCELED);

        appWidgetId = getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish();
            return;
        }

        if (savedInstanceState == null) {
            // a new widget starts with the settings of an already configured one
            if (PreferenceUtils.isEmpty(appWidgetId)) {
                int[] appWidgetIds = AppWidgetManager.getInstance(this).getAppWidgetIds(new ComponentName(this, StateAllWidgetProvider.class));
                for (int otherAppWidgetId : appWidgetIds) {
                    if (otherAppWidgetId != appWidgetId && !PreferenceUtils.isEmpty(otherAppWidgetId)) {
                        PreferenceUtils.copyPreferences(otherAppWidgetId, appWidgetId);
                        break;
                    }
                }
            }

            Bundle args = new Bundle();
            args.putString("prefName", String.valueOf(appWidgetId));

            SettingsWidgetFragment fragment = new SettingsWidgetFragment();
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
        finishConfiguration();
        return true;
    }

    @Override
    public void onBackPressed() {
        finishConfiguration();
    }

    private void finishConfiguration() {
        // redraw the widget with its new settings
        StateAllWidgetProvider.updateAppWidget(appWidgetId);

        Intent resultValue = new Intent();
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        setResult(RESULT_OK, resultValue);
        finish();
    }
}
