/*
 * Builds a full-screen share dialog that previews a captured screen: the screenshot is drawn in a
 * background view, a rounded copy of the cover image is sized to the space left by the status bar,
 * title bar and padding, and a second image view is given the same size, scale type and matrix
 * before it shows coverUrl. setupDialog must run first, because it reads the padding and title-bar
 * height that the layout maths needs, inflates the layout and then calls bindViews. bindViews
 * looks up the views and starts two bitmap loads. The cover load picks a layout through
 * layoutByRatio and, only on success, copies that layout to the animation cover view.
 */
package app.share.dialog;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.lorvodex.sharesdk.R;
import com.lorvodex.widgets.XYImageView;

import java.util.List;

import share.util.BitmapLoadCallback;
import share.util.ShareBitmapUtils;
import lib.app.skin.SkinManager;
import app.common.utils.ViewSizeUtils;
import app.utils.display.DensityUtils;
import app.utils.common.DeviceUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CoverSnapshotShare extends ShareListPanel {
    /**
     * Always index 0 of the path list; it is also the fallback that setRoundedBitmap passes to
     * setImageURI when no bitmap is available.
     */
    public final String coverImagePath;
    public final String coverUrl;
    public ImageView screenImage;
    /**
     * Index 1 of the path list when the list has more than one entry; otherwise the same path as
     * coverImagePath.
     */
    public final String screenshotPath;
    public FrameLayout screenCapLayout;
    public ImageView bgImage;
    public XYImageView animationCoverView;
    /**
     * Stays 0 if the status-bar lookup in bindViews throws, so the layouts then reserve no space
     * for it.
     */
    public int statusBarHeight;
    public int titleBarHeight;
    public int padding;

    public CoverSnapshotShare(List<String> list, String coverUrl) {
        Intrinsics.checkParameterIsNotNull(list, "imagePathList");
        this.coverUrl = coverUrl;
        // A one-element list uses the same file for screenshot and cover, while an empty list
        // makes list.get(0) throw.
        this.screenshotPath = (list.size() > 1 ? list.get(1) : list.get(0));
        this.coverImagePath = list.get(0);
    }

    public CoverSnapshotShare(List list, String coverUrl, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of mask replaces the passed coverUrl with null, leaving syncAnimationCover to load
        // a null URL.
        this(list, (mask & 2) != 0 ? null : coverUrl);
    }

    public final void bindViews() {
        Dialog shareDialog = getShareDialog();
        this.screenImage = (ImageView) shareDialog.findViewById(R.id.screenImg);
        this.animationCoverView = (XYImageView) shareDialog.findViewById(R.id.animationCoverView);
        this.bgImage = (ImageView) shareDialog.findViewById(R.id.bgImg);
        this.screenCapLayout = (FrameLayout) shareDialog.findViewById(R.id.screenCapLayout);
        // The height is read on a best-effort basis: any failure is swallowed and the earlier
        // value is kept.
        try {
            this.statusBarHeight = DeviceUtils.getStatusBarHeight(shareDialog.getContext());
        } catch (Throwable ignored) {
        }
        // The screenshot only feeds the background view; a failed load leaves that view empty and
        // does not affect the layout.
        ShareBitmapUtils.loadBitmap(Intrinsics.stringPlus("file://", this.screenshotPath), new BitmapLoadCallback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                Intrinsics.checkParameterIsNotNull(bitmap, "bitmap");
                ImageView bgImageView = CoverSnapshotShare.this.getBgImageView();
                if (bgImageView != null) {
                    bgImageView.setImageBitmap(bitmap);
                }
            }

            @Override
            public void onFail() {
            }
        });
        // The cover decides the layout; on failure layoutByRatio(null) still sizes the preview and
        // falls back to loading the path directly.
        ShareBitmapUtils.loadBitmap(Intrinsics.stringPlus("file://", this.coverImagePath), new BitmapLoadCallback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                Intrinsics.checkParameterIsNotNull(bitmap, "bitmap");
                CoverSnapshotShare.this.layoutByRatio(bitmap);
                CoverSnapshotShare.this.syncAnimationCover();
            }

            @Override
            public void onFail() {
                CoverSnapshotShare.this.layoutByRatio(null);
            }
        });
    }

    public final ImageView getBgImageView() {
        return this.bgImage;
    }

    // Wide images are fitted into the available area; tall ones that would end up
    // narrower than the screen are scaled to the full width instead.
    public final void layoutByRatio(Bitmap bitmap) {
        // Available area: screen height minus status bar, title bar and twice the padding, by
        // screen width minus twice the padding.
        Dialog shareDialog = getShareDialog();
        int heightPixels = shareDialog.getContext().getResources().getDisplayMetrics().heightPixels;
        int titleBar = this.titleBarHeight;
        int statusBar = this.statusBarHeight;
        int padding = this.padding;
        int sourceHeight = (heightPixels - statusBar) - (padding * 2);
        int sourceHeight2 = sourceHeight - titleBar;
        int sourceWidth = shareDialog.getContext().getResources().getDisplayMetrics().widthPixels - (padding * 2);
        if (bitmap == null) {
            layoutScreenshot(bitmap);
            return;
        }
        int height = bitmap.getHeight();
        int width = bitmap.getWidth();
        // Example with a 1080x2340 screen, status 100, padding 50 and title bar 400: the area is
        // 980x1740, aspect about 0.563. A 1080x1920 cover (0.5625) is narrower, and scaled to 1740
        // high it is 978 wide, which is not below 880, so it falls through to layoutScreenshot. A
        // 1080x4000 cover comes out 469 wide, so it goes to layoutFitWidth.
        if (width / (height * 1.0f) >= sourceWidth / (sourceHeight2 * 1.0f)) {
            layoutScreenshot(bitmap);
        } else if (width * sourceHeight2 / height < sourceWidth - (padding * 2)) {
            layoutFitWidth(bitmap);
        } else {
            layoutScreenshot(bitmap);
        }
    }

    public final void layoutScreenshot(Bitmap bitmap) {
        ImageView imageView = this.screenImage;
        if (imageView != null) {
            int heightPixels = getShareDialog().getContext().getResources().getDisplayMetrics().heightPixels;
            int titleBar = this.titleBarHeight;
            int statusBar = this.statusBarHeight;
            int padding = this.padding;
            FrameLayout frameLayout = this.screenCapLayout;
            if (frameLayout != null) {
                // Equal padding on all four sides keeps the fitted image centred inside the
                // capture frame.
                frameLayout.setPadding(padding, padding, padding, padding);
            }
            // Width -1 is MATCH_PARENT; the height matches the area height used in layoutByRatio,
            // so FIT_CENTER scales the bitmap to whichever side limits first.
            imageView.getLayoutParams().width = -1;
            imageView.getLayoutParams().height = (((heightPixels - titleBar) - statusBar) - (padding * 2));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            setRoundedBitmap(bitmap, imageView);
        }
    }

    public final void layoutFitWidth(Bitmap bitmap) {
        ImageView imageView = this.screenImage;
        // A null bitmap leaves the view unchanged here, because the matrix scale depends on the
        // bitmap width.
        if (imageView != null && bitmap != null) {
            FrameLayout frameLayout = this.screenCapLayout;
            if (frameLayout != null) {
                int padding = this.padding;
                // The bottom padding is zero because the scaled image is expected to run past the
                // bottom edge and be cut off there.
                frameLayout.setPadding(padding, padding, padding, 0);
            }
            imageView.getLayoutParams().width = (getShareDialog().getContext().getResources().getDisplayMetrics().widthPixels - (this.padding * 2));
            imageView.getLayoutParams().height = -1;
            imageView.setScaleType(ImageView.ScaleType.MATRIX);
            Matrix imageMatrix = imageView.getImageMatrix();
            // The width scales to the padded screen width, for example (1080 - 100) / 1080 ≈
            // 0.907. The matrix has no translation, so the image is pinned to the top-left and any
            // extra height is clipped.
            float scale = (getShareDialog().getContext().getResources().getDisplayMetrics().widthPixels - (this.padding * 2)) / (bitmap.getWidth() * 1.0f);
            imageMatrix.setScale(scale, scale);
            imageView.setImageMatrix(imageMatrix);
            setRoundedBitmap(bitmap, imageView);
        }
    }

    public final void syncAnimationCover() {
        ViewGroup.LayoutParams layoutParams;
        ViewGroup.LayoutParams coverLayoutParams;
        ImageView imageView = this.screenImage;
        // Runs only when both views and their layout params exist; otherwise the animation cover
        // is left untouched.
        if (imageView != null && (layoutParams = imageView.getLayoutParams()) != null && this.animationCoverView != null && (coverLayoutParams = this.animationCoverView.getLayoutParams()) != null) {
            coverLayoutParams.width = layoutParams.width;
            coverLayoutParams.height = layoutParams.height;
            FrameLayout.LayoutParams frameLayoutParams = coverLayoutParams instanceof FrameLayout.LayoutParams ? (FrameLayout.LayoutParams) coverLayoutParams : null;
            // Fixed top and bottom margins are applied only when the cover view sits in a
            // FrameLayout, the only param type ViewSizeUtils is called for here.
            if (frameLayoutParams != null) {
                ViewSizeUtils.setTopMargin(this.animationCoverView, getShareDialog().getContext().getResources().getDimensionPixelSize(com.lorvodex.xhstheme.R.dimen.xhs_theme_dimension_20));
                ViewSizeUtils.setBottomMargin(this.animationCoverView, getShareDialog().getContext().getResources().getDimensionPixelSize(com.lorvodex.xhstheme.R.dimen.xhs_theme_dimension_40));
            }
            XYImageView coverView = this.animationCoverView;
            ImageView screenImageView = this.screenImage;
            // The matrix and scale type are copied after the layout has been chosen, so the cover
            // crops and scales exactly like the preview.
            coverView.setImageMatrix(screenImageView == null ? null : screenImageView.getImageMatrix());
            XYImageView coverView2 = this.animationCoverView;
            ImageView screenImageView2 = this.screenImage;
            coverView2.setScaleType(screenImageView2 == null ? null : screenImageView2.getScaleType());
            this.animationCoverView.setImageURI(this.coverUrl);
        }
    }

    @Override
    public void setupDialog() {
        Dialog shareDialog = getShareDialog();
        // Padding and title-bar height must be set before bindViews, because the layout methods
        // read them when the cover bitmap arrives.
        this.padding = shareDialog.getContext().getResources().getDimensionPixelSize(com.lorvodex.xhstheme.R.dimen.xhs_theme_dimension_26);
        // One pixel is added on top of the dimension value.
        this.titleBarHeight = shareDialog.getContext().getResources().getDimensionPixelSize(com.lorvodex.xhstheme.R.dimen.xhs_theme_dimension_151) + 1;
        shareDialog.setContentView(R.layout.sharesdk_dialog_share_with_cover_snapshot);
        Window window = shareDialog.getWindow();
        // With no window, none of the views, the share list or the cancel button are set up.
        if (window != null) {
            shareDialog.setCancelable(true);
            shareDialog.setCanceledOnTouchOutside(true);
            WindowManager.LayoutParams attributes = window.getAttributes();
            // MATCH_PARENT in both directions makes the dialog cover the whole screen.
            attributes.height = -1;
            attributes.width = -1;
            window.setAttributes(attributes);
            window.setWindowAnimations(R.style.sharesdk_dialog_animation_from_bottom);
            bindViews();
            setupShareList();
            shareDialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // The dialog is dismissed only while it is showing, so repeated taps do not
                    // dismiss twice.
                    if (CoverSnapshotShare.this.getShareDialog().isShowing()) {
                        CoverSnapshotShare.this.getShareDialog().dismiss();
                    }
                }
            });
            SkinManager shareTracker = SkinManager.getInstance();
            if (shareTracker != null) {
                shareTracker.track(getShareDialog());
            }
        }
    }

    public final void setRoundedBitmap(Bitmap bitmap, ImageView imageView) {
        // Without a bitmap the view loads coverImagePath as a URI, with no rounding.
        if (bitmap == null) {
            imageView.setImageURI(Uri.parse(this.coverImagePath));
            return;
        }
        RoundedBitmapDrawable create = RoundedBitmapDrawableFactory.create(getShareDialog().getContext().getResources(), bitmap);
        Intrinsics.checkExpressionValueIsNotNull(create, "RoundedBitmapDrawableFac…ontext.resources, bitmap)");
        // A 16dp corner radius, converted to pixels, is applied to whichever layout called this
        // method.
        create.setCornerRadius(DensityUtils.dp2px(16.0f));
        imageView.setImageDrawable(create);
    }
}
