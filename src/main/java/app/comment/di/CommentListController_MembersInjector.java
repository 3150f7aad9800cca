/*
 * Static setters that each write one dependency into a CommentListController field.
 * DaggerCommentComponent calls them in turn after setting the presenter. None of them checks its
 * argument, so null checks happen in the component before these run.
 */
package app.comment.di;

import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.foundation.framework.v2.dialog.XhsBottomSheetDialog;
import com.lorvodex.matrix.comment.model.entities.CommentInfo;
import dagger.MembersInjector;
import kotlin.Pair;

public final class CommentListController_MembersInjector implements MembersInjector<CommentListController> {
  @Override
  public void injectMembers(CommentListController instance) {
    // Fields are injected through the static methods below.
  }

  public static void injectActivity(CommentListController instance, XhsActivity activity) {
    instance.activity = activity;
  }

  public static void injectDialog(
      CommentListController instance, XhsBottomSheetDialog dialog) {
    instance.dialog = dialog;
  }

  public static void injectCommentInfo(CommentListController instance, CommentInfo commentInfo) {
    instance.commentInfo = commentInfo;
  }

  /**
   * The listener written here is the one onAttach adds to the screenshot manager and onDetach
   * removes, so it has to be set before the controller attaches.
   */
  public static void injectScreenshotListener(
      CommentListController instance, CommentScreenshotListener screenshotListener) {
    instance.screenshotListener = screenshotListener;
  }

  public static void injectCommentCountSubject(
      CommentListController instance,
      io.reactivex.subjects.PublishSubject<Pair<Integer, Boolean>> commentCountSubject) {
    instance.commentCountSubject = commentCountSubject;
  }
}
