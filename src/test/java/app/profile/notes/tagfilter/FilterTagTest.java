/*
 * Builds the tag chips through FilterTagBuilder into a plain MultiTypeAdapter inside a
 * RecyclerView, using a BehaviorSubject as the parent's click stream. The outer list holds one
 * PostsFilterTagList row whose view is itself a RecyclerView of chips. Both lists are therefore
 * measured and laid out by hand before their children are read. A tap on the checked All chip must
 * leave the subject empty, and a tap on the unchecked Baking chip must emit its tag id.
 */
package app.profile.notes.tagfilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvodex.matrix.R;
import com.lorvodex.matrix.profile.entities.NoteTagBean;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import app.note.filter.model.PostsFilterTagList;
import io.reactivex.subjects.BehaviorSubject;

/**
 * The tag chips over the user's notes, as the note list builds them (FilterTagBuilder on its parent's dependency and
 * adapter): each tag shows with its note count, and a tap on an unchecked tag reaches the parent's click subject.
 */
@RunWith(RobolectricTestRunner.class)
public class FilterTagTest {

    @Test
    public void aTapOnAnUncheckedTagReachesTheParent() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        // A BehaviorSubject keeps its last value, so hasValue and getValue show whether any click
        // arrived without the test subscribing.
        BehaviorSubject<TagItemViewBinder.FilterTagClickInfo> clicks = BehaviorSubject.create();
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        FilterTagRouter router = new FilterTagBuilder(new FilterTagBuilder.FilterTagDependency() {
            @Override
            public Context getContext() {
                return activity;
            }

            @Override
            public BehaviorSubject<TagItemViewBinder.FilterTagClickInfo> getClickObservable() {
                return clicks;
            }
        }).build(adapter);
        // The row class is registered with the router's binder before setItems, so the adapter can
        // map the PostsFilterTagList row to a view.
        adapter.register(PostsFilterTagList.class, router.getBinder());
        router.dispatchAttach(null);
        adapter.setItems(Collections.singletonList(new PostsFilterTagList(new ArrayList<>(Arrays.asList(
                new NoteTagBean("all", "All", 4, true), new NoteTagBean("t1", "Baking", 3, false))))));
        list.setAdapter(adapter);
        layout(list);
        // The outer list's only child is the tag row's view, a nested RecyclerView that needs its
        // own layout pass before its chips exist.
        RecyclerView chips = (RecyclerView) list.getChildAt(0);
        layout(chips);

        View baking = chips.getChildAt(1);
        // The title joins the name and the count with a middle dot: Baking and 3 give Baking·3.
        assertEquals("Baking·3", ((TextView) baking.findViewById(R.id.tv_title)).getText().toString());
        chips.getChildAt(0).performClick();
        // The already checked chip's tap must not emit anything.
        assertFalse(clicks.hasValue());
        baking.performClick();
        // Idling the main looper runs any posted click delivery before the subject is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("t1", clicks.getValue().getTagId());
    }

    /**
     * Measures exactly at 1080 by 1920, lays out at those bounds, and runs the main looper's
     * pending tasks, so the list has created its child views before the test reads them.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
