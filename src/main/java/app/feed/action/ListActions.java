/*
 * Holds a ListEventType and an untyped payload. It declares no equals or hashCode, so two
 * instances are equal only when they are the same object.
 */
package app.feed.action;

public final class ListActions {
    public final ListEventType type;
    public final Object data;

    public ListActions(ListEventType type, Object data) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(type, "type");
        this.type = type;
        this.data = data;
    }

    public final Object getData() {
        return this.data;
    }

    public final ListEventType getType() {
        return this.type;
    }
}
