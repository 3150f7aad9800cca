/*
 * Binds a normal image card in the feed. onBindViewHolder sets the image and its aspect ratio, a
 * white card background and the cover visibility, then wires taps on the image. CardClickMapper
 * turns those taps into StoreBannersTrack events that are pushed into cardClicks, which callers
 * reach through getCardClicks. That one subject is the binder's only state and is shared across
 * every bound holder.
 */
package feed.goods.card.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.v2.store.entities.feeds.NormalCardData;
import com.lorvodex.redview.multiadapter.KotlinViewHolder;

import multiadapter.BaseItemBinder;

import app.utils.rx.ViewClicks;
import app.utils.view.ViewUtils2;
import app.core.theme.ThemeUtils;
import app.theme.ColorUtils;

import matrix.index.store.model.StoreBannersTrack;

import io.reactivex.subjects.PublishSubject;

import kotlin.jvm.internal.Intrinsics;

public final class NormalCardBinder extends BaseItemBinder<NormalCardData, KotlinViewHolder> {
    /**
     * Receives one StoreBannersTrack per image tap from any bound card; as a PublishSubject it
     * does not replay earlier taps to late subscribers.
     */
    public final PublishSubject<StoreBannersTrack> cardClicks;

    public NormalCardBinder() {
        PublishSubject subject = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(subject, "PublishSubject.create()");
        this.cardClicks = subject;
    }

    public final PublishSubject<StoreBannersTrack> getCardClicks() {
        return this.cardClicks;
    }

    public final void bindCardBackground(KotlinViewHolder holder) {
        ((CardView) holder.getContainerView().findViewById(R.id.card_view)).setCardBackgroundColor(ColorUtils.getColor(com.lorvodex.xhstheme.R.color.xhsTheme_colorWhite));
    }

    public final void bindImage(KotlinViewHolder holder, NormalCardData item) {
        ((SimpleDraweeView) holder.getContainerView().findViewById(R.id.cardImage)).setImageURI(item.getImage());
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) holder.getContainerView().findViewById(R.id.cardImage);
        Intrinsics.checkExpressionValueIsNotNull(simpleDraweeView, "holder.cardImage");
        // Aspect ratio is width over height, so a ratio of 0.75 on a 300px-wide image view gives a
        // 400px-tall view.
        simpleDraweeView.setAspectRatio(item.getImageRatio());
    }

    public final void bindCover(KotlinViewHolder holder) {
        // The cover's visibility follows ThemeUtils.isNightMode for the holder's own context.
        ViewUtils2.showIf(holder.getContainerView().findViewById(R.id.layoutCover), ThemeUtils.isNightMode(holder.getContext()));
    }

    public final void bindCardClicks(KotlinViewHolder holder, NormalCardData item) {
        // The mapper captures this item and holder, so each tap reports the item bound in this
        // call together with the holder's adapter position at tap time.
        ViewClicks.clicks((SimpleDraweeView) holder.getContainerView().findViewById(R.id.cardImage), 0L, 1, null).map(new CardClickMapper(item, holder)).subscribe(this.cardClicks);
    }

    @Override
    public void onBindViewHolder(KotlinViewHolder holder, NormalCardData item) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        Intrinsics.checkParameterIsNotNull(item, "item");
        bindImage(holder, item);
        bindCardBackground(holder);
        bindCover(holder);
        bindCardClicks(holder, item);
    }

    @Override
    public KotlinViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        View inflate = inflater.inflate(R.layout.matrix_normal_card_item_binder, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "inflater.inflate(R.layou…em_binder, parent, false)");
        return new KotlinViewHolder(inflate);
    }
}
