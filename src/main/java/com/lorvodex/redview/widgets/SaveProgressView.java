/*
 * A progress overlay for a save operation, built by inflating a layout into this RelativeLayout
 * and driving its children: a round progress bar, a progress text, a title, a success subtitle, a
 * cancel button and a Lottie finish animation. Callers set the titles and flags, call reset to
 * enter the progressing state, push values through updateProgress, and call showSuccess to switch
 * to the success state, which calls hideFunc after a short delay. Children are fetched through
 * getChildView, which memoizes findViewById results in viewCache. The cancel button forwards
 * clicks to cancelFunc, and a null callback is skipped.
 */
package com.lorvodex.redview.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvodex.redview.R;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.utils.view.ViewUtils2;

public final class SaveProgressView extends RelativeLayout {
    /**
     * Maps a view id, boxed as an Integer, to the view found for it; it has no initializer and is
     * created by getChildView on the first lookup.
     */
    public HashMap viewCache;
    /**
     * Decides in reset whether the cancel button is visible; the constructor sets it to true.
     */
    public boolean canCancel;
    /**
     * Gates updateProgress and decides in reset whether the progress bar and its text are visible;
     * true after construction.
     */
    public boolean progressEnabled;

    /**
     * Title shown while in progress; reset writes it back to the title text after showSuccess has
     * replaced it.
     */
    public String progressingTitle = "";
    /**
     * The success titles are only stored here; showSuccess reads both, so they must be set before
     * that call to take effect.
     */
    public String successMainTitle = "";
    public String successSubTitle = "";

    public Function0<Unit> cancelFunc;
    public Function0<Unit> hideFunc;
    /**
     * When true, showSuccess swaps the progress text for the finish animation and plays it from
     * the start.
     */
    public boolean showFinishAnim;

    public final boolean getCanCancel() {
        return this.canCancel;
    }

    public final void setCanCancel(boolean canCancel) {
        this.canCancel = canCancel;
    }

    public final Function0<Unit> getCancelFunc() {
        return this.cancelFunc;
    }

    public final void setCancelFunc(Function0<Unit> cancelFunc) {
        this.cancelFunc = cancelFunc;
    }

    public final Function0<Unit> getHideFunc() {
        return this.hideFunc;
    }

    public final void setHideFunc(Function0<Unit> hideFunc) {
        this.hideFunc = hideFunc;
    }

    public final int getProgress() {
        // Reads the value from the progress bar itself, so it reflects the last updateProgress or
        // reset call.
        RoundProgressView progressBar = (RoundProgressView)this.getChildView(R.id.progressBar);
        return progressBar.getMProgress();
    }

    public final String getProgressingTitle() {
        return this.progressingTitle;
    }

    public final void setProgressingTitle(String value) {
        // Unlike the success titles, this setter updates the title text at once as well as storing
        // the value for later resets.
        this.progressingTitle = value;
        TextView progessTitleText = (TextView) getChildView(R.id.progessTitleText);
        Intrinsics.checkExpressionValueIsNotNull(progessTitleText, "progessTitleText");
        progessTitleText.setText(value);
    }

    public final String getSuccessMainTitle() {
        return this.successMainTitle;
    }

    public final void setSuccessMainTitle(String successMainTitle) {
        this.successMainTitle = successMainTitle;
    }

    public final String getSuccessSubTitle() {
        return this.successSubTitle;
    }

    public final void setSuccessSubTitle(String successSubTitle) {
        this.successSubTitle = successSubTitle;
    }

    public final void hideCancelButton() {
        ViewUtils2.hide((Button) this.getChildView(R.id.cancelButton));
    }

    public final void showSuccess() {
        // Switches to the success state: the cancel button is hidden, the subtitle is filled and
        // shown, and the main title is replaced by successMainTitle.
        Button cancelButton = (Button)this.getChildView(R.id.cancelButton);
        ViewUtils2.hide(cancelButton);
        TextView titleText = (TextView) this.getChildView(R.id.successSubTitleText);
        Intrinsics.checkExpressionValueIsNotNull(titleText, "successSubTitleText");
        titleText.setText(this.successSubTitle);
        ViewUtils2.show((TextView) getChildView(R.id.successSubTitleText));
        titleText = (TextView) this.getChildView(R.id.progessTitleText);
        Intrinsics.checkExpressionValueIsNotNull(titleText, "progessTitleText");
        titleText.setText(this.successMainTitle);

        if (this.showFinishAnim) {
            TextView progressText = (TextView)this.getChildView(R.id.progressText);
            ViewUtils2.hide(progressText);
            LottieAnimationView finishAnimView = (LottieAnimationView)this.getChildView(R.id.finishAnimView);
            ViewUtils2.show(finishAnimView);
            finishAnimView = (LottieAnimationView)this.getChildView(R.id.finishAnimView);
            Intrinsics.checkExpressionValueIsNotNull(finishAnimView, "finishAnimView");
            // Rewinding to 0 before playAnimation makes each success replay from the first frame
            // even if an earlier run stopped part-way.
            finishAnimView.setProgress(0.0F);
            ((LottieAnimationView)this.getChildView(R.id.finishAnimView)).playAnimation();
        }

        // Runs 580 ms later whether or not the finish animation was shown, so hideFunc is called
        // in both cases.
        this.postDelayed(() -> {
            Function0<Unit> hideFunc = getHideFunc();
            if (hideFunc != null) {
                hideFunc.invoke();
            }

            ((LottieAnimationView)getChildView(R.id.finishAnimView)).cancelAnimation();
        }, 580L);
    }

