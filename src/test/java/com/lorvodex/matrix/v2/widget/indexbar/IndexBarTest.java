/*
 * Builds IndexBar rows from MessageShareUser lists and drives the bar with raw touch events. Each
 * row is a kotlin Pair of a label and the adapter position of its first user, so the row under a
 * touch maps straight to a scroll target; the tests read these through getIndexDatas. Touches are
 * placed by splitting the bar's padded height into equal rows. The balloon is looked up as a
 * direct child of the container given to setContainer. NameAdapter gives every list row 60 px,
 * which makes positions in the RecyclerView predictable.
 */
package com.lorvodex.matrix.v2.widget.indexbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import lib.base.matrix.share.model.user.MessageShareUser;

/**
 * The index bar of the share-to-user list: recent contacts, mutual follows and lettered users each get a row; holding a
 * letter shows it in a balloon and scrolls the list to that letter's first user, and releasing takes the balloon away.
 * A bar shown before its users arrive takes their rows once they do.
 */
@RunWith(RobolectricTestRunner.class)
public class IndexBarTest {

    @Test
    public void holdingALetterScrollsTheListToItsFirstUser() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<MessageShareUser> users = new ArrayList<>();
        // Positions 0 to 2 are one recent contact and two mutual follows, and the lettered fans
        // then fill 3 to 17: A 3-4, B 5-6, C 7-9, D 10-13, E 14-17, which gives the positions
        // asserted below.
        users.add(user("", "none", true));
        users.add(user("", "both", false));
        users.add(user("", "both", false));
        for (String key : new String[]{"a", "a", "b", "b", "c", "c", "c", "d", "d", "d", "d", "e", "e", "e", "e"}) {
            users.add(user(key, "fans", false));
        }
        FrameLayout container = new FrameLayout(activity);
        RecyclerView list = new RecyclerView(activity);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        list.setLayoutManager(layoutManager);
        list.setAdapter(new NameAdapter(users));
        // A 400 px list over 18 rows of 60 px (1080 px) can scroll by at most 680 px, about 11
        // rows, so position 10 can become the first visible row.
        container.addView(list, new FrameLayout.LayoutParams(-1, 400));
        activity.setContentView(container);

        IndexBar bar = new IndexBar(activity, null, 0);
        bar.setLayoutManager(layoutManager);
        bar.buildIndexData(new ArrayList<Object>(users));
        bar.setContainer(container);
        list.addItemDecoration(new TitleItemDecoration(activity, bar.getSourceDatas()));
        shadowOf(Looper.getMainLooper()).idle();

        List<String> labels = new ArrayList<>();
        for (Pair<String, Integer> row : bar.getIndexDatas()) {
            labels.add(row.getFirst() + "@" + row.getSecond());
        }
        // Seven rows: each group and each letter starts at its first user, e.g. D at 10 after the
        // three C users at 7-9.
        assertEquals("[Recent contacts@0, Mutual follows@1, A@3, B@5, C@7, D@10, E@14]", labels.toString());
        // buildIndexData changes the users it is given: the first A user, built with fstatus fans,
        // reads getAllFollow true afterwards.
        assertTrue(users.get(3).getAllFollow());

        // Rows share the height inside the padding equally, seven here to match the seven labels.
        float rowHeight = (bar.getHeight() - bar.getPaddingTop() - bar.getPaddingBottom()) / 7f;
        long now = SystemClock.uptimeMillis();
        // 5.5 row heights below the top padding is the middle of row index 5, the sixth label, D.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10,
                bar.getPaddingTop() + rowHeight * 5.5f, 0));
        BalloonView balloon = findBalloon(container);
        assertEquals("D", balloon.getText().toString());
        // The balloon already shows after the down event, but the scroll needs the main looper to
        // run before the first visible position becomes 10.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(10, layoutManager.findFirstVisibleItemPosition());

        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10,
                bar.getPaddingTop() + rowHeight * 5.5f, 0));
        assertEquals(null, findBalloon(container));
    }

    @Test
    public void aSecondPageOfUsersAddsOnlyItsOwnRows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IndexBar bar = new IndexBar(activity, null, 0);
        List<Object> page = new ArrayList<>();
        page.add(user("a", "fans", false));
        page.add(user("b", "fans", false));
        // The second call builds on the first: C takes position 2, counted after the first page's
        // two users, rather than restarting at 0.
        bar.buildIndexData(page);
        page = new ArrayList<>();
        page.add(user("c", "fans", false));
        bar.buildIndexData(page);

        List<String> labels = new ArrayList<>();
        for (Pair<String, Integer> row : bar.getIndexDatas()) {
            labels.add(row.getFirst() + "@" + row.getSecond());
        }
        assertEquals("[A@0, B@1, C@2]", labels.toString());
    }

    @Test
    public void aBarShownBeforeItsUsersArriveTakesTheirRowsLater() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        RecyclerView list = new RecyclerView(activity);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        list.setLayoutManager(layoutManager);
        container.addView(list, new FrameLayout.LayoutParams(-1, 400));
        activity.setContentView(container);
        IndexBar bar = new IndexBar(activity, null, 0);
        bar.setLayoutManager(layoutManager);
        bar.setContainer(container);
        shadowOf(Looper.getMainLooper()).idle();

        long now = SystemClock.uptimeMillis();
        // A tap at y = 2 on a bar that has no rows yet leaves no balloon behind.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 2, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 2, 0));
        assertEquals(null, findBalloon(container));

        List<MessageShareUser> users = new ArrayList<>();
        // Keys a, b, b, c give rows A@0, B@1 and C@3; with three rows, 1.5 row heights lands in
        // the middle of B.
        for (String key : new String[]{"a", "b", "b", "c"}) {
            users.add(user(key, "fans", false));
        }
        list.setAdapter(new NameAdapter(users));
        // The adapter is set before the rows are built, and the idle below runs any posted layout
        // before getHeight is read.
        bar.buildIndexData(new ArrayList<Object>(users));
        shadowOf(Looper.getMainLooper()).idle();

        float rowHeight = (bar.getHeight() - bar.getPaddingTop() - bar.getPaddingBottom()) / 3f;
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_DOWN, 10,
                bar.getPaddingTop() + rowHeight * 1.5f, 0));
        assertEquals("B", findBalloon(container).getText().toString());
    }

    /**
     * Searches only the container's direct children and returns the first BalloonView, or null
     * when none is attached.
     */
    private static BalloonView findBalloon(ViewGroup container) {
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof BalloonView) {
                return (BalloonView) container.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * sort_key feeds the lettered rows, while fstatus "both" and recentContact true place a user
     * in the mutual-follow and recent groups, as the first test's labels show.
     */
    private static MessageShareUser user(String key, String fstatus, boolean recent) {
        MessageShareUser user = new MessageShareUser();
        user.setSort_key(key);
        user.setFstatus(fstatus);
        user.setRecentContact(recent);
        return user;
    }

    private static final class NameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<MessageShareUser> users;

        NameAdapter(List<MessageShareUser> users) {
            this.users = users;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            // A fixed 60 px height puts each position at a known pixel offset, which the scroll
            // assertion relies on.
            row.setLayoutParams(new RecyclerView.LayoutParams(-1, 60));
            return new RecyclerView.ViewHolder(row) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(users.get(position).getSort_key());
        }

        @Override
        public int getItemCount() {
            return users.size();
        }
    }
}
