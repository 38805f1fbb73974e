/*
 * Shows the app's settings screen from a preference XML and attaches listeners to the preferences
 * it finds by key, skipping any key the inflated XML lacks. Most changes take effect at once. The
 * dark mode choice switches the night mode. A new expiring threshold reclassifies stored
 * certificates on an io thread and writes them back. A new check time reschedules the validation
 * alarm. Ten taps on the version row open a password dialog that sets a free_usage flag, and a tap
 * on the example row posts a sample notification built from the current certificate counts and the
 * billing state.
 */
package cz.dalrodor.android.app.certmon.ui.fragment;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.NotificationCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.google.android.material.textfield.TextInputEditText;

import cz.dalrodor.android.app.certmon.CertificateMonitorApplication;
import cz.dalrodor.android.app.certmon.R;
import cz.dalrodor.android.app.certmon.bean.CertificateCount;
import cz.dalrodor.android.app.certmon.db.entity.CertificateItem;
import cz.dalrodor.android.app.certmon.db.enums.CertificateStatus;
import cz.dalrodor.android.app.certmon.db.join.CertificateItemWrapper;
import cz.dalrodor.android.app.certmon.rx.ObserverAdapter;
import cz.dalrodor.android.app.certmon.rx.SingleObserverAdapter;
import cz.dalrodor.android.app.certmon.ui.preference.TimePreference;
import cz.dalrodor.android.app.certmon.ui.preference.TimePreferenceDialogFragmentCompat;
import cz.dalrodor.android.app.certmon.utils.AlarmUtils;
import cz.dalrodor.android.app.certmon.utils.HashUtils;
import cz.dalrodor.android.app.certmon.utils.NotificationUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SettingsFragment extends PreferenceFragmentCompat {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // The fragment must be created with arguments holding a "prefName" string. The file name
        // is set before the XML is inflated, so every preference below reads and writes that
        // SharedPreferences file.
        getPreferenceManager().setSharedPreferencesName(getArguments().getString("prefName"));
        setPreferencesFromResource(R.xml.preferences_app, rootKey);

        // Each preference is looked up by its key string and is left without a listener when the
        // inflated XML has no such key.
        final Preference darkModePreference = findPreference(getString(R.string.pref_key_appearance_darkmode));
        if (darkModePreference != null) {
            darkModePreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    // get preference key strings
                    String[] darkModeValues = getResources().getStringArray(R.array.dark_mode_values);
                    // update UI to the corresponding value
                    if (newValue.equals(darkModeValues[0])) {
                        // The four entries of dark_mode_values map by position to follow system,
                        // light, dark and battery-saver night modes, so the order of that array
                        // must match these branches.
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                    } else if (newValue.equals(darkModeValues[1])) {
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    } else if (newValue.equals(darkModeValues[2])) {
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    } else if (newValue.equals(darkModeValues[3])) {
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY);
                    }
                    // Returning true lets the new value be saved even when it matched none of the
                    // four entries; in that case the night mode stays as it was.
                    return true;
                }

            });
        }

        final Preference versionPreference = findPreference(getString(R.string.pref_key_application_version));
        if (versionPreference != null) {
            try {
                // Flags 0 asks only for basic package data. versionName becomes the row summary,
                // and if the lookup fails the summary is left unchanged.
                PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
                versionPreference.setSummary(pInfo.versionName);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            versionPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                // The tap counter lives in this listener instance, so it keeps counting across
                // taps for as long as the preference holds the listener.
                int clickCount = 0;

                @Override
                public boolean onPreferenceClick(Preference preference) {
                    clickCount++;
                    // The tenth tap opens the dialog. Resetting first means another ten taps are
                    // needed to open it again: taps 1 to 9 do nothing, tap 10 shows it, and tap 11
                    // counts as one.
                    if (clickCount >= 10) {
                        resetClickCount();
                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                        builder.setTitle("Password");

                        // Inflated without a parent because the AlertDialog takes the view through
                        // setView; the tv_password field inside it supplies the entered text.
                        View viewInflated = LayoutInflater.from(getContext()).inflate(R.layout.dialog_body_password, null);
                        final TextInputEditText input = viewInflated.findViewById(R.id.tv_password);
                        builder.setView(viewInflated);

                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    String inputString = input.getText().toString();
                                    String hashedPass = "";
                                    // The typed text is hashed by HashUtils.md5 together with the
                                    // app_code string, and only the resulting hash is compared.
                                    hashedPass = HashUtils.md5(getString(R.string.app_code), inputString);
                                    // check if string equals to hash of value
                                    if ("018a0edc4164249d530b64714e2adea5".equals(hashedPass)) {
                                        // A hash equal to the fixed constant stores free_usage as
                                        // true; any other hash stores false, so a wrong entry also
                                        // turns the flag off.
                                        Toast.makeText(getContext(), getString(R.string.toast_free_usage_enabled), Toast.LENGTH_LONG).show();
                                        // The flag goes to
                                        // CertificateMonitorApplication.getAppPreferences(), and
                                        // apply() writes it without blocking the UI thread.
                                        CertificateMonitorApplication.getAppPreferences().edit().putBoolean("free_usage", true).apply();
                                    } else {
                                        Toast.makeText(getContext(), getString(R.string.toast_free_usage_disabled), Toast.LENGTH_LONG).show();
                                        CertificateMonitorApplication.getAppPreferences().edit().putBoolean("free_usage", false).apply();
                                    }
                                } catch (NoSuchAlgorithmException e) {
                                }
                            }
                        });

                        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });

                        builder.show();
                    }
                    // Returning false marks the tap as not consumed by this listener, so the
                    // preference's default click handling still runs.
                    return false;
                }

                private void resetClickCount() {
                    clickCount = 0;
                }
            });
        }

        // validation settings
        final Preference expiringDaysPreference = findPreference(getString(R.string.pref_key_validation_expiring_days));
        if (expiringDaysPreference != null) {
            // On each change of the expiring threshold, the items returned by getOkAndExpiring()
            // are reclassified against the new number of days. newValue must be an Integer for the
            // cast inside.
            expiringDaysPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    // reload all items and invalidate valid to expiring
                    Integer expiringDays = (Integer) newValue;
                    // The query is subscribed on an io thread with no observeOn, so onSuccess and
                    // the upserts below also run off the main thread.
                    CertificateMonitorApplication.componentApplication().certificateItemRepository().getOkAndExpiring()
                            .subscribeOn(Schedulers.io()).subscribe(new DisposableSingleObserver<List<CertificateItemWrapper>>() {

                        @Override
                        public void onSuccess(List<CertificateItemWrapper> l) {
                            // The observer is single use and disposes itself first, on both
                            // success and error.
                            dispose();
                            List<CertificateItem> items = new ArrayList<>();
                            for (CertificateItemWrapper item : l) {
                                // Items with no data rows are skipped and keep their stored
                                // status; only the first data row is judged.
                                if (item.datas != null && !item.datas.isEmpty()) {
                                    // current date
                                    Date today = new Date();
                                    // fact validation dates
                                    Date factDateFrom = item.datas.get(0).validFrom;
                                    Date factDateTo = item.datas.get(0).validTill;
                                    // get number of days till expiration
                                    long diffTime = factDateTo.getTime() - today.getTime();
                                    // The day count truncates toward zero: a validTill 30 days and
                                    // 20 hours ahead gives 30, and one 5 hours in the past gives
                                    // 0.
                                    long diffDays = TimeUnit.DAYS.convert(diffTime, TimeUnit.MILLISECONDS);
                                    // determine status
                                    if (factDateTo.after(today) && diffDays > expiringDays) {
                                        // VALID needs a validTill still in the future and strictly
                                        // more whole days left than the threshold. With 30 days
                                        // set, 31 days left is VALID and 30 is EXPIRING; a
                                        // validTill that has already passed also becomes EXPIRING
                                        // here.
                                        item.item.status = CertificateStatus.VALID;
                                        item.datas.get(0).status = CertificateStatus.VALID;
                                    } else {
                                        item.item.status = CertificateStatus.EXPIRING;
                                        item.datas.get(0).status = CertificateStatus.EXPIRING;
                                    }
                                    // The status is set on both the item and its first data row,
                                    // and the full data list is attached so the upsert writes the
                                    // item together with its data.
                                    item.item.data = item.datas;
                                    items.add(item.item);
                                }
                            }
                            // update all items statuses
                            for (CertificateItem item : items) {
                                // Each item is upserted separately, still on the io thread.
                                CertificateMonitorApplication.componentApplication().certificateItemRepository().upsertCertificateWithData(item);
                            }
                        }

                        @Override
                        public void onError(Throwable exc) {
                            // Errors are dropped and no status changes, but the new threshold is
                            // still saved because the listener returns true below.
                            dispose();
                        }
                    });
                    return true;
                }
            });

            // reschedule validation if time has changed
            final Preference checkTimePreference = findPreference(getString(R.string.pref_key_validation_check_time));
            // This listener is attached only when the expiring days preference exists, because its
            // lookup sits inside that check.
            if (checkTimePreference != null) {
                checkTimePreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                    @Override
                    public boolean onPreferenceChange(Preference preference, Object newValue) {
                        // The new value is taken as minutes. The alarm is rescheduled before the
                        // row's shown time is updated, and both happen before the value is saved.
                        Integer minutes = (Integer) newValue;
                        // reschedule validation
                        AlarmUtils.scheduleValidation(getContext(), minutes);
                        // set new summary
                        ((TimePreference) preference).setTime(minutes);
                        return true;
                    }
                });
            }
        }

        Preference notificationExamplePreference = findPreference(getString(R.string.pref_key_notification_example));
        if (notificationExamplePreference != null) {
            notificationExamplePreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    // getCount() returns LiveData filled by the repository. The observer is bound
                    // to the view lifecycle, so it is dropped if the view goes away before a value
                    // arrives.
                    final LiveData<CertificateCount> count = CertificateMonitorApplication.componentApplication().certificateItemRepository().getCount();
                    count.observe(getViewLifecycleOwner(), new Observer<CertificateCount>() {
                                @Override
                                public void onChanged(final CertificateCount certificateCount) {
                                    // One tap shows one example, so the first count ends the observer.
                                    count.removeObserver(this);
                                    // The billing check runs on io and answers on the main thread,
                                    // where the toasts and preference reads below happen.
                                    CertificateMonitorApplication.componentApplication().billingManager().isValidationEnabled()
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new SingleObserverAdapter<Boolean>() {
                                        @Override
                                        public void onSuccess(Boolean enabled) {
                                            super.onSuccess(enabled);
                                            SharedPreferences preferences = CertificateMonitorApplication.getAppPreferences();

                                            if (enabled) {
                                                // With validation enabled and only_non_valid on, a
                                                // count where total equals valid (for example 12 of
                                                // 12) leaves nothing to report, so a toast explains
                                                // that instead of posting.
                                                if (preferences.getBoolean(getString(R.string.pref_key_notification_only_non_valid), false)
                                                        && certificateCount.total == certificateCount.valid) {
                                                    Toast.makeText(getContext(), R.string.toast_notification_not_invoked_all_valid, Toast.LENGTH_LONG).show();
                                                    return;
                                                }
                                                // notification for status
                                                // get notification builder
                                                Observable<NotificationCompat.Builder> observable =
                                                        NotificationUtils.getStatesMessageNotificationBuilder(getContext(), certificateCount, true);
                                                // The status builder is given the counts and true;
                                                // each builder it emits is built and posted.
                                                observable.subscribeOn(Schedulers.io())
                                                        .subscribe(new ObserverAdapter<NotificationCompat.Builder>() {
                                                            @Override
                                                            public void onNext(NotificationCompat.Builder builder) {
                                                                if (builder != null) {
                                                                    NotificationManager notificationManager =
                                                                            (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
                                                                    Notification not = builder.build();
                                                                    // FLAG_AUTO_CANCEL removes the notification when it
                                                                    // is tapped, and the fixed id 10 makes each new
                                                                    // example replace the previous one.
                                                                    not.flags |= Notification.FLAG_AUTO_CANCEL;
                                                                    notificationManager.notify(10, not);

                                                                }
                                                            }
                                                        });
                                            } else {
                                                // With validation disabled and only_subscribed on,
                                                // no notification is shown; a toast reports the
                                                // subscription state instead.
                                                if (preferences.getBoolean(getString(R.string.pref_key_notification_only_subscribed), false)) {
                                                    Toast.makeText(getContext(), R.string.toast_notification_not_invoked_invalid_subscription, Toast.LENGTH_LONG).show();
                                                    return;
                                                }
                                                // notification for unsubscribed
                                                // get notification builder
                                                Observable<NotificationCompat.Builder> observable =
                                                        NotificationUtils.getUnsubscribedMessageNotificationBuilder(getContext(), true);
                                                // Posted under the same id 10 as the status example,
                                                // so either one replaces the other.
                                                observable.subscribeOn(Schedulers.io())
                                                        .subscribe(new ObserverAdapter<NotificationCompat.Builder>() {
                                                            @Override
                                                            public void onNext(NotificationCompat.Builder builder) {
                                                                if (builder != null) {
                                                                    NotificationManager notificationManager =
                                                                            (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
                                                                    Notification not = builder.build();
                                                                    not.flags |= Notification.FLAG_AUTO_CANCEL;
                                                                    notificationManager.notify(10, not);
                                                                }
                                                            }
                                                        });
                                            }
                                        }
                                    });
                                }
                            });
                    // Returning true marks the tap as handled here.
                    return true;
                }
            });
        }
    }

    /**
     * TimePreference rows need their own dialog fragment, created from the preference key; every
     * other preference type goes to the superclass.
     */
    @Override
    public void onDisplayPreferenceDialog(Preference preference) {
        DialogFragment dialogFragment = null;
        if (preference instanceof TimePreference) {
            dialogFragment = TimePreferenceDialogFragmentCompat.newInstance(preference.getKey());
        }

        // If it was one of our custom Preferences, show its dialog
        if (dialogFragment != null) {
            // The dialog gets this fragment as its target and is shown in the parent fragment
            // manager under a fixed tag.
            dialogFragment.setTargetFragment(this, 0);
            dialogFragment.show(getParentFragmentManager(), "androidx.preference.DialogPreference");
        }
        // Could not be handled here. Try with the super method.
        else {
            super.onDisplayPreferenceDialog(preference);
        }
    }
}
