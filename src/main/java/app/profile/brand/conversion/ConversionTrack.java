/*
 * Sends click analytics for brand profile items, with one method for conversion entries and one
 * for topics. Each call builds a fresh EventTracker and fills it through builder callbacks. These
 * set the action and item type, the page (own profile or another user's) keyed by the user id, and
 * the item's id and name; the method then calls track. Nothing is sent when the context is null,
 * and the context is not read for anything else.
 */
package app.profile.brand.conversion;

import android.content.Context;

import app.account.AccountManager;
import app.account.entities.Topic;
import app.account.entities.Conversion;
import app.tracker.event.EventTracker;
import tracker.model.ActionType;
import tracker.model.CapaTag;
import tracker.model.ExtraBuilder;
import tracker.model.ItemType;
import tracker.model.ParamPairBuilder;
import tracker.model.TrackEventBuilder;
import tracker.model.TrackPageBuilder;
import tracker.model.TrackSource;
import tracker.model.TrackTargetBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ConversionTrack {
    static {
        new ConversionTrack();
    }

    /**
     * When context is non-null, userTransform must be non-null, because a builder callback reads
     * its id and name.
     */
    public static void trackUserClick(final String userId, Context context, final Conversion userTransform, final ActionType type, final int position) {
        if (context != null) {
            // A new tracker is made on each call, so nothing configured here carries over into
            // another event.
            EventTracker tracker = new EventTracker();
            tracker.configureEvent(new Function1<TrackTargetBuilder, Unit>() {
                @Override
                public Unit invoke(TrackTargetBuilder builder) {
                    builder.setAction(type);
                    // Conversion entries are reported with the channel_tab_target item type, while
                    // topics use tag.
                    builder.setItemType(ItemType.channel_tab_target);
                    return Unit.INSTANCE;
                }
            });
            tracker.configureData(new Function1<TrackPageBuilder, Unit>() {
                @Override
                public Unit invoke(TrackPageBuilder pageInstanceBuilder) {
                    // Own profile and other users' profiles are tracked as different pages
                    pageInstanceBuilder.setPage(AccountManager.isCurrentUser(userId) ? CapaTag.profile_page : CapaTag.user_page);
                    pageInstanceBuilder.setInstanceId(userId);
                    return Unit.INSTANCE;
                }
            });
            tracker.configureTiming(new Function1<ExtraBuilder, Unit>() {
                @Override
                public Unit invoke(ExtraBuilder argumentBuilder) {
                    // The conversion's id and name go into the ExtraBuilder; a topic's details go
                    // into the ParamPairBuilder instead.
                    argumentBuilder.setId(userTransform.getId());
                    argumentBuilder.setName(userTransform.getName());
                    return Unit.INSTANCE;
                }
            });
            // The event is sent only after every builder callback has been registered on this
            // tracker.
            tracker.track();
        }
    }

    /**
     * When context is non-null, topic must be non-null, because the ParamPairBuilder callback
     * reads its id and name.
     */
    public static void trackTopicClick(final String userId, Context context, final Topic topic, final ActionType type, final int position) {
        if (context != null) {
            EventTracker tracker = new EventTracker();
            tracker.configureEvent(new Function1<TrackTargetBuilder, Unit>() {
                @Override
                public Unit invoke(TrackTargetBuilder builder) {
                    builder.setAction(type);
                    builder.setItemType(ItemType.tag);
                    return Unit.INSTANCE;
                }
            });
            tracker.configureData(new Function1<TrackPageBuilder, Unit>() {
                @Override
                public Unit invoke(TrackPageBuilder pageInstanceBuilder) {
                    // Own profile and other users' profiles are tracked as different pages
                    pageInstanceBuilder.setPage(AccountManager.isCurrentUser(userId) ? CapaTag.profile_page : CapaTag.user_page);
                    pageInstanceBuilder.setInstanceId(userId);
                    return Unit.INSTANCE;
                }
            });
            tracker.configureUi(new Function1<ParamPairBuilder, Unit>() {
                @Override
                public Unit invoke(ParamPairBuilder builder) {
                    builder.setId(topic.getId());
                    builder.setName(topic.getName());
                    // Marks the click source as a topic tag, which the conversion method does not
                    // set.
                    builder.setSource(TrackSource.tag_huati);
                    return Unit.INSTANCE;
                }
            });
            tracker.configureApp(new Function1<TrackEventBuilder, Unit>() {
                @Override
                public Unit invoke(TrackEventBuilder builder) {
                    // Only the topic event carries the list position.
                    builder.setPosition(position);
                    return Unit.INSTANCE;
                }
            });
            tracker.track();
        }
    }
}
