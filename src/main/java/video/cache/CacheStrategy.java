/*
 * Contract for queuing requests on an executor, pausing the running one, and releasing.
 */
package video.cache;

import java.util.List;

public interface CacheStrategy {

    /**
     * submit a cacheRequest list
     */
    void submit(List<? extends CacheRequest> reqList, CacheExecutor cacheExecutor);

    void pauseCurrent();

    void release();
}
