/*
 * Forwards messages from one keep-alive topic to React Native. subscribe stores the topic and
 * keeps the returned Disposable. Each incoming message is emitted to JS as a trickle-message view
 * event carrying its message info, and stream errors are logged with the topic name. unsubscribe
 * disposes the held Disposable, which subscribe replaces on each call.
 */
package app.evdeto;

import app.log.LogCategory;
import app.core.utils.log.LogUtils;
import com.app.connection.keepalive.KeepAliveEvent;
import com.app.connection.keepalive.KeepAliveManager;
import rn.events.EventEmitter;
import rn.events.ViewEventType;
import com.facebook.react.bridge.ReactContext;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class TopicSubscriber {
    /**
     * Null until subscribe runs, which disposeSubscription tolerates.
     */
    public Disposable subscription;
    /**
     * Starts empty, so unsubscribe does nothing before a topic has been set.
     */
    public String topic = "";
    public final ReactContext reactContext;

    public TopicSubscriber(ReactContext reactContext2) {
        this.reactContext = reactContext2;
    }

    public static final ReactContext access$getReactContext$p(TopicSubscriber topicSubscriber) {
        return topicSubscriber.reactContext;
    }

    public final void disposeSubscription(String str) {
        Disposable disposable = this.subscription;
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * The held subscription is disposed only for a non-empty new topic. For example,
     * subscribe("a") then subscribe("b") disposes the first stream before observing the second.
     */
    public final void subscribe(final String str) {
        if (str.length() > 0) {
            disposeSubscription(str);
        }
        this.topic = str;
        this.subscription = KeepAliveManager.INSTANCE.observeTopic(str).subscribe(new Consumer<KeepAliveEvent.Message>() {
            @Override
            public final void accept(KeepAliveEvent.Message message) {
                EventEmitter eventEmitter = EventEmitter.INSTANCE;
                ReactContext context = TopicSubscriber.access$getReactContext$p(TopicSubscriber.this);
                String type = ViewEventType.RN_RECEIVE_TRICKLE_MESSAGE.getType();
                eventEmitter.sendEvent(context, type, message.getMessageInfo());
            }
        }, new Consumer<Throwable>() {
            public final void accept(Throwable th) {
                // The message uses the topic captured at subscribe time, e.g. "handle push chat
                // error" for topic chat.
                LogUtils.logError(LogCategory.COMMON_LOG, "KeepAliveConnectionBridge", "handle push " + str + " error", th);
            }
        });
    }

    public final void unsubscribe() {
        if (this.topic.length() > 0) {
            disposeSubscription(this.topic);
        }
    }
}
