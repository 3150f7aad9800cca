/*
 * Factory that asks the module for the list adapter on each get call and turns a null result into
 * a NullPointerException. DaggerTopicComponent wraps it in a caching provider, so the module is
 * asked only on first use per component.
 */
package app.topic.di;

import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

public final class MultiTypeAdapterProvider
  implements dagger.internal.Factory<MultiTypeAdapter>
{
  public final RelatedTopicsBuilder.RelatedTopicsModule module;
  
  public MultiTypeAdapterProvider(RelatedTopicsBuilder.RelatedTopicsModule module)
  {
    this.module = module;
  }
  
  public static MultiTypeAdapterProvider create(RelatedTopicsBuilder.RelatedTopicsModule module)
  {
    return new MultiTypeAdapterProvider(module);
  }
  
  public static MultiTypeAdapter provideAdapter(RelatedTopicsBuilder.RelatedTopicsModule module)
  {
    return (MultiTypeAdapter)dagger.internal.Preconditions.checkNotNull(module.adapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public MultiTypeAdapter get()
  {
    return provideAdapter(this.module);
  }
}
