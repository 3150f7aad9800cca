/*
 * Renders one related-topic row and turns taps on it into a stream. onCreateViewHolder inflates
 * the row layout. onBindViewHolder fills the image, name, icon and discussion count from the item,
 * then subscribes the row's clicks to clickSubject. That subject is a single stream shared by all
 * rows and exposed through getClickSubject.
 */
package app.topic.related;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.lorvodex.matrix.R;
import com.lorvodex.redview.multiadapter.KotlinViewHolder;
import com.lorvodex.widgets.XYImageView;

import app.topic.model.TopicInfo;
import app.theme.ColorUtils;
import app.utils.rx.ViewClicks;
import app.utils.view.ViewUtils2;
import app.utils.StringUtils;
import multiadapter.BaseItemBinder;

import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class RelatedTopicsBinder extends BaseItemBinder<TopicInfo.RelatedTopicsInfo.RelatedTopic, KotlinViewHolder> {

    /**
     * One subject per binder, created in the constructor. Each bound row pushes its topic into it,
     * so a subscriber sees clicks from all rows.
     */
    public PublishSubject<TopicInfo.RelatedTopicsInfo.RelatedTopic> clickSubject;

    public RelatedTopicsBinder() {
        PublishSubject<TopicInfo.RelatedTopicsInfo.RelatedTopic> p = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(p, "PublishSubject.create<To…picsInfo.RelatedTopics>()");
        this.clickSubject = p;
    }

    public final PublishSubject<TopicInfo.RelatedTopicsInfo.RelatedTopic> getClickSubject() {
        return this.clickSubject;
    }

    @Override
    public void onBindViewHolder(KotlinViewHolder kotlinViewHolder, final TopicInfo.RelatedTopicsInfo.RelatedTopic topicInfo) {
        Intrinsics.checkParameterIsNotNull(kotlinViewHolder, "holder");
        Intrinsics.checkParameterIsNotNull(topicInfo, "item");
        // getRoundingParams may return null when the hierarchy has no rounding. In that case the
        // overlay colour is skipped and null is set back unchanged.
        GenericDraweeHierarchy imageHierarchy = ((XYImageView) kotlinViewHolder.getContainerView().findViewById(R.id.topicImageView)).getHierarchy();
        Intrinsics.checkExpressionValueIsNotNull(imageHierarchy, "holder.topicImageView.hierarchy");
        RoundingParams placeHolderDrawable = imageHierarchy.getRoundingParams();
        if (placeHolderDrawable != null) {
            placeHolderDrawable.setOverlayColor(ColorUtils.getColor(R.color.xhsTheme_colorWhite));
        }
        // Passing the edited params back through setRoundingParams is what makes the hierarchy
        // apply the new overlay colour.
        imageHierarchy = ((XYImageView) kotlinViewHolder.getContainerView().findViewById(R.id.topicImageView)).getHierarchy();
        Intrinsics.checkExpressionValueIsNotNull(imageHierarchy, "holder.topicImageView.hierarchy");
        imageHierarchy.setRoundingParams(placeHolderDrawable);
        ((XYImageView) kotlinViewHolder.getContainerView().findViewById(R.id.topicImageView)).setImageURI(topicInfo.getTopicImage());
        TextView topicDescTextView = (TextView) kotlinViewHolder.getContainerView().findViewById(R.id.topicDescTextView);
        Intrinsics.checkExpressionValueIsNotNull(topicDescTextView, "holder.topicDescTextView");
        // The text is set before visibility is decided, so an empty name leaves an empty, hidden
        // text view.
        topicDescTextView.setText((CharSequence) topicInfo.getTopicName());
        // The name and its icon are only shown for a non-empty topic name
        ViewUtils2.showIf((View) (TextView) kotlinViewHolder.getContainerView().findViewById(R.id.topicDescTextView), topicInfo.getTopicName().length() > 0, null, 2, null);
        ViewUtils2.showIf((View) (ImageView) kotlinViewHolder.getContainerView().findViewById(R.id.topicIconImageView), topicInfo.getTopicName().length() > 0, null, 2, null);
        // The count shows only when discussNum is above zero: 0 hides it, while 12 shows the
        // formatted text. The text is set either way.
        ViewUtils2.showIf((View) (TextView) kotlinViewHolder.getContainerView().findViewById(R.id.countTextView), topicInfo.getDiscussNum() > 0, null, 2, null);
        ((TextView) kotlinViewHolder.getContainerView().findViewById(R.id.countTextView)).setText((CharSequence) StringUtils.getString(R.string.matrix_topic_discuss_count, new Object[]{Integer.valueOf(topicInfo.getDiscussNum())}));
        // Every click on the item emits the bound topic
        ViewClicks.throttleClicks(kotlinViewHolder.getContainerView(), 0, 1, null).map(new Function<Unit, TopicInfo.RelatedTopicsInfo.RelatedTopic>() {
            @Override
            public final TopicInfo.RelatedTopicsInfo.RelatedTopic apply(Unit unit) {
                Intrinsics.checkParameterIsNotNull(unit, "it");
                return topicInfo;
            }
        }).subscribe(this.clickSubject);
    }

    @Override
    public KotlinViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        View inflate = layoutInflater.inflate(R.layout.matrix_topic_related_topics_item, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "inflater.inflate(R.layou…pics_item, parent, false)");
        return new KotlinViewHolder(inflate);
    }
}
