/*
 * Assembles the tag video card's object graph. A builder collects a module and a dependency
 * object, both required, and the constructor wraps each module provision in a DoubleCheck
 * provider, so each value is made once per component and then shared. Injecting a controller gives
 * it those cached instances plus the fragment, adapter and cache, which are read from the
 * dependency object on every call. The accessor methods return the same cached instances the
 * controller receives.
 */
package app.trend.tagvideo.videocard;

import com.lorvodex.foundation.framework.v2.XhsFragment;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.matrix.v2.trend.entities.TagCard;

import javax.inject.Provider;

import app.trend.event.VideoInfo;
import app.trend.tagvideo.videocard.TagVideoCardBuilder.TagVideoCardComponent;
import app.trend.tagvideo.videocard.TagVideoCardBuilder.TagVideoCardDependency;
import app.trend.tagvideo.videocard.TagVideoCardBuilder.TagVideoCardModule;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import app.framework.ControllerInjector;

import io.reactivex.Observable;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.functions.Function0;

import lorvodex.lifecycle.HolderEvent;
import lorvodex.lifecycle.LifecycleObservableBinder;

/**
 * Component that injects a TagVideoController from the module's providers and from the
 * outside dependency object.
 */
public final class DaggerTagVideoComponent implements TagVideoCardComponent {

    /**
     * Kept because fragment(), adapter() and quabeToCache() are asked of it anew on each call
     * rather than cached in a provider.
     */
    public final TagVideoCardDependency dependencies;

    /**
     * initialize fills each provider with a DoubleCheck wrapper, so the matching module method
     * runs at most once and every later get() returns that first result.
     */
    public Provider<TagVideoCardHolder> presenterProvider;
    public Provider<Observable<Triple<Function0<Integer>, TagCard, Object>>> providerProvider;
    public Provider<Observable<Pair<HolderEvent, Integer>>> cardSourceProvider;
    public Provider<io.reactivex.subjects.Subject<NoteFeed>> videoUpdateSubjectProvider;
    public Provider<io.reactivex.subjects.PublishSubject<VideoInfo>> videoInfoSubjectProvider;
    public Provider<io.reactivex.subjects.PublishSubject<Object>> actionSubjectProvider;

    public DaggerTagVideoComponent(TagVideoCardModule tagVideoCardModuleParam, TagVideoCardDependency dependenciesParam) {
        this.dependencies = dependenciesParam;
        initialize(tagVideoCardModuleParam, dependenciesParam);
    }

    public static DaggerTagVideoComponentBuilder builder() {
        return new DaggerTagVideoComponentBuilder();
    }

    @SuppressWarnings("unchecked")
    public final void initialize(final TagVideoCardModule tagVideoCardModuleParam, final TagVideoCardDependency dependenciesParam) {
        // The factories are only created here, not called; each module method first runs on the
        // first get() of its provider, from injection or from an accessor below.
        this.presenterProvider = DoubleCheck.provider(PresenterFactory.create(tagVideoCardModuleParam));
        this.providerProvider = DoubleCheck.provider(TagCardHandlerFactory.create(tagVideoCardModuleParam));
        this.cardSourceProvider = DoubleCheck.provider(TagCardDataFactory.create(tagVideoCardModuleParam));
        this.videoUpdateSubjectProvider = DoubleCheck.provider(VideoUpdateSubjectFactory.create(tagVideoCardModuleParam));
        this.videoInfoSubjectProvider = DoubleCheck.provider(VideoClickSubjectFactory.create(tagVideoCardModuleParam));
        this.actionSubjectProvider = DoubleCheck.provider(ActionSubjectFactory.create(tagVideoCardModuleParam));
    }

    @Override
    public void inject(TagVideoController target) {
        injectTagVideoController(target);
    }

    @Override
    public io.reactivex.subjects.PublishSubject<Object> createEventSubject() {
        return actionSubjectProvider.get();
    }

    @Override
    public XhsFragment fragment() {
        // Not cached: each call asks the dependency object again and throws NullPointerException
        // if it returns null.
        return Preconditions.checkNotNull(dependencies.fragment(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Observable<Pair<HolderEvent, Integer>> lifecycle() {
        return cardSourceProvider.get();
    }

    @Override
    public io.reactivex.subjects.PublishSubject<VideoInfo> createVideoInfoSubject() {
        return videoInfoSubjectProvider.get();
    }

    @Override
    public Observable<Triple<Function0<Integer>, TagCard, Object>> update() {
        return providerProvider.get();
    }

    public final TagVideoController injectTagVideoController(TagVideoController instance) {
        // Members are set in this fixed order; if a dependency method returns null,
        // NullPointerException is thrown after the earlier members are already set, leaving the
        // controller partly injected.
        ControllerInjector.injectPresenter(instance, presenterProvider.get());
        LifecycleObservableBinder.bindUpdateObservable(instance, providerProvider.get());
        LifecycleObservableBinder.bindLifecycleObservable(instance, cardSourceProvider.get());
        TagVideoControllerMembersInjector.injectNoteFeedSubject(instance, videoUpdateSubjectProvider.get());
        TagVideoControllerMembersInjector.injectClickSubject(instance, videoInfoSubjectProvider.get());
        TagVideoControllerMembersInjector.injectFragment(instance, Preconditions.checkNotNull(dependencies.fragment(), "Cannot return null from a non-@Nullable component method"));
        TagVideoControllerMembersInjector.injectAdapter(instance, Preconditions.checkNotNull(dependencies.adapter(), "Cannot return null from a non-@Nullable component method"));
        TagVideoControllerMembersInjector.injectActionSubject(instance, actionSubjectProvider.get());
        TagVideoControllerMembersInjector.injectHolder(instance, Preconditions.checkNotNull(dependencies.quabeToCache(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    public static final class DaggerTagVideoComponentBuilder {
        public TagVideoCardModule tagVideoCardModule;
        public TagVideoCardDependency dependencies;

        public DaggerTagVideoComponentBuilder() {
        }

        @SuppressWarnings("unchecked")
        public DaggerTagVideoComponentBuilder module(TagVideoCardModule module) {
            // Rejects null at once with NullPointerException, so a null module fails at this call
            // rather than in build().
            this.tagVideoCardModule = Preconditions.checkNotNull(module);
            return this;
        }

        @SuppressWarnings("unchecked")
        public DaggerTagVideoComponentBuilder dependencies(TagVideoCardDependency dependencies) {
            this.dependencies = Preconditions.checkNotNull(dependencies);
            return this;
        }

        public TagVideoCardComponent build() {
            // Throws IllegalStateException naming the missing class if module() or dependencies()
            // was never called.
            Preconditions.checkBuilderRequirement(tagVideoCardModule, TagVideoCardModule.class);
            Preconditions.checkBuilderRequirement(dependencies, TagVideoCardDependency.class);
            return new DaggerTagVideoComponent(tagVideoCardModule, dependencies);
        }
    }
}
