/*
 * Binds a note card in the feed: an image with its aspect ratio, a type icon for video notes, the
 * like control and count, a title drawn from a cached StaticLayout, and a tap on the whole item.
 * Taps become events in two shared PublishSubjects: noteClicks through NoteClickMapper, and
 * likeClicks through LikeAnimationMapper and LikeCountMapper. A full bind runs every step, while a
 * bind whose first payload is a LikeAnimationPayload reruns only the like step, with animation.
 * Title layouts are built once per note id and reused from LayoutCache on later binds.
 */
package feed.goods.card.binder;

import android.content.res.Resources;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.v2.store.entities.feeds.NoteData;
import com.lorvodex.redview.multiadapter.KotlinViewHolder;
import com.lorvodex.redview.widgets.StaticLayoutTextView;

import app.text.cache.LayoutCache;
import app.text.cache.TextLayoutHelper;
import app.ui.util.CountFormatter;
import multiadapter.BaseItemBinder;

import java.util.List;

import app.ui.matrix.widget.anim.ViewAnimHelper;
import app.ui.matrix.common.payload.LikeAnimationPayload;
import app.utils.rx.ViewClicks;
import app.utils.view.ViewUtils2;
import app.ui.animation.lottie.LottieAnimConfig;
import app.ui.animation.lottie.LottieManager;
import app.theme.ColorUtils;
import lib.core.design.util.TextViewUtils;

import matrix.index.store.model.LikeEvent;
import matrix.index.store.model.StoreFeedNoteClick;

import io.reactivex.subjects.PublishSubject;

import kotlin.jvm.internal.Intrinsics;

public final class NoteBinder extends BaseItemBinder<NoteData, KotlinViewHolder> {
    /**
     * Receives a StoreFeedNoteClick each time the item view of any bound note is tapped.
     */
    public final PublishSubject<StoreFeedNoteClick> noteClicks;
    /**
     * Receives a LikeEvent from taps on either the like icon or the like count of any bound note.
     */
    public final PublishSubject<LikeEvent> likeClicks;

    public NoteBinder() {
        PublishSubject subject = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(subject, "PublishSubject.create()");
        this.noteClicks = subject;
        subject = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(subject, "PublishSubject.create()");
        this.likeClicks = subject;
    }

    public final PublishSubject<StoreFeedNoteClick> getNoteClicks() {
        return this.noteClicks;
    }

    public final void bindLikes(KotlinViewHolder holder, NoteData item) {
        // A plain bind shows the current like state without playing the animation.
        bindLikesWithAnimation(holder, item, false);
    }

