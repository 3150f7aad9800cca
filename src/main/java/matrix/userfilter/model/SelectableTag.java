/*
 * Mutable holder for a tag's title, position and selection flag. FilterTagAdapter accepts it as a
 * rebind payload and reads its title and flag, not its position.
 */
package matrix.userfilter.model;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class SelectableTag {

    /**
     * Defaults to empty, which the adapter treats as blank, so the shown title is kept.
     */
    @NotNull
    public String tagString = "";

    public int position;

    public boolean isSelected;

    @NotNull
    public final String getTagString() {
        return this.tagString;
    }

    public final int getPosition() {
        return this.position;
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    public final void setTagString(@NotNull String tagString) {
        Intrinsics.checkParameterIsNotNull(tagString, "<set-?>");
        this.tagString = tagString;
    }

    public final void setPosition(int position) {
        this.position = position;
    }

    public final void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
