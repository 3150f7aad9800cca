package com.lorvodex.reactnative.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.lorvodex.matrix.ReactInstances.recording;
import static com.lorvodex.matrix.Waits.waitFor;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.CatalystInstanceImpl;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.common.LifecycleState;
import com.lorvodex.android.xhscomm.router.Routers;
import com.lorvodex.matrix.home.HomeActivity;
import com.lorvodex.reactnative.R;
import com.lorvodex.reactnative.view.ReactViewSplit;
import com.lorvodex.redreactnative.util.ReactContainerHelper;
import com.lorvodex.xhstheme.view.XYToolBar;
import com.uber.autodispose.ScopeProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.rn.bridge.BridgeRegistry;
import app.zalsavan.PreRequestProvider;
import app.zalsavan.ResourceCache;
import kotlin.Unit;
import standin.StandInServer;

/**
 * A React link opens the React page with the link as key_raw_url; with no page navigator registered the page
 * shows its 404 page without a refresh button.
 */
@RunWith(RobolectricTestRunner.class)
public class XhsReactActivityTest {

    @Test
    public void reactLinkOpensTheReactPageWhichShowsItsNotFoundPage() {
        BridgeRegistry.INSTANCE.setDelegate(null);
        HomeActivity from = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(Routers.build("xhsdiscover://rn/shop/detail?id=g1").open(from));
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(XhsReactActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("xhsdiscover://rn/shop/detail?id=g1", started.getStringExtra("key_raw_url"));

        XhsReactActivity page = Robolectric.buildActivity(XhsReactActivity.class, started).setup().get();
        XYToolBar bar = page.findViewById(R.id.xhs_theme_actionBar);
        assertEquals(page.getString(R.string.xyreactnative_server_eror), String.valueOf(bar.getTitle()));
        assertEquals(View.GONE, page.findViewById(R.id.refresh_btn).getVisibility());
    }

    /**
     * With the app's bootstrap the page asks the bundle service for the link's bundle (shop), installs the zip the
     * stand-in serves and hands it, over the built-in main bundle, to the React instance, whose root shows both.
     * A later page of the installed bundle is built on the main thread too.
     */
    @Test
    public void reactLinkLoadsItsBundleFromTheStandInAndShowsItsRoot() throws Exception {
        StandInServer server = StandInServer.start();
        Intent link = Routers.build("xhsdiscover://rn/shop/detail?id=g1").resolve(RuntimeEnvironment.getApplication());
        XhsReactActivity page = Robolectric.buildActivity(XhsReactActivity.class, link).setup().get();
        ViewGroup content = page.findViewById(R.id.rootView);
        waitFor(() -> content.getChildAt(0) instanceof ReactViewSplit
                && ((ReactViewSplit) content.getChildAt(0)).getMView().getChildCount() > 0);

        String root = ((TextView) ((ReactViewSplit) content.getChildAt(0)).getMView().getChildAt(0)).getText().toString();
        assertTrue(root, root.startsWith("shop\n"));
        assertTrue(root, root.contains("main.android.jsbundle: // hammer-app 1.0.0"));
        assertTrue(root, root.contains("business.android.jsbundle: // shop 1.0.0"));
        assertTrue(server.received().toString(), server.received().contains("GET /formula-static/shop/1.0.0/output_android.zip"));

        // Once installed, the bundle's next page is built and handed back on the main thread, as the first one was.
        List<Boolean> onMainThread = new ArrayList<>();
        ReactContainerHelper.INSTANCE.openPage(ScopeProvider.UNBOUND, "shop", "shop/detail", new Bundle(), page, (view, ok) -> {
            onMainThread.add(view != null && Looper.myLooper() == Looper.getMainLooper());
            return Unit.INSTANCE;
        });
        waitFor(() -> !onMainThread.isEmpty());
        assertEquals("[true]", onMainThread.toString());
    }

    /** The page's React instance is resumed while the page is resumed, and paused when the page pauses. */
    @Test
    public void theReactInstanceFollowsThePagesResumeAndPause() throws Exception {
        StandInServer.start();
        Intent link = Routers.build("xhsdiscover://rn/shop/detail?id=g1").resolve(RuntimeEnvironment.getApplication());
        ActivityController<XhsReactActivity> controller = Robolectric.buildActivity(XhsReactActivity.class, link).setup();
        ViewGroup content = controller.get().findViewById(R.id.rootView);
        waitFor(() -> content.getChildAt(0) instanceof ReactViewSplit
                && ((ReactViewSplit) content.getChildAt(0)).getMView().getChildCount() > 0);
        ReactInstanceManager instance = ((ReactViewSplit) content.getChildAt(0)).getMView().getReactInstanceManager();

        assertEquals(LifecycleState.RESUMED, instance.getLifecycleState());
        controller.pause();
        assertEquals(LifecycleState.BEFORE_RESUME, instance.getLifecycleState());
        controller.resume();
        assertEquals(LifecycleState.RESUMED, instance.getLifecycleState());
    }

    /**
     * A page's hot update asks the bundle service for what changed and keeps its pre-request rules: the shop page,
     * opened again, has the store's index fetched, which the page then reads as its pre-response.
     */
    @Test
    public void aPagesHotUpdateBringsThePreRequestRules() throws Exception {
        StandInServer.start();
        Intent link = Routers.build("xhsdiscover://rn/shop/detail?id=g1").resolve(RuntimeEnvironment.getApplication());
        CatalystInstanceImpl bridge = bridgeOf(Robolectric.buildActivity(XhsReactActivity.class, link).setup().get());
        List<Object> answers = new ArrayList<>();
        bridge.callNativeMethod("EvdeTo", "triggerHotUpdate", recording(answers));
        waitFor(() -> !PreRequestProvider.INSTANCE.getMatchRules().isEmpty());
        assertFalse(PreRequestProvider.INSTANCE.getMatchRules().isEmpty());

        try {
            bridge = bridgeOf(Robolectric.buildActivity(XhsReactActivity.class, link).setup().get());
            String index = "https://www.app.example/api/store/v1/index";
            // Opening the page starts the index's fetch on the pre-request pool; the page asks for it after that.
            waitFor(() -> ResourceCache.INSTANCE.getCache().containsKey(index));
            WritableNativeMap request = new WritableNativeMap();
            request.putString("url", index);
            bridge.callNativeMethod("ReactJSBridge", "getPreResponse", request, recording(answers));
            waitFor(() -> answers.size() == 2);
            assertEquals(200, ((ReadableMap) answers.get(1)).getInt("status"));
        } finally {
            PreRequestProvider.INSTANCE.setMatchRules(Collections.emptyList());
        }
    }

    private static CatalystInstanceImpl bridgeOf(XhsReactActivity page) throws InterruptedException {
        ViewGroup content = page.findViewById(R.id.rootView);
        waitFor(() -> content.getChildAt(0) instanceof ReactViewSplit
                && ((ReactViewSplit) content.getChildAt(0)).getMView().getChildCount() > 0);
        return (CatalystInstanceImpl) ((ReactViewSplit) content.getChildAt(0)).getMView().getReactInstanceManager()
                .getCurrentReactContext().getCatalystInstance();
    }
}
