/*
 * Presenter base whose dispatch accepts any action, checks only that it is non-null, and does
 * nothing else.
 */
package app.notes.feed;

import app.core.arch.action.Action;
import app.framework.arch.BasePresenter;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public abstract class ActionDispatcherBase extends BasePresenter {

    @Override
    public <T> void dispatch(@NotNull Action<T> action) {
        Intrinsics.checkParameterIsNotNull(action, "action");
    }
}
