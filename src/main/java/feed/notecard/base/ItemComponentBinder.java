/*
 * RecyclerView item binder that routes each holder callback to a CompositeComponent through the
 * ComponentsViewHolder attached to the row's CVH. onCreateViewHolder picks how a row is built:
 * with components, their inflated holder becomes the row and is linked both ways with the new CVH;
 * without them, a plain layout resource is inflated. Every later callback skips the components
 * when either the component set or the holder's components holder is missing.
 */
package feed.notecard.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvodex.redview.multiadapter.arch.itembinder.CVH;

import feed.component.CompositeComponent;
import feed.component.ComponentsViewHolder;

import multiadapter.BaseItemBinder;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * recyclerView适配器binder类
 */
public class ItemComponentBinder<T> extends BaseItemBinder<T, CVH> {

    /**
     * May be null, and null makes onCreateViewHolder use getLayoutResId instead of the components.
     */
    public final CompositeComponent<?, ?> itemComponents;

    public ItemComponentBinder(CompositeComponent<?, ?> itemComponents) {
        this.itemComponents = itemComponents;
    }

    /**
     * Zero means no layout. A subclass built without components must override this, or row
     * creation throws.
     */
    public int getLayoutResId() {
        return 0;
    }

    /**
     * The instanceof test also turns a null field into a null result, which the callbacks use to
     * skip work.
     */
    private final CompositeComponent<T, ComponentsViewHolder> getItemComponents() {
        CompositeComponent components = this.itemComponents;
        return components instanceof CompositeComponent ? components : null;
    }

    @Override
    public void onBindViewHolder(CVH holder, T item) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        CompositeComponent components = this.getItemComponents();
        if (components != null) {
            ComponentsViewHolder componentsHolder = holder.getComponentsHolder();
            if (componentsHolder != null) {
                components.bind(componentsHolder, item);
            }
        }

    }

    @Override
    public void onBindViewHolder(CVH holder, T item, List<? extends Object> payloads) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        Intrinsics.checkParameterIsNotNull(payloads, "payloads");
        // Empty payloads mean a full bind and go to the base class; otherwise only the payload
        // changes are handed to the components.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, item, payloads);
        } else {
            CompositeComponent components = this.getItemComponents();
            if (components != null) {
                ComponentsViewHolder componentsHolder = holder.getComponentsHolder();
                if (componentsHolder != null) {
                     components.bindPayloads(componentsHolder, item, payloads);
                }
            }

        }
    }


    @Override
    public boolean onFailedToRecycleView(CVH holder) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        CompositeComponent components = this.getItemComponents();
        if (components != null) {
            ComponentsViewHolder componentsHolder = holder.getComponentsHolder();
            if (componentsHolder != null) {
                return components.onFailedToRecycle(componentsHolder);
            }
        }
        // With no components to ask, the answer is false.
        return false;
    }

    @Override
    public void onViewAttachedToWindow(CVH holder) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // The base binder runs before the components hear of the attach, and detach below keeps
        // the same order.
        super.onViewAttachedToWindow(holder);
        CompositeComponent components = this.getItemComponents();
        if (components != null) {
            ComponentsViewHolder componentsHolder = holder.getComponentsHolder();
            if (componentsHolder != null) {
                components.onViewAttached(componentsHolder);
            }
        }

    }

    @Override
    public void onViewDetachedFromWindow(CVH holder) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        super.onViewDetachedFromWindow(holder);
        CompositeComponent components = this.getItemComponents();
        if (components != null) {
            ComponentsViewHolder componentsHolder = holder.getComponentsHolder();
            if (componentsHolder != null) {
                components.onViewDetached(componentsHolder);
            }
        }

    }

    @Override
    public void onViewRecycled(CVH holder) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        CompositeComponent components = this.getItemComponents();
        if (components != null) {
            ComponentsViewHolder componentsHolder = holder.getComponentsHolder();
            if (componentsHolder != null) {
                components.onViewRecycled(componentsHolder);
            }
        }

    }

    @Override
    public CVH onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        CompositeComponent components = this.itemComponents;
        if (components == null) {
            View root;
            if (getLayoutResId() != 0) {
                root = inflater.inflate(getLayoutResId(), parent, false);
            } else {
                throw new RuntimeException(this.getClass().getSimpleName() + " -> getLayoutResId()需要重写！");
            }
            Intrinsics.checkExpressionValueIsNotNull(root, "root");

            return new CVH(root);
        } else {
            // The components inflate the row, and the CVH wraps that same root view, so both
            // holders share one view tree.
            ComponentsViewHolder componentsHolder = components.inflateHolder(inflater, parent, false);
            CVH viewHolder = new CVH(componentsHolder.getContainerView());
            // Linking back lets component code reach the CVH and its adapter position. Storing the
            // components holder on the CVH is what later callbacks read through
            // getComponentsHolder.
            componentsHolder.setOriginHolder(viewHolder);
            viewHolder.setComponentsHolder(componentsHolder);
            return viewHolder;
        }
    }
}
