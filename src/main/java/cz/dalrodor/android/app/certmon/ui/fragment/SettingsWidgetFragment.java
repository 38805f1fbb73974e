/*
 * Shows the widget settings from their own preference XML, stored in the file named by the
 * "prefName" argument. The folder list row is filled live from the folder repository, with an
 * all-folders choice first. The row's title follows the chosen folder: setFolderSummary drops the
 * previous folder LiveData and observes the new one, so only the latest choice can rename the row.
 * Time preferences open a custom dialog, and other types use the default one.
 */
package cz.dalrodor.android.app.certmon.ui.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import cz.dalrodor.android.app.certmon.CertificateMonitorApplication;
import cz.dalrodor.android.app.certmon.R;
import cz.dalrodor.android.app.certmon.db.entity.CertificateFolder;
import cz.dalrodor.android.app.certmon.ui.preference.TimePreference;
import cz.dalrodor.android.app.certmon.ui.preference.TimePreferenceDialogFragmentCompat;
import cz.dalrodor.android.app.certmon.utils.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class SettingsWidgetFragment extends PreferenceFragmentCompat {

    /**
     * The folder LiveData observed for the row title, kept so its observers can be removed when
     * the choice changes; it stays null until a folder id above 0 is chosen.
     */
    LiveData<CertificateFolder> titleFolder;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Must be set before the XML is inflated, and the arguments must carry "prefName".
        getPreferenceManager().setSharedPreferencesName(getArguments().getString("prefName"));
        setPreferencesFromResource(R.xml.preferences_widget, rootKey);

        final ListPreference preferenceWidgetFolder = findPreference(getString(R.string.pref_key_widget_folder));
        if (preferenceWidgetFolder != null) {
            CertificateMonitorApplication.componentApplication().certificateFolderRepository().get()
                    .observe(getActivity(), new Observer<List<CertificateFolder>>() {
                        @Override
                        public void onChanged(@Nullable List<CertificateFolder> items) {
                            List<String> entries = new ArrayList<>();
                            entries.add(getString(R.string.text_all_folders));
                            List<String> values = new ArrayList<>();
                            // "0" is paired with the all-folders text and always comes first. Each
                            // folder then adds its caption as an entry and its id as a value,
                            // keeping both arrays the same length and order: two folders give
                            // three entries and the values "0", id1, id2.
                            values.add("0");
                            for (CertificateFolder item : items) {
                                entries.add(item.caption);
                                values.add(item.id.toString());
                            }

                            // entries
                            String[] entryArray = new String[entries.size()];
                            // toArray fills the presized array and returns it.
                            entryArray = entries.toArray(entryArray);
                            preferenceWidgetFolder.setEntries(entryArray);

                            // values
                            String[] valueArray = new String[values.size()];
                            valueArray = values.toArray(valueArray);
                            preferenceWidgetFolder.setEntryValues(valueArray);
                        }
                    });
            // Each new choice renames the row from newValue before the value is stored, because
            // getValue() would still return the old choice.
            preferenceWidgetFolder.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    setFolderSummary(preferenceWidgetFolder, newValue.toString());
                    return true;
                }
            });
            // Sets the title from the saved value when the screen opens.
            setFolderSummary(preferenceWidgetFolder);
        }
    }

    /**
     * Same dialog routing as the app settings: TimePreference rows get a
     * TimePreferenceDialogFragmentCompat targeted at this fragment, and other types get the
     * default dialog.
     */
    @Override
    public void onDisplayPreferenceDialog(Preference preference) {
        DialogFragment dialogFragment = null;
        if (preference instanceof TimePreference) {
            dialogFragment = TimePreferenceDialogFragmentCompat.newInstance(preference.getKey());
        }

        // If it was one of our custom Preferences, show its dialog
        if (dialogFragment != null) {
            dialogFragment.setTargetFragment(this, 0);
            dialogFragment.show(getParentFragmentManager(), "androidx.preference.DialogPreference");
        }
        // Could not be handled here. Try with the super method.
        else {
            super.onDisplayPreferenceDialog(preference);
        }
    }

    // *********************************************************************************************
    // private methods
    // *********************************************************************************************

    private void setFolderSummary(final ListPreference preference) {
        // Uses the value currently stored for the preference.
        setFolderSummary(preference, preference.getValue());
    }

    private void setFolderSummary(final ListPreference preference, String value) {
        // Only the folder chosen last sets the title.
        if (titleFolder != null) titleFolder.removeObservers(getActivity());
        // A value above 0 names a folder whose caption becomes the title once loaded; for example
        // "7" observes folder 7. "0" or a value failing hasText falls back to the default title.
        if (TextUtils.hasText(value) && Long.valueOf(value) > 0) {
            titleFolder = CertificateMonitorApplication.componentApplication().certificateFolderRepository().get(Long.valueOf(value));
            titleFolder.observe(getActivity(), folder -> {
                preference.setTitle(folder.caption);
            });
        } else {
            preference.setTitle(R.string.pref_title_widget_folder);
        }

    }
}
