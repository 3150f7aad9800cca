/*
 * Applies one fixed recipe of IjkMediaPlayer options to a player for a given data source. The
 * recipe mixes constants with values read from the data source (soft decode, loop, accurate seek,
 * cache dir, start position), from GuideConfig (codec override, proxy, loop preload), from network
 * state and from feature flags. The shared instance holds no state, so the result of each
 * configure call depends only on its arguments and on those global readers at call time.
 */
package app.video.player;

import android.os.Build;

import java.io.File;

import app.net.conn.NetworkConnManager;
import app.player.api.PlayerAppHolder;
import app.player.guide.GuideConfig;
import app.player.util.PlayerDebug;
import app.player.util.PlayerFeatureFlags;
import app.video.source.VideoDataSource;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public final class PlayerOptions {
    public static final PlayerOptions instance = new PlayerOptions();

    public final void configure(IjkMediaPlayer ijkMediaPlayer, VideoDataSource videoDataSource) {
        Intrinsics.checkParameterIsNotNull(ijkMediaPlayer, "ijkMediaPlayer");
        Intrinsics.checkParameterIsNotNull(videoDataSource, "dataSource");
        // The native log level depends on whether debugging is enabled: 3 when it is on, 8
        // otherwise.
        IjkMediaPlayer.native_setLogLevel(PlayerDebug.INSTANCE.isDebugEnabled() ? 3 : 8);
        long defaultMediaCodec = 1;
        // The default codec value is 1 from API level 25 up and 0 below it. A forced soft decode
        // sets 0 regardless of level. For example, on API 24 the value is 0; on API 30 it is 1, or
        // 0 when isForceSoftDecode() is true.
        if (Build.VERSION.SDK_INT < 25) {
            defaultMediaCodec = 0;
        }
        long mediaCodecAllVideos = videoDataSource.isForceSoftDecode() ? 0 : defaultMediaCodec;
        // A configured value overrides the computed default.
        if (!(GuideConfig.companion.getAllVideosCodec().length() == 0)) {
            // The override applies even when isForceSoftDecode() is true. A non-numeric value
            // makes parseLong throw NumberFormatException, which ends configure before any later
            // option is set.
            mediaCodecAllVideos = Long.parseLong(GuideConfig.companion.getAllVideosCodec());
        }
        ijkMediaPlayer.setOption(4, "mediacodec-all-videos", mediaCodecAllVideos);
        // The proxy is set only while the proxy switch is on.
        if (GuideConfig.companion.isProxySwitch()) {
            ijkMediaPlayer.setOption(1, "http_proxy", GuideConfig.companion.getProxy());
        }
        ijkMediaPlayer.setOption(4, "mediacodec-auto-rotate", 1);
        ijkMediaPlayer.setOption(4, "mediacodec-handle-resolution-change", 1);
        ijkMediaPlayer.setOption(4, "overlay-format", "fcc-_es2");
        ijkMediaPlayer.setOption(4, "framedrop", 1);
        ijkMediaPlayer.setOption(4, "start-on-prepared", 0);
        ijkMediaPlayer.setOption(1, "http-detect-range-support", 0L);
        ijkMediaPlayer.setOption(2, "skip_loop_filter", 48);
        ijkMediaPlayer.setOption(4, "video-first-no-i-frame", 1);
        if (videoDataSource.isLoop()) {
            // An empty loop-seek-preload setting gives 1; otherwise its parsed number is used, and
            // a non-numeric value throws NumberFormatException.
            ijkMediaPlayer.setOption(4, "loop-seek-preload", GuideConfig.companion.getLoopSeekPreload().length() == 0 ? 1 : Long.parseLong(GuideConfig.companion.getLoopSeekPreload()));
        }
        if (videoDataSource.isAccurateSeek()) {
            ijkMediaPlayer.setOption(4, "enable-accurate-seek", 1);
        }
        // 104857600 bytes is 100 × 1024 × 1024.
        ijkMediaPlayer.setOption(1, "cache_max_dir_capacity", 104857600L);
        // render-wait-start is 1 on a 4G or Wi-Fi connection and 0 on any other connection state.
        if (NetworkConnManager.instance.is4G() || NetworkConnManager.instance.isWifi()) {
            ijkMediaPlayer.setOption(4, "render-wait-start", 1);
        } else {
            ijkMediaPlayer.setOption(4, "render-wait-start", 0);
        }
        // A non-blank cache dir from the data source is used with a trailing '/'. A blank one
        // (empty or whitespace only) falls back to the app's external cache dir, or to its
        // internal cache dir when the external one is null.
        if (!StringsKt.isBlank(videoDataSource.getCacheDir())) {
            StringBuilder builder = new StringBuilder();
            builder.append(videoDataSource.getCacheDir());
            builder.append('/');
            ijkMediaPlayer.setOption(1, "cache_file_dir", builder.toString());
        } else {
            File externalCacheDir = PlayerAppHolder.getApp().getExternalCacheDir();
            ijkMediaPlayer.setOption(1, "cache_file_dir", new StringBuilder().append(externalCacheDir != null ? externalCacheDir.getPath() : PlayerAppHolder.getApp().getCacheDir().getPath()).append('/').toString());
        }
        ijkMediaPlayer.setOption(1, "auto_save_map", 1);
        ijkMediaPlayer.setOption(4, "speed-release", 1);
        ijkMediaPlayer.setOption(4, "speed-reconnect", 1);
        ijkMediaPlayer.setOption(4, "smart-cache-duration-enable", 1);
        // 8388608 bytes is 8 × 1024 × 1024; 262144 on the next line is 256 × 1024.
        ijkMediaPlayer.setOption(4, "max-buffer-size", 8388608);
        ijkMediaPlayer.setOption(1, "cache_file_forwards_capacity", 262144);
        ijkMediaPlayer.setOption(1, "reconnect", 1);
        ijkMediaPlayer.setOption(1, "reconnect_streamed", 1);
        ijkMediaPlayer.setOption(1, "recv_buffer_size", 292000);
        ijkMediaPlayer.setOption(1, "send_buffer_size", 292000);
        ijkMediaPlayer.setOption(4, "thread-opt", 1);
        // The start-position option is set only when the data source reports that it has one.
        if (videoDataSource.hasStartPosition()) {
            ijkMediaPlayer.setOption(4, "seek-at-start", videoDataSource.getStartPosition());
        }
        ijkMediaPlayer.setOption(4, "af-force-output-format-sample-fmt", 1);
        ijkMediaPlayer.setOption(4, "af-force-output-sample-fmt", 1);
        ijkMediaPlayer.setOption(4, "opensles", 0L);
        // The "bquic" option is set only when the cronet type equals 2.
        if (PlayerFeatureFlags.INSTANCE.getCronetType() == 2) {
            ijkMediaPlayer.setOption(1, "bquic", 1);
        }
    }
}
