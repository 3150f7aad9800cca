/*
 * Maps each ContentExpandEvent to true when the content is collapsed and false when it is
 * expanded. onAttach uses it with map rather than filter, so every event passes through and drives
 * the screen-change button.
 */
package app.feed.item;

import io.reactivex.functions.Function;

import app.feed.content.event.ContentExpandEvent;

public final class ExpandedContentFilter implements Function<ContentExpandEvent, Boolean> {

    public static final ExpandedContentFilter INSTANCE = new ExpandedContentFilter();

    public final boolean isCollapsed(ContentExpandEvent it) {
        return !it.isExpend();
    }

    @Override
    public Boolean apply(ContentExpandEvent it) {
        return isCollapsed(it);
    }
}
