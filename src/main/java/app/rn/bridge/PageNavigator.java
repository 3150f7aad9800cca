package app.rn.bridge;

import android.app.Activity;
import android.os.Bundle;

import com.lorvodex.reactnative.view.abs.ReactViewAbs;

import l.b0.a.a0;

import p.Unit;
import p.z.b.Function2;

/**
 * Opens and cancels named pages; BridgeRegistry returns null for it while no delegate is set.
 */
public interface PageNavigator {

    void openPage(a0 scope, String name, String source, Bundle bundle, Activity activity, Function2<? super ReactViewAbs, ? super Boolean, Unit> callback);

    void cancel(String name);
}
