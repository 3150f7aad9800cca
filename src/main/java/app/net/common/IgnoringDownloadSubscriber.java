/*
 * Download subscriber that discards progress values and keeps the inherited no-op error and
 * completion handlers.
 */
package app.net.common;

public final class IgnoringDownloadSubscriber extends OkHttpDownloadManager.DownloadSubscriber {
    @Override
    public void onNext(Integer integer) {
    }
}
