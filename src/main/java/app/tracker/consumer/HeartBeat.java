/*
 * Runs a periodic heartbeat on one shared scheduled executor. startHeartBeat schedules
 * heartBeatTask, each run calls trackHeartBeat, and stopHeartBeat cancels the schedule. The static
 * running flag and heartBeatFuture together record whether a schedule exists. Start and stop act
 * only when the tracker callback exists and its shouldOpenHeartBeat returns true.
 */
package app.tracker.consumer;

import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import com.app.utils.async.executor.ExecutorFactory;
import app.tracking.AgentRegistry;
import app.tracker.log.AppLogger;
import app.tracker.log.Logger;
import device.info.DeviceUtils;
import device.info.NamedThreadFactory;

public class HeartBeat {

    public static final Logger logger = AppLogger.getLogger();

    public static final ScheduledExecutorService heartBeatExecutor =
        ExecutorFactory.newScheduledExecutor(new NamedThreadFactory("HeartBeatCenter"));

    public static AtomicBoolean running = new AtomicBoolean(false);

    public static Future heartBeatFuture = null;

    public static final Runnable heartBeatTask = () -> trackHeartBeat();

    /**
     * Runs on the executor thread. It forwards to onTrackHeartBeat only while running is true, a
     * callback is set and the app is in the foreground, so a tick that fires after a stop only
     * logs.
     */
    public static void trackHeartBeat() {
        if (!running.get()) {
            logger.info("startHeartBeatCenter,the tracker status has stop====>");
        } else {
            if (AgentRegistry.getConfig().getTrackerCallback() != null
                    // SDK已经初始化，但是app退到后台，则不上报心跳点
                    && DeviceUtils.isAppInForeground()) {
                AgentRegistry.getConfig().getTrackerCallback().onTrackHeartBeat();
            }
        }
    }

    public static void startHeartBeat() {
        if (AgentRegistry.getConfig().getTrackerCallback() != null &&
                AgentRegistry.getConfig().getTrackerCallback().shouldOpenHeartBeat()) {
            try {
                // A non-null future means a schedule already exists, so a repeated start adds no
                // second task.
                if (heartBeatFuture != null) {
                    return;
                }
                if(!running.get()) {
                    running.set(true);
                    // Delay 0 and period 10000 ms, so the first heartbeat fires at once, then at
                    // 10 s, 20 s and so on.
                    heartBeatFuture = heartBeatExecutor.scheduleAtFixedRate(heartBeatTask,
                            0, 10000L, TimeUnit.MILLISECONDS);
                    logger.info("startHeartBeat,which will track a point====>");
                }

            } catch (Exception ex) {
            }
        } else {
            logger.info("startHeartBeat,the status is false====>");
        }
    }

    public static void stopHeartBeat() {
        if (AgentRegistry.getConfig().getTrackerCallback() != null &&
                AgentRegistry.getConfig().getTrackerCallback().shouldOpenHeartBeat()) {
            try {
                if (heartBeatFuture == null) {
                    return;
                }
                // cancel(true) may interrupt a tick that is running; clearing the future and the
                // flag afterwards lets a later start schedule again.
                heartBeatFuture.cancel(true);
                heartBeatFuture = null;
                running.set(false);
                logger.info("stopHeartBeat,which will not track a point====>");
            } catch (Exception ex) {
            }
        } else {
            logger.info("stopHeartBeat,the status is false====>");
        }
    }

}
