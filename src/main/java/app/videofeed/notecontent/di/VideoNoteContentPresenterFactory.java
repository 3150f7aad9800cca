/*
 * Hands the note content presenter from the module's presenter() method to Dagger. get asks the
 * module on every call, but the component wraps this factory in DoubleCheck, so only the first
 * result is used.
 */
package app.videofeed.notecontent.di;

import com.lorvodex.matrix.v2.videofeed.item.notecontent.VideoNoteContentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VideoNoteContentPresenterFactory implements Factory<VideoNoteContentPresenter> {
  public final NoteContentBuilder.NoteContentModule module;

  public VideoNoteContentPresenterFactory(NoteContentBuilder.NoteContentModule module) {
    this.module = module;
  }

  @Override
  public VideoNoteContentPresenter get() {
    return providePresenter(module);
  }

  public static VideoNoteContentPresenterFactory create(NoteContentBuilder.NoteContentModule module) {
    return new VideoNoteContentPresenterFactory(module);
  }

  // A null from presenter() throws NullPointerException with the message below instead of reaching
  // the controller.
  public static VideoNoteContentPresenter providePresenter(NoteContentBuilder.NoteContentModule instance) {
    return Preconditions.checkNotNull(instance.presenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
