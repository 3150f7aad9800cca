/*
 * Defines a page in a step-by-step flow: each ViewNode supplies its View, the visibility of its
 * left icon, right icon and title underline, the next node, and restores its state from a Bundle.
 */
package login.view.node;

import android.os.Bundle;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public interface ViewNode {

    /**
     * 获取View
     * @return View
     */
    View getView();

    /**
     * 获取左侧图标的可见性
     */
    int getLeftIconVisibility();

    /**
     * 获取右侧图标的可见性
     */
    int getRightIconVisibility();


    /**
     * 获取title下方的线条可见性
     */
    int getTitleLineVisibility();

    /**
     * 获取下一个view
     * @return viewNode
     */
    ViewNode getNextView();


    /**
     * 页面状态恢复
     */
    void restoreState(Bundle bundle);


    /**
     * 接口方法的默认实现
     */
    final class ViewNodeDefaultsKt {

        public static String getDefaultTitle(ViewNode object) {
            return "";
        }

        /**
         * View.GONE hides the element and frees its layout space, unlike View.INVISIBLE.
         */
        public static int getDefaultVisibility(ViewNode object) {
            return View.GONE;
        }

        public static String getDefaultSubtitle(ViewNode object) {
            return "";
        }

        /**
         * Restores nothing; it only throws when the bundle is null.
         */
        public static void restoreState(ViewNode object, Bundle bundle) {
            Intrinsics.checkParameterIsNotNull(bundle, "bundle");
        }
    }

}
