/*
 * Builds a record button as a RelativeLayout with a text label centred in it and an optional icon
 * placed to the label's left, both styled from the TagsAudioRecordView attributes. The icon is
 * positioned relative to the label's id, so the label must be created and given its id before the
 * icon's layout rules are added. The setters change the two child views directly, and setAlpha
 * fades the children instead of the layout itself.
 */
package com.lorvodex.tags.library.pages.view.audio;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvodex.tags.library.R;

import app.theme.ColorUtils;

public class CapaAudioRecordButton extends RelativeLayout {

    /**
     * Created in initViews; they stay null when initViews returns early on a null context, which
     * setAlpha checks for.
     */
    public ImageView iconView;
    public TextView textView;

    public CapaAudioRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    @SuppressLint("CustomViewStyleable")
    public final void initViews(Context context, AttributeSet attrs) {
        // Without attrs the children get the attributes' defaults.
        if (context == null) return;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TagsAudioRecordView);
        Drawable iconDrawable = ta.getDrawable(R.styleable.TagsAudioRecordView_tags_ar_image_icon);
        // When the attribute is absent the label falls back to the theme's gray patch colour.
        int textColor = ta.getColor(R.styleable.TagsAudioRecordView_tags_ar_text_color, ColorUtils.getColor(com.lorvodex.xhstheme.R.color.xhsTheme_colorGrayPatch2));

        textView = new TextView(context);
        // The id is what the icon's LEFT_OF rule below refers to, so it must be set before that
        // rule is built.
        textView.setId(R.id.tags_tag_audio_record_layout_text_id);
        textView.setTextColor(textColor);
        textView.setText(context.getResources().getString(R.string.tag_text_tag_audio_un_pressed));
        LayoutParams txtParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // -1 is RelativeLayout.TRUE for verb-only rules such as CENTER_IN_PARENT.
        txtParams.addRule(CENTER_IN_PARENT, -1);
        addView(textView, txtParams);

        iconView = new ImageView(context);
        iconView.setImageDrawable(iconDrawable);
        LayoutParams iconParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        iconParams.addRule(CENTER_VERTICAL, -1);
        iconParams.addRule(LEFT_OF, textView.getId());
        // Layout margins are in pixels, so this gap is 20 px whatever the screen density.
        iconParams.rightMargin = 20;
        addView(iconView, iconParams);

        // Recycled only after the drawable and colour have been read from the array.
        ta.recycle();
    }

    @Override
    public void setAlpha(float alpha) {
        if (textView != null) textView.setAlpha(alpha);
        if (iconView != null) iconView.setAlpha(alpha);
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    public void setText(String text) {
        // A null or empty text is ignored and the current label stays.
        if (TextUtils.isEmpty(text)) return;
        textView.setText(text);
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE.
     */
    public void setImageIconVisible(int visible) {
        iconView.setVisibility(visible);
    }
}
