/*
 * Binds one store live-stream card: a status tag, an animated cover image, the host's avatar, name
 * and title, and a cover click listener. onBindViewHolder runs the four view binders and then
 * exposure tracking. Clicks and first exposures are pushed as StoreLiveTrack events into two
 * PublishSubjects, which callers read through the getters. exposedImages is shared across every
 * bind of this binder, so an image URL is reported as exposed once until clearExposedImages
 * empties it.
 */
package app.banner.binder;

import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.follow.doublerow.view.SimpleDraweeViewWithGestureDetector;
import com.lorvodex.redview.AvatarView;
import com.lorvodex.redview.multiadapter.KotlinViewHolder;

import java.util.HashSet;

import multiadapter.BaseItemBinder;
import app.modules.core.parse.ColorParser;
import app.widgets.AvatarShape;
import app.widgets.ImageRequestOptions;
import app.modules.live.LiveStatus;
import app.modules.matrix.common.tracking.StoreLiveTrack;
import app.feed.banner.LiveItem;
import app.theme.ColorUtils;
import io.reactivex.subjects.PublishSubject;

/**
 * <pre>
 *     desc : 店铺直播卡片
 * </pre>
 */
public final class LiveCardBinder extends BaseItemBinder<LiveItem, KotlinViewHolder> {

    /**
     * Receives one event per cover tap; a subscriber must be attached before taps occur, since a
     * PublishSubject does not replay earlier events.
     */
    public PublishSubject<StoreLiveTrack> clickSubject;

    public PublishSubject<StoreLiveTrack> exposureSubject;

    /**
     * Image URLs already reported as exposed; items sharing one image URL therefore produce a
     * single exposure event.
     */
    public HashSet<String> exposedImages;

    public final PublishSubject<StoreLiveTrack> getClickSubject() {
        return clickSubject;
    }

    public final PublishSubject<StoreLiveTrack> getExposureSubject() {
        return exposureSubject;
    }

    /**
     * After this, the next bind of each item reports its exposure again.
     */
    public final void clearExposedImages() {
        exposedImages.clear();
    }

    public LiveCardBinder() {
        PublishSubject subject = PublishSubject.create();
        clickSubject = subject;
        subject = PublishSubject.create();
        exposureSubject = subject;
        exposedImages = new HashSet<>();
    }

    /**
     * Makes a solid fill of the given color with a 100 px corner radius; GradientDrawable keeps
     * the radius to half the shorter side, so tags below 200 px tall get fully round ends.
     */
    public final GradientDrawable createRoundedBackground(int i) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(100.0F);

