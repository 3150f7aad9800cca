/*
 * Supplies the title presenter by asking the module for it and turns a null from the module into a
 * NullPointerException. The component wraps this factory in a caching provider, so the module is
 * asked once per component.
 */
package app.trend.usercard.title;

import app.trend.usercard.title.TrendTitleBuilder.TrendTitleModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TitlePresenterFactory implements Factory<TitlePresenter> {
  public final TrendTitleModule module;
  public TitlePresenterFactory(TrendTitleModule module) {
    this.module = module;
  }
  
  public static TitlePresenterFactory create(TrendTitleModule module) {
    return new TitlePresenterFactory(module);
  }
  
  public static TitlePresenter providePresenter(TrendTitleModule instance) {
    return Preconditions.checkNotNull(instance.presenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public TitlePresenter get() {
    return providePresenter(module);
  }
}
