package com.lorvodex.matrix.videofeed.speed;

import android.view.ViewGroup;

import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.foundation.framework.v2.dialog.XhsBottomSheetDialog;

import app.framework.BaseLinker;

import kotlin.jvm.internal.Intrinsics;

import app.speed.dialog.SpeedSettingPortraitBuilder;
import video.speed.dialog.SpeedSelectedListener;

/**
 * Portrait counterpart of the landscape speed dialog. It passes the same speed and callback to its
 * own builder.
 */
public final class VideoSpeedSettingPortraitDialog extends XhsBottomSheetDialog {
    public final float currentSpeed;
    public final SpeedSelectedListener selectedCallback;

    public VideoSpeedSettingPortraitDialog(XhsActivity xhsActivity, float f, SpeedSelectedListener speedSelectedListener) {
        // Mask 2 makes the second argument fall back to its default, so the 0 here is not used.
        super(xhsActivity, 0, 2, null);
        Intrinsics.b(xhsActivity, "activity");
        Intrinsics.b(speedSelectedListener, "selectedCallback");
        this.currentSpeed = f;
        this.selectedCallback = speedSelectedListener;
    }

    public BaseLinker<?, ?, ?, ?> createLinker(ViewGroup viewGroup) {
        Intrinsics.b(viewGroup, "parentViewGroup");
        return new SpeedSettingPortraitBuilder().build(viewGroup, this, this.currentSpeed, this.selectedCallback);
    }
}
