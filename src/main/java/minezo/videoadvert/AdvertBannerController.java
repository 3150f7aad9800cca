/*
 * Receives note updates for the advert banner and forwards them to the presenter, along with the
 * injected tracker builder factory and the item position. Only updates with no payload or the
 * WITHOUT_VIDEO payload trigger a bind; any other payload is ignored.
 */
package minezo.videoadvert;

import app.lib.ads.tracker.AdvertTrackerBuilderFactory;
import app.minezo.noteclick.VideoFeedPayload;
import lorvodex.lifecycle.LifecycleComponentController;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AdvertBannerController extends LifecycleComponentController<AdvertBannerPresenter, AdvertBannerController, AdvertBannerRouter, NoteFeed> {
    /**
     * Set by AdvertBannerInjector during component injection; it must be set before onUpdateData
     * binds, or the access below throws.
     */
    public AdvertTrackerBuilderFactory trackerBuilderFactory;

    public AdvertBannerController() {
        // Default position provider and empty note; both results are unused.
        NoPositionProvider noPositionProvider = NoPositionProvider.INSTANCE;
        new NoteFeed();
    }

    /**
     * Position supplier that always reports -1.
     */
    public static final class NoPositionProvider extends Lambda<Integer> implements Function0<Integer> {
        public static final NoPositionProvider INSTANCE = new NoPositionProvider();

        public NoPositionProvider() {
            super(0);
        }

        @Override // kotlin.jvm.functions.Function0
        public final Integer invoke() {
            return -1;
        }
    }

    @Override // lorvodex.lifecycle.LifecycleComponentController
    public void onUpdateData(Function0<Integer> position, NoteFeed noteFeed, Object payload) {
        Intrinsics.checkParameterIsNotNull(position, "position");
        Intrinsics.checkParameterIsNotNull(noteFeed, "data");
        // The payload is compared by reference, so only null or the exact WITHOUT_VIDEO constant
        // leads to a bind.
        if (payload == null) {
            AdvertBannerPresenter presenter = getPresenter();
            AdvertTrackerBuilderFactory videoFeedController = this.trackerBuilderFactory;
            if (videoFeedController != null) {
                // position.invoke() is evaluated now, at bind time; for example, a supplier
                // returning 3 makes the banner's tag 3.
                presenter.bindAdvert(noteFeed, videoFeedController, position.invoke().intValue());
            } else {
                // Raises Kotlin's uninitialized-property error naming advertTrackerBuilderFactory
                // when injection has not run.
                Intrinsics.throwUninitializedPropertyAccessException("advertTrackerBuilderFactory");
                throw null;
            }
        } else if (payload == VideoFeedPayload.WITHOUT_VIDEO) {
            AdvertBannerPresenter presenter = getPresenter();
            AdvertTrackerBuilderFactory videoFeedController = this.trackerBuilderFactory;
            if (videoFeedController != null) {
                presenter.bindAdvert(noteFeed, videoFeedController, position.invoke().intValue());
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("advertTrackerBuilderFactory");
                throw null;
            }
        }
    }
}
