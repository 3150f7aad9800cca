/*
 * Runs cache requests one after another on a single shared background HandlerThread. submit,
 * stopCurrent and release only post messages; CacheHandler then replaces the pending queue, stops
 * the executor or releases everything on that thread. The next-task step polls the queue until it
 * finds a URL not yet in cachedKeys and hands that request to the executor's prepare. When the
 * executor reports completion, finishCurrent records the URL and runs the next-task step again, so
 * the queue drains one request per completion. currentRequest, pendingRequests, cachedKeys and
 * nextTask are shared between these steps.
 */
package cache.prelru;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.List;

import app.utils.async.SchedulerProvider;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;
import video.cache.CacheExecutor;
import video.cache.CacheRequest;
import video.cache.CacheStrategy;

public final class SerialCacheStrategy implements CacheStrategy {

    /**
     * One step of work; the only implementation here is the next-task step built in the
     * constructor.
     */
    public abstract interface Task{
        public abstract void proceed();
    }
    /**
     * Bound to the shared cacheThread looper, so every message from this instance is handled in
     * order on that thread.
     */
    public final SerialCacheStrategy.CacheHandler handler;

    /**
     * Request handed to the executor and not yet finished; null when idle.
     */
    public CacheRequest currentRequest;

    /**
     * Set to null by release, after which no submit or completion starts another request.
     */
    public SerialCacheStrategy.Task nextTask;

    public static final String TAG;

    /**
     * Created and started once in the static initializer and shared by every instance of this
     * class.
     */
    public static final HandlerThread cacheThread;

    /**
     * 已完成缓存的请求去重集合
     */
    public final HashSet<String> cachedKeys;

    /**
     * 当前剩余需要处理的请求列表
     */
    public final ArrayDeque<CacheRequest> pendingRequests;

    public CacheExecutor cacheExecutor;

    /**
     * Puts the current request back at the end of the queue so a later next-task step can pick it
     * up again, enables shared cache on the executor, then posts a stop.
     */
    @Override
    public void pauseCurrent() {
        CacheRequest current = this.currentRequest;

        if (current != null) {
            this.pendingRequests.offer(current);
        }

        if (this.cacheExecutor != null) {

            this.cacheExecutor.enableShareCache();
        }

        this.stopCurrent();
    }


    /**
     * Posts a message to this instance's handler; for example, two submits in a row before the
     * thread runs leave only the second list to be processed.
     */
    public final void sendMessage(int what, Object obj) {
        Handler cacheHandler = this.handler;


        // A newer message of the same kind replaces one still queued; other queued messages stay.
        cacheHandler.removeMessages(what);


        Message message = Message.obtain();

        message.what = what;
        message.obj = obj;

        cacheHandler.sendMessage(message);
    }

    /**
     * Stores the executor at once on the caller's thread and posts the list as message 0 for the
     * cache thread.
     */
    @Override
    public void submit(List<? extends CacheRequest> reqList, CacheExecutor cacheExecutor) {
        Intrinsics.checkParameterIsNotNull(reqList, "reqList");
        Intrinsics.checkParameterIsNotNull(cacheExecutor, "cacheExecutor");


        this.cacheExecutor = cacheExecutor;

        this.sendMessage(0,reqList);

    }

    /**
     * Called from the executor's completion callback: it records the finished URL so this instance
     * never caches it again, clears currentRequest and runs the next-task step directly.
     */
    public final void finishCurrent() {

        CacheRequest current = this.currentRequest;
        if (current != null) {
            this.cachedKeys.add(current.getVideoUrl());
        }

        this.currentRequest = null;
        SerialCacheStrategy.Task nextTask = this.nextTask;
        if (nextTask != null) {
            nextTask.proceed();
        }
    }

    /**
     * Posts message 2; the handler re-queues the current request and stops the executor.
     */
    public void stopCurrent() {
        this.sendMessage(2, null);
    }

    /**
     * Posts message 3, which releases the executor and discards pending work.
     */
    @Override
    public void release() {
        this.sendMessage(3, null);
    }

    /**
     * Runs on the cache thread: registers the completion callback, replaces the pending requests
     * with the new list and starts the next-task step.
     */
    public final void submitRequests(List<? extends CacheRequest> requests) {
        if (this.cacheExecutor != null) {
            CacheExecutor executor = this.cacheExecutor;

            executor.setCompletionListener(new CompletionCallback());
        }

        // Clearing first means a new list replaces the queue rather than extending it.
        this.pendingRequests.clear();
        this.pendingRequests.addAll(requests);
        SerialCacheStrategy.Task nextTask = this.nextTask;
        if (nextTask != null) {
            nextTask.proceed();
        }

    }


