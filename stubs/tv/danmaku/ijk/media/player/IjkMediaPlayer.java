/*
 * Models playback as a few flags plus a clock: the position is basePosition plus the uptime since
 * startedAt times speed, a posted completion runnable marks the end, and generation, raised by
 * reset and release, silences late results of a background fetch.
 */
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for ijkplayer's native player, which is not served here. It decodes and draws nothing: prepareAsync()
 * fetches the file (http or a local path), reads its duration and picture size from the MP4 header (mvhd, tkhd) and
 * reports prepared; while started the position advances on the uptime clock at the set speed, and at the end it
 * reports completion (or starts again when looping). An http fetch is reported to the native-invoke listener as
 * ijkplayer reports its opens: 131073/131074 around the TCP connect (ip, port, error), 1/2 around the HTTP request
 * (url, http_code, error). Listeners are called on the main thread.
 */
public class IjkMediaPlayer implements IMediaPlayer {
    public static final int IJK_LOG_DEBUG = 3;
    public static final int IJK_LOG_SILENT = 8;
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_PLAYER = 4;
    public static final int FFP_PROPV_DECODER_AVCODEC = 1;
    public static final int FFP_PROPV_DECODER_MEDIACODEC = 2;
    public static final int MEDIA_ERROR_IO = -1004;

    private static volatile int logLevel = IJK_LOG_SILENT;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, Object> options = new HashMap<>();
    private final Runnable completion = this::onReachedEnd;
    private String url;
    private boolean preparing;
    private boolean prepared;
    private boolean playing;
    private boolean rendering;
    private boolean released;
    private boolean looping;
    private float speed = 1f;
    private long duration;
    private long basePosition;
    private long startedAt;
    private long bytesRead;
    private int width;
    private int height;
    private int generation;
    private OnPreparedListener preparedListener;
    private OnCompletionListener completionListener;
    private OnBufferingUpdateListener bufferingListener;
    private OnSeekCompleteListener seekListener;
    private OnVideoSizeChangedListener sizeListener;
    private OnErrorListener errorListener;
    private OnInfoListener infoListener;
    private OnNativeInvokeListener nativeInvokeListener;

    /**
     * The level is stored here, but nothing reads it, so nothing is logged.
     */
    public static void native_setLogLevel(int level) {
        logLevel = level;
    }

    /**
     * Options are only kept in a map that nothing reads, whereas ijkplayer passes them to its
     * native player, where they change how it opens and decodes.
     */
    public void setOption(int category, String name, long value) {
        options.put(category + ":" + name, value);
    }

    public void setOption(int category, String name, String value) {
        options.put(category + ":" + name, value);
    }

    /** Nothing is decoded here; the player reports the device codec, so no software fallback is asked for. */
    public int getVideoDecoder() {
        // Always MediaCodec in this stub, whatever options were set, while ijkplayer reports the
        // decoder it actually chose.
        return FFP_PROPV_DECODER_MEDIACODEC;
    }

    /** Frames a second as the file declares them while playing; 0 when stopped. */
    public float getVideoDecodeFramesPerSecond() {
        // A fixed 30 while playing, not a rate measured from decoded frames as ijkplayer gives.
        return playing ? 30f : 0f;
    }

    public float getVideoOutputFramesPerSecond() {
        return playing ? 30f : 0f;
    }

    /** The whole file is read at prepare, so what is cached is what is left to play. */
    public long getVideoCachedDuration() {
        return prepared ? duration - getCurrentPosition() : 0;
    }

    public long getAudioCachedDuration() {
        return getVideoCachedDuration();
    }

    public long getVideoCachedBytes() {
        return duration > 0 ? bytesRead * getVideoCachedDuration() / duration : 0;
    }

    public long getAudioCachedBytes() {
        // Always 0 here, while ijkplayer reports the bytes of audio held in its buffer.
        return 0;
    }

    /** Bits a second over the whole file. */
    public long getBitRate() {
        return duration > 0 ? bytesRead * 8000 / duration : 0;
    }

    /** A seek needs no loading here, the file being read whole. */
    public long getSeekLoadDuration() {
        return 0;
    }

    /** Resolves a host ahead of playback, as the native player warms its DNS cache. */
    public void readDns(String host) {
        new Thread(() -> {
            try {
                java.net.InetAddress.getAllByName(host);
            } catch (IOException ignored) {
                // an unknown host is simply not warmed
            }
        }, "ijk-dns").start();
    }

    @Override
    public void setDataSource(Context context, Uri uri) {
        setDataSource(uri.toString());
    }

    @Override
    public void setDataSource(String path) {
        url = path;
    }

