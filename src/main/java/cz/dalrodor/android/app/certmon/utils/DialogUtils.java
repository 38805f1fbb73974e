package cz.dalrodor.android.app.certmon.utils;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.Window;

import androidx.core.content.res.ResourcesCompat;

import cz.dalrodor.android.app.certmon.R;

public class DialogUtils {

    /**
     * Sets a transparent background drawable and a fade animation
     * on the window of the {@link Dialog}.
     * @param dialog input {@link Dialog}
     * @param resources input {@link Resources}
     */
    public static void setTransparentBackground(Dialog dialog, Resources resources) {
        Window dialogWindow = dialog.getWindow();

        // getWindow can return null. In that case the dialog is left unchanged, with no background
        // and no animation.
        if (dialogWindow != null) {
            Drawable dialogBackground = ResourcesCompat.getDrawable(resources, R.drawable._background_dialog_transparent, null);
            dialogWindow.setBackgroundDrawable(dialogBackground);
            dialogWindow.getAttributes().windowAnimations = R.style.AppTheme_FadeDialogAnimation;
        }
    }
}
