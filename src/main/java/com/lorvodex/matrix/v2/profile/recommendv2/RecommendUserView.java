package com.lorvodex.matrix.v2.profile.recommendv2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.lorvodex.matrix.R;

import app.utils.rx.ViewClicks;
import io.reactivex.Observable;
import kotlin.Unit;

/**
 * The page of users recommended to follow: a title bar whose left icon goes back, over the list of users
 * (recommend_user_list).
 */
public class RecommendUserView extends LinearLayout {
    public RecommendUserView(Context context) {
        this(context, null);
    }

    public RecommendUserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Taps on the title bar's left icon. */
    public Observable<Unit> leftIconClicks() {
        return ViewClicks.clicks(findViewById(R.id.recommend_user_left_icon));
    }
}
