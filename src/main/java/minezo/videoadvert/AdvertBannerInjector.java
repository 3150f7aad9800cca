/*
 * Sets the controller's tracker builder factory; DaggerAdvertBannerComponent calls it as the final
 * injection step.
 */
package minezo.videoadvert;

import app.lib.ads.tracker.AdvertTrackerBuilderFactory;

public final class AdvertBannerInjector {
    public static void injectTrackerBuilderFactory(AdvertBannerController advertBannerController, AdvertTrackerBuilderFactory videoFeedController) {
        advertBannerController.trackerBuilderFactory = videoFeedController;
    }
}
