/*
 * Shows a block of text that folds to two lines with an end ellipsis when it runs past three
 * lines, plus an arrow toggle that animates it open and shut. After setText, a one-shot pre-draw
 * pass measures the laid-out text, records the full and folded heights, and shows or hides the
 * toggle. Taps on the text and changes to the checkbox both call animateExpansion, which tweens
 * the text's height between those recorded values and restores the folded line limit when closing.
 */
package com.lorvodex.matrix.v2.topic.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvodex.matrix.R;

import java.util.HashMap;

import app.utils.view.ViewUtils2;
import app.theme.ColorUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TopicMoreTextView extends LinearLayout implements CompoundButton.OnCheckedChangeListener, ViewTreeObserver.OnPreDrawListener {
    public HashMap _$_findViewCache;
    /**
     * Height of the text after it folds to two lines, read from the view one layout after the
     * fold.
     */
    public int collapsedHeight;
    /**
     * Flipped by each tap on the text while the toggle is visible, and combined with the checkbox
     * state to choose the direction.
     */
    public boolean expanded;
    /**
     * Per-line height times line count, set in onPreDraw.
     */
    public int fullHeight;
    /**
     * Lines shown when folded: 2 for long text, the real count for short text, and 0 before any
     * measurement.
     */
    public int lines;
    /**
     * Text with more lines than this gets folded.
     */
    public int maxCollapsedLines = 3;
    /**
     * -1 means no per-line height has been measured yet; otherwise it holds the largest one seen.
     */
    public int lineHeight = -1;

    public TopicMoreTextView(Context context) {
        // Mask 6 leaves only the context, with null attributes and style 0.
        this(context, null, 0, 6, null);
    }

    public TopicMoreTextView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            View findViewById = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), findViewById);
            return findViewById;
        }
        return view;
    }

    public TopicMoreTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public TopicMoreTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Field initializers have already run at this point, so initView sees lines as 0 and
        // lineHeight as -1.
        initView();
    }

    /**
     * Static accessors that the anonymous listeners below use to reach this view's fields and
     * methods.
     */
    public static final void access$animateExpansion(TopicMoreTextView topicMoreTextView, boolean expand) {
        topicMoreTextView.animateExpansion(expand);
    }

    public static final int access$getLines$p(TopicMoreTextView topicMoreTextView) {
        return topicMoreTextView.lines;
    }

    public static final void access$setCollapsedHeight$p(TopicMoreTextView topicMoreTextView, int collapsedHeight) {
        topicMoreTextView.collapsedHeight = collapsedHeight;
    }

    public static final void access$setExpanded$p(TopicMoreTextView topicMoreTextView, boolean expanded) {
        topicMoreTextView.expanded = expanded;
    }

    public static final boolean access$getExpanded$p(TopicMoreTextView topicMoreTextView) {
        return topicMoreTextView.expanded;
    }

    /**
     * Puts the arrow on the right of the toggle and shows the toggle's background; a null drawable
     * changes nothing. setCompoundDrawables draws nothing without bounds, so the bounds are set to
     * the drawable's minimum size first, and a transparent rectangle fills the left slot.
     */
    private final void setSwitchDrawable(Drawable drawable) {
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            ((CheckBox) _$_findCachedViewById(R.id.moreCheckedView)).setCompoundDrawables(ColorUtils.getDrawable(R.drawable.matrix_topic_rectangle_transparent), null, drawable, null);
            ViewUtils2.show((CheckBox) _$_findCachedViewById(R.id.moreCheckedBackground));
        }
    }

    public final void animateExpansion(boolean expand) {
        // Any running height animation is cleared first, so the height read below is wherever that
        // animation stopped and a reversal starts from there.
        int heightChange;
        ((TextView) _$_findCachedViewById(R.id.moreContentTextView)).clearAnimation();
        TextView textView = (TextView) _$_findCachedViewById(R.id.moreContentTextView);
        final int height = textView.getHeight();
        if (expand) {
            setSwitchDrawable(ColorUtils.getDrawable(R.drawable.matrix_arrow_up));
            // The change is the target minus the current height: with 120 px now and fullHeight
            // 300, heightChange is 180.
            heightChange = this.fullHeight - height;
        } else {
            setSwitchDrawable(ColorUtils.getDrawable(R.drawable.matrix_arrow_down));
            // Closing aims at collapsedHeight, which stays 0 until the runnable posted in
            // onPreDraw has run.
            heightChange = this.collapsedHeight - height;
        }
        final int delta = heightChange;
        Animation animation = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation transformation) {
                TextView textView2 = (TextView) TopicMoreTextView.this._$_findCachedViewById(R.id.moreContentTextView);
                // The height grows linearly over 100 ms. In that example, interpolatedTime = 0.5 gives 120 + 90 =
                // 210.
                textView2.setHeight((int) (height + delta * interpolatedTime));
                if (interpolatedTime == 0.0f) {
                    transformation.clear();
                }
            }
        };
        animation.setDuration(100L);
        ((TextView) _$_findCachedViewById(R.id.moreContentTextView)).startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Only a close resets the line limit and ellipsis, so the text reads as folded
                // once the tween ends; an opened view keeps its final tweened height.
                if (!expand) {
                    TextView textView2 = (TextView) TopicMoreTextView.this._$_findCachedViewById(R.id.moreContentTextView);
                    textView2.setLines(TopicMoreTextView.access$getLines$p(TopicMoreTextView.this));
                    TextView textView3 = (TextView) TopicMoreTextView.this._$_findCachedViewById(R.id.moreContentTextView);
                    textView3.setEllipsize(TextUtils.TruncateAt.END);
                }
            }
        });
    }

    public final void initView() {
        setOrientation(VERTICAL);
        // Passing true for attachToRoot makes the inflated children direct members of this layout,
        // where the cached lookups then search for them.
        LayoutInflater.from(getContext()).inflate(R.layout.matrix_layout_topic_more, this, true);
        TextView textView = (TextView) _$_findCachedViewById(R.id.moreContentTextView);
        // lines is still 0 here.
        textView.setMinLines(this.lines);
        setSwitchDrawable(ColorUtils.getDrawable(R.drawable.matrix_arrow_down));
        TextView textView2 = (TextView) _$_findCachedViewById(R.id.moreContentTextView);
        // Registers the one-shot measuring pass; onPreDraw removes it again.
        textView2.getViewTreeObserver().addOnPreDrawListener(this);
        ((TextView) _$_findCachedViewById(R.id.moreContentTextView)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CheckBox checkBox = (CheckBox) TopicMoreTextView.this._$_findCachedViewById(R.id.moreCheckedView);
                // Taps are ignored while the toggle is hidden, which is the case for text of three
                // lines or fewer.
                if (checkBox.getVisibility() != View.VISIBLE) {
                    return;
                }
                // The target state is expanded XOR checked: with the box unchecked, the first tap
                // sets expanded and opens the text, and the next tap clears it and closes; a
                // checked box reverses both.
                TopicMoreTextView.access$setExpanded$p(TopicMoreTextView.this, !TopicMoreTextView.this.expanded);
                if (TopicMoreTextView.this.expanded) {
                    CheckBox checkBox2 = (CheckBox) TopicMoreTextView.this._$_findCachedViewById(R.id.moreCheckedView);
                    TopicMoreTextView.access$animateExpansion(TopicMoreTextView.this, !checkBox2.isChecked());
                    return;
                }
                CheckBox checkBox3 = (CheckBox) TopicMoreTextView.this._$_findCachedViewById(R.id.moreCheckedView);
                TopicMoreTextView.access$animateExpansion(TopicMoreTextView.this, checkBox3.isChecked());
            }
        });
    }

    public final void setText(CharSequence charSequence) {
        TextView textView = (TextView) _$_findCachedViewById(R.id.moreContentTextView);
        // Lifting the line limits lets the new text lay out in full, so the next pre-draw pass
        // sees its true line count.
        textView.setMinLines(0);
        textView.setMaxLines(Integer.MAX_VALUE);
        textView.setText(charSequence);
        TextView textView2 = (TextView) _$_findCachedViewById(R.id.moreContentTextView);
        // Each call registers the measuring pass again, so every new text is remeasured.
        textView2.getViewTreeObserver().addOnPreDrawListener(this);
        ((CheckBox) _$_findCachedViewById(R.id.moreCheckedView)).setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Applies the same expanded XOR checked rule as taps, so checking the box flips the
        // current state.
        if (isChecked) {
            animateExpansion(!this.expanded);
        } else {
            animateExpansion(this.expanded);
        }
    }

    @Override
    public boolean onPreDraw() {
        boolean drawFrame;
        TextView textView = (TextView) _$_findCachedViewById(R.id.moreContentTextView);
        ViewTreeObserver viewTreeObserver = textView.getViewTreeObserver();
        // Removing a listener from a dead observer throws, hence the isAlive check; the removal
        // makes this pass run once per registration.
        if (viewTreeObserver.isAlive()) {
            ((TextView) _$_findCachedViewById(R.id.moreContentTextView)).getViewTreeObserver().removeOnPreDrawListener(this);
        }
        int lineCount = textView.getLineCount();
        // Only text of two or more lines updates the per-line height: 240 px over 4 lines gives
        // 60, which is kept if it is larger than any earlier value.
        if (lineCount != 1 && lineCount != 0) {
            int height = textView.getHeight() / lineCount;
            if (this.lineHeight == -1 || height > this.lineHeight) {
                this.lineHeight = height;
            }
        }
        // With lineHeight 60 and 4 lines, fullHeight is 240.
        this.fullHeight = this.lineHeight * lineCount;
        CheckBox checkBox = (CheckBox) _$_findCachedViewById(R.id.moreCheckedView);
        // A checked box shows the full height at once; returning false skips this frame so it
        // redraws at the new size.
        if (checkBox.isChecked()) {
            textView.setHeight(this.fullHeight);
            drawFrame = false;
        } else if (lineCount > this.maxCollapsedLines) {
            // Long text folds to 2 lines; the folded height is read in a posted runnable because
            // the view's height changes only after the next layout.
            this.lines = 2;
            ((TextView) _$_findCachedViewById(R.id.moreContentTextView)).setLines(this.lines);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            ((TextView) _$_findCachedViewById(R.id.moreContentTextView)).post(new Runnable() {
                @Override
                public final void run() {
                    TextView textView2 = (TextView) TopicMoreTextView.this._$_findCachedViewById(R.id.moreContentTextView);
                    TopicMoreTextView.access$setCollapsedHeight$p(TopicMoreTextView.this, textView2.getHeight());
                }
            });
            checkBox.setVisibility(View.VISIBLE);
            ViewUtils2.show((CheckBox) _$_findCachedViewById(R.id.moreCheckedBackground));
            drawFrame = false;
        } else {
            // Short text keeps its own line count, hides the toggle and lets this frame draw.
            this.lines = lineCount;
            checkBox.setVisibility(View.GONE);
            ViewUtils2.hide((CheckBox) _$_findCachedViewById(R.id.moreCheckedBackground));
            drawFrame = true;
        }
        return drawFrame;
    }
}
