/*
 * Implements ShareCallback by writing one ErrorLogger line per outcome, each with the same
 * activity label; onFail appends the code in braces, so code 7 logs "... onFail {7}".
 */
package share.callback;

import app.error.ErrorLogger;

public final class LoggingShareCallback implements ShareCallback {

    @Override
    public void onUnknown() {
        ErrorLogger.log("AbstractShareAssistActivity onUnknow");
    }

    @Override
    public void onCancel() {
        ErrorLogger.log("AbstractShareAssistActivity onCancel");
    }

    @Override
    public void onFail(int errorCode) {
        ErrorLogger.log("AbstractShareAssistActivity onFail {" + errorCode + '}');
    }

    @Override
    public void onStart() {
        ErrorLogger.log("AbstractShareAssistActivity onStart");
    }

    @Override
    public void onSuccess() {
        ErrorLogger.log("AbstractShareAssistActivity onSuccess");
    }
}
