/* Stand-in for the Baidu mini-app (swan) engine (not served): called members only. */
package com.baidu.swan.apps.ioc.interfaces;

import android.content.Context;

import com.baidu.searchbox.unitedscheme.CallbackHandler;
import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity;
import com.baidu.swan.apps.runtime.SwanApp;

/** What a mini-app's live-player calls are handed to; each answers whether it was handled. */
public interface ISwanAppLive {
    boolean open(Context context, UnitedSchemeEntity entity, CallbackHandler handler, SwanApp app);

    boolean update(Context context, UnitedSchemeEntity entity, CallbackHandler handler, SwanApp app);

    boolean remove(Context context, UnitedSchemeEntity entity, CallbackHandler handler, SwanApp app);

    boolean play(Context context, UnitedSchemeEntity entity, CallbackHandler handler, SwanApp app);

    boolean pause(Context context, UnitedSchemeEntity entity, CallbackHandler handler, SwanApp app);

    boolean resume(Context context, UnitedSchemeEntity entity, CallbackHandler handler, SwanApp app);

    boolean stop(Context context, UnitedSchemeEntity entity, CallbackHandler handler, SwanApp app);

    boolean mute(Context context, UnitedSchemeEntity entity, CallbackHandler handler, SwanApp app);

    boolean setFullScreen(Context context, UnitedSchemeEntity entity, CallbackHandler handler, SwanApp app);
}
