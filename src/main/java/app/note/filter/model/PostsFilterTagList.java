/*
 * Wraps a list of NoteTagBean objects as a value type whose equals, hashCode and toString all
 * defer to that list. An instance either takes a caller's list after a null check or, through the
 * no-argument and masked constructors, starts from a new empty list. The field is public and
 * final, so its contents can change but the list itself cannot be swapped.
 */
package app.note.filter.model;

import com.lorvodex.matrix.profile.entities.NoteTagBean;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PostsFilterTagList {

    public final ArrayList<NoteTagBean> tagList;

    public final ArrayList<NoteTagBean> getTagList() {
        return this.tagList;
    }

    /**
     * Throws when the list is null. The list is kept as given, not copied.
     */
    public PostsFilterTagList(ArrayList<NoteTagBean> arrayList) {
        Intrinsics.checkParameterIsNotNull(arrayList, "tagList");
        this.tagList = arrayList;
    }

    // Default-argument constructor: bit 0 of mask means "use an empty list with capacity 3".
    public PostsFilterTagList(ArrayList list, int mask, DefaultConstructorMarker marker) {
        // Capacity 3 only sizes the initial backing array, and the list still grows past three
        // tags when more are added.
        this((mask & 1) != 0 ? new ArrayList<>(3) : list);
    }

    /**
     * An object equals itself. Another PostsFilterTagList is equal only when its tagList is equal
     * element by element.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PostsFilterTagList) {
                PostsFilterTagList postsFilterTagList = (PostsFilterTagList) obj;
                if (Intrinsics.areEqual(this.tagList, postsFilterTagList.tagList)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        ArrayList<NoteTagBean> arrayList = this.tagList;
        if (arrayList != null) {
            return arrayList.hashCode();
        }
        return 0;
    }

    /**
     * An empty list prints as MyPostsFilterTag(tagList=[]).
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("MyPostsFilterTag(tagList=");
        sb.append(this.tagList);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Passing mask 1 makes the masked constructor ignore the null and supply the capacity-3 empty
     * list.
     */
    public PostsFilterTagList() {
        this(null, 1, null);
    }
}
