package app.core.ui.text;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher for callers that only act on some of its callbacks; the others do nothing.
 */
public abstract class SimpleTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
