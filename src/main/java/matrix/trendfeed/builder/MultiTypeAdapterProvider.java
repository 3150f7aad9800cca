/*
 * Dagger factory that hands out the module's MultiTypeAdapter. QuabeToComponent memoizes it, so
 * repeated gets return one adapter, and injectQuabeToController places that adapter in the
 * controller's adapter field.
 */
package matrix.trendfeed.builder;

import matrix.quabeto.builder.QuabeToBuilder;

import com.lorvodex.redview.multiadapter.MultiTypeAdapter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MultiTypeAdapterProvider implements Factory<MultiTypeAdapter> {
    public final QuabeToBuilder.QuabeToModule component;

    public MultiTypeAdapterProvider(QuabeToBuilder.QuabeToModule component) {
        this.component = component;
    }

    public static MultiTypeAdapter provideAdapter(QuabeToBuilder.QuabeToModule instance) {
        // A null from adapter() throws NullPointerException with this message rather than leaving
        // the controller without an adapter.
        return Preconditions.checkNotNull(instance.adapter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static MultiTypeAdapterProvider create(QuabeToBuilder.QuabeToModule component) {
        return new MultiTypeAdapterProvider(component);
    }

    @Override
    public MultiTypeAdapter get() {
        return provideAdapter(component);
    }
}
