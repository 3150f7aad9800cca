package app.log;

import android.util.Log;

/**
 * One log line built up piece by piece and written to the Android log when committed: tagged "CATEGORY/tag", at its
 * level (INFO unless set), with the throwable's stack trace after the message. The setters come under the several
 * names the callers use.
 */
public final class LogBuilder {
    private final LogCategory category;
    private String tag = "";
    private String message = "";
    private Throwable throwable;
    private LogLevel level = LogLevel.INFO;

    public LogBuilder() {
        this(LogCategory.COMMON_LOG);
    }

    public LogBuilder(LogCategory category) {
        this.category = category;
    }

    public LogBuilder tag(String tag) {
        this.tag = tag == null ? "" : tag;
        return this;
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

    public LogBuilder message(String message) {
        this.message = message == null ? "" : message;
        return this;
    }

    public LogBuilder withMessage(String message) {
        return message(message);
    }

    public LogBuilder setMessage(String message) {
        return message(message);
    }

    public LogBuilder throwable(Throwable throwable) {
        this.throwable = throwable;
        return this;
    }

    /** Adds text to the message, after what it holds already. */
    public LogBuilder append(String text) {
        return message(message.isEmpty() ? text : message + " " + text);
    }

    /** Attaches the error whose stack trace follows the message. */
    public LogBuilder append(Throwable error) {
        return throwable(error);
    }

    public LogBuilder withThrowable(Throwable throwable) {
        return throwable(throwable);
    }

    public LogBuilder setThrowable(Throwable throwable) {
        return throwable(throwable);
    }

    /** Records the throwable at ERROR level. */
    public LogBuilder error(Throwable throwable) {
        return throwable(throwable).level(LogLevel.ERROR);
    }

    public LogBuilder level(LogLevel level) {
        this.level = level == null ? LogLevel.INFO : level;
        return this;
    }

    public LogBuilder withLevel(LogLevel level) {
        return level(level);
    }

    private String fullTag() {
        return tag.isEmpty() ? category.name() : category.name() + "/" + tag;
    }

    /** Writes the line. */
    public void commit() {
        String text = throwable == null ? message : message + "\n" + Log.getStackTraceString(throwable);
        Log.println(level.priority, fullTag(), text);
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
