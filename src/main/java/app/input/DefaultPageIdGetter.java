/*
 * Maps a list position to the key string that PageExposureTracker.bindDefaultPages sets as the
 * impression helper's key getter for DefaultAdapterModel items. The view argument is only
 * null-checked and plays no part in the key.
 */
package app.input;

import android.view.View;

import com.lorvodex.tags.library.entity.DefaultAdapterModel;
import com.lorvodex.tags.library.entity.PageItem;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DefaultPageIdGetter extends Lambda implements Function2 {
    public final ArrayList<DefaultAdapterModel> $pageDefaultList;

    public DefaultPageIdGetter(ArrayList arrayList) {
        super(2);
        this.$pageDefaultList = arrayList;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        return invoke(((Number) o).intValue(), (View) o1);
    }

    public final String invoke(int i, View view) {
        Intrinsics.checkParameterIsNotNull(view, "<anonymous parameter 1>");
        // A position at or past the list end gets the fixed key "invaild_item" without reading the
        // list; with 4 items, position 4 gets that key.
        if (i >= this.$pageDefaultList.size()) {
            return "invaild_item";
        }
        PageItem pageItem = ((DefaultAdapterModel) this.$pageDefaultList.get(i)).getPageItem();
        // A model with no page item yields the text "null", because String.valueOf prints a null
        // reference that way.
        return String.valueOf(pageItem != null ? pageItem.getId() : null);
    }
}
