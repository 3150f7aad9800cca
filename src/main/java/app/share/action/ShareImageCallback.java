/*
 * Receives a cover loader's outcome: the image list and id, or failure.
 */
package app.share.action;

import java.util.List;

public interface ShareImageCallback {
    void onFail();

    void onImagesReady(List<String> list, String imageId);
}
