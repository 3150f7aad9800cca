/*
 * Registers a new ShareEventListener under "share" per callback; it unregisters after a final
 * status.
 */
package share.callback;

import comm.event.ServiceRegistry;

public final class ShareManager {

    public static final ShareManager instance = new ShareManager();

    public final void share(ShareCallback shareInternalCallback) {
        ServiceRegistry.register("share", new ShareEventListener(shareInternalCallback));
    }
}
