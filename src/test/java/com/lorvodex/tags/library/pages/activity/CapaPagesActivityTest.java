/*
 * Launches CapaPagesActivity with the Intent from pickerIntent while a StandInServer started per
 * test answers its requests. The tests wait for known texts to appear in the window's view tree
 * and then inspect the requests the server logged. findText searches that tree depth-first for an
 * exact text, and clickableParent climbs to the first view with a click listener, so taps land on
 * a row rather than on its label. The keyboard tests leave the picker aside and drive a
 * SoftKeyBoardListener directly. They swap in a view whose visible frame height the test sets by
 * hand before each layout call.
 */
package com.lorvodex.tags.library.pages.activity;

import static com.lorvodex.matrix.Waits.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import org.robolectric.RuntimeEnvironment;

import com.lorvodex.tags.library.R;
import com.lorvodex.tags.library.capacommon.widget.ClearableEditText;
import com.lorvodex.tags.library.event.CapaImageStickerEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.event.bus.EventBus;
import app.input.SoftKeyBoardListener;
import com.lorvodex.tags.library.entity.PageItem;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import tags.page.dao.PageDao;
import tags.page.dao.PageDbHolder;
import io.reactivex.disposables.Disposable;
import standin.StandInServer;

/**
 * The tag picker, started with the extras the editor's canvas puts on its Intent: the default page shows the
 * stand-in's suggested tags and the viewer's records, a tap puts the tag on the photo; typing searches the stand-in
 * and lists its results.
 */
@RunWith(RobolectricTestRunner.class)
public class CapaPagesActivityTest {

