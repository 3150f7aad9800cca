package com.lorvodex.matrix.v2.profile.recommendv2;

import android.view.ViewGroup;

import com.lorvodex.foundation.framework.v2.XhsActivity;

import app.common.matrix.v2.profile.recommend.RecommendUserBuilder;
import app.framework.BaseLinker;

/**
 * The page of users recommended to follow (xhsdiscover://recommend_follow_page; extras "user_id" and "source", 103
 * from a profile page). It builds the page from RecommendUserBuilder, which needs nothing from its parent.
 */
public final class RecommendUserActivity extends XhsActivity {
    @Override
    public BaseLinker<?, ?, ?, ?> createLinker(ViewGroup parent) {
        return new RecommendUserBuilder(new RecommendUserBuilder.RecommendUserDependency() {
        }).build(parent, this);
    }
}
