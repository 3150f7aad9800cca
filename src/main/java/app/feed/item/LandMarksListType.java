/*
 * Single-constant enum that is the element type of the stream injected as addItemObservable.
 */
package app.feed.item;

public enum LandMarksListType {
    LAND_MARKS_LIST
}
