package app.tracking

import app.lib.ads.tracker.AdvertTrackerBuilderFactory

/**
 * The video feed item's name for what the page's controller hands its items to track their ads through: the same
 * type as [AdvertTrackerBuilderFactory], which the page's component provides.
 */
typealias TrackerProvider = AdvertTrackerBuilderFactory
