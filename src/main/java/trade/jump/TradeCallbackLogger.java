/*
 * A trade callback that only logs. Failures are logged at error level with their type code and
 * message, and successes at info level under the same tag. The result object is ignored.
 */
package trade.jump;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;

import app.core.utils.log.LogUtils;

public final class TradeCallbackLogger implements AlibcTradeCallback {

    public void onFailure(int type, String msg) {
        LogUtils.error("RttProxyLog", "openByUrl onFailure type " + type + " msg " + msg);
    }

    public void onTradeSuccess(AlibcTradeResult result) {
        LogUtils.info("RttProxyLog", "openByUrl onSuccess");
    }
}
