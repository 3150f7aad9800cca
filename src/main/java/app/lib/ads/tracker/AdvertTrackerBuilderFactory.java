package app.lib.ads.tracker;

/**
 * What the video feed's controller hands to its note items and ad banners so they track their ads
 * through it. The feed's ad views take it as given; nothing is called on it yet.
 */
public interface AdvertTrackerBuilderFactory {
}
