package app.network.carrier;

/**
 * Same loading members as LoadingView, but without showError.
 */
public interface ProgressView {
    /**
     * 设置是否显示发送中
     */
    void setLoading(boolean isLoading);

    /**
     * 隐藏发送中
     */
    void hideLoading();

    /**
     * 获取当前该 View 指向的页面标识
     */
    String getPageCode();
}
