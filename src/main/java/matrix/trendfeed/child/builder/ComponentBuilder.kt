/*
 * Builds a router with no view whose controller opens the collect-to-board pop window when
 * attached. The window uses the activity and data helper supplied by the parent component.
 */
package matrix.trendfeed.child.builder

import android.os.Bundle
import app.framework.BaseBuilder
import app.framework.BaseController
import app.framework.ViewRouter
import app.lib.matrix.content.item.child.ChildItemBuilder
import com.lorvodex.matrix.minezo.widgets.CollectToBoardPopWindow

/**
 * Builds the feed page's collect-board child: once attached it opens the board picker for the note
 * the page collected last.
 */
class ComponentBuilder(parentComponent: ChildItemBuilder.ParentComponent) :
    BaseBuilder<ViewRouter<CollectBoardController, Any, Unit>, ChildItemBuilder.ParentComponent>(parentComponent) {

    /**
     * Each call creates a new controller from the builder's dependency, with Unit as the view.
     */
    fun build(): ViewRouter<CollectBoardController, Any, Unit> = ViewRouter(CollectBoardController(dependency), Unit)
}

class CollectBoardController(private val parentComponent: ChildItemBuilder.ParentComponent) :
    BaseController<Unit, CollectBoardController, ViewRouter<*, *, *>>() {

    override fun onAttach(savedInstanceState: Bundle?) {
        super.onAttach(savedInstanceState)
        // The window opens on every attach, and the middle argument is always passed as null.
        CollectToBoardPopWindow.show(parentComponent.activity(), null, parentComponent.createDataHelper())
    }
}
