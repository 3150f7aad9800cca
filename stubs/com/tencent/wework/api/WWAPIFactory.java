package com.tencent.wework.api;

import android.content.Context;
import android.content.pm.PackageManager;

import com.tencent.wework.api.model.BaseMessage;

/**
 * Stand-in for the WeCom SDK (not served by a registry). No WeCom app is reached: a message is taken when the app
 * is registered and installed and the message is complete, and it is handed back to the handler as the response.
 */
public final class WWAPIFactory {
    static final String WEWORK_PACKAGE = "com.tencent.wework";

    private WWAPIFactory() {
    }

    public static IWWAPI createWWAPI(Context context) {
        return new StandInApi(context.getApplicationContext());
    }

    static final class StandInApi implements IWWAPI {
        private final Context context;
        private String schema;

        StandInApi(Context context) {
            this.context = context;
        }

        @Override
        public boolean isWWAppInstalled() {
            try {
                context.getPackageManager().getPackageInfo(WEWORK_PACKAGE, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        @Override
        public boolean registerApp(String schema) {
            this.schema = schema;
            return true;
        }

        @Override
        public void unregisterApp() {
            schema = null;
        }

        @Override
        public boolean sendMessage(BaseMessage message, IWWAPIEventHandler handler) {
            if (schema == null || !isWWAppInstalled() || !message.checkArgs()) {
                return false;
            }
            if (handler != null) {
                handler.handleResp(message);
            }
            return true;
        }
    }
}
