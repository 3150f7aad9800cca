/*
 * Layout that inflates a title text view (musicPauseText) and a Lottie icon (musicPauseAnim) and
 * drives them to show a music title with a play or pause state. updateMusicState sets visibility,
 * title, padding and icon state at once. animateTextIn and animateTextOut instead grow or shrink
 * the title one character at a time over 300 ms, up to the prefix that findFittingLength finds for
 * a 90dp width. Every child lookup goes through findCachedViewById, which shares one id-to-view
 * map. Marquee scrolling is set up in a task posted from the constructor, so it runs only after
 * construction returns.
 */
package com.lorvodex.redview.bgmcontrol;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvodex.redview.R;

import java.util.HashMap;

import app.utils.display.DensityUtils;
import app.utils.view.ViewUtils2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RedBgmControlView extends LinearLayout {
    /**
     * Created lazily by findCachedViewById and keyed by boxed view id; a null lookup result is
     * stored, but it is looked up again on the next call because get returns null.
     */
    public HashMap findViewCache;

    static {
        new Companion(null);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public RedBgmControlView(Context context) {
        // Mask 6 gives null attributes and style 0; mask 4 from the two-argument constructor keeps
        // the attributes.
        this(context, null, 0, 6, null);
    }

    public RedBgmControlView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public RedBgmControlView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // With attachToRoot true the inflated children join this layout directly, so findViewById
        // on this view finds their ids.
        LayoutInflater.from(context).inflate(R.layout.red_bgm_control_layout, this, true);
        // Deferred through the view's message queue, so setupMarquee runs after the constructor
        // has returned.
        post(new Runnable() {
            @Override
            public final void run() {
                setupMarqueeOf(RedBgmControlView.this);
            }
        });
    }

    public static final void setupMarqueeOf(RedBgmControlView view) {
        view.setupMarquee();
    }

    /**
     * Width in pixels of text drawn with the text view's size and typeface, measured with a fresh
     * anti-aliased Paint; null or empty text gives 0.
     */
    public final float measureTextWidth(String text, TextView textView) {
        float textSize = textView.getTextSize();
        Typeface typeface = textView.getTypeface();
        if (TextUtils.isEmpty(text)) {
            return 0.0f;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        // A null typeface leaves the Paint's default typeface in place.
        if (typeface != null) {
            paint.setTypeface(typeface);
        }
        return paint.measureText(text);
    }

    // Number of leading characters of text that reach maxWidth, searching from a rough estimate.
    public final int findFittingLength(TextView textView, int maxWidth, String text) {
        // Empty text gives 0, so the animators then show nothing.
        if (text.length() == 0) {
            return 0;
        }
        int estimateWidth = DensityUtils.dpToPx(90.0f);
        TextView textView2 = (TextView) findCachedViewById(R.id.musicPauseText);
        Intrinsics.checkExpressionValueIsNotNull(textView2, "musicPauseText");
        // The starting index guesses how many characters one text-size wide fit in 90dp, e.g.
        // 270px / 36px = 7 at density 3. It uses musicPauseText's size rather than the textView
        // argument's, and integer division drops the remainder.
        int textSize = estimateWidth / ((int) textView2.getTextSize());
        int length = text.length();
        int index = textSize;
        // Grows the prefix one character at a time and returns the first length whose width
        // reaches maxWidth. That prefix is the first at or past the limit, not the longest below
        // it, and prefixes shorter than the estimate are never measured.
        while (index < length) {
            if (measureTextWidth(text.subSequence(0, index).toString(), textView) >= ((float) maxWidth)) {
                return index;
            }
            index++;
        }
        // Reached when no measured prefix reaches maxWidth, or when the estimate is already at or
        // past the text length.
        return text.length();
    }

    /**
     * Memoizes findViewById per id, so repeated lookups in animation frames skip a tree search.
     */
    public View findCachedViewById(int id) {
        if (this.findViewCache == null) {
            this.findViewCache = new HashMap();
        }
        View view = (View) this.findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    /**
     * Enlarges the icon to 28dp square and switches to the big background. Passing the edited
     * params back through setLayoutParams makes the new size take effect in the next layout.
     */
    public final void applyBigStyle() {
        LottieAnimationView lottieAnimationView = (LottieAnimationView) findCachedViewById(R.id.musicPauseAnim);
        Intrinsics.checkExpressionValueIsNotNull(lottieAnimationView, "musicPauseAnim");
        LayoutParams layoutParams = (LayoutParams) lottieAnimationView.getLayoutParams();
        layoutParams.width = DensityUtils.dpToPx(28.0f);
        layoutParams.height = DensityUtils.dpToPx(28.0f);
        LottieAnimationView lottieAnimationView2 = (LottieAnimationView) findCachedViewById(R.id.musicPauseAnim);
        Intrinsics.checkExpressionValueIsNotNull(lottieAnimationView2, "musicPauseAnim");
        lottieAnimationView2.setLayoutParams(layoutParams);
        setBackgroundResource(R.drawable.red_bgm_control_big_bg);
    }

    /**
     * Erases the title from its fitting prefix down to nothing over 300 ms with a decelerating
     * curve.
     */
    public final void animateTextOut(String musicTitle) {
        Intrinsics.checkParameterIsNotNull(musicTitle, "musicTitle");
        ValueAnimator anim = ValueAnimator.ofFloat(new float[]{1.0f, 0.0f});
        Intrinsics.checkExpressionValueIsNotNull(anim, "anim");
        anim.setInterpolator(new DecelerateInterpolator());
        anim.setDuration(300L);
        TextView textView = (TextView) findCachedViewById(R.id.musicPauseText);
        Intrinsics.checkExpressionValueIsNotNull(textView, "musicPauseText");
        // Computed once before the animation starts, so every frame slices the same prefix length.
        int textLength = findFittingLength(textView, DensityUtils.dpToPx(90.0f), musicTitle);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                Object animatedValue;
                if (valueAnimator != null) {
                    animatedValue = valueAnimator.getAnimatedValue();
                } else {
                    animatedValue = null;
                }
                if (!(animatedValue instanceof Float)) {
                    animatedValue = null;
                }
                Float value = (Float) animatedValue;
                // A missing or non-Float animated value counts as 0, which shows an empty title.
                float floatValue = value != null ? value.floatValue() : 0.0f;
                TextView textView = (TextView) RedBgmControlView.this.findCachedViewById(R.id.musicPauseText);
                Intrinsics.checkExpressionValueIsNotNull(textView, "musicPauseText");
                // Example: textLength 10 at value 0.55 gives (int) 5.5 = 5 characters. Truncation
                // toward zero means the last frames before the end show an empty string.
                textView.setText(musicTitle.subSequence(0, (int) (textLength * floatValue)));
            }
        });
        anim.addListener(new AnimatorListener() {
            public void onAnimationCancel(Animator animator) {
            }

            // Clears the title even if the slice left a character. A cancelled animator also ends
            // up here.
            public void onAnimationEnd(Animator animator) {
                TextView textView = (TextView) RedBgmControlView.this.findCachedViewById(R.id.musicPauseText);
                Intrinsics.checkExpressionValueIsNotNull(textView, "musicPauseText");
                textView.setText("");
            }

            public void onAnimationRepeat(Animator animator) {
            }

            // Drops the right padding to 0 and parks the icon at its first frame, paused, while
            // the text shrinks.
            public void onAnimationStart(Animator animator) {
                TextView textView = (TextView) RedBgmControlView.this.findCachedViewById(R.id.musicPauseText);
                TextView textView2 = (TextView) RedBgmControlView.this.findCachedViewById(R.id.musicPauseText);
                Intrinsics.checkExpressionValueIsNotNull(textView2, "musicPauseText");
                int paddingLeft = textView2.getPaddingLeft();
                TextView textView3 = (TextView) RedBgmControlView.this.findCachedViewById(R.id.musicPauseText);
                Intrinsics.checkExpressionValueIsNotNull(textView3, "musicPauseText");
                int paddingTop = textView3.getPaddingTop();
                TextView textView4 = (TextView) RedBgmControlView.this.findCachedViewById(R.id.musicPauseText);
                Intrinsics.checkExpressionValueIsNotNull(textView4, "musicPauseText");
                textView.setPadding(paddingLeft, paddingTop, 0, textView4.getPaddingBottom());
                LottieAnimationView lottieAnimationView = (LottieAnimationView) RedBgmControlView.this.findCachedViewById(R.id.musicPauseAnim);
                Intrinsics.checkExpressionValueIsNotNull(lottieAnimationView, "musicPauseAnim");
                lottieAnimationView.setProgress(0.0f);
                ((LottieAnimationView) RedBgmControlView.this.findCachedViewById(R.id.musicPauseAnim)).pauseAnimation();
            }
        });
        anim.start();
    }

    /**
     * The right padding is set to 5dp before the branches. playing is applied after visible and
     * overrides parts of what visible did.
     */
    public final void updateMusicState(boolean visible, boolean playing, String musicTitle) {
        Intrinsics.checkParameterIsNotNull(musicTitle, "musicTitle");
        TextView textView = (TextView) findCachedViewById(R.id.musicPauseText);
        TextView textView2 = (TextView) findCachedViewById(R.id.musicPauseText);
        Intrinsics.checkExpressionValueIsNotNull(textView2, "musicPauseText");
        int paddingLeft = textView2.getPaddingLeft();
        TextView textView3 = (TextView) findCachedViewById(R.id.musicPauseText);
        Intrinsics.checkExpressionValueIsNotNull(textView3, "musicPauseText");
        int paddingTop = textView3.getPaddingTop();
        int paddingRight = DensityUtils.dpToPx(5.0f);
        TextView textView4 = (TextView) findCachedViewById(R.id.musicPauseText);
        Intrinsics.checkExpressionValueIsNotNull(textView4, "musicPauseText");
        textView.setPadding(paddingLeft, paddingTop, paddingRight, textView4.getPaddingBottom());
        if (visible) {
            // Shows the view, starts the icon and sets the full title; a false playing below
            // undoes the title.
            ViewUtils2.show(this);
            ((LottieAnimationView) findCachedViewById(R.id.musicPauseAnim)).playAnimation();
            TextView textView5 = (TextView) findCachedViewById(R.id.musicPauseText);
            Intrinsics.checkExpressionValueIsNotNull(textView5, "musicPauseText");
            textView5.setText(musicTitle);
        } else {
            // Hides the view and resets the icon to frame 0 with its animation cancelled.
            ViewUtils2.hide(this);
            ((LottieAnimationView) findCachedViewById(R.id.musicPauseAnim)).pauseAnimation();
            LottieAnimationView lottieAnimationView = (LottieAnimationView) findCachedViewById(R.id.musicPauseAnim);
            Intrinsics.checkExpressionValueIsNotNull(lottieAnimationView, "musicPauseAnim");
            lottieAnimationView.setProgress(0.0f);
            ((LottieAnimationView) findCachedViewById(R.id.musicPauseAnim)).cancelAnimation();
        }
        // The icon plays whenever playing is true, even if the view was just hidden above.
        if (playing) {
            ((LottieAnimationView) findCachedViewById(R.id.musicPauseAnim)).playAnimation();
            return;
        }
        // Not playing overrides the visible branch: the right padding and the title are cleared
        // and the icon is paused at frame 0. So visible true with playing false shows the view
        // with only the idle icon.
        TextView textView6 = (TextView) findCachedViewById(R.id.musicPauseText);
        TextView textView7 = (TextView) findCachedViewById(R.id.musicPauseText);
        Intrinsics.checkExpressionValueIsNotNull(textView7, "musicPauseText");
        int paddingLeft2 = textView7.getPaddingLeft();
        TextView textView8 = (TextView) findCachedViewById(R.id.musicPauseText);
        Intrinsics.checkExpressionValueIsNotNull(textView8, "musicPauseText");
        int paddingTop2 = textView8.getPaddingTop();
        TextView textView9 = (TextView) findCachedViewById(R.id.musicPauseText);
        Intrinsics.checkExpressionValueIsNotNull(textView9, "musicPauseText");
        textView6.setPadding(paddingLeft2, paddingTop2, 0, textView9.getPaddingBottom());
        TextView textView10 = (TextView) findCachedViewById(R.id.musicPauseText);
        Intrinsics.checkExpressionValueIsNotNull(textView10, "musicPauseText");
        textView10.setText("");
        LottieAnimationView lottieAnimationView2 = (LottieAnimationView) findCachedViewById(R.id.musicPauseAnim);
        Intrinsics.checkExpressionValueIsNotNull(lottieAnimationView2, "musicPauseAnim");
        lottieAnimationView2.setProgress(0.0f);
        ((LottieAnimationView) findCachedViewById(R.id.musicPauseAnim)).pauseAnimation();
    }

    /**
     * Makes the title a single line that scrolls as a marquee. The text view must be selected (or
     * focused) for the marquee to move, which is why setSelected(true) comes last.
     */
    public final void setupMarquee() {
        ((TextView) findCachedViewById(R.id.musicPauseText)).setSingleLine();
        TextView textView = (TextView) findCachedViewById(R.id.musicPauseText);
        Intrinsics.checkExpressionValueIsNotNull(textView, "musicPauseText");
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        TextView textView2 = (TextView) findCachedViewById(R.id.musicPauseText);
        Intrinsics.checkExpressionValueIsNotNull(textView2, "musicPauseText");
        // -1 repeats the marquee indefinitely.
        textView2.setMarqueeRepeatLimit(-1);
        TextView textView3 = (TextView) findCachedViewById(R.id.musicPauseText);
        Intrinsics.checkExpressionValueIsNotNull(textView3, "musicPauseText");
        textView3.setFocusableInTouchMode(true);
        TextView textView4 = (TextView) findCachedViewById(R.id.musicPauseText);
        Intrinsics.checkExpressionValueIsNotNull(textView4, "musicPauseText");
        textView4.setSelected(true);
    }

    /**
     * Reveals the title from empty to its fitting prefix over 300 ms with an accelerate-decelerate
     * curve, then shows it whole.
     */
    public final void animateTextIn(String musicTitle) {
        Intrinsics.checkParameterIsNotNull(musicTitle, "musicTitle");
        ValueAnimator anim = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
        Intrinsics.checkExpressionValueIsNotNull(anim, "anim");
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.setDuration(300L);
        TextView textView = (TextView) findCachedViewById(R.id.musicPauseText);
        Intrinsics.checkExpressionValueIsNotNull(textView, "musicPauseText");
        // Same 90dp limit as animateTextOut, so the in and out animations slice matching prefixes.
        int textLength = findFittingLength(textView, DensityUtils.dpToPx(90.0f), musicTitle);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                Object animatedValue;
                if (valueAnimator != null) {
                    animatedValue = valueAnimator.getAnimatedValue();
                } else {
                    animatedValue = null;
                }
                if (!(animatedValue instanceof Float)) {
                    animatedValue = null;
                }
                Float value = (Float) animatedValue;
                float floatValue = value != null ? value.floatValue() : 0.0f;
                TextView textView = (TextView) RedBgmControlView.this.findCachedViewById(R.id.musicPauseText);
                Intrinsics.checkExpressionValueIsNotNull(textView, "musicPauseText");
                // Example: textLength 8 at value 0.5 shows the first 4 characters.
                textView.setText(musicTitle.subSequence(0, (int) (textLength * floatValue)));
            }
        });
        anim.addListener(new AnimatorListener() {
            public void onAnimationCancel(Animator animator) {
            }

            public void onAnimationEnd(Animator animator) {
                TextView textView = (TextView) RedBgmControlView.this.findCachedViewById(R.id.musicPauseText);
                Intrinsics.checkExpressionValueIsNotNull(textView, "musicPauseText");
                // Sets the whole title, not only the fitting prefix, so the marquee can scroll
                // past 90dp, and starts the icon animation.
                textView.setText(musicTitle);
                ((LottieAnimationView) RedBgmControlView.this.findCachedViewById(R.id.musicPauseAnim)).playAnimation();
            }

            public void onAnimationRepeat(Animator animator) {
            }

            // Restores the 5dp right padding that animateTextOut and a not-playing
            // updateMusicState remove.
            public void onAnimationStart(Animator animator) {
                TextView textView = (TextView) RedBgmControlView.this.findCachedViewById(R.id.musicPauseText);
                TextView textView2 = (TextView) RedBgmControlView.this.findCachedViewById(R.id.musicPauseText);
                Intrinsics.checkExpressionValueIsNotNull(textView2, "musicPauseText");
                int paddingLeft = textView2.getPaddingLeft();
                TextView textView3 = (TextView) RedBgmControlView.this.findCachedViewById(R.id.musicPauseText);
                Intrinsics.checkExpressionValueIsNotNull(textView3, "musicPauseText");
                int paddingTop = textView3.getPaddingTop();
                int paddingRight = DensityUtils.dpToPx(5.0f);
                TextView textView4 = (TextView) RedBgmControlView.this.findCachedViewById(R.id.musicPauseText);
                Intrinsics.checkExpressionValueIsNotNull(textView4, "musicPauseText");
                textView.setPadding(paddingLeft, paddingTop, paddingRight, textView4.getPaddingBottom());
            }
        });
        anim.start();
    }

    // Bits 2 and 4 of defaultsMask select the default attribute set and style.
    public RedBgmControlView(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask, DefaultConstructorMarker marker) {
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }
}
