/*
 * Decides for each action name whether to drop a data point, using the rates in the config's
 * metrics map. SamplerHolder.instance is the shared sampler called by ApmTracker and TrackerEvent.
 */
package app.tracker.event;

import java.util.Random;

import app.tracking.AgentRegistry;

/**
 * 按采样率决定是否过滤数据
 */
public class Sampler {
    public final Random random = new Random();

    public  boolean shouldFilter(String actionName) {
        try {
            if (AgentRegistry.getConfig().getMetrics() == null) {
                return false;
            }

            if (!AgentRegistry.getConfig().getMetrics().containsKey(actionName)) {
                return false;
            }

            // rate为保留比例：<=0全部过滤，>=1全部保留
            final double rate = AgentRegistry.getConfig().getMetrics().get(actionName);
            if (rate <= 0) {
                return true;
            } else {
                if (rate >= 1.0) {
                    return false;
                }
            }

            final double nextValue = random.nextDouble();

            // With a rate of 0.3, a draw of 0.72 filters the point and a draw of 0.15 keeps it, so
            // about 30% are kept.
            return nextValue > rate;
        } catch (Exception e) {

            e.printStackTrace();
        }
        // Names missing from the map, and any exception, keep the data.
        return false;
    }
    public static class SamplerHolder {
        public static Sampler instance = new Sampler();
    }

    public Sampler() {}
}
