/*
 * Controls the top bar of a video feed item: its title, back button and share button. Title and
 * back visibility are driven by showControls, hideControls, touch changes and a delayed
 * hideRunnable posted on the root view. The visible and touching flags decide whether that
 * runnable hides anything. showControls shows title and back, then hides them after 3000 ms, and
 * releasing a touch reschedules the hide at 1500 ms.
 */
package app.feed.topbar;

import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.minezo.entities.NoteFeed;

import app.framework.BasePresenter2;
import app.account.AccountManager;
import app.utils.rx.ViewClicks;
import app.utils.view.ViewUtils2;
import app.theme.ColorUtils;

import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class TopBarPresenter extends BasePresenter2<View> {
    /**
     * Tracks only the title's visibility, as written by setTitleVisible; back button visibility is
     * not recorded.
     */
    public boolean visible = true;

    /**
     * Set by setTouching; while it is true, hideRunnable leaves the bar shown.
     */
    public boolean touching;

    public TopBarPresenter(View view) {
        super(view);
    }

    public final void setTitle(String title) {
        TextView textView = (TextView) getView().findViewById(R.id.noteTitle);
        Intrinsics.checkExpressionValueIsNotNull(textView, "view.noteTitle");
        textView.setText(title);
    }

    public final void bindShareButton(NoteFeed note, boolean isVoteNote) {
        // Own notes get the more-operation icon, vote notes get the share animation played from
        // assets, and all other notes get the white more icon.
        if (AccountManager.isMe(note.getUser().getId())) {
            ((LottieAnimationView) getView().findViewById(R.id.shareButton)).setImageDrawable(ColorUtils.getDrawable(R.drawable.matrix_ic_video_feed_more_operation));
        } else if (isVoteNote) {
            LottieAnimationView lottieAnimationView = (LottieAnimationView) getView().findViewById(R.id.shareButton);
            lottieAnimationView.setImageAssetsFolder("anim/share");
            lottieAnimationView.setAnimation("anim/share/video_share.json");
            lottieAnimationView.playAnimation();
        } else {
            ((LottieAnimationView) getView().findViewById(R.id.shareButton)).setImageDrawable(ColorUtils.getDrawable(R.drawable.matrix_ic_r10_more_operation_white));
        }
    }

    public final void setTitleVisible(boolean value) {
        visible = value;
        ViewUtils2.showIf(getView().findViewById(R.id.noteTitle), value, null, 2, null);
    }

    public final void setShareVisible(boolean visible) {
        ViewUtils2.showIf(getView().findViewById(R.id.shareButton), visible, null, 2, null);
    }

    public final Observable<Unit> backClicks() {
        return ViewClicks.clicks(getView().findViewById(R.id.backButton), 0L, 1, null);
    }

    public final Observable<Unit> shareClicks() {
        return ViewClicks.clicks(getView().findViewById(R.id.shareButton), 0L, 1, null);
    }

    public final void setBackVisible(boolean visible) {
        ViewUtils2.showIf(getView().findViewById(R.id.backButton), visible, null, 2, null);
    }

    public final void hideControls() {
        // Cancels any pending auto-hide first, so a delayed run can't hide the back button this
        // call keeps shown.
        getView().removeCallbacks(hideRunnable);
        setBackVisible(true);
        setTitleVisible(false);
        setShareVisible(true);
    }

    public final void scheduleHide() {
        autoHideAfter(3000L);
    }

    public final void autoHideAfter(long delayMillis) {
        // Re-shows title and back when the title was hidden, so a scheduled hide always starts
        // from a shown bar.
        if (!visible) {
            setTitleVisible(true);
            setBackVisible(true);
        }
        // A positive delay replaces any pending hide, for example a 1500 replacing the 3000 from
        // showControls. Zero or a negative delay runs the hide at once, still subject to its
        // checks.
        if (delayMillis > 0) {
            getView().removeCallbacks(hideRunnable);
            getView().postDelayed(hideRunnable, delayMillis);
        } else {
            hideRunnable.run();
        }
    }

    // Hides title and back button unless they are already hidden or the user is touching.
    public final Runnable hideRunnable = new Runnable() {
        @Override
        public final void run() {
            if (!visible || touching) return;
            setTitleVisible(false);
            setBackVisible(false);
        }
    };

    public final void showControls() {
        setTitleVisible(true);
        setBackVisible(true);
        setShareVisible(false);
        autoHideAfter(3000);
    }

    public final void setTouching(boolean touching) {
        // Pressing only re-shows the bar and schedules nothing. Releasing schedules a hide in 1500
        // ms, and the flag is stored after that call, which works because the runnable runs later.
        if (touching) {
            if (!visible) {
                setTitleVisible(true);
                setBackVisible(true);
            }
        } else {
            autoHideAfter(1500);
        }
        this.touching = touching;
    }
}
