package app.modules.horizon.subscriber;

import app.core.horizon.dispatch.HorizonCallback;
import app.core.horizon.dispatch.HorizonDispatchAction;
import app.core.horizon.model.HorizonResponse;
import app.core.horizon.model.HorizonResult;
import app.core.horizon.model.ResponseCallback;

/**
 * Answers "getSupportedEvents": the call's result goes back to its callback as it is; a call with no result is
 * answered with UNKNOW_ERROR_CODE and "unknow".
 */
public final class SupportedEventsHandler implements HorizonCallback {
    @Override
    public void handle(String functionName, HorizonDispatchAction horizonDispatchAction) {
        ResponseCallback callback = horizonDispatchAction.getCallback();
        if (callback == null) {
            return;
        }
        HorizonResult result = horizonDispatchAction.getResult();
        Integer code = result != null ? result.getCode() : null;
        String msg = result != null ? result.getMsg() : null;
        callback.onResult(new HorizonResponse(code != null ? code : HorizonResult.ResultCode.UNKNOW_ERROR_CODE.getCode(),
                msg != null ? msg : "unknow", result != null ? result.getData() : null));
    }
}
