/*
 * Manages the vote sticker overlays inside the voteStickerContainer view, keeping one inflated
 * sticker per vote id in stickerViews. getOrCreateStickerView inflates a sticker, wires its option
 * list and places it by scaling the sticker's recorded location to the screen, then leaves it
 * hidden. bindStickerView fills the title and options, and showStickerIfVisible fades and scales
 * the sticker in. Option actions and statistics clicks are paired with their vote and pushed into
 * one subject, which getActionObservable exposes read-only. bindStickerView depends on the adapter
 * that getOrCreateStickerView installs, so a sticker must be created first.
 */
package app.videofeed.vote.sticker;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.account.AccountManager;
import app.minezo.noteclick.NoteFeedUtils;
import com.lorvodex.utils.core.ScreenUtils;
import app.utils.rx.ViewClicks;
import app.utils.view.ViewUtils2;
import app.videofeed.vote.action.VoteActionData;

import com.lorvodex.entities.VideoInfo;
import com.lorvodex.entities.VoteStickerBean;
import com.lorvodex.entities.VoteStickerLocationBean;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.matrix.videofeed.item.vote.VoteStickerItemDecoration;
import com.lorvodex.matrix.videofeed.item.vote.VoteStickerItemView;
import com.lorvodex.matrix.videofeed.item.vote.VoteStickerView;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.framework.BasePresenter2;

/**
 * 投票相关业务的Presenter
 */
public final class VoteStickerPresenter extends BasePresenter2<View> {

    /**
     * Single sink for every sticker's actions. Each sticker's VoteActionData stream and each
     * statistics-click stream subscribe it directly, and each event is paired with the vote it
     * came from.
     */
    public final PublishSubject<Pair<VoteStickerBean, VoteActionData.VoteActionItem>> actionSubject;

    /**
     * Cache keyed by vote id, so a vote's layout is inflated only once. Only clearStickers empties
     * it.
     */
    public final Map<String, View> stickerViews;

    public VoteStickerPresenter(VoteStickerView view) {
        super(view);
        PublishSubject<Pair<VoteStickerBean, VoteActionData.VoteActionItem>> subject = PublishSubject.create();
        actionSubject = subject;
        stickerViews = new LinkedHashMap<>();
    }

    @Override
    public void didLoad() {
        // Empties the container on load. The sticker cache is left as it is.
        super.didLoad();
        ((VoteStickerView) getView().findViewById(R.id.voteStickerContainer)).removeAllViews();
    }

    /**
     * Stickers come back from creation hidden, so the first call animates one in. Later calls skip
     * the animation while the view is already shown.
     */
    public final void showStickerIfVisible(NoteFeed item, VoteStickerBean vote) {
        View view = getOrCreateStickerView(item, vote);
        if (!view.isShown()) {
            showSticker(view);
        }
    }

    public final void clearStickers() {
        stickerViews.clear();
        ((VoteStickerView) getView().findViewById(R.id.voteStickerContainer)).removeAllViews();
    }

    /**
     * Makes the view visible before animating it. Otherwise the alpha and scale animation would
     * run on an invisible view.
     */
    public final void showSticker(View stickerView) {
        ViewUtils2.show(stickerView);
        Animator createShowAnimator = createShowAnimator(stickerView);
        createShowAnimator.start();
    }

