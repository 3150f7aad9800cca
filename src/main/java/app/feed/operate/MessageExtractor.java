/*
 * RxJava mapping function that turns a NoteActionResult into its message string; the stateless
 * INSTANCE is shared by all users.
 */
package app.feed.operate;

import app.core.entities.NoteActionResult;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class MessageExtractor<T, R> implements Function<NoteActionResult, String> {
    public static final MessageExtractor INSTANCE = new MessageExtractor();

    @Override
    public final String apply(NoteActionResult noteActionResult) {
        // A null input throws here, before getMsg is read.
        Intrinsics.checkParameterIsNotNull(noteActionResult, "it");
        return noteActionResult.getMsg();
    }
}
