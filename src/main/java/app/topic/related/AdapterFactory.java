/*
 * Supplies the MultiTypeAdapter held by a RelatedTopicsScope module: get() and the static
 * provideAdapter both call adapter() on the module each time, with no caching of their own, and
 * reject a null result with a fixed message.
 */
package app.topic.related;

import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdapterFactory implements Factory<MultiTypeAdapter> {
    private final RelatedTopicsBuilder.RelatedTopicsScope module;

    public AdapterFactory(RelatedTopicsBuilder.RelatedTopicsScope builderModule) {
        this.module = builderModule;
    }

    public static MultiTypeAdapter provideAdapter(RelatedTopicsBuilder.RelatedTopicsScope builderModule) {
        // A null from adapter() makes checkNotNull throw a NullPointerException with this message,
        // so null is never injected.
        return Preconditions.checkNotNull(builderModule.adapter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static AdapterFactory create(RelatedTopicsBuilder.RelatedTopicsScope builderModule) {
        return new AdapterFactory(builderModule);
    }

    @Override
    public MultiTypeAdapter get() {
        return provideAdapter(this.module);
    }
}
