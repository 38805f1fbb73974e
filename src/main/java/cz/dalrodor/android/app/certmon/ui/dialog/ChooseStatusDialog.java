/*
 * Lets the user pick one certificate status, then opens the status-filtered certificate list,
 * either across all certificates or within one folder. Once shown, the dialog observes live
 * certificate counts for the folder, or for all certificates when the folder is null. It rebuilds
 * one radio button for each status that has at least one certificate, so the choices follow data
 * changes while the dialog is open. Checking a button stores its status in checkedStatus, which
 * survives recreation in the saved state along with the folder. The positive button reads that
 * field and navigates from whichever of the two known screens is current.
 */
package cz.dalrodor.android.app.certmon.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import cz.dalrodor.android.app.certmon.CertificateMonitorApplication;
import cz.dalrodor.android.app.certmon.R;
import cz.dalrodor.android.app.certmon.bean.CertificateCount;
import cz.dalrodor.android.app.certmon.db.entity.CertificateFolder;
import cz.dalrodor.android.app.certmon.db.enums.CertificateStatus;
import cz.dalrodor.android.app.certmon.ui.fragment.CertificateFolderDetailFragment;
import cz.dalrodor.android.app.certmon.ui.fragment.CertificateFolderDetailFragmentDirections;
import cz.dalrodor.android.app.certmon.ui.fragment.HomeFragment;
import cz.dalrodor.android.app.certmon.ui.fragment.HomeFragmentDirections;
import cz.dalrodor.android.app.certmon.utils.ColorUtils;

public class ChooseStatusDialog extends DialogFragment {

    Dialog dialog;

    RadioGroup radioGroupView;

    /**
     * Null until a status is checked. While it is null, the first listed status gets checked when
     * the counts arrive.
     */
    CertificateStatus checkedStatus;
    /**
     * Null when the dialog is used without a folder; the counts then cover every certificate.
     */
    CertificateFolder folder;

    /**
     * The framework uses this constructor when it recreates the fragment. Folder and status are
     * then taken back from the saved state in onCreate.
     */
    public ChooseStatusDialog() {
        this(null, null);
    }

    public ChooseStatusDialog(final CertificateFolder folder, final CertificateStatus checkedStatus) {
        this.folder = folder;
        this.checkedStatus = checkedStatus;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored values replace the nulls set by the no-argument constructor.
        if (savedInstanceState != null) {
            folder = (CertificateFolder) savedInstanceState.getSerializable("folder");
            checkedStatus = (CertificateStatus) savedInstanceState.getSerializable("checkedStatus");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("folder", folder);
        outState.putSerializable("checkedStatus", checkedStatus);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(true);
        View bodyView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_body_choose_status, null);
        radioGroupView = bodyView.findViewById(R.id.radio_group);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(bodyView);
        builder.setCancelable(true)
                .setTitle(R.string.dialog_title_choose_status)
                .setMessage(R.string.dialog_text_choose_status);
        builder.setPositiveButton(R.string.button_show_certificates, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The primary navigation fragment is taken as the nav host. When the dialog has no
                // parent fragment, the host's first child is treated as the current screen.
                NavHostFragment navHostFragment = (NavHostFragment) getParentFragmentManager().getPrimaryNavigationFragment();
                Fragment currentFragment = getParentFragment();
                if (currentFragment == null) {
                    currentFragment = navHostFragment.getChildFragmentManager().getFragments().get(0);
                }
                // From the home screen the filter uses the status alone, so the folder is cleared;
                // from a folder detail screen the folder is passed on. On any other screen the
                // button only closes the dialog.
                if (currentFragment instanceof HomeFragment) {
                    HomeFragmentDirections.NavCertificateFilterStatusFragment direction =
                            HomeFragmentDirections.navCertificateFilterStatusFragment(checkedStatus);
                    direction.setStatus(checkedStatus);
                    direction.setFolder(null);
                    Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(direction);
                } else if (currentFragment instanceof CertificateFolderDetailFragment) {
                    CertificateFolderDetailFragmentDirections.NavCertificateFilterStatusFragment direction =
                            CertificateFolderDetailFragmentDirections.navCertificateFilterStatusFragment(checkedStatus);
                    direction.setStatus(checkedStatus);
                    direction.setFolder(folder);
                    Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(direction);
                }
            }
        });
        builder.setNegativeButton(R.string.button_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        dialog = builder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // The observer is bound to the fragment's view lifecycle, whose view comes from
                // onCreateView, so it stops when that view is destroyed.
                CertificateMonitorApplication.componentApplication().certificateItemRepository()
                        .getCount(folder != null ? folder.id : null)
                        .observe(getViewLifecycleOwner(), new Observer<CertificateCount>() {
                            @Override
                            public void onChanged(CertificateCount count) {
                                // Each count update clears and recreates the buttons, so a status
                                // whose count falls to zero disappears. The previous choice is
                                // checked again through checkedStatus.
                                radioGroupView.removeAllViews();
                                createRadioButton(radioGroupView, CertificateStatus.VALID, count.valid);
                                createRadioButton(radioGroupView, CertificateStatus.EXPIRING, count.expiring);
                                createRadioButton(radioGroupView, CertificateStatus.EXPIRED, count.expired);
                                createRadioButton(radioGroupView, CertificateStatus.INVALID, count.invalid);
                                createRadioButton(radioGroupView, CertificateStatus.UNRESOLVED, count.unresolved);
                                // Example: with checkedStatus null, no valid and three expiring
                                // certificates, the first button is EXPIRING. Checking it fires
                                // its listener, which also sets checkedStatus.
                                if (radioGroupView.getChildCount() > 0 && checkedStatus == null) {
                                    ((RadioButton) radioGroupView.getChildAt(0)).setChecked(true);
                                }
                            }
                        });
            }
        });
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_fragment, container);
    }

    /**
     * count must not be null, because it is unboxed for the comparison.
     */
    private void createRadioButton(RadioGroup radioGroupView, final CertificateStatus status, Long count) {
        if (count > 0L) {
            RadioButton radioButton = new RadioButton(getContext());
            // The status ordinal serves as the view id. This keeps the ids distinct among the
            // buttons, which RadioGroup relies on to keep a single one checked.
            radioButton.setId(status.ordinal());
            radioButton.setTag(status);
            radioButton.setPadding(20,20, 40,20);
            // Example: three expiring certificates give "EXPIRING - " followed by the plural text
            // for 3.
            radioButton.setText(status.name() + " - " + getResources().getQuantityString(R.plurals.text_count_certificates_with_number, count.intValue(), count.intValue()));
            radioButton.setButtonTintList(ColorStateList.valueOf(ColorUtils.getColorByStatus(status)));
            // The listener is set before setChecked, so a status that is checked again also passes
            // through it.
            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (isChecked) {
                        checkedStatus = status;
                    }
                }
            });
            // Checking the button before addView works, because RadioGroup takes an
            // already-checked child as its checked one.
            radioButton.setChecked(status.equals(checkedStatus));
            radioGroupView.addView(radioButton);
        }
    }

}
