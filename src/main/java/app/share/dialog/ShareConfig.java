package app.share.dialog;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.lorvodex.sharesdk.R;

import app.error.ErrorLogger;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The share panel of a screenshot: the shot (the bitmap, else the image at imagePath) above the share row. With
 * coverUri it shows that image instead; fullScreen stretches the panel over the whole window. startTime is when the
 * screenshot was taken; the panel logs how long it took to show.
 */
public final class ShareConfig extends ShareListPanel {
    public final String imagePath;
    public final String coverUri;
    public final Bitmap bitmap;
    public final boolean fullScreen;
    public final long startTime;

    public ShareConfig(String imagePath, String coverUri, Bitmap bitmap, boolean fullScreen, long startTime) {
        this.imagePath = imagePath;
        this.coverUri = coverUri;
        this.bitmap = bitmap;
        this.fullScreen = fullScreen;
        this.startTime = startTime;
    }

    /** Default-argument bridge: bit 2 of mask leaves coverUri null, bit 8 leaves fullScreen false. */
    public ShareConfig(String imagePath, String coverUri, Bitmap bitmap, boolean fullScreen, long startTime,
                       int mask, DefaultConstructorMarker marker) {
        this(imagePath, (mask & 2) != 0 ? null : coverUri, bitmap, (mask & 8) != 0 ? false : fullScreen, startTime);
    }

    @Override
    public void setupDialog() {
        final Dialog dialog = getShareDialog();
        dialog.setContentView(R.layout.sharesdk_dialog_screenshot_share);
        if (fullScreen && dialog.getWindow() != null) {
            dialog.getWindow().setLayout(-1, -1);
        }
        ImageView screenImage = dialog.findViewById(R.id.screenImg);
        if (coverUri != null) {
            screenImage.setImageURI(Uri.parse(coverUri));
        } else if (bitmap != null) {
            screenImage.setImageBitmap(bitmap);
        } else if (imagePath != null) {
            screenImage.setImageURI(Uri.parse("file://" + imagePath));
        }
        setupShareList();
        dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        if (startTime > 0) {
            ErrorLogger.logMessage("ShareConfig screenshot panel after " + (System.currentTimeMillis() - startTime) + " ms");
        }
    }
}
