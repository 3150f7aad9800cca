/*
 * Static setters the component uses to assign the controller's public fields one by one. None of
 * them checks for null, so a null passed in only shows up later, as
 * UninitializedPropertyAccessException when the controller reads the field.
 */
package app.matrix.trend.guide.tip;

import android.view.View;

import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.v2.base.MatrixDialog;

import dagger.MembersInjector;

public final class TipGuideControllerInjector {
    public static void setAnchorView(TipGuideController tipGuideController, View view) {
        tipGuideController.anchorView = view;
    }

    public static void setActivity(TipGuideController tipGuideController, XhsActivity xhsActivity) {
        tipGuideController.activity = xhsActivity;
    }

    public static void setDialog(TipGuideController tipGuideController, MatrixDialog matrixDialog) {
        tipGuideController.dialog = matrixDialog;
    }

    /**
     * The subject passed in is the parent's own instance, so TabBarPos values the controller
     * publishes go straight to the parent's subscribers.
     */
    public static void setSelectEvent(TipGuideController tipGuideController, io.reactivex.subjects.PublishSubject<TipGuideController.TabBarPos> selectEvent) {
        tipGuideController.selectEvent = selectEvent;
    }
}
