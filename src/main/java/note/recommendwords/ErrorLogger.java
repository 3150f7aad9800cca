/*
 * Singleton one-argument function that logs any Throwable with the label
 * NoteRecommendWordsController and returns Unit. It can be passed wherever a (Throwable) -> Unit
 * error handler is expected.
 */
package note.recommendwords;

import app.core.utils.log.LogUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class ErrorLogger extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    public final void logError(@NotNull Throwable it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        LogUtils.logThrowable("NoteRecommendWordsController", it);
    }

    public ErrorLogger() {
        // Arity 1 matches invoke's single Throwable parameter.
        super(1);
    }

    @Override
    public Unit invoke(Throwable throwable) {
        logError(throwable);
        return Unit.INSTANCE;
    }
}
