/*
 * Supplies the activity, the callback subject, the feedback item list and the request data, each
 * built once from a DialogModule through a memoizing DoubleCheck provider. Its four getters have
 * the same names as the getters that DaggerFeedbackComponent reads from its Dependency, and each
 * call returns the cached instance. The builder must be given a module before build().
 */
package app.videofeed.feedback;

import androidx.appcompat.app.AppCompatActivity;

import app.modules.common.feedback.entities.FeedbackItem;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

import javax.inject.Provider;

import kotlin.Unit;

public final class FeedbackDataComponent implements VideoFeedbackDialogLauncher.Component {
  public Provider<AppCompatActivity> activityProvider;

  public Provider<List<FeedbackItem>> dataProvider;

  public Provider<VideoFeedbackRequestData> repositoryProvider;

  public Provider<PublishSubject<Unit>> subjectProvider;

  public FeedbackDataComponent(VideoFeedbackDialogLauncher.DialogModule paramDialogModule) {
    initialize(paramDialogModule);
  }

  public static DataComponentBuilder builder() {
    return new DataComponentBuilder();
  }

  /**
   * The providers are created here, but each module factory runs only on the first get(), and
   * later calls return that same object.
   */
  public final void initialize(VideoFeedbackDialogLauncher.DialogModule paramDialogModule) {
    this.dataProvider = DoubleCheck.provider(ItemListFactory.create(paramDialogModule));
    this.repositoryProvider = DoubleCheck.provider(RequestDataFactory.create(paramDialogModule));
    this.activityProvider = DoubleCheck.provider(ActivityFactory.create(paramDialogModule));
    this.subjectProvider = DoubleCheck.provider(CallBackFactory.create(paramDialogModule));
  }

  @Override
  public AppCompatActivity getActivity() {
    return this.activityProvider.get();
  }

  @Override
  public PublishSubject<Unit> getCallBack() {
    // Each call returns the same subject, so an onNext from the controller reaches whoever
    // subscribed to the result of this getter.
    return this.subjectProvider.get();
  }

  @Override
  public List<FeedbackItem> getData() {
    return this.dataProvider.get();
  }

  @Override
  public VideoFeedbackRequestData getRequestData() {
    return this.repositoryProvider.get();
  }

  public static final class DataComponentBuilder {
    public VideoFeedbackDialogLauncher.DialogModule dependencies;

    public VideoFeedbackDialogLauncher.Component build() {
      // build() throws IllegalStateException when setDependencies was never called.
      // setDependencies itself rejects null with NullPointerException.
      Preconditions.checkBuilderRequirement(this.dependencies, VideoFeedbackDialogLauncher.DialogModule.class);
      return new FeedbackDataComponent(this.dependencies);
    }

    public DataComponentBuilder setDependencies(VideoFeedbackDialogLauncher.DialogModule param1DialogModule) {
      this.dependencies = (VideoFeedbackDialogLauncher.DialogModule)Preconditions.checkNotNull(param1DialogModule);
      return this;
    }
  }
}
