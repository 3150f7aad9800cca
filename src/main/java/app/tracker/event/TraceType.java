/*
 * Lists the kinds of tracker events, each with a fixed eventName string.
 */
package app.tracker.event;

/**
 * 事件 类型
 */
public enum TraceType {

    /** 默认事件 */
    TRACE_DEFAULT("event_default"),

    /** 自定义事件cost_time */
    CUSTOM_EVENT_TRACE("custom_event_trace"),

    /** 自定义事件开始 */
    CUSTOM_EVENT_TRACE_BEGIN("custom_event_trace_begin"),

    /** 自定义事件结束 */
    CUSTOM_EVENT_TRACE_END("custom_event_trace_end"),

    /** hooked事件 */
    HOOKED_COST_TIME_TRACE("hooked_cost_time"),

    /** hooked http事件 */
    HOOKED_HTTP_REQUEST_TRACE("hooked_http_trace");

    /** 事件名称 */
    public String eventName;

    /**
     * Enum constructors are implicitly private, so the modifier changes nothing.
     */
    private TraceType(String eventName) {
        this.eventName = eventName;
    }
}
