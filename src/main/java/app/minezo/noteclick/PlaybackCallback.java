/*
 * Lets the danmaku controller seek or toggle a feed item by index.
 */
package app.minezo.noteclick;

public interface PlaybackCallback {

    void seekTo(int i, long position);

    void setEnabled(int i, boolean enabled);

    int getIndex();
}
