/*
 * Click listener that does nothing; ShareOperateHandler uses its single INSTANCE for the cancel
 * button of the unfollow confirmation dialog.
 */
package share.action;

import android.content.DialogInterface;

/**
 * 自定义取消关注点击监听，空实现
 */
public final class NoopClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
    }

    public static final NoopClickListener INSTANCE;

    static {
        NoopClickListener var0 = new NoopClickListener();
        INSTANCE = var0;
    }
}
