/*
 * Shows a full-screen share panel that previews a captured screen: a background image, a screen
 * image with a cover image laid over it, the share list and a cancel button. setupDialog inflates
 * the layout and sizes the window. It then calls loadViews, which finds the three image views and
 * starts two bitmap loads from the file paths chosen in the constructor. The snapshot load drives
 * the rest: its callback binds the bitmap, or falls back to the raw path. On success it also
 * aligns the cover view to the screen view's size, matrix and scale type before loading the cover
 * URI. The view fields stay null until loadViews runs, and the methods that read them check for
 * null first.
 */
package app.share.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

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
import com.facebook.drawee.drawable.RoundedBitmapDrawable;
import com.facebook.drawee.drawable.RoundedDrawable;

public final class ScreenshotShareDialog extends ShareListPanel {
   /**
    * Applied to the cover view in syncCoverLayout after the snapshot has loaded; it is null when
    * built through the mask constructor with bit 2 set.
    */
   public final String coverUri;
   /**
    * Second list entry when there is one, else the first; loaded as the background image.
    */
   public final String screenshotPath;
   /**
    * First list entry; it feeds the screen image and is the fallback URI when decoding fails.
    */
   public final String snapshotPath;
   public XYImageView coverView;
   public ImageView screenImageView;
   public ImageView bgImageView;

   public ScreenshotShareDialog(List<String> imagePathList, String coverUri) {
      super();
      this.coverUri = coverUri;
      // Example: ["a.png", "b.png"] gives screenshot b.png and snapshot a.png, while ["a.png"]
      // gives a.png for both. An empty list throws IndexOutOfBoundsException on get(0).
      if (imagePathList.size() > 1) {
        this.screenshotPath = (String)imagePathList.get(1);
      } else {
        this.screenshotPath = (String)imagePathList.get(0);
      }
      this.snapshotPath = (String)imagePathList.get(0);
   }

   public final void applyScreenBitmap(Bitmap bitmap) {
      ImageView it = this.screenImageView;
      if (it != null) {
          // FIT_XY stretches the bitmap to the view's bounds. syncCoverLayout later copies this
          // scale type to the cover, so it must be set before alignCover runs.
          it.setScaleType(ImageView.ScaleType.FIT_XY);
          this.bindBitmap(bitmap, it);
      }
   }

   public final void bindBitmap(Bitmap bitmap, ImageView imageView) {
      if (bitmap == null) {
          imageView.setImageURI(Uri.parse(this.snapshotPath));
      } else {
          RoundedDrawable it = new RoundedBitmapDrawable(((Dialog)this.getShareDialog()).getContext().getResources(), bitmap);
          it.setRadius((float)DensityUtils.dp2px(0.0F));
          imageView.setImageDrawable(it);
      }
   }

   public final void showScreenBitmap(Bitmap bitmap) {
      this.applyScreenBitmap(bitmap);
   }

   @Override
   public void setupDialog() {
       int leftRightpadding = ((Dialog)this.getShareDialog()).getContext().getResources().getDimensionPixelSize(com.lorvodex.xhstheme.R.dimen.xhs_theme_dimension_26);
       int normalItemWidth = ((Dialog)this.getShareDialog()).getContext().getResources().getDimensionPixelSize(com.lorvodex.xhstheme.R.dimen.xhs_theme_dimension_151);
       ((Dialog)this.getShareDialog()).setContentView(R.layout.sharesdk_dialog_share_with_hey_cover_snapshot);
       // When the dialog has no window, nothing below runs: the views are not loaded, the share
       // list is not built and the cancel button gets no listener.
       Window it = ((Dialog)this.getShareDialog()).getWindow();
       if (it != null) {
           Window window = it;
           ((Dialog)this.getShareDialog()).setCancelable(true);
           ((Dialog)this.getShareDialog()).setCanceledOnTouchOutside(true);
           WindowManager.LayoutParams attributes = window.getAttributes();
           // -1 is MATCH_PARENT, so the dialog fills the screen in both directions.
           attributes.height = -1;
           attributes.width = -1;
           window.setAttributes(attributes);
           window.setWindowAnimations(R.style.sharesdk_dialog_animation_from_bottom);
           // Must run after setContentView so that findViewById can resolve the image views from
           // the inflated layout.
           this.loadViews();
           this.setupShareList();
           View cancelView = ((Dialog)this.getShareDialog()).findViewById(R.id.cancel);
           cancelView.setOnClickListener(new View.OnClickListener() {
           @Override
           public final void onClick(View view) {
              if (((Dialog)ScreenshotShareDialog.this.getShareDialog()).isShowing()) {
               ((Dialog)ScreenshotShareDialog.this.getShareDialog()).dismiss();
              }
           }
           });
           SkinManager tracker = SkinManager.getInstance();
           if (tracker != null) {
            tracker.track((Dialog)this.getShareDialog());
           }
       }

   }

