/*
 * Builds OkHttp requests and plain URL strings for the OAuth, privilege and gate endpoints, all on
 * one fixed host. Each request builder parses the host, appends its endpoint path, and passes the
 * URL through appendAuthParams, which adds client_id and sid as query parameters. POST builders
 * also turn the extras map into a JSON body through buildJsonBody, which puts client_id and sid
 * into the body as well. client_id comes from the current SwanApp, and sid from the account
 * runtime's user identity, both read when each request is built. The two gate builders send GET
 * requests and do not use extras.
 */
package app.oauth;

import android.text.TextUtils;

import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.swan.apps.ioc.SwanAppRuntime;
import com.baidu.swan.apps.runtime.SwanApp;
import com.baidu.swan.apps.setting.oauth.OAuthUtils;

import java.util.Map;

import app.util.UrlUtils;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class OAuthRequestFactory {

    /**
     * 会话校验
     */
    public static Request buildSessionKeyCheckRequest(Map<String, String> extras) {
        String specHost = "https://www.app-host.example";
        HttpUrl baseUrl = HttpUrl.parse(specHost);
        // HttpUrl.parse returns null for text it cannot parse, so every builder can return null,
        // and callers must handle that.
        if (baseUrl == null) return null;
        // addPathSegments splits the string on '/', so this gives
        // host/swan_api/oauth/session_key/check.
        HttpUrl checkUrl = baseUrl.newBuilder()
                .addPathSegments("swan_api/oauth/session_key/check")
                .build();
        Request.Builder builder = new Request.Builder();
        // The auth parameters are added to the URL string after HttpUrl has built it, each one
        // only when available, so the same client_id and sid travel in both the query and the JSON
        // body.
        String url = appendAuthParams(checkUrl.toString());
        builder.url(url);
        builder.post(buildJsonBody(extras));
        // request headers
        builder.addHeader("content-type", "application/json");// post json
        return builder.build();
    }

    /**
     * 获取 login_code
     */
    public static Request buildLoginCodeRequest(Map<String, String> extras) {
        String specHost = "https://www.app-host.example";
        HttpUrl baseUrl = HttpUrl.parse(specHost);
        if (baseUrl == null) return null;
        HttpUrl checkUrl = baseUrl.newBuilder()
                .addPathSegments("swan_api/oauth/login_code")
                .build();
        Request.Builder builder = new Request.Builder();
        String url = appendAuthParams(checkUrl.toString());
        builder.url(url);
        builder.post(buildJsonBody(extras));
        // request headers
        builder.addHeader("content-type", "application/json");// post json
        return builder.build();
    }

    /**
     * 重置权限设置
     */
    public static String getResetUrl() {
        String specHost = "https://www.app-host.example";
        // The URL is built by string concatenation and returned without parsing, so unlike the
        // request builders this method never returns null.
        return appendAuthParams(specHost + "/swan_api/privilege/reset");
    }

    /**
     * 请求用户授权
     */
    public static Request buildAccreditRequest(Map<String, String> extras) {
        String specHost = "https://www.app-host.example";
        HttpUrl baseUrl = HttpUrl.parse(specHost);
        if (baseUrl == null) return null;
        HttpUrl checkUrl = baseUrl.newBuilder()
                .addPathSegments("swan_api/privilege/accredit")
                .build();
        Request.Builder builder = new Request.Builder();
        String url = appendAuthParams(checkUrl.toString());
        builder.url(url);
        builder.post(buildJsonBody(extras));

        // request headers
        builder.addHeader("Content-Type", "application/json");// post json
        return builder.build();
    }

    /**
     * 请求用户授权地址
     */
    public static String getAccreditationUrl() {
        String specHost = "https://www.app-host.example";
        return appendAuthParams(specHost + "/swan_api/privilege/accreditation");
    }

    /**
     * 获取权限环境
     */
    public static Request buildPrivilegeEnvRequest(Map<String, String> extras) {
        String specHost = "https://www.app-host.example";
        HttpUrl baseUrl = HttpUrl.parse(specHost);
        if (baseUrl == null) return null;
        HttpUrl checkUrl = baseUrl.newBuilder()
                .addPathSegments("swan_api/privilege/env")
                .build();
        Request.Builder builder = new Request.Builder();
        String url = appendAuthParams(checkUrl.toString());
        builder.url(url);
        builder.post(buildJsonBody(extras));

        builder.addHeader("content-type", "application/json");// post json
        return builder.build();
    }

    /**
     * 请求开放数据授权
     */
    public static Request buildPrivilegeOpenDataRequest(Map<String, String> extras) {
        String specHost = "https://www.app-host.example";
        HttpUrl baseUrl = HttpUrl.parse(specHost);
        if (baseUrl == null) return null;
        HttpUrl checkUrl = baseUrl.newBuilder()
                .addPathSegments("swan_api/privilege/open_data")
                .build();
        Request.Builder builder = new Request.Builder();
        String url = appendAuthParams(checkUrl.toString());
        builder.url(url);
        // No explicit content-type header is added here, but the body created by buildJsonBody
        // already carries the application/json media type.
        builder.post(buildJsonBody(extras));
        return builder.build();
    }

    /**
     * 授权开放用户数据
     */
    public static Request buildAccreditOpenDataRequest(Map<String, String> extras) {
        String specHost = "https://www.app-host.example";
        HttpUrl baseUrl = HttpUrl.parse(specHost);
        if (baseUrl == null) return null;
        HttpUrl checkUrl = baseUrl.newBuilder()
                .addPathSegments("swan_api/privilege/accredit/open_data")
                .build();
        Request.Builder builder = new Request.Builder();
        String url = appendAuthParams(checkUrl.toString());
        builder.url(url);
        builder.post(buildJsonBody(extras));
        builder.addHeader("content-type", "application/json");
        return builder.build();
    }

    /**
     * 获取用户开通权限的环境
     */
    public static Request buildAccreditEnvRequest(Map<String, String> extras) {
        String specHost = "https://www.app-host.example";
        HttpUrl baseUrl = HttpUrl.parse(specHost);
        if (baseUrl == null) return null;
        HttpUrl checkUrl = baseUrl.newBuilder()
                .addPathSegments("swan_api/privilege/accredit/env")
                .build();
        Request.Builder builder = new Request.Builder();
        String url = appendAuthParams(checkUrl.toString());
        builder.url(url);
        builder.post(buildJsonBody(extras));
        builder.addHeader("content-type", "application/json");// post json
        return builder.build();
    }

    /**
     * 获取 swanid
     */
    public static Request buildSwanIdRequest(Map<String, String> extras) {
        String specHost = "https://www.app-host.example";
        HttpUrl baseUrl = HttpUrl.parse(specHost);
        if (baseUrl == null) return null;
        HttpUrl checkUrl = baseUrl.newBuilder()
                .addPathSegments("swan_api/oauth/swanid")
                .build();
        Request.Builder builder = new Request.Builder();
        String url = appendAuthParams(checkUrl.toString());
        builder.url(url);
        builder.post(buildJsonBody(extras));
        builder.addHeader("content-type", "application/json");// post json
        return builder.build();
    }

    /**
     * 获取发票抬头
     */
    public static Request buildInvoiceTitleRequest(Map<String, String> extras) {
        String specHost = "https://www.app-host.example";
        HttpUrl baseUrl = HttpUrl.parse(specHost);
        if (baseUrl == null) return null;
        HttpUrl checkUrl = baseUrl.newBuilder()
                .addPathSegments("swan_api/gate/invoice_title")
                .build();
        Request.Builder builder = new Request.Builder();
        String url = appendAuthParams(checkUrl.toString());
        builder.url(url);
        // This is a GET with no body, and extras is ignored, so only the client_id and sid query
        // parameters reach the server.
        builder.get();
        builder.addHeader("content-type", "application/json");

        return builder.build();
    }


    /**
     * 获取收货地址
     */
    public static Request buildShoppingAddressRequest(Map<String, String> extras) {
        String specHost = "https://www.app-host.example";
        HttpUrl baseUrl = HttpUrl.parse(specHost);
        if (baseUrl == null) return null;
        HttpUrl checkUrl = baseUrl.newBuilder()
                .addPathSegments("swan_api/gate/shopping_address")
                .build();
        Request.Builder builder = new Request.Builder();
        String url = appendAuthParams(checkUrl.toString());
        builder.url(url);
        // This is the same GET shape as buildInvoiceTitleRequest: the extras map is unused, and
        // the content-type header goes out on a request that has no body.
        builder.get();
        builder.addHeader("content-type", "application/json");

        return builder.build();
    }

    /**
     * Each map value must be the text of a JSON object, and it is nested under its key. For
     * example, {"a" -> "{\"x\":1}"} gives {"a":{"x":1},"client_id":...,"sid":...}. A value such as
     * "abc" fails to parse, is logged, and its key is dropped.
     */
    public static RequestBody buildJsonBody(Map<String, String> keys) {
        JSONObject data = new JSONObject();

        for (Map.Entry<String, String> entry : keys.entrySet()) {
            String key = entry.getKey();
            // A null or empty key becomes "", so several such entries share one "" key, and the
            // last one parsed wins.
            key = TextUtils.isEmpty(key) ? "" : key;

            String value = entry.getValue();
            // An empty or null value becomes "", which new JSONObject rejects, so that entry never
            // appears in the body.
            value = TextUtils.isEmpty(value) ? "" : value;

            if (OAuthUtils.DEBUG) {
                OAuthUtils.log("query :: " + key + " = " + value, false);
            }
            try {
                // 进行嵌套 value
                JSONObject dataPartial = new JSONObject(value);
                data.put(key, dataPartial);
            } catch (JSONException e) {
                OAuthUtils.log("RequestConfig", e.toString(), false);
            }

            // client_id and sid are put inside the loop, so an empty map yields "{}" without them.
            // With entries, they are rewritten once per entry with the same values. With org.json,
            // putting a null app id leaves client_id out.
            try {
                data.put("client_id", getAppId());
                data.put("sid", getUserSid());
            } catch (JSONException e) {
                OAuthUtils.log("RequestConfig", e.toString(), false);
            }
        }

        String msg = data.toString();
        // OkHttp encodes a String body as UTF-8 when the media type names no charset.
        return RequestBody.create(MediaType.parse("application/json"), msg);
    }


    /**
     * Returns null when no SwanApp is current, and then appendAuthParams adds no client_id.
     */
    public static String getAppId() {
        SwanApp app = SwanApp.get();
        if (app != null) {
            return app.id;
        }
        return null;
    }

    public static String appendAuthParams(String url) {
        String clientId = getAppId();
        // client_id is skipped only when it is null, so an empty id would still be appended, while
        // sid is skipped when it is null or empty.
        if (clientId != null) {
            url = UrlUtils.appendQueryParam(url, "client_id", clientId);
        }
        String sid = getUserSid();
        if (!TextUtils.isEmpty(sid)) {
            url = UrlUtils.appendQueryParam(url, "sid", sid);
        }
        return url;
    }

    public static String getUserSid() {
        // The identity is fetched with the application context on every call, and both
        // appendAuthParams and buildJsonBody call this separately for each request.
        return SwanAppRuntime.getSwanAppAccountRuntime().getUserIdentity(AppRuntime.getAppContext());
    }
}
