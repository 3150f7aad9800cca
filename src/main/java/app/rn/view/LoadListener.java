package app.rn.view;

import com.lorvodex.reactnative.view.abs.ReactViewAbs;

/**
 * Callbacks for an RN page load. The failure callbacks take the same bundleType and path as the
 * RnTracker fallback and not-found reports. onLoadFallback has no error message.
 */
public interface LoadListener {


    /**
     * 显示Loading 页面
     */
    void showLoadingView();

    /**
     * 加载包成功
     *
     * @param loadView RN页面View
     * @param bundleType 包类型
     * @param path rn页面path
     */
    void onBundleLoaded(ReactViewAbs loadView, String bundleType, String path);

    /**
     * 加载包失败，进行降级
     *
     * @param bundleType 包类型
     * @param path 加载失败的rn页面path(rn路由）
     * @param errorUrl 降级路由
     * @param canRetry 是否可重试
     */
    void onLoadFallback(String bundleType, String path, String errorUrl, boolean canRetry);

    /**
     * 404页面展示
     *
     * @param bundleType 包类型
     * @param path 加载失败的rn页面path(rn路由）
     * @param canRetry 是否可重试
     * @param errMsg 错误信息
     */
    void onPageNotFound(String bundleType, String path, boolean canRetry, String errMsg);
}