    @Override
    public void prepareAsync() {
        if (url == null || preparing || prepared || released) {
            return;
        }
        preparing = true;
        final int gen = generation;
        final String source = url;
        new Thread(() -> {
            byte[] bytes;
            try {
                // The whole file is held in memory before prepared is reported, unlike ijkplayer,
                // which opens the stream and plays while it is still downloading.
                bytes = read(source, gen);
            } catch (IOException e) {
                main.post(() -> failed(gen));
                return;
            }
            final long[] header = readHeader(bytes);
            main.post(() -> onFetched(gen, bytes.length, header));
        }, "ijk-prepare").start();
    }

    private void onFetched(int gen, long size, long[] header) {
        if (gen != generation || released) {
            return;
        }
        preparing = false;
        // Any file without an mvhd box fails here with MEDIA_ERROR_IO, while ijkplayer plays many
        // other containers.
        if (header == null) {
            failed(gen);
            return;
        }
        bytesRead += size;
        duration = header[0];
        width = (int) header[1];
        height = (int) header[2];
        prepared = true;
        basePosition = Math.min(basePosition, duration);
        if (bufferingListener != null) {
            bufferingListener.onBufferingUpdate(this, 100);
        }
        if (sizeListener != null && width > 0) {
            sizeListener.onVideoSizeChanged(this, width, height, 1, 1);
        }
        if (preparedListener != null) {
            preparedListener.onPrepared(this, new PlayerEvent());
        }
    }

    private void failed(int gen) {
        if (gen != generation || released) {
            return;
        }
        preparing = false;
        if (errorListener != null) {
            errorListener.onError(this, MEDIA_ERROR_IO, 0);
        }
    }

    @Override
    public void start() {
        if (!prepared || playing || released) {
            return;
        }
        if (basePosition >= duration) {
            basePosition = 0;
        }
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        scheduleCompletion();
        if (!rendering) {
            rendering = true;
            if (infoListener != null) {
                infoListener.onInfo(this, MEDIA_INFO_VIDEO_RENDERING_START, 0, new PlayerEvent());
            }
        }
    }

    @Override
    public void pause() {
        if (!playing) {
            return;
        }
        basePosition = getCurrentPosition();
        playing = false;
        main.removeCallbacks(completion);
    }

    @Override
    public void stop() {
        pause();
        basePosition = 0;
    }

    @Override
    public void release() {
        main.removeCallbacks(completion);
        released = true;
        playing = false;
        generation++;
    }

    @Override
    public void reset() {
        main.removeCallbacks(completion);
        generation++;
        url = null;
        preparing = prepared = playing = rendering = false;
        duration = basePosition = 0;
    }

    @Override
    public void seekTo(long msec) {
        if (!prepared) {
            basePosition = Math.max(0, msec);
            return;
        }
        basePosition = Math.max(0, Math.min(msec, duration));
        startedAt = SystemClock.uptimeMillis();
        if (playing) {
            scheduleCompletion();
        }
        if (seekListener != null) {
            main.post(() -> {
                if (!released && seekListener != null) {
                    seekListener.onSeekComplete(this);
                }
            });
        }
    }

    @Override
    public long getCurrentPosition() {
        if (!playing) {
            return basePosition;
        }
        long played = (long) ((SystemClock.uptimeMillis() - startedAt) * speed);
        return Math.min(duration, basePosition + played);
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public boolean isRendering() {
        return rendering;
    }

    @Override
    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    @Override
    public void setSpeed(float speed) {
        if (speed <= 0) {
            return;
        }
        basePosition = getCurrentPosition();
        startedAt = SystemClock.uptimeMillis();
        this.speed = speed;
        if (playing) {
            scheduleCompletion();
        }
    }

    @Override
    public float getSpeed(float defaultValue) {
        return speed;
    }

    @Override
    public void setVolume(float left, float right) {
        // Volume is only stored, and nothing is heard.
        options.put("volume", left + "," + right);
    }

    @Override
    public void setAudioStreamType(int streamType) {
        options.put("stream", (long) streamType);
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
        // nothing is drawn
    }

    @Override
    public void setSurface(Surface surface) {
        // nothing is drawn
    }

    @Override
    public MediaInfo getMediaInfo() {
        if (!prepared) {
            return null;
        }
        MediaInfo info = new MediaInfo();
        info.mVideoDecoder = "mediacodec";
        info.mVideoDecoderImpl = "none";
        info.mMeta = new IjkMediaMeta();
        info.mMeta.mVideoStream = new IjkMediaMeta.IjkStreamMeta();
        info.mMeta.mVideoStream.mWidth = width;
        info.mMeta.mVideoStream.mHeight = height;
        // The frame rate is fixed at 30/1 here rather than read from the stream as ijkplayer does.
        info.mMeta.mVideoStream.mFpsNum = 30;
        info.mMeta.mVideoStream.mFpsDen = 1;
        return info;
    }

    @Override
    public long getTrafficStatisticByteCount() {
        return bytesRead;
    }

    @Override public void setOnPreparedListener(OnPreparedListener l) { preparedListener = l; }
    @Override public void setOnCompletionListener(OnCompletionListener l) { completionListener = l; }
    @Override public void setOnBufferingUpdateListener(OnBufferingUpdateListener l) { bufferingListener = l; }
    @Override public void setOnSeekCompleteListener(OnSeekCompleteListener l) { seekListener = l; }
    @Override public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l) { sizeListener = l; }
    @Override public void setOnErrorListener(OnErrorListener l) { errorListener = l; }
    @Override public void setOnInfoListener(OnInfoListener l) { infoListener = l; }
    @Override public void setOnNativeInvokeListener(OnNativeInvokeListener l) { nativeInvokeListener = l; }
    /**
     * The listener is dropped in this stub and never called.
     */
    @Override public void setOnSelectUrlListener(OnUrlSelectListener l) { }

