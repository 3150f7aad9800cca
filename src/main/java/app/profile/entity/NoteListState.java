/*
 * Marker event type extending BaseEvent, with no fields or methods of its own.
 */
package app.profile.entity;

import app.event.BaseEvent;

public final class NoteListState extends BaseEvent {
}
