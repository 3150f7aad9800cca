package app.modules.widgets.dialog;

/**
 * Told that one button of a dialog was pressed.
 */
public interface DialogButtonListener {
    void onButtonClick();
}
