/*
 * Background task that asks the registered ConfigBridge to initialise an RN type for an
 * application; preloadInstance submits it.
 */
package rn.instance.cache;

import android.app.Application;

import base.async.executor.task.BaseTask;
import app.rn.bridge.BridgeRegistry;
import app.rn.bridge.ConfigBridge;

public final class PreloadTask extends BaseTask {

    public final Application application;

    public final String type;

    public void execute() {
        ConfigBridge configBridge = BridgeRegistry.INSTANCE.getConfigBridge();
        // With no ConfigBridge registered, the task does nothing.
        if (configBridge != null) {
            configBridge.init(application, type);
        }
    }

    public PreloadTask(Application application, String type, String name) {
        super(name, null, 2, null);
        this.application = application;
        this.type = type;
    }


}