    /**
     * These are the extras the picker reads at start: the source type, a parent id of 0, the tap
     * point as a comma-separated pair, and the session's id and note type.
     */
    private static Intent pickerIntent() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CapaPagesActivity.class);
        intent.putExtra("param_from_type", "value_from_image");
        intent.putExtra("param_parent_id", 0);
        intent.putExtra("param_click_point", "0.5,0.5");
        intent.putExtra("param_session_id", "session1");
        intent.putExtra("param_session_note_type", "note_type_image");
        return intent;
    }

    /**
     * Returns the first TextView, in depth-first child order, whose text equals text exactly, or
     * null when none matches. Callers use it both to find a view and to test whether one is
     * present.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Returns view itself, or the nearest ancestor, that has a click listener, or null when the
     * climb ends without one.
     */
    private static View clickableParent(View view) {
        View at = view;
        while (at != null && !at.hasOnClickListeners()) {
            at = (View) at.getParent();
        }
        return at;
    }

    @Test
    public void suggestedTagTappedGoesOnThePhoto() throws Exception {
        StandInServer server = StandInServer.start();
        List<CapaImageStickerEvent> placed = new ArrayList<>();
        // The subscription collects every sticker event the picker posts, and it is disposed once
        // one has arrived.
        Disposable subscription = EventBus.INSTANCE.observe(CapaImageStickerEvent.class).subscribe(placed::add);
        CapaPagesActivity picker = Robolectric.buildActivity(CapaPagesActivity.class, pickerIntent()).setup().get();
        View root = picker.getWindow().getDecorView();
        // The suggested tag shows only after the server has answered, so the wait comes before the
        // suggest POST is looked for. The request log is the assertion's message if the check
        // fails.
        waitFor(() -> findText(root, "Sourdough baking") != null);
        assertTrue(server.received().toString(), server.received().stream()
                .anyMatch(r -> r.startsWith("POST /api/sns/v1/page/suggest")));

        // The click goes to the row that owns the listener; the picker then posts one event with
        // the tag's id, t1, and finishes.
        clickableParent(findText(root, "Sourdough baking")).performClick();
        waitFor(() -> !placed.isEmpty());
        subscription.dispose();
        assertEquals(1, placed.size());
        assertEquals("t1", placed.get(0).getId());
        assertTrue(picker.isFinishing());

        // The tapped tag joins the recent tags; they are cleared again so that later tests find no history.
        PageDao history = PageDbHolder.Companion.createPageDao();
        List<PageItem> recent = new ArrayList<>();
        // The history is written asynchronously, so the DAO is polled up to 50 times at 100 ms
        // intervals, about 5 seconds in all. Each read is blocked on the io scheduler.
        for (int i = 0; i < 50 && recent.isEmpty(); i++) {
            Thread.sleep(100);
            recent = Single.fromCallable(history::getRecentPages).subscribeOn(Schedulers.io()).blockingGet();
        }
        assertEquals("t1", recent.get(0).getId());
        Single.fromCallable(history::deleteAllPages).subscribeOn(Schedulers.io()).blockingGet();
    }

    /** The configuration loaded at start turns the records on: the default page shows the viewer's record chips. */
    @Test
    public void theDefaultPageShowsTheViewersRecords() throws Exception {
        StandInServer.start();
        CapaPagesActivity picker = Robolectric.buildActivity(CapaPagesActivity.class, pickerIntent()).setup().get();
        View root = picker.getWindow().getDecorView();
        waitFor(() -> findText(root, "Loaves baked") != null);
        View records = picker.findViewById(R.id.addRecordLayout);
        assertEquals(View.VISIBLE, records.getVisibility());
        assertTrue(findText(records, "Walks") != null);
    }

    /** The sheet for a record of one's own, open when the picker is recreated, still offers the stand-in's units. */
    @Test
    public void theCustomRecordSheetKeepsItsUnitsWhenThePickerIsRecreated() throws Exception {
        StandInServer.start();
        ActivityController<CapaPagesActivity> controller =
                Robolectric.buildActivity(CapaPagesActivity.class, pickerIntent()).setup();
        View root = controller.get().getWindow().getDecorView();
        waitFor(() -> findText(root, "Loaves baked") != null);
        ViewGroup history = controller.get().findViewById(R.id.historyRecordView);
        // The last chip in the history row opens the custom-record sheet, and idling the main
        // looper lets its dialog fragment be added before its units are counted.
        history.getChildAt(history.getChildCount() - 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, customRecordUnits(controller.get()).getChildCount());

        // recreate destroys and rebuilds the activity, and the sheet is looked up again by the
        // same tag. The checks show that its three units are bound again in order, with loaves
        // first.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup units = customRecordUnits(controller.get());
        assertEquals(3, units.getChildCount());
        assertEquals("loaves", ((TextView) units.getChildAt(0)).getText().toString());
    }

    /**
     * Finds the sheet by its fragment tag and returns its unit container; the test fails here if
     * the sheet or its dialog is missing.
     */
    private static ViewGroup customRecordUnits(CapaPagesActivity picker) {
        DialogFragment sheet = (DialogFragment) picker.getSupportFragmentManager()
                .findFragmentByTag("TagsCustomRecordFragment");
        return sheet.getDialog().findViewById(R.id.customRecordUnits);
    }

    @Test
    public void typedKeywordListsTheStandInResults() throws Exception {
        StandInServer server = StandInServer.start();
        CapaPagesActivity picker = Robolectric.buildActivity(CapaPagesActivity.class, pickerIntent()).setup().get();
        View root = picker.getWindow().getDecorView();
        waitFor(() -> findText(root, "Sourdough baking") != null);

        ((ClearableEditText) picker.findViewById(R.id.searchEditText)).getEditText().setText("bakery");
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> findText(root, "Hearth Bakery") != null);
        // The search must go out as a v5 search POST whose logged request contains keyword=bakery.
        assertTrue(server.received().toString(), server.received().stream()
                .anyMatch(r -> r.startsWith("POST /api/sns/v5/page/search") && r.contains("keyword=bakery")));
        assertTrue(findText(root, "Bund Bakery Street") != null);
        assertEquals(View.VISIBLE, picker.findViewById(R.id.pageSearchBack).getVisibility());
    }

    /**
     * The picker's keyboard watch: the keyboard opening shrinks the window's visible height, which it reports as
     * shown, and closing gives the height back, which it reports as hidden.
     */
    @Test
    public void theKeyboardWatchTellsShownWhenTheWindowShrinks() {
        // Worked through: 1800 is the baseline. Dropping to 1000 is 800 less and is reported as
        // shown 800; going back to 1800 is reported as hidden 800.
        int[] visibleHeight = {1800};
        SoftKeyBoardListener keyboard = keyboardWatch(visibleHeight);
        // This first layout sets the baseline before the listener is attached, so nothing can be
        // heard from it.
        keyboard.getOnGlobalLayoutListener().onGlobalLayout();
        List<String> heard = heardChanges(keyboard);

        visibleHeight[0] = 1000;
        keyboard.getOnGlobalLayoutListener().onGlobalLayout();
        visibleHeight[0] = 1800;
        keyboard.getOnGlobalLayoutListener().onGlobalLayout();
        assertEquals(List.of("shown 800", "hidden 800"), heard);
    }

    /** Watched from before the window's first layout, that first height is the baseline and no keyboard change. */
    @Test
    public void theKeyboardWatchTellsNothingOnTheFirstLayout() {
        // Here the listener is attached before the first layout, and that layout must still only
        // set the baseline.
        int[] visibleHeight = {1800};
        SoftKeyBoardListener keyboard = keyboardWatch(visibleHeight);
        List<String> heard = heardChanges(keyboard);

        keyboard.getOnGlobalLayoutListener().onGlobalLayout();
        visibleHeight[0] = 1000;
        keyboard.getOnGlobalLayoutListener().onGlobalLayout();
        assertEquals(List.of("shown 800"), heard);
    }

    /** A keyboard watch on a window whose visible height is visibleHeight[0]. */
    private static SoftKeyBoardListener keyboardWatch(int[] visibleHeight) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SoftKeyBoardListener keyboard = new SoftKeyBoardListener(host);
        // The watch reads decorView on each layout, and the test calls the layout listener itself.
        // Overriding getWindowVisibleDisplayFrame lets the array entry set the height, with the
        // width fixed at 1080.
        keyboard.decorView = new View(host) {
            @Override
            public void getWindowVisibleDisplayFrame(Rect outRect) {
                outRect.set(0, 0, 1080, visibleHeight[0]);
            }
        };
        return keyboard;
    }

    /** What the keyboard watch reports from now on, as "shown" or "hidden" and the height. */
    private static List<String> heardChanges(SoftKeyBoardListener keyboard) {
        // The entries keep the order of the callbacks, so a test can compare the whole sequence at
        // once.
        List<String> heard = new ArrayList<>();
        keyboard.setOnSoftKeyBoardChangeListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void onKeyboardHidden(int height) {
                heard.add("hidden " + height);
            }

            @Override
            public void onKeyboardShown(int height) {
                heard.add("shown " + height);
            }
        });
        return heard;
    }
}
