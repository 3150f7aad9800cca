/*
 * Extension point that receives the type of each non-share panel operation.
 */
package app.share;

import androidx.annotation.NonNull;

public abstract class ShareOperateHandler {
    public abstract void handleOperate(@NonNull String type);
}
