package com.lorvodex.matrix.v2.topic.content.toolbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvodex.matrix.R;

import java.util.HashMap;

import app.theme.ColorUtils;

/**
 * The topic page's title bar: back and share buttons around the topic's name and its counts,
 * which fade in as the header scrolls away.
 */
public class TopicToolBarView extends RelativeLayout {
    private HashMap<Integer, View> findViewCache;

    public TopicToolBarView(Context context) {
        super(context);
    }

    public TopicToolBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View _$_findCachedViewById(int id) {
        if (findViewCache == null) {
            findViewCache = new HashMap<>();
        }
        View view = findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            findViewCache.put(id, view);
        }
        return view;
    }

    /**
     * Mask bit 1 keeps the current title, bit 2 the current subtitle.
     */
    public static void setTitles$default(TopicToolBarView view, String title, String subtitle, int mask, Object marker) {
        TextView titleView = (TextView) view._$_findCachedViewById(R.id.topicToolBarTitle);
        TextView subtitleView = (TextView) view._$_findCachedViewById(R.id.topicToolBarSubtitle);
        view.setTitles((mask & 1) != 0 ? titleView.getText().toString() : title,
                (mask & 2) != 0 ? subtitleView.getText().toString() : subtitle);
    }

    public void setTitles(String title, String subtitle) {
        ((TextView) _$_findCachedViewById(R.id.topicToolBarTitle)).setText(title);
        ((TextView) _$_findCachedViewById(R.id.topicToolBarSubtitle)).setText(subtitle);
    }

    public void setTitleTextColor(int color) {
        ((TextView) _$_findCachedViewById(R.id.topicToolBarTitle)).setTextColor(color);
        ((TextView) _$_findCachedViewById(R.id.topicToolBarSubtitle)).setTextColor(color);
    }

    public void setIconColor(int color) {
        ColorStateList tint = ColorStateList.valueOf(color);
        ((ImageView) _$_findCachedViewById(R.id.matrixTopicBackButton)).setImageTintList(tint);
        ((ImageView) _$_findCachedViewById(R.id.matrixTopicShareButton)).setImageTintList(tint);
    }

    /** Gray icons on the white bar, for a topic without a header image. */
    public void applyGrayStyle() {
        setIconColor(ColorUtils.getColor(R.color.xhsTheme_colorGrayLevel1));
    }

    /** White icons over a header image, dark ones once the bar has turned white. */
    public void setLightIcons(boolean lightIcons) {
        setIconColor(ColorUtils.getColor(lightIcons ? R.color.xhsTheme_colorWhite : R.color.xhsTheme_colorGrayLevel1));
    }
}
