/*
 * Holds a list of CompilationItem objects as a value type whose equality, hash and text form all
 * come from that list alone. The main constructor rejects a null list, and the no-argument
 * constructor goes through the masked constructor, which substitutes a new empty list, so each
 * instance built through these constructors holds a non-null list. The field is public and final:
 * callers may change its contents but cannot replace it, and getList and getItems both hand out
 * that same list.
 */
package app.note.filter.model;

import java.util.ArrayList;

import app.base.matrix.profile.entities.CompilationItem;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CompilationInfoList {

    public final ArrayList<CompilationItem> list;

    public final ArrayList<CompilationItem> getList() {
        return list;
    }


    /**
     * Intrinsics.checkParameterIsNotNull throws when list is null, naming "list" in the message.
     * The list is stored as passed rather than copied, so later edits made by the caller show
     * through here.
     */
    public CompilationInfoList(ArrayList<CompilationItem> list) {
        Intrinsics.checkParameterIsNotNull(list, "list");
        this.list = list;
    }

    // Default-argument constructor: bit 0 of mask means "use an empty list".
    public CompilationInfoList(ArrayList list, int mask, DefaultConstructorMarker marker) {
        // With mask 1 the passed list is ignored even when non-null. With mask 0 a null list
        // reaches the main constructor's null check and fails there.
        this((mask & 1) != 0 ? new ArrayList<>() : list);
    }

    /**
     * The same reference returns true at once. Otherwise the result is true only for another
     * CompilationInfoList whose list is equal under Intrinsics.areEqual, which falls back to
     * ArrayList.equals and compares element by element.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof CompilationInfoList) {
                CompilationInfoList compilationInfoList = (CompilationInfoList) obj;
                if (Intrinsics.areEqual(this.list, compilationInfoList.list)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Returns the list's own hash, so two instances that are equal under equals also hash alike.
     */
    public int hashCode() {
        ArrayList arrayList = this.list;
        if (arrayList != null) {
            return arrayList.hashCode();
        }
        return 0;
    }

    /**
     * An empty list prints as MyCompilationInfo(list=[]). The label is MyCompilationInfo rather
     * than the class name, so anything matching this text must use that prefix.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("MyCompilationInfo(list=");
        sb.append(this.list);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Passing mask 1 makes the masked constructor discard the null and build a fresh empty
     * ArrayList before the null check runs.
     */
    public CompilationInfoList() {
        this(null, 1, null);
    }

    /** The compilations, as the note list reads them. */
    public final ArrayList<CompilationItem> getItems() {
        return list;
    }
}
