/*
 * Stands up the privacy label builder against a hand-made dependency whose streams the test drives
 * itself, then checks the label's view directly. Note updates go in through a PublishSubject and
 * expand events through a BehaviorSubject, while the ads stream never emits. After the router is
 * attached, a note without privacy and then one with it set the label's visibility, and two expand
 * events set its alpha.
 */
package app.feed.privacy;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.lorvodex.matrix.R;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.matrix.minezo.entities.Privacy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.feed.content.event.ContentExpandEvent;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.functions.Function0;
import lorvodex.lifecycle.HolderEvent;

/** A video item's privacy label: shown for a note with privacy info, fading as the note's text expands. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyViewBuilderTest {

    @Test
    public void thePrivacyLabelShowsForAPrivateNoteAndFadesAsTheTextExpands() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // Each update carries a position supplier, the note, and a third value that the test
        // passes as null.
        PublishSubject<Triple<Function0<Integer>, NoteFeed, Object>> updates = PublishSubject.create();
        BehaviorSubject<ContentExpandEvent> expands = BehaviorSubject.create();
        PrivacyViewBuilder.Dependency item = new PrivacyViewBuilder.Dependency() {
            @Override
            public BehaviorSubject<ContentExpandEvent> followEvents() {
                return expands;
            }

            @Override
            public Observable<Pair<HolderEvent, Integer>> adsSubject() {
                return Observable.never();
            }

            @Override
            public Observable<Triple<Function0<Integer>, NoteFeed, Object>> adFeedStream() {
                return updates;
            }
        };
        PrivacyRouter router = new PrivacyViewBuilder(item).build(new FrameLayout(screen));
        // Attaching comes before any update because a PublishSubject hands a value only to
        // observers that are already subscribed.
        router.dispatchAttach(null);
        View label = router.getView().findViewById(R.id.privacyLayout);

        // A bare NoteFeed has no privacy set, so the label stays hidden.
        updates.onNext(new Triple<>(() -> 0, new NoteFeed(), null));
        assertEquals(View.GONE, label.getVisibility());
        NoteFeed note = new NoteFeed();
        note.setPrivacy(new Privacy(1, true));
        updates.onNext(new Triple<>(() -> 0, note, null));
        assertEquals(View.VISIBLE, label.getVisibility());

        expands.onNext(new ContentExpandEvent(true, 0.25f));
        // An expand fraction of 0.25 gives an alpha of 1 - 0.25 = 0.75.
        assertEquals(0.75f, label.getAlpha(), 0.001f);
        expands.onNext(new ContentExpandEvent(true, 1.5f));
        // A fraction above 1 leaves the alpha at 0.75, where the previous event put it.
        assertEquals(0.75f, label.getAlpha(), 0.001f);
    }
}
