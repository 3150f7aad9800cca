/*
 * Serves the v1 player: the video size and sample aspect ratio it sets drive onMeasure, while
 * texture events reach every registered SurfaceCallback through one SurfaceHolder per texture. A
 * callback added after the texture exists is told at once, so it needn't race the texture. The
 * holder makes its Surface on the first bindPlayer and frees it only on release.
 */
package com.lorvodex.redplayer.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import java.util.concurrent.CopyOnWriteArrayList;

import app.player.layout.IRenderView;
import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * The render view of the v1 player: a TextureView that measures itself to the video's size and sample aspect
 * ratio (fitting inside the space it is given) and hands its surface to the player once the texture is there.
 */
public class TextureRenderView extends TextureView implements IRenderView, TextureView.SurfaceTextureListener {
    /**
     * Copy-on-write, so a callback may add or remove itself while a texture event iterates the
     * list.
     */
    private final CopyOnWriteArrayList<SurfaceCallback> callbacks = new CopyOnWriteArrayList<>();
    /**
     * Non-null only between texture available and destroyed, and addCallback uses it to tell late
     * callbacks.
     */
    private SurfaceHolder holder;
    private int videoWidth;
    private int videoHeight;
    private int sarNum;
    private int sarDen;
    private int width;
    private int height;

    public TextureRenderView(Context context) {
        super(context);
        setSurfaceTextureListener(this);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setVideoSize(int width, int height) {
        // Zero or negative sizes are ignored, keeping the last good size.
        if (width > 0 && height > 0) {
            videoWidth = width;
            videoHeight = height;
            requestLayout();
        }
    }

    @Override
    public void setVideoSampleAspectRatio(int sarNum, int sarDen) {
        if (sarNum > 0 && sarDen > 0) {
            this.sarNum = sarNum;
            this.sarDen = sarDen;
            requestLayout();
        }
    }

    @Override
    public void setVideoRotation(int degrees) {
        setRotation(degrees);
    }

    @Override
    public void setAspectRatio(int aspectRatio) {
        requestLayout();
    }

    @Override
    public void addCallback(SurfaceCallback callback) {
        callbacks.add(callback);
        if (holder != null) {
            callback.onSurfaceCreated(holder, width, height);
        }
    }

    @Override
    public void removeCallback(SurfaceCallback callback) {
        callbacks.remove(callback);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize gives the spec size under AT_MOST or EXACTLY, and the video size under
        // UNSPECIFIED.
        int maxWidth = getDefaultSize(videoWidth, widthMeasureSpec);
        int maxHeight = getDefaultSize(videoHeight, heightMeasureSpec);
        if (videoWidth > 0 && videoHeight > 0) {
            // Display ratio is width times SAR over height, for example 720x576 with SAR 16:15
            // gives 768/576 = 1.333.
            float ratio = videoWidth * (sarNum > 0 && sarDen > 0 ? sarNum / (float) sarDen : 1f) / videoHeight;
            // If the space is wider than the video, the width shrinks to height times ratio, or
            // else the height shrinks; 1080x1080 at 1.333 keeps width 1080 and height 810.
            if (maxWidth / (float) maxHeight > ratio) {
                maxWidth = (int) (maxHeight * ratio);
            } else {
                maxHeight = (int) (maxWidth / ratio);
            }
        }
        setMeasuredDimension(maxWidth, maxHeight);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        this.width = width;
        this.height = height;
        holder = new SurfaceHolder(this, texture);
        for (SurfaceCallback callback : callbacks) {
            callback.onSurfaceCreated(holder, width, height);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
        this.width = width;
        this.height = height;
        for (SurfaceCallback callback : callbacks) {
            callback.onSurfaceChanged(holder, 0, width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        // Callbacks hear of destruction before holder is cleared, so they still receive it, and
        // returning true lets the TextureView release the texture.
        for (SurfaceCallback callback : callbacks) {
            callback.onSurfaceDestroyed(holder);
        }
        holder = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }

    /**
     * Wraps one SurfaceTexture, and the Surface over it is made on the first bindPlayer and reused
     * for later players until release.
     */
    static final class SurfaceHolder implements ISurfaceHolder {
        private final TextureRenderView view;
        private final SurfaceTexture texture;
        private Surface surface;

        SurfaceHolder(TextureRenderView view, SurfaceTexture texture) {
            this.view = view;
            this.texture = texture;
        }

        @Override
        public IRenderView getRenderView() {
            return view;
        }

        @Override
        public void bindPlayer(IMediaPlayer player) {
            if (player == null) {
                return;
            }
            if (surface == null) {
                surface = new Surface(texture);
            }
            player.setSurface(surface);
        }

        @Override
        public void release() {
            // A second release does nothing.
            if (surface != null) {
                surface.release();
                surface = null;
            }
        }
    }
}
