/*
 * Binds one cell of a multi-column banner row. It applies a dark-mode overlay, sizes the cell and
 * its square cover from the item, loads the cover, and sets the title and its color. Taps on the
 * root layout are mapped through ClickEventMapper into clickSubject as StoreBannersTrack events.
 */
package app.banner.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvodex.matrix.R;
import com.lorvodex.redview.multiadapter.KotlinViewHolder;

import multiadapter.BaseItemBinder;
import app.modules.core.parse.ColorParser;
import matrix.index.store.model.StoreBannersTrack;
import app.feed.banner.FeedBannerData;
import app.core.theme.ThemeUtils;
import app.theme.ColorUtils;
import app.utils.rx.ViewClicks;
import app.utils.view.ViewUtils2;
import io.reactivex.subjects.PublishSubject;

public final class MultiColumnInnerBinder extends BaseItemBinder<FeedBannerData, KotlinViewHolder> {

    /**
     * Callers subscribe here for cell taps; each bind pipes that cell's click stream into this
     * subject.
     */
    public final PublishSubject<StoreBannersTrack> clickSubject;

    public MultiColumnInnerBinder() {
        PublishSubject subject = PublishSubject.create();
        clickSubject = subject;
    }

    public final PublishSubject<StoreBannersTrack> getClickSubject() {
        return clickSubject;
    }

    /**
     * Every view property is set on each bind, so a recycled holder shows only the current item.
     */
    @Override
    public void onBindViewHolder(KotlinViewHolder holder, FeedBannerData item) {
        //处理黑夜模式状态
        View coverView = holder.getContainerView().findViewById(R.id.coverView);
        // The cover overlay is shown only when the context is in dark mode, and hidden otherwise.
        ViewUtils2.setVisibleIf(coverView, ThemeUtils.isDarkMode(holder.itemView.getContext()));
        //处理宽度
        holder.itemView.getLayoutParams().width = item.getItemWidth();
        //加载封面图
        SimpleDraweeView imageView = (SimpleDraweeView) holder.getContainerView().findViewById(R.id.multiColumnInnerImage);
        // Widths come from the item; setAspectRatio(1.0) then makes the height equal the width, so
        // an image width of 300 px gives a 300 by 300 px image.
        imageView.getLayoutParams().width = item.getImageWidth();
        imageView.setAspectRatio(1.0F);
        PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
        controllerBuilder.setAutoPlayAnimations(true);
        // Reusing the current controller avoids allocating a new one on each rebind.
        controllerBuilder.setOldController(imageView.getController());
        imageView.setController(controllerBuilder.setUri(item.getImage()).build());
        //封面的标题文字
        TextView multiColumnInnerTitle = (TextView) holder.getContainerView().findViewById(R.id.multiColumnInnerTitle);
        multiColumnInnerTitle.setText(item.getTitle());
        // An empty text color falls back to the theme's gray level 1; otherwise the string is
        // parsed by ColorParser.
        boolean hasTextColor = item.getTextColor().length() > 0;
        if (hasTextColor) {
            ((TextView) holder.getContainerView().findViewById(R.id.multiColumnInnerTitle)).setTextColor(ColorParser.INSTANCE.parseColor(item.getTextColor()));
        } else {
            ((TextView) holder.getContainerView().findViewById(R.id.multiColumnInnerTitle)).setTextColor(ColorUtils.getColor(com.lorvodex.xhstheme.R.color.xhsTheme_colorGrayLevel1));
        }
        //监听点击事件
        ViewClicks.clicks$default((LinearLayout) holder.getContainerView().findViewById(R.id.multiColumnInnerRootLayout), 0L, 1, null)
                .map(new ClickEventMapper(item, holder)).subscribe(clickSubject);
    }

    @Override
    public KotlinViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        //Inflate布局文件
        View view = inflater.inflate(R.layout.matrix_store_multi_column_inner_item_binder, parent, false);
        return new KotlinViewHolder(view);
    }
}
