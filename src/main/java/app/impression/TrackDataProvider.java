package app.impression;

import android.view.View;

import app.tracker.event.EventTracker;

/**
 * A page that builds the tracking data of a view it shows.
 */
public interface TrackDataProvider {
    EventTracker buildViewTrackData(View view);
}
