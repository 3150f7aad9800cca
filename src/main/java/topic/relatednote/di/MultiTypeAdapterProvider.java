/*
 * Dagger factory that supplies the list adapter by calling the module's adapter() method on every
 * get(). Any caching comes from the DoubleCheck wrapper the component puts around it.
 */
package topic.relatednote.di;

import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MultiTypeAdapterProvider implements Factory<MultiTypeAdapter> {
  public final TopicRelatedNoteBuilder.TopicRelatedNoteModule module;

  public MultiTypeAdapterProvider(TopicRelatedNoteBuilder.TopicRelatedNoteModule module) {
    this.module = module;
  }

  @Override
  public MultiTypeAdapter get() {
    return provideAdapter(module);
  }

  public static MultiTypeAdapterProvider create(TopicRelatedNoteBuilder.TopicRelatedNoteModule module) {
    return new MultiTypeAdapterProvider(module);
  }

  /**
   * A null adapter from the module throws NullPointerException with the shown message.
   */
  public static MultiTypeAdapter provideAdapter(TopicRelatedNoteBuilder.TopicRelatedNoteModule instance) {
    return Preconditions.checkNotNull(instance.adapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
