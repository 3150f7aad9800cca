package app.framework;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A node of the screen tree without a view of its own. Building it lets the component inject the
 * controller; attaching it runs the controller's onAttach and then this node's onAttach, and
 * detaching it detaches its children first, then runs onDetach on both.
 */
public class ViewRouter<C, L, D> {
    private final C controller;
    private final D component;
    private final List<ViewRouter<?, ?, ?>> children = new ArrayList<>();
    private boolean attached;
    private Bundle savedInstanceState;

    @SuppressWarnings("unchecked")
    public ViewRouter(C controller, D component) {
        this.controller = controller;
        this.component = component;
        if (controller instanceof BaseController) {
            ((BaseController<Object, Object, Object>) controller).setLinker(this);
        }
        if (component instanceof BaseComponent) {
            ((BaseComponent<C>) component).inject(controller);
        }
    }

    public C getController() {
        return controller;
    }

    public D getComponent() {
        return component;
    }

    public final List<ViewRouter<?, ?, ?>> getChildren() {
        return Collections.unmodifiableList(children);
    }

    public final boolean isAttached() {
        return attached;
    }

    /**
     * Adds the child and, when this node is attached already, attaches it at once; otherwise it is
     * attached together with this node.
     */
    public void attachChild(ViewRouter<?, ?, ?> child) {
        if (child == null || children.contains(child)) {
            return;
        }
        children.add(child);
        if (attached) {
            child.dispatchAttach(savedInstanceState);
        }
    }

    public void detachChild(ViewRouter<?, ?, ?> child) {
        if (child != null && children.remove(child) && child.attached) {
            child.dispatchDetach();
        }
    }

    /**
     * Attaches this node as a root: the presenter's didLoad, the controller's onAttach, this node's
     * onAttach, then every child.
     */
    public final void dispatchAttach(Bundle savedInstanceState) {
        if (attached) {
            return;
        }
        attached = true;
        this.savedInstanceState = savedInstanceState;
        if (controller instanceof BaseController) {
            ((BaseController<?, ?, ?>) controller).dispatchAttach(savedInstanceState);
        }
        onAttach();
        for (ViewRouter<?, ?, ?> child : new ArrayList<>(children)) {
            if (!child.attached) {
                child.dispatchAttach(savedInstanceState);
            }
        }
    }

    /**
     * Detaches the children in reverse order, then this node's onDetach and the controller's.
     */
    public final void dispatchDetach() {
        if (!attached) {
            return;
        }
        List<ViewRouter<?, ?, ?>> reversed = new ArrayList<>(children);
        Collections.reverse(reversed);
        for (ViewRouter<?, ?, ?> child : reversed) {
            child.dispatchDetach();
        }
        onDetach();
        if (controller instanceof BaseController) {
            ((BaseController<?, ?, ?>) controller).dispatchDetach();
        }
        attached = false;
    }

    public void onAttach() {
    }

    public void onDetach() {
    }
}
