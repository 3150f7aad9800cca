package minezo.videoadvert;

import app.advert.tracking.VideoFeedController;

/**
 * Writes the public field directly. Until this runs, AdvertBannerController.onUpdateData throws on
 * a binding payload.
 */
public final class AdvertBannerInjector implements dagger.MembersInjector<AdvertBannerController> {
    public static void injectTrackerBuilderFactory(AdvertBannerController advertBannerController, VideoFeedController videoFeedController) {
        advertBannerController.trackerBuilderFactory = videoFeedController;
    }
}
