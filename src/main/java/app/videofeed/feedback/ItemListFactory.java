/*
 * Supplies the FeedbackItem list from a dialog's DialogModule to dependency injection. get()
 * delegates to the static provideItemList, which returns the module's list after a null check, so
 * every consumer sees the same list instance the caller passed to
 * VideoFeedbackDialogLauncher.show.
 */
package app.videofeed.feedback;

import java.util.List;

import app.modules.common.feedback.entities.FeedbackItem;

public final class ItemListFactory implements dagger.internal.Factory<List<FeedbackItem>> {
    public final VideoFeedbackDialogLauncher.DialogModule module;

    @Override
    public List<FeedbackItem> get() {
        return provideItemList(this.module);
    }

    public static List<FeedbackItem> provideItemList(VideoFeedbackDialogLauncher.DialogModule dialogModule) {
        List itemList = dialogModule.getItemList();
        // A null list is rejected here with a NullPointerException instead of being injected.
        dagger.internal.Preconditions.checkNotNull(itemList, "Cannot return null from a non-@Nullable @Provides method");
        return itemList;
    }

    public static ItemListFactory create(VideoFeedbackDialogLauncher.DialogModule dialogModule) {
        return new ItemListFactory(dialogModule);
    }

    public ItemListFactory(VideoFeedbackDialogLauncher.DialogModule dialogModule) {
        this.module = dialogModule;
    }
}
