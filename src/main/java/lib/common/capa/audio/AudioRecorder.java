package lib.common.capa.audio;

import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

import com.lorvodex.utils.XYUtilsCenter;

/**
 * The voice-tag recorder: records the microphone as AAC into a file under the app's cache folder,
 * one recording at a time, and stops by itself at the maximum duration.
 */
public final class AudioRecorder {
    public static final AudioRecorder INSTANCE = new AudioRecorder();

    private MediaRecorder mediaRecorder;
    private AudioRecorderListener listener;
    private File file;
    private int maxDuration;

    private AudioRecorder() {
    }

    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    public void setListener(AudioRecorderListener listener) {
        this.listener = listener;
    }

    public void startRecord() {
        if (mediaRecorder != null) {
            return;
        }
        File folder = new File(XYUtilsCenter.getApp().getCacheDir(), "audio_tags");
        folder.mkdirs();
        file = new File(folder, "audio_" + System.currentTimeMillis() + ".aac");
        MediaRecorder recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setOutputFile(file.getAbsolutePath());
        if (maxDuration > 0) {
            recorder.setMaxDuration(maxDuration);
        }
        recorder.setOnInfoListener((mr, what, extra) -> {
            if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                stopRecord(true);
            }
        });
        try {
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            recorder.release();
            file.delete();
            if (listener != null) {
                listener.onRecordEnd("", false);
            }
            return;
        }
        mediaRecorder = recorder;
        if (listener != null) {
            listener.onPrepared();
        }
    }

    /** Ends the recording and hands its file on; isEnd tells that the maximum duration was reached. */
    public void stopRecord(boolean isEnd) {
        if (release() && listener != null) {
            listener.onRecordEnd(file.getAbsolutePath(), isEnd);
        }
    }

    /** Ends the recording and throws its file away. */
    public void cancelRecord() {
        if (release()) {
            file.delete();
            if (listener != null) {
                listener.onRecordEnd("", false);
            }
        }
    }

    private boolean release() {
        MediaRecorder recorder = mediaRecorder;
        if (recorder == null) {
            return false;
        }
        mediaRecorder = null;
        try {
            recorder.stop();
        } catch (RuntimeException ignored) {
            // A recording stopped at once holds no data; the file is still handed on or removed.
        }
        recorder.release();
        return true;
    }
}
