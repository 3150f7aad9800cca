/*
 * Checks that MultiTypeAdapter picks a binder for each item by the item's class. Three cases are
 * covered: one binder per class, a linker choosing among several binders registered for one class,
 * and an error for a class with no binder. Each test registers binders and sets the item list. It
 * then lays the list out through shown(), so the adapter really creates and binds rows. Finally it
 * reads the bound text or tags back from the child views.
 */
package com.lorvodex.redview.multiadapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.Reflection;
import multiadapter.BaseItemBinder;

@RunWith(RobolectricTestRunner.class)
public class MultiTypeAdapterTest {

    /**
     * Binds a String as its text plus '@' plus the position getPosition reports, so the assertions
     * can see which position each row was bound at.
     */
    static class TextBinder extends BaseItemBinder<String, KotlinViewHolder> {
        @Override
        public KotlinViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
            return new KotlinViewHolder(new TextView(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(KotlinViewHolder holder, String item) {
            ((TextView) holder.itemView).setText(item + "@" + getPosition(holder));
        }

        /**
         * With no payloads this does a full bind. With payloads it appends only the first one, so
         * notifyItemChanged(2, "liked") turns "b@2" into "b@2+liked" without rebinding the text.
         */
        @Override
        public void onBindViewHolder(KotlinViewHolder holder, String item, List<?> payloads) {
            if (payloads.isEmpty()) {
                onBindViewHolder(holder, item);
            } else {
                ((TextView) holder.itemView).append("+" + payloads.get(0));
            }
        }
    }

    /**
     * Marks an Integer row by putting the item itself in the ImageView's tag.
     */
    static class CountBinder extends BaseItemBinder<Integer, KotlinViewHolder> {
        @Override
        public KotlinViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
            return new KotlinViewHolder(new ImageView(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(KotlinViewHolder holder, Integer item) {
            holder.itemView.setTag(item);
        }
    }

    /**
     * Uses the same view as CountBinder but writes a different tag, "wide " plus the item, so a
     * test can tell which of the two binders bound a row.
     */
    static class WideBinder extends CountBinder {
        @Override
        public void onBindViewHolder(KotlinViewHolder holder, Integer item) {
            holder.itemView.setTag("wide " + item);
        }
    }

    /**
     * Hosts the adapter in a set-up activity and forces one measure and layout pass at 400 by 2000
     * pixels. Without that pass the RecyclerView would create and bind no children to inspect.
     */
    private RecyclerView shown(MultiTypeAdapter adapter) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list, new FrameLayout.LayoutParams(400, 2000));
        list.measure(400, 2000);
        list.layout(0, 0, 400, 2000);
        return list;
    }

    @Test
    public void bindsEachItemWithTheBinderOfItsClass() {
        MultiTypeAdapter adapter = new MultiTypeAdapter(0, null, 3, null);
        TextBinder texts = new TextBinder();
        adapter.register(String.class, texts);
        // Integer is registered through its Kotlin class from Reflection while String uses its
        // Java class, so register accepts both forms.
        adapter.register(Reflection.getOrCreateKotlinClass(Integer.class), new CountBinder());
        adapter.setItems(Arrays.asList("a", 7, "b"));

        RecyclerView list = shown(adapter);
        assertEquals(3, list.getChildCount());
        assertEquals("a@0", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals(7, list.getChildAt(1).getTag());
        assertEquals("b@2", ((TextView) list.getChildAt(2)).getText().toString());
        // String and Integer rows get distinct view types, which keeps a TextView from being
        // handed to CountBinder or the reverse.
        assertNotEquals(adapter.getItemViewType(0), adapter.getItemViewType(1));
        // Registering a binder attaches the adapter to it, and getAdapter returns that same
        // instance.
        assertSame(adapter, texts.getAdapter());

        // A payload change followed by a fresh layout pass rebinds position 2 through the payload
        // overload.
        adapter.notifyItemChanged(2, "liked");
        list.measure(400, 2000);
        list.layout(0, 0, 400, 2000);
        assertEquals("b@2+liked", ((TextView) list.getChildAt(2)).getText().toString());
    }

    @Test
    public void oneClassWithSeveralBindersIsBoundByTheLinkersChoice() {
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        // registerMulti ties two binders to Integer, and the linker returns the Kotlin class of
        // the binder to use for each item. So 3 goes to CountBinder (tag 3), and 30, being above
        // 9, goes to WideBinder (tag "wide 30").
        adapter.registerMulti(Integer.class).to(new CountBinder(), new WideBinder())
                .withLinker((position, item) -> Reflection.getOrCreateKotlinClass(item > 9 ? WideBinder.class : CountBinder.class));
        adapter.setItems(Arrays.asList(3, 30));

        RecyclerView list = shown(adapter);
        assertEquals(3, list.getChildAt(0).getTag());
        assertEquals("wide 30", list.getChildAt(1).getTag());
    }

    @Test
    public void anItemOfAnUnregisteredClassIsReported() {
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.register(String.class, new TextBinder());
        // Registering String a second time leaves one type entry rather than two.
        adapter.register(String.class, new TextBinder());
        assertEquals(1, adapter.getTypes().getSize());
        // A Double has no binder. The failure appears when the adapter is asked for the item's
        // view type, and the message names the class.
        adapter.setItems(Collections.singletonList(1.5));
        BinderNotFoundException e = assertThrows(BinderNotFoundException.class, () -> adapter.getItemViewType(0));
        assertEquals("Have you registered the java.lang.Double type and its binder to the adapter/pool?", e.getMessage());
    }
}