    /**
     * On a cache miss, inflates the layout without attaching it and wires the option list. It adds
     * the view to the container only when layout params can be built. The view is cached either
     * way, so a sticker that could not be placed is returned as is later and its placement is not
     * retried.
     */
    public final View getOrCreateStickerView(final NoteFeed noteFeed, final VoteStickerBean vote) {
        String voteId = vote.getVoteId();
        View view = stickerViews.get(voteId);
        if (view == null) {
            LayoutInflater from = LayoutInflater.from(getView().getContext());
            VoteStickerView voteStickerContainer = (VoteStickerView) getView().findViewById(R.id.voteStickerContainer);

            View inflate = from.inflate(R.layout.matrix_video_feed_item_vote_list_layout, voteStickerContainer, false);
            VoteStickerItemView voteList = inflate.findViewById(R.id.voteList);
            MultiTypeAdapter adapter = new MultiTypeAdapter(0, null, 3, null);
            // The action data is told whether the note's author is the current user.
            final VoteActionData voteActionData = new VoteActionData(AccountManager.isCurrentUser(noteFeed.getUser().getId()));
            // Every action from this sticker's options is paired with this call's vote before it
            // reaches actionSubject. This lets subscribers tell which vote it belongs to.
            voteActionData.observeActions().map(new Function<VoteActionData.VoteActionItem, Pair<VoteStickerBean, VoteActionData.VoteActionItem>>() {
                @Override
                public Pair<VoteStickerBean, VoteActionData.VoteActionItem> apply(VoteActionData.VoteActionItem it) {
                    return TuplesKt.to(vote, it);
                }
            }).subscribe(actionSubject);

            adapter.register(VoteActionData.VoteActionListener.class, voteActionData);
            ((RecyclerView) voteList).setAdapter(adapter);
            voteList.setLayoutManager(new LinearLayoutManager(voteList.getContext(), RecyclerView.VERTICAL, false));
            voteList.addItemDecoration(new VoteStickerItemDecoration());

            VoteStickerLocationBean voteLocation = vote.getVoteLocation();
            VideoInfo video = noteFeed.getVideo();
            // A note without video gives a null ratio, so the params come back null and the
            // sticker is never added to the container.
            FrameLayout.LayoutParams buildStickerLayoutParams = buildStickerLayoutParams(voteLocation, video != null ? Float.valueOf(video.getWhRatio()) : null, false);
            if (buildStickerLayoutParams != null) {
                ((VoteStickerView) getView().findViewById(R.id.voteStickerContainer)).addView(inflate, buildStickerLayoutParams);
                View view2 = inflate;
                VoteStickerItemView voteList2 = view2.findViewById(R.id.voteList);
                ViewGroup.LayoutParams layoutParams = voteList2.getLayoutParams();
                int size = vote.getVoteOptions().size();
                VideoInfo video2 = noteFeed.getVideo();
                // The list height is set from the option count after the view is added. The view
                // is then hidden until showSticker runs.
                layoutParams.height = calculateStickerHeight(size, video2 != null ? video2.getWhRatio() : 1.0f);
                ViewUtils2.hide(view2);
            }
            stickerViews.put(voteId, inflate);
            return inflate;
        }
        return view;
    }

