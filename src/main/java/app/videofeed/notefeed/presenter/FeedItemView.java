/*
 * Renders one note's like, collect and comment counts and states onto an item view, and exposes
 * click streams for the three tap areas. bind applies all three without animation, while bindLike
 * can also play a Lottie animation for the new like state. Every bind method looks its views up by
 * id on each call and stores nothing. Each one formats the note's count together with a localized
 * label string through CountFormatter before writing it to a TextView.
 */
package app.videofeed.notefeed.presenter;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvodex.matrix.minezo.entities.NoteFeed;

import app.ui.util.CountFormatter;

import app.framework.BasePresenter2;
import app.utils.rx.ViewClicks;
import app.ui.animation.lottie.LottieManager;
import app.theme.ColorUtils;

import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class FeedItemView extends BasePresenter2<View> {
    public FeedItemView(View view) {
        super(view);
        Intrinsics.checkParameterIsNotNull(view, "view");
    }

    /**
     * Writes the collect count and marks the collect icon selected when the note is collected.
     */
    public final void bindCollect(NoteFeed noteFeed) {
        Intrinsics.checkParameterIsNotNull(noteFeed, "noteFeed");
        long collectedCount = noteFeed.getCollectedCount();
        String string = getView().getResources().getString(com.lorvodex.matrix.R.string.matrix_video_feed_item_collect);
        Intrinsics.checkExpressionValueIsNotNull(string, "view.resources.getString…_video_feed_item_collect)");
        String formatCountLocalized = CountFormatter.formatCountLocalized(collectedCount, string);
        TextView textView = (TextView) getView().findViewById(com.lorvodex.matrix.R.id.collectTextView);
        Intrinsics.checkExpressionValueIsNotNull(textView, "view.collectTextView");
        textView.setText(formatCountLocalized);
        ImageView imageView = (ImageView) getView().findViewById(com.lorvodex.matrix.R.id.collectIV);
        Intrinsics.checkExpressionValueIsNotNull(imageView, "view.collectIV");
        imageView.setSelected(noteFeed.getCollected());
    }

    // Default-argument form of bindLike: animate defaults to false.
    public static void bindLike$default(FeedItemView feedItemView, NoteFeed noteFeed, boolean z, int i2, Object obj) {
        // Bit 2 of the mask marks the second argument as omitted. For example, mask 2 forces z to
        // false, while mask 0 keeps the caller's value.
        if ((i2 & 2) != 0) {
            z = false;
        }
        feedItemView.bindLike(noteFeed, z);
    }

    public final Observable<Unit> collectClicks() {
        // Each call creates a new Observable over the collect layout found by id, so callers
        // should subscribe once per bind rather than call this repeatedly.
        return ViewClicks.clicks$default((LinearLayout) getView().findViewById(com.lorvodex.matrix.R.id.collectLayout), 0, 1, null);
    }

    /**
     * Unlike bindLike, this never animates: the comment icon is reset to the same static drawable
     * on every bind.
     */
    public final void bindComment(NoteFeed noteFeed) {
        Intrinsics.checkParameterIsNotNull(noteFeed, "noteFeed");
        long commentsCount = noteFeed.getCommentsCount();
        String string = getView().getResources().getString(com.lorvodex.matrix.R.string.matrix_video_feed_item_comment);
        Intrinsics.checkExpressionValueIsNotNull(string, "view.resources.getString…_video_feed_item_comment)");
        String formatCountLocalized = CountFormatter.formatCountLocalized(commentsCount, string);
        TextView textView = (TextView) getView().findViewById(com.lorvodex.matrix.R.id.commentTextView);
        Intrinsics.checkExpressionValueIsNotNull(textView, "view.commentTextView");
        textView.setText(formatCountLocalized);
        ((LottieAnimationView) getView().findViewById(com.lorvodex.matrix.R.id.commentAnimView)).setImageDrawable(ColorUtils.getDrawable(com.lorvodex.matrix.R.drawable.matrix_video_feed_item_comment_v2));
    }

    public final Observable<Unit> commentClicks() {
        return ViewClicks.clicks$default((LinearLayout) getView().findViewById(com.lorvodex.matrix.R.id.commentLayout), 0, 1, null);
    }

    /**
     * Passing mask 2 binds the like row without animation, so a plain rebind never replays the
     * like effect. The rows are bound in the order like, collect, comment.
     */
    public final void bind(NoteFeed noteFeed) {
        Intrinsics.checkParameterIsNotNull(noteFeed, "noteFeed");
        bindLike$default(this, noteFeed, false, 2, null);
        bindCollect(noteFeed);
        bindComment(noteFeed);
    }

    public final View getItemView() {
        return getView();
    }

    // Falls back to the item view itself when its parent is not a View.
    public final View getParentView() {
        // A view that is not attached, or whose parent is not a View, falls to null here, so the
        // item view itself is returned.
        ViewParent parent = getView().getParent();
        if (!(parent instanceof View)) {
            parent = null;
        }
        View view = (View) parent;
        return view != null ? view : getView();
    }

    /**
     * The selected state is set before either icon path runs, so both the animation and the static
     * drawable are shown against the note's current like state.
     */
    public final void bindLike(NoteFeed noteFeed, boolean z) {
        String str;
        Intrinsics.checkParameterIsNotNull(noteFeed, "noteFeed");
        long likedCount = noteFeed.getLikedCount();
        String string = getView().getResources().getString(com.lorvodex.matrix.R.string.matrix_video_feed_item_like);
        Intrinsics.checkExpressionValueIsNotNull(string, "view.resources.getString…rix_video_feed_item_like)");
        String formatCountLocalized = CountFormatter.formatCountLocalized(likedCount, string);
        ImageView imageView = (LottieAnimationView) getView().findViewById(com.lorvodex.matrix.R.id.likeAnimView);
        Intrinsics.checkExpressionValueIsNotNull(imageView, "view.likeAnimView");
        imageView.setSelected(noteFeed.getLiked());
        // Play the like/unlike animation when requested, otherwise show the static icon.
        if (z) {
            LottieManager instance = LottieManager.getInstance();
            Context context = getView().getContext();
            LottieAnimationView lottieAnimationView = (LottieAnimationView) getView().findViewById(com.lorvodex.matrix.R.id.likeAnimView);
            // A liked note plays the confirm animation and an unliked note plays the cancel
            // animation, so the effect matches the state just applied.
            if (noteFeed.getLiked()) {
                str = "anim/video_detail_favorite_confirm.json";
            } else {
                str = "anim/video_detail_favorite_cancel.json";
            }
            instance.playAnimation(context, lottieAnimationView, str);
        } else {
            ((LottieAnimationView) getView().findViewById(com.lorvodex.matrix.R.id.likeAnimView)).setImageDrawable(ColorUtils.getDrawable(com.lorvodex.matrix.R.drawable.matrix_video_feed_item_like_selector_v2));
        }
        // The count text is updated in both paths, after the icon.
        TextView textView = (TextView) getView().findViewById(com.lorvodex.matrix.R.id.likeTextView);
        Intrinsics.checkExpressionValueIsNotNull(textView, "view.likeTextView");
        textView.setText(formatCountLocalized);
    }

    /**
     * Like the other click streams, this builds a fresh Observable over the like layout on each
     * call.
     */
    public final Observable<Unit> likeClicks() {
        return ViewClicks.clicks$default((LinearLayout) getView().findViewById(com.lorvodex.matrix.R.id.likeLayout), 0, 1, null);
    }
}
