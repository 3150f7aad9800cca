package app.rn.track;

import android.app.Activity;

import app.tracker.event.EventTracker;
import app.tracker.event.TraceType;
import app.tracker.event.TrackerEvent;

import p.i;
import p.o_2;
import p.Unit;
import p.t.f0;
import p.t.g0;
import p.z.c.Intrinsics;

import tracker.model.ActionType;
import tracker.model.CapaTag;

/**
 * @description ：Rn埋点
 */

public final class RnTracker {

    /**
     * Holds no state. Every report method builds and sends its own tracker object, so concurrent
     * calls do not share fields.
     */
    public static final RnTracker INSTANCE = new RnTracker();

    /**
     * RN页面结束流程埋点
     *
     * @description RN页面结束 【page_end】
     **/
    public final void reportPageEnd(Activity activity, int pageIndex, String pageId) {
        // activity is not used beyond this line. pageIndex goes into the page data and pageId into
        // the context.
        Intrinsics.b(activity, "activity");
        EventTracker rnPageEndTracker = new EventTracker();
        rnPageEndTracker.configureEvent(trackTargetBuilder -> {
            trackTargetBuilder.setAction(ActionType.page_end);
            return Unit.INSTANCE;
        });
        rnPageEndTracker.configureData(trackPageBuilder -> {
            trackPageBuilder.setPage(CapaTag.rn_page);
            // Only page_end carries the page index. reportPageView sends rn_page without one.
            trackPageBuilder.setIndex(pageIndex);
            return Unit.INSTANCE;
        });
        rnPageEndTracker.configureContext(stateBuilder -> {
            stateBuilder.setPageName(pageId);
            return Unit.INSTANCE;
        });
        rnPageEndTracker.track();
    }

    /**
     * 进入RN页面流程埋点
     *
     * @description RN 页面进入【pageview】
     **/
    public final void reportPageView(Activity activity, String pageId) {
        Intrinsics.b(activity, "activity");
        EventTracker rnPageViewTracker = new EventTracker();
        rnPageViewTracker.configureEvent(trackTargetBuilder -> {
            trackTargetBuilder.setAction(ActionType.pageview);
            return Unit.INSTANCE;
        });
        rnPageViewTracker.configureData(trackPageBuilder -> {
            trackPageBuilder.setPage(CapaTag.rn_page);
            return Unit.INSTANCE;
        });
        rnPageViewTracker.configureContext(stateBuilder -> {
            stateBuilder.setPageName(pageId);
            return Unit.INSTANCE;
        });
        rnPageViewTracker.track();
    }

    /**
     * RN 跳转H5
     *
     * @description RN跳转H5 【rn_open_http_link】
     **/
    public final void reportOpenHttpLink(String url) {
        Intrinsics.b(url, "url");
        TrackerEvent rnOpenH5LinkTracker = new TrackerEvent();
        rnOpenH5LinkTracker.setTraceType(TraceType.CUSTOM_EVENT_TRACE);
        TrackerEvent.EventExtra eventExtra = new TrackerEvent.EventExtra();
        eventExtra.setName("rn_open_http_link");
        // A single-entry map, e.g. {"origin_url": url}.
        eventExtra.setParams(f0.a(o_2.a("origin_url", url)));
        rnOpenH5LinkTracker.setExtras(eventExtra);
        rnOpenH5LinkTracker.track();
    }

    /**
     * RN 页面降级
     *
     * @description RN 页面降级 【rn_fallback】
     **/
    public final void reportFallback(String bundleType, String path, String errorUrl, String errMsg){
        Intrinsics.b(bundleType, "bundleType");
        Intrinsics.b(path, "path");
        Intrinsics.b(errorUrl, "errorUrl");
        Intrinsics.b(errMsg, "errMsg");
        TrackerEvent rnFallbackTracker = new TrackerEvent();
        rnFallbackTracker.setTraceType(TraceType.CUSTOM_EVENT_TRACE);
        TrackerEvent.EventExtra eventExtra = new TrackerEvent.EventExtra();
        eventExtra.setName("rn_fallback");
        // errorUrl is sent under fallback_url and path under bundle_path. An entry for err_msg is
        // always present, even when errMsg is empty.
        eventExtra.setParams(g0.b(new i[]{o_2.a("bundle_type", bundleType), o_2.a("bundle_path", path),
                o_2.a("fallback_url", errorUrl), o_2.a("err_msg", errMsg)}));
        rnFallbackTracker.setExtras(eventExtra);
        rnFallbackTracker.track();
    }


    /**
     * RN 404页面展示
     *
     * @description RN 404页面展示 【rn_page_not_found】
     **/
    public final void reportPageNotFound(String bundleType, String path, boolean canRetry, String errMsg){
        Intrinsics.b(bundleType, "bundleType");
        Intrinsics.b(path, "path");
        Intrinsics.b(errMsg, "errMsg");
        TrackerEvent rnPageNotFoundTracker = new TrackerEvent();
        rnPageNotFoundTracker.setTraceType(TraceType.CUSTOM_EVENT_TRACE);
        TrackerEvent.EventExtra eventExtra = new TrackerEvent.EventExtra();
        eventExtra.setName("rn_page_not_found");
        // canRetry is boxed to Boolean, so it is sent as a boolean value, e.g. "can_retry": true,
        // not the string "true".
        eventExtra.setParams(g0.b(new i[]{o_2.a("bundle_type", bundleType), o_2.a("bundle_path", path),
                o_2.a("can_retry", Boolean.valueOf(canRetry)), o_2.a("err_msg", errMsg)}));
        rnPageNotFoundTracker.setExtras(eventExtra);
        rnPageNotFoundTracker.track();
    }
}
