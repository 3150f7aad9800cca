/*
 * Three tests over the app's event helpers. EventBus delivers by type, including subtypes, to
 * observers subscribed before the post: a CharSequence observer gets both a String and a
 * StringBuilder. The event posted before anyone subscribed is not replayed. post, postEvent and
 * INSTANCE.publish all reach the same observers. ViewClicks.subscribeWithScope stops delivering
 * once its scope completes and sends errors to the given handler. ViewClicks.clicks drops a second
 * click inside the throttle window but passes one made after it.
 */
package app.event.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.utils.rx.ViewClicks;

import com.uber.autodispose.ScopeProvider;

import io.reactivex.observers.TestObserver;
import io.reactivex.subjects.CompletableSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EventsTest {

    @Test
    public void busHandsEachEventToTheObserversOfItsTypeFromTheirSubscriptionOn() {
        EventBus.post("before anyone listens");
        TestObserver<CharSequence> texts = EventBus.toObservable(CharSequence.class).test();
        TestObserver<Integer> numbers = EventBus.observe(Integer.class).test();

        EventBus.post("hello");
        EventBus.postEvent(7);
        EventBus.INSTANCE.publish(new StringBuilder("built"));

        texts.assertValueCount(2);
        assertEquals("hello", texts.values().get(0));
        assertEquals("built", texts.values().get(1).toString());
        numbers.assertValues(7);
    }

    @Test
    public void scopedSubscriptionEndsWithItsScopeAndErrorsGoToTheHandler() {
        CompletableSubject end = CompletableSubject.create();
        // The scope ends when this CompletableSubject completes, which is what stops "b" from
        // reaching seen.
        ScopeProvider scope = () -> end;
        PublishSubject<String> source = PublishSubject.create();
        List<String> seen = new ArrayList<>();
        List<Throwable> errors = new ArrayList<>();

        ViewClicks.subscribeWithScope(source, scope, s -> {
            seen.add(s);
            return Unit.INSTANCE;
        }, e -> {
            errors.add(e);
            return Unit.INSTANCE;
        });
        source.onNext("a");
        end.onComplete();
        source.onNext("b");

        assertEquals(1, seen.size());
        assertEquals("a", seen.get(0));
        assertTrue(errors.isEmpty());

        PublishSubject<String> failing = PublishSubject.create();
        // This scope never completes, so the error reaches the handler while the subscription is
        // still live.
        ViewClicks.subscribe(failing, () -> CompletableSubject.create(), s -> Unit.INSTANCE, e -> {
            errors.add(e);
            return Unit.INSTANCE;
        });
        failing.onError(new IllegalStateException("boom"));
        assertEquals("boom", errors.get(0).getMessage());
    }

    @Test
    public void clicksInQuickSuccessionCountOnce() throws Exception {
        View view = new View(RuntimeEnvironment.getApplication());
        TestObserver<Unit> clicks = ViewClicks.clicks(view, 0L, 1, null).test();

        view.performClick();
        view.performClick();
        clicks.assertValueCount(1);

        // Sleeps past the throttle with a 100 ms margin so the third click counts. For example, a
        // 500 ms throttle would mean a 600 ms wait.
        Thread.sleep(ViewClicks.DEFAULT_THROTTLE_MILLIS + 100);
        view.performClick();
        clicks.assertValueCount(2);
    }
}
