package app.log;

import android.util.Log;

/**
 * One log record: a category, a tag, a message, a level and a throwable, written to the system log
 * when committed. The callers name each setter and the commit in several ways; each synonym does the
 * same.
 */
public final class LogBuilder {
    private final LogCategory category;
    private String tag = "";
    private String message = "";
    private Throwable throwable;
    private LogLevel level;

    public LogBuilder(LogCategory category) {
        this.category = category;
    }

    public LogBuilder tag(String tag) {
        this.tag = tag != null ? tag : "";
        return this;
    }

    public LogBuilder message(String message) {
        this.message = message != null ? message : "";
        return this;
    }

    public LogBuilder throwable(Throwable throwable) {
        this.throwable = throwable;
        return this;
    }

    public LogBuilder level(LogLevel level) {
        this.level = level;
        return this;
    }

    /**
     * Writes the record under the tag "category/tag"; the throwable's stack follows the message.
     */
    public void commit() {
        String fullTag = category + (tag.isEmpty() ? "" : "/" + tag);
        String text = throwable == null ? message : message + "\n" + Log.getStackTraceString(throwable);
        Log.println(level != null ? level.priority : Log.INFO, fullTag, text);
    }

    public LogBuilder withTag(String tag) {
        return tag(tag);
    }

    public LogBuilder setTag(String tag) {
        return tag(tag);
    }

    public LogBuilder type(String tag) {
        return tag(tag);
    }

    public LogBuilder withMessage(String message) {
        return message(message);
    }

    public LogBuilder setMessage(String message) {
        return message(message);
    }

    public LogBuilder withThrowable(Throwable throwable) {
        return throwable(throwable);
    }

    public LogBuilder setThrowable(Throwable throwable) {
        return throwable(throwable);
    }

    public LogBuilder withLevel(LogLevel level) {
        return level(level);
    }

    public void submit() {
        commit();
    }

    public void send() {
        commit();
    }

    public void log() {
        commit();
    }

    public void record() {
        commit();
    }
}
