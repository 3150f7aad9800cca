/*
 * Dagger factory that obtains the TagVideoCardHolder presenter from the scope module's presenter
 * method and throws a NullPointerException if it returns null. The component memoizes it, so the
 * presenter injected into TagListController is built once per component.
 */
package app.trend.tagvideo.card;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TagListPresenterFactory implements Factory<TagVideoCardHolder> {
  private final TagVideoBuilder.TagVideoScope scope;

  public TagListPresenterFactory(TagVideoBuilder.TagVideoScope scope) {
    this.scope = scope;
  }

  public static TagListPresenterFactory create(TagVideoBuilder.TagVideoScope scope) {
    return new TagListPresenterFactory(scope);
  }

  public static TagVideoCardHolder providePresenter(TagVideoBuilder.TagVideoScope scope) {
    TagVideoCardHolder result = scope.presenter();
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  @Override
  public TagVideoCardHolder get() {
    return providePresenter(scope);
  }
}
