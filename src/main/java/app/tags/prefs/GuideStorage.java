package app.tags.prefs;

/**
 * 所有需要关于存储的接口
 */
public interface GuideStorage {
}
