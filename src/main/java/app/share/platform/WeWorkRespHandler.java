/*
 * Receives WeWork SDK responses for sent messages; handleResp ignores them, so no result reaches a
 * ShareCallback.
 */
package app.share.platform;

import com.tencent.wework.api.IWWAPIEventHandler;
import com.tencent.wework.api.model.BaseMessage;

/**
 * 描述：企业微信分享结果
 *
 */
public final class WeWorkRespHandler implements IWWAPIEventHandler {
    @Override
    public void handleResp(BaseMessage baseMessage) {
    }
}
