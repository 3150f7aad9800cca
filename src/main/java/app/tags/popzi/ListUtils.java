/*
 * Converts a list to ArrayList, returning the same object when it already is one, so later changes
 * through the result affect the caller's list; any other list is copied element by element in
 * iteration order.
 */
package app.tags.popzi;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ListUtils {
    public final static ListUtils INSTANCE = new ListUtils();

    public final <T> ArrayList<T> toArrayList(List<? extends T> list) {
        Intrinsics.checkParameterIsNotNull(list, "list");
        if (list instanceof ArrayList)
            return (ArrayList) list;

        ArrayList source = new ArrayList<>();
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            Object obj = iterator.next();
            {
                source.add(obj);
            }
        }

        return source;
    }
}
