/*
 * Singleton that reads an integer remote config value through the shared config store and reports
 * the gif video note switch as on only when that value is positive.
 */
package app.explore.config;

import app.config.ConfigHolder;
import app.config.ConfigStore;

import kotlin.jvm.internal.Reflection;

/**
 * 发现TAB页动图视频笔记相关配置
 */
public final class ExploreGifConfig {

    public static final ExploreGifConfig INSTANCE = new ExploreGifConfig();

    /**
     * 是否开启动图视频笔记
     * 配置值大于 0 时打开
     */
    public final boolean isGifVideoNoteEnabled() {
        int result = ((Number) ((ConfigStore) ConfigHolder.getConfig()).getValue("Andr_explore_video_note_gif_4G", Reflection.getOrCreateKotlinClass(Integer.class))).intValue();
        return result > 0;
    }

}
