package lib.base.httpclient.core.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The upload pools, one for each kind of file so that a long video upload does not hold up images and others.
 */
public final class UploadExecutors {
    public static final ExecutorService defaultExecutor = Executors.newFixedThreadPool(3);
    public static final ExecutorService videoExecutor = Executors.newFixedThreadPool(3);
    public static final ExecutorService otherExecutor = Executors.newFixedThreadPool(2);

    private UploadExecutors() {
    }
}
