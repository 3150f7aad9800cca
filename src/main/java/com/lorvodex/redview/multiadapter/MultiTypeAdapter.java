package com.lorvodex.redview.multiadapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.reflect.KClass;
import multiadapter.BaseItemBinder;
import multiadapter.TypeEntry;
import multiadapter.TypeList;
import multiadapter.TypeRegistry;

/**
 * A RecyclerView adapter over a list of items of several classes: each class is registered with
 * the binder that creates and binds its rows; the view type of a row is the index of its entry.
 */
public class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<?> items = Collections.emptyList();
    private final TypeRegistry types;

    public MultiTypeAdapter() {
        this(0, null);
    }

    public MultiTypeAdapter(int initialCapacity, TypeRegistry types) {
        this.types = types != null ? types : new TypeList(initialCapacity, new ArrayList<>(initialCapacity));
    }

    /**
     * The defaults form: each bit of mask set means that argument takes its default.
     */
    public MultiTypeAdapter(int initialCapacity, TypeRegistry types, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0 : initialCapacity, (mask & 2) != 0 ? null : types);
    }

    public List<?> getItems() {
        return items;
    }

    public void setItems(List<?> items) {
        this.items = items != null ? items : Collections.emptyList();
    }

    public TypeRegistry getTypes() {
        return types;
    }

    /**
     * Binds rows of clazz (and of its subclasses with no entry of their own) with binder; an earlier
     * entry for clazz is dropped.
     */
    @SuppressWarnings("unchecked")
    public <T> void register(Class<T> clazz, BaseItemBinder<? super T, ?> binder) {
        types.contains(clazz);
        add(clazz, (BaseItemBinder<T, ?>) binder, null);
    }

    public <T> void register(KClass<T> clazz, BaseItemBinder<T, ?> binder) {
        register(JvmClassMappingKt.getJavaClass(clazz), binder);
    }

    public <T> void registerKClass(KClass<T> clazz, BaseItemBinder<T, ?> binder) {
        register(clazz, binder);
    }

    /**
     * Starts a registration of several binders for one class; the linker given last picks one per
     * item.
     */
    public <T> OneToMany<T> registerMulti(Class<T> clazz) {
        types.contains(clazz);
        return new OneToMany<>(clazz);
    }

    /**
     * Starts a registration of several binders for one class whose linker names, for an item at a
     * position, the index of its binder among those given to {@link ManyByIndex#to}.
     */
    public <T> ManyByIndex<T> registerMany(Class<T> clazz) {
        types.contains(clazz);
        return new ManyByIndex<>(clazz);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private <T> void add(Class<T> clazz, BaseItemBinder<T, ?> binder, Function2<Integer, Object, Integer> linker) {
        binder.adapter = this;
        Function2 pick = linker != null ? linker : (Function2<Integer, Object, Integer>) (position, item) -> 0;
        types.add(new TypeEntry(clazz, binder, pick));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public int getItemViewType(int position) {
        Object item = items.get(position);
        int index = types.indexOf(item.getClass());
        if (index == -1) {
            throw new BinderNotFoundException(item.getClass());
        }
        TypeEntry type = types.getType(index);
        Integer offset = (Integer) ((Function2) type.getLinker()).invoke(position, item);
        return index + offset;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return binderOf(viewType).onCreateViewHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        ((BaseItemBinder) binderOf(holder.getItemViewType())).onBindViewHolder(holder, items.get(position), payloads);
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public long getItemId(int position) {
        return ((BaseItemBinder) binderOf(getItemViewType(position))).getItemId(items.get(position));
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        ((BaseItemBinder) binderOf(holder.getItemViewType())).onViewRecycled(holder);
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        return ((BaseItemBinder) binderOf(holder.getItemViewType())).onFailedToRecycleView(holder);
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        ((BaseItemBinder) binderOf(holder.getItemViewType())).onViewAttachedToWindow(holder);
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        ((BaseItemBinder) binderOf(holder.getItemViewType())).onViewDetachedFromWindow(holder);
    }

    private BaseItemBinder<?, RecyclerView.ViewHolder> binderOf(int viewType) {
        @SuppressWarnings("unchecked")
        BaseItemBinder<?, RecyclerView.ViewHolder> binder = (BaseItemBinder<?, RecyclerView.ViewHolder>) types.getType(viewType).getBinder();
        return binder;
    }

    /**
     * The binders of a one-to-many registration, in order.
     */
    public final class OneToMany<T> {
        private final Class<T> clazz;
        private List<BaseItemBinder<T, ?>> binders = Collections.emptyList();

        OneToMany(Class<T> clazz) {
            this.clazz = clazz;
        }

        @SafeVarargs
        public final OneToMany<T> to(BaseItemBinder<T, ?>... binders) {
            List<BaseItemBinder<T, ?>> list = new ArrayList<>();
            Collections.addAll(list, binders);
            this.binders = list;
            return this;
        }

        /**
         * linker names, for an item at a position, the class of the binder among those given to
         * {@link #to} that binds it.
         */
        public void withLinker(final Function2<Integer, T, ? extends KClass<? extends BaseItemBinder<T, ?>>> linker) {
            for (BaseItemBinder<T, ?> binder : binders) {
                add(clazz, binder, new Function2<Integer, Object, Integer>() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public Integer invoke(Integer position, Object item) {
                        Class<?> chosen = JvmClassMappingKt.getJavaClass(linker.invoke(position, (T) item));
                        for (int i = 0; i < binders.size(); i++) {
                            if (binders.get(i).getClass() == chosen) {
                                return i;
                            }
                        }
                        throw new BinderNotFoundException(item.getClass());
                    }
                });
            }
        }
    }

    /**
     * The binders of a one-to-many registration picked by index, in order.
     */
    public final class ManyByIndex<T> {
        private final Class<T> clazz;
        private List<BaseItemBinder<T, ?>> binders = Collections.emptyList();

        ManyByIndex(Class<T> clazz) {
            this.clazz = clazz;
        }

        @SafeVarargs
        public final ManyByIndex<T> to(BaseItemBinder<T, ?>... binders) {
            List<BaseItemBinder<T, ?>> list = new ArrayList<>();
            Collections.addAll(list, binders);
            this.binders = list;
            return this;
        }

        @SuppressWarnings("unchecked")
        public void withLinker(final Function2<Integer, T, Integer> linker) {
            for (BaseItemBinder<T, ?> binder : binders) {
                add(clazz, binder, (position, item) -> linker.invoke(position, (T) item));
            }
        }
    }
}
