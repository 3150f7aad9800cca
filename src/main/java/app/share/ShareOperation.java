/*
 * Couples an Android Context, an operation type string and a ShareParams bag, so the three travel
 * together as one value. There are no setters, only getters that return the stored references.
 */
package app.share;

import android.content.Context;
import kotlin.jvm.internal.Intrinsics;

/**
 * All three references are required non-null and fixed. The ShareParams map they point to can
 * still change.
 */
public final class ShareOperation {
    public final Context context;
    public final String operateType;
    public final ShareParams shareOperateParam;

    public final Context getContext() {
        return this.context;
    }

    public final String getOperateType() {
        return this.operateType;
    }

    /**
     * Returns the same ShareParams instance, so a set call on it is seen by every holder of this
     * operation.
     */
    public final ShareParams getShareOperateParam() {
        return this.shareOperateParam;
    }

    /**
     * The checks run before any assignment, so a null argument throws before a field is set.
     */
    public ShareOperation(Context context, String operateType, ShareParams shareOperateParam) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(operateType, "operateType");
        Intrinsics.checkParameterIsNotNull(shareOperateParam, "shareOperateParam");
        this.context = context;
        this.operateType = operateType;
        this.shareOperateParam = shareOperateParam;
    }
}