    @Override
    public void onBindViewHolder(KotlinViewHolder holder, NoteData item, List<? extends Object> payloads) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        Intrinsics.checkParameterIsNotNull(item, "item");
        Intrinsics.checkParameterIsNotNull(payloads, "payloads");
        // Only the first payload is checked; a non-empty list whose first element is not a
        // LikeAnimationPayload changes no views.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, item, payloads);
        } else if (payloads.get(0) instanceof LikeAnimationPayload) {
            // Partial rebind: only the like state changed, so play its animation.
            bindLikesWithAnimation(holder, item, true);
        }
    }

    public final void bindLikesWithAnimation(KotlinViewHolder holder, NoteData item, boolean animating) {
        String formatWanCount;
        LottieAnimationView lottieAnimationView = (LottieAnimationView) holder.getContainerView().findViewById(R.id.likeAnimationView);
        // While animating, the view is disabled until LikeAnimationListener re-enables it at the
        // animation's end, and its selected flag becomes the negation of inlikes; a non-animated
        // bind selects it exactly when inlikes is true.
        if (animating) {
            ((ImageView) lottieAnimationView).setEnabled(false);
            ((ImageView) lottieAnimationView).setSelected(!item.getInlikes());
            LottieManager lottieManager = LottieManager.getInstance();
            View view = holder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view, "holder.itemView");
            lottieManager.playAnimation(view.getContext(), (LottieAnimationView) lottieAnimationView, LottieAnimConfig.LIKE);
            lottieAnimationView.addAnimatorListener(new LikeAnimationListener((LottieAnimationView) lottieAnimationView));
        } else {
            ((ImageView) lottieAnimationView).setSelected(item.getInlikes());
            LottieManager.getInstance().setAnimation((LottieAnimationView) lottieAnimationView, LottieAnimConfig.LIKE);
        }
        TextView textView = (TextView) holder.getContainerView().findViewById(R.id.likeNum);
        Intrinsics.checkExpressionValueIsNotNull(textView, "holder.likeNum");
        // A count above zero is formatted by CountFormatter; zero or a negative count shows a
        // fixed label in place of a number.
        if (item.getLikes() > 0) {
            formatWanCount = CountFormatter.formatCount(item.getLikes(), null, 1, null);
        } else {
            formatWanCount = "\u8d5e";
        }
        textView.setText(formatWanCount);
        TextViewUtils.applyStyle((TextView) holder.getContainerView().findViewById(R.id.likeNum));
        LottieAnimationView lottieAnimationView2 = (LottieAnimationView) holder.getContainerView().findViewById(R.id.likeAnimationView);
        Intrinsics.checkExpressionValueIsNotNull(lottieAnimationView2, "holder.likeAnimationView");
        // The icon and the count both get expandTouchArea with 10.0f, and both feed likeClicks
        // below, so the two act as one like control.
        ViewAnimHelper.expandTouchArea(lottieAnimationView2, 10.0f);
        textView = (TextView) holder.getContainerView().findViewById(R.id.likeNum);
        Intrinsics.checkExpressionValueIsNotNull(textView, "holder.likeNum");
        ViewAnimHelper.expandTouchArea(textView, 10.0f);
        // The item captured here goes into each mapper, while the adapter position is read only
        // when the tap happens.
        ViewClicks.clicks((LottieAnimationView) holder.getContainerView().findViewById(R.id.likeAnimationView), 0L, 1, null).map(new LikeAnimationMapper(item, holder)).subscribe(this.likeClicks);
        ViewClicks.clicks((TextView) holder.getContainerView().findViewById(R.id.likeNum), 0L, 1, null).map(new LikeCountMapper(item, holder)).subscribe(this.likeClicks);
    }

    public final PublishSubject<LikeEvent> getLikeClicks() {
        return this.likeClicks;
    }

    public final void bindItemClick(KotlinViewHolder holder, NoteData item) {
        // The whole item view is the tap target, and the mapper reads the holder position at tap
        // time, so the event follows the item if the list shifts.
        ViewClicks.clicks(holder.itemView, 0L, 1, null).map(new NoteClickMapper(item, holder)).subscribe(this.noteClicks);
    }

    public final void bindImage(KotlinViewHolder holder, NoteData item) {
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) holder.getContainerView().findViewById(R.id.goodsNoteImage);
        Intrinsics.checkExpressionValueIsNotNull(simpleDraweeView, "holder.goodsNoteImage");
        // With width over height, an imageRatio of 0.5 on a 200px-wide view gives a 400px-tall
        // image area.
        simpleDraweeView.setAspectRatio(item.imageRatio());
        ((SimpleDraweeView) holder.getContainerView().findViewById(R.id.goodsNoteImage)).setImageURI(item.getImage().getUrl());
    }

    public final void bindTitle(KotlinViewHolder holder, NoteData item) {
        // TextUtils.isEmpty treats null and "" alike, so either one hides the title view entirely.
        if (TextUtils.isEmpty(item.getTitle())) {
            ViewUtils2.hide((StaticLayoutTextView) holder.getContainerView().findViewById(R.id.titleTextView));
        } else {
            ViewUtils2.show((StaticLayoutTextView) holder.getContainerView().findViewById(R.id.titleTextView));
            // Layouts are keyed by note id, so notes sharing an id share one cached layout; on a
            // miss, bindTitleLayout builds it, caches it and sets it.
            if (LayoutCache.getInstance().contains(item.getId())) {
                ((StaticLayoutTextView) holder.getContainerView().findViewById(R.id.titleTextView)).setLayout(LayoutCache.getInstance().get(item.getId()));
            } else {
                bindTitleLayout(holder, item);
            }
            ((StaticLayoutTextView) holder.getContainerView().findViewById(R.id.titleTextView)).invalidate();
        }
    }

    public final void bindTypeIcon(KotlinViewHolder holder, NoteData item) {
        // Only a type equal to "video" shows the icon; areEqual handles null, so a null type hides
        // it.
        if (Intrinsics.areEqual(item.getType(), "video")) {
            ViewUtils2.show((ImageView) holder.getContainerView().findViewById(R.id.noteTypeImageView));
        } else {
            ViewUtils2.hide((ImageView) holder.getContainerView().findViewById(R.id.noteTypeImageView));
        }
    }

    @Override
    public void onBindViewHolder(KotlinViewHolder holder, NoteData item) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        Intrinsics.checkParameterIsNotNull(item, "item");
        bindImage(holder, item);
        bindTypeIcon(holder, item);
        bindLikes(holder, item);
        bindTitle(holder, item);
        bindItemClick(holder, item);
    }

    /**
     * Builds the title StaticLayout at 13sp in the gray level-1 theme color, stores it in
     * LayoutCache under the note id, and applies it, so later binds of the same id skip the build.
     */
    public final void bindTitleLayout(KotlinViewHolder holder, NoteData item) {
        TextLayoutHelper textLayoutHelper = TextLayoutHelper.INSTANCE;
        String title = item.getTitle();
        int color = ColorUtils.getColor(com.lorvodex.xhstheme.R.color.xhsTheme_colorGrayLevel1);
        // Resources.getSystem carries the system's display metrics rather than the app's
        // configured ones, so the text size is converted against the device defaults.
        Resources system = Resources.getSystem();
        Intrinsics.checkExpressionValueIsNotNull(system, "Resources.getSystem()");
        // The unit is sp. Converting with the system display metrics, 13sp at a
        // scaledDensity of 2.0 gives 26px.
        StaticLayout buildLayout = textLayoutHelper.buildLayout(title, color, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13.0f, system.getDisplayMetrics()));
        LayoutCache.getInstance().put(item.getId(), buildLayout);
        ((StaticLayoutTextView) holder.getContainerView().findViewById(R.id.titleTextView)).setLayout(buildLayout);
    }

    @Override
    public KotlinViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        View inflate = inflater.inflate(R.layout.matrix_note_card_item_binder, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "inflater.inflate(R.layou…em_binder, parent, false)");
        return new KotlinViewHolder(inflate);
    }
}
