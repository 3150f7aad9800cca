/*
 * Drives RnPageLoader through three loads with a fake navigator registered in BridgeRegistry,
 * recording each LoadListener callback as one string. The navigator records the name, source, id
 * and whether its bundle still had rn_error_url, then answers with a null view and true. A link
 * carrying rn_error_url ends in the fallback with the decoded URL. One without it ends at the 404
 * page with retry allowed. Once the delegate is cleared, the same loader reports 404 without
 * retry.
 */
package app.rn.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import com.lorvodex.reactnative.view.abs.ReactViewAbs;
import com.uber.autodispose.ScopeProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.rn.bridge.BridgeDelegate;
import app.rn.bridge.BridgeRegistry;
import app.rn.bridge.PageNavigator;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The React page's loader, as XhsReactActivity drives it: the raw link's path gives the bundle type and page path
 * handed to the page navigator with the link's query; a page the navigator can't make falls back to the link's
 * rn_error_url when it has one (given encoded twice), else to the 404 page; with no navigator the 404 page shows
 * without a retry.
 */
@RunWith(RobolectricTestRunner.class)
public class RnPageLoaderTest {

    /**
     * BridgeRegistry is a process-wide singleton, so the delegate is cleared after each test even
     * when an assertion fails midway.
     */
    @After
    public void clearDelegate() {
        BridgeRegistry.INSTANCE.setDelegate(null);
    }

    @Test
    public void rawLinkOpensItsBundleOrFallsBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> opened = new ArrayList<>();
        // The navigator answers every openPage at once with a null view, which is what sends each
        // load into the loader's failure paths.
        BridgeRegistry.INSTANCE.setDelegate(new BridgeDelegate.Builder().setPageNavigatorProvider(() -> new PageNavigator() {
            @Override
            public void openPage(ScopeProvider scope, String name, String source, Bundle bundle, Activity host,
                    Function2<? super ReactViewAbs, ? super Boolean, Unit> callback) {
                opened.add(name + " " + source + " id=" + bundle.getString("id") + " " + bundle.containsKey("rn_error_url"));
                callback.invoke(null, true);
            }

            @Override
            public void cancel(String name) {
            }
        }).build());

        Events events = new Events();
        RnPageLoader loader = new RnPageLoader(events, ScopeProvider.UNBOUND, activity);
        loader.parseRawUrl(link("xhsdiscover://rn/shop/detail?id=g1&rn_error_url=xhsdiscover%253A%252F%252Fwebview%253Fx%253D1"));
        loader.loadBundle(activity);
        shadowOf(Looper.getMainLooper()).idle();
        // The bundle given to the navigator has id but no rn_error_url, so the loader removes the
        // error URL before passing the query on.
        assertEquals("shop shop/detail id=g1 false", opened.get(0));
        assertEquals("[loading, fallback shop shop/detail xhsdiscover://webview?x=1 true]", events.seen.toString());

        events.seen.clear();
        loader = new RnPageLoader(events, ScopeProvider.UNBOUND, activity);
        loader.parseRawUrl(link("xhsdiscover://rn/shop?id=g2"));
        loader.loadBundle(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("shop shop id=g2 false", opened.get(1));
        // Without rn_error_url the failure goes to onPageNotFound with retry allowed and the
        // message "create reactView fail".
        assertEquals("[loading, 404 shop shop true create reactView fail]", events.seen.toString());

        // The second loader is reused with no navigator left, so the bundle type and path it
        // parsed earlier carry into this load.
        BridgeRegistry.INSTANCE.setDelegate(null);
        events.seen.clear();
        loader.loadBundle(activity);
        // No looper idle is needed here because, with no navigator, the loader reports the 404
        // before loadBundle returns.
        assertEquals("[loading, 404 shop shop false containHelp is null]", events.seen.toString());
    }

    private static Bundle link(String url) {
        Bundle extras = new Bundle();
        extras.putString("key_raw_url", url);
        return extras;
    }

    /**
     * Turns each callback into one string so a whole load sequence can be compared through the
     * list's toString.
     */
    private static final class Events implements LoadListener {
        final List<String> seen = new ArrayList<>();

        @Override
        public void showLoadingView() {
            seen.add("loading");
        }

        @Override
        public void onBundleLoaded(ReactViewAbs loadView, String bundleType, String path) {
            seen.add("loaded " + bundleType + " " + path);
        }

        @Override
        public void onLoadFallback(String bundleType, String path, String errorUrl, boolean canRetry) {
            seen.add("fallback " + bundleType + " " + path + " " + errorUrl + " " + canRetry);
        }

        @Override
        public void onPageNotFound(String bundleType, String path, boolean canRetry, String errMsg) {
            seen.add("404 " + bundleType + " " + path + " " + canRetry + " " + errMsg);
        }
    }
}
