/*
 * Dagger factory that hands out the MultiTypeAdapter returned by the module's adapter(); through
 * DoubleCheck the component and the controller share that one adapter.
 */
package app.lordarel.di;

import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdapterProvider implements Factory<MultiTypeAdapter> {
    public final LordaRelBuilder.LordaRelModule module;

    public AdapterProvider(LordaRelBuilder.LordaRelModule lordaRelModule) {
        this.module = lordaRelModule;
    }

    public static AdapterProvider create(LordaRelBuilder.LordaRelModule lordaRelModule) {
        return new AdapterProvider(lordaRelModule);
    }

    public static MultiTypeAdapter provideAdapter(LordaRelBuilder.LordaRelModule lordaRelModule) {
        MultiTypeAdapter adapter = lordaRelModule.adapter();
        // A null adapter is rejected when it is provided, so the linker's later register call on
        // the controller's adapter never meets a null.
        Preconditions.checkNotNull(adapter, "Cannot return null from a non-@Nullable @Provides method");
        return adapter;
    }

    @Override
    public MultiTypeAdapter get() {
        return provideAdapter(this.module);
    }
}
