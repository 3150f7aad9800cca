package platform.service.api.web.opener;

import android.content.Context;

/**
 * The service that opens a shop link (registered in ServiceRegistry by the part that can open it).
 */
public interface UrlOpener {
    void open(Context context, String url);
}
