package com.lorvodex.redview.multiadapter.biz.binder;

import android.view.View;

import com.lorvodex.redview.multiadapter.KotlinViewHolder;

import java.util.HashMap;
import java.util.List;

import app.framework.BaseLinker;
import lorvodex.lifecycle.HolderEvent;

import io.reactivex.Observer;

import kotlin.reflect.KDeclarationContainer;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.CallableReference;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;

/**
 * @param <T> Item data type.
 * @param <L> Linker whose view is held by this holder.
 */
public final class RvItemViewHolder<T, L extends BaseLinker<?, ?, ?, ?>> extends KotlinViewHolder {

    /**
     * Update/Bind event notifier; <p>
     * Emits the adapter position getter, item data and payload;<br>
     * The payload is null when there is none.
     */
    public final Observer<Triple<Function0<Integer>, T, Object>> updateObserver;

    /**
     * View lifecycle event notifier; <p>
     * Emits the lifecycle status together with the current adapter position.
     */
    public final Observer<Pair<HolderEvent, Integer>> lifecycleObserver;

    /** Views found in the container view, cached by id. */
    public HashMap viewCache;

    /**
     * Constructor
     *
     * @param linker [linker] whose view is held by this holder.
     * @param updateObserver Update/Bind event notifier.
     * @param lifecycleObserver View lifecycle event notifier.
     */
    public RvItemViewHolder(L linker,
            Observer<Triple<Function0<Integer>, T, Object>> updateObserver,
            Observer<Pair<HolderEvent, Integer>> lifecycleObserver) {
        // The holder's item view is the linker's view, so the linker must already have built its
        // view.
        super(linker.getView());
        this.updateObserver = updateObserver;
        this.lifecycleObserver = lifecycleObserver;
    }

    /** Finds a view in the container view, caching the result by id. */
    @Override
    public View _$_findCachedViewById(int id) {
        // The cache is created lazily on the first lookup.
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        // A null result from findViewById is stored but reads back as null, so that id is searched
        // again on every call.
        if (view == null) {
            View containerView = getContainerView();
            // Without a container view, null is returned and nothing is cached.
            if (containerView == null) {
                return null;
            }
            view = containerView.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /** Emits item data, once without payload or once per payload. */
    public final void emitUpdate(T itemData, List<? extends Object> payloads) {
        // An empty payload list emits once with a null payload. Otherwise there is one emission
        // per payload, all carrying the same item.
        if (payloads.isEmpty()) {
            // The getter reads the adapter position when it is invoked, not when the event is
            // emitted, so subscribers see the position current at call time.
            updateObserver.onNext(new Triple(new PayloadlessPositionGetter(this), itemData, null));
        } else {
            for (Object payload : payloads) {
                updateObserver.onNext(new Triple(new PayloadPositionGetter(this), itemData, payload));
            }
        }
    }

    /** Emits the lifecycle status with the current adapter position. */
    public final void onLifecycleChanged(HolderEvent lifecycleStatus) {
        // The position is read once, when the lifecycle event happens.
        lifecycleObserver.onNext(new Pair(lifecycleStatus, getAdapterPosition()));
    }

    /**
     * This is a reference to getAdapterPosition on the owning holder. Its name and signature
     * describe that method, and invoke returns its current value.
     */
    private final class PayloadlessPositionGetter extends FunctionReference
            implements Function0 {
        PayloadlessPositionGetter(RvItemViewHolder owner) {
            super(0, owner);
        }

        public final String getName() {
            return "getAdapterPosition";
        }

        public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(RvItemViewHolder.class);
        }

        public final String getSignature() {
            return "getAdapterPosition()I";
        }

        public final int getAdapterPositionValue() {
            return ((RvItemViewHolder) this.receiver)
                    .getAdapterPosition();
        }

        public Integer invoke() {
            return getAdapterPositionValue();
        }
    }

    /**
     * Behaves exactly like PayloadlessPositionGetter.
     */
    private final class PayloadPositionGetter extends FunctionReference
            implements Function0 {
        PayloadPositionGetter(RvItemViewHolder owner) {
            super(0, owner);
        }

        public final String getName() {
            return "getAdapterPosition";
        }

        public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(RvItemViewHolder.class);
        }

        public final String getSignature() {
            return "getAdapterPosition()I";
        }

        public final int getAdapterPositionValue() {
            return ((RvItemViewHolder) this.receiver)
                    .getAdapterPosition();
        }

        public Integer invoke() {
            return getAdapterPositionValue();
        }
    }
}
