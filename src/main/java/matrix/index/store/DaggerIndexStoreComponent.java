/*
 * Builds and holds the object graph for the store screen. Builder collects a module and a parent
 * dependency, and the constructor wires seven memoized providers from the module.
 * inject(IndexStoreController) then pushes those instances, the activity and three subjects from
 * the parent dependency into the controller's fields. Module-backed objects are created on their
 * first get() and reused for the life of this component, while parent-backed values are fetched
 * from the dependency on every call. The accessor methods hand out the same cached subjects that
 * are injected, which lets screens built from this component share them with the controller.
 */
package matrix.index.store;

import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.v2.store.IndexStoreController;
import com.lorvodex.matrix.v2.store.entities.StoreBubble;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import javax.inject.Provider;

import app.framework.ControllerInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import matrix.index.store.model.FeedItem;
import app.feed.banner.IndexStoreBanners;
import kotlin.Unit;

public final class DaggerIndexStoreComponent implements IndexStoreBuilder.IndexStoreComponent {
    /**
     * The parent's source of the activity and of the click, page-event and bubble subjects.
     * Nothing read from it is cached here, so each read asks it again.
     */
    public final IndexStoreBuilder.IndexStoreDependency dependency;
    /**
     * Each provider field is assigned once in initialize() and wraps a factory in DoubleCheck. Its
     * first get() calls the module, and every later get() returns that same object.
     */
    public Provider<MultiTypeAdapter> adapterProvider;
    public Provider<StoreBannerManager> storeBannerManagerProvider;
    public Provider<IndexStorePresenter> presenterProvider;
    public Provider<io.reactivex.subjects.PublishSubject<Boolean>> storeVisibleProvider;
    public Provider<io.reactivex.subjects.PublishSubject<IndexStoreBanners>> topTabsSubjectProvider;
    public Provider<io.reactivex.subjects.PublishSubject<Boolean>> showBubbleProvider;
    public Provider<io.reactivex.subjects.PublishSubject<String>> categoryIdSubjectProvider;

