/*
 * Maps a list position to the key string that PageExposureTracker.bindDefaultTypePages sets as the
 * impression helper's key getter for PagesDefaultTypeAdapterModel items. The view argument is only
 * null-checked.
 */
package app.input;

import android.view.View;

import com.lorvodex.tags.library.entity.PageItem;
import com.lorvodex.tags.library.entity.PagesDefaultTypeAdapterModel;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PageDefaultTypeIdGetter extends Lambda implements Function2 {
    public final ArrayList<PagesDefaultTypeAdapterModel> $pageDefaultTypeList;

    public PageDefaultTypeIdGetter(ArrayList arrayList) {
        super(2);
        this.$pageDefaultTypeList = arrayList;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        return invoke(((Number) o).intValue(), (View) o1);
    }

    public final String invoke(int i, View view) {
        Intrinsics.checkParameterIsNotNull(view, "<anonymous parameter 1>");
        // A position at or past the list end gets the fixed key "invaild_item"; with 2 items,
        // positions 2 and up get that key.
        if (i >= this.$pageDefaultTypeList.size()) {
            return "invaild_item";
        }
        PageItem pageItem = ((PagesDefaultTypeAdapterModel) this.$pageDefaultTypeList.get(i)).getPageItem();
        // A model with no page item yields the text "null" through String.valueOf.
        return String.valueOf(pageItem != null ? pageItem.getId() : null);
    }
}
