/*
 * Abstract base for fragments that show search results on public pages. Subclasses must load tabs
 * from a type list and a checked type and must accept a keyword, and they may override resetState.
 */
package com.lorvodex.tags.library.pages.fragment;

import com.lorvodex.tags.library.base.TagsBaseFragment;
import com.lorvodex.tags.library.entity.PagesSeekType;

import java.util.ArrayList;

/**
 * 基础的用于公共页用于搜索结果展示的Fragment。
 */
abstract public class TagsBasePagesResultFragment extends TagsBaseFragment {

    /**
     * 默认为空实现，子类按需覆盖
     */
    public void resetState() {
    }

    abstract public void doLoadTab(ArrayList<PagesSeekType> pageTypeList,
                                   PagesSeekType checkType);

    abstract public void setKeyword(String keyword);

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the parent's teardown, so the view hierarchy is already destroyed when this
        // cache is cleared.
        _$_clearFindViewByIdCache();
    }
}
