/*
 * Holds the four string arguments for the trend screen: title, pinned note id, pinned note ids and
 * tag id. All four fields start as empty strings. Parsing an Intent replaces each of them, mapping
 * any missing extra to an empty string, so none is null right after parsing. The setters store
 * whatever is passed, including null.
 */
package quabeto.args;

import android.content.Intent;

import app.core.matrix.feature.base.args.ArgumentParser;

public final class TrendArguments implements ArgumentParser {
    public String pinNoteId = "";
    public String pinNoteIds = "";
    public String tagId = "";
    public String title = "";

    public final String getPinNoteId() {
        return pinNoteId;
    }

    public final void setPinNoteId(String pinNoteId) {
        this.pinNoteId = pinNoteId;
    }

    public final String getPinNoteIds() {
        return pinNoteIds;
    }

    public final void setPinNoteIds(String pinNoteIds) {
        this.pinNoteIds = pinNoteIds;
    }

    public final String getTagId() {
        return tagId;
    }

    public final void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    /**
     * 从Intent中解析出所有所需的参数
     */
    @Override
    public void parseArgumentsFromIntent(Intent intent) {
        // Each extra is read by key with a null fallback, and every field is always overwritten.
        // For example, an Intent without "tag_id" resets tagId to "" even if a setter had set it
        // earlier.
        String value;
        value = intent.getStringExtra("title");
        if (value == null) { value = ""; }
        title = value;
        value = intent.getStringExtra("pin_note_id");
        if (value == null) { value = ""; }
        pinNoteId = value;
        value = intent.getStringExtra("pin_note_ids");
        if (value == null) { value = ""; }
        pinNoteIds = value;
        value = intent.getStringExtra("tag_id");
        if (value == null) { value = ""; }
        tagId = value;
    }
}