    /**
     * Plays alpha, scaleX and scaleY together, each from 0.8 to 1.0, over 200 ms.
     */
    public final Animator createShowAnimator(View stickerView) {
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(stickerView, "alpha", 0.8f, 1.0f);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(stickerView, "scaleX", 0.8f, 1.0f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(stickerView, "scaleY", 0.8f, 1.0f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(alphaAnimator, scaleXAnimator, scaleYAnimator);
        animatorSet.setDuration(200);
        return animatorSet;
    }

    /**
     * Returns null when the location or the aspect ratio is missing. As a side effect it records
     * the ratio on the container. The shorter screen side is the base: in portrait the width base
     * is that side and the height base is that side divided by the ratio, and in landscape the
     * roles swap. Example, portrait 1080x2340 screen and ratio 0.5625: width base 1080, height
     * base 1920.
     */
    public final FrameLayout.LayoutParams buildStickerLayoutParams(VoteStickerLocationBean stickerLocation, Float videoAspectRatio, boolean isLandscape) {
        if (stickerLocation == null || videoAspectRatio == null) {
            return null;
        }
        ((VoteStickerView) getView().findViewById(R.id.voteStickerContainer)).setCurrentVideoAspectRatio(videoAspectRatio);

        int minOf = Math.min(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
        int min = isLandscape ? (int) (minOf * videoAspectRatio) : minOf;
        int min2 = isLandscape ? minOf : (int) (minOf / videoAspectRatio);

        // The sticker's recorded width, left and top are fractions of its recorded root size,
        // rescaled to the bases. Example: width 300 of root 600 gives 540 px, left 60 of 600 gives
        // 108, top 400 of 1600 gives 480.
        float stickerWidth = stickerLocation.getStickerWidth();
        float rootWidth = stickerLocation.getRootWidth();
        float stickerLeft = stickerLocation.getStickerLeft();
        // The height comes from the content. A zero root size makes the
        // float division infinite or NaN, which the int cast turns into Integer.MAX_VALUE or 0.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) ((stickerWidth / rootWidth) * min), ViewGroup.LayoutParams.WRAP_CONTENT);

        layoutParams.setMarginStart((int) (min * (stickerLeft / stickerLocation.getRootWidth())));
        // The float cast keeps the top-to-root-height division in floating point, so the fraction
        // is not truncated before it is scaled.
        layoutParams.topMargin = (int) (min2 * ((float) stickerLocation.getStickerTop() / stickerLocation.getRootHeight()));
        return layoutParams;
    }

    /**
     * Uses the same math as buildStickerLayoutParams but rewrites the view's existing params in
     * place. It does nothing when the location or ratio is null or when the view's params are not
     * FrameLayout params.
     */
    public final void updateStickerLayout(View stickerView, VoteStickerLocationBean stickerLocation, int orientation, Float videoAspectRatio, boolean isLandscape) {
        if (stickerLocation != null && videoAspectRatio != null) {
            ((VoteStickerView) getView().findViewById(R.id.voteStickerContainer)).setCurrentVideoAspectRatio(videoAspectRatio);

            int minOf = Math.min(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
            int min = isLandscape ? (int) (minOf * videoAspectRatio) : minOf;
            int min2 = isLandscape ? minOf : (int) (minOf / videoAspectRatio);

            ViewGroup.LayoutParams layoutParams = stickerView.getLayoutParams();
            if (!(layoutParams instanceof FrameLayout.LayoutParams)) {
                layoutParams = null;
            }

            FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) layoutParams;
            if (layoutParams2 != null) {
                float stickerWidth = stickerLocation.getStickerWidth();
                float rootWidth = stickerLocation.getRootWidth();
                float stickerLeft = stickerLocation.getStickerLeft();
                layoutParams2.width = (int) ((stickerWidth / rootWidth) * min);
                layoutParams2.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams2.setMarginStart((int) (min * (stickerLeft / stickerLocation.getRootWidth())));
                layoutParams2.topMargin = (int) (min2 * ((float) stickerLocation.getStickerTop() / stickerLocation.getRootHeight()));
            }
        }
    }

    /**
     * Sets the title and replaces the adapter items with options built from the vote, then
     * refreshes the whole list. The adapter is found only if getOrCreateStickerView installed it.
     */
    public final void bindStickerView(View stickerView, NoteFeed item, final VoteStickerBean vote) {
        TextView voteTitle = stickerView.findViewById(R.id.voteTitle);
        voteTitle.setText(vote.getVoteTitle());

        VoteStickerItemView voteList = stickerView.findViewById(R.id.voteList);
        RecyclerView.Adapter adapter = voteList.getAdapter();
        if (!(adapter instanceof MultiTypeAdapter)) {
            adapter = null;
        }

        MultiTypeAdapter multiTypeAdapter = (MultiTypeAdapter) adapter;
        if (multiTypeAdapter != null) {
            multiTypeAdapter.setItems(NoteFeedUtils.instance.buildVoteOptions(vote));
            multiTypeAdapter.notifyDataSetChanged();
        }

        LinearLayout voteDetailLy = stickerView.findViewById(R.id.voteDetailLy);
        // The detail layout is shown only to the note's author, and the statistics click wiring is
        // passed along with it.
        ViewUtils2.showIf(voteDetailLy, AccountManager.isCurrentUser(item.getUser().getId()), new StatisticsClickAction(vote, item));
    }

    /**
     * A ratio at or below 9/16 caps the scale at 4.5 option rows, and a wider ratio caps it at
     * 2.5. Examples: 3 options at 0.5625 gives 3, 6 options at 0.5625 gives 4.5, and 3 options at
     * 1.0 gives 2.5.
     */
    public final float calculateStickerScale(int optionSize, float videoAspectRatio) {
        if (videoAspectRatio <= ((float) 9) / 16.0f) {
            return Math.min(4.5f, optionSize);
        } else {
            return Math.min(2.5f, optionSize);
        }
    }

    public final int calculateStickerHeight(int optionSize, float videoAspectRatio) {
        // Height is the scale times 52 dp, minus 8 dp, truncated to int, using the system display
        // metrics. At density 3, 3 options on a tall video give 3 × 156 − 24 = 444 px.
        float calculateStickerScale = calculateStickerScale(optionSize, videoAspectRatio) * TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52.0f, Resources.getSystem().getDisplayMetrics());
        Resources system = Resources.getSystem();
        return (int) (calculateStickerScale - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0f, system.getDisplayMetrics()));
    }

    public final Observable<Pair<VoteStickerBean, VoteActionData.VoteActionItem>> getActionObservable() {
        // hide() exposes the stream as a plain Observable, so callers cannot push events into the
        // subject.
        return actionSubject.hide();
    }

    /**
     * Forwards throttled clicks on the detail layout as a "view vote statistics" action.
     */
    final class StatisticsClickAction extends Lambda<Unit> implements Function1<LinearLayout, Unit> {
        private final VoteStickerBean vote;

        StatisticsClickAction(VoteStickerBean voteStickerBean, NoteFeed noteFeed) {
            // super(1) gives the Kotlin lambda an arity of one, matching Function1.
            super(1);
            this.vote = voteStickerBean;
        }

        @Override
        public Unit invoke(LinearLayout receiver) {
            // Each throttled click becomes a VIEW_VOTE_STATISTICS item with no listener and
            // position 0, paired with the vote, and is fed into actionSubject.
            ViewClicks.throttleClicks(receiver, 0L, 1, null).map(new Function<Unit, Pair<VoteStickerBean, VoteActionData.VoteActionItem>>() {
                @Override
                public Pair<VoteStickerBean, VoteActionData.VoteActionItem> apply(Unit it) {
                    return TuplesKt.to(vote, new VoteActionData.VoteActionItem(VoteActionData.VoteActionType.VIEW_VOTE_STATISTICS, null, 0));
                }
            }).subscribe(actionSubject);
            // Function1 requires a return value, so Unit.INSTANCE is returned.
            return Unit.INSTANCE;
        }
    }

}