    public DaggerIndexStoreComponent(IndexStoreBuilder.IndexStoreModule indexStoreModule, IndexStoreBuilder.IndexStoreDependency indexStoreDependency) {
        this.dependency = indexStoreDependency;
        initialize(indexStoreModule, indexStoreDependency);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The order of assignment here does not matter, because DoubleCheck defers every module call
     * until the first get(). No module object is created during construction.
     */
    public final void initialize(final IndexStoreBuilder.IndexStoreModule indexStoreModule, final IndexStoreBuilder.IndexStoreDependency indexStoreDependency) {
        this.presenterProvider = DoubleCheck.provider(PresenterFactory.create(indexStoreModule));
        this.storeBannerManagerProvider = DoubleCheck.provider(ControllerFactory.create(indexStoreModule));
        this.adapterProvider = DoubleCheck.provider(AdapterFactory.create(indexStoreModule));
        this.storeVisibleProvider = DoubleCheck.provider(VisibleSubjectFactory.create(indexStoreModule));
        this.showBubbleProvider = DoubleCheck.provider(RefreshSubjectFactory.create(indexStoreModule));
        this.topTabsSubjectProvider = DoubleCheck.provider(BubbleSubjectFactory.create(indexStoreModule));
        this.categoryIdSubjectProvider = DoubleCheck.provider(NameSubjectFactory.create(indexStoreModule));
    }

    /**
     * Throws NullPointerException if the parent returns null, so callers never receive a null
     * activity.
     */
    @Override
    public XhsActivity activity() {
        XhsActivity xhsActivity = this.dependency.activity();
        Preconditions.checkNotNull(xhsActivity, "Cannot return null from a non-@Nullable component method");
        return xhsActivity;
    }

    /**
     * Returns the cached subject. A value emitted on it reaches the controller, whose storeVisible
     * field holds the same instance.
     */
    @Override
    public io.reactivex.subjects.PublishSubject<Boolean> storeVisible() {
        return this.storeVisibleProvider.get();
    }

    /**
     * Backed by RefreshSubjectFactory, which reads the module's provideVisibleSubject. The
     * controller's showBubble field receives this same instance.
     */
    @Override
    public io.reactivex.subjects.PublishSubject<Boolean> showBubble() {
        return this.showBubbleProvider.get();
    }

    @Override
    public io.reactivex.subjects.PublishSubject<IndexStoreBanners> getTopTabsSubject() {
        return this.topTabsSubjectProvider.get();
    }

    @Override
    public io.reactivex.subjects.PublishSubject<String> getCategoryIdSubject() {
        return this.categoryIdSubjectProvider.get();
    }

    /**
     * Unlike the subject accessors above, this one is not memoized. It returns the parent's
     * pageEvents() from this call, after a null check.
     */
    @Override
    public io.reactivex.subjects.PublishSubject<Unit> getEventSubject() {
        io.reactivex.subjects.PublishSubject<Unit> refreshSubject = this.dependency.pageEvents();
        Preconditions.checkNotNull(refreshSubject, "Cannot return null from a non-@Nullable component method");
        return refreshSubject;
    }

    @Override
    public void inject(StoreBannerManager storeBannerManager) {
    }

    /**
     * Fills the controller's injectable fields in order: the presenter first through
     * ControllerInjector, then the activity, the banner manager, the adapter, the three parent
     * subjects (each null-checked) and the four cached module subjects. Injecting the same
     * controller twice reassigns the same cached module objects, while the parent subjects are
     * fetched again. It returns the controller it was given.
     */
    public final IndexStoreController injectIndexStoreController(IndexStoreController indexStoreController) {
        ControllerInjector.injectPresenter(indexStoreController, this.presenterProvider.get());
        IndexStoreControllerInjector.setActivity(indexStoreController, activity());
        IndexStoreControllerInjector.setTrackListener(indexStoreController, this.storeBannerManagerProvider.get());
        IndexStoreControllerInjector.setAdapter(indexStoreController, this.adapterProvider.get());
        io.reactivex.subjects.BehaviorSubject<FeedItem> updateStoreTopUiSubject = this.dependency.clickEvents();
        Preconditions.checkNotNull(updateStoreTopUiSubject, "Cannot return null from a non-@Nullable component method");
        IndexStoreControllerInjector.setFeedSubject(indexStoreController, updateStoreTopUiSubject);
        io.reactivex.subjects.PublishSubject<Unit> refreshSubject = this.dependency.pageEvents();
        Preconditions.checkNotNull(refreshSubject, "Cannot return null from a non-@Nullable component method");
        IndexStoreControllerInjector.setTrackSubject(indexStoreController, refreshSubject);
        io.reactivex.subjects.BehaviorSubject<StoreBubble> storeBubbleSubject = this.dependency.bubbles();
        Preconditions.checkNotNull(storeBubbleSubject, "Cannot return null from a non-@Nullable component method");
        IndexStoreControllerInjector.setStoreBubbles(indexStoreController, storeBubbleSubject);
        IndexStoreControllerInjector.setVisibleSignal(indexStoreController, this.storeVisibleProvider.get());
        IndexStoreControllerInjector.setRefreshSignal(indexStoreController, this.showBubbleProvider.get());
        IndexStoreControllerInjector.setBubbleEvents(indexStoreController, this.topTabsSubjectProvider.get());
        IndexStoreControllerInjector.setNameSubject(indexStoreController, this.categoryIdSubjectProvider.get());
        return indexStoreController;
    }

    @Override
    public void inject(IndexStoreController indexStoreController) {
        injectIndexStoreController(indexStoreController);
    }

    /**
     * Both setters reject null at once. build() throws IllegalStateException naming the missing
     * type if either setter was skipped, so no component exists without both inputs.
     */
    public static final class Builder {
        public IndexStoreBuilder.IndexStoreModule module;
        public IndexStoreBuilder.IndexStoreDependency parent;

        public Builder() {
        }

        public Builder setModule(IndexStoreBuilder.IndexStoreModule indexStoreModule) {
            this.module = Preconditions.checkNotNull(indexStoreModule);
            return this;
        }

        public Builder setParent(IndexStoreBuilder.IndexStoreDependency indexStoreDependency) {
            this.parent = Preconditions.checkNotNull(indexStoreDependency);
            return this;
        }

        public IndexStoreBuilder.IndexStoreComponent build() {
            Preconditions.checkBuilderRequirement(this.module, IndexStoreBuilder.IndexStoreModule.class);
            Preconditions.checkBuilderRequirement(this.parent, IndexStoreBuilder.IndexStoreDependency.class);
            return new DaggerIndexStoreComponent(this.module, this.parent);
        }
    }

}
