/*
 * Drives FeedBackOptimizeView through one full run inside a Robolectric activity. The popup gets
 * an anchor card, a recording callback, and one group holding one reason, and is added to the
 * decor view. Then it receives a tap, a Back key and the exit animation. Each callback appends a
 * word to the told list, so the assertions check both that each event arrives and in what order.
 */
package com.lorvodex.redview.negativefeedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.SpannableString;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorvodex.redview.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.core.common.feedback.FeedBackReason;
import app.core.common.feedback.FeedbackType;
import app.core.entities.feedback.FeedBackBean;
import app.core.entities.feedback.FeedBackItem;

/**
 * The grouped "not interested" popup of a feed card, set up and laid over the window as the feed's feedback
 * controller does: it shows its groups' reasons, a tapped reason goes to the host, Back dismisses, and the exit
 * animation tells the host to remove it.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedBackOptimizeViewTest {

    @Test
    public void aTappedReasonReachesTheHostAndTheExitEndsTheStory() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View card = new View(activity);
        FrameLayout content = new FrameLayout(activity);
        content.addView(card, new FrameLayout.LayoutParams(400, 300));
        activity.setContentView(content);
        List<String> told = new ArrayList<>();
        // A NO_INTEREST bean with reason CONTENT_COPY. Only its last argument, the reason's text,
        // is shown and asserted; the spannables and the list are empty.
        FeedBackBean copy = new FeedBackBean(FeedbackType.NO_INTEREST, FeedBackReason.CONTENT_COPY, "n1", "tr1",
                new SpannableString(""), new SpannableString(""), Collections.emptyList(), false, "It is copied");

        FeedBackOptimizeView popup = new FeedBackOptimizeView(activity, null, 0);
        popup.setAnchorView(card);
        popup.setConvertView(card);
        // Every callback records into told. onItemClick also checks, by identity, that it receives
        // the very bean object placed in the feedback list.
        popup.setFeedBackInteract(new FeedStreamFeedBackView.FeedBackInteract() {
            @Override
            public void onDismiss() {
                told.add("dismiss");
            }

            @Override
            public void onItemClick(int index, FeedBackBean feedBackBean) {
                assertSame(copy, feedBackBean);
                told.add("reason " + feedBackBean.getReason());
            }

            @Override
            public void onRestoreAnchor() {
                told.add("shown");
            }
        });
        // Both animations are switched on, so the exit listener is expected only after the main
        // looper has been advanced.
        popup.setShowAnimation(true);
        popup.setAnimateOut(true);
        popup.setExitListener(() -> told.add("exit done"));
        popup.setFeedBackList(Collections.singletonList(new FeedBackItem(
                activity.getString(R.string.red_view_feedback_content), Collections.singletonList(copy))));
        ((ViewGroup) activity.getWindow().getDecorView()).addView(popup,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Running the queued main-looper work lets the popup finish showing; at that point
        // onRestoreAnchor is the only callback that has fired.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("shown"), told);

        TextView group = popup.findViewById(R.id.titleTv);
        // The group title shown is the text of the string resource passed to FeedBackItem.
        assertEquals("Content makes me uncomfortable", group.getText().toString());
        TextView reason = popup.findViewById(R.id.itemTv);
        assertEquals("It is copied", reason.getText().toString());
        // The click goes to the row that holds the text rather than to the TextView itself.
        findRow(reason).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(told.contains("reason CONTENT_COPY"));

        // An ACTION_UP Back key event sent to the popup reaches onDismiss.
        popup.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(told.contains("dismiss"));

        // Advancing the looper 300 ms lets the exit animation end, and the exit listener's entry
        // must then be the last one recorded.
        popup.playDismissAnimation();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("exit done", told.get(told.size() - 1));
    }

    /** The reason's row: the list item that holds its text. */
    private static View findRow(View text) {
        View row = text;
        // Climbs one parent at a time until the parent is a RecyclerView. This requires the text
        // view to sit inside one, because every parent up to that point is cast to View.
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }
}
