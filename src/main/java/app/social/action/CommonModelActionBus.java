/*
 * Holds one PublishSubject, created once when the class loads, that the like, dislike and collect
 * helpers in this package post to; being a PublishSubject, it hands subscribers only events posted
 * after they subscribe, on the posting thread.
 */
package app.social.action;

import android.annotation.SuppressLint;

import io.reactivex.subjects.PublishSubject;

import kotlin.jvm.internal.Intrinsics;

@SuppressLint({"StaticFieldLeak"})
public final class CommonModelActionBus {
    public static final CommonModelActionBus INSTANCE = new CommonModelActionBus();
    public static final PublishSubject<CommonModelActionEvent> events;

    static {
        PublishSubject<CommonModelActionEvent> subject = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(subject, "PublishSubject.create<CommonModelActionEvent>()");
        events = subject;
    }

    public final PublishSubject<CommonModelActionEvent> getEvents() {
        return events;
    }
}
