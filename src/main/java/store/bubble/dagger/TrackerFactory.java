/*
 * Dagger factory for the PopupTracker from StoreBubbleModule.createTracker(), which returns a new
 * tracker on every call. The component caches it, so the loader filled by injectRepository gets
 * one tracker per component. A null from the module fails with the given message.
 */
package store.bubble.dagger;

import app.store.data.PopupTracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import store.bubble.dagger.StoreBubbleBuilder.StoreBubbleModule;

public final class TrackerFactory implements Factory<PopupTracker> {
  public final StoreBubbleModule module;

  public TrackerFactory(StoreBubbleModule module) {
    this.module = module;
  }

  @Override
  public PopupTracker get() {
    return proxyTracker(module);
  }

  public static TrackerFactory create(StoreBubbleModule module) {
    return new TrackerFactory(module);
  }

  public static PopupTracker proxyTracker(StoreBubbleModule instance) {
    return Preconditions.checkNotNull(
        instance.createTracker(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
