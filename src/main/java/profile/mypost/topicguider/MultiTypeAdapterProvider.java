/*
 * Dagger factory that hands out the MultiTypeAdapter held by the topic guider adapter holder: get
 * delegates to the static provideAdapter, and create builds a factory around a given holder, which
 * the component then wraps so the adapter is read only once.
 */
package profile.mypost.topicguider;

import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MultiTypeAdapterProvider implements Factory<MultiTypeAdapter> {
    private final TopicGuiderModule.TopicGuiderAdapterHolder holder;

    public MultiTypeAdapterProvider(final TopicGuiderModule.TopicGuiderAdapterHolder holder) {
        this.holder = holder;
    }

    @Override
    public MultiTypeAdapter get() {
        return provideAdapter(holder);
    }

    public static MultiTypeAdapter provideAdapter(final TopicGuiderModule.TopicGuiderAdapterHolder instance) {
        // A null adapter from the holder throws a NullPointerException with this message instead
        // of being returned.
        return Preconditions.checkNotNull(instance.adapter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static MultiTypeAdapterProvider create(final TopicGuiderModule.TopicGuiderAdapterHolder instance) {
        return new MultiTypeAdapterProvider(instance);
    }
}
