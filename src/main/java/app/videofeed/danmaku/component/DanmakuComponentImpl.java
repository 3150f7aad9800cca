/*
 * Wires a DanmakuController to its collaborators. The holder module supplies the presenter, the
 * repository and the parent layout through providers. The dependency object supplies the note
 * update stream, the output and input subjects and a boolean check. Builder requires both the
 * module and the dependencies before it constructs the component. inject then fills the
 * controller's fields in a fixed sequence and throws if any dependency method returns null.
 */
package app.videofeed.danmaku.component;

import app.framework.ControllerInjector;
import app.core.matrix.danmaku.model.repo.DanmakuRepository;

import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.matrix.v2.videofeed.item.widget.VideoFeedConstraintLayoutV2;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import kotlin.Triple;
import kotlin.jvm.functions.Function0;

public final class DanmakuComponentImpl implements VideoItemDanmakuBuilder.DanmakuComponent {
    public final VideoItemDanmakuBuilder.DanmakuDependency dependencies;
    public Provider<DanmakuPresenter> presenterProvider;
    public Provider<DanmakuRepository> repoProvider;
    public Provider<VideoFeedConstraintLayoutV2> layoutProvider;

    public DanmakuComponentImpl(VideoItemDanmakuBuilder.DanmakuHolder module, VideoItemDanmakuBuilder.DanmakuDependency dependencies) {
        this.dependencies = dependencies;
        // initialize must run in the constructor because injectMembers reads the three provider
        // fields. Injecting before they were set would throw a NullPointerException.
        this.initialize(module, dependencies);
    }
    
    public static Builder builder() {
        return new Builder();
    }
    
    public final void initialize(VideoItemDanmakuBuilder.DanmakuHolder module, VideoItemDanmakuBuilder.DanmakuDependency dependencies) {
        // DoubleCheck keeps the first value that get() produces, so every controller injected
        // through this component shares one presenter, one repository and one layout.
        this.presenterProvider = DoubleCheck.provider(PresenterProvider.create(module));
        this.repoProvider = DoubleCheck.provider(RepoProvider.create(module));
        this.layoutProvider = DoubleCheck.provider(LayoutProvider.create(module));
    }
    
    @Override
    public void inject(DanmakuController controller) {
        this.injectMembers(controller);
    }
    
    public final DanmakuController injectMembers(DanmakuController instance) {
        ControllerInjector.injectPresenter(instance, this.presenterProvider.get());
        // The four dependency methods are called again on every injection and are not cached here,
        // so the dependency object decides whether repeated injections share the same streams.
        Observable<Triple<Function0<Integer>, NoteFeed, Object>> updateObservable = this.dependencies.feedStream();
        Preconditions.checkNotNull(updateObservable, "Cannot return null from a non-@Nullable component method");
        DanmakuMembersInjector.injectUpdateObservable(instance, updateObservable);
        DanmakuMembersInjector.injectRepo(instance, this.repoProvider.get());
        BehaviorSubject<DanmakuAction> danmakuOutBehavior = this.dependencies.stateSubject();
        Preconditions.checkNotNull(danmakuOutBehavior, "Cannot return null from a non-@Nullable component method");
        DanmakuMembersInjector.injectDanmakuOutBehavior(instance, danmakuOutBehavior);
        BehaviorSubject<DanmakuEvent> danmakuInBehavior = this.dependencies.markClickSubject();
        Preconditions.checkNotNull(danmakuInBehavior, "Cannot return null from a non-@Nullable component method");
        DanmakuMembersInjector.injectDanmakuInBehavior(instance, danmakuInBehavior);
        Function0<Boolean> playerPlaying = this.dependencies.isDanmakuEnabled();
        Preconditions.checkNotNull(playerPlaying, "Cannot return null from a non-@Nullable component method");
        DanmakuMembersInjector.injectPlayerPlaying(instance, playerPlaying);
        DanmakuMembersInjector.injectVideoFeedLayout(instance, this.layoutProvider.get());
        return instance;
    }
    
    public static final class Builder {
        public VideoItemDanmakuBuilder.DanmakuHolder module;
        public VideoItemDanmakuBuilder.DanmakuDependency dependencies;
        
        public Builder() {
        }
        
        public Builder setModule(VideoItemDanmakuBuilder.DanmakuHolder module) {
            Preconditions.checkNotNull(module);
            this.module = module;
            return this;
        }
        
        public Builder setDependencies(VideoItemDanmakuBuilder.DanmakuDependency dependencies) {
            Preconditions.checkNotNull(dependencies);
            this.dependencies = dependencies;
            return this;
        }
        
        /**
         * build throws IllegalStateException if either setter was never called. The setters
         * themselves reject null as soon as they are called.
         */
        public VideoItemDanmakuBuilder.DanmakuComponent build() {
            Preconditions.checkBuilderRequirement(this.module, VideoItemDanmakuBuilder.DanmakuHolder.class);
            Preconditions.checkBuilderRequirement(this.dependencies, VideoItemDanmakuBuilder.DanmakuDependency.class);
            return new DanmakuComponentImpl(module, dependencies);
        }
    }
}
