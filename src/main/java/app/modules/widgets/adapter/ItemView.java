package app.modules.widgets.adapter;

/**
 * A list row that reports taps and long presses on itself.
 */
public interface ItemView {
    void setOnItemClickListener(ItemClickListener listener);

    void setOnItemLongClickListener(ItemLongClickListener listener);
}
