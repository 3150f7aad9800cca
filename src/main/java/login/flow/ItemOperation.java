/*
 * An Action that describes a list item event. The item type string is required, while the
 * ItemExtra may be null and is not final, so it can be replaced after construction. The base
 * payload is an empty string.
 */
package login.flow;

import app.core.account.entities.ItemExtra;
import app.core.arch.action.Action;

import kotlin.jvm.internal.Intrinsics;

/**
 * 列表行为
 *
 */
public final class ItemOperation extends Action<String> {
    public final String itemType;
    public ItemExtra item;

    public ItemOperation(String itemType, ItemExtra item) {
        super("");
        Intrinsics.checkParameterIsNotNull(itemType, "itemType");
        this.itemType = itemType;
        this.item = item;
    }

    public final ItemExtra getItem() {
        return this.item;
    }

    public final String getItemType() {
        return this.itemType;
    }
}
