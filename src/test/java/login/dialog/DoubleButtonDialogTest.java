/*
 * Shows a DoubleButtonDialog in a plain Robolectric activity, with two action lambdas that record
 * which button ran. It then checks three things: the body text, that a back key leaves the dialog
 * open, and that a confirm click runs only the confirm lambda and dismisses the dialog.
 */
package login.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.TextView;

import com.lorvodex.login.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The two-button dialog runs the chosen button's action and closes; the back key does not close it.
 */
@RunWith(RobolectricTestRunner.class)
public class DoubleButtonDialogTest {

    @Test
    public void confirmRunsItsActionAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> actions = new ArrayList<>();
        // Each action returns Unit.INSTANCE because the dialog takes Kotlin functions that return
        // Unit. The list records the actions in the order they run.
        DoubleButtonDialog dialog = new DoubleButtonDialog(activity, "Title", "Body",
                () -> { actions.add("confirm"); return Unit.INSTANCE; }, "OK",
                () -> { actions.add("cancel"); return Unit.INSTANCE; }, "Cancel");
        dialog.show();

        assertEquals("Body", ((TextView) dialog.findViewById(R.id.mContentTextView)).getText().toString());
        // Only an ACTION_UP back event is sent, and the dialog must still be showing afterwards.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.mConfirmTextView).performClick();
        // Idling the main looper runs anything the click posted, so the checks below see its final
        // state.
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("confirm"), actions);
        assertFalse(dialog.isShowing());
    }
}
