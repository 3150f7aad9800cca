/*
 * Binds TopicPlugin.FilterInfo.TopicFilter items as list rows: onCreateViewHolder inflates the
 * filter item layout, and onBindViewHolder rounds and loads the banner image, sets the title, and
 * routes throttled clicks on the row into clickSubject as a pair of the filter and its adapter
 * position. Listeners subscribe through getClickSubject, whose subject is created in the
 * constructor.
 */
package topic.relatedtopic.filter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.lorvodex.matrix.R;
import com.lorvodex.redview.multiadapter.KotlinViewHolder;
import com.lorvodex.widgets.XYImageView;

import app.theme.ColorUtils;
import app.topic.model.TopicPlugin;
import multiadapter.BaseItemBinder;
import app.utils.rx.ViewClicks;

import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class TopicFilterBinder
        extends BaseItemBinder<TopicPlugin.FilterInfo.TopicFilter, KotlinViewHolder> {

    /**
     * The filter image's rounding params get a white overlay colour and are then set on both the
     * filter and background images, so both share one rounding; if the hierarchy has no rounding
     * params, null is set on both.
     */
    @Override
    public void onBindViewHolder(final KotlinViewHolder holder, final TopicPlugin.FilterInfo.TopicFilter filter) {

        final XYImageView xyImageView = (XYImageView) holder.getContainerView().findViewById(R.id.filterImageView);
        GenericDraweeHierarchy draweeHierarchy = (GenericDraweeHierarchy) xyImageView.getHierarchy();
        RoundingParams roundingParams = (RoundingParams) draweeHierarchy.getRoundingParams();
        if (roundingParams != null) {
            roundingParams.setOverlayColor(ColorUtils.getColor(R.color.xhsTheme_colorWhite));
        }

        XYImageView filterImageView = (XYImageView) holder.getContainerView().findViewById(R.id.filterImageView);
        GenericDraweeHierarchy draweeHierarchy1 = (GenericDraweeHierarchy) filterImageView.getHierarchy();
        draweeHierarchy1.setRoundingParams((RoundingParams) roundingParams);

        XYImageView backgroundImageView = (XYImageView) holder.getContainerView().findViewById(R.id.backgroundImageView);
        GenericDraweeHierarchy draweeHierarchy2 = (GenericDraweeHierarchy) backgroundImageView.getHierarchy();
        draweeHierarchy2.setRoundingParams((RoundingParams) roundingParams);

        XYImageView filterImageView2 = (XYImageView) holder.getContainerView().findViewById(R.id.filterImageView);
        filterImageView2.setImageURI(filter.getBanner());

        TextView filterDescTextView = (TextView) holder.getContainerView().findViewById(R.id.filterDescTextView);
        filterDescTextView.setText(filter.getTitle());

        // Each click is mapped at click time to a (filter, position) pair and forwarded into
        // clickSubject.
        ViewClicks.throttleClicks(holder.getContainerView(), 0L, 1, null).map(new Function<Unit, Pair<TopicPlugin.FilterInfo.TopicFilter, Integer>>() {
            @Override
            public final Pair<TopicPlugin.FilterInfo.TopicFilter, Integer> apply(Unit it) {
                // getAdapterPosition is read when the click happens, so it reflects moves since
                // binding and is RecyclerView.NO_POSITION if the holder is no longer bound to an
                // item.
                return new Pair<>(filter, holder.getAdapterPosition());
            }

        }).subscribe(clickSubject);

    }

    @Override
    public KotlinViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the view itself.
        View view = inflater.inflate(R.layout.matrix_topic_filter_item, parent, false);
        return new KotlinViewHolder(view);
    }

    /**
     * A PublishSubject does not replay, so subscribers see only clicks made after they subscribe.
     */
    public PublishSubject<Pair<TopicPlugin.FilterInfo.TopicFilter, Integer>> clickSubject;

    public final PublishSubject<Pair<TopicPlugin.FilterInfo.TopicFilter, Integer>> getClickSubject() {
        return this.clickSubject;
    }

    public TopicFilterBinder() {
        PublishSubject<Pair<TopicPlugin.FilterInfo.TopicFilter, Integer>> subject = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(subject, "PublishSubject.create<Pa\u2026Info.TopicFilter, Int>>()");
        this.clickSubject = subject;
    }
}
