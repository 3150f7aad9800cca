/*
 * Holder for a row made of components. On top of ContainerViewHolder it adds a map from each item
 * component to its holder, and a separate view-by-id cache.
 */
package feed.component;

import android.view.View;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

/**
 * 组件容器类型viewholder
 */
public class ComponentsViewHolder extends ContainerViewHolder {
    public HashMap<ItemComponent<Object, ContainerViewHolder>, ContainerViewHolder> componentsMap;

    public final HashMap<ItemComponent<Object, ContainerViewHolder>, ContainerViewHolder> getComponentsMap() {
        return this.componentsMap;
    }

    /**
     * Kept apart from the parent's viewCache, so lookups through this override never fill that
     * one.
     */
    public HashMap viewCache11;

    @Override
    public View getView(int id) {
        if (this.viewCache11 == null) {
            this.viewCache11 = new HashMap();
        }

        View mView = (View) this.viewCache11.get(id);
        if (mView == null) {
            View containerView = this.getContainerView();
            if (containerView == null) {
                return null;
            }
            mView = containerView.findViewById(id);
            this.viewCache11.put(id, mView);
        }
        return mView;
    }

    public ComponentsViewHolder(View v) {
        super(v);
        Intrinsics.checkParameterIsNotNull(v, "v");
        this.componentsMap = new HashMap();
    }

    public ComponentsViewHolder(ComponentsViewHolder holder) {
        this(holder.getContainerView());
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // This replaces the fresh map made by the chained constructor, so the new holder and the
        // one passed in share a single components map.
        this.componentsMap = holder.componentsMap;
    }
}
