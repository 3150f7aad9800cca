/*
 * Builds the collection item's graph from a CollectionItemModule and a CollectionItemDependency,
 * then fills a CollectionItemController through inject(...). The presenter, the note-feed update
 * stream and the holder-lifecycle stream come from the module through memoized providers, so every
 * controller injected by one component shares them. The selected-note-id stream and the click
 * consumer are read from the dependency on each injection.
 */
package app.feed.collection.item;

import app.framework.ControllerInjector;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import io.reactivex.Observable;
import kotlin.Triple;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import lorvodex.lifecycle.HolderEvent;
import lorvodex.lifecycle.LifecycleObservableBinder;

public final class DaggerMineZoComponent implements CollectionItemViewBuilder.CollectionItemComponent {
  /**
   * Supplies the controller's presenter; DoubleCheck builds it once per component.
   */
  public Provider<CollectionItemPresenter> adapterProvider;

  /**
   * Each item carries a Function0 returning an Integer, the NoteFeed and a third value of any
   * type; the stream is bound as the controller's update observable.
   */
  public Provider<Observable<Triple<Function0<Integer>, NoteFeed, Object>>> noteFeedProvider;

  /**
   * Emits a HolderEvent paired with an Integer and is bound as the controller's lifecycle
   * observable.
   */
  public Provider<Observable<Pair<HolderEvent, Integer>>> pageProvider;

  public final CollectionItemViewBuilder.CollectionItemDependency component;

  public DaggerMineZoComponent(
      CollectionItemViewBuilder.CollectionItemModule module,
      CollectionItemViewBuilder.CollectionItemDependency dependency) {
    this.component = dependency;
    initialize(module, dependency);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  public final void initialize(
      final CollectionItemViewBuilder.CollectionItemModule module,
      final CollectionItemViewBuilder.CollectionItemDependency dependency) {
    this.adapterProvider = DoubleCheck.provider(CollectionItemPresenterFactory.create(module));
    this.noteFeedProvider = DoubleCheck.provider(UpdateObservableFactory.create(module));
    this.pageProvider = DoubleCheck.provider(LifecycleObservableFactory.create(module));
  }

  @Override
  public void inject(CollectionItemController controller) {
    injectCollectionItemController(controller);
  }

  public final CollectionItemController injectCollectionItemController(
      CollectionItemController instance) {
    // Fields are set in order: the presenter, then the two module streams, then the dependency's
    // values. A null from the dependency fails with NullPointerException after the earlier fields
    // are already set.
    ControllerInjector.injectPresenter(instance, adapterProvider.get());
    LifecycleObservableBinder.bindUpdateObservable(instance, noteFeedProvider.get());
    LifecycleObservableBinder.bindLifecycleObservable(instance, pageProvider.get());
    CollectionItemInjector.injectSelectedNoteIdObservable(
        instance,
        Preconditions.checkNotNull(
            component.getNoteIdObservable(),
            "Cannot return null from a non-@Nullable component method"));
    CollectionItemInjector.injectClickConsumer(
        instance,
        Preconditions.checkNotNull(
            component.getClickConsumer(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    public CollectionItemViewBuilder.CollectionItemModule module;

    public CollectionItemViewBuilder.CollectionItemDependency dependency;

    public Builder() {}

    public Builder module(CollectionItemViewBuilder.CollectionItemModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder dependency(CollectionItemViewBuilder.CollectionItemDependency dependency) {
      this.dependency = Preconditions.checkNotNull(dependency);
      return this;
    }

    /**
     * Both inputs are required; a missing one throws IllegalStateException before any provider is
     * made.
     */
    public CollectionItemViewBuilder.CollectionItemComponent build() {
      Preconditions.checkBuilderRequirement(module, CollectionItemViewBuilder.CollectionItemModule.class);
      Preconditions.checkBuilderRequirement(dependency, CollectionItemViewBuilder.CollectionItemDependency.class);
      return new DaggerMineZoComponent(module, dependency);
    }
  }
}
