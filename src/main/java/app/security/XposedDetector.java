/*
 * Detects a hooking framework in two ways and records the result in a shared bit mask: by loading
 * a helper class through the system class loader, and by scanning the current call stack for a
 * marker in class names. Both markers come from ShareEventBus when this class loads; getHookState
 * returns -1 until detectXposed has run.
 */
package app.security;

import app.core.utils.log.LogUtils;
import app.common.ShareEventBus;

public class XposedDetector {
    /**
     * 日志标记
     */
    public static final String TAG = "c";
    /**
     * xposed标识
     */
    public static final String XPOSED_MARKER = ShareEventBus.getXposedMarker();
    /**
     * 钩子帮助类
     */
    public static final String XPOSED_HELPER_CLASS = ShareEventBus.getXposedHelperClassName();
    /**
     * 钩子状态
     * -1 未检测
     * 0 未发现钩子
     * 1 查找到钩子帮助类
     * 2 找到异常包含钩子特征信息
     * 3 找到帮助类和特征信息
     */
    public static int hookState = -1;


    /**
     * 获取钩子状态
     */
    public static int getHookState() {
        return hookState;
    }

    /**
     * 在异常堆栈中查找是否存在xposed框架的特征类名
     */
    public static boolean isXposedInStackTrace() {
        try {
            // Throwing and catching locally is how the current call stack is captured for the scan
            // below.
            throw new Exception("test");
        } catch (Exception e) {
            for (StackTraceElement stackTraceElement : e.getStackTrace()) {
                if (stackTraceElement.getClassName().contains(XPOSED_MARKER)) {
                    LogUtils.log(TAG, "Checking xposed is exist by throw exception.");
                    return true;
                }
            }
            LogUtils.log(TAG, "Has not found the xposed library by throw exception");
        }
        return false;
    }

    /**
     * 通过class loader检测类库是否存在
     */
    public static boolean isXposedHelperLoadable() {
        try {
            ClassLoader.getSystemClassLoader().loadClass(XPOSED_HELPER_CLASS);
            LogUtils.log(TAG, "Checking xposed is exist by finding xposed_helper classes .");
            return true;
        } catch (ClassNotFoundException e) {
            LogUtils.log(TAG, "Has not found xposed_helpers classes");
        }

        return false;
    }

    public static void detectXposed() {
        int i = 0;
        if (isXposedHelperLoadable()) {
            i = 1;
        }
        hookState = i;
        // Bit 1 is the class loader check and bit 2 the stack check; for example a loadable class
        // with no stack match gives 1 | 0 = 1, and both give 3.
        hookState = i | (isXposedInStackTrace() ? 2 : 0);
    }




}
