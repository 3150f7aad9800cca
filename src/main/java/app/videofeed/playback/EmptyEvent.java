/*
 * Field-less marker event, shared through the single static instance.
 */
package app.videofeed.playback;

public final class EmptyEvent {
    public static final EmptyEvent instance = new EmptyEvent();
}
