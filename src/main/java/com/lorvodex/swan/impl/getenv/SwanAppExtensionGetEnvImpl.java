package com.lorvodex.swan.impl.getenv;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.baidu.swan.apps.ioc.interfaces.ISwanAppGetEnv;

import org.json.JSONException;
import org.json.JSONObject;

import app.account.SwanAppAccountProvider;
import app.oauth.SwanAppConfigProvider;

/**
 * A mini-app's getEnv: the host's name and version, whether it is a debug build ("develop") or not
 * ("release"), and whether a user is signed in.
 */
public class SwanAppExtensionGetEnvImpl implements ISwanAppGetEnv {

    @Override
    public JSONObject getEnv(Context context) {
        JSONObject env = new JSONObject();
        boolean debug = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        try {
            env.put("hostName", SwanAppConfigProvider.getInstance().getHostName(context));
            env.put("hostVersion", SwanAppConfigProvider.getInstance().getHostVersion(context));
            env.put("env", debug ? "develop" : "release");
            env.put("isLogin", SwanAppAccountProvider.getInstance().isLogin(context));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return env;
    }
}
