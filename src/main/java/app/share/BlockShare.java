/*
 * An event carrying a single boolean flag, which is fixed at construction and read through
 * isBlock().
 */
package app.share;

import app.event.BaseEvent;

public final class BlockShare extends BaseEvent {
    public final boolean isBlock;

    public BlockShare(boolean isBlock) {
        this.isBlock = isBlock;
    }

    public final boolean isBlock() {
        return this.isBlock;
    }
}
