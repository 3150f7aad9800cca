/*
 * Bitmap helpers for the save path. composeWatermark draws an image, an optional overlay and an
 * optional marker onto a new white-backed ARGB canvas. createMarkerBitmap renders a layout holding
 * the watermark icon and the redId text into a bitmap, and hasStoragePermission reports whether
 * the write-storage permission is granted. WatermarkEmitter builds the marker first and composes
 * only when a marker bitmap comes back.
 */
package app.share.save;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.config.ConfigManager;
import app.media.overlay.OverlayBitmapHelper;
import app.utils.image.ViewBitmapUtils;

import com.lorvodex.sharesdk.R;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class WatermarkUtils {

    public static final WatermarkUtils INSTANCE = new WatermarkUtils();

    public final Bitmap composeWatermark(Bitmap noteBitmap, Bitmap marker, Bitmap overlay) {
        Intrinsics.checkParameterIsNotNull(noteBitmap, "noteBitmap");
        // The output keeps the source image's size, and rect serves both as the canvas bounds and
        // as the overlay's destination.
        Rect rect = new Rect(0, 0, noteBitmap.getWidth(), noteBitmap.getHeight());
        Bitmap createBitmap = Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        // -1 is opaque white, so transparent areas of the image come out white in the saved JPEG.
        canvas.drawColor(-1);
        // Flag 2 is Paint.FILTER_BITMAP_FLAG, which smooths bitmaps when they are scaled.
        Paint paint = new Paint(2);
        paint.setAntiAlias(true);
        canvas.drawBitmap(noteBitmap, 0.0f, 0.0f, paint);
        if (overlay != null) {
            OverlayBitmapHelper overlayHelper = OverlayBitmapHelper.INSTANCE;
            int width = overlay.getWidth();
            int height = overlay.getHeight();
            Intrinsics.checkExpressionValueIsNotNull(createBitmap, "resultBitmap");
            // The overlay is stretched over the whole image; cropRect chooses which part of the
            // overlay to use, based on the overlay's size and the output size.
            canvas.drawBitmap(overlay, overlayHelper.cropRect(width, height, createBitmap.getWidth(), createBitmap.getHeight()), rect, paint);
        }
        if (marker != null) {
            int width = rect.width();
            Intrinsics.checkExpressionValueIsNotNull(createBitmap, "resultBitmap");
            // Marker size is scaled against a 750px reference width
            float scale = Math.min(width, createBitmap.getHeight()) / 750.0f * 0.6f;
            // The marker is anchored to the bottom-right corner; with the numbers above the rect
            // is (1260, 1904, 1500, 2000).
            Rect markerRect = new Rect((int) (rect.right - marker.getWidth() * scale),
                    (int) (rect.bottom - marker.getHeight() * scale), rect.right, rect.bottom);
            Resources system = Resources.getSystem();
            Intrinsics.checkExpressionValueIsNotNull(system, "Resources.getSystem()");
            // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the marker moves 15dp left and 10dp up
            // using the system display metrics; at density 3 that is an offset of (-45, -30)
            // pixels.
            int offsetX = -(int) TypedValue.applyDimension(1, 15.0f, system.getDisplayMetrics());
            Resources system2 = Resources.getSystem();
            Intrinsics.checkExpressionValueIsNotNull(system2, "Resources.getSystem()");
            markerRect.offset(offsetX, (int) TypedValue.applyDimension(1, -10.0f, system2.getDisplayMetrics()));
            canvas.drawBitmap(marker, null, markerRect, paint);
        }
        Intrinsics.checkExpressionValueIsNotNull(createBitmap, "resultBitmap");
        return createBitmap;
    }

    @SuppressLint("InflateParams")
    public final Bitmap createMarkerBitmap(Context context, String redId) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(redId, "redId");
        View view = LayoutInflater.from(context).inflate(R.layout.sharesdk_note_detail_view_local_marker, null);
        File filesDir = context.getFilesDir();
        StringBuilder builder = new StringBuilder();
        builder.append("/mark/");
        // The icon file is looked up as filesDir/mark/<hash code of the configured watermark
        // path>.png; for example, a hash of 12345 gives mark/12345.png, and a negative hash puts a
        // minus sign in the name.
        builder.append(ConfigManager.getConfig().watermarkPicPath.hashCode());
        builder.append(".png");
        File file = new File(filesDir, builder.toString());
        // A missing icon file returns null before any drawing, which makes WatermarkEmitter emit
        // "fail".
        if (!file.exists()) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.toString());
        Intrinsics.checkExpressionValueIsNotNull(bitmap, "BitmapFactory.decodeFile\u2026markImagePath.toString())");
        ((ImageView) view.findViewById(R.id.tvMarkerIcon)).setImageBitmap(bitmap);
        View userNameView = view.findViewById(R.id.tvMarkerUserName);
        Intrinsics.checkExpressionValueIsNotNull(userNameView, "signView.findViewById<Te\u2026w>(R.id.tvMarkerUserName)");
        ((TextView) userNameView).setText(context.getResources().getString(R.string.sharesdk_maker_at, new Object[]{redId}));
        return ViewBitmapUtils.toBitmap(ViewBitmapUtils.INSTANCE, view, false, 2, null);
    }

    public final boolean hasStoragePermission(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        // 0 is PackageManager.PERMISSION_GRANTED.
        return ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") == 0;
    }
}
