/*
 * Dagger factory that supplies the MultiTypeAdapter held by a LikedNoteModule.AdapterModule; get()
 * delegates to the static provideAdapter.
 */
package app.profile.likednotes.empty.controller;

import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdapterModule_ProvideAdapterFactory implements Factory<MultiTypeAdapter> {
  public final LikedNoteModule.AdapterModule module;

  public AdapterModule_ProvideAdapterFactory(LikedNoteModule.AdapterModule module) {
    this.module = module;
  }

  @Override
  public MultiTypeAdapter get() {
    return provideAdapter(module);
  }

  public static AdapterModule_ProvideAdapterFactory create(LikedNoteModule.AdapterModule module) {
    return new AdapterModule_ProvideAdapterFactory(module);
  }

  /**
   * Throws NullPointerException with this message if the module was built with a null adapter.
   */
  public static MultiTypeAdapter provideAdapter(LikedNoteModule.AdapterModule instance) {
    return Preconditions.checkNotNull(instance.adapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
