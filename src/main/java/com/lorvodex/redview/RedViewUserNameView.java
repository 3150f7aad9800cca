/*
 * Shows a user name, optionally followed by a verified icon placed over two trailing spaces of the
 * text. setVerifiedText picks the icon from a type number and sets the spanned text at once. It
 * then posts a fitting step that, after layout, ellipsizes the name so the name and the reserved
 * icon room fit the view's lines. The reserved room comes from the shared IconSpacing helper,
 * which maps the paint's text size to an icon size and padding. setName, and each non-empty
 * verified name, cancel a fitting still waiting in the queue so it cannot overwrite newer text.
 */
package com.lorvodex.redview;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import app.ui.util.IconImageSpan;

import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class RedViewUserNameView extends AppCompatTextView {
    /**
     * Holds no state, so one static instance serves every view.
     */
    public static final IconSpacing spacingHelper = new IconSpacing(null);
    // The fitting posted by the last setVerifiedText, dropped when a newer name is set first.
    private Runnable pendingFit;

    public RedViewUserNameView(Context context) {
        this(context, null);
    }

    public RedViewUserNameView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public RedViewUserNameView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        readAttributes(context, attributeSet);
    }

    // Width kept free at the end of the text for the verified icon.
    public final int measureReservedWidth(Paint paint) {
        // Example: with 32 px text and a display density and font scale of 2, computeSpacing
        // returns (24, 6). A descent of 8 adds 4, so 34 px are reserved.
        int halfDescent = paint.getFontMetricsInt().descent / 2;
        Pair<Integer, Integer> computeSpacing = spacingHelper.computeSpacing(paint);
        return ((Number) computeSpacing.getFirst()).intValue() + ((Number) computeSpacing.getSecond()).intValue() + halfDescent;
    }

    // Puts the icon over the last two characters of the text.
    public final SpannableString buildSpannedText(CharSequence charSequence, Drawable drawable) {
        SpannableString spannableString = new SpannableString(charSequence);
        if (charSequence != null) {
            IconImageSpan iconSpan = new IconImageSpan(drawable);
            // Text of two characters or fewer gets no span. Text from setVerifiedText always ends
            // in two spaces and has at least three characters, so the span covers those spaces and
            // leaves the name readable.
            if (charSequence.length() > 2) {
                spannableString.setSpan(iconSpan, charSequence.length() - 2, charSequence.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }
        return spannableString;
    }

    public final void setVerifiedText(final CharSequence charSequence, Integer num) {
        // Null or empty text does nothing: the old text stays and any pending fitting is not
        // cancelled. A num of 1 or 2 picks one of the two verified icons. Any other value,
        // including null, shows plain text with no fitting.
        if (!(charSequence == null || charSequence.length() == 0)) {
            // Cancels an earlier fitting so it cannot replace this text with an older ellipsized
            // name.
            removeCallbacks(pendingFit);
            Drawable drawable = null;
            if (num != null && num.intValue() == 1) {
                drawable = ContextCompat.getDrawable(getContext(), R.drawable.red_view_red_verified_icon);
            } else if (num != null && num.intValue() == 2) {
                drawable = ContextCompat.getDrawable(getContext(), R.drawable.red_view_verified_icon);
            }
            if (drawable == null) {
                setText(charSequence);
                return;
            }
            String str = "  ";
            if (!(charSequence == null || charSequence.length() == 0)) {
                StringBuilder sb = new StringBuilder();
                sb.append(charSequence);
                sb.append("  ");
                str = sb.toString();
            }
            // The full, unshortened text is shown at once, so the view has text to lay out before
            // the fitting runs.
            setText(buildSpannedText(str, drawable));
            final Drawable verifiedDrawable = drawable;
            // Posting delays the work until the pending layout has run, so getMeasuredWidth
            // reflects the width for this text.
            post(pendingFit = new Runnable() {
                @Override
                public final void run() {
                    int measuredWidth = RedViewUserNameView.this.getMeasuredWidth();
                    int compoundPaddingLeft = RedViewUserNameView.this.getCompoundPaddingLeft();
                    int compoundPaddingRight = RedViewUserNameView.this.getCompoundPaddingRight();
                    RedViewUserNameView redViewUserNameView = RedViewUserNameView.this;
                    TextPaint paint = redViewUserNameView.getPaint();
                    Intrinsics.checkExpressionValueIsNotNull(paint, "paint");
                    int measureReservedWidth = redViewUserNameView.measureReservedWidth(paint);
                    float f = (float) RedViewUserNameView.this.getMaxLines();
                    // The room is the content width times maxLines minus the reserved icon width.
                    // Example: width 400, no padding, one line and 34 px reserved leave 366 px,
                    // and the name is cut to fit using the view's ellipsize mode.
                    CharSequence ellipsize = TextUtils.ellipsize(charSequence, RedViewUserNameView.this.getPaint(), ((float) ((measuredWidth - compoundPaddingLeft) - compoundPaddingRight)) * f - measureReservedWidth, RedViewUserNameView.this.getEllipsize());
                    // The text is rebuilt only when ellipsizing changed the name; the two spaces
                    // and the same icon are then added back.
                    if (!Intrinsics.areEqual(charSequence, ellipsize.toString())) {
                        RedViewUserNameView redViewUserNameView2 = RedViewUserNameView.this;
                        StringBuilder sb = new StringBuilder();
                        sb.append(ellipsize);
                        sb.append("  ");
                        redViewUserNameView2.setText(redViewUserNameView2.buildSpannedText(sb.toString(), verifiedDrawable));
                    }
                }
            });
        }
    }

    public final void readAttributes(Context context, AttributeSet attributeSet) {
        // Reads the icon size and padding attributes, with sp and dp fallbacks converted through
        // the system display metrics. The TypedArray is recycled only after all reads are done.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.RedViewUserNameView);
        int i = R.styleable.RedViewUserNameView_red_view_user_icon_size;
        Resources system = Resources.getSystem();
        Intrinsics.checkExpressionValueIsNotNull(system, "Resources.getSystem()");
        obtainStyledAttributes.getDimensionPixelSize(i, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15.0f, system.getDisplayMetrics()));
        int i2 = R.styleable.RedViewUserNameView_red_view_user_name_icon_padding;
        Resources system2 = Resources.getSystem();
        Intrinsics.checkExpressionValueIsNotNull(system2, "Resources.getSystem()");
        obtainStyledAttributes.getDimension(i2, (float) ((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.0f, system2.getDisplayMetrics())));
        int i3 = R.styleable.RedViewUserNameView_red_view_user_icon_size;
        Resources system3 = Resources.getSystem();
        Intrinsics.checkExpressionValueIsNotNull(system3, "Resources.getSystem()");
        obtainStyledAttributes.getDimension(i3, (float) ((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14.0f, system3.getDisplayMetrics())));
        obtainStyledAttributes.recycle();
    }

    public final void setName(CharSequence charSequence) {
        // This is the plain-name path: the pending fitting is removed so it cannot bring back a
        // verified name, and any compound drawables are cleared.
        removeCallbacks(pendingFit);
        setText(charSequence);
        setCompoundDrawables(null, null, null, null);
    }

    public static final class IconSpacing {
        public IconSpacing() {
        }

        public IconSpacing(DefaultConstructorMarker marker) {
            // Only delegates to the no-argument constructor; the static field uses it.
            this();
        }

        // Returns the icon size and the icon padding in pixels for the paint's text size.
        public final Pair<Integer, Integer> computeSpacing(Paint paint) {
            Intrinsics.checkParameterIsNotNull(paint, "paint");
            float textSize = paint.getTextSize();
            Resources system = Resources.getSystem();
            Intrinsics.checkExpressionValueIsNotNull(system, "Resources.getSystem()");
            int iconSize;
            float iconPadding;
            // The thresholds are truncated to whole pixels and use the system display metrics
            // rather than the view's own resources. Text below 14 sp gives a 10 dp icon with 3 dp
            // padding. Text above 18 sp gives 14 dp with 5 dp. Text from 14 sp through 18 sp gives
            // 12 dp with 3 dp.
            if (textSize < ((float) ((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14.0f, system.getDisplayMetrics())))) {
                Resources system2 = Resources.getSystem();
                Intrinsics.checkExpressionValueIsNotNull(system2, "Resources.getSystem()");
                iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0f, system2.getDisplayMetrics());
                Resources system3 = Resources.getSystem();
                Intrinsics.checkExpressionValueIsNotNull(system3, "Resources.getSystem()");
                iconPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3.0f, system3.getDisplayMetrics());
            } else {
                Resources system2 = Resources.getSystem();
                Intrinsics.checkExpressionValueIsNotNull(system2, "Resources.getSystem()");
                if (textSize > ((float) ((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18.0f, system2.getDisplayMetrics())))) {
                    Resources system3 = Resources.getSystem();
                    Intrinsics.checkExpressionValueIsNotNull(system3, "Resources.getSystem()");
                    iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14.0f, system3.getDisplayMetrics());
                    Resources system4 = Resources.getSystem();
                    Intrinsics.checkExpressionValueIsNotNull(system4, "Resources.getSystem()");
                    iconPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.0f, system4.getDisplayMetrics());
                } else {
                    Resources system3 = Resources.getSystem();
                    Intrinsics.checkExpressionValueIsNotNull(system3, "Resources.getSystem()");
                    if (textSize >= ((float) ((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14.0f, system3.getDisplayMetrics())))) {
                        Resources system4 = Resources.getSystem();
                        Intrinsics.checkExpressionValueIsNotNull(system4, "Resources.getSystem()");
                        iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12.0f, system4.getDisplayMetrics());
                        Resources system5 = Resources.getSystem();
                        Intrinsics.checkExpressionValueIsNotNull(system5, "Resources.getSystem()");
                        iconPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3.0f, system5.getDisplayMetrics());
                    } else {
                        Resources system4 = Resources.getSystem();
                        Intrinsics.checkExpressionValueIsNotNull(system4, "Resources.getSystem()");
                        iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0f, system4.getDisplayMetrics());
                        Resources system5 = Resources.getSystem();
                        Intrinsics.checkExpressionValueIsNotNull(system5, "Resources.getSystem()");
                        iconPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3.0f, system5.getDisplayMetrics());
                    }
                }
            }
            // The padding is truncated to whole pixels here; the icon size was already truncated
            // when it was computed.
            return new Pair<>(Integer.valueOf(iconSize), Integer.valueOf((int) iconPadding));
        }
    }
}
