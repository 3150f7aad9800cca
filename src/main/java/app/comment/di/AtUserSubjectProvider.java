/*
 * Supplies the at-user PublishSubject by asking the DialogHolder's createAtUserSubject() each time
 * get() runs; a null result fails with NullPointerException.
 */
package app.comment.di;

import com.lorvodex.entities.AtUserInfo;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AtUserSubjectProvider implements Factory<io.reactivex.subjects.PublishSubject<AtUserInfo>> {
  public final CommentDialogBuilder.DialogHolder module;

  public AtUserSubjectProvider(CommentDialogBuilder.DialogHolder module) {
    this.module = module;
  }

  public static AtUserSubjectProvider create(CommentDialogBuilder.DialogHolder module) {
    return new AtUserSubjectProvider(module);
  }

  /**
   * Static form used by get(); DaggerCommentComponent wraps create(...) in DoubleCheck, so there
   * this runs once and the first subject is reused.
   */
  public static io.reactivex.subjects.PublishSubject<AtUserInfo> provideAtUserSubject(
      CommentDialogBuilder.DialogHolder instance) {
    return Preconditions.checkNotNull(
        instance.createAtUserSubject(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public io.reactivex.subjects.PublishSubject<AtUserInfo> get() {
    return provideAtUserSubject(module);
  }
}
