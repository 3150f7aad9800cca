/*
 * Queues tracker events and drains them on a scheduled task that hands each event to a consumer
 * chosen by its trace type. enqueueEvent filters an event, adds it to the shared queue, and starts
 * a fixed-rate task if none is scheduled. Each tick runs consumeQueue through consumerTask.
 * Draining happens only while the agent config has force report on, and the consuming flag marks a
 * drain in progress. After more than ten empty ticks the schedule is cancelled, then restarted at
 * once if events are still waiting.
 */
package app.tracker.consumer;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import app.tracking.AgentRegistry;
import app.tracker.event.TraceType;
import app.tracker.event.TrackerEvent;
import app.tracker.log.AppLogger;
import app.tracker.log.Logger;
import device.info.NamedThreadFactory;

import com.app.utils.async.executor.ExecutorFactory;

public class ApmCenter {

    /**
     * One shared scheduler; the static state below is touched both by scheduled ticks and by
     * producer threads calling enqueueEvent.
     */
    public final static ScheduledExecutorService scheduler = ExecutorFactory.newScheduledExecutor(new NamedThreadFactory(
            "ConsumerCenter"));

    public final static ConcurrentLinkedQueue<TrackerEvent> eventQueue = new ConcurrentLinkedQueue<>();

    public static final Logger logger = AppLogger.getLogger();

    /**
     * Non-null while a schedule is active; it is read and replaced inside the synchronized
     * startScheduler and stopScheduler.
     */
    public static Future consumerFuture = null;

    public static AtomicBoolean consuming = new AtomicBoolean(false);

    /**
     * Counts empty ticks since the last startScheduler. A drain does not reset it, so empty ticks
     * need not be consecutive to reach the limit.
     */
    public static AtomicInteger retryCount = new AtomicInteger();

    public final static Runnable consumerTask = new Runnable() {
        @Override
        public void run() {

            if (getConsumingFlag().get()) {
                logger.info("consumer task has paused,the status is false.");
                return;
            }

            runConsumer();
        }
    };

    public static AtomicBoolean getConsumingFlag() {
        return consuming;
    }

    public static void distributeEvent(TrackerEvent event) {

        // A null from poll in consumeQueue lands here when the queue empties between the isEmpty
        // check and the poll.
        if (event == null) {
            logger.info("distributeApmData failure,the apm data size is empty.");
            return;
        }

        logger.info("distributeApmData success,the apm event type is:" + event.traceType.name());

        switch (event.traceType) {
            // 自定义事件上传
            case CUSTOM_EVENT_TRACE:
                new CustomEventConsumer(TraceType.CUSTOM_EVENT_TRACE).consume(event);
                break;
            case CUSTOM_EVENT_TRACE_BEGIN:
                new CustomEventBeginConsumer(TraceType.CUSTOM_EVENT_TRACE_BEGIN).consume(event);
                break;
            case CUSTOM_EVENT_TRACE_END:
                new CustomEventEndConsumer(TraceType.CUSTOM_EVENT_TRACE_END).consume(event);
                break;
            // hook上传
            case HOOKED_HTTP_REQUEST_TRACE:
                new HookedHttpConsumer(TraceType.HOOKED_HTTP_REQUEST_TRACE).trackHttpRequest(event);
                break;
            case HOOKED_COST_TIME_TRACE:
                new HookedPageConsumer(TraceType.HOOKED_COST_TIME_TRACE).consume(event);
                break;
            // Events with any other trace type are dropped without being reported.
            default:
                break;
        }
    }

    public static void runConsumer() {
        consumeQueue();
    }

    public static void enqueueEvent(TrackerEvent event) {
        if (!EventFilter.isReportable(event)) {
            logger.info("producerApmEvent failed,this event is disable to report.");
            return;
        }

        eventQueue.add(event);

        // startScheduler does nothing while a schedule exists, so repeated enqueues keep a single
        // schedule.
        startScheduler();

        logger.info("producerApmEvent success,the data queue size is:" + eventQueue.size());
    }

    public static void consumeQueue() {

        // 不是实时上传
        if (!AgentRegistry.getConfig().isForceReport()) {
            return;
        }

        // Example: with an empty queue the ticks raise the count from 0 to 11, and the twelfth
        // tick, about 22 seconds after start, sees 11 and cancels the schedule.
        if (retryCount.get() > 10) {
            logger.info("consumerApmData failure,the data is empty,and achieve the max value.");
            // When reached from a tick, this cancels the running schedule itself; startScheduler
            // then resets the count and schedules a new task.
            stopScheduler();
            if (!eventQueue.isEmpty()) {
                startScheduler();
            }
            return;
        }

        if (eventQueue.isEmpty()) {
            retryCount.incrementAndGet();
            logger.info("consumerApmData failure,the data is empty,while retry consumer:" + retryCount.get());
            return;
        }

        consuming.set(true);

        while (!eventQueue.isEmpty()) {
            try {
                distributeEvent(eventQueue.poll());
            } catch (RuntimeException e) {
                logger.info("consumerApmData failure,the event consumer threw:" + e);
            }

        }

        consuming.set(false);
    }

    public static synchronized void startScheduler() {
        if (consumerFuture == null) {

            if (consuming.get()) {
                return;
            }

            logger.info("startApmCenter,which will consumer the apm data.the size is:" + eventQueue.size());
            retryCount.set(0);
            consumerFuture = scheduler.scheduleAtFixedRate(
                    consumerTask, 0, 2000L, TimeUnit.MILLISECONDS);
        }
    }

    public static synchronized void stopScheduler() {
        if (consumerFuture == null) {
            return;
        }

        consumerFuture.cancel(true);
        consumerFuture = null;

        consuming.set(false);
    }
}
