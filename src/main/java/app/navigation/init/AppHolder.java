/*
 * Static slot for the Application; MapSdkInitializer reads it through INSTANCE, so it must be set
 * before SDK initialization.
 */
package app.navigation.init;

import android.app.Application;

/**
 * 保存宿主 Application，供地图 SDK 初始化时使用
 */
public final class AppHolder {
    public final static AppHolder INSTANCE = new AppHolder();

    public static Application application;

    public final Application getApplication() {
        return application;
    }

    public final static void setApplication(Application app) {
        application = app;
    }


}
