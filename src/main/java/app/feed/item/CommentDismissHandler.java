/*
 * Runs when the comment sheet opened by VideoFeedController.showCommentDialog is dismissed, and
 * undoes that method's steps. It sends false on the PEPV subject and re-applies the orientation
 * rule. It re-enables list scroll, the drawer and swipe-back, and sends false to the
 * comment-module observer.
 */
package app.feed.item;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.feed.action.ListActions;
import app.feed.action.ListEventType;

public final class CommentDismissHandler extends Lambda implements Function1 {
    public final long startTime;
    public final VideoFeedController controller;

    public CommentDismissHandler(long startTime, VideoFeedController controller) {
        super(1);
        this.startTime = startTime;
        this.controller = controller;
    }

    @Override
    public Object invoke(Object p1) {
        invoke((Unit) p1);
        return Unit.INSTANCE;
    }

    public final void invoke(Unit it) {
        this.controller.getVideoPEPVSubject().onNext(false);
        this.controller.updateScreenOrientation();
        this.controller.getViewActions().onNext(new ListActions(ListEventType.LIST_SCROLL, true));
        this.controller.getViewActions().onNext(new ListActions(ListEventType.DRAWER_ENABLE, true));
        this.controller.getActivity().enableSwipeBack();

        this.controller.getCommentModuleEventObserver().onNext(false);
        // Page time is the milliseconds since showCommentDialog captured startTime, cast to int; a
        // sheet open from 1000 to 4500 adds 3500.
        this.controller.getTimelyRecInterfaceParamHelper().addPageTime(this.controller.currentFeed.getId(),
                (int) (System.currentTimeMillis() - this.startTime));
    }
}