    public final void updateProgress(int value) {
        // Values are ignored while progressEnabled is false, so neither the bar nor the text
        // changes.
        if (progressEnabled) {
            RoundProgressView roundProgressView = (RoundProgressView) this.getChildView(R.id.progressBar);
            roundProgressView.setProgress(value);
            TextView progressText = (TextView) this.getChildView(R.id.progressText);
            Intrinsics.checkExpressionValueIsNotNull(progressText, "progressText");
            // The value fills the single format argument of the string resource, e.g. 42 is passed
            // as the one argument.
            progressText.setText(this.getResources().getString(R.string.red_view_progress_text, new Object[]{value}));
        }
    }

    public final void reset() {
        // Restores the progressing state that showSuccess changed; call it before reusing the view
        // for another save.
        TextView progressText = (TextView)this.getChildView(R.id.progressText);
        // This unconditional show is overridden by the progressEnabled check at the end, which
        // decides this text's visibility.
        ViewUtils2.show(progressText);
        boolean canCancel = this.canCancel;
        ViewUtils2.showIf$default((Button)this.getChildView(R.id.cancelButton), canCancel, null, 2, null);
        TextView textView = (TextView) this.getChildView(R.id.successSubTitleText);
        ViewUtils2.hide(textView);
        textView = (TextView) this.getChildView(R.id.progessTitleText);
        Intrinsics.checkExpressionValueIsNotNull(textView, "progessTitleText");
        textView.setText(this.progressingTitle);
        textView = (TextView) this.getChildView(R.id.progressText);
        Intrinsics.checkExpressionValueIsNotNull(textView, "progressText");
        textView.setText(this.getResources().getString(R.string.red_view_progress_text, new Object[]{0}));
        LottieAnimationView finishAnimView = (LottieAnimationView)this.getChildView(R.id.finishAnimView);
        if (finishAnimView != null) {
            ViewUtils2.hide(finishAnimView);
        }

        ((RoundProgressView)this.getChildView(R.id.progressBar)).setProgress(0);
        boolean showProgress = this.progressEnabled;
        ViewUtils2.showIf$default((RoundProgressView)this.getChildView(R.id.progressBar), showProgress, null, 2, null);
        showProgress = this.progressEnabled;
        ViewUtils2.showIf$default((TextView)this.getChildView(R.id.progressText), showProgress, null, 2, null);
    }

    public final void setTitleMarginTop(int marginTop) {
        TextView progessTitleText = (TextView)this.getChildView(R.id.progessTitleText);
        Intrinsics.checkExpressionValueIsNotNull(progessTitleText, "progessTitleText");
        ViewGroup.LayoutParams layoutParams = progessTitleText.getLayoutParams();
        // Only margin-capable params are changed; the left, right and bottom margins are kept, and
        // marginTop is applied in pixels.
        if (layoutParams != null && layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)layoutParams;
            params.setMargins(params.leftMargin, marginTop, params.rightMargin, params.bottomMargin);
        }

    }

    // Looks up child views by id and caches them.
    public View getChildView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View cached = (View)this.viewCache.get(id);
        View view = cached;
        // A missing id is stored as null, which reads back as a miss, so an absent view is
        // searched for again on every call.
        if (cached == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    public SaveProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.progressingTitle = "";
        this.successMainTitle = "";
        this.successSubTitle = "";
        // Defaults: cancel button allowed, finish animation on, progress display on.
        this.canCancel = true;
        this.showFinishAnim = true;
        this.progressEnabled = true;
        // Inflating with this view as root puts the layout's views under it, so the findViewById
        // calls in getChildView can reach them.
        LayoutInflater.from(context).inflate(R.layout.red_view_save_progress, (ViewGroup)this);
        RoundProgressView progressBar = (RoundProgressView)this.getChildView(R.id.progressBar);
        Resources system = Resources.getSystem();
        Intrinsics.checkExpressionValueIsNotNull(system, "Resources.getSystem()");
        DisplayMetrics metrics = system.getDisplayMetrics();
        // Converts 2.5 dp with the system display metrics and truncates, e.g. density 3.0 gives
        // 7.5 and so a width of 7 pixels.
        progressBar.setReachedWidth((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float)2.5, metrics));
        ((Button)this.getChildView(R.id.cancelButton)).setOnClickListener((it) -> {
            Function0<Unit> cancelFunc = getCancelFunc();
            if (cancelFunc != null) {
                cancelFunc.invoke();
            }

        });
    }

    /**
     * Constructor behind default arguments: bit 2 of mask replaces attrs with null and bit 4
     * replaces defStyleAttr with 0, ignoring the values passed in those slots.
     */
    public SaveProgressView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public SaveProgressView(Context context, AttributeSet attrs) {
        // Mask 4 keeps attrs and defaults defStyleAttr to 0.
        this(context, attrs, 0, 4, null);
    }

    public SaveProgressView(Context context) {
        // Mask 6 defaults both attrs and defStyleAttr.
        this(context, null, 0, 6, null);
    }
}
