package app.sticker.pages;

import com.lorvodex.tags.library.entity.PageDefaultResult;
import com.lorvodex.tags.library.entity.PageItem;
import com.lorvodex.tags.library.entity.PagesSeekType;

import java.util.ArrayList;
import java.util.List;

/** What PagesDefaultPresenter hands the tag picker's default page. */
public interface PageDefaultListener {
    void onDefaultLoaded(PageDefaultResult defaultData);

    void onSeekTypesLoaded(ArrayList<PagesSeekType> seekTypes);

    void onPagesAppended(List<PageItem> pages);

    void onRefreshStateChanged(boolean loading);

    void onLoadMoreStateChanged(boolean flag);
}
