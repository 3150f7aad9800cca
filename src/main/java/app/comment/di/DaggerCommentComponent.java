/*
 * Wires the comment dialog's object graph from a DialogHolder module and a Dependency. The Builder
 * requires both, the constructor stores the dependency and creates the memoized providers, and
 * inject(...) fills a CommentListController from them. The component methods are what the child
 * list and other parts read, and most of them forward to the dependency with a non-null check.
 */
package app.comment.di;

import com.lorvodex.entities.AtUserInfo;
import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.foundation.framework.v2.dialog.XhsBottomSheetDialog;
import com.lorvodex.matrix.comment.model.entities.CommentInfo;
import com.lorvodex.matrix.videofeed.utils.VideoFeedGuideManager;
import app.framework.ControllerInjector;
import app.notes.feed.CommentListManager;
import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import kotlin.Pair;

/**
 * Component for the comment list dialog. The presenter, the dialog and the at-user value come from
 * the DialogHolder through providers set up once. The note's CommentInfo is taken from the dependency
 * once, so the sheet's parts (its title and its list) read and count the same one. Every other value
 * is fetched from the dependency on each call and is not stored.
 */
public final class DaggerCommentComponent implements CommentDialogBuilder.Component {
  /**
   * Wrapped in DoubleCheck, so the first get() asks the module and every later get() on this
   * component returns the same presenter.
   */
  public Provider<CommentListPresenter> presenterProvider;

  public Provider<XhsBottomSheetDialog> dialogProvider;

  /**
   * Memoized like the presenter, so all atUserSubject() callers on one component share one subject
   * and its emissions.
   */
  public Provider<io.reactivex.subjects.PublishSubject<AtUserInfo>> subjectProvider;

  public final CommentDialogBuilder.Dependency component;

  public final CommentInfo commentInfo;

  public DaggerCommentComponent(
      CommentDialogBuilder.DialogHolder module, CommentDialogBuilder.Dependency dependency) {
    this.component = dependency;
    // A null CommentInfo is accepted here; it fails with NullPointerException only later, when
    // commentInfo() or inject(...) runs.
    this.commentInfo = dependency.commentInfo();
    initialize(module, dependency);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  public final void initialize(
      final CommentDialogBuilder.DialogHolder module,
      final CommentDialogBuilder.Dependency dependency) {
    // The providers are built once per component; each wraps a factory that reads the module
    // lazily, so the module is not asked for anything until the first get().
    this.presenterProvider = DoubleCheck.provider(PresenterProvider.create(module));
    this.dialogProvider = DoubleCheck.provider(DialogProvider.create(module));
    this.subjectProvider = DoubleCheck.provider(AtUserSubjectProvider.create(module));
  }

  @Override
  public CommentListManager noteParams() {
    return Preconditions.checkNotNull(
        component.noteParams(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public void inject(CommentListController controller) {
    injectCommentListController(controller);
  }

  @Override
  public XhsActivity activity() {
    return Preconditions.checkNotNull(
        component.activity(), "Cannot return null from a non-@Nullable component method");
  }

  public final CommentListController injectCommentListController(CommentListController instance) {
    // The presenter goes in first. The other fields follow, with the dialog from the memoized
    // provider and the count subject and screenshot listener read fresh from the dependency.
    ControllerInjector.injectPresenter(instance, presenterProvider.get());
    CommentListController_MembersInjector.injectCommentInfo(
        instance,
        Preconditions.checkNotNull(
            commentInfo, "Cannot return null from a non-@Nullable component method"));
    CommentListController_MembersInjector.injectActivity(
        instance,
        Preconditions.checkNotNull(
            component.activity(), "Cannot return null from a non-@Nullable component method"));
    CommentListController_MembersInjector.injectDialog(instance, dialogProvider.get());
    CommentListController_MembersInjector.injectCommentCountSubject(
        instance,
        Preconditions.checkNotNull(
            component.pairSubject(), "Cannot return null from a non-@Nullable component method"));
    // The screenshot listener comes from the dependency's presenterDeps(), so the dependency
    // decides which listener the controller registers on attach.
    CommentListController_MembersInjector.injectScreenshotListener(
        instance,
        Preconditions.checkNotNull(
            component.presenterDeps(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @Override
  public io.reactivex.subjects.PublishSubject<AtUserInfo> atUserSubject() {
    // No null check here, because AtUserSubjectProvider already rejects a null subject on its
    // first get().
    return subjectProvider.get();
  }

  @Override
  public VideoFeedGuideManager guideManager() {
    return Preconditions.checkNotNull(
        component.guideManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public CommentInfo commentInfo() {
    return Preconditions.checkNotNull(
        commentInfo, "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public io.reactivex.subjects.PublishSubject<Pair<Integer, Boolean>> pairSubject() {
    return Preconditions.checkNotNull(
        component.pairSubject(), "Cannot return null from a non-@Nullable component method");
  }

  public static final class Builder {
    public CommentDialogBuilder.DialogHolder module;

    public CommentDialogBuilder.Dependency dependency;

    public Builder() {}

    public Builder module(CommentDialogBuilder.DialogHolder module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder dependency(CommentDialogBuilder.Dependency dependency) {
      this.dependency = Preconditions.checkNotNull(dependency);
      return this;
    }

    /**
     * Throws IllegalStateException naming the missing class if module(...) or dependency(...) was
     * not called; the setters themselves reject null with NullPointerException.
     */
    public CommentDialogBuilder.Component build() {
      Preconditions.checkBuilderRequirement(module, CommentDialogBuilder.DialogHolder.class);
      Preconditions.checkBuilderRequirement(dependency, CommentDialogBuilder.Dependency.class);
      return new DaggerCommentComponent(module, dependency);
    }
  }
}
