package video.cache;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One prepare call caches one CacheRequest. The completion listener lets the strategy go on to the
 * next request.
 */
public interface CacheExecutor {

    /**
     * 开启共享缓存
     */
    void enableShareCache();
    
    /**
     * prepare cache
     */
    void prepare(CacheRequest cacheReq);

    /**
     * call on request pass through
     */
    void setCompletionListener(Function1<? super Boolean, Unit> listener);

    void release();

    void stop();
}
