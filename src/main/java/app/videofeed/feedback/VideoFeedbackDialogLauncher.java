package app.videofeed.feedback;

import android.app.Dialog;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import app.modules.common.feedback.entities.FeedbackItem;
import app.videofeed.feedback2.VideoFeedbackRequestData;
import app.modules.matrix.widgets.dialog.DialogHelper;

/**
 * Process-wide singleton: it holds no state, so one instance serves every call to show.
 */
public final class VideoFeedbackDialogLauncher {
    public static final VideoFeedbackDialogLauncher INSTANCE = new VideoFeedbackDialogLauncher();

    /**
     * Each call builds a fresh callback for DialogHelper, so no items or request data carry over
     * between dialogs.
     */
    public final void show(AppCompatActivity activity, List<FeedbackItem> itemList, VideoFeedbackRequestData videoFeedbackRequestData, o.a.q0.c<p.q_2> callBack) {
        p.z.c.n.b(activity, "context");
        p.z.c.n.b(itemList, "itemList");
        p.z.c.n.b(videoFeedbackRequestData, "videoFeedbackRequestData");
        p.z.c.n.b(callBack, "callBack");
        DialogHelper.show(activity, new FeedbackDialogCallback(activity, itemList, videoFeedbackRequestData, callBack));
    }

    /**
     * Holds the values that the Activity, ItemList, RequestData and CallBack factories hand out
     * for one dialog.
     */
    public static final class DialogModule {
        public final AppCompatActivity activity;

        public final List<FeedbackItem> itemList;

        public final VideoFeedbackRequestData requestData;

        public final o.a.q0.c<p.q_2> callBack;

        public final o.a.q0.c<p.q_2> getCallBack() {
            return callBack;
        }

        public final List<FeedbackItem> getItemList() {
            return itemList;
        }

        public final VideoFeedbackRequestData getRequestData() {
            return requestData;
        }

        public final AppCompatActivity getActivity() {
            return activity;
        }

        /**
         * The dialog argument is checked here but not stored in any field.
         */
        public DialogModule(AppCompatActivity appCompatActivity, List<FeedbackItem> list, Dialog dialog, VideoFeedbackRequestData videoFeedbackRequestData, o.a.q0.c<p.q_2> publishSubject) {
            p.z.c.n.b(appCompatActivity, "context");
            p.z.c.n.b(list, "itemList");
            p.z.c.n.b(dialog, "dialog");
            p.z.c.n.b(videoFeedbackRequestData, "videoFeedbackRequestData");
            p.z.c.n.b(publishSubject, "callBack");
            this.activity = appCompatActivity;
            this.itemList = list;
            this.requestData = videoFeedbackRequestData;
            this.callBack = publishSubject;
        }
    }

    /**
     * Extends VideoFeedbackBuilder.Dependency so the component built in attachContent can be
     * passed straight to VideoFeedbackBuilder.
     */
    public interface Component extends VideoFeedbackBuilder.Dependency {
    }
}
