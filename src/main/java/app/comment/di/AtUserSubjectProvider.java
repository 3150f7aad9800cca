package app.comment.di;

import com.lorvodex.entities.AtUserInfo;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() calls createAtUserSubject() on the holder again. The holder decides whether a new
 * value is made each time.
 */
public final class AtUserSubjectProvider implements Factory<o.a.q0.c<AtUserInfo>> {
  public final CommentDialogBuilder.DialogHolder module;

  public AtUserSubjectProvider(CommentDialogBuilder.DialogHolder module) {
    this.module = module;
  }

  public static AtUserSubjectProvider create(CommentDialogBuilder.DialogHolder module) {
    return new AtUserSubjectProvider(module);
  }

  public static o.a.q0.c<AtUserInfo> provideAtUserSubject(
      CommentDialogBuilder.DialogHolder instance) {
    return Preconditions.a(
        instance.createAtUserSubject(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public o.a.q0.c<AtUserInfo> get() {
    return provideAtUserSubject(module);
  }
}
