/*
 * Links the store view and controller to child screens. The constructor builds a
 * StoreBubbleBuilder over this component and passes the controller's repository to inject.
 * onAttach attaches the bubble child, and createCategoryView builds category children on demand.
 * Children reach the shared subjects through the component they are given.
 */
package matrix.index.store;

import android.view.View;

import com.lorvodex.matrix.v2.store.IndexStoreController;
import com.lorvodex.matrix.v2.store.IndexStoreView;
import com.lorvodex.matrix.v2.store.itembinder.feed.StoreCategoryView;

import store.bubble.dagger.StoreBubbleBuilder;
import app.store.feed.home.StoreCategoryBuilder;
import view.linker.ChildLinker;
import view.linker.ParentLinker;
import app.feed.banner.TopTabs;

public final class IndexStoreRouter extends ParentLinker<IndexStoreView, IndexStoreController, IndexStoreRouter, IndexStoreBuilder.IndexStoreComponent> {

    public final StoreBubbleBuilder storeBubbleBuilder;

    public IndexStoreRouter(IndexStoreView indexStoreView, IndexStoreController indexStoreController, IndexStoreBuilder.IndexStoreComponent indexStoreComponent) {
        super(indexStoreView, indexStoreController, indexStoreComponent);
        this.storeBubbleBuilder = new StoreBubbleBuilder(indexStoreComponent);
        indexStoreComponent.inject(indexStoreController.getIndexStoreRepository());
    }

    public final ChildLinker<? extends View, ?, ?, ?> createCategoryView(TopTabs topTabs, int captureButtonRes, StoreCategoryView storeCategoryView) {
        // Throws ClassCastException unless the component also implements StoreCategoryDependency.
        // Each call creates a new builder and child linker and returns it without attaching it, so
        // attaching is left to the caller.
        StoreCategoryBuilder storeCategoryBuilder = new StoreCategoryBuilder((StoreCategoryBuilder.StoreCategoryDependency) getComponent());
        return storeCategoryBuilder.buildRouter(topTabs, captureButtonRes, storeCategoryView);
    }

    @Override
    public void onAttach() {
        // Runs the parent's attach first, then builds a fresh bubble child each time onAttach is
        // called.
        super.onAttach();
        attachChild(this.storeBubbleBuilder.build());
    }
}
