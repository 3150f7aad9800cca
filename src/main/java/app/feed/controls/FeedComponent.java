package app.feed.controls;

import app.feed.modules.child.ChildBuilder;

import app.framework.BaseComponent;

import app.framework.ViewRouter;

public final class FeedComponent extends ViewRouter<FeedController, FeedComponent, BaseComponent<FeedController>> {
    public FeedComponent(FeedController controller, BaseComponent<FeedController> component) {
        super(controller, component);
    }

    // Builds the child module from the given parent component and attaches it.
    public final void attachChildBuilder(ChildBuilder.ParentComponent parentComponent) {
        // Every call builds and attaches a new child, and nothing here checks for an existing one.
        attachChild(new ChildBuilder(parentComponent).build());
    }
}
