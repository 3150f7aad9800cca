/*
 * Shows a guide bubble with text at an anchor point on an Activity. It uses two PopupWindows: one
 * for the text bubble and a small separate one for the arrow triangle. show() builds both and
 * places them in decor-view coordinates, above the anchor with a down arrow when direction is 0
 * and below it with an up arrow otherwise. dismiss() closes them together. The anchor can be
 * replaced with setAnchorPoint before show() runs, and offsetX/offsetY keep the bubble position
 * computed by the last show().
 */
package app.capa.tags.sticker;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorvodex.tags.library.R;

import app.common.notch.NotchHelper;
import app.utils.display.DensityUtils;
import app.modules.base.utils.DisplayUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * 在锚点处显示带箭头的引导提示弹窗
 */

public final class GuidePopupController {
    public final Activity activity;
    public Point anchorPoint;
    public final String guideText;
    /**
     * 0 puts the bubble above the anchor with a downward arrow; any other value puts it below with
     * an upward arrow.
     */
    public final int direction;
    /**
     * Null until show() first runs with non-empty text; each later build replaces it with a new
     * window.
     */
    public PopupWindow mainPopup;
    public PopupWindow arrowPopup;
    /**
     * Bubble left edge and top from the last show(); in the below-anchor case the bubble is
     * actually shown at offsetY plus iconCorrection, which offsetY itself leaves out.
     */
    public int offsetX;
    public int offsetY;

    /**
     * Does nothing unless both windows exist and are showing. It also skips the dismiss once the
     * bubble's view has lost its window token, so it never touches windows already removed.
     */
    public final void dismiss() {
        PopupWindow popup = this.mainPopup;
        if (popup != null && this.arrowPopup != null && popup.isShowing()) {
            PopupWindow arrow = this.arrowPopup;
            if (arrow != null && arrow.isShowing()) {
                PopupWindow mainWindow = this.mainPopup;
                View contentView;
                Context context;
                if (mainWindow != null && (contentView = mainWindow.getContentView()) != null) {
                    context = contentView.getContext();
                } else {
                    context = null;
                }

                // The context comes from the bubble's content view, so the windows are only closed
                // when that view was inflated against an Activity; otherwise the call does
                // nothing.
                if (context != null && context instanceof Activity) {
                    Activity ownerActivity = (Activity) context;
                    if (mainWindow.getContentView().getWindowToken() != null) {
                        popup = this.arrowPopup;
                        if (popup != null) {
                            // The arrow is dismissed before the bubble. Both fields keep their
                            // window references afterwards, so isShowing() turns false but the
                            // windows are not cleared.
                            popup.dismiss();
                        }

                        popup = this.mainPopup;
                        if (popup != null) {
                            popup.dismiss();
                        }
                    }
                }
            }
        }

    }

    public final void setAnchorPoint(Point anchorPoint) {
        Intrinsics.checkParameterIsNotNull(anchorPoint, "<set-?>");
        this.anchorPoint = anchorPoint;
    }

    /**
     * Looks only at the bubble window; the arrow's state does not count.
     */
    public final boolean isShowing() {
        boolean showing = false;
        PopupWindow popup = this.mainPopup;
        if (popup != null) {
            if (popup.isShowing()) {
                showing = true;
            }
        }

        return showing;
    }

