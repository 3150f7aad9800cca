/* Stand-in for the long-connection push client (the push server cannot be had): called members only. Each topic
 * has one stream; with no connection nothing is pushed on it. */
package com.app.connection.keepalive;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public final class KeepAliveManager {
    public static final KeepAliveManager INSTANCE = new KeepAliveManager();

    private final Map<String, Subject<KeepAliveEvent.Message>> topics = new ConcurrentHashMap<>();

    private KeepAliveManager() {
    }

    /** The messages pushed on the topic from now on. */
    public Observable<KeepAliveEvent.Message> observeTopic(String topic) {
        return topics.computeIfAbsent(topic, key -> PublishSubject.<KeepAliveEvent.Message>create().toSerialized());
    }
}
