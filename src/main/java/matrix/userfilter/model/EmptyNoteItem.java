/*
 * Holds what an empty-list placeholder shows: an icon resource id and a message. The message can
 * be set directly, or as a string resource id that the setter resolves at once.
 */
package matrix.userfilter.model;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import app.theme.ColorUtils;

public final class EmptyNoteItem {

    public int icon;

    @NotNull
    public String emptyStr = "";

    /**
     * -1 means no resource id; setEmptyStrId then keeps the current message.
     */
    public int emptyStrId = -1;

    public final int getIcon() {
        return this.icon;
    }

    @NotNull
    public final String getEmptyStr() {
        return this.emptyStr;
    }

    public final int getEmptyStrId() {
        return this.emptyStrId;
    }

    public final void setIcon(int icon) {
        this.icon = icon;
    }

    public final void setEmptyStr(@NotNull String emptyStr) {
        Intrinsics.checkParameterIsNotNull(emptyStr, "<set-?>");
        this.emptyStr = emptyStr;
    }

    /**
     * Resolution happens only here. Whichever call runs last, setEmptyStr or setEmptyStrId with a
     * real id, decides the message.
     */
    public final void setEmptyStrId(int emptyStrId) {
        this.emptyStrId = emptyStrId;
        if(this.emptyStrId != -1) {
            String emptyString = ColorUtils.getString(this.emptyStrId);
            Intrinsics.checkExpressionValueIsNotNull(emptyString, "SkinResourcesUtils.getString(emptyStrId)");
            this.emptyStr = emptyString;
        }

    }
}