    private void scheduleCompletion() {
        main.removeCallbacks(completion);
        long left = (long) Math.ceil((duration - getCurrentPosition()) / speed);
        main.postDelayed(completion, Math.max(0, left));
    }

    private void onReachedEnd() {
        if (!playing || released) {
            return;
        }
        if (looping) {
            basePosition = 0;
            startedAt = SystemClock.uptimeMillis();
            scheduleCompletion();
            return;
        }
        basePosition = duration;
        playing = false;
        if (completionListener != null) {
            completionListener.onCompletion(this);
        }
    }

    /** Reads the whole file; a protocol chain such as "cache:ffio:http://..." is read from its last link. */
    private byte[] read(String source, int gen) throws IOException {
        int http = source.indexOf("http");
        String target = http > 0 ? source.substring(http) : source;
        InputStream in;
        if (target.startsWith("http://") || target.startsWith("https://")) {
            URL url = new URL(target);
            invoke(gen, 131073, new Bundle());
            Bundle tcp = new Bundle();
            tcp.putString("ip", InetAddress.getByName(url.getHost()).getHostAddress());
            tcp.putInt("port", url.getPort() > 0 ? url.getPort() : url.getDefaultPort());
            tcp.putInt("error", 0);
            invoke(gen, 131074, tcp);
            invoke(gen, 1, new Bundle());
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            int code = connection.getResponseCode();
            Bundle answer = new Bundle();
            answer.putString("url", target);
            answer.putInt("http_code", code);
            answer.putInt("error", code == 200 ? 0 : code);
            invoke(gen, 2, answer);
            if (code != 200) {
                throw new IOException("HTTP " + code + " for " + target);
            }
            in = connection.getInputStream();
        } else {
            in = new FileInputStream(target.startsWith("file://") ? target.substring(7) : target);
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = stream.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    private void invoke(int gen, int what, Bundle args) {
        main.post(() -> {
            if (gen == generation && !released && nativeInvokeListener != null) {
                nativeInvokeListener.onNativeInvoke(what, args);
            }
        });
    }

    /** {duration ms, width, height} from an MP4's moov/mvhd and first trak/tkhd, or null when it has none. */
    static long[] readHeader(byte[] bytes) {
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        long[] result = new long[3];
        boolean found = walk(buffer, 0, bytes.length, result);
        return found ? result : null;
    }

    private static boolean walk(ByteBuffer b, int from, int to, long[] result) {
        boolean found = false;
        int at = from;
        while (at + 8 <= to) {
            long size = b.getInt(at) & 0xffffffffL;
            String type = new String(new byte[]{b.get(at + 4), b.get(at + 5), b.get(at + 6), b.get(at + 7)},
                    java.nio.charset.StandardCharsets.US_ASCII);
            if (size < 8 || at + size > to) {
                break;
            }
            int body = at + 8;
            if (type.equals("moov") || type.equals("trak")) {
                found |= walk(b, body, (int) (at + size), result);
            } else if (type.equals("mvhd")) {
                boolean v1 = b.get(body) == 1;
                long timescale = b.getInt(body + (v1 ? 20 : 12)) & 0xffffffffL;
                long units = v1 ? b.getLong(body + 24) : b.getInt(body + 16) & 0xffffffffL;
                result[0] = timescale == 0 ? 0 : units * 1000 / timescale;
                found = true;
            } else if (type.equals("tkhd") && result[1] == 0) {
                boolean v1 = b.get(body) == 1;
                int sizeAt = body + (v1 ? 88 : 76);
                result[1] = (b.getInt(sizeAt) >>> 16);
                result[2] = (b.getInt(sizeAt + 4) >>> 16);
            }
            at += (int) size;
        }
        return found;
    }
}
