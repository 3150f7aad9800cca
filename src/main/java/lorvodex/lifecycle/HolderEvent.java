/*
 * Holder lifecycle events that ComponentItemBinder sends to each row.
 */
package lorvodex.lifecycle;

public enum HolderEvent {
    ATTACHED,
    DETACHED,
    VIEW_RECYCLED,
    FAILED_TO_RECYCLER_VIEW;


}
