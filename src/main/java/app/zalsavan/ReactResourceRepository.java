/*
 * Builds requests to the React service and returns RxJava streams for three things: the newest
 * resource list, one bundle's metadata, and the raw body of a bundle link. The resource-list
 * request sends a version string for every bundle in the local bundle map, along with device,
 * platform, session and app-version fields. Both request methods unwrap the ApiResult through
 * shared mapper instances. All three methods switch emissions to the scheduler from
 * SchedulerProvider.
 */
package app.zalsavan;

import com.google.gson.JsonObject;
import com.lorvodex.net.api.XhsApi;
import com.lorvodex.redreactnative.ReactService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import app.account.AccountManager;
import app.utils.async.SchedulerProvider;
import app.preload.config.BundleRequest;
import app.preload.config.NewestResourceRequest;
import app.preload.config.ResourceEntry;
import app.preload.config.BundleInfo;
import app.preload.config.WebResources;

import app.rn.bridge.module.JsonUtils;

import app.core.base.utils.AppUtils;
import app.utils.common.DeviceUtils;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import kotlin.collections.CollectionsKt;

/**
 * Bundle 仓库
 */
public final class ReactResourceRepository {
    /**
     * Created once in the constructor from the other-domain service factory and used by the two
     * request methods; fetchBundleFromLink gets its own instance instead.
     */
    public final ReactService reactService;

    /**
     * 获取 ResourceList
     */
    public final Observable<WebResources> fetchNewestResourceList() {
        // Maps each bundle name to a version string; its JSON form becomes the request's resources
        // object.
        Map resources = new HashMap();
        Iterable entries = (Iterable)ReactFileManager.INSTANCE.getLocalBundleMap().entrySet();
        // Collects bundle names in iteration order. It is sized from the entry set, falling back
        // to 10 when the Iterable is not a Collection.
        ArrayList bundleNames = new ArrayList(CollectionsKt.collectionSizeOrDefault(entries, 10));
        Iterator iterator = entries.iterator();


        String bundleName;
        while(iterator.hasNext()) {
            Object item = iterator.next();
            bundleName = (String)((Entry)item).getKey();
            bundleNames.add(bundleName);
            // The default version sent for a bundle. For example, a bundle that isBundleReady
            // rejects, or whose BundleInfo is null or has no version, is sent as 0.0.0.
            String isReady = "0.0.0";
            //判断这个包是否存在
            if(ReactBundleManager.INSTANCE.isBundleReady(bundleName)){
                BundleInfo bundleInfo = ReactBundleManager.INSTANCE.getBundleInfo(bundleName);
                if(bundleInfo != null && bundleInfo.getVersion() != null){
                    isReady = bundleInfo.getVersion();
                }
            }
            resources.put(bundleName, isReady);
        }
        ReactService service = reactService;

        NewestResourceRequest request = new NewestResourceRequest();

        JsonObject resources1 = JsonUtils.toJsonObject(resources);
        request.setResources(resources1);
        String deviceId = DeviceUtils.getDeviceId();
        // Throws if DeviceUtils returns null, before the setter's own null check would run.
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(deviceId, "DeviceUtils.getDeviceId()");
        request.setDeviceId(deviceId);
        request.setPlatform("android");
        // Reuses the bundleName variable to hold the session id; after the loop it no longer names
        // a bundle.
        bundleName = AccountManager.getUserInfo().getSessionId();
        request.setSid(bundleName);
        String versionName = AppUtils.getAppVersionName();

        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(versionName, "AppUtils.getAppVersionName()");
        request.setVersionName(versionName);
        // ResourceListMapper turns an ApiResult with null data into a stream error. observeOn then
        // delivers the mapped result on the SchedulerProvider scheduler.
        Observable resources2 = service.newestResourceList(request).map((ResourceListMapper)ResourceListMapper.INSTANCE).observeOn(SchedulerProvider.createScheduler());
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(resources2, "mReactService.newestReso…ecutor.createScheduler())");
        return resources2;
    }

    /**
     * 获取 ReactBundle
     */
    public final Observable<ResourceEntry> fetchReactBundle(String bundleType) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(bundleType, "bundleType");
        ReactService service = reactService;

        BundleRequest request = new BundleRequest();
        request.setResource(bundleType);
        String deviceId = DeviceUtils.getDeviceId();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(deviceId, "DeviceUtils.getDeviceId()");
        request.setDeviceId(deviceId);
        request.setPlatform("android");
        String sessionId = AccountManager.getUserInfo().getSessionId();
        request.setSid(sessionId);
        String versionName = AppUtils.getAppVersionName();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(versionName, "AppUtils.getAppVersionName()");
        request.setVersionName(versionName);
        // BundleMapper fails the stream when the response carries no data, so subscribers see
        // onError rather than a null entry.
        Observable resources = service.fetchReactBundleV1(request).map((BundleMapper) BundleMapper.INSTANCE).observeOn(SchedulerProvider.createScheduler());
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(resources, "mReactService.fetchReact…ecutor.createScheduler())");
        return resources;
    }

    /**
     * 下载 Bundle
     */
    public final Observable<ResponseBody> fetchBundleFromLink(String resourceLink) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(resourceLink, "resourceLink");
        // Gets a separate service from the other-domain factory rather than using the reactService
        // field. It sends no device or session fields; the link is passed straight to
        // getReactBundle.
        ReactService reactService = XhsApi.INSTANCE.getRetrofitForOtherDomainService(ReactService.class);
        Observable response = reactService.getReactBundle(resourceLink).observeOn(SchedulerProvider.createScheduler());
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(response, "XhsApi.getOtherDomainApi…ecutor.createScheduler())");
        return (Observable<ResponseBody>)response;
    }

    public ReactResourceRepository() {
        super();
        reactService = ((ReactService) XhsApi.INSTANCE.getRetrofitForOtherDomainService(ReactService.class));
    }
}
