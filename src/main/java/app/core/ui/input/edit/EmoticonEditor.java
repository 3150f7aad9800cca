package app.core.ui.input.edit;

import android.text.SpannableStringBuilder;

/**
 * A text field an input panel (emoji or mention keyboard) types into: it inserts rich text at the cursor and deletes
 * backwards as the delete key would.
 */
public interface EmoticonEditor {
    void insertText(SpannableStringBuilder text);

    void deleteBackward();
}
