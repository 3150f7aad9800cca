/*
 * Drives HalfWindowPresenter against a recording HalfWindowView whose getActivity returns a real
 * Robolectric activity, so finish() and the result code can be read back through its shadow.
 */
package friend.halfwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.loginflow.action.PageJumpAction;

/**
 * The half window ends with its step: a step that was done sets RESULT_OK, a skipped one leaves the result
 * cancelled; both close the window. The wait a page asks for shows on the window.
 */
@RunWith(RobolectricTestRunner.class)
public class HalfWindowPresenterTest {

    @Test
    public void aDoneStepClosesTheWindowWithItsResult() {
        Window done = new Window();
        HalfWindowPresenter presenter = new HalfWindowPresenter(done);
        // showProgress(true) must reach showLoading, which Window records as "loading".
        presenter.showProgress(true);
        assertEquals("loading", done.state);
        // The second argument, true, marks the step as done; the one-argument form below has no
        // such flag.
        presenter.dispatchAction(new PageJumpAction("SelectInterestTag", true));
        assertTrue(done.activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(done.activity).getResultCode());

        Window skipped = new Window();
        new HalfWindowPresenter(skipped).dispatchAction(new PageJumpAction("SelectInterestTag"));
        assertTrue(skipped.activity.isFinishing());
        // No result was set, so the activity keeps the default RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(skipped.activity).getResultCode());
    }

    /**
     * Records view calls in state: loading sets "loading", hiding clears it, and a toast stores
     * its message.
     */
    private static final class Window implements HalfWindowView {
        /**
         * Each Window builds its own activity, so each case finishes and reads back a separate
         * one.
         */
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String state = "";

        @Override
        public Activity getActivity() {
            return activity;
        }

        @Override
        public void showLoading(String msg) {
            state = "loading";
        }

        @Override
        public void hideLoading() {
            state = "";
        }

        @Override
        public void showToast(String msg) {
            state = msg;
        }
    }
}
