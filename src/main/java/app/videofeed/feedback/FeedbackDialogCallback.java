/*
 * Builds the content of the video feedback dialog when DialogHelper asks for it. getView supplies
 * an empty FrameLayout as the container, and attachContent packs the activity, items, dialog,
 * request data and callback into a DialogModule, builds the component and router from it, attaches
 * the router and adds its view to the container. The router is detached again through a
 * DismissListener, so one router lives exactly as long as the dialog it was attached to.
 */
package app.videofeed.feedback;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import app.modules.matrix.widgets.dialog.DialogHelper;

public final class FeedbackDialogCallback implements DialogHelper.Callback {
    public final AppCompatActivity activity;
    public final List itemList;
    public final VideoFeedbackRequestData requestData;
    public final io.reactivex.subjects.PublishSubject callBack;

    public void attachContent(Dialog dialog, View view) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(dialog, "dialog");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(view, "view");
        FeedbackDataComponent.DataComponentBuilder builder = FeedbackDataComponent.builder();
        // The dialog exists only at this point, which is why the module and component are built
        // per call rather than in the constructor.
        builder.setDependencies(new VideoFeedbackDialogLauncher.DialogModule(activity, itemList, dialog, requestData, callBack));
        VideoFeedbackDialogLauncher.Component component = builder.build();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(component, "component");
        // The cast to ViewGroup throws ClassCastException if DialogHelper passes a view that is
        // not a ViewGroup.
        VideoFeedbackRouter videoFeedbackRouter = new VideoFeedbackBuilder(component).build(dialog, (ViewGroup) view);
        // Full width, height wrapped to the feedback list.
        FrameLayout.LayoutParams feedbackLayoutParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Attaching before the view is added gives the router its running state before the list
        // appears on screen.
        videoFeedbackRouter.dispatchAttach(null);
        ((ViewGroup) view).addView(videoFeedbackRouter.getView(), feedbackLayoutParam);
        // Android keeps one dismiss listener per dialog, so this replaces any listener set earlier
        // on the same dialog.
        dialog.setOnDismissListener(new DismissListener(videoFeedbackRouter));
    }

    public View getView(Context context) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(context, "context");
        return new FrameLayout(context);
    }

    public FeedbackDialogCallback(AppCompatActivity appCompatActivity, List list, VideoFeedbackRequestData videoFeedbackRequestData, io.reactivex.subjects.PublishSubject publishSubject) {
        this.activity = appCompatActivity;
        this.itemList = list;
        this.requestData = videoFeedbackRequestData;
        this.callBack = publishSubject;
    }
}
