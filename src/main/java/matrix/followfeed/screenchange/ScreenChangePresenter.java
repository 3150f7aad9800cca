/*
 * Binds the screen-change and orientation Lottie buttons inside the item's view. It exposes
 * throttled click streams for both buttons and three state setters for the controller.
 * setScreenChangeState handles a freshly bound MineZo note, updateScreenChange handles immersive
 * toggles and resets, and setOrientationVisible responds to seek-bar dragging. These setters show
 * the orientation button only for MineZo notes whose 1/ratio is at most 0.58.
 */
package matrix.followfeed.screenchange;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvodex.entities.VideoInfo;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.minezo.entities.NoteFeed;

import app.framework.BasePresenter2;
import app.utils.rx.ViewClicks;
import app.utils.view.ViewUtils2;

import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ScreenChangePresenter
  extends BasePresenter2<View>
{
  /**
   * Starts the screen-change animation at its first frame, matching the non-immersive state.
   */
  public ScreenChangePresenter(View view)
  {
    super(view);
    LottieAnimationView localLottieAnimationView = (LottieAnimationView)view.findViewById(R.id.screenChange);
    Intrinsics.checkExpressionValueIsNotNull(localLottieAnimationView, "view.screenChange");
    localLottieAnimationView.setProgress(0.0F);
  }
  
  public final Observable<Unit> orientationChangeEvents()
  {
    return ViewClicks.throttleClicks((LottieAnimationView)getView().findViewById(R.id.orientationChange), 0L, 1, null);
  }
  
  public final void setOrientationVisible(boolean visible)
  {
    // Shows or hides the whole root view, not only the orientation button.
    ViewUtils2.showIf(getView(), visible, null, 2, null);
  }
  
  public final void setScreenChangeState(NoteFeed note, boolean isMineZo)
  {
    Intrinsics.checkParameterIsNotNull(note, "note");
    // Non-MineZo notes leave both buttons as they are.
    if (!isMineZo) {
      return;
    }
    LottieAnimationView localLottieAnimationView = (LottieAnimationView)getView().findViewById(R.id.screenChange);
    Intrinsics.checkExpressionValueIsNotNull(localLottieAnimationView, "view.screenChange");
    // Jumps to the end frame, the same frame updateScreenChange uses for immersive.
    localLottieAnimationView.setProgress(1.0F);
    localLottieAnimationView = (LottieAnimationView)getView().findViewById(R.id.orientationChange);
    VideoInfo localVideoInfo = note.getVideo();
    float f;
    if (localVideoInfo != null) {
      f = localVideoInfo.getWhRatio();
    } else {
      f = 1.0F;
    }
    // With ratio 2.0, 1/2.0 = 0.5 ≤ 0.58 and the button shows; with no video the ratio is 1.0, 1.0
    // > 0.58, and it stays hidden.
    ViewUtils2.showIf(localLottieAnimationView, 1.0F / f <= 0.58F, null, 2, null);
  }
  
  public final Observable<Unit> screenChangeEvents()
  {
    return ViewClicks.throttleClicks((LottieAnimationView)getView().findViewById(R.id.screenChange), 0L, 1, null);
  }
  
  public final void updateScreenChange(boolean immersive, NoteFeed note, boolean isMineZo)
  {
    Intrinsics.checkParameterIsNotNull(note, "note");
    LottieAnimationView localLottieAnimationView = (LottieAnimationView)getView().findViewById(R.id.screenChange);
    Intrinsics.checkExpressionValueIsNotNull(localLottieAnimationView, "view.screenChange");
    // Any running animation is cancelled first so it cannot keep overwriting the progress set
    // below.
    if (localLottieAnimationView.isAnimating()) {
      ((LottieAnimationView)getView().findViewById(R.id.screenChange)).cancelAnimation();
    }
    localLottieAnimationView = (LottieAnimationView)getView().findViewById(R.id.screenChange);
    Intrinsics.checkExpressionValueIsNotNull(localLottieAnimationView, "view.screenChange");
    float f;
    if (immersive) {
      f = 1.0F;
    } else {
      f = 0.0F;
    }
    localLottieAnimationView.setProgress(f);
    if (immersive)
    {
      ((LottieAnimationView)getView().findViewById(R.id.screenChange)).playAnimation();
      localLottieAnimationView = (LottieAnimationView)getView().findViewById(R.id.orientationChange);
      boolean bool = false;
      // Outside MineZo the orientation button stays hidden even when immersive.
      if (isMineZo)
      {
        VideoInfo localVideoInfo = note.getVideo();
        if (localVideoInfo != null) {
          f = localVideoInfo.getWhRatio();
        } else {
          f = 1.0F;
        }
        bool = 1.0F / f <= 0.58F;
      }
      ViewUtils2.showIf(localLottieAnimationView, bool, null, 2, null);
      return;
    }
    // Leaving immersive always hides the orientation button, whatever the note.
    ViewUtils2.hide((LottieAnimationView)getView().findViewById(R.id.orientationChange));
  }
}
