/*
 * Supplies the MultiTypeAdapter for the recommend-user component by asking the presenter module
 * for it on each get, and throws a NullPointerException with the message below if the module
 * returns null.
 */
package app.profile.basicinfo.userinfo;

import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdapterProvider implements Factory<MultiTypeAdapter> {
  private final RecommendUserBuilder.PresenterModule module;

  public AdapterProvider(RecommendUserBuilder.PresenterModule module) {
    this.module = module;
  }

  @Override
  public MultiTypeAdapter get() {
    return provideAdapter(module);
  }

  public static MultiTypeAdapter provideAdapter(RecommendUserBuilder.PresenterModule module) {
    return Preconditions.checkNotNull(module.adapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This factory keeps no cache of its own; RepoComponentImpl wraps it in DoubleCheck so that one
   * adapter is shared.
   */
  public static AdapterProvider create(RecommendUserBuilder.PresenterModule module) {
    return new AdapterProvider(module);
  }
}
