/*
 * Supplies the NoteDetailService from the module. The component caches it and injects it into the
 * model, not into the controller.
 */
package app.videofeed.feedback;

import com.lorvodex.matrix.notedetail.NoteDetailService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NoteDetailServiceFactory implements Factory<NoteDetailService> {
  public final VideoFeedbackBuilder.Module module;

  public NoteDetailServiceFactory(VideoFeedbackBuilder.Module paramModule) {
    this.module = paramModule;
  }

  public static NoteDetailServiceFactory create(VideoFeedbackBuilder.Module paramModule) {
    return new NoteDetailServiceFactory(paramModule);
  }

  /**
   * getNoteDetailService() is called every time this static method runs. Only the DoubleCheck
   * wrapper in the component limits it to one call, and a null throws NullPointerException.
   */
  public static NoteDetailService provideNoteDetailService(VideoFeedbackBuilder.Module paramModule) {
    NoteDetailService noteDetailService = ((NoteDetailService)Preconditions.checkNotNull(paramModule.getNoteDetailService(), "Cannot return null from a non-@Nullable @Provides method"));
    return noteDetailService;
  }

  @Override
  public NoteDetailService get() {
    return provideNoteDetailService(this.module);
  }
}
