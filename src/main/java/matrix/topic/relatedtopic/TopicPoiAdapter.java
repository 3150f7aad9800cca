/*
 * Renders a TopicPoiInfo.Poi into a card inflated from matrix_topic_poi_item. The card shows an
 * image from the POI's image string, plus a name line and a subtitle, each of which is hidden when
 * empty. Clicks on the card are throttled, mapped by PoiItemMapper to the POI bound at that time,
 * and forwarded into clickSubject, which outside code reads through getClickSubject(). Since a
 * PublishSubject does not replay, subscribers see only clicks made after they subscribe.
 */
package matrix.topic.relatedtopic;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvodex.redview.multiadapter.KotlinViewHolder;
import com.lorvodex.widgets.XYImageView;

import app.topic.model.TopicPoiInfo;
import multiadapter.BaseItemBinder;
import app.theme.ColorUtils;
import app.utils.rx.ViewClicks;
import app.utils.view.ViewUtils2;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;

import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;

import kotlin.Unit;

public final class TopicPoiAdapter extends BaseItemBinder<TopicPoiInfo.Poi, KotlinViewHolder> {
    /**
     * Each bind subscribes whichever subject this field holds at that moment, so replacing it
     * affects only later binds.
     */
    public PublishSubject<TopicPoiInfo.Poi> clickSubject;

    public TopicPoiAdapter() {
        PublishSubject<TopicPoiInfo.Poi> subject = PublishSubject.create();
        this.clickSubject = subject;
    }

    public final PublishSubject<TopicPoiInfo.Poi> getClickSubject() {
        return this.clickSubject;
    }

    @Override
    public void onBindViewHolder(KotlinViewHolder kotlinViewHolder, TopicPoiInfo.Poi item) {
        // The params returned by getRoundingParams() get the theme white through
        // setOverlayColor() only when present. The same object, possibly null, is handed back to
        // the hierarchy with setRoundingParams().
        GenericDraweeHierarchy hierarchy = ((XYImageView) kotlinViewHolder.getContainerView().findViewById(com.lorvodex.matrix.R.id.poiImageView)).getHierarchy();
        RoundingParams params = hierarchy.getRoundingParams();
        if (params != null) {
            params.setOverlayColor(ColorUtils.getColor(com.lorvodex.matrix.R.color.xhsTheme_colorWhite));
        }
        XYImageView imageView = (XYImageView) kotlinViewHolder.getContainerView().findViewById(com.lorvodex.matrix.R.id.poiImageView);
        GenericDraweeHierarchy hierarchy2 = imageView.getHierarchy();
        hierarchy2.setRoundingParams(params);
        ((XYImageView) kotlinViewHolder.getContainerView().findViewById(com.lorvodex.matrix.R.id.poiImageView)).setImageURI(item.getImage());
        TextView textView = (TextView) kotlinViewHolder.getContainerView().findViewById(com.lorvodex.matrix.R.id.poiDescTextView);
        textView.setText(item.getName());
        // getName() and getDesc() must be non-null, because length() is read from each.
        ViewUtils2.showIf((TextView) kotlinViewHolder.getContainerView().findViewById(com.lorvodex.matrix.R.id.poiDescTextView), item.getName().length() > 0, null, 2, null);
        TextView textView2 = (TextView) kotlinViewHolder.getContainerView().findViewById(com.lorvodex.matrix.R.id.subTitleView);
        textView2.setText(item.getDesc());
        ViewUtils2.showIf((TextView) kotlinViewHolder.getContainerView().findViewById(com.lorvodex.matrix.R.id.subTitleView), item.getDesc().length() > 0, null, 2, null);
        // Each click on the item emits its POI to clickSubject
        ViewClicks.throttleClicks(kotlinViewHolder.getContainerView(), 0L, 1, null).map(new PoiItemMapper(item)).subscribe(this.clickSubject);
    }

    @Override
    public KotlinViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // attachToRoot is false, so the RecyclerView attaches the view itself while the parent's
        // layout params still apply.
        View inflate = layoutInflater.inflate(com.lorvodex.matrix.R.layout.matrix_topic_poi_item, viewGroup, false);
        return new KotlinViewHolder(inflate);
    }

    /**
     * Ignores the Unit click event and returns the POI fixed at construction, tying each click to
     * the item bound when it was subscribed.
     */
    public static final class PoiItemMapper implements Function<Unit, TopicPoiInfo.Poi> {
        public final TopicPoiInfo.Poi poi;

        public PoiItemMapper(TopicPoiInfo.Poi item) {
            this.poi = item;
        }

        @Override
        public final TopicPoiInfo.Poi apply(Unit unit) {
            return this.poi;
        }
    }
}
