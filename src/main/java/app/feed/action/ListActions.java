package app.feed.action;

/**
 * Does not override equals or hashCode, so two instances are equal only when they are the same
 * object.
 */
public final class ListActions {
    public final ListEventType type;
    public final Object data;

    public ListActions(ListEventType listEventType, Object obj) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(listEventType, "type");
        this.type = listEventType;
        this.data = obj;
    }

    public final Object getData() {
        return this.data;
    }

    public final ListEventType getType() {
        return this.type;
    }
}
