/*
 * Dagger factory for the PopupBean subject from StoreBubbleModule.createStoreSubject(), which
 * creates a fresh PublishSubject on every call. The component caches it with DoubleCheck, which
 * makes the controller's subject and popupStream() the same object. A null from the module is
 * rejected with the given message.
 */
package store.bubble.dagger;

import app.store.popup.model.PopupBean;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.subjects.PublishSubject;
import store.bubble.dagger.StoreBubbleBuilder.StoreBubbleModule;

public final class StoreSubjectFactory implements Factory<PublishSubject<PopupBean>> {
  public final StoreBubbleModule module;

  public StoreSubjectFactory(StoreBubbleModule module) {
    this.module = module;
  }

  @Override
  public PublishSubject<PopupBean> get() {
    return proxyStoreSubject(module);
  }

  public static StoreSubjectFactory create(StoreBubbleModule module) {
    return new StoreSubjectFactory(module);
  }

  public static PublishSubject<PopupBean> proxyStoreSubject(StoreBubbleModule instance) {
    return Preconditions.checkNotNull(
        instance.createStoreSubject(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
