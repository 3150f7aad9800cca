package tags;

import matrix.profile.collect.PageTypes;

/**
 * The tag that the collect tab's tag filter starts on: the collected notes.
 */
public final class TagDefaults {
    private TagDefaults() {
    }

    public static String getDefaultTagId() {
        return PageTypes.NOTE;
    }
}
