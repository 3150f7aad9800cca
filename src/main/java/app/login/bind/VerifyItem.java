/*
 * Immutable value describing one verification option row: a title, a status, a checked flag, a
 * count, an item type, optional extra data and an enabled flag, all read through getters.
 */
package app.login.bind;

import app.core.account.entities.ItemExtra;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class VerifyItem {
    public final boolean checked;
    public final int count;
    public final boolean enabled;
    public final ItemExtra extra;
    public final String itemType;
    public final String status;
    public final String title;

    public VerifyItem(String title, String status, boolean checked, int count, String itemType, ItemExtra extra, boolean enabled) {
        this.title = title;
        this.status = status;
        this.checked = checked;
        this.count = count;
        this.itemType = itemType;
        this.extra = extra;
        this.enabled = enabled;
    }

    public final boolean getChecked() {
        return this.checked;
    }

    public final ItemExtra getExtra() {
        return this.extra;
    }

    public final boolean getEnabled() {
        return this.enabled;
    }

    public final String getItemType() {
        return this.itemType;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getTitle() {
        return this.title;
    }

    public final int getCount() {
        return this.count;
    }

    /**
     * The mask bits replace arguments with defaults. Bit 8 sets count to 0, bit 32 sets extra to
     * null and bit 64 sets enabled to false, while all other bits are ignored. For example, mask
     * 40 (8+32) yields count 0 and extra null but keeps the given enabled value. The marker is
     * never read.
     */
    public VerifyItem(String title, String status, boolean checked, int count, String itemType, ItemExtra extra, boolean enabled, int mask, DefaultConstructorMarker marker) {
        this(title, status, checked, (mask & 8) != 0 ? 0 : count, itemType, (mask & 32) != 0 ? null : extra, (mask & 64) != 0 ? false : enabled);
    }
}
