package app.core.widgets.adapter;

/**
 * A list row that reports clicks and long presses on the item it shows to the listeners it is given.
 */
public interface ItemView {
    void setOnItemClickListener(ItemClickListener itemClickListener);

    void setOnItemLongClickListener(ItemLongClickListener itemLongClickListener);
}
