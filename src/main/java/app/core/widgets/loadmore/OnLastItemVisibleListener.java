package app.core.widgets.loadmore;

/**
 * Told when a list has scrolled to show its last item, so that the next page can be loaded.
 */
public interface OnLastItemVisibleListener {
    void onLastItemVisible();
}
