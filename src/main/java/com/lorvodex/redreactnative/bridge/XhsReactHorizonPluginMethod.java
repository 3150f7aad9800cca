/*
 * Horizon instance that answers a query for supported events and registers the handler for that
 * query with its subscriber.
 */
package com.lorvodex.redreactnative.bridge;

import com.facebook.react.bridge.WritableNativeArray;
import com.lorvodex.bridgecore.XYHorizonInstance;

import app.modules.horizon.model.EventArgModel;
import app.core.horizon.model.HorizonResult.ResultCode;
import app.core.horizon.model.HorizonResult;
import app.modules.horizon.subscriber.HorizonSubscriber;
import app.modules.horizon.subscriber.SupportedEventsHandler;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class XhsReactHorizonPluginMethod extends XYHorizonInstance {

    /**
     * 获取支持的事件
     */
    public final HorizonResult getSupportedEvents(EventArgModel argModel) {
        // The five event names are returned in this order inside a success result whose data map
        // holds them under the key "value".
        WritableNativeArray nativeArray = new WritableNativeArray();
        nativeArray.pushString("resume");
        nativeArray.pushString("pause");
        nativeArray.pushString("uploadProgress");
        nativeArray.pushString("uploadError");
        nativeArray.pushString("uploadCompleted");
        return new HorizonResult(ResultCode.SUCCESS_CODE.getCode(), "success", MapsKt.hashMapOf(new Pair[]{
                new Pair<>("value", nativeArray)
        }));
    }

    /**
     * horizon 注册
     */
    public final void horizonSubscriberRegister() {
        HorizonSubscriber horizonSubscriber = getHorizonSubscriber();
        // If there is no subscriber, nothing is registered and no error is raised.
        if (horizonSubscriber != null) {
            horizonSubscriber.register("getSupportedEvents", new SupportedEventsHandler());
        }

    }

    public final XYHorizonInstance getInstance() {
        return this;
    }
}
