/*
 * Exposes a React Native native module named ReactJSBridge whose methods let JS query device,
 * account and storage state, open native pages, start payments and sharing, and issue HTTP
 * requests. Many methods wrap their work in try/catch and reject the promise on a synchronous
 * exception, while several hand the promise to helpers that settle it later, some through the
 * small callback classes in this package. initialize registers a host lifecycle listener. On
 * resume it marks the module visible and lazily registers receivers that forward native JSON
 * events, theme changes and face-recognition results to JS; on destroy it unregisters them and
 * detaches the helpers.
 */
package com.lorvodex.redreactnative.bridge;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.module.annotations.ReactModule;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.ScopeProvider;
import com.lorvodex.android.xhscomm.router.Routers;
import com.lorvodex.pages.AdsC2SMonitoring;
import com.lorvodex.pages.PageExtensionsKt;
import com.lorvodex.pages.RTTPage;
import com.lorvodex.skynet.gson.GsonHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import app.account.AccountManager;
import app.storage.KeyValueStore;
import app.log.LogBuilder;
import app.log.LogCategory;
import app.network.retrofit.RetrofitManager;
import app.rn.bundle.JsonConverter;
import rn.events.EventEmitter;
import rn.events.ViewEventType;
import app.rn.bridge.RnBootstrap;
import app.rn.bridge.RnBridge;
import app.evdeto.BundleSettings;
import app.evdeto.LoginHelper;
import app.evdeto.NotificationPermissionHandler;
import app.evdeto.OrderPayer;
import app.evdeto.PaymentHandler;
import app.evdeto.RnDeviceModule;
import app.evdeto.RnEventHelper;
import app.evdeto.ScreenshotHelper;
import app.evdeto.ShareHelper;
import app.evdeto.TopicSubscriber;
import app.rn.bridge.utils.AfterLoginEventHelper;
import app.rn.bridge.utils.DataFreeReporter;
import app.rn.bridge.utils.FontLoader;
import app.rn.bridge.utils.JsonEventDispatcher;
import app.preload.config.ResourceRequest;
import app.zalsavan.PreRequestProvider;
import hybrid.settings.HybridSettings;
import app.rn.bridge.module.DeviceUtils;
import comm.event.ServiceRegistry;
import app.share.ShareContent;
import app.core.base.utils.AppUtils;
import app.utils.display.DensityUtils;
import app.widgets.toast.ToastUtils;
import crash.sdk.core.api.service.CrashFileProvider;

import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import okhttp3.HttpUrl;
import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * getName returns the same ReactJSBridge string given here; keep the two equal when renaming,
 * because JS looks the module up by that name.
 */
@ReactModule(name = "ReactJSBridge")
public final class XhsReactJSBridgeModule extends ReactJSBridgeModule implements ActivityEventListener {

    /**
     * Log tag used when the face-recognition receiver writes its log entry.
     */
    public static final String TAG = "ReactJSBridgeModule";
    public static final Companion Companion = new Companion();
    /**
     * Same context that is passed to super. It is used for the current activity, listener
     * registration and helper calls, while the lifecycle callbacks read getReactContext() instead.
     */
    public ReactApplicationContext xhsReactContext;

    /**
     * Helpers are created once per module instance. keepAliveConnectionBridge collects topic
     * subscriptions from registerTrickleConnectTopic until onHostDestroy unsubscribes them.
     */
    public final TopicSubscriber keepAliveConnectionBridge;
    public final ShareHelper shareBridge;
    public final OrderPayer payBridge;
    public final PaymentHandler nativePayBridge;
    public final AfterLoginEventHelper afterLoginEventHelper;
    public final NotificationPermissionHandler permissionUtilBridge;
    public final DataFreeReporter dataFreeEventListener;

    /**
     * Built in the constructor and registered in initialize. Its resume and destroy callbacks are
     * the only code that sets or clears the three nullable receiver fields below.
     */
    public final LifecycleEventListener xhsReactJsLifecycleEventListener;
    /**
     * Each receiver field stays null until the first resume registers it and is reset to null on
     * destroy. A null field therefore means not registered, and later resumes do not register a
     * second copy.
     */
    @Nullable
    public JsonEventDispatcher.Listener nativeToReactReceiver = null;
    @Nullable
    public BroadcastReceiver darkModelBroadcastReceiver = null;
    @Nullable
    public BroadcastReceiver faceRecognitionBroadcastReceiver = null;
    /**
     * Set to true on host resume and false on pause; isModuleVisible reports this value to JS.
     */
    public boolean isVisible = false;