    /**
     * Returns with no change when the bubble is already showing or the text is empty. Otherwise
     * every call inflates a new layout and creates two new windows, overwriting the earlier
     * references.
     */
    public final void show() {
        PopupWindow popup = this.mainPopup;
        if (popup == null || !popup.isShowing()) {
            if (!TextUtils.isEmpty(this.guideText)) {
                float topArrowWidth = 10.0F;
                float topArrowHeight = 10.0F;
                int iconCorrection = DensityUtils.dpToPx(0.0F);
                if (this.direction == 0) {
                    View popView = LayoutInflater.from(this.activity).inflate(R.layout.tags_layout_pages_video_time_pop_view, null);
                    TextView textView = (TextView) popView.findViewById(R.id.tv_tipview_top);
                    Intrinsics.checkExpressionValueIsNotNull(textView, "textView");
                    textView.setText(this.guideText);
                    View triangleView = new View(this.activity);
                    triangleView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.tags_shape_tip_down_triangle));
                    // Width wraps its content (-2) and height is fixed at 32dp.
                    PopupWindow mainPopup = new PopupWindow(popView, -2, DensityUtils.dpToPx(32.0F));
                    float textWidth = DensityUtils.measureTextWidth(this.guideText, textView.getTypeface(), Float.valueOf(textView.getTextSize()));
                    float textPadding = DensityUtils.dpToPx(12.0F) * 2;
                    float layoutPadding = DensityUtils.dpToPx(5.0F) * 2;
                    Point anchor = this.anchorPoint;
                    // Centres the bubble on the anchor by subtracting half of its estimated width:
                    // measured text, plus 12dp padding on each side, plus 5dp layout padding on
                    // each side. Example with 1dp = 2px and text measuring 100px: the width is 100
                    // + 48 + 20 = 168, so an anchor at x=300 gives offsetX = 300 - 84 = 216.
                    this.offsetX = (int) (anchor.x - (textWidth + textPadding + layoutPadding) / 2);
                    // The bubble's top sits 37dp above the anchor, so its 32dp body ends 5dp above
                    // the anchor y, leaving room for the arrow.
                    this.offsetY = anchor.y - DensityUtils.dpToPx(37.0F) + iconCorrection;
                    // On devices with a notch the status bar height is added, moving the bubble
                    // down by that amount.
                    if (NotchHelper.INSTANCE.hasNotch(this.activity)) {
                        this.offsetY = DisplayUtils.getStatusBarHeight() + this.offsetY;
                    }

                    Window window = this.activity.getWindow();
                    Intrinsics.checkExpressionValueIsNotNull(window, "activity.window");
                    mainPopup.showAtLocation(window.getDecorView(), Gravity.NO_GRAVITY, this.offsetX, this.offsetY);
                    this.mainPopup = mainPopup;
                    PopupWindow triangle = new PopupWindow(triangleView, DensityUtils.dpToPx(topArrowWidth), DensityUtils.dpToPx(topArrowHeight));
                    int arrowX = this.anchorPoint.x;
                    int edgeMargin = DensityUtils.dpIntToPx(25);
                    int anchorX = this.anchorPoint.x;
                    // Keeps the arrow's x at least 25dp from either screen edge, within [25dp,
                    // screenWidth - 25dp]. Example with 1dp = 2px on a 1080px-wide screen: an
                    // anchor at x=20 becomes 50, and one at x=1060 becomes 1030.
                    if (anchorX < edgeMargin) {
                        arrowX = edgeMargin;
                    } else if (anchorX > DensityUtils.getScreenWidth() - edgeMargin) {
                        arrowX = DensityUtils.getScreenWidth() - edgeMargin;
                    }

                    // The arrow's top is 6dp above the anchor y and gets the same notch shift as
                    // the bubble, so the two stay aligned.
                    int arrowY = this.anchorPoint.y - DensityUtils.dpToPx(6.0F) + iconCorrection;
                    int y = arrowY;
                    if (NotchHelper.INSTANCE.hasNotch(this.activity)) {
                        y = arrowY + DisplayUtils.getStatusBarHeight();
                    }

                    window = this.activity.getWindow();
                    Intrinsics.checkExpressionValueIsNotNull(window, "activity.window");
                    // The arrow window is placed 4dp to the left of the clamped x.
                    triangle.showAtLocation(window.getDecorView(), Gravity.NO_GRAVITY, arrowX - DensityUtils.dpToPx(4.0F), y);
                    this.arrowPopup = triangle;
                } else {
                    View popView = LayoutInflater.from(this.activity).inflate(R.layout.tags_layout_pages_video_time_pop_view, null);
                    TextView textView = (TextView) popView.findViewById(R.id.tv_tipview_top);
                    Intrinsics.checkExpressionValueIsNotNull(textView, "textView");
                    textView.setText(this.guideText);
                    View triangleView = new View(this.activity);
                    triangleView.setBackground(this.activity.getResources().getDrawable(R.drawable.tags_shape_tip_top_triange));
                    PopupWindow mainPopup = new PopupWindow(popView, -2, DensityUtils.dpToPx(32.0F));
                    float textWidth = DensityUtils.measureTextWidth(this.guideText, textView.getTypeface(), Float.valueOf(textView.getTextSize()));
                    float textPadding = DensityUtils.dpToPx(12.0F) * 2;
                    float layoutPadding = DensityUtils.dpToPx(5.0F) * 2;
                    Point anchor = this.anchorPoint;
                    this.offsetX = (int) (anchor.x - (textWidth + textPadding + layoutPadding) / 2);
                    this.offsetY = anchor.y + DensityUtils.dpToPx(8.0F);
                    Window window = this.activity.getWindow();
                    Intrinsics.checkExpressionValueIsNotNull(window, "activity.window");
                    mainPopup.showAtLocation(window.getDecorView(), Gravity.NO_GRAVITY, this.offsetX, this.offsetY + iconCorrection);
                    this.mainPopup = mainPopup;
                    PopupWindow triangle = new PopupWindow(triangleView, DensityUtils.dpToPx(topArrowWidth), DensityUtils.dpToPx(topArrowHeight));
                    int arrowX = this.anchorPoint.x;
                    int edgeMargin = DensityUtils.dpIntToPx(25);
                    int anchorX = this.anchorPoint.x;
                    if (anchorX < edgeMargin) {
                        arrowX = edgeMargin;
                    } else if (anchorX > DensityUtils.getScreenWidth() - edgeMargin) {
                        arrowX = DensityUtils.getScreenWidth() - edgeMargin;
                    }

                    window = this.activity.getWindow();
                    Intrinsics.checkExpressionValueIsNotNull(window, "activity.window");
                    // The up arrow spans from 2dp above the anchor to 8dp below it, which meets
                    // the bubble's top edge.
                    triangle.showAtLocation(window.getDecorView(), Gravity.NO_GRAVITY, arrowX - DensityUtils.dpToPx(4.0F), this.anchorPoint.y - DensityUtils.dpToPx(2.0F) + iconCorrection);
                    this.arrowPopup = triangle;
                }
            }
        }

    }

    /**
     * The activity, point and text must be non-null; nothing appears until show() is called.
     */
    public GuidePopupController(Activity activity, Point anchorPoint, String guideText, int direction) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(anchorPoint, "point");
        Intrinsics.checkParameterIsNotNull(guideText, "mPageGuideText");
        this.activity = activity;
        this.anchorPoint = anchorPoint;
        this.guideText = guideText;
        this.direction = direction;
    }
}
