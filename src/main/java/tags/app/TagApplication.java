/*
 * Keeps the process Application for the tags module and initialises the module in two steps.
 * onCreate stores the Application and sets the feature override from remote config. onAsynCreate
 * queues a TagInitTask on the "tags" scheduler. getApp and getAppString work only after onCreate
 * has stored appInstance.
 */
package tags.app;

import android.app.Application;

import app.base.BaseApplication;
import app.config.ConfigHolder;
import app.tags.featureswitch.FeatureSwitches;
import app.utils.async.SchedulerProvider;
import kotlin.jvm.internal.Reflection;

public final class TagApplication extends BaseApplication {
    public static Application appInstance;
    public static final TagApplication INSTANCE = new TagApplication();
    private static final String TAG = "TagApplication";

    public final String getTAG() {
        return TAG;
    }

    public final String getAppString(int resId) {
        return getApp().getResources().getString(resId);
    }

    /**
     * Throws NullPointerException if called before onCreate has run.
     */
    public final Application getApp() {
        Application application = appInstance;
        if (application != null) {
            return application;
        }
        throw new NullPointerException();
    }

    @Override // app.base.BaseApplication
    public void onCreate(Application app) {
        appInstance = app;
        // The tag picker's record chips show while the experiment configuration turns them on.
        FeatureSwitches.INSTANCE.setOverride(ConfigHolder.getConfig().getValue("android_tags_record", Reflection.getOrCreateKotlinClass(Integer.class)).equals(1));
    }

    @Override // app.base.BaseApplication
    public void onAsynCreate(Application application) {
        // Queues the database initialisation in the background instead of running it during
        // startup.
        SchedulerProvider.submit("tags", new TagInitTask(application, "tagApp"));
    }
}
