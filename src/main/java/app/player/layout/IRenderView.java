package app.player.layout;

import android.view.View;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * A view a player draws into: it sizes itself to the video and tells its callbacks when its surface comes and goes.
 */
public interface IRenderView {
    View getView();

    void setVideoSize(int width, int height);

    void setVideoSampleAspectRatio(int sarNum, int sarDen);

    void setVideoRotation(int degrees);

    void setAspectRatio(int aspectRatio);

    void addCallback(SurfaceCallback callback);

    void removeCallback(SurfaceCallback callback);

    interface ISurfaceHolder {
        IRenderView getRenderView();

        void bindPlayer(IMediaPlayer player);

        void release();
    }

    interface SurfaceCallback {
        void onSurfaceCreated(ISurfaceHolder holder, int width, int height);

        void onSurfaceChanged(ISurfaceHolder holder, int format, int width, int height);

        void onSurfaceDestroyed(ISurfaceHolder holder);
    }
}
