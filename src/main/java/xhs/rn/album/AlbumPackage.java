/*
 * Plugs the album feature into React Native: every call for native modules builds one fresh
 * XhsAlbumModule bound to the given context, and no view managers are supplied.
 */
package xhs.rn.album;

import android.view.View;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.lorvodex.reactnative.plugin.album.XhsAlbumModule;

import java.util.List;

import com.facebook.react.uimanager.ReactShadowNode;
import com.facebook.react.ReactPackage;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class AlbumPackage implements ReactPackage {
    /**
     * Returns a new, mutable, empty list, and throws if the context is null.
     */
    public List<ViewManager<View, ReactShadowNode<?>>> createViewManagers(ReactApplicationContext reactApplicationContext) {
        Intrinsics.checkParameterIsNotNull(reactApplicationContext, "reactContext");
        return kotlin.collections.CollectionsKt.toMutableList(kotlin.collections.CollectionsKt.emptyList());
    }

    /**
     * A new module is made on each call, so each React context gets its own instance.
     */
    public List<NativeModule> createNativeModules(ReactApplicationContext reactApplicationContext) {
        Intrinsics.checkParameterIsNotNull(reactApplicationContext, "reactContext");
        return kotlin.collections.CollectionsKt.toMutableList(CollectionsKt.listOf(new XhsAlbumModule(reactApplicationContext)));
    }
}
