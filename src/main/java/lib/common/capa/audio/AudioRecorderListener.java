package lib.common.capa.audio;

/** Told by AudioRecorder when a recording has started and when it has ended. */
public interface AudioRecorderListener {
    /** The recorder is running. */
    void onPrepared();

    /**
     * The recording has ended: path is its file ("" when it was cancelled), isEnd whether it ran to
     * the maximum duration.
     */
    void onRecordEnd(String path, boolean isEnd);
}
