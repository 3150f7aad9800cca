/*
 * Passes a tag and a message unchanged to the app's shared LogUtils logger.
 */
package http.client;

import app.core.utils.log.LogUtils;

public class NetLogger {
    public static void log(String tag, String logMessage) {
        LogUtils.log(tag, logMessage);
    }
}
