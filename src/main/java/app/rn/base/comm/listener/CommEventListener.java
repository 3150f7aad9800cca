package app.rn.base.comm.listener;

import com.lorvodex.android.xhscomm.event.Event;

/**
 * Told of each event sent under the name it was registered for.
 */
public interface CommEventListener {
    void onNotify(Event event);
}
