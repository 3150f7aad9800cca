/*
 * Hands the note content module's parent ConstraintLayout to Dagger. A null layout is refused, and
 * the component caches this factory's result so each component reuses one layout.
 */
package app.videofeed.notecontent.di;

import androidx.constraintlayout.widget.ConstraintLayout;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConstraintLayoutFactory implements Factory<ConstraintLayout> {
  public final NoteContentBuilder.NoteContentModule module;

  public ConstraintLayoutFactory(NoteContentBuilder.NoteContentModule module) {
    this.module = module;
  }

  @Override
  public ConstraintLayout get() {
    return provideLayout(module);
  }

  public static ConstraintLayoutFactory create(NoteContentBuilder.NoteContentModule module) {
    return new ConstraintLayoutFactory(module);
  }

  // The method is static so callers can use it without a factory instance. A null from
  // getParentLayout throws NullPointerException with the message below.
  public static ConstraintLayout provideLayout(NoteContentBuilder.NoteContentModule instance) {
    return Preconditions.checkNotNull(instance.getParentLayout(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
