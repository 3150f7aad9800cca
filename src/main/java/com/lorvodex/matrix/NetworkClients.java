package com.lorvodex.matrix;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.google.gson.Gson;
import com.lorvodex.net.api.XhsApi;

import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import app.account.AccountManager;
import app.net.client.HttpClientHolder;
import app.net.client.error.ResultCodeChecker;
import app.net.client.error.SuccessFlagChecker;
import app.net.schedule.NetworkExecutor;
import app.network.error.NetworkExceptionInterceptor;
import app.network.retrofit.ServiceLocator;
import net.garrobex.DefaultArgumentsLoader;
import net.garrobex.NetworkClientBuilder;
import net.garrobex.OkHttpCallFactory;
import net.garrobex.RetrofitClientBuilder;
import net.garrobex.RetrofitServiceFactory;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The network start: builds the OkHttp client and the "main", "edith" and "retrofit_for_other_domain"
 * Retrofit clients, and registers them with XhsApi (and so RetrofitManager) and HttpClientHolder.
 * <p>
 * Every request goes to the back end named by the system property {@value #SERVER_PROPERTY}
 * (default {@value #DEFAULT_SERVER}); whatever host the code names, only its path and query are kept.
 */
public final class NetworkClients {

    public static final String SERVER_PROPERTY = "matrix.server";
    public static final String DEFAULT_SERVER = "http://127.0.0.1:8964/";

    private NetworkClients() {
    }

    /** The back end all requests go to, read anew for each request. */
    public static HttpUrl server() {
        return HttpUrl.get(System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER));
    }

    public static void start(Context context) {
        ServiceLocator.setDebug((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        String versionName = versionName(context);

        DefaultArgumentsLoader arguments = new DefaultArgumentsLoader();
        arguments.setVersionName(versionName);
        arguments.setLang(Locale.getDefault().getLanguage());
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        arguments.setDeviceId(androidId != null ? androidId : "");
        // Each request names the signed-in session ("sid"), so the back end acts for that account.
        arguments.setSidProvider(() -> AccountManager.getUserInfo().getSessionId());

        OkHttpCallFactory callFactory = new NetworkClientBuilder()
                .addInterceptor(new ToServer())
                .setArgumentsLoader(arguments)
                .addNetworkInterceptor(new NetworkExceptionInterceptor())
                .setUserAgent(userAgent(context))
                .setConnectTimeout(10, TimeUnit.SECONDS)
                .setReadTimeout(20, TimeUnit.SECONDS)
                .setWriteTimeout(20, TimeUnit.SECONDS)
                .build();
        HttpClientHolder.instance.setClient(callFactory.getClient());

        Gson gson = new Gson();
        Executor executor = new NetworkExecutor("api");
        XhsApi.INSTANCE.setMainClient(retrofit(callFactory, gson, executor, true));
        XhsApi.INSTANCE.setEdithClient(retrofit(callFactory, gson, executor, true));
        XhsApi.INSTANCE.setRetrofitForOtherDomainClient(retrofit(callFactory, gson, executor, false));
    }

    /**
     * Our own back end answers in the envelope {"success", "result", "msg", "data"}, whose failures the
     * checkers turn into ServerError; other domains answer as they like.
     */
    private static RetrofitServiceFactory retrofit(OkHttpCallFactory callFactory, Gson gson, Executor executor,
                                                   boolean envelope) {
        RetrofitClientBuilder builder = new RetrofitClientBuilder()
                .setBaseUrl(server().toString())
                .setCallFactory(callFactory)
                .setGson(gson)
                .setExecutor(executor);
        if (envelope) {
            builder.addInterceptor(new ResultCodeChecker()).addInterceptor(new SuccessFlagChecker());
        }
        return builder.build();
    }

    /** The user agent the app's requests carry. */
    public static String userAgent(Context context) {
        return "Matrix/" + versionName(context) + " (Android " + Build.VERSION.RELEASE + ")";
    }

    private static String versionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name != null ? name : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Sends each request to {@link #server()}, keeping its path and query. */
    static final class ToServer implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            HttpUrl server = server();
            HttpUrl url = request.url().newBuilder()
                    .scheme(server.scheme())
                    .host(server.host())
                    .port(server.port())
                    .build();
            return chain.proceed(request.newBuilder().url(url).build());
        }
    }
}
