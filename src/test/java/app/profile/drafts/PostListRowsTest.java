/*
 * Registers the own-profile list's row binders in a MultiTypeAdapter on a bare RecyclerView inside
 * a plain Activity. The list is laid out at a fixed 1080 by 1920 size so its rows exist, and the
 * tests then read or tap those rows. The draft test checks the entry row's count, the card's
 * title, and that the delete event reaches EventBus only after the dialog's positive button. The
 * compilation test lays out the outer list and then the nested strip, whose item tap starts the
 * compilation's link.
 */
package app.profile.drafts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvodex.matrix.R;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.base.editor.draft.DraftEntry;
import app.base.matrix.profile.entities.CompilationItem;
import app.note.filter.model.CompilationInfoList;
import app.profile.compilation.CompilationListBinder;
import app.base.matrix.entities.profile.DraftEntryItem;
import app.event.bus.EventBus;
import app.ui.draft.events.DeleteDraftEvent;

/**
 * The rows the user's own note list shows above and among the notes: the drafts entry counts the drafts waiting to
 * post, and a draft card shows its title; deleting a draft asks first and then posts the delete event. The strip of
 * the user's compilations shows each by name, and a tap opens the compilation's page.
 */
@RunWith(RobolectricTestRunner.class)
public class PostListRowsTest {

    @Test
    public void draftRowsShowTheCountAndTheTitleAndDeleteAfterConfirming() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        // The PublishSubject given to the entry binder has no subscriber here; only the row's text
        // is checked.
        adapter.register(DraftEntryItem.class, new DraftEntryBinder(io.reactivex.subjects.PublishSubject.create()));
        adapter.register(DraftEntry.class, new ProfileDraftBinder());
        DraftEntry draft = new DraftEntry();
        draft.setDraftId(7L);
        draft.setNoteTitle("Sourdough, day two");
        // Rows follow the item order: the entry row with a count of 3 is child 0, and the draft
        // card is child 1.
        adapter.setItems(Arrays.asList(new DraftEntryItem("", 3, false), draft));
        list.setAdapter(adapter);
        // Measured and laid out by hand at a fixed size, with the main looper then idled, so the
        // RecyclerView creates and binds its children before getChildAt is used.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("3 waiting to post", ((TextView) list.getChildAt(0).findViewById(R.id.tvWaitToPostCount)).getText().toString());
        View card = list.getChildAt(1);
        assertEquals("Sourdough, day two", ((TextView) card.findViewById(R.id.tv_title)).getText().toString());

        List<DeleteDraftEvent> deleted = new ArrayList<>();
        // Subscribed before the delete tap, so the event is caught when it is posted.
        EventBus.INSTANCE.toObservable(DeleteDraftEvent.class).subscribe(deleted::add);
        card.findViewById(R.id.iv_delete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The tap only shows the confirmation dialog; no event is posted until the positive button
        // is pressed.
        assertTrue(deleted.isEmpty());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, deleted.size());
        // The event carries the draft that was bound, which is identified by its id of 7.
        assertEquals(7L, deleted.get(0).getDraft().getDraftId());
    }

    @Test
    public void theCompilationStripOpensACompilation() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.register(CompilationInfoList.class, new CompilationListBinder());
        // The link argument is what the tap opens, as the last assertion checks.
        CompilationItem weekend = new CompilationItem("k1", "Weekend bakes", "", "xhsdiscover://other_user_page?uid=u1", "k1", "u1", false);
        adapter.setItems(Arrays.asList(new CompilationInfoList(new ArrayList<>(Arrays.asList(weekend)))));
        list.setAdapter(adapter);
        // The outer list is laid out first, so that its row, and with it the nested compilationRv,
        // exists.
        layout(list);
        RecyclerView strip = list.getChildAt(0).findViewById(R.id.compilationRv);
        // The nested strip creates its items only when it is measured and laid out itself.
        layout(strip);

        View item = strip.getChildAt(0);
        assertEquals("Weekend bakes", ((TextView) item.findViewById(R.id.compilationTv)).getText().toString());
        item.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("xhsdiscover://other_user_page?uid=u1", String.valueOf(opened.getData()));
    }

    /**
     * Runs the same fixed 1080 by 1920 pass as the draft test, idling the looper so that binding
     * finishes.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
