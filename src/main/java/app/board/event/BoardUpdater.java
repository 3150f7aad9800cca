package app.board.event;

import app.event.bus.EventBus;

/**
 * Tells the screens that list the user's collect boards that a board's notes changed, through the app's event bus.
 */
public final class BoardUpdater {

    /** Posted when a note went into or out of one of the user's boards. */
    public static final class BoardUpdateEvent {
    }

    public void sendBoardUpdateEvent() {
        EventBus.post(new BoardUpdateEvent());
    }
}
