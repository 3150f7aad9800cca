/*
 * Supplies TabLayout by calling the module's providePagerSlidingTabStrip.
 */
package app.profile.noteinfo;

import com.google.android.material.tabs.TabLayout;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TabLayoutFactory implements Factory<TabLayout> {
  public final NoteInfoBuilder.NoteInfoModule module;

  public TabLayoutFactory(NoteInfoBuilder.NoteInfoModule module) {
    this.module = module;
  }

  public static TabLayoutFactory create(NoteInfoBuilder.NoteInfoModule module) {
    return new TabLayoutFactory(module);
  }

  public static TabLayout provideTabLayout(NoteInfoBuilder.NoteInfoModule instance) {
    // A null result throws a NullPointerException with this message. Each call asks the module
    // again, so the component's DoubleCheck provides the single instance.
    return Preconditions.checkNotNull(instance.providePagerSlidingTabStrip(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TabLayout get() {
    return provideTabLayout(module);
  }
}
