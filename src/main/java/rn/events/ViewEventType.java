/*
 * Fixed set of event kinds, each holding the string kept in type, which getType returns.
 */
package rn.events;

public enum ViewEventType {

    /**
     * The strings do not always match the constant names: VIEW_RESUME holds "resume" and DATA_FREE
     * holds "dataTrafficChange".
     */
    VIEW_APPEAR("viewAppear"),
    VIEW_DISAPPEAR("viewDisappear"),

    VIEW_RESUME("resume"),
    VIEW_PAUSE("pause"),

    REACT_VIEW_READY("reactViewReady"),

    AFTER_LOGIN("afterLogin"),

    DATA_FREE("dataTrafficChange"),

    RN_RECEIVE_TRICKLE_MESSAGE("rnReceiveTrickleMessage"),

    THEME_CHANGE("themeTypeChange"),

    BROADCAST_REACT_NATIVE("broadcastReactNative"),

    //人脸识别结果回调
    BROADCAST_FACE_RECONGNITION_RESULT("faceRecognitionResult"),

    UPLOAD_PROGRESS("uploadProgress"),
    UPLOAD_ERROR("uploadError"),
    UPLOAD_CANCELLED("uploadCancelled"),
    UPLOAD_COMPLETED("uploadCompleted");

    public final String type;

    ViewEventType(String type) {
        this.type = type;
    }

    public final String getType() {
        return type;
    }
}
