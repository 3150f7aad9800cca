/*
 * Fulfils the live-player service contract for the swan runtime as a registered singleton. Each of
 * its nine operations ignores the context, scheme entity, callback handler and app it receives and
 * simply reports true. No player is created, changed or released, and no result is sent through
 * the handler.
 */
package com.lorvodex.swan.impl.media.live;

import android.content.Context;

import com.baidu.pyramid.annotation.Service;
import com.baidu.pyramid.annotation.Singleton;
import com.baidu.searchbox.unitedscheme.CallbackHandler;
import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity;
import com.baidu.swan.apps.ioc.interfaces.ISwanAppLive;
import com.baidu.swan.apps.runtime.SwanApp;

@Service
@Singleton
public class SwanAppLiveImpl implements ISwanAppLive {
    /**
     * Returns true whatever the entity holds, including a null or malformed one, since none of the
     * arguments is read.
     */
    @Override
    public boolean mute(Context context, UnitedSchemeEntity entity, CallbackHandler handler, SwanApp app) {
        return true;
    }

    @Override
    public boolean open(Context context, UnitedSchemeEntity entity, CallbackHandler handler, SwanApp app) {
        return true;
    }

    @Override
    public boolean pause(Context context, UnitedSchemeEntity entity, CallbackHandler handler, SwanApp app) {
        return true;
    }

    @Override
    public boolean play(Context context, UnitedSchemeEntity entity, CallbackHandler handler, SwanApp app) {
        return true;
    }

    @Override
    public boolean remove(Context context, UnitedSchemeEntity entity, CallbackHandler handler, SwanApp app) {
        return true;
    }

    @Override
    public boolean resume(Context context, UnitedSchemeEntity entity, CallbackHandler handler, SwanApp app) {
        return true;
    }

    @Override
    public boolean setFullScreen(Context context, UnitedSchemeEntity entity, CallbackHandler handler, SwanApp app) {
        return true;
    }

    @Override
    public boolean stop(Context context, UnitedSchemeEntity entity, CallbackHandler handler, SwanApp app) {
        return true;
    }

    /**
     * Like the other operations, update changes no state, so repeated or out-of-order calls all
     * give the same result.
     */
    @Override
    public boolean update(Context context, UnitedSchemeEntity entity, CallbackHandler handler, SwanApp app) {
        return true;
    }
}
