/*
 * Extends the playback controls and the URL getter with surface or holder output, callback
 * registration, attach, reset, switching the data source, a prepared check and a traffic byte
 * count.
 */
package app.video.player;

import android.view.Surface;
import android.view.SurfaceHolder;

import app.video.source.MediaSource;
import app.video.source.VideoDataSource;

public interface VideoPlayer extends PlayerControls, MediaSource.UrlProvider {
    void attach();

    boolean isPrepared();

    void reset();

    long getTrafficStatisticByteCount();

    void setCallback(PlayerCallback playerCallback);

    void switchDataSource(VideoDataSource videoDataSource, boolean autoPlay);

    void setDisplay(SurfaceHolder surfaceHolder);

    void setSurface(Surface surface);
}
