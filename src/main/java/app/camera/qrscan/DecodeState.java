/*
 * Decode phases shared by the capture and result handlers.
 */
package app.camera.qrscan;

public enum DecodeState {
    PREVIEW,
    SUCCESS,
    DONE
}
