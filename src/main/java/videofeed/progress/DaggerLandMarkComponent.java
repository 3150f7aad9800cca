/*
 * Dagger component that builds a VideoProgressController's dependencies. The Builder must be given
 * both a scope module and a parent dependency; build() then creates the component, whose
 * initialize() wraps the presenter and view factories in DoubleCheck so each is created once and
 * shared. injectMembers sets the presenter, then pulls each stream, subject and repository from
 * the parent dependency, null-checks it and hands it to VideoProgressControllerInjector, ending
 * with the view.
 */
package videofeed.progress;

import com.lorvodex.matrix.v2.videofeed.item.widget.VideoFeedConstraintLayoutV2;

import javax.inject.Provider;

import app.feed.operate.VideoFeedRepository;

import app.framework.ControllerInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.Observable;
import io.reactivex.Observer;

public final class DaggerLandMarkComponent implements VideoProgressBuilder.ParentComponent {
   /**
    * Kept for injectMembers, which queries it on every injection rather than caching its values.
    */
   public final VideoProgressBuilder.VideoProgressDependency component;
   public Provider<VideoProgressPresenter> presenterProvider;
   public Provider<VideoFeedConstraintLayoutV2> viewProvider;

   public DaggerLandMarkComponent(VideoProgressBuilder.VideoProgressScope module, VideoProgressBuilder.VideoProgressDependency component) {
      // Assigned before initialize() so the component is fully set before any injection.
      this.component = component;
      this.initialize(module, component);
   }

   public static DaggerLandMarkComponent.Builder builder() {
      return new DaggerLandMarkComponent.Builder();
   }

   public final void initialize(VideoProgressBuilder.VideoProgressScope module, VideoProgressBuilder.VideoProgressDependency component) {
      // DoubleCheck memoizes the first result, so every controller injected by this component gets
      // the same presenter and the same view.
      this.presenterProvider = DoubleCheck.provider(LandMarkPresenterProvider.create(module));
      this.viewProvider = DoubleCheck.provider(LandMarkViewProvider.create(module));
   }

   /**
    * Presenter and view come from the memoized providers; every other value is fetched anew from
    * the dependency on each call, so repeated injections can receive different stream objects. A
    * null from any dependency method throws a NullPointerException at that step, leaving fields
    * set by earlier steps in place.
    */
   public final VideoProgressController injectMembers(VideoProgressController instance) {
      ControllerInjector.injectPresenter(instance, this.presenterProvider.get());
      Observable observable = this.component.feedStream();
      Preconditions.checkNotNull(observable, "Cannot return null from a non-@Nullable component method");
      VideoProgressControllerInjector.injectUpdateDateObservable(instance, observable);
      observable = this.component.screenStateObservable();
      Preconditions.checkNotNull(observable, "Cannot return null from a non-@Nullable component method");
      VideoProgressControllerInjector.injectLifecycleObservable(instance, observable);
      // The subject variable is raw and reused for the subjects from dragEvents,
      // getOrientationStream and seekBarDraggingStatusBehavior, so their element types are not
      // checked here.
      io.reactivex.subjects.BehaviorSubject subject = this.component.dragEvents();
      Preconditions.checkNotNull(subject, "Cannot return null from a non-@Nullable component method");
      VideoProgressControllerInjector.injectSeekBarBehavior(instance, subject);
      subject = this.component.getOrientationStream();
      Preconditions.checkNotNull(subject, "Cannot return null from a non-@Nullable component method");
      VideoProgressControllerInjector.injectVideoNoteBehavior(instance, subject);
      subject = this.component.seekBarDraggingStatusBehavior();
      Preconditions.checkNotNull(subject, "Cannot return null from a non-@Nullable component method");
      VideoProgressControllerInjector.injectSeekBarDraggingStatusBehavior(instance, subject);
      VideoFeedRepository repository = this.component.repository();
      Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable component method");
      VideoProgressControllerInjector.injectRepo(instance, repository);
      VideoProgressControllerInjector.injectVideoFeedConstraintLayout(instance, (VideoFeedConstraintLayoutV2)this.viewProvider.get());
      // This value is an Observer, not an Observable, yet it is passed to the play-observable
      // setter.
      Observer feedData = this.component.feedDataStream();
      Preconditions.checkNotNull(feedData, "Cannot return null from a non-@Nullable component method");
      VideoProgressControllerInjector.injectVideoPlayObservable(instance, feedData);
      observable = this.component.progressInfoStream();
      Preconditions.checkNotNull(observable, "Cannot return null from a non-@Nullable component method");
      VideoProgressControllerInjector.injectScreenImmersiveChangObservable(instance, observable);
      return instance;
   }

   /**
    * Same as injectMembers, with the returned instance dropped.
    */
   public void inject(VideoProgressController controller) {
      this.injectMembers(controller);
   }

   public static final class Builder {
      public VideoProgressBuilder.VideoProgressDependency dependency;
      public VideoProgressBuilder.VideoProgressScope module;

      public Builder() {
      }

      /**
       * Fails with an IllegalStateException naming the missing class if either setter was never
       * called.
       */
      public VideoProgressBuilder.ParentComponent build() {
         Preconditions.checkBuilderRequirement(this.module, VideoProgressBuilder.VideoProgressScope.class);
         Preconditions.checkBuilderRequirement(this.dependency, VideoProgressBuilder.VideoProgressDependency.class);
         return new DaggerLandMarkComponent(this.module, this.dependency);
      }

      public DaggerLandMarkComponent.Builder setDependencies(VideoProgressBuilder.VideoProgressDependency dependency) {
         // A null argument fails here at once, before build() is reached.
         this.dependency = (VideoProgressBuilder.VideoProgressDependency)Preconditions.checkNotNull((Object)dependency);
         return this;
      }

      public DaggerLandMarkComponent.Builder setModule(VideoProgressBuilder.VideoProgressScope module) {
         this.module = (VideoProgressBuilder.VideoProgressScope)Preconditions.checkNotNull((Object)module);
         return this;
      }
   }
}
