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
import app.preload.config.ResourceInfo2;
import app.preload.config.WebResources;

import app.rn.bridge.module.JsonUtils;

import app.utils.AppUtils;
import app.rn.bridge.module.DeviceUtils;

import o.a.r_2;

import okhttp3.ResponseBody;

import p.t.n;

/**
 * Bundle 仓库
 */
public final class ReactResourceRepository {
    public final ReactService reactService;

    /**
     * 获取 ResourceList
     */
    public final r_2<WebResources> fetchNewestResourceList() {
        // Every key of the local bundle map is reported, whether or not the bundle is ready.
        Map resources = new HashMap();
        Iterable entries = (Iterable)ReactFileManager.INSTANCE.getLocalBundleMap().entrySet();
        ArrayList bundleNames = new ArrayList(n.a(entries, 10));
        Iterator iterator = entries.iterator();


        String bundleName;
        while(iterator.hasNext()) {
            Object item = iterator.next();
            bundleName = (String)((Entry)item).getKey();
            bundleNames.add(bundleName);
            // "0.0.0" is sent when the bundle is not ready or has no recorded version. For
            // example, a missing bundle "home" goes out as "home" -> "0.0.0".
            String isReady = "0.0.0";
            //判断这个包是否存在
            if(ReactBundleManager.INSTANCE.isBundleReady(bundleName)){
                ResourceInfo2 bundleInfo = ReactBundleManager.INSTANCE.getBundleInfo(bundleName);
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
        p.z.c.n.a((Object) deviceId, "DeviceUtils.getDeviceId()");
        request.setDeviceId(deviceId);
        request.setPlatform("android");
        // bundleName is reused here to hold the session id, not a bundle name.
        bundleName = AccountManager.getUserInfo().getSessionId();
        request.setSid(bundleName);
        String versionName = AppUtils.getAppVersionName();

        p.z.c.n.a((Object) versionName, "AppUtils.getAppVersionName()");
        request.setVersionName(versionName);
        // The mapper returns the payload of the ApiResult, so downstream code receives
        // WebResources and not the wrapper.
        r_2 resources2 = service.newestResourceList(request).e((ResourceListMapper)ResourceListMapper.INSTANCE).a(SchedulerProvider.createScheduler());
        p.z.c.n.a(resources2, "mReactService.newestReso…ecutor.createScheduler())");
        return resources2;
    }

    /**
     * 获取 ReactBundle
     */
    public final r_2<ResourceEntry> fetchReactBundle(String bundleType) {
        // Sends the same device, platform, session and version fields as fetchNewestResourceList,
        // plus the requested bundle type.
        p.z.c.n.b(bundleType, "bundleType");
        ReactService service = reactService;

        BundleRequest request = new BundleRequest();
        request.setResource(bundleType);
        String deviceId = DeviceUtils.getDeviceId();
        p.z.c.n.a((Object) deviceId, "DeviceUtils.getDeviceId()");
        request.setDeviceId(deviceId);
        request.setPlatform("android");
        String sessionId = AccountManager.getUserInfo().getSessionId();
        request.setSid(sessionId);
        String versionName = AppUtils.getAppVersionName();
        p.z.c.n.a((Object) versionName, "AppUtils.getAppVersionName()");
        request.setVersionName(versionName);
        r_2 resources = service.fetchReactBundleV1(request).e((BundleMapper) BundleMapper.INSTANCE).a(SchedulerProvider.createScheduler());
        p.z.c.n.a(resources, "mReactService.fetchReact…ecutor.createScheduler())");
        return resources;
    }

    /**
     * 下载 Bundle
     */
    public final r_2<ResponseBody> fetchBundleFromLink(String resourceLink) {
        // Calls getOtherDomainApi again instead of using the reactService field, because the link
        // may point at any host.
        p.z.c.n.b(resourceLink, "resourceLink");
        ReactService reactService = XhsApi.INSTANCE.getOtherDomainApi(ReactService.class);
        r_2 response = reactService.getReactBundle(resourceLink).a(SchedulerProvider.createScheduler());
        p.z.c.n.a(response, "XhsApi.getOtherDomainApi…ecutor.createScheduler())");
        return (r_2<ResponseBody>)response;
    }

    public ReactResourceRepository() {
        super();
        reactService = ((ReactService) XhsApi.INSTANCE.getOtherDomainApi(ReactService.class));
    }
}
