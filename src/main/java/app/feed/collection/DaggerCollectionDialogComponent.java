/*
 * Assembles the collection dialog's dependencies from a CollectionDialogModule. Each provider
 * wraps a module method and is memoised with DoubleCheck, so every get returns the same instance
 * for the life of the component. The nested builder collects the module and the parent, build
 * creates the component, and inject fills the controller's presenter, adapter, loader and id
 * observer. The click consumer and the id observable handed to item views come from the same
 * module subject as the controller's observer.
 */
package app.feed.collection;

import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import javax.inject.Provider;

import app.framework.ControllerInjector;
import app.feed.collection.CollectionDialogBuilder.CollectionDialogComponent;
import app.feed.collection.CollectionDialogBuilder.CollectionDialogModule;
import app.feed.collection.CollectionDialogBuilder.CollectionDialogParent;
import app.feed.collection.item.CollectionItemClickConsumer;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import io.reactivex.Observable;
import io.reactivex.Observer;

public final class DaggerCollectionDialogComponent implements CollectionDialogComponent {
    public Provider<Observer<String>> observerProvider;

    public Provider<MultiTypeAdapter> adapterProvider;

    public Provider<CollectionView> presenterProvider;

    public Provider<CollectionFeedLoader> repoProvider;

    public Provider<Observable<String>> selectedNoteIdProvider;

    public Provider<CollectionItemClickConsumer> handlerProvider;

    public DaggerCollectionDialogComponent(CollectionDialogModule collectionDialogModuleParam, CollectionDialogParent collectionDialogParentParam) {

        initialize(collectionDialogModuleParam, collectionDialogParentParam);

    }

    public static DaggerCollectionDialogBuilder builder() {
        return new DaggerCollectionDialogBuilder();
    }

    @Override
    public CollectionItemClickConsumer getClickConsumer() {
        // Returns the same handler on every call because its provider is memoised.
        return handlerProvider.get();
    }

    /**
     * This runs in the constructor, so the providers exist before inject or any getter is called.
     * Their order here does not matter because each provider reads only the module.
     */
    public final void initialize(final CollectionDialogModule collectionDialogModuleParam, final CollectionDialogParent collectionDialogParentParam) {  
        this.presenterProvider = DoubleCheck.provider(ProvidePresenterFactory.create(collectionDialogModuleParam));
        this.adapterProvider = DoubleCheck.provider(ProvideAdapterFactory.create(collectionDialogModuleParam));
        this.observerProvider = DoubleCheck.provider(ProvideObserverFactory.create(collectionDialogModuleParam));
        this.repoProvider = DoubleCheck.provider(ProvideRepoFactory.create(collectionDialogModuleParam));
        this.selectedNoteIdProvider = DoubleCheck.provider(ProvideSelectedNoteIdFactory.create(collectionDialogModuleParam));
        this.handlerProvider = DoubleCheck.provider(ProvideHandlerFactory.create(collectionDialogModuleParam));
    }

    @Override
    public void inject(CollectionDialogController controller) {
        injectController(controller);
    }

    /**
     * The presenter is set first through the framework injector, then the three collection fields.
     * The same instance is returned.
     */
    public final CollectionDialogController injectController(CollectionDialogController instance) {
        ControllerInjector.injectPresenter(instance, presenterProvider.get());
        CollectionControllerInjector.injectAdapter(instance, adapterProvider.get());
        CollectionControllerInjector.injectRepo(instance, repoProvider.get());
        CollectionControllerInjector.injectSelectedNoteIdObserver(instance, observerProvider.get());
        return instance;
    }

    /**
     * Returns the hidden stream, so item views can read the selected id but cannot push to it.
     */
    @Override
    public Observable<String> getNoteIdObservable() {
        return selectedNoteIdProvider.get();
    }

    public static final class DaggerCollectionDialogBuilder {
        public CollectionDialogModule collectionDialogModule;

        public CollectionDialogParent collectionDialogParent;

        public DaggerCollectionDialogBuilder() {
        }

        public DaggerCollectionDialogBuilder setModule(CollectionDialogModule module) {
            // A null module throws NullPointerException here rather than at build.
            this.collectionDialogModule = Preconditions.checkNotNull(module);
            return this;
        }

        public DaggerCollectionDialogBuilder setDependency(CollectionDialogParent dependency) {
            this.collectionDialogParent = Preconditions.checkNotNull(dependency);
            return this;
        }

        /**
         * build throws IllegalStateException if the module or the parent was never set.
         */
        public CollectionDialogBuilder.CollectionDialogComponent build() {
            Preconditions.checkBuilderRequirement(collectionDialogModule, CollectionDialogModule.class);
            Preconditions.checkBuilderRequirement(collectionDialogParent, CollectionDialogParent.class);
            return new DaggerCollectionDialogComponent(collectionDialogModule, collectionDialogParent);
        }
    }
}
