/*
 * Reacts to screenshots taken while the comment list is open. On trackScreenshot it requests
 * storage permission through WebPageShareHelper, passing a ShowScreenshot callback, and logs a
 * screenshot event for the note id it was built with.
 */
package app.comment.di;

import android.app.Activity;
import android.net.Uri;
import com.lorvodex.matrix.comment.track.CommentEventLogger;
import app.share.action.WebPageShareHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CommentScreenshotListener implements app.screenshot.ScreenshotListener {
  public final Activity activity;

  public final String originNoteId;

  public CommentScreenshotListener(Activity activity, String originNoteId) {
    Intrinsics.checkParameterIsNotNull(activity, "activity");
    Intrinsics.checkParameterIsNotNull(originNoteId, "originNoteId");
    this.activity = activity;
    this.originNoteId = originNoteId;
  }

  @Override
  public void onScreenshotSaved(Activity activity, final String imagePath) {
    // A saved screenshot only has its arguments null-checked; no other work happens here.
    Intrinsics.checkParameterIsNotNull(activity, "activity");
    Intrinsics.checkParameterIsNotNull(imagePath, "imagePath");
  }

  /**
   * 截屏回调
   */
  @Override
  public void trackScreenshot(final Uri uri) {
    // 1、展示截屏分享页面
    WebPageShareHelper.Companion.checkStoragePermission(this.activity, new ShowScreenshot(uri));
    // 2、统计截屏事件
    CommentEventLogger.trackScreenshot(this.originNoteId);
  }

  @Override
  public void onScreenshotShown(Uri uri) {
    app.screenshot.ScreenshotListener.DefaultImpls.onScreenshotShown(this, uri);
  }

  /**
   * Permission callback: invoke() runs onScreenshotShown with the captured uri and returns Unit,
   * so the screenshot display path is reached only when the permission check calls it back.
   */
  final class ShowScreenshot extends Lambda implements Function0 {
    private final Uri uri;

    ShowScreenshot(Uri uri) {
      super(0);
      this.uri = uri;
    }

    @Override
    public Object invoke() {
      invokeVoid();
      return Unit.INSTANCE;
    }

    public final void invokeVoid() {
      CommentScreenshotListener.this.onScreenshotShown(uri);
    }
  }

}