    /**
     * Builds the helpers and the lifecycle listener but registers nothing; registration waits for
     * initialize.
     */
    public XhsReactJSBridgeModule(ReactApplicationContext reactApplicationContext) {
        super(reactApplicationContext);
        this.xhsReactContext = reactApplicationContext;
        this.keepAliveConnectionBridge = new TopicSubscriber(xhsReactContext);
        this.shareBridge = new ShareHelper();
        this.payBridge = new OrderPayer();
        this.nativePayBridge = new PaymentHandler();
        this.afterLoginEventHelper = new AfterLoginEventHelper();
        this.permissionUtilBridge = new NotificationPermissionHandler();
        this.dataFreeEventListener = new DataFreeReporter();
        this.xhsReactJsLifecycleEventListener = new LifecycleEventListener() {
            @Override
            public void onHostResume() {
                isVisible = true;
                // The login and data-free helpers are attached again on every resume, not only the
                // first one; onHostDestroy resets and detaches them.
                afterLoginEventHelper.attach(getReactContext());
                dataFreeEventListener.attach(getReactContext());
                // Created lazily, so every resume after the first reuses the listener already
                // added instead of adding a duplicate to the dispatcher.
                if (nativeToReactReceiver == null) {
                    nativeToReactReceiver = new JsonEventDispatcher.Listener() {
                        @Override
                        public void onEvent(JsonObject value) {
                            try {
                                // Native JSON events are sent on to JS under the broadcast event
                                // type after the Gson text is parsed into an org.json object.
                                EventEmitter.instance.sendEvent(getReactContext(),
                                        ViewEventType.BROADCAST_REACT_NATIVE.getType(),
                                        new JSONObject(value.toString())
                                );
                            } catch (JSONException e) {
                                // Malformed JSON escapes as an unchecked exception from the
                                // dispatcher callback, and no event is sent.
                                throw new RuntimeException(e);
                            }
                        }
                    };
                    // The local copy lets the null check and addListener see the same reference.
                    JsonEventDispatcher.Listener l = nativeToReactReceiver;
                    if (l != null) {
                        JsonEventDispatcher.instance.addListener(l);
                    }
                }

                if (darkModelBroadcastReceiver == null) {
                    // Only the theme-change action is forwarded, and JS receives the current theme
                    // type read from the hybrid settings rather than anything carried in the
                    // intent.
                    darkModelBroadcastReceiver = new BroadcastReceiver() {
                        @Override
                        public void onReceive(Context context, Intent intent) {
                            if (intent == null) {
                                return;
                            }
                            if (Intrinsics.areEqual(intent.getAction(), "com.lorvodex.xhs.BROADCAST_ACTION_CHANGE_THEME")) {
                                EventEmitter.instance.sendEvent(getReactContext(),
                                        ViewEventType.THEME_CHANGE.getType(),
                                        HybridSettings.instance.getThemeType()
                                );
                            }
                        }
                    };
                    if (darkModelBroadcastReceiver != null) {
                        // Registered with LocalBroadcastManager, so only broadcasts sent in this
                        // app process through that manager reach it.
                        LocalBroadcastManager.getInstance(getReactContext()).registerReceiver(
                                darkModelBroadcastReceiver,
                                new IntentFilter("com.lorvodex.xhs.BROADCAST_ACTION_CHANGE_THEME")
                        );
                    }
                }

                if (faceRecognitionBroadcastReceiver == null) {
                    faceRecognitionBroadcastReceiver = new BroadcastReceiver() {
                        public void onReceive(@Nullable Context context, @Nullable Intent intent) {
                            if (intent == null) {
                                return;
                            }
                            // A missing extra is replaced by a plain-text message. That text is
                            // not a JSON object, so it takes the parse-failure return below and no
                            // event is sent.
                            String resultStr = intent.getStringExtra("face_recognition_result");
                            if (resultStr == null) {
                                resultStr = "receiver face result error";
                            }

                            // 判断action
                            if (Intrinsics.areEqual(intent.getAction(), "face_recognition_broadcast")) {
                                // The extra must be JSON object text, starting with an opening
                                // brace; it is sent to JS unchanged as the face-recognition result
                                // event.
                                try {
                                    EventEmitter.instance.sendEvent(
                                            getReactContext(),
                                            ViewEventType.BROADCAST_FACE_RECONGNITION_RESULT.getType(),
                                            new JSONObject(resultStr)
                                    );
                                } catch (JSONException e) {
                                    return;
                                }
                                // The log is written only after the event was sent; a parse
                                // failure above returns first and skips it.
                                LogBuilder builder = new LogBuilder(LogCategory.RN_LOG);
                                builder.setTag(TAG);
                                builder.setMessage("face recognition broadcast " + resultStr);
                                builder.submit();
                            }
                        }
                    };
                    if (faceRecognitionBroadcastReceiver != null) {
                        LocalBroadcastManager.getInstance(getReactContext()).registerReceiver(
                                faceRecognitionBroadcastReceiver,
                                new IntentFilter("face_recognition_broadcast")
                        );
                    }
                }
            }

            @Override
            public void onHostPause() {
                // Pause only clears visibility; the receivers stay registered until destroy.
                isVisible = false;
            }

            @Override
            public void onHostDestroy() {
                // Tear-down mirrors onHostResume. The helpers are reset and detached, topic
                // subscriptions are ended, and each receiver is unregistered and set to null so
                // that a later resume can register a fresh one.
                afterLoginEventHelper.reset();
                dataFreeEventListener.detach();
                keepAliveConnectionBridge.unsubscribe();
                if (nativeToReactReceiver != null) {
                    JsonEventDispatcher.Listener l = nativeToReactReceiver;
                    if (l != null) {
                        JsonEventDispatcher.instance.removeListener(l);
                    }
                    nativeToReactReceiver = null;
                }

                if (darkModelBroadcastReceiver != null) {
                    BroadcastReceiver receiver = darkModelBroadcastReceiver;
                    if (receiver != null) {
                        LocalBroadcastManager.getInstance(getReactContext()).unregisterReceiver(receiver);
                    }
                    darkModelBroadcastReceiver = null;
                }

                if (faceRecognitionBroadcastReceiver != null) {
                    BroadcastReceiver receiver = faceRecognitionBroadcastReceiver;
                    if (receiver != null) {
                        LocalBroadcastManager.getInstance(getReactContext()).unregisterReceiver(receiver);
                    }
                    faceRecognitionBroadcastReceiver = null;
                }

                // Also clears the cache of the shared ScreenshotHelper, which takeSnapshot and
                // openInstationLink use as well.
                ScreenshotHelper.instance.clearCache();
            }
        };
    }

