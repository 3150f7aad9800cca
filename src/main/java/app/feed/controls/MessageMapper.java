/*
 * RxJava Function returning a NoteActionResult's message through getMsg; INSTANCE is one shared
 * mapper with no state.
 */
package app.feed.controls;

import io.reactivex.functions.Function;

import app.core.entities.NoteActionResult;

public final class MessageMapper<T, R> implements Function<NoteActionResult, String> {
    public static final MessageMapper INSTANCE = new MessageMapper();

    @Override
    public final String apply(NoteActionResult it) {
        return it.getMsg();
    }
}
