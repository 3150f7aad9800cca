package app.sticker.pages;

import com.lorvodex.tags.library.entity.PageDefaultTypeResponse;
import com.lorvodex.tags.library.entity.PageSeekTypeResponse;

/** What PagesSeekTypePresenter hands a typed results tab: its suggestions or its search results. */
public interface PageTypeListener {
    void onDefaultTypeLoaded(PageDefaultTypeResponse response);

    void onSeekTypeLoaded(PageSeekTypeResponse response);

    void onRefreshStateChanged(boolean showEmpty);

    void onLoadMoreStateChanged(boolean showLoadMore);
}
