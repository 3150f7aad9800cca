/*
 * Sends four profile analytics events. Each one builds a fresh EventTracker, registers the
 * one-argument builder functions from this package for its sections, and calls track last. The two
 * tab events use only shared stateless functions. The two portfolio events also capture the list
 * position, the track id, the name, and whether AccountManager.isSelf accepts the userId. The
 * click and impression paths match step for step and differ only in the functions chosen, chiefly
 * the action each event function writes.
 */
package app.profile.tracking;

import app.account.AccountManager;
import app.tracker.event.EventTracker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ProfileTracker
{
    public static final ProfileTracker INSTANCE = new ProfileTracker();

    public final void trackTabClick()
    {
        // A new EventTracker per call keeps one event's configuration out of the next.
        EventTracker tracker = new EventTracker();
        // The tab click records tag "tab", page profile_page and target portfolio_edit_target with
        // action click.
        tracker.withTabTag(TabClickEvent.INSTANCE);
        tracker.configureData(ProfilePageTarget.INSTANCE);
        tracker.configureEvent(PortfolioEditClick.INSTANCE);
        tracker.track();
    }

    /**
     * Throws when trackId, name or userId is null. The position is zero-based and is reported plus
     * one.
     */
    public final void trackPortfolioClick(int position, String trackId, String name, String userId)
    {
        Intrinsics.checkParameterIsNotNull(trackId, "trackId");
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        // The BooleanRef carries isSelf's answer into ClickProfileTarget, which reads it when the
        // page builder runs and picks profile_page or user_page.
        Ref.BooleanRef isMe = new Ref.BooleanRef();
        isMe.element = AccountManager.INSTANCE.isSelf(userId);
        EventTracker tracker = new EventTracker();
        tracker.configureApp(new ClickPageNumber(position));
        tracker.withTrackInfo(new ClickTrackInfo(trackId, name));
        tracker.configureData(new ClickProfileTarget(isMe));
        tracker.configureEvent(PortfolioClickEvent.INSTANCE);
        // track runs only after all four sections are registered.
        tracker.track();
    }

    /**
     * Mirrors trackTabClick but uses the impression functions, so the action written is
     * impression.
     */
    public final void trackTabImpression()
    {
        EventTracker tracker = new EventTracker();
        tracker.withTabTag(TabImpressionEvent.INSTANCE);
        tracker.configureData(ImpressionProfilePageTarget.INSTANCE);
        tracker.configureEvent(PortfolioEditImpression.INSTANCE);
        tracker.track();
    }

    /**
     * Same checks and flow as trackPortfolioClick. For example, position 0 with a userId that
     * isSelf accepts yields page number 1, page profile_page and action impression.
     */
    public final void trackPortfolioImpression(int position, String trackId, String name, String userId)
    {
        Intrinsics.checkParameterIsNotNull(trackId, "trackId");
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        Ref.BooleanRef isMe = new Ref.BooleanRef();
        isMe.element = AccountManager.INSTANCE.isSelf(userId);
        EventTracker tracker = new EventTracker();
        tracker.configureApp(new ImpressionPageNumber(position));
        tracker.withTrackInfo(new ImpressionTrackInfo(trackId, name));
        tracker.configureData(new ImpressionProfileTarget(isMe));
        tracker.configureEvent(PortfolioImpressionEvent.INSTANCE);
        tracker.track();
    }
}
