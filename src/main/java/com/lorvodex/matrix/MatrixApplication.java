package com.lorvodex.matrix;

import android.app.Application;
import android.content.Context;

import android.os.Bundle;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.imagepipeline.memory.BitmapPoolType;
import com.facebook.imagepipeline.memory.PoolConfig;
import com.facebook.imagepipeline.memory.PoolFactory;
import com.facebook.imagepipeline.platform.PlatformDecoderOptions;

import app.config.ConfigManager;
import app.net.NetSdk;
import app.net.conn.NetworkConnManager;
import app.player.api.PlayerAppHolder;
import app.privacy.PermissionChecker;
import app.quic.QuicInitializer;
import app.rn.bridge.RnBootstrap;
import app.screenshot.ScreenshotShareManager;
import app.share.NoteOperateReceiver;
import app.share.ShareSdk;
import app.tracker.core.AgentConfig;
import app.tracker.validation.TrackerValidationManager;
import app.tracking.TrackingLauncher;
import comm.event.ServiceRegistry;
import com.lorvodex.android.xhscomm.router.DeliveredLinks;
import lib.net.core.quic.api.QuicModule;
import okhttp3.OkHttpClient;
import tags.app.TagApplication;
import res.cache.ResourceCacheManager;
import swan.lifecycle.ActivityTracker;
import update.manager.UpdateManager;

/**
 * The application: starts the modules' delegates and the parts' initialisers that nothing else calls.
 */
public class MatrixApplication extends Application {
    /** The build's flavor for updates: neither the Play nor the Lite channel, so the app updates itself. */
    static final String UPDATE_FLAVOR = "Default";

    @Override
    public void onCreate() {
        super.onCreate();
        // The connectivity snapshot lives in statics, which outlive one Application where the host
        // (Robolectric) makes several in one process.
        if (!NetworkConnManager.initialized) {
            NetSdk.instance.init(this);
        }
        NetworkClients.start(this);
        // The configuration and the experiment values come first: the parts started below read them.
        ConfigManager.load();
        UpdateManager.INSTANCE.setFlavor(UPDATE_FLAVOR);
        // Fresco's client takes the interceptors of the QUIC module that this registers.
        QuicInitializer.initQuic(this, new Bundle(), 0);
        // Every XYImageView needs Fresco; it is set up once per process.
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(this, imagePipelineConfig(this), null, false);
        }
        TrackingLauncher.init(new AgentConfig(this, true).setInfo(new AppAgentInfo())).start();
        TagApplication.INSTANCE.onCreate(this);
        TagApplication.INSTANCE.onAsynCreate(this);
        PlayerAppHolder.INSTANCE.init(this);
        // No app logo over share cards: each card keeps its layout's own icon.
        ShareSdk.INSTANCE.init(this, 0);
        // The note operations the share panel publishes (a delete) are carried out here.
        NoteOperateReceiver.start();
        // The resource disk cache sets itself up on first use (its stats, the template cleanup, and the disk LRU when
        // its experiment is on and storage may be written).
        ResourceCacheManager.INSTANCE.prepare();
        // The privacy guards (location, phone state, device APIs) check the app's permissions against it.
        PermissionChecker.setApplication(this);
        // The tracking check's failure dialog opens over the resumed page once it is switched on (setShown).
        TrackerValidationManager.getInstance().register(this);
        // React Native: the bridge modules, the page navigator, bundle rules and fonts.
        RnBootstrap.initialize(this, new Bundle(), 0);
        // A link the system delivers reaches its page with the link's arguments, as the app's router hands them on.
        registerActivityLifecycleCallbacks(new DeliveredLinks());
        // The mini-app engine starts in its own process when its first page there opens (ActivityTracker).
        ActivityTracker.getInstance().registerLifecycleCallbacks(this);
        // The screenshot watch tells the listener of the page on top (the video page's, the comment sheet's). A host
        // that makes one Application after another in a process drops the last one's watch: stopped, it starts anew.
        ScreenshotShareManager.INSTANCE.stopListening();
        ScreenshotShareManager.INSTANCE.startListening(this, () -> ActivityTracker.getInstance().getCurrentActivity());
    }

    /**
     * Fresco without its native code, which this host can't load: encoded images are kept in Java buffers, and, as
     * the host's decoder does not decode into a bitmap it is given, each decode makes its own bitmap. Images are
     * fetched over OkHttp with the registered QUIC module's interceptors, so a host that android_quic_config maps
     * is fetched from its QUIC host over the Cronet engine (tried twice more there before OkHttp; 0 is OkHttp's
     * transport).
     */
    static ImagePipelineConfig imagePipelineConfig(Context context) {
        OkHttpClient client = ServiceRegistry.getService(QuicModule.class)
                .addInterceptors(new OkHttpClient.Builder(), new ThreadLocal<>(), 2, 0).build();
        ImagePipelineConfig.Builder images = OkHttpImagePipelineConfigFactory.newBuilder(context, client)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setPoolFactory(new PoolFactory(PoolConfig.newBuilder().setBitmapPoolType(BitmapPoolType.DUMMY).build()));
        images.experiment().setNativeCodeDisabled(true)
                .setPlatformDecoderOptions(new PlatformDecoderOptions(true, true));
        return images.build();
    }
}
