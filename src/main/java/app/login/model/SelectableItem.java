/*
 * Holds a selectable entry with a fixed id and fixed content, plus checked and editable flags that
 * setters can change.
 */
package app.login.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SelectableItem {
    public final int id;
    public final String content;
    public boolean checked;
    public boolean editable;

    /**
     * Mask 15 sets all four bits, so every field takes its default: id 0, content "", checked
     * false and editable false.
     */
    public SelectableItem() {
        this(0, null, false, false, 15, null);
    }

    public SelectableItem(int id, String content, boolean checked, boolean editable) {
        this.id = id;
        this.content = content;
        this.checked = checked;
        this.editable = editable;
    }

    // Each set bit of mask replaces the matching argument with its default value.
    public SelectableItem(int id, String content, boolean checked, boolean editable, int mask, DefaultConstructorMarker marker) {
        // Bit 0 maps to id, bit 1 to content, bit 2 to checked and bit 3 to editable. For example,
        // mask 6 resets content and checked while keeping the given id and editable.
        this((mask & 1) != 0 ? 0 : id,
                (mask & 2) != 0 ? "" : content,
                (mask & 4) != 0 ? false : checked,
                (mask & 8) != 0 ? false : editable);
    }

    public final boolean getChecked() {
        return this.checked;
    }

    public final String getContent() {
        return this.content;
    }

    public final boolean getEditable() {
        return this.editable;
    }

    public final int getId() {
        return this.id;
    }

    public final void setChecked(boolean checked) {
        this.checked = checked;
    }

    public final void setEditable(boolean editable) {
        this.editable = editable;
    }
}
