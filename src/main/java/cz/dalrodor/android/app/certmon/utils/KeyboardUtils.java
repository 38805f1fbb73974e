/*
 * Shows or hides the soft keyboard through InputMethodManager, using either the application
 * context or the activity currently in front.
 */
package cz.dalrodor.android.app.certmon.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cz.dalrodor.android.app.certmon.CertificateMonitorApplication;

public class KeyboardUtils {

    /**
     * This is a toggle, so if the keyboard is already showing, the call can hide it instead.
     */
    public static void showKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) CertificateMonitorApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
        if(inputMethodManager != null)
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * Does nothing when no activity is current.
     */
    public static void hideKeyboard() {
        Activity activity = CertificateMonitorApplication.getCurrentActivity();
        if(activity != null) {
            View focusedView = activity.getCurrentFocus();
            // The new View is never attached to a window, so its window token is null. It only
            // supplies a context for getting the service.
            if (focusedView == null) { focusedView = new View(activity); } // nullpointer prevention
            InputMethodManager imm = (InputMethodManager)focusedView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if(imm != null)
                imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }

}
