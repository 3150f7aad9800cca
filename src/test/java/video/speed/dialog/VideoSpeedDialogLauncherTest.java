package video.speed.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * The playback-speed picker as the video feed opens it: in portrait a bottom sheet, in landscape a side drawer,
 * each with the current speed's button marked; a tap hands the new speed to the caller and closes the picker.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoSpeedDialogLauncherTest {

    @Test
    public void thePickerMarksTheCurrentSpeedAndHandsOnTheTappedOne() {
        XhsActivity screen = Robolectric.buildActivity(XhsActivity.class).setup().get();
        List<Float> picked = new ArrayList<>();
        boolean[] orientations = {false, true};
        for (boolean landscape : orientations) {
            VideoSpeedDialogLauncher.INSTANCE.show(screen, landscape, 1.5f, speed -> {
                picked.add(speed);
                return Unit.INSTANCE;
            });
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            ViewGroup buttons = dialog.findViewById(R.id.speedBtnContainer);
            assertEquals("1.5X", ((TextView) buttons.getChildAt(1)).getText().toString());
            assertTrue(buttons.getChildAt(1).isSelected());
            assertFalse(buttons.getChildAt(0).isSelected());

            buttons.getChildAt(0).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(dialog.isShowing());
        }
        assertEquals(List.of(2.0f, 2.0f), picked);
    }
}
