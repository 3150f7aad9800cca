/*
 * Renders one brand topic row with its title and subtitle. Through ConversionTrack it reports an
 * impression on bind and a click on tap, each with a one-based position. A tap opens the topic's
 * link from the Activity that hosts the view, found by unwrapping the view's context. The page
 * user id is given at construction and may be null.
 */
package matrix.atme.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.TextView;

import com.lorvodex.android.xhscomm.router.Routers;
import com.lorvodex.matrix.R;

import app.account.entities.Topic;
import app.profile.brand.conversion.ConversionTrack;
import app.modules.widgets.adapter.BaseItemProvider;
import app.modules.widgets.adapter.ItemViewHolder;

import kotlin.jvm.internal.Intrinsics;

import tracker.model.ActionType;

public final class BrandTopicBinder extends BaseItemProvider<Topic> {
    public final String userId;

    public BrandTopicBinder(String userId) {
        this.userId = userId;
    }

    public int getLayoutResId() {
        return R.layout.matrix_new_user_brand_topics_item_layout;
    }

    @Override
    public void onBindDataView(ItemViewHolder itemViewHolder, Topic brandTopic, int position) {
        // A null topic leaves the row's views as they were and sends no impression.
        if (brandTopic != null) {
            View titleView = this.viewHolder.get(R.id.userBrandTitleTv);
            Intrinsics.checkExpressionValueIsNotNull(titleView, "viewHolder.get(R.id.userBrandTitleTv)");
            ((TextView) titleView).setText(brandTopic.getName());
            View subTitleView = this.viewHolder.get(R.id.userBrandSubTitleTv);
            Intrinsics.checkExpressionValueIsNotNull(subTitleView, "viewHolder.get(R.id.userBrandSubTitleTv)");
            ((TextView) subTitleView).setText(brandTopic.getSubTitle());
            // A null userId becomes an empty string before tracking, for both impressions and
            // clicks.
            String userId = this.userId;
            if (userId == null) {
                userId = "";
            }
            // Sends one impression per bind, with position shifted to one-based; position 2 is
            // reported as 3.
            ConversionTrack.trackTopicClick(userId, this.mContext, brandTopic, ActionType.impression, position + 1);
        }
    }

    public final Activity findActivity(View view) {
        // Walks the ContextWrapper chain through getBaseContext until it reaches an Activity. It
        // returns null when the chain ends at a context that is neither, and the caller then skips
        // navigation.
        for (Context context = view.getContext(); context instanceof ContextWrapper; context = ((ContextWrapper) context).getBaseContext()) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
        }
        return null;
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkParameterIsNotNull(view, "v");
        Topic brandTopic = (Topic) this.mData;
        if (brandTopic != null) {
            Activity findActivity = findActivity(view);
            // Without a hosting Activity the link is not opened, but the click is still tracked
            // below.
            if (findActivity != null) {
                Routers.build(brandTopic.getLink()).open(findActivity);
            }
            String userId = this.userId;
            if (userId == null) {
                userId = "";
            }
            ConversionTrack.trackTopicClick(userId, this.mContext, brandTopic, ActionType.click, this.mPosition + 1);
        }
        // The base handler runs whether or not a topic is bound.
        super.onClick(view);
    }
}
