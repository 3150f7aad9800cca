/*
 * Holds the enabled, highlighted, icon and click-type values for a button's secondary action, as
 * each ButtonConfigProvider returns them from getActionState. The masked constructor lets callers
 * fall back to a default icon and click type.
 */
package app.profile.collectlike.button;

import com.lorvodex.matrix.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ActionState {
    public boolean enabled;
    public boolean highlighted;
    public int iconRes;
    public ClickType clickType;

    public ActionState(boolean enabled, boolean highlighted, int iconRes, ClickType clickType) {
        Intrinsics.checkParameterIsNotNull(clickType, "clickType");
        this.enabled = enabled;
        this.highlighted = highlighted;
        this.iconRes = iconRes;
        this.clickType = clickType;
    }

    // Replaces the arguments flagged in defaultMask with their default values.
    public ActionState(boolean enabled, boolean highlighted, int iconRes, ClickType clickType, int defaultMask, DefaultConstructorMarker marker) {
        // Only bits 4 (icon) and 8 (click type) are read, so enabled and highlighted always come
        // from the arguments. For example, mask 12 with a null clickType yields the settings icon
        // and DEFAULT. That DEFAULT value then passes the null check in the main constructor.
        this(enabled, highlighted,
                (defaultMask & 4) != 0 ? R.drawable.matrix_profile_icon_setting : iconRes,
                (defaultMask & 8) != 0 ? ClickType.DEFAULT : clickType);
    }

    public final ClickType getClickType() {
        return this.clickType;
    }

    public final boolean isHighlighted() {
        return this.highlighted;
    }

    public final int getIconRes() {
        return this.iconRes;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }
}
