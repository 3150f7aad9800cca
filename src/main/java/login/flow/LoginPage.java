/*
 * Defines a page in the login flow: whether it is ready, its setup from a Bundle, its title, and
 * the operation type it reports. DefaultPageImpl.initDefault only rejects a null bundle and does
 * nothing else.
 */
package login.flow;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

/**
 * 登录流程页面
 *
 */
public interface LoginPage {

    /**
     * 当前页面是否就绪
     */
    boolean isReady();

    /**
     * 页面初始化
     *
     */
    void initView(Bundle bundle);

    /**
     * 返回页面标题
     */
    String getTitle();

    /**
     * 获取页面Action
     */
    String getOperationType();

    /**
     * 默认实现
     */
    final class DefaultPageImpl {
        public static void initDefault(LoginPage loginPage, Bundle bundle) {
            Intrinsics.checkParameterIsNotNull(bundle, "bundle");
        }
    }
}
