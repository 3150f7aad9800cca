package app.core.widgets.adapter;

/**
 * Told when an item of a list is long-pressed; the rows that take one ({@link ItemView}) report no long presses yet.
 */
public interface ItemLongClickListener {
}
