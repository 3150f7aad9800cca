/*
 * Starts driving navigation in an external map app by building that app's URI scheme with start
 * and end coordinates and names, then launching it through the held Context. isAppInstalled lets a
 * caller check for a package before choosing which navigate method to call. Each navigate method
 * calls startActivity directly, which throws ActivityNotFoundException if nothing handles the URI.
 */
package app.navigation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import app.navigation.api.MapPosition;

/**
 * 调起百度、高德、腾讯地图进行驾车路线导航
 */
public final class NavigationLauncher {

    public final Context context;

    public NavigationLauncher(Context mContext) {
        super();
        this.context = mContext;
    }

    /**
     * A null or empty name returns false without querying the PackageManager. The
     * MATCH_UNINSTALLED_PACKAGES flag also matches packages removed but kept with their data, and
     * a NameNotFoundException falls through to false.
     */
    public final boolean isAppInstalled(String packageName) {
        if (TextUtils.isEmpty(packageName)) return false;
        try {
            PackageManager packageManager = context.getApplicationContext().getPackageManager();
            @SuppressLint("WrongConstant")
            ApplicationInfo packageInfo = packageManager.getApplicationInfo(packageName, PackageManager.MATCH_UNINSTALLED_PACKAGES);
            return packageInfo != null;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return false;
    }

    /**
     * @param startPos 起点坐标
     * @param endPos   终点坐标
     * @param startName  起点名称
     * @param endName    终点名称
     */
    public final void navigateBaidu(MapPosition startPos, MapPosition endPos, String startName, String endName) {
        // 创建 Intent 对象
        Intent intent = new Intent();
        // 构建百度地图导航的 URI
        Uri.Builder builder = Uri.parse("baidumap://map/direction?").buildUpon();
        // 添加起点参数
        builder.appendQueryParameter("origin", "name:" + startName + "|latlng:" + startPos.getLatitude() + "," + startPos.getLongitude());
        // 添加终点参数
        builder.appendQueryParameter("destination", "name:" + endName + "|latlng:" + endPos.getLatitude() + "," + endPos.getLongitude());
        // 添加导航模式参数
        builder.appendQueryParameter("mode", "driving");
        // For start "A" at 39.9, 116.4 the origin value is "name:A|latlng:39.9,116.4" before
        // appendQueryParameter percent-encodes it.
        builder.appendQueryParameter("target", "1");
        builder.appendQueryParameter("src", context.getPackageName()); // 当前应用的包名
        // 设置 Intent 的 URI
        intent.setData(builder.build());
        // 启动 Activity
        context.startActivity(intent);
    }

    /**
     * Latitude and longitude go in separate parameters here rather than one "lat,lon" value as in
     * the other two methods.
     */
    public final void navigateAmap(MapPosition startPos, MapPosition endPos, String startName, String endName) {
        Uri.Builder builder = Uri.parse("androidamap://route?").buildUpon();

        builder.appendQueryParameter("sourceApplication", context.getPackageName());
        builder.appendQueryParameter("slat", String.valueOf(startPos.getLatitude()));
        builder.appendQueryParameter("slon", String.valueOf(startPos.getLongitude()));
        builder.appendQueryParameter("sname", startName);
        builder.appendQueryParameter("dlat", String.valueOf(endPos.getLatitude()));
        builder.appendQueryParameter("dlon", String.valueOf(endPos.getLongitude()));
        builder.appendQueryParameter("dname", endName);
        builder.appendQueryParameter("dev", "0");
        builder.appendQueryParameter("t", "0");
        Intent intent = new Intent("android.intent.action.VIEW", builder.build());
        // Pinning the package means only that one app may resolve the intent, even if others
        // register the same scheme.
        intent.setPackage("com.autonavi.minimap");
        context.startActivity(intent);
    }

    public final void navigateQq(MapPosition startPos, MapPosition endPos, String startName, String endName) {
        Uri.Builder builder = Uri.parse("qqmap://map/routeplan?").buildUpon();

        // 添加路线规划类型
        builder.appendQueryParameter("type", "drive"); // drive 表示驾车

        // 添加起点信息
        builder.appendQueryParameter("from", startName);
        // Coordinates are written latitude first, for example "39.9,116.4"; unlike the method
        // above, no package is set, so any app handling the scheme may open it.
        builder.appendQueryParameter("fromcoord", String.valueOf(startPos.getLatitude()) + "," + String.valueOf(startPos.getLongitude()));

        // 添加终点信息
        builder.appendQueryParameter("to", endName);
        builder.appendQueryParameter("tocoord", String.valueOf(endPos.getLatitude()) + "," + String.valueOf(endPos.getLongitude()));

        // 创建 Intent
        Intent intent = new Intent(Intent.ACTION_VIEW, builder.build());

        // 启动 Intent
        context.startActivity(intent);

    }

    static {
        new Companion();
    }

    public static final class Companion {
        public Companion() {
            super();
        }

    }
}