        gradientDrawable.setColor(i);
        return gradientDrawable;
    }

    /**
     * Emits at most one exposure per image URL: the URL is checked before emitting and recorded
     * afterward, so a later bind of the same image is skipped.
     */
    public final void trackExposure(KotlinViewHolder holder, LiveItem item) {
        if (exposedImages.contains(item.getImage())) {
            return;
        }
        exposureSubject.onNext(new StoreLiveTrack(item.getTitle(), item.getLink(), item.getStatus(), holder.getAdapterPosition(),
                item.getLiveId(), item.getAnchorId(), item.getUserId(), "one-column-live", item.getId()));
        exposedImages.add(item.getImage());
    }

    /**
     * Each step writes into views that a recycled holder may still hold from an earlier item.
     */
    @Override
    public void onBindViewHolder(KotlinViewHolder holder, LiveItem item) {
        this.bindLiveTag(holder, item);
        this.bindImage(holder, item);
        this.bindUserInfo(holder, item);
        this.bindClickListener(holder, item);
        this.trackExposure(holder, item);
    }

    /**
     * Styles the tag by status: NOT_LIVE gets a blue pill with the notice text, LIVE a red pill
     * with the ongoing text, both with white text; any other status leaves the tag view as it was.
     */
    public final void bindLiveTag(KotlinViewHolder holder, LiveItem item) {
        int right;
        int top;
        if (item.getStatus() == LiveStatus.NOT_LIVE.getValue()) {
            TextView textView = ((TextView) holder.getContainerView().findViewById(R.id.liveTag));
            textView.setBackground(createRoundedBackground(ColorParser.INSTANCE.parseColor("#3D8AF5")));
            textView.setText(holder.getContext().getResources().getString(R.string.matrix_live_notice));
            textView.setTextColor(ContextCompat.getColor(holder.getContext(), com.lorvodex.matrix.R.color.xhsTheme_colorWhite));
            // Dimensions use the system display metrics; at density 3, 6dp becomes 18 px and 2dp
            // becomes 6 px.
            int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6.0F, Resources.getSystem().getDisplayMetrics());

            top = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0F, Resources.getSystem().getDisplayMetrics());

            int bottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6.0F, Resources.getSystem().getDisplayMetrics());

            right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0F, Resources.getSystem().getDisplayMetrics());
            // setPadding takes left, top, right, bottom, so the tag ends up with 6dp on the left
            // and right and 2dp on the top and bottom.
            textView.setPadding(left, top, bottom, right);
            return;
        }
        if (item.getStatus() == LiveStatus.LIVE.getValue()) {
            TextView textView = ((TextView) holder.getContainerView().findViewById(R.id.liveTag));
            textView.setBackground(createRoundedBackground(ContextCompat.getColor(holder.getContext(), com.lorvodex.matrix.R.color.xhsTheme_colorRed)));
            textView.setText(holder.getContext().getResources().getString(R.string.matrix_live_ongoing));
            textView.setTextColor(ContextCompat.getColor(holder.getContext(), com.lorvodex.matrix.R.color.xhsTheme_colorWhite));
            int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6.0F, Resources.getSystem().getDisplayMetrics());
            top = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0F, Resources.getSystem().getDisplayMetrics());
            int bottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6.0F, Resources.getSystem().getDisplayMetrics());
            right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0F, Resources.getSystem().getDisplayMetrics());
            // Same padding as the notice tag: 6dp on the sides, 2dp on the top and bottom.
            textView.setPadding(left, top, bottom, right);

        }
    }

    /**
     * Sets the card fill to the theme white, then loads the cover through Fresco with animated
     * images playing automatically.
     */
    public final void bindImage(KotlinViewHolder holder, LiveItem item) {
        ((CardView) holder.getContainerView().findViewById(R.id.cardView)).setCardBackgroundColor(ColorUtils.getColor(com.lorvodex.xhstheme.R.color.xhsTheme_colorWhite));

        SimpleDraweeViewWithGestureDetector imageView = ((SimpleDraweeViewWithGestureDetector) holder.getContainerView().findViewById(R.id.liveSimpleDraeeView));
        if (imageView != null) {
            PipelineDraweeControllerBuilder draweeControllerBuilder = Fresco.newDraweeControllerBuilder();
            draweeControllerBuilder.setAutoPlayAnimations(true);
            // The same view is looked up again to read its current controller.
            SimpleDraweeViewWithGestureDetector oldImageView = ((SimpleDraweeViewWithGestureDetector) holder.getContainerView().findViewById(R.id.liveSimpleDraeeView));
            DraweeController oldController;
            if (oldImageView != null) {
                oldController = oldImageView.getController();
            } else {
                oldController = null;
            }
            // Passing the old controller lets Fresco reuse it instead of building a new one on
            // each rebind.
            draweeControllerBuilder.setOldController(oldController);
            imageView.setController(draweeControllerBuilder.setUri(item.getImage()).build());
        }
    }

    public final void bindUserInfo(KotlinViewHolder holder, LiveItem item) {
        // Loads the avatar as a circle; the 0.8dp value is converted to pixels at the system
        // density before being passed to the request options.
        AvatarView.bindUser$default((AvatarView) holder.getContainerView().findViewById(R.id.avatarView), new ImageRequestOptions(item.getAvatar(), 0, 0, AvatarShape.CIRCLE, 0, 0, null,
                -1, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.8F, Resources.getSystem().getDisplayMetrics()), 118, null), null, null, null, 14, null);

        AppCompatTextView userName = (AppCompatTextView) holder.getContainerView().findViewById(R.id.userName);
        userName.setText(item.getKolName());

        AppCompatTextView liveDesc = (AppCompatTextView) holder.getContainerView().findViewById(R.id.liveDesc);
        liveDesc.setText(item.getTitle());
    }

    /**
     * Each bind installs a listener that captures this item and holder; only single taps emit, and
     * the adapter position is read at tap time.
     */
    public final void bindClickListener(KotlinViewHolder holder, LiveItem item) {
        ((SimpleDraweeViewWithGestureDetector) holder.getContainerView().findViewById(R.id.liveSimpleDraeeView)).setMOnSimpleDraweeViewClickListener(new SimpleDraweeViewWithGestureDetector.OnSimpleDraweeViewClickListener() {
            public void onClick() {
                LiveCardBinder.this.getClickSubject().onNext(new StoreLiveTrack(item.getTitle(), item.getLink(), item.getStatus(), holder.getAdapterPosition(),
                        item.getLiveId(), item.getAnchorId(), item.getUserId(), "one-column-live", item.getId()));
            }
            // Double taps are ignored.
            public void onDoubleClick() { }
        });
    }

    @Override
    public KotlinViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the item view itself; parent is still
        // passed so the layout params come from it.
        View view = inflater.inflate(R.layout.matrix_store_live_inner_card, parent, false);
        return new KotlinViewHolder(view);
    }
}
