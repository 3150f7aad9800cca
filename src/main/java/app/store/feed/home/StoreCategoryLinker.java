package app.store.feed.home;

import com.lorvodex.matrix.v2.store.itembinder.feed.StoreCategoryView;

import view.linker.ChildLinker;

/** The linker of one store category page, which the store's pager attaches while the page exists. */
public final class StoreCategoryLinker extends ChildLinker<StoreCategoryView, StoreCategoryFragment, StoreCategoryLinker,
        StoreCategoryBuilder.StoreCategoryComponent> {

    public StoreCategoryLinker(StoreCategoryView view, StoreCategoryFragment controller,
                                 StoreCategoryBuilder.StoreCategoryComponent component) {
        super(view, controller, component);
    }
}
