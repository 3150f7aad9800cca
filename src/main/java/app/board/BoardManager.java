package app.board;

import app.board.event.BoardUpdater;

/**
 * The user's collect boards as the app shares them: one manager for the process, holding the updater that tells
 * board screens of changes.
 */
public final class BoardManager {
    public static final Companion companion = new Companion();
    private static BoardManager instance;

    private final BoardUpdater updater = new BoardUpdater();

    public BoardUpdater getUpdater() {
        return updater;
    }

    public static final class Companion {
        public synchronized BoardManager getInstance() {
            if (instance == null) {
                instance = new BoardManager();
            }
            return instance;
        }
    }
}
