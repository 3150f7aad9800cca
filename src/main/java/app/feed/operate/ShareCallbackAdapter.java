/*
 * Share listener that records the note as interacted in the fragment's timely recommendation
 * helper once a share ends, whether it succeeds, fails or is cancelled; the integer arguments are
 * not read. Show and dismiss events fall through to the interface's default implementations.
 */
package app.feed.operate;

import com.lorvodex.matrix.minezo.entities.NoteFeed;

import app.share.ShareViewListener;

public final class ShareCallbackAdapter implements ShareViewListener {
    public final /* synthetic */ FeedActionHandler actionHandler;
    public final /* synthetic */ NoteFeed feed;

    public ShareCallbackAdapter(FeedActionHandler feedActionHandler, NoteFeed noteFeed) {
        this.actionHandler = feedActionHandler;
        this.feed = noteFeed;
    }

    @Override
    public void onCancel(int i) {
        this.actionHandler.fragment.getTimelyRecParamHelper().addInteractedNote(this.feed.getId());
    }

    @Override
    public void onFail(int i, int i2) {
        this.actionHandler.fragment.getTimelyRecParamHelper().addInteractedNote(this.feed.getId());
    }

    /**
     * DefaultImpls holds the interface's default bodies, called explicitly from Java.
     */
    @Override
    public void onShareViewDismiss() {
        ShareViewListener.DefaultImpls.onShareViewDismiss(this);
    }

    @Override
    public void onShareViewShow() {
        ShareViewListener.DefaultImpls.onShareViewShow(this);
    }

    @Override
    public void onSuccess(int i) {
        this.actionHandler.fragment.getTimelyRecParamHelper().addInteractedNote(this.feed.getId());
    }
}
