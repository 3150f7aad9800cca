/*
 * Maps a list position to the key string that PageExposureTracker.bindSeekTypePages sets as the
 * impression helper's key getter for PagesSeekTypeAdapterModel items. The view argument is only
 * null-checked.
 */
package app.input;

import android.view.View;

import com.lorvodex.tags.library.entity.PageItem;
import com.lorvodex.tags.library.entity.PagesSeekTypeAdapterModel;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PageSeekTypeIdGetter extends Lambda implements Function2 {
    public final ArrayList<PagesSeekTypeAdapterModel> $pageSeekTypeList;

    public PageSeekTypeIdGetter(ArrayList arrayList) {
        super(2);
        this.$pageSeekTypeList = arrayList;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        return invoke(((Number) o).intValue(), (View) o1);
    }

    public final String invoke(int i, View view) {
        Intrinsics.checkParameterIsNotNull(view, "<anonymous parameter 1>");
        // A position at or past the list end gets the fixed key "invaild_item"; with 3 items,
        // position 3 gets it.
        if (i >= this.$pageSeekTypeList.size()) {
            return "invaild_item";
        }
        PageItem pageItem = ((PagesSeekTypeAdapterModel) this.$pageSeekTypeList.get(i)).getPageItem();
        // A model with no page item yields the text "null" through String.valueOf.
        return String.valueOf(pageItem != null ? pageItem.getId() : null);
    }
}
