/*
 * A LinearLayout that shows an icon and a text and can be switched between a selected and an
 * unselected look. The constructor reads two icon resources, two text colours and the text from
 * XML attributes, using built-in defaults for any attribute that is missing. It then inflates its
 * child layout in the unselected state. updateSelectedState swaps the icon background and text
 * colour. It depends on the views that initViews finds, so it works only after construction.
 */
package com.lorvodex.trackview.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvodex.trackview.R;

public class TrackerDisplayItemView extends LinearLayout {
    private final Context context;
    private final int unselectorIcon;
    private final int selectorIcon;
    private final int textColor;
    private final int pressedTextColor;
    private final String text;
    private ImageView itemImage;
    private TextView itemText;
    /**
     * Text colours used when the tracker_view_text_color or tracker_view_text_pressed_color
     * attribute is not set.
     */
    public static final int defaultTextColor = Color.parseColor("#999999");
    public static final int defaultPressedTextColor = Color.parseColor("#363c5c");
    /**
     * Selected uses the selector icon with the pressed colour; unselected goes back to the look
     * that initViews sets.
     */
    public void updateSelectedState(boolean isSelected) {
        if (isSelected) {
            this.itemImage.setBackgroundResource(this.selectorIcon);
            this.itemText.setTextColor(this.pressedTextColor);
        } else {
            this.itemImage.setBackgroundResource(this.unselectorIcon);
            this.itemText.setTextColor(this.textColor);
        }

    }
    public final void initViews() {
        // With attachToRoot true, inflate returns this view itself, so the lookups below search
        // this view's children.
        View contentView = LayoutInflater.from(this.context).inflate(R.layout.tracker_view_display_item_layout, this, true );
        this.itemImage = (ImageView)contentView.findViewById(R.id.tracker_view_item_image);
        this.itemText = (TextView)contentView.findViewById(R.id.tracker_view_item_text);
        this.itemImage.setBackgroundResource(this.unselectorIcon);
        this.itemText.setTextColor(this.textColor);
        this.itemText.setText((CharSequence)this.text);
    }
    public TrackerDisplayItemView(Context context) {
        // With null attributes no attribute values are found, so every field takes its default.
        this(context, (AttributeSet)null);
    }

    public TrackerDisplayItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public TrackerDisplayItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Tracker_View_TrackerDisplayItemView);
        try {
            this.unselectorIcon = typedArray.getResourceId(R.styleable.Tracker_View_TrackerDisplayItemView_tracker_view_unselector_icon, R.drawable.tracker_view_fresh_unselector);
            this.selectorIcon = typedArray.getResourceId(R.styleable.Tracker_View_TrackerDisplayItemView_tracker_view_selector_icon, R.drawable.tracker_view_fresh_selector);
            this.textColor = typedArray.getColor(R.styleable.Tracker_View_TrackerDisplayItemView_tracker_view_text_color, defaultTextColor);
            this.pressedTextColor = typedArray.getColor(R.styleable.Tracker_View_TrackerDisplayItemView_tracker_view_text_pressed_color, defaultPressedTextColor);
            // getString gives null when the tracker_view_text attribute is absent.
            this.text = typedArray.getString(R.styleable.Tracker_View_TrackerDisplayItemView_tracker_view_text);
        } finally {
            // Recycling in finally returns the TypedArray even if a read throws.
            typedArray.recycle();
        }
        // Runs last because initViews reads the icon, colour and text fields assigned above.
        this.initViews();
    }


}
