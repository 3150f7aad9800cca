package app.login.phone;

/**
 * 手机号验证码页面的 View
 */
public interface LoadingView {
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

    /**
     * 显示错误信息
     */
    void showError();
}
