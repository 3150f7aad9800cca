/*
 * Creates one footer holder from LoadMoreBinder and binds it twice, first to a footer that can
 * still load and then to one with no more pages. The holder is tapped in each state, and the test
 * counts the taps that clicksThis() emits.
 */
package com.lorvodex.matrix.v2.notedetail.itembinder.loadmore;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorvodex.matrix.R;
import com.lorvodex.redview.multiadapter.KotlinViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.notes.matrix.notedetail.r10.entities.FooterItem;
import io.reactivex.observers.TestObserver;
import kotlin.Unit;

/** The footer of a paged list: what it shows, and when a tap on it asks for the next page. */
@RunWith(RobolectricTestRunner.class)
public class LoadMoreBinderTest {

    @Test
    public void aFooterThatCanLoadShowsLoadingAndOnlyAnEnabledOneAsksForMore() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        LoadMoreBinder binder = new LoadMoreBinder();
        KotlinViewHolder holder = binder.onCreateViewHolder(LayoutInflater.from(screen), new FrameLayout(screen));
        // Subscribed before any bind or tap so that every emission is counted.
        TestObserver<Unit> pages = binder.clicksThis().test();

        // The holder is tapped three times. The first tap comes before setEnabled(true), the
        // second while the binder is enabled and the footer can load, and the third after the
        // no-more bind. The final count of exactly one means only the second tap is emitted.
        binder.onBindViewHolder(holder, new FooterItem(false));
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.loadMoreProgress).getVisibility());
        holder.itemView.performClick();
        binder.setEnabled(true);
        holder.itemView.performClick();

        binder.onBindViewHolder(holder, new FooterItem(true));
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.loadMoreProgress).getVisibility());
        assertEquals(screen.getString(R.string.matrix_load_more_no_more),
                ((TextView) holder.itemView.findViewById(R.id.loadMoreText)).getText().toString());
        holder.itemView.performClick();

        pages.assertValueCount(1);
    }
}
