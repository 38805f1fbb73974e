package cz.dalrodor.android.app.certmon.utils.support;

import android.text.Editable;
import android.text.TextWatcher;

/**
 *
 * Adapter base to the {@link android.text.TextWatcher} with no-op methods, so subclasses override only what they need.
 *
 *
 * */
public class TextWatcherAdapter implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // noop
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // noop
    }

    @Override
    public void afterTextChanged(Editable s) {
        // noop
    }
}