    @Override
    public String getName() {
        // Must stay equal to the @ReactModule name; JS reaches this module under this string.
        return "ReactJSBridge";
    }

    @Override
    public void initialize() {
        super.initialize();
        // Both listeners are added here and removed in onCatalystInstanceDestroy, so each
        // initialize must be paired with that call, or the module keeps receiving host and
        // activity events.
        this.xhsReactContext.addLifecycleEventListener(this.xhsReactJsLifecycleEventListener);
        this.xhsReactContext.addActivityEventListener(this);
    }

    @Override
    public void onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy();
        // Only the listeners are removed here. The receivers registered on resume are unregistered
        // by onHostDestroy alone, not by this method.
        this.xhsReactContext.removeLifecycleEventListener(this.xhsReactJsLifecycleEventListener);
        this.xhsReactContext.removeActivityEventListener(this);
    }

    @ReactMethod
    public final void isRelease(final Promise rtnModel) {
        try {
            rtnModel.resolve(RnBootstrap.INSTANCE.isRelease() == false);
        } catch (Exception e) {
            rtnModel.reject(e);
        }
    }

    @ReactMethod
    public final void getApiHost(final Promise rtnModel) {
        try {
            rtnModel.resolve(RnBridge.INSTANCE.getApiHost());
        } catch (Exception e) {
            rtnModel.reject(e);
        }
    }

    @ReactMethod
    public final void logout() {
        RnBridge.INSTANCE.release();
    }

    @ReactMethod
    public final void isSSL(final Promise rtnModel) {
        try {
            rtnModel.resolve(RnBridge.INSTANCE.isLoggedIn());
        } catch (Exception e) {
            rtnModel.reject(e);
        }
    }

    @ReactMethod
    public final void getUserInfo(final Promise rtnModel) {
        try {
            // The device module settles the promise itself. The catch only covers exceptions
            // thrown synchronously before control returns here.
            RnDeviceModule.INSTANCE.resolveUserInfo(rtnModel, this.xhsReactContext);
        } catch (Exception e) {
            rtnModel.reject(e);
        }
    }

    @ReactMethod
    public final void checkAppPermission(String name, final Promise rtnModel) throws JSONException {
        // The activity may be null and is passed through unchecked. A JSONException is declared
        // rather than caught, so this method issues no rejection for it.
        Activity currentActivity = ((ReactContext)this.xhsReactContext).getCurrentActivity();
        permissionUtilBridge.checkPermission(currentActivity, name, rtnModel);
    }

    @ReactMethod
    public final void getDeviceInfo(final Promise rtnModel) {
        try {
            RnDeviceModule.INSTANCE.resolveDeviceInfo(rtnModel, this.xhsReactContext);
        } catch (Exception e) {
            rtnModel.reject(e);
        }
    }

    @ReactMethod
    public final void getTrackEnv(final Promise rtnModel) {
        try {
            RnEventHelper.instance.sendUserInfo(rtnModel);
        } catch (Exception e) {
            rtnModel.reject(e);
        }
    }

    @ReactMethod
    public final void closeReactView() {
        // With no current activity there is nothing to close, and the call does nothing.
        Activity currentActivity = ((ReactContext)this.xhsReactContext).getCurrentActivity();
        if (currentActivity != null) {
            currentActivity.finish();
        }
    }

    @ReactMethod
    public final void checkLoginWithAction(ReadableMap param, final Promise rtnModel) {
        try {
            Activity currentActivity = ((ReactContext)this.xhsReactContext).getCurrentActivity();
            // The type is a numeric string. A missing or empty type, or a missing activity,
            // resolves -1 instead of opening login.
            String loginType = param.getString("type");
            if (loginType == null) {
                loginType = "";
            }

            if (currentActivity == null || TextUtils.isEmpty(loginType)) {
                rtnModel.resolve(-1);
                return;
            }

            // For example, type "2" opens login with 2, after which LoginHelper settles the
            // promise. A non-numeric type such as "abc" throws NumberFormatException, which the
            // catch turns into a rejection.
            LoginHelper.instance.openDelayLogin(Integer.parseInt(loginType), rtnModel, currentActivity);
        } catch (Exception e) {
            rtnModel.reject(e);
        }
    }

    @ReactMethod
    public final void didRefreshedStore(final Promise rtnModel) {
        try {
            // Resets the bridge singleton, then resolves true only if the reset returned without
            // throwing.
            RnBridge.INSTANCE.reset();
            rtnModel.resolve(true);
        } catch (Exception e) {
            rtnModel.reject(e);
        }
    }

    @ReactMethod
    public final void checkNetwork(final Promise rtnModel) {
        Activity currentActivity = ((ReactContext)this.xhsReactContext).getCurrentActivity();
        // The activity may be null here; fetchDeviceInfo receives it and settles the promise.
        RnDeviceModule.INSTANCE.fetchDeviceInfo(currentActivity, rtnModel);
    }

    @ReactMethod
    public final void getItem(String key, final Promise rtnModel) {
        try {
            rtnModel.resolve(BundleSettings.getItem(key, null));
        } catch (Exception e) {
            rtnModel.reject(e);
        }
    }

    @ReactMethod
    public final void setItem(ReadableMap param, final Promise rtnModel) {
        try {
            // A missing key is stored under the empty string, while a missing value is passed on
            // as null.
            String key = param.getString("key");
            if (key == null) {
                key = "";
            }

            BundleSettings.setItem(key, param.getString("value"));
            rtnModel.resolve("success");
        } catch (Exception e) {
            rtnModel.reject(e);
        }
    }

    @ReactMethod
    public final void removeItem(String key, final Promise rtnModel) {
        try {
            BundleSettings.removeItem(key);
            rtnModel.resolve("success");
        } catch (Exception e) {
            rtnModel.reject(e);
        }
    }

    @ReactMethod
    public final void setShareInfo(ReadableMap param, final Promise rtnModel) {
        try {
            // The ReadableMap becomes a HashMap, is serialized with Gson and read back as
            // ShareContent, so the JS keys must match the field names Gson maps. Unknown keys are
            // dropped.
            String paramStr = GsonHelper.getGson().toJson(param.toHashMap());
            ShareContent shareContent = GsonHelper.getGson().fromJson(paramStr, ShareContent.class);
            Activity currentActivity = ((ReactContext)this.xhsReactContext).getCurrentActivity();
            // The share data is parsed before the activity check, so a map that cannot be
            // converted rejects through the catch even when no activity exists.
            if (currentActivity == null) {
                rtnModel.reject(new Exception("Activity is null"));
                return;
            }

            this.shareBridge.setShareData(shareContent, currentActivity);
            // Resolves {result: 0} once setShareData returns; showShareMenu later calls
            // shareOnUiThread on the same shareBridge.
            WritableMap responseParam = (WritableMap)(new WritableNativeMap());
            responseParam.putInt("result", 0);
            rtnModel.resolve(responseParam);
        } catch (Exception e) {
            rtnModel.reject(e);
        }
    }

    @ReactMethod
    public final void getThirdAuth(String type, final Promise rtnModel) {
        Activity currentActivity = ((ReactContext)this.xhsReactContext).getCurrentActivity();
        // The activity may be null. JsonResolveCallback turns the login result into a map and
        // resolves the promise with it.
        shareBridge.loginWithPlatform(type, currentActivity, new JsonResolveCallback(rtnModel));
    }

    @ReactMethod
    public final void getIMSign(ReadableMap paramMap, final Promise rtnModel) {
        try {
            // A null sign resolves {result: -1}; otherwise the promise resolves {result: 0, sign:
            // <value>}.
            String sign = RnBridge.INSTANCE.buildParams(paramMap.toHashMap());
            WritableMap responseParam = new WritableNativeMap();
            if (sign != null) {
                responseParam.putInt("result", 0);
                responseParam.putString("sign", sign);
            } else {
                responseParam.putInt("result", -1);
            }

            rtnModel.resolve(responseParam);
        } catch (Exception e) {
            rtnModel.reject(e);
        }
    }

    @ReactMethod
    public final void showShareMenu(final Promise rtnModel) {
        try {
            this.shareBridge.shareOnUiThread();
        } catch (Exception e) {
            rtnModel.reject(e);
        }
    }

    @ReactMethod
    public final void getXHSVersion(final Promise rtnModel) {
        try {
            // The version code is resolved as a decimal string, so a code of 1234 reaches JS as
            // "1234".
            rtnModel.resolve(String.valueOf(AppUtils.getVersionCode(this.xhsReactContext)));
        } catch (Exception e) {
            rtnModel.reject(e);
        }
    }

    @ReactMethod
    public final void getNetworkType(final Promise rtnModel) {
        try {
            RnDeviceModule.INSTANCE.resolveAppInfo(this.xhsReactContext, rtnModel);
        } catch (Exception e) {
            rtnModel.reject(e);
        }
    }

    @ReactMethod
    public final void getRNBaseUrl(final Promise rtnModel) {
        try {
            // An unset base URL resolves the empty string rather than null.
            String baseUrl = KeyValueStore.getDefault().getString("rn_base_url", "");
            rtnModel.resolve(baseUrl);
        } catch (Exception e) {
            rtnModel.reject(e);
        }
    }

    @ReactMethod
    public final void getSession(final Promise rtnModel) {
        try {
            rtnModel.resolve(AccountManager.getAccount().getSessionId());
        } catch (Exception e) {
            rtnModel.reject(e);
        }
    }

    @ReactMethod
    public final void isTrackTestOn(final Promise rtnModel) {
        try {
            rtnModel.resolve(RnBridge.INSTANCE.isSupported());
        } catch (Exception e) {
            rtnModel.reject(e);
        }
    }

    @ReactMethod
    public final void sendClientRequest(ReadableMap paramMap, final Promise rtnModel) {
        try {
            // The request map passes through Gson into ResourceRequest, whose url, data and type
            // fields drive the call below.
            String paramStr = GsonHelper.getGson().toJson(paramMap.toHashMap());
            ResourceRequest resourceRequest = GsonHelper.getGson().fromJson(paramStr, ResourceRequest.class);
            HttpUrl.Builder httpUrlBuilder =  DeviceUtils.buildUrl(resourceRequest.getUrl());
            // A null data map becomes empty. Every value goes through String.valueOf, so
            // non-string values are sent in their text form.
            Map queryMap = DeviceUtils.toMap(resourceRequest.getData());
            if (queryMap == null) {
                queryMap = new HashMap();
            }

            Map dataMap = new HashMap<String, String>();
            for (Map.Entry entry : (Set<Map.Entry>) queryMap.entrySet()) {
                dataMap.put(entry.getKey(), String.valueOf(entry.getValue()));
            }

            Observable<Response<ResponseBody>> observable = null;
            String destType = resourceRequest.getType();
            // The case labels are the hash codes of the method names, and the equals check in each
            // case confirms the exact uppercase name. Any other type, including lowercase "get",
            // leaves observable null. A null type throws here and rejects through the catch.
            switch (destType.hashCode()) {
                case 70454:
                    if (destType.equals("GET")) {
                        // Each method builds the URL from the same builder and passes dataMap to
                        // the matching RnBridgeService call.
                        RnBridgeService retrofitService = RetrofitManager.getService(RnBridgeService.class);
                        HttpUrl url = httpUrlBuilder.build();
                        observable = retrofitService.getCall(url, dataMap);
                    }
                    break;
                case 2461856:
                    if (destType.equals("POST")) {
                        RnBridgeService retrofitService = RetrofitManager.getService(RnBridgeService.class);
                        HttpUrl url = httpUrlBuilder.build();
                        observable = retrofitService.postCall(url, dataMap);
                    }
                    break;
                case 79599:
                    if (destType.equals("PUT")) {
                        RnBridgeService retrofitService = RetrofitManager.getService(RnBridgeService.class);
                        HttpUrl url = httpUrlBuilder.build();
                        observable = retrofitService.putCall(url, dataMap);
                    }
                    break;
                case 2012838315:
                    if (destType.equals("DELETE")) {
                        RnBridgeService retrofitService = RetrofitManager.getService(RnBridgeService.class);
                        HttpUrl url = httpUrlBuilder.build();
                        observable = retrofitService.deleteCall(url, dataMap);
                    }
                    break;
                default:
                    break;
            }
            // The map sits in a Ref holder so that ResponseObserver fills the same instance
            // created here.
            Ref.ObjectRef<WritableMap> responseParam = new Ref.ObjectRef<>();
            responseParam.element = new WritableNativeMap();
            // An unsupported method resolves {result: -1, status: -1} instead of rejecting.
            if (observable == null) {
                ((WritableMap)responseParam.element).putInt("result", -1);
                ((WritableMap)responseParam.element).putInt("status", -1);
                rtnModel.resolve((WritableMap)responseParam.element);
                return;
            }

            // With the UNBOUND scope, AutoDispose never disposes the subscription early; it ends
            // when the request emits, completes or fails.
            ScopeProvider provider = ScopeProvider.UNBOUND;
            ObservableSubscribeProxy<Response<ResponseBody>> retObs =
                    observable.as(AutoDispose.<Response<ResponseBody>>autoDisposable(provider));
            retObs.subscribe(new ResponseObserver(rtnModel, responseParam));
        } catch (Exception e) {
            rtnModel.reject(e);
        }
    }

    @ReactMethod
    public final void emitTrack(String base64String) {
        RnEventHelper.instance.reportHybridData(base64String);
    }

    @ReactMethod
    public final void emitApmTrack(String base64String) {
        RnEventHelper.instance.sendEmitterEvent(base64String);
    }

    @ReactMethod
    public final void getPreResponse(ReadableMap param, final Promise rtnModel) {
        try {
            String url = param.getString("url");
            if (url == null) {
                url = "";
            }

            // Looks up a stored response for the URL. If none exists, the promise rejects with
            // code NOT_SEND. If one is found, it is converted to JSON text, parsed again and
            // resolved as a map.
            Map response = PreRequestProvider.instance.getResponseMap(url);
            if (response != null) {
                String responseStr = DeviceUtils.toJsonObject(response).toString();
                WritableMap responseParam = JsonConverter.INSTANCE.toWritableMap(new JSONObject(responseStr));
                rtnModel.resolve(responseParam);
            } else {
                rtnModel.reject("NOT_SEND", "NOT_SEND");
            }
        } catch (Exception e) {
            rtnModel.reject(e);
        }
    }

    @ReactMethod
    public final void getBrightness(final Promise promise) {
        Activity activity = ((ReactContext)this.xhsReactContext).getCurrentActivity();
        // Both brightness methods need the current activity. Without one they reject with an Error
        // instead of calling the device module.
        if (activity != null) {
            RnDeviceModule.INSTANCE.resolveScreenBrightness(activity, promise);
        } else {
            promise.reject(new Error("Unable to access the current window"));
        }
    }

    @ReactMethod
    public final void setBrightness(float brightness, final Promise promise) {
        Activity activity = ((ReactContext)this.xhsReactContext).getCurrentActivity();
        if (activity != null) {
            RnDeviceModule.INSTANCE.setScreenBrightness(brightness, activity, promise);
        } else {
            promise.reject(new Error("Unable to access the current window"));
        }
    }

    @ReactMethod
    public final void getCrashFilePath(final Promise rtnModel) {
        // The crash service may be missing from the registry. That case, a null map and an empty
        // map all resolve {result: -1, message} rather than rejecting.
        CrashFileProvider crashService = (CrashFileProvider)ServiceRegistry.getService(CrashFileProvider.class);
        Map errorFiles = crashService != null ? crashService.getCrashFiles() : null;

        WritableMap responseParam = (WritableMap)(new WritableNativeMap());
        if (errorFiles == null || errorFiles.isEmpty()) {
            responseParam.putInt("result", -1);
            responseParam.putString("message", "map is null");
            rtnModel.resolve(responseParam);
            return;
        }

        // result is written before parsing, but on a parse failure this map is discarded because
        // the promise is rejected instead.
        responseParam.putInt("result", 0);
        try {
            // The map's toString() text is parsed as JSON. A JSONException rejects the
            // promise.
            responseParam.putMap("value", JsonConverter.INSTANCE.toWritableMap(new JSONObject(errorFiles.toString())));
        } catch (JSONException e) {
            rtnModel.reject(e);
            return;
        }
        rtnModel.resolve(responseParam);
    }

    @ReactMethod
    public final void registerTrickleConnectTopic(String topic, final Promise rtnModel) {
        // Each call adds a subscription on the shared bridge; they all stay until onHostDestroy
        // calls unsubscribe.
        this.keepAliveConnectionBridge.subscribe(topic);
    }

    @ReactMethod
    public final void confirmAntiSpam() {
        Activity act = ((ReactContext)this.xhsReactContext).getCurrentActivity();
        if (act != null) {
            Activity it = act;
            RnDeviceModule.INSTANCE.checkAntiSpan(it);
        }
    }

    @ReactMethod
    public final void payment(ReadableMap param, final Promise rtnModel) {
        // Missing amount, channel and orderId values become empty strings, and productId defaults
        // to the empty string when it is absent or null.
        String totalPrice = param.getString("amount");
        if (totalPrice == null) {
            totalPrice = "";
        }
        final String totalPriceFinal = totalPrice;
        String payChannel = param.getString("channel");
        if (payChannel == null) {
            payChannel = "";
        }
        final String payChannelFinal = payChannel;
        String orderIndex = param.getString("orderId");
        if (orderIndex == null) {
            orderIndex = "";
        }

        final String orderIndexFinal = orderIndex;
        // Held in a final Ref so the anonymous Runnable below can read it.
        final Ref.ObjectRef<String> productId = new Ref.ObjectRef<>();
        productId.element = "";
        if (param.hasKey("productId")) {
            String id = param.getString("productId");
            if (id == null) {
                id = "";
            }

            productId.element = id;
        }

        // The activity is read inside the Runnable, at whatever time post runs it, not when
        // payment is called. A JSONException from payOrder is caught there and rejects.
        DensityUtils.post((new Runnable() {
            @Override public final void run() {
                try {
                payBridge.payOrder(
                        ((ReactContext)xhsReactContext).getCurrentActivity(),
                        orderIndexFinal,
                        (String)productId.element,
                        totalPriceFinal,
                        payChannelFinal,
                        new Function1<JSONObject, Unit>() {
                            // The payer's JSON result is converted to a WritableMap and resolved;
                            // a conversion failure rejects instead.
                            public final void onResult(@NotNull JSONObject it) {
                                try {
                                    WritableMap writableMap = JsonConverter.INSTANCE.toWritableMap(it);
                                    rtnModel.resolve(writableMap);
                                } catch (JSONException e) {
                                    rtnModel.reject(e);
                                }
                            }
                            @Override
                            public Unit invoke(JSONObject result) {
                                this.onResult(result);
                                return Unit.INSTANCE;
                            }
                        }
                );
                } catch (JSONException e) {
                    rtnModel.reject(e);
                }
            }
        }));
    }

    @ReactMethod
    public final void openScanPage(final Promise rtnModel) throws JSONException {
        // Resolves {result: -1} when there is no activity; otherwise it opens the QR-scan route
        // and resolves {result: 0}.
        JSONObject responseJson = new JSONObject();
        Activity currentActivity = ((ReactContext)this.xhsReactContext).getCurrentActivity();
        try {
            if (currentActivity == null) {
                responseJson.put("result", -1);
            } else {
                Routers.build("xhsdiscover://qr_scan").open(currentActivity);
                responseJson.put("result", 0);
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        rtnModel.resolve(JsonConverter.INSTANCE.toWritableMap(responseJson));
    }

    @ReactMethod
    public final void areNotificationsEnabled(final Promise rtnModel) throws JSONException {
        Activity currentActivity = ((ReactContext)this.xhsReactContext).getCurrentActivity();
        // The activity may be null; the permission handler receives it and settles the promise.
        this.permissionUtilBridge.checkNotificationStatus(currentActivity, rtnModel);
    }

    @ReactMethod
    public final void requestNotificationPermission(ReadableMap param, final Promise rtnModel) {
        try {
            // The keys are read exactly as spelled here, engaingType and engaingMessage, so JS
            // must send those names. A missing message becomes the empty string.
            int engagingType = param.getInt("engaingType");
            String engagingMessage = param.getString("engaingMessage");
            if (engagingMessage == null) {
                engagingMessage = "";
            }
            RnBridge.INSTANCE.sendEngagingMessage(
                    engagingType,
                    engagingMessage
            );
            rtnModel.resolve(0);
        } catch (Exception e) {
            rtnModel.reject(e);
        }
    }

    @ReactMethod
    public final void takeSnapshot(int layoutType, final Promise rtnModel) {
        // layoutType is passed through unchanged. SnapshotCallback resolves with the file path, or
        // rejects when the path is empty.
        ScreenshotHelper.instance.captureAsync(
                layoutType,
                xhsReactContext,
                xhsReactContext.getCurrentActivity(),
                new SnapshotCallback(rtnModel)
        );
    }

    @ReactMethod
    public final void pay(ReadableMap param, final Promise rtnModel) throws JSONException {
        Activity currentActivity = ((ReactContext)this.xhsReactContext).getCurrentActivity();
        // The payment handler receives the raw map, and the activity may be null; the handler
        // settles the promise.
        this.nativePayBridge.pay(currentActivity, param, rtnModel);
    }

    @ReactMethod
    public final void isSupport(String type, final Promise rtnModel) {
        try {
            boolean isSupported = false;
            // Scans every ViewEventType and resolves true as soon as one type string equals the
            // argument, otherwise false, so JS can check whether an event name is known before
            // listening for it.
            ViewEventType[] supportTypes = ViewEventType.values();
            for (ViewEventType s: supportTypes) {
                if (Intrinsics.areEqual(s.getType(), type)) {
                    isSupported = true;
                    break;
                }
            }
            rtnModel.resolve(isSupported);
        } catch (Exception e) {
            rtnModel.reject(e);
        }
    }

    @ReactMethod
    public final void broadcastNative(ReadableMap param, final Promise rtnModel) {
        try {
            // The map goes through Gson text into a Gson JsonObject, is handed to the bridge, and
            // then null is resolved once sendJson returns.
            String jsonStr = GsonHelper.getGson().toJson(param.toHashMap());
            RnBridge.INSTANCE.sendJson(new JsonParser().parse(jsonStr).getAsJsonObject());
            rtnModel.resolve(null);
        } catch (Exception e) {
            rtnModel.reject(e);
        }
    }

    @ReactMethod
    public final void isModuleVisible(final Promise rtnModel) {
        try {
            rtnModel.resolve(this.isVisible);
        } catch (Exception e) {
            rtnModel.resolve(e);
        }
    }

    @ReactMethod
    public final void toast(ReadableMap param, final Promise rtnModel) {
        try {
            ToastUtils.show(param.getString("message"));
        } catch (Exception e) {
            rtnModel.reject(e);
        }
    }

    @ReactMethod
    public final void openBaichuan(ReadableMap param, final Promise rtnModel) {
        // A missing url becomes empty and still opens the route with an RTTPage built from it. The
        // activity may be null, and the promise resolves 0 right after the open call.
        String url = param.getString("url");
        if (url == null) {
            url = "";
        }

        Activity act = ((ReactContext)this.xhsReactContext).getCurrentActivity();
        RTTPage page = new RTTPage(url);

        Routers.build("xhsdiscover://rtt").with(PageExtensionsKt.toBundle(page)).open(act);
        rtnModel.resolve(0);
    }

    @ReactMethod
    public final void showTrack(ReadableMap param, final Promise rtnModel) {
        String content = param.getString("content");
        if (content == null) {
            content = "";
        }

        boolean isNewTrack = param.getBoolean("isNewTrack");
        RnEventHelper.instance.logRnEvent(content, isNewTrack);
    }

    @ReactMethod
    public final void showApmTrack(ReadableMap param) {
        String content = param.getString("content");
        if (content == null) {
            content = "";
        }

        RnEventHelper.instance.reportApmEvent(content);
    }

    @ReactMethod
    public final void loadFontFromFile(String fileUri, String fontName, final Promise rtnModel) {
        String url = fileUri;
        // fileUri is parsed as a Uri unchanged. BooleanResultCallback resolves 0 when the font
        // loads and rejects otherwise.
        FontLoader.instance.loadFont(Uri.parse(url), fontName, this.getReactContext(), new BooleanResultCallback(rtnModel));
    }

    @ReactMethod
    public final void replaceSelfWithLink(ReadableMap param, final Promise rtnModel) {
        Activity act = ((ReactContext)this.xhsReactContext).getCurrentActivity();
        if (act == null) {
            rtnModel.reject(new Exception("Activity is null"));
        } else {
            String link = param.getString("link");
            if (link == null) {
                link = "";
            }

            // A non-empty link opens its route and then finishes the current activity, so the new
            // page replaces this one. A missing or empty link rejects.
            boolean hasLink = link.length() > 0;
            if (hasLink) {
                Routers.build(link).open(act);
                act.finish();
            } else {
                rtnModel.reject(new Exception("link is null"));
            }
        }
    }

    @ReactMethod
    public final void openInstationLink(String deepLink, final Promise rtnModel) {
        // The helper's boolean decides the outcome: true resolves 0, and false rejects with a
        // message naming the link.
        boolean isDouble = ScreenshotHelper.instance.openUrl(((ReactContext) xhsReactContext).getCurrentActivity(), deepLink);
        if (isDouble) {
            rtnModel.resolve(0);
        } else {
            rtnModel.reject(new Exception("openLink " + deepLink + " fail"));
        }
    }

    @ReactMethod
    public final void setDragBack(boolean enable, final Promise rtnModel) {
        // Back key is intercepted only while drag back is disabled.
        this.setShouldInterceptKeyBack(enable == false);
    }

    @ReactMethod
    public final void adsC2SMonitoring(ReadableMap param, final Promise rtnModel) {
        String trackId = param.getString("trackId");
        if (trackId == null) {
            trackId = "";
        }

        // actionType and eventType are read as ints and bundled with trackId into the monitoring
        // route's arguments; the promise resolves 0 right after the route is opened.
        AdsC2SMonitoring monitoring = new AdsC2SMonitoring(trackId, param.getInt("actionType"), param.getInt("eventType"));

        Activity act = ((ReactContext)this.xhsReactContext).getCurrentActivity();
        Routers.build("xhsdiscover://adsc2smonitor").with(PageExtensionsKt.toBundle(monitoring)).open(act);
        rtnModel.resolve(0);
    }

    /**
     * Both activity callbacks are required by ActivityEventListener, and neither does anything.
     */
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
    }

    @Override
    public void onNewIntent(@Nullable Intent intent) {
    }

    public static final class Companion {
        public Companion() {}
    }
}
