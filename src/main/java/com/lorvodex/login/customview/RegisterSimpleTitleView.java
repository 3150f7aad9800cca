package com.lorvodex.login.customview;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.base.model.PageTitleModel;
import app.modules.widgets.adapter.BaseItemHolder;

/**
 * The title block of the sign-in pages: a bold title over a smaller description, which is hidden when the page
 * gives none. It stands in a layout or, being its own row, in a list that holds the page's PageTitleModel.
 */
public class RegisterSimpleTitleView extends LinearLayout implements BaseItemHolder<PageTitleModel> {
    private final TextView titleView;
    private final TextView descView;

    public RegisterSimpleTitleView(Context context) {
        this(context, null);
    }

    public RegisterSimpleTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f);
        descView = new TextView(context);
        descView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        descView.setVisibility(GONE);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(descView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Shows the model's title, and its subtitle when it has one. */
    public void setTitle(PageTitleModel model) {
        titleView.setText(model.getTitle());
        descView.setText(model.getSubTitle());
        descView.setVisibility(TextUtils.isEmpty(model.getSubTitle()) ? GONE : VISIBLE);
    }

    /** The title's size in sp. */
    public void setTitleTextSize(float sp) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    /** The description's size in sp. */
    public void setDescTextSize(float sp) {
        descView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    @Override
    public void bindData(PageTitleModel data, int position) {
        setTitle(data);
    }
}
