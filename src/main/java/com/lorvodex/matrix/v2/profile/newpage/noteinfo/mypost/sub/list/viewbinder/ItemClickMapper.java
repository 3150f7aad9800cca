/*
 * Turns each tap on a whole topic view into a click record tagged ITEM, carrying the topic and the
 * zero-based index captured when the mapper was built for that topic view.
 */
package com.lorvodex.matrix.v2.profile.newpage.noteinfo.mypost.sub.list.viewbinder;

import app.core.matrix.profile.entities.GuiderTopic;

import io.reactivex.functions.Function;

import kotlin.Unit;

public final class ItemClickMapper implements Function<Unit, ProfileNoteTopicGuiderBinder.ProfileTopicGuiderClickInfo> {
    public final GuiderTopic topic;
    public final int index;

    public ItemClickMapper(GuiderTopic topic, int i) {
        this.topic = topic;
        this.index = i;
    }

    @Override
    public final ProfileNoteTopicGuiderBinder.ProfileTopicGuiderClickInfo apply(Unit it) {
        return new ProfileNoteTopicGuiderBinder.ProfileTopicGuiderClickInfo(ProfileNoteTopicGuiderBinder.ClickTarget.ITEM, this.topic, this.index);
    }
}
