package app.recover;

import app.tracker.event.EventTracker;

import kotlin.jvm.internal.Intrinsics;

import tracker.model.CapaTag;

/**
 * Sends tracking events for the recovery flow. Each call creates a new EventTracker, fills its
 * page, event and app fields with the setter function objects, then calls track. buildBaseTrack
 * presets the account-recovery page and the IDcard_verify channel tab, so the four target methods
 * differ only in the action they set. trackIndexChannel does not use the base and takes its page
 * and channel name from the caller.
 */
public final class RecoverTrack {
    public static final RecoverTrack INSTANCE = new RecoverTrack();

    /**
     * Both arguments are null-checked before use. The event is always recorded as a pageview.
     */
    public final void trackIndexChannel( String indexChannelTabName,
                                        CapaTag page) {
        Intrinsics.checkParameterIsNotNull(indexChannelTabName, "indexChannelTabName");
        Intrinsics.checkParameterIsNotNull(page, "page");
        EventTracker tracker = new EventTracker();
        tracker.configureData(new PageSetter(page));
        tracker.configureEvent(PageviewSetter.INSTANCE);
        tracker.configureApp(new IndexChannelSetter(indexChannelTabName));
        tracker.track();
    }

    public final void trackTargetConfirm() {
        EventTracker tracker = this.buildBaseTrack();
        tracker.configureEvent(TargetConfirmSetter.INSTANCE);
        tracker.track();
    }

    public final void trackModalShow() {
        EventTracker tracker = this.buildBaseTrack();
        tracker.configureEvent(ModalShowSetter.INSTANCE);
        tracker.track();
    }

    public final void trackGotoChannelTab() {
        EventTracker tracker = this.buildBaseTrack();
        tracker.configureEvent(GotoChannelTabSetter.INSTANCE);
        tracker.track();
    }

    public final void trackTargetSelectOne() {
        EventTracker tracker = this.buildBaseTrack();
        tracker.configureEvent(TargetSelectOneSetter.INSTANCE);
        tracker.track();
    }

    /**
     * Returns a tracker that has not been sent. The caller must set the event action and call
     * track, or nothing is recorded.
     */
    public final EventTracker buildBaseTrack() {
        EventTracker tracker = new EventTracker();
        tracker.configureData(RecoverPageSetter.INSTANCE);
        tracker.configureApp(IdCardVerifySetter.INSTANCE);
        return tracker;
    }
}
