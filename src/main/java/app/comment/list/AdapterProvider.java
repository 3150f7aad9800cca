/*
 * Supplies the comment list's MultiTypeAdapter by asking the ListHolder module for it on each get
 * and rejecting a null result. The component wraps this factory in DoubleCheck, so one adapter is
 * reused.
 */
package app.comment.list;

import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import app.comment.list.CommentListBuilder.ListHolder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdapterProvider implements Factory<MultiTypeAdapter> {
    public final ListHolder component;

    public AdapterProvider(ListHolder module) {
        super();
        this.component = module;
    }

    public static MultiTypeAdapter provideAdapter(ListHolder module) {
        MultiTypeAdapter adapter = module.adapter();
        // A null adapter from the module throws a NullPointerException with this message, so it
        // never reaches the controller or presenter.
        return (MultiTypeAdapter)Preconditions.checkNotNull(adapter, "Cannot return null from a non-@Nullable @Provides method");
    }

    public static AdapterProvider create(ListHolder module) {
        return new AdapterProvider(module);
    }

    @Override
    public MultiTypeAdapter get() {
        return AdapterProvider.provideAdapter(this.component);
    }
}
