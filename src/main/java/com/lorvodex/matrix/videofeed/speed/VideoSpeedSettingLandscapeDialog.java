/*
 * Shows the playback speed picker as a side panel for landscape video. initDialog makes the window
 * transparent, 230dp wide and full height, and pinned to the end edge. Its content comes from
 * SpeedSettingLandscapeBuilder, which receives the current speed and the callback for the chosen
 * speed. show() hides the system UI while the window cannot take focus, and the focus handler
 * hides it again whenever the window regains focus.
 */
package com.lorvodex.matrix.videofeed.speed;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.v2.base.MatrixDialog;

import app.framework.BaseLinker;
import ui.statusbar.StatusBarUtils;
import app.theme.ColorUtils;

import kotlin.jvm.internal.Intrinsics;

import video.speed.dialog.SpeedSelectedListener;
import video.speed.dialog.di.SpeedSettingLandscapeBuilder;

public final class VideoSpeedSettingLandscapeDialog extends MatrixDialog {
    public final float currentSpeed;
    public final SpeedSelectedListener selectedCallback;

    public VideoSpeedSettingLandscapeDialog(XhsActivity xhsActivity, float currentSpeed, SpeedSelectedListener speedSelectedListener) {
        super(xhsActivity, R.style.matrix_video_feed_landscape_popup_dialog);
        Intrinsics.checkParameterIsNotNull(xhsActivity, "activity");
        Intrinsics.checkParameterIsNotNull(speedSelectedListener, "selectedCallback");
        this.currentSpeed = currentSpeed;
        this.selectedCallback = speedSelectedListener;
    }

    public void initDialog(Bundle bundle) {
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(ColorUtils.getDrawable(com.lorvodex.xhstheme.R.color.xhsTheme_colorTransparent));
        }
        Window window2 = getWindow();
        if (window2 != null) {
            Resources system = Resources.getSystem();
            Intrinsics.checkExpressionValueIsNotNull(system, "Resources.getSystem()");
            // The width of 230dp is converted with the system metrics; at a density of 3.0 the
            // panel is 690 pixels wide.
            window2.setLayout((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) 230, system.getDisplayMetrics()), ViewGroup.LayoutParams.MATCH_PARENT);
        }
        Window window3 = getWindow();
        if (window3 != null) {
            window3.setGravity(Gravity.END);
        }
        Window window4 = getWindow();
        if (window4 != null) {
            window4.setWindowAnimations(0);
        }
    }

    public BaseLinker<?, ?, ?, ?> createLinker(ViewGroup viewGroup) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "parentViewGroup");
        return new SpeedSettingLandscapeBuilder().build(viewGroup, this, this.currentSpeed, this.selectedCallback);
    }

    public void onWindowFocusChanged(boolean z) {
        super.onWindowFocusChanged(z);
        // Runs only when focus is gained, so the bars are hidden again each time the dialog
        // becomes the focused window.
        if (z) {
            StatusBarUtils.INSTANCE.hideSystemUi(getWindow());
        }
    }

    public void show() {
        Window window = getWindow();
        if (window != null) {
            // Flag 8 is WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE. It is set while the dialog
            // appears, so the window does not take focus while it shows with the system UI hidden.
            // It is cleared after super.show() so the dialog can take focus afterward.
            window.setFlags(8, 8);
        }
        StatusBarUtils.INSTANCE.hideSystemUi(getWindow());
        setCanceledOnTouchOutside(true);
        super.show();
        Window window2 = getWindow();
        if (window2 != null) {
            window2.clearFlags(8);
        }
    }
}
