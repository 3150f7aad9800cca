/*
 * Immutable value that pairs a FloatingGuideType with a delay and an optional Runnable. Both
 * shorter constructors funnel into the three-argument one, so type is null-checked on every path,
 * and an omitted delay or task becomes 0 or null. equals and hashCode use all three fields, so two
 * actions with the same type and delay but different Runnable instances compare unequal unless the
 * Runnable's own equals says otherwise.
 */
package app.feed.action;

import app.utils.HashUtils;

/**
 * Pairs a floating-guide event with a delay and an optional Runnable. Only type goes through
 * Intrinsics.checkParameterIsNotNull.
 */
public final class HandlerActions {
    public final FloatingGuideType type;
    public final long delayTime;
    public final Runnable task;

    public HandlerActions(FloatingGuideType type, long delayTime, Runnable task) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(type, "type");
        this.type = type;
        this.delayTime = delayTime;
        this.task = task;
    }

    // Applies the default values of delayTime and task when their bits are set in the mask.
    /** An action with no delay and no task, as Kotlin callers write it with the defaults. */
    public HandlerActions(FloatingGuideType floatingGuideType) {
        this(floatingGuideType, 0L, null);
    }

    public HandlerActions(FloatingGuideType type, long delayTime, Runnable task, int mask, kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 2 replaces delayTime with 0 and bit 4 replaces task with null. Mask 6 with delay 500
        // and a task stores 0 and null; mask 2 keeps the task but zeroes the delay.
        this(type, (mask & 2) != 0 ? 0L : delayTime, (mask & 4) != 0 ? null : task);
    }

    public final long getDelayTime() {
        return this.delayTime;
    }

    public final Runnable getTask() {
        return this.task;
    }

    public final FloatingGuideType getType() {
        return this.type;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof HandlerActions) {
                HandlerActions handlerActions = (HandlerActions) obj;
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.type, handlerActions.type) && this.delayTime == handlerActions.delayTime && kotlin.jvm.internal.Intrinsics.areEqual(this.task, handlerActions.task)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int typeHash;
        FloatingGuideType floatingGuideType = this.type;
        int taskHash = 0;
        if (floatingGuideType != null) {
            typeHash = floatingGuideType.hashCode();
        } else {
            typeHash = 0;
        }
        int delayHash = HashUtils.hash(this.delayTime);
        Runnable runnable = this.task;
        if (runnable != null) {
            taskHash = runnable.hashCode();
        }
        // Folds the three fields with multiplier 31 in the order type, delayTime, task; a null
        // task adds 0.
        return (typeHash * 31 + delayHash) * 31 + taskHash;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("HandlerActions(type=");
        sb.append(this.type);
        sb.append(", delayTime=");
        sb.append(this.delayTime);
        sb.append(", task=");
        sb.append(this.task);
        sb.append(")");
        return sb.toString();
    }
}
