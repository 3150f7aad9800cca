package xhs.rn.album;

import android.view.View;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.lorvodex.reactnative.plugin.album.XhsAlbumModule;

import java.util.List;

import l.o.q.d0.u;
import l.o.q.m_2;

import p.t.l_2;
import p.z.c.Intrinsics;

/**
 * Registers the album native module with React Native.
 */
public final class AlbumPackage implements m_2 {
    public List<ViewManager<View, u<?>>> a(ReactApplicationContext reactApplicationContext) {
        Intrinsics.b(reactApplicationContext, "reactContext");
        return p.t.u.e(p.t.m_2.a());
    }

    /**
     * Creates an XhsAlbumModule bound to the given React context.
     */
    public List<NativeModule> b(ReactApplicationContext reactApplicationContext) {
        Intrinsics.b(reactApplicationContext, "reactContext");
        return p.t.u.e(l_2.a(new XhsAlbumModule(reactApplicationContext)));
    }
}
