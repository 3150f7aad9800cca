package app.login.quickbind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import app.account.bind.BindPhoneType;

import com.lorvodex.login.R;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import kotlin.Unit;

/**
 * Without a number from the carrier the bind-phone prompt asks through the plain dialog, worded for what the user
 * was doing; showing it runs the show step and closing it runs the hide step, not the go-to-bind one.
 */
@RunWith(RobolectricTestRunner.class)
public class BindPhonePromptTest {

    @Test
    public void withoutACarrierNumberThePlainDialogAsks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicInteger shown = new AtomicInteger();
        AtomicInteger hidden = new AtomicInteger();
        AtomicInteger toBind = new AtomicInteger();

        BindPhonePrompt.INSTANCE.showBindPhoneDialog(activity, BindPhoneType.COMMENT, () -> count(shown),
                () -> count(hidden), () -> count(toBind));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof BindPhoneDialog);
        assertEquals("Bind your phone number before you comment",
                ((TextView) dialog.findViewById(R.id.mDescTextView)).getText().toString());
        assertEquals(1, shown.get());

        dialog.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, hidden.get());
        assertEquals(0, toBind.get());
    }

    private static Unit count(AtomicInteger counter) {
        counter.incrementAndGet();
        return Unit.INSTANCE;
    }
}
