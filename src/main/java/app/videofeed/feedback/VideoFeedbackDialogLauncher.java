/*
 * Opens the video feedback dialog and defines the per-dialog values its injection graph is built
 * from. show checks its arguments and hands DialogHelper a FeedbackDialogCallback, and that
 * callback later wraps the same values plus the dialog in a DialogModule. The four factories in
 * this package each read one value back out of that module through its getters, and Component is
 * the type the builder returns, used by VideoFeedbackBuilder as its dependency.
 */
package app.videofeed.feedback;

import android.app.Dialog;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import app.modules.common.feedback.entities.FeedbackItem;
import app.modules.matrix.widgets.dialog.DialogHelper;

public final class VideoFeedbackDialogLauncher {
    /**
     * Single shared instance, as the class holds no state of its own.
     */
    public static final VideoFeedbackDialogLauncher INSTANCE = new VideoFeedbackDialogLauncher();

    /**
     * Every argument is checked before anything is shown, so a null argument throws immediately
     * and no dialog appears.
     */
    public final void show(AppCompatActivity activity, List<FeedbackItem> itemList, VideoFeedbackRequestData videoFeedbackRequestData, io.reactivex.subjects.PublishSubject<kotlin.Unit> callBack) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(activity, "context");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(itemList, "itemList");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(videoFeedbackRequestData, "videoFeedbackRequestData");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(callBack, "callBack");
        DialogHelper.show(activity, new FeedbackDialogCallback(activity, itemList, videoFeedbackRequestData, callBack));
    }

    /**
     * Holds one dialog's activity, items, request data and callback; each constructor argument is
     * null-checked, so the getters never return null for a module built here.
     */
    public static final class DialogModule {
        public final AppCompatActivity activity;

        public final List<FeedbackItem> itemList;

        public final VideoFeedbackRequestData requestData;

        public final io.reactivex.subjects.PublishSubject<kotlin.Unit> callBack;

        public final io.reactivex.subjects.PublishSubject<kotlin.Unit> getCallBack() {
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

        public DialogModule(AppCompatActivity appCompatActivity, List<FeedbackItem> list, Dialog dialog, VideoFeedbackRequestData videoFeedbackRequestData, io.reactivex.subjects.PublishSubject<kotlin.Unit> publishSubject) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(appCompatActivity, "context");
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(list, "itemList");
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(dialog, "dialog");
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(videoFeedbackRequestData, "videoFeedbackRequestData");
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(publishSubject, "callBack");
            this.activity = appCompatActivity;
            this.itemList = list;
            this.requestData = videoFeedbackRequestData;
            this.callBack = publishSubject;
        }
    }

    /**
     * Declares no members of its own; it only marks the component that FeedbackDataComponent
     * builds as a VideoFeedbackBuilder dependency.
     */
    public interface Component extends VideoFeedbackBuilder.Dependency {
    }
}
