package lib.ui.theme.skin.api;

/**
 * A view that draws with the skin's colours and images and reads them again when the skin changes.
 */
public interface ItemView {
    void refreshTheme();
}
