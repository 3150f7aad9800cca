/*
 * Dagger factory that asks the TagTopScope module for the header presenter and throws a
 * NullPointerException when it returns null. TagTopComponentImpl wraps it in DoubleCheck, so
 * module.presenter runs at most once per component.
 */
package trend.tag.detail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TagTopPresenterFactory implements Factory<TagTopPresenter> {
  private final TagTopBuilder.TagTopScope module;

  public TagTopPresenterFactory(TagTopBuilder.TagTopScope module) {
    this.module = module;
  }

  public static TagTopPresenterFactory create(TagTopBuilder.TagTopScope module) {
    return new TagTopPresenterFactory(module);
  }

  public static TagTopPresenter provideTagTopPresenter(TagTopBuilder.TagTopScope module) {
    TagTopPresenter result = module.presenter();
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  @Override
  public TagTopPresenter get() {
    return provideTagTopPresenter(module);
  }
}
