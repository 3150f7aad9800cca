/*
 * Drives the follow-guide view by filling in the author's avatar and shortened name, writing a
 * countdown into the replay label, opening a confirm dialog, and exposing throttled click streams
 * for the avatar, follow-now and replay views. Each method finds its child view by id on the root
 * view passed in, so the layout must hold those ids. Subscribers to the streams decide what a
 * click does.
 */
package app.feed.followguide;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.lorvodex.matrix.R;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.widgets.XYImageView;

import app.core.matrix.dialog.DialogUtils;
import app.feed.text.TextEllipsizer;
import app.framework.BasePresenter2;
import app.widgets.AvatarShape;
import app.widgets.ImageRequestOptions;
import app.utils.rx.ViewClicks;

import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;

import org.jetbrains.annotations.NotNull;

public final class FollowGuidePresenter extends BasePresenter2<View> {
    public FollowGuidePresenter(@NotNull View view) {
        super(view);
    }

    /**
     * Called once per countdown value; the number is turned into a string and formatted into the
     * replay label resource, so the label is rewritten on every call.
     */
    public final void showReplayCountdown(long countdown) {
        TextView view = (TextView) getView().findViewById(R.id.followGuideReplay);
        Intrinsics.checkExpressionValueIsNotNull(view, "view.followGuideReplay");
        view.setText(getView().getContext().getString(R.string.matrix_video_feed_item_follow_guide_replay, String.valueOf(countdown)));
    }

    public final void showConfirmDialog(@NotNull Context context, @NotNull Function0<Unit> callback) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        // Wraps the Kotlin callback so it runs on each click of the button that DialogUtils wires
        // to the first listener; the second listener is the no-op one.
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                callback.invoke();
            }
        };
        Dialog dialog = (Dialog) DialogUtils.Companion.create(context, onClickListener, EmptyClickListener.INSTANCE);
        dialog.show();
    }

    public final void bindNote(@NotNull NoteFeed note) {
        Intrinsics.checkParameterIsNotNull(note, "note");
        // Names whose display length is above 20 go to ellipsize with range 0..19 and "…"; a name
        // of display length exactly 20 is shown unchanged.
        String name = TextEllipsizer.getDisplayLength(note.getUser().getName()) > 20
                ? TextEllipsizer.ellipsize(note.getUser().getName(), new IntRange(0, 19), "…") : note.getUser().getName();
        XYImageView.loadImage((XYImageView)getView().findViewById(R.id.followGuideImage), new ImageRequestOptions(note.getUser().getImageSizeLarge(), 0, 0, AvatarShape.CIRCLE, 0, 0, null, 0, 0.0f, 502, null), null, 2, null);
        TextView view = (TextView) getView().findViewById(R.id.followGuideName);
        Intrinsics.checkExpressionValueIsNotNull(view, "view.followGuideName");
        view.setText(name);
    }

    /**
     * Each call returns a new throttled click stream for the avatar image, as the next two methods
     * do for the follow-now and replay views.
     */
    public final Observable<Unit> imageClicks() {
       return ViewClicks.throttleClicks((XYImageView)getView().findViewById(R.id.followGuideImage), 0L, 1, null);
    }

    public final Observable<Unit> followClicks() {
        return ViewClicks.throttleClicks((TextView)getView().findViewById(R.id.followGuideFollowNow), 0L, 1, null);
    }

    public final Observable<Unit> replayClicks() {
        return ViewClicks.throttleClicks((TextView)getView().findViewById(R.id.followGuideReplay), 0L, 1, null);
    }
}