   public final void loadViews() {
      this.screenImageView = (ImageView)((Dialog)this.getShareDialog()).findViewById(R.id.screenImg);
      this.coverView = (XYImageView)((Dialog)this.getShareDialog()).findViewById(R.id.animationCoverView);
      this.bgImageView = (ImageView)((Dialog)this.getShareDialog()).findViewById(R.id.bgImg);
      RelativeLayout screenCapLayout = (RelativeLayout)((Dialog)this.getShareDialog()).findViewById(R.id.screenCapLayout);

      try {
        DeviceUtils.getScreenHeight(((Dialog)this.getShareDialog()).getContext());
      } catch (Throwable ignored) {
      }

      // Background load; a failure leaves the background empty, and nothing else depends on it.
      String imageUri = "file://" + this.screenshotPath;
      BitmapLoadCallback callback = new BitmapLoadCallback() {
        @Override
        public void onFail() {
         }

        @Override
        public void onSuccess(Bitmap bitmap) {
           ImageView bgView = ScreenshotShareDialog.this.getBgImageView();
           if (bgView != null) {
            bgView.setImageBitmap(bitmap);
           }
         }
      };
      // 第三个参数取默认值（掩码 4）
      ShareBitmapUtils.loadBitmap(imageUri, callback);
      imageUri = "file://" + this.snapshotPath;
      // Both outcomes go through onBitmapLoaded, so the screen image always gets either the bitmap
      // or the path. Only success also aligns the cover, so a failed load leaves the cover without
      // its URI.
      callback = new BitmapLoadCallback() {
         @Override
         public void onFail() {
            ScreenshotShareDialog.onBitmapLoaded(ScreenshotShareDialog.this, (Bitmap)null);
         }

         @Override
         public void onSuccess(Bitmap bitmap) {
            ScreenshotShareDialog.onBitmapLoaded(ScreenshotShareDialog.this, bitmap);
            ScreenshotShareDialog.alignCover(ScreenshotShareDialog.this);
         }
      };
      ShareBitmapUtils.loadBitmap(imageUri, callback);
   }

   public final ImageView getBgImageView() {
      return this.bgImageView;
   }

   public final void syncCoverLayout() {
      ImageView screenView = this.screenImageView;
      if (screenView != null) {
         ViewGroup.LayoutParams screenParams = screenView.getLayoutParams();
         if (screenParams != null) {
           ImageView cover = this.coverView;
           if (cover != null) {
             ViewGroup.LayoutParams coverParams = cover.getLayoutParams();
             if (coverParams != null) {
              // The cover takes the screen view's layout width and height, which may be exact
              // pixels or the MATCH_PARENT and WRAP_CONTENT constants.
              coverParams.width = screenParams.width;
              coverParams.height = screenParams.height;

              // Margins are applied only when the cover's params are FrameLayout params; other
              // parents keep the copied size but get no top or left offset.
              if (coverParams instanceof FrameLayout.LayoutParams) {
                 XYImageView marginView = this.coverView;
                 if (marginView != null) {
                  Context context = ((Dialog)this.getShareDialog()).getContext();
                  ViewSizeUtils.setMarginTop(marginView, context.getResources().getDimensionPixelSize(com.lorvodex.xhstheme.R.dimen.xhs_theme_dimension_20));
                 }

                 marginView = this.coverView;
                 if (marginView != null) {
                  Context context = ((Dialog)this.getShareDialog()).getContext();
                  ViewSizeUtils.setMarginLeft(marginView, context.getResources().getDimensionPixelSize(com.lorvodex.xhstheme.R.dimen.xhs_theme_dimension_40));
                 }
              }

              if (this.coverView != null) {
                 // Copying the matrix and scale type makes the cover scale and crop the same way
                 // as the screen image.
                 this.coverView.setImageMatrix(this.screenImageView != null ? this.screenImageView.getImageMatrix() : null);
              }
              if (this.coverView != null) {
                 this.coverView.setScaleType(this.screenImageView != null ? this.screenImageView.getScaleType() : null);
              }
              if (this.coverView != null) {
                 this.coverView.setImageURI(this.coverUri);
              }
             }
           }
         }
      }

   }

   /**
    * Static forwarders called from the anonymous load callbacks in loadViews.
    */
   public static final void alignCover(ScreenshotShareDialog instance) {
      instance.syncCoverLayout();
   }

   public static final void onBitmapLoaded(ScreenshotShareDialog instance, Bitmap bitmap) {
      instance.showScreenBitmap(bitmap);
   }

   public ScreenshotShareDialog(List imagePathList, String coverUri, int mask, DefaultConstructorMarker marker) {
      // Bit 2 of mask replaces the cover URI with null: mask 2 or 6 gives null, while mask 0 or 4
      // keeps the passed URI.
      this(imagePathList, (mask & 2) != 0 ? null : coverUri);
   }
}
