/*
 * A React Native root view that reports once when content first appears in it. When the first
 * child is added, it logs the content-appeared marker with mytag and the root view tag, then runs
 * and drops the optional appear callback. Views tagged "hammer-app" never report. Set mytag and
 * the callback before children arrive, because pendingAppear is cleared after the first qualifying
 * add.
 */
package app.hammer.react;

import android.content.Context;
import android.view.View;

import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.ReactMarker;
import com.facebook.react.bridge.ReactMarkerConstants;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class TaggedRootView extends ReactRootView {

  public final String getMytag() {
    return mytag;
  }

  public final void setMytag(String mytag) {
    Intrinsics.checkParameterIsNotNull(mytag, "<set-?>");
    this.mytag = mytag;
  }

  public String mytag = "";

  public final Function0<Unit> getViewAppearCallback() {
    return this.viewAppearCallback;
  }

  public final void setViewAppearCallback(Function0<Unit> viewAppearCallback) {
    this.viewAppearCallback = viewAppearCallback;
  }

  public Function0<Unit> viewAppearCallback;
  /**
   * Starts true and is set false after the first qualifying child is added. Nothing sets it back,
   * so later children log nothing.
   */
  public boolean pendingAppear = true;

  public final void clearViewAppearCallback() {
    this.viewAppearCallback = null;
  }

  // On the first added child, logs the content-appeared marker and fires the callback once.
  public void onViewAdded(View child) {
    // A view tagged "hammer-app" skips the whole block and keeps pendingAppear true.
    if (this.pendingAppear && !Intrinsics.areEqual(this.mytag, "hammer-app")) {
      ReactMarker.logMarker(ReactMarkerConstants.CONTENT_APPEARED, this.mytag, ((ReactRootView)this).getRootViewTag());
      this.pendingAppear = false;
      Function0<Unit> callback = this.viewAppearCallback;
      if (callback != null) {
        callback.invoke();
      }

      // Dropping the reference releases the callback once it has run.
      this.viewAppearCallback = null;
    }

  }

  public TaggedRootView(Context context) {
    super(context);
    Intrinsics.checkParameterIsNotNull(context, "context");
  }
}
