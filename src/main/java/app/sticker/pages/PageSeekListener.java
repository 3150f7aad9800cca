package app.sticker.pages;

import com.lorvodex.tags.library.entity.PageItem;
import com.lorvodex.tags.library.entity.PageSeekTypeResponse;

import java.util.ArrayList;

/** What PagesSearchPresenter hands a search results tab: its results and the history chips. */
public interface PageSeekListener {
    void onSeekTypeLoaded(PageSeekTypeResponse result);

    void onPagesLoaded(ArrayList<PageItem> pageItemList);

    void onRefreshStateChanged(boolean isEmptyResultList);

    void onLoadMoreStateChanged(boolean loadEnable);
}
