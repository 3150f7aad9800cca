/*
 * Callback reporting an action on an item by index, state and value.
 */
package com.lorvodex.filter.callback;

public interface FilterItemCallback {
    void onItemAction(int index, boolean state, String value);
}
