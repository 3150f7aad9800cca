/*
 * Describes a profile button's background drawable, text string and click type. The masked
 * constructor substitutes the gray-border background, edit-info text, gray theme color and DEFAULT
 * click type for each argument whose bit is set.
 */
package app.profile.collectlike.button;

import com.lorvodex.matrix.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ButtonStyle {
    public int backgroundRes;
    public int textRes;
    public ClickType clickType;

    // colorRes is accepted but not stored.
    public ButtonStyle(int backgroundRes, int textRes, int colorRes, ClickType clickType) {
        Intrinsics.checkParameterIsNotNull(clickType, "clickType");
        this.backgroundRes = backgroundRes;
        this.textRes = textRes;
        this.clickType = clickType;
    }

    // Replaces the arguments flagged in defaultMask with their default values.
    public ButtonStyle(int backgroundRes, int textRes, int colorRes, ClickType clickType, int defaultMask, DefaultConstructorMarker marker) {
        // Bits 1, 2, 4 and 8 map, in order, to the four arguments. For example,
        // LoadingButtonConfig passes mask 8 with a null click type, so only the click type becomes
        // DEFAULT and the main constructor's null check is met.
        this((defaultMask & 1) != 0 ? R.drawable.matrix_profile_gray_border_bg : backgroundRes,
                (defaultMask & 2) != 0 ? R.string.matrix_profile_edit_info : textRes,
                (defaultMask & 4) != 0 ? com.lorvodex.xhstheme.R.color.xhsTheme_colorGrayLevel1 : colorRes,
                (defaultMask & 8) != 0 ? ClickType.DEFAULT : clickType);
    }

    public final int getBackgroundRes() {
        return this.backgroundRes;
    }

    public final ClickType getClickType() {
        return this.clickType;
    }

    public final int getTextRes() {
        return this.textRes;
    }
}