    /**
     * Message codes: 0 submits a list, 1 runs the next-task step, 2 stops the current request, 3
     * releases the executor and clears state.
     */
    public final class CacheHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            Intrinsics.checkParameterIsNotNull(msg, "msg");
            switch(msg.what) {
                case 0:
                    Object obj = msg.obj;
                    // A payload that is not a List is ignored.
                    if (!(obj instanceof List)) {
                        obj = null;
                    }

                    List reqList = (List)obj;
                    if (reqList != null) {
                        submitRequests(reqList);
                    }
                    break;
                case 1:
                    if (SerialCacheStrategy.this.nextTask != null) {
                        SerialCacheStrategy.this.nextTask.proceed();
                    }
                    break;
                case 2:
                    if (SerialCacheStrategy.this.currentRequest != null) {
                        pendingRequests.offer(SerialCacheStrategy.this.currentRequest);
                    }

                    if (SerialCacheStrategy.this.cacheExecutor != null) {
                        SerialCacheStrategy.this.cacheExecutor.stop();
                    }
                    break;
                // After this, nextTask is null, so this instance starts no further requests even
                // if more are submitted.
                case 3:
                    if (SerialCacheStrategy.this.cacheExecutor != null) {
                        SerialCacheStrategy.this.cacheExecutor.release();
                    }
                    SerialCacheStrategy.this.pendingRequests.clear();
                    SerialCacheStrategy.this.nextTask = null;
            }

        }

        public CacheHandler(Looper looper) {
            super(looper);
            Intrinsics.checkParameterIsNotNull(looper, "looper");

        }
    }



    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {

        new SerialCacheStrategy.Companion((DefaultConstructorMarker)null);
        String simpleName = SerialCacheStrategy.class.getSimpleName();
        Intrinsics.checkExpressionValueIsNotNull(simpleName, "SerialCacheStrategy::class.java.simpleName");
        TAG = simpleName;
        StringBuilder builder = new StringBuilder();
        builder.append(TAG);
        builder.append("HandlerThread");
        // Named TAG plus "HandlerThread" and requested at background priority.
        HandlerThread thread = SchedulerProvider.createHandlerThread(builder.toString(),Process.THREAD_PRIORITY_BACKGROUND);

        thread.start();

        cacheThread = thread;
    }

    public SerialCacheStrategy() {

        this.cachedKeys = new HashSet();
        // The initial capacity of 10 only sizes the deque; it still grows as needed.
        this.pendingRequests = new ArrayDeque(10);


        Looper looper = cacheThread.getLooper();

        Intrinsics.checkExpressionValueIsNotNull(looper, "cacheThread.looper");

        this.handler = new SerialCacheStrategy.CacheHandler(looper);


        // Next-task step: with pending [A, B, C] and cachedKeys {A}, it polls and drops A, then
        // makes B current and prepares it, leaving [C]. An empty or fully cached queue leaves
        // currentRequest unchanged.
        this.nextTask = new SerialCacheStrategy.Task() {
            @Override
            public void proceed() {

                //遍历查找先前未处理过的请求任务
                CacheRequest req = null;
                while (true){
                    CacheRequest request = pendingRequests.poll();
                    if(request == null) break;

                    if(!CollectionsKt.contains(cachedKeys, request.getVideoUrl())){
                        //视频缓存不存在,可以进行缓存
                       req = request;
                       break;
                    }
                }

                // A request is only started once an executor has been submitted.
                if (req != null && cacheExecutor != null) {
                    currentRequest = req;
                    if (cacheExecutor != null) {
                        cacheExecutor.prepare(req);
                    }
                }
            }
        };
    }

    /**
     * Adapts the executor's Boolean completion signal to finishCurrent; the boolean value is not
     * inspected.
     */
    private final class CompletionCallback extends Lambda implements Function1 {
        public final void invoke(boolean result) {
            finishCurrent();
        }

         @Override
         public Object invoke(Object value) {
             invoke(((Boolean)value).booleanValue());
             return Unit.INSTANCE;
         }



        CompletionCallback() {
            super(1);
        }
    }

}
