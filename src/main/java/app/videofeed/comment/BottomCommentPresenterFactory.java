/*
 * Adapts BottomCommentScope.presenter() to a Dagger Factory, where get() asks the scope for a new
 * presenter on each call. It caches nothing; BottomCommentComponent wraps it in DoubleCheck so one
 * presenter is created per component.
 */
package app.videofeed.comment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BottomCommentPresenterFactory implements Factory<BottomCommentPresenter> {

    public final BottomCommentBuilder.BottomCommentScope scope;

    public BottomCommentPresenterFactory(BottomCommentBuilder.BottomCommentScope scope) {
        this.scope = scope;
    }

    public static BottomCommentPresenterFactory create(
            BottomCommentBuilder.BottomCommentScope module) {
        return new BottomCommentPresenterFactory(module);
    }

    public static BottomCommentPresenter presenter(
            BottomCommentBuilder.BottomCommentScope instance) {
        // A null result throws NullPointerException here, instead of failing later inside the
        // controller.
        BottomCommentPresenter presenter = instance.presenter();
        Preconditions.checkNotNull(presenter,
                "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }

    @Override
    public BottomCommentPresenter get() {
        return presenter(scope);
    }
}
