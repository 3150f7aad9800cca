/*
 * Callback contract for reporting a share, given a string and an int, with an optional second
 * string carrying detail.
 */
package app.share.action;

public abstract interface ShareTrackListener {
    public abstract void onShare(String str, int n);

    public abstract void onShareWithDetail(String str, int n, String str2);
}
