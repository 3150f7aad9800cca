/*
 * Controls the illegal-video notice on a feed item. Each data update stores the note and its
 * position supplier and may rebind the presenter. After attach, each throttled click on the notice
 * reads the latest stored note, logs a tracking event and opens the notice link. The Dagger
 * component fills the repo and activity fields, and reading them before injection throws.
 */
package app.feed.illegal;

import com.lorvodex.android.xhscomm.router.Routers;
import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.minezo.entities.IllegalInfo;
import com.lorvodex.matrix.minezo.entities.NoteFeed;

import app.feed.operate.VideoFeedRepository;
import app.feed.track.VideoFeedTrackUtils;
import lorvodex.lifecycle.LifecycleComponentController;
import app.utils.rx.ViewClicks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class IllegalVideoController extends LifecycleComponentController<IllegalVideoPresenter, IllegalVideoController, IllegalVideoRouter, NoteFeed> {

    @NotNull
    public VideoFeedRepository repo;

    @NotNull
    public XhsActivity activity;

    /**
     * Starts as an empty note so a click before the first update still reads an object;
     * onUpdateData replaces it.
     */
    public NoteFeed noteFeed = new NoteFeed();
    public Function0<Integer> positionProvider = DefaultPositionProvider.INSTANCE;

    /**
     * Static accessors that the local ClickAction class uses to reach the controller's current
     * fields.
     */
    public static final NoteFeed getNoteFeed(IllegalVideoController controller) {
        return controller.noteFeed;
    }

    public static final Function0 getPositionProvider(IllegalVideoController controller) {
        return controller.positionProvider;
    }

    @Override
    public void onUpdateData(@NotNull final kotlin.jvm.functions.Function0<java.lang.Integer> position, @NotNull final com.lorvodex.matrix.minezo.entities.NoteFeed data, @Nullable final java.lang.Object tag) {
        Intrinsics.checkParameterIsNotNull(position, "position");
        Intrinsics.checkParameterIsNotNull(data, "data");
        // Position and data are stored on every update, even when the tag skips the rebind, so
        // clicks use the newest note.
        positionProvider = position;
        noteFeed = data;
        // Rebinds only for a null tag or the WITHOUT_VIDEO payload; any other tag leaves the view
        // as last bound.
        if (tag == null) {
            getPresenter().bindIllegalInfo(data);
        } else if (tag == app.minezo.noteclick.VideoFeedPayload.WITHOUT_VIDEO) {
            getPresenter().bindIllegalInfo(data);
        }
    }

    /**
     * Throws UninitializedPropertyAccessException while the injected field is still null; getRepo
     * below does the same for repo.
     */
    public final XhsActivity getActivity() {
        XhsActivity current = this.activity;
        if (current != null) {
            return current;
        }
        Intrinsics.throwUninitializedPropertyAccessException("activity");
        throw null;
    }

    public final VideoFeedRepository getRepo() {
        VideoFeedRepository repository = repo;
        if (repository != null) {
            return repository;
        }
        Intrinsics.throwUninitializedPropertyAccessException("repo");
        throw null;
    }

    @Override
    public void onAttach(@Nullable final android.os.Bundle bundle) {
        super.onAttach(bundle);

        // 点击不合规信息
        final class ClickAction extends Lambda implements Function1 {
            public ClickAction() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                invoke((Unit) o);
                return Unit.INSTANCE;
            }

            /**
             * Reads the note at click time, not attach time. It proceeds if the link is non-blank,
             * or if the illegal status is 4 and the order status is 301. So a blank link with 4
             * and 301 still tracks and routes, while a blank link with 4 and order status 300 does
             * nothing.
             */
            public final void invoke(final kotlin.Unit it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                IllegalInfo illegalInfo = IllegalVideoController.getNoteFeed(IllegalVideoController.this).getIllegalInfo();
                boolean partnerAgreementClick = illegalInfo.getStatus() == 4 && IllegalVideoController.getNoteFeed(IllegalVideoController.this).getOrderCooperate().getStatus() == 301;
                if (!StringsKt.isBlank(illegalInfo.getLink()) || partnerAgreementClick) {
                    // Tracking runs before routing, and the position supplier is invoked now, so
                    // it reports -1 until the first update.
                    VideoFeedTrackUtils.Companion.trackIllegalNoteClick(IllegalVideoController.getNoteFeed(IllegalVideoController.this), IllegalVideoController.this.getRepo().getVideoFeedData().getSourceNoteId(), IllegalVideoController.getNoteFeed(IllegalVideoController.this).getTrackId(), ((Number) IllegalVideoController.getPositionProvider(IllegalVideoController.this).invoke()).intValue(), IllegalVideoController.this.getRepo().getVideoFeedData().getSource(), illegalInfo.getDesc());
                    Routers.build(illegalInfo.getLink()).open(IllegalVideoController.this.getActivity());
                }
            }
        }
        Function1 clickAction = new ClickAction();
        // The subscription is tied to this controller's lifecycle, and clicks arrive throttled
        // from the presenter's root view.
        ViewClicks.subscribeWithLifecycle(getPresenter().clicks(), this, clickAction);
    }

}
