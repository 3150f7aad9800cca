package app.tracker.event;

public enum EventType {

    /** New Tracker 事件类型 */
    EVENT_TYPE_TRACKER("new-tracker"),

    /** Apm Tracker 事件类型 */
    EVENT_TYPE_APM("apm"),

    /** Hybrid 事件类型 */
    EVENT_TYPE_HYBRID("hybrid"),

    /** Recr 事件类型*/
    EVENT_TYPE_RECR("recr");

    public String typeName;

    /**
     * Each type carries a fixed label string. ApmTracker and HookedHttpConsumer report only
     * EVENT_TYPE_APM.
     */
    EventType(String typeName) {

        this.typeName = typeName;
    }

    public String getTypeName() {
        return typeName;
    }
}
