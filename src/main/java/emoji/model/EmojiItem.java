/*
 * Plain value holder that pairs an emoji's text content with its image URI. It gives value-based
 * equality, hashing and a readable string form, and both fields are public and mutable.
 */
package emoji.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EmojiItem {
    public String content;
    public String emojiUri;

    public EmojiItem() {
        // Mask 3 sets both bits, so both fields start as empty strings rather than null.
        this(null, null, 3, null);
    }

    public EmojiItem(String content, String emojiUri) {
        this.content = content;
        this.emojiUri = emojiUri;
    }

    // Arguments whose bit is set in the mask fall back to an empty string.
    public /* synthetic */ EmojiItem(String content, String emojiUri, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? "" : content, (i & 2) != 0 ? "" : emojiUri);
    }

    public final String getContent() {
        return this.content;
    }

    public final String getEmojiUri() {
        return this.emojiUri;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            // Intrinsics.areEqual compares null-safely, so two items holding null in the same
            // field still count as equal.
            return (obj instanceof EmojiItem) && Intrinsics.areEqual(this.content, ((EmojiItem) obj).content) && Intrinsics.areEqual(this.emojiUri, ((EmojiItem) obj).emojiUri);
        }
        return true;
    }

    public int hashCode() {
        String content = this.content;
        int i = 0;
        int hashCode = content != null ? content.hashCode() : 0;
        String emojiUri = this.emojiUri;
        if (emojiUri != null) {
            i = emojiUri.hashCode();
        }
        // A null field adds 0. For example, content null and emojiUri "a" give 0*31+97 = 97.
        return (hashCode * 31) + i;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Emoji(content=");
        sb.append(this.content);
        sb.append(", emojiUri=");
        sb.append(this.emojiUri);
        sb.append(")");
        return sb.toString();
    }
}
