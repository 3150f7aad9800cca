/*
 * Builds the illegal-info bar component from dependencies that return a repository, an activity
 * and a subject of note updates. It attaches the bar, then pushes two notes through the subject. A
 * note with no notice filled in leaves the bar GONE. A note whose IllegalInfo has a description, a
 * link and a right text makes the bar VISIBLE: the description is shown, the publish text is
 * visible and the left icon is hidden. Tapping the bar starts an activity whose data is the
 * notice's link, read back through Robolectric's shadow of the activity.
 */
package app.feed.illegal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.minezo.entities.IllegalInfo;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.matrix.v2.videofeed.bean.VideoFeedData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.feed.operate.VideoFeedRepository;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.functions.Function0;
import lorvodex.lifecycle.HolderEvent;

/** A video item's illegal-info bar: shown with the note's notice, hidden without one; a tap opens the notice's link. */
@RunWith(RobolectricTestRunner.class)
public class IllegalVideoBuilderTest {

    @Test
    public void theBarShowsTheNoticeAndATapOpensItsLink() {
        XhsActivity screen = Robolectric.buildActivity(XhsActivity.class).setup().get();
        PublishSubject<Triple<Function0<Integer>, NoteFeed, Object>> updates = PublishSubject.create();
        // This repository is never loaded in the test; every note the bar sees comes through
        // updates.
        VideoFeedRepository repo = new VideoFeedRepository(new VideoFeedData("explore_feed", "n2", null, false, "", "",
                0L, "", -1L, -1, "", "", "", ""));
        IllegalVideoRouter router = new IllegalVideoBuilder(new IllegalVideoBuilder.Dependency() {
            @Override
            public Observable<Pair<HolderEvent, Integer>> adsSubject() {
                return Observable.never();
            }

            @Override
            public VideoFeedRepository repository() {
                return repo;
            }

            @Override
            public Observable<Triple<Function0<Integer>, NoteFeed, Object>> adFeedStream() {
                return updates;
            }

            @Override
            public XhsActivity activity2() {
                return screen;
            }
        }).build(new FrameLayout(screen));
        // Attaches before any update is pushed. A PublishSubject does not replay, so an item sent
        // before the bar subscribes would be lost.
        router.dispatchAttach(null);

        // A fresh NoteFeed with no notice set, at position 0 and with a null payload, must leave
        // the bar hidden.
        updates.onNext(new Triple<>(() -> 0, new NoteFeed(), null));
        assertEquals(View.GONE, router.getView().getVisibility());

        NoteFeed note = new NoteFeed();
        note.setId("n2");
        // The IllegalInfo that getIllegalInfo returns is filled in place with setters, then the
        // same note is pushed.
        IllegalInfo notice = note.getIllegalInfo();
        notice.setDesc("This video is under review");
        notice.setLink("xhsdiscover://topic/v2?id=p1");
        notice.setRightText("Details");
        // The second update reports position 1 and again carries no payload.
        updates.onNext(new Triple<>(() -> 1, note, null));
        assertEquals(View.VISIBLE, router.getView().getVisibility());
        assertEquals("This video is under review",
                ((TextView) router.getView().findViewById(R.id.videoIllegalDesc)).getText().toString());
        assertEquals(View.VISIBLE, router.getView().findViewById(R.id.videoIllegalPublishTV).getVisibility());
        assertEquals(View.GONE, router.getView().findViewById(R.id.videoIllegalLeftIV).getVisibility());

        router.getView().performClick();
        // getNextStartedActivity takes the most recent intent the activity started, which here is
        // the one from the bar's tap.
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals("xhsdiscover://topic/v2?id=p1", opened.getDataString());
    }
}
