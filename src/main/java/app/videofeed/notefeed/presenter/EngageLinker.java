/*
 * Connects a View, a VideoFeedNotePresenter and an EngageComponent through BaseLinker and rejects
 * a null argument with a named error.
 */
package app.videofeed.notefeed.presenter;

import android.view.View;

import app.framework.BaseLinker;

import kotlin.jvm.internal.Intrinsics;

public final class EngageLinker extends BaseLinker<View, VideoFeedNotePresenter, EngageLinker, EngageBuilder.EngageComponent> {
    public EngageLinker(View view, VideoFeedNotePresenter videoFeedNotePresenter, EngageBuilder.EngageComponent engageComponent) {
        super(view, videoFeedNotePresenter, engageComponent);
        // These checks run only after the super constructor has already received the three values.
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(videoFeedNotePresenter, "controller");
        Intrinsics.checkParameterIsNotNull(engageComponent, "component");
    }
}
