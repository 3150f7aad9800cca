/*
 * Pushes named events from native code to the JavaScript side through the React Native device
 * event emitter. The payload is either a plain string or a JSONObject converted to a WritableMap.
 * Both overloads drop the event without notice when the context is null or has no active Catalyst
 * instance.
 */
package rn.events;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import app.rn.bundle.JsonConverter;

import org.json.JSONObject;

/**
 * 向RN发送消息
 */
public final class EventEmitter {

    /**
     * Shared instance; INSTANCE points at this same object.
     */
    public static final EventEmitter instance = new EventEmitter();
    public static final EventEmitter INSTANCE = instance;

    public final void sendEvent(ReactContext reactContext,
                                String eventName, String params) {
        //检查源数据
        if(reactContext == null){
            return;
        }

        // Without a live Catalyst instance there is no JS side to reach, so the call returns
        // before asking for the JS module.
        if(!reactContext.hasActiveCatalystInstance()){
            return;
        }
        reactContext
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, params);
    }

    public final void sendEvent(ReactContext reactContext,
                                                String eventName, JSONObject params){
        //检查源数据
        if(reactContext == null){
            return;
        }

        if(!reactContext.hasActiveCatalystInstance()){
            return;
        }

        WritableMap writableMap = null;

        // If conversion fails, the stack trace is printed and the event is dropped instead of
        // being emitted with a partial map.
        try {
            writableMap = JsonConverter.INSTANCE.toWritableMap(params);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        reactContext
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, writableMap);
    }


}
