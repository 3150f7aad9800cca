/*
 * Builds the feedback dialog's object graph from a Module and a Dependency, and the builder
 * requires both before build(). The constructor wraps each module factory in a memoizing
 * DoubleCheck provider. inject(controller) sets the presenter through ControllerInjector and every
 * other controller field through VideoFeedbackInjector. The activity and the callback are taken
 * from the dependency at each call. inject(model) separately fills the model's data list, its
 * request data and the cached NoteDetailService.
 */
package app.videofeed.feedback;

import android.app.Dialog;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvodex.matrix.notedetail.NoteDetailService;
import com.lorvodex.matrix.v2.videofeed.videofeedback.item.VideoFeedbackListItemBinder;
import com.lorvodex.matrix.v2.videofeed.videofeedback.item.VideoFeedbackTitleItemBinder;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

import javax.inject.Provider;

import kotlin.Unit;

public final class DaggerFeedbackComponent implements VideoFeedbackBuilder.Component {
  public Provider<MultiTypeAdapter> adapterProvider;

  /**
   * Read again on every controller or model injection. Its activity, callback, data and request
   * data are not cached in this component.
   */
  public final VideoFeedbackBuilder.Dependency dependencies;

  public Provider<Dialog> dialogProvider;

  public Provider<VideoFeedbackListItemBinder> listBinderProvider;

  public Provider<NoteDetailService> noteDetailServiceProvider;

  public Provider<VideoFeedbackViewHolder> presenterProvider;

  public Provider<VideoFeedbackModel> repositoryProvider;

  public Provider<VideoFeedbackTitleItemBinder> titleBinderProvider;

  /**
   * Assigns dependencies before initialize; the providers built there capture only the module.
   */
  public DaggerFeedbackComponent(VideoFeedbackBuilder.Module paramModule, VideoFeedbackBuilder.Dependency paramDependency) {
    this.dependencies = paramDependency;
    initialize(paramModule, paramDependency);
  }

  public static ComponentBuilder builder() {
    return new ComponentBuilder();
  }

  public final void initialize(VideoFeedbackBuilder.Module paramModule, VideoFeedbackBuilder.Dependency paramDependency) {
    // Each factory is wrapped in DoubleCheck, so the first get() calls the module and every later
    // get() on this component returns that same object, including across several inject calls.
    this.presenterProvider = DoubleCheck.provider(PresenterFactory.create(paramModule));
    this.adapterProvider = DoubleCheck.provider(AdapterFactory.create(paramModule));
    this.repositoryProvider = DoubleCheck.provider(RepositoryFactory.create(paramModule));
    this.dialogProvider = DoubleCheck.provider(DialogFactory.create(paramModule));
    this.titleBinderProvider = DoubleCheck.provider(TitleItemBinderFactory.create(paramModule));
    this.listBinderProvider = DoubleCheck.provider(ListItemBinderFactory.create(paramModule));
    this.noteDetailServiceProvider = DoubleCheck.provider(NoteDetailServiceFactory.create(paramModule));
  }

  public final VideoFeedbackController injectVideoFeedbackController(VideoFeedbackController paramVideoFeedbackController) {
    // The presenter goes through the framework injector; every other controller field is set
    // through VideoFeedbackInjector.
    app.framework.ControllerInjector.injectPresenter(paramVideoFeedbackController, this.presenterProvider.get());
    VideoFeedbackInjector.setAdapter(paramVideoFeedbackController, this.adapterProvider.get());
    // The model handed over here is not passed through injectVideoFeedbackModel; inject(model) must be
    // called on it separately.
    VideoFeedbackInjector.setRepository(paramVideoFeedbackController, this.repositoryProvider.get());
    VideoFeedbackInjector.setDialog(paramVideoFeedbackController, this.dialogProvider.get());
    // The activity and the callback come from the dependency on each call without caching. A null
    // from either throws NullPointerException with the quoted message and leaves the controller
    // partly filled with the fields already set above.
    VideoFeedbackInjector.setActivity(paramVideoFeedbackController, (AppCompatActivity)Preconditions.checkNotNull(this.dependencies.getActivity(), "Cannot return null from a non-@Nullable component method"));
    VideoFeedbackInjector.setCallBackSubject(paramVideoFeedbackController, (PublishSubject<Unit>)Preconditions.checkNotNull(this.dependencies.getCallBack(), "Cannot return null from a non-@Nullable component method"));
    VideoFeedbackInjector.setTitleItemBinder(paramVideoFeedbackController, this.titleBinderProvider.get());
    VideoFeedbackInjector.setListItemBinder(paramVideoFeedbackController, this.listBinderProvider.get());
    return paramVideoFeedbackController;
  }

  public final VideoFeedbackModel injectVideoFeedbackModel(VideoFeedbackModel paramVideoFeedbackModel) {
    // Fills the model's data list, request data and note service in that order. A null list or
    // null request data throws before the service is set.
    ControllerInjector.injectDataList(paramVideoFeedbackModel, (List)Preconditions.checkNotNull(this.dependencies.getData(), "Cannot return null from a non-@Nullable component method"));
    ControllerInjector.injectRequestData(paramVideoFeedbackModel, (VideoFeedbackRequestData)Preconditions.checkNotNull(this.dependencies.getRequestData(), "Cannot return null from a non-@Nullable component method"));
    ControllerInjector.injectService(paramVideoFeedbackModel, this.noteDetailServiceProvider.get());
    return paramVideoFeedbackModel;
  }

  /**
   * Returns nothing; the controller is filled in place.
   */
  @Override
  public void inject(VideoFeedbackController paramVideoFeedbackController) {
    injectVideoFeedbackController(paramVideoFeedbackController);
  }

  @Override
  public void inject(VideoFeedbackModel paramVideoFeedbackModel) {
    injectVideoFeedbackModel(paramVideoFeedbackModel);
  }

  public static final class ComponentBuilder {
    public VideoFeedbackBuilder.Dependency dependencies;

    public VideoFeedbackBuilder.Module module;

    /**
     * Throws IllegalStateException naming the missing class when either setter was skipped. The
     * module is checked first.
     */
    public VideoFeedbackBuilder.Component build() {
      Preconditions.checkBuilderRequirement(this.module, VideoFeedbackBuilder.Module.class);
      Preconditions.checkBuilderRequirement(this.dependencies, VideoFeedbackBuilder.Dependency.class);
      return new DaggerFeedbackComponent(this.module, this.dependencies);
    }

    /**
     * Null is rejected at once with NullPointerException, so a later build() never sees a null
     * passed in here.
     */
    public ComponentBuilder setDependencies(VideoFeedbackBuilder.Dependency param1Dependency) {
      this.dependencies = (VideoFeedbackBuilder.Dependency)Preconditions.checkNotNull(param1Dependency);
      return this;
    }

    public ComponentBuilder setModule(VideoFeedbackBuilder.Module param1Module) {
      this.module = (VideoFeedbackBuilder.Module)Preconditions.checkNotNull(param1Module);
      return this;
    }
  }
}
