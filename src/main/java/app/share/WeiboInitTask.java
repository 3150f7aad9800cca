/*
 * Task run on the thread that ShareSdk.init starts. It loads three native libraries, installs the
 * Weibo SDK with the Application and fixed auth info, and then sets ShareSdk's ready flag.
 */
package app.share;

import android.app.Application;

import app.log.LogBuilder;
import app.log.LogCategory;
import app.log.LogLevel;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class WeiboInitTask extends Lambda<Unit> implements Function0<Unit> {
    public final Application context;

    public WeiboInitTask(Application application) {
        super(0);
        this.context = application;
    }

    // Loads the Weibo native libraries, installs the SDK and marks it ready
    @Override
    public Unit invoke() {
        // Any load failure, including UnsatisfiedLinkError, is logged at ERROR level to the growth
        // log and ends the task early, so WbSdk is never installed and sdkReady stays false.
        try {
            System.loadLibrary("wind");
            System.loadLibrary("weibosdkcore");
            System.loadLibrary("utility");
        } catch (Throwable th) {
            LogBuilder logBuilder = new LogBuilder(LogCategory.GROWTH_LOG);
            logBuilder.withThrowable(th);
            logBuilder.withLevel(LogLevel.ERROR);
            logBuilder.submit();
            return Unit.INSTANCE;
        }
        WbSdk.install(this.context, new AuthInfo(this.context, "YOUR_WEIBO_APP_KEY", "http://www.app.example/", "all"));
        ShareSdk.access$setSdkReady$p(ShareSdk.INSTANCE, true);
        return Unit.INSTANCE;
    }
}
