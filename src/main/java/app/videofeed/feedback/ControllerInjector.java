/*
 * Writes injected values straight into a VideoFeedbackModel's public fields, one static method per
 * field. The model throws when it reads dataList, requestData or service while they are still
 * null, so these setters must run before filterByType with an empty type or before sendFeedback.
 */
package app.videofeed.feedback;

import com.lorvodex.matrix.notedetail.NoteDetailService;

import java.util.List;

import app.modules.common.feedback.entities.FeedbackItem;

public final class ControllerInjector {

    public static void injectService(VideoFeedbackModel instance, NoteDetailService service) {
        instance.service = service;
    }

    public static void injectDataList(VideoFeedbackModel instance, List<FeedbackItem> dataList) {
        instance.dataList = dataList;
    }

    public static void injectRequestData(VideoFeedbackModel instance, VideoFeedbackRequestData requestData) {
        instance.requestData = requestData;
    }
}
