/*
 * Lifecycle callbacks for resume and pause, plus a separate pause() method.
 */
package app.tags.lifecycle;

/**
 * 所有接受生命周期的类
 */
public interface PauseResumeListener {
    /* 恢复 */
    void onResume();

    /* 暂停 */
    void onPause();

    void pause();
}
