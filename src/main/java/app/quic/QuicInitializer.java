/*
 * Builds a Cronet engine with QUIC and HTTP/2 enabled and loads its native libraries through
 * ReLinker, logging the time for each library. It hands the engine and application to
 * QuicEngineManager, logs the total setup time, and finally registers a CronetModule as the
 * QuicModule service. Registration comes after the engine manager is initialized, and
 * CronetModule's constructor reads its config at that point.
 */
package app.quic;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.lorvodex.utils.XYUtilsCenter;

import org.chromium.net.impl.NativeCronetProvider;

import kotlin.jvm.internal.Intrinsics;

import org.chromium.net.CronetEngine;

import lib.net.core.quic.api.QuicModule;

import app.network.QuicEngineManager;
import comm.event.ServiceRegistry;
import app.log.LogCategory;
import app.core.utils.log.LogUtils;

public final class QuicInitializer {

  public static final void initQuic(final Context context, final Bundle bundle,
                                    int launchType) {
    Intrinsics.checkParameterIsNotNull(context, "context");
    Intrinsics.checkParameterIsNotNull(bundle, "bundle");
    long start = System.currentTimeMillis();
    QuicEngineManager engineManager = QuicEngineManager.INSTANCE;
    Application application = XYUtilsCenter.getApp();
    Intrinsics.checkExpressionValueIsNotNull(application, "XYUtilsCenter.getApp()");
    // Each library load is timed and logged together with the current thread name.
    CronetEngine engine = new NativeCronetProvider(XYUtilsCenter.getApp()).createBuilder().enableQuic(true).enableHttp2(
        true).setLibraryLoader(new CronetEngine.Builder.LibraryLoader() {
      @Override
      public void loadLibrary(String library) {
        Intrinsics.checkParameterIsNotNull(library, "library");
        LogUtils.log(LogCategory.APP_LOG, "QUIC:CRONET lOAD " + library + Thread.currentThread()
            .getName());
        long t0 = System.currentTimeMillis();
        // ReLinker loads with the context passed to initQuic, not the application object fetched
        // above.
        com.getkeepsafe.relinker.ReLinker.loadLibrary(context, library);
        long t1 = System.currentTimeMillis();
        LogUtils.log(LogCategory.APP_LOG, "QUIC:CRONET lOAD COST:" + (t1 - t0) + ",THEAD:" +
            Thread.currentThread().getName());
      }
    }).build();
    Intrinsics.checkExpressionValueIsNotNull(engine, "NativeCronetProvider(XYU\u2026                 .build()");
    engineManager.init(application, engine);
    // The cost spans everything since start, including the engine build and the manager init.
    long end = System.currentTimeMillis();
    LogUtils.log(LogCategory.APP_LOG, "QUIC-INIT-COST:" + (end - start));
    // Constructing CronetModule reads the QUIC config and the CDN rate from ConfigHolder right
    // here.
    ServiceRegistry.register(QuicModule.class, new CronetModule());
  }
}
