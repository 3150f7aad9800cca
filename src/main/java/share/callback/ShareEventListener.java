/*
 * Maps the integer "status" in an event's Bundle onto ShareCallback calls; ShareManager registers
 * one instance per share request.
 */
package share.callback;

import android.os.Bundle;

import com.lorvodex.android.xhscomm.event.Event;

import comm.event.ServiceRegistry;
import app.rn.base.comm.listener.CommEventListener;

/**
 * Forwards "share" status events to a {@link ShareCallback} and unregisters
 * itself once any status other than "started" arrives.
 */
public final class ShareEventListener implements CommEventListener {

    private final ShareCallback callback;

    public ShareEventListener(ShareCallback shareInternalCallback) {
        callback = shareInternalCallback;
    }

    public void onNotify(Event event) {
        // Missing event data or a missing status key both default to 4, which is reported as a
        // cancel.
        int status = 4;
        Bundle eventData = event.getData();
        if (eventData != null) {
            status = eventData.getInt("status", 4);
        }

        // 0: started, 1: cancelled, 2: succeeded, 3: failed, 4: no status
        switch (status) {
            case 0:
                callback.onStart();
                break;
            case 2:
                callback.onSuccess();
                break;
            case 3:
                // The failure code comes from the same Bundle; Bundle.getInt returns 0 when "code"
                // is absent.
                callback.onFail(event.getData().getInt("code"));
                break;
            case 1:
                callback.onCancel();
                break;
            case 4:
                callback.onCancel();
                break;
            // Other values call nothing but still unregister the listener below.
            default: break;
        }

        // Only a start keeps the listener registered, so it can still hear the final outcome.
        if (status != 0) {
            ServiceRegistry.unregister(this);
        }

    }
}
