package app.security.loader;

import android.content.Context;

import com.lorvodex.shield.http.ContextHolder;

public class NativeLibraryLoader {
    // 以字节数组保存的 so 名称
    public static byte[] libraryNameBytes = {115, 104, 105, 101, 108, 100};

    public static String getLibraryName() {
        // Built anew from the byte array on each call, using the platform default charset.
        return new String(libraryNameBytes);
    }

    /**
     * 设置 ContextHolder 的参数并加载 so
     *
     * @param context    上下文
     * @param deviceID   设备ID
     * @param appId      appId
     * @param experiment 实验开关
     * @param loader     加载 so 的回调
     */
    public static void initAndLoad(Context context, String deviceID, int appId, boolean experiment, LibraryLoader loader) {

        // These fields must be set before loading, because the library is loaded right after they
        // are assigned.
        ContextHolder.sContext = context;
        ContextHolder.sDeviceId = deviceID;
        ContextHolder.sAppId = appId;
        ContextHolder.sExperiment = experiment;
        loader.loadLibrary(getLibraryName());
    }

    public interface LibraryLoader {
        void loadLibrary(String libraryName);
    }


}
