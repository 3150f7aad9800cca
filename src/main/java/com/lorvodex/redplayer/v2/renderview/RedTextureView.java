package com.lorvodex.redplayer.v2.renderview;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;
import android.view.View;

import kotlin.jvm.internal.DefaultConstructorMarker;

import player.render.RenderConfig;
import player.render.RenderHost;
import player.render.measure.RenderViewMeasurer;

/**
 * The v2 players' render host: a TextureView that hands its surface on once the texture is
 * available, sizes itself through the measurer from the video's render config, and keeps its
 * texture across detaches when it is reused.
 */
public class RedTextureView extends TextureView implements RenderHost, TextureView.SurfaceTextureListener {
    private RenderViewMeasurer measurer;
    private SurfaceAvailableListener surfaceAvailableListener;
    private Surface surface;
    private SurfaceTexture savedTexture;
    private boolean reuseRenderView;

    public RedTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setSurfaceTextureListener(this);
    }

    /** Default-argument form: bit 2 of the mask drops attrs, bit 4 the style. */
    public RedTextureView(Context context, AttributeSet attrs, int defStyle, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
    }

    @Override
    public View getRenderView() {
        return this;
    }

    @Override
    public void setRenderViewMeasurer(RenderViewMeasurer measurer) {
        this.measurer = measurer;
        requestLayout();
    }

    @Override
    public void applyConfig(RenderConfig config) {
        if (measurer == null) {
            return;
        }
        measurer.setScaleType(config.getScaleType());
        if (config.getVideoSize() != null) {
            measurer.setVideoSize(config.getVideoSize().getWidth(), config.getVideoSize().getHeight());
        }
        if (config.getRotation() >= 0) {
            measurer.setVideoRotation(config.getRotation());
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (measurer == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int[] size = measurer.measure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(size[0], size[1]);
    }

    @Override
    public Surface getSurface() {
        return surface;
    }

    /** A texture view has no SurfaceHolder. */
    @Override
    public SurfaceHolder getSurfaceHolder() {
        return null;
    }

    @Override
    public void setSurfaceAvailableListener(SurfaceAvailableListener listener) {
        this.surfaceAvailableListener = listener;
        if (listener != null && surface != null) {
            listener.onSurfaceAvailable(surface);
        }
    }

    @Override
    public void setReuseRenderView(boolean isReuse) {
        this.reuseRenderView = isReuse;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        // A reused view gets its kept texture back, so the last frame stays on screen.
        if (reuseRenderView && savedTexture != null && savedTexture != texture) {
            setSurfaceTexture(savedTexture);
            return;
        }
        savedTexture = texture;
        surface = new Surface(texture);
        if (surfaceAvailableListener != null) {
            surfaceAvailableListener.onSurfaceAvailable(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    /** A reused view keeps its texture (returns false) so a later attach can show it again. */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (reuseRenderView) {
            return false;
        }
        if (surface != null) {
            surface.release();
        }
        surface = null;
        savedTexture = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
