/*
 * Host-supplied page opening and cancellation. openPage reports its outcome to a callback that
 * takes a ReactViewAbs and a Boolean.
 */
package app.rn.bridge;

import android.app.Activity;
import android.os.Bundle;

import com.lorvodex.reactnative.view.abs.ReactViewAbs;

import com.uber.autodispose.ScopeProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public interface PageNavigator {

    void openPage(ScopeProvider scope, String name, String source, Bundle bundle, Activity activity, Function2<? super ReactViewAbs, ? super Boolean, Unit> callback);

    void cancel(String name);
}
