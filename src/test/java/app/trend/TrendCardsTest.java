/*
 * Binds each trend card type through its real builder into a one-item RecyclerView on a
 * Robolectric activity and fragment, then checks the bound views. Cards are registered on a shared
 * MultiTypeAdapter, and show() replaces its items and forces layout. The attach callback given to
 * every builder dispatches attach on each child router. Tap checks read the next intent the
 * activity started. The video test instead watches the tracking queues after driving the card's
 * controller.
 */
package app.trend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.feed.track.VideoFeedTrackUtilsTest;

import com.google.gson.Gson;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.WireFormat;
import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.foundation.framework.v2.XhsFragment;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.TrackedEvents;
import com.lorvodex.matrix.explorefeed.refactor.loadmore.MatrixLoadMoreItemBean;
import com.lorvodex.matrix.v2.trend.entities.LiveTagCard;
import com.lorvodex.matrix.v2.trend.entities.TagCard;
import com.lorvodex.matrix.v2.trend.entities.top.HotWordCard;
import com.lorvodex.matrix.v2.trend.itembinder.trendnote.itembinder.live.TrendLiveNoteView;
import com.lorvodex.matrix.v2.trend.itembinder.trendnote.itembinder.note.TrendNoteView;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.matrix.topic.di.TagBuilder;
import app.trend.hottopic.HotWordBuilder;
import app.trend.hottopic.TrendHotTopicBuilder;
import app.trend.inject.QuabeToCache;
import app.trend.tagvideo.card.TagListBuilder;
import app.trend.tagvideo.card.TagVideoBuilder;
import app.trend.tagvideo.videocard.TagVideoCardBuilder;
import app.trend.tagvideo.videocard.TagVideoLinker;
import app.video.state.RenderStartState;
import kotlin.Unit;
import trend.banner.event.VideoStatusData;
import trend.livecard.LiveCardBuilder;
import trend.livecard.LiveTagBuilder;
import trend.loadmore.LoadMoreBuilder;
import trend.loadmore.LoadMoreViewBuilder;

/**
 * The trend list's cards, each built by the item builder the trend page registers and bound from the back end's
 * JSON: the hot words, a tag card (header and note strip), a live card and the load-more row; a tap opens the page
 * of its link. A video card's play end is reported under its play's player id.
 */
@RunWith(RobolectricTestRunner.class)
public class TrendCardsTest {
    /**
     * Every link in the test JSON is this prefix plus a user id. A tap is matched to its card by
     * the suffix.
     */
    private static final String PAGE = "xhsdiscover://other_user_page?uid=";

    private XhsActivity activity;
    private XhsFragment fragment;
    private RecyclerView list;
    /**
     * A new test instance is made per test, so each test starts with an empty adapter that has
     * nothing registered.
     */
    private final MultiTypeAdapter adapter = new MultiTypeAdapter();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(XhsActivity.class).setup().get();
        fragment = new XhsFragment();
        // commitNow attaches the fragment at once, so builders that ask the dependency for it get
        // an added fragment.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "page").commitNow();
        list = new RecyclerView(activity);
        // Without a layout manager, RecyclerView lays out no children and getChildAt(0) would
        // return null.
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        // Setting the list as content attaches it to the window, which the measure and layout
        // passes in show() depend on.
        activity.setContentView(list);
    }

    @Test
    public void hotWordsShowUnderTheirTitleAndATapOpensTheWord() {
        // The builder takes a supplier of the activity. The test's attach method becomes the
        // callback each built child is handed to.
        adapter.register(HotWordCard.class, new HotWordBuilder(() -> activity).build(this::attach));
        show(new Gson().fromJson("{\"title\": \"Hot right now\", \"words\": ["
                + "{\"id\": \"w1\", \"name\": \"Sourdough\", \"desc\": \"2.1k notes\", \"link\": \"" + PAGE + "u2\", \"hot_icon\": 1},"
                + "{\"id\": \"w2\", \"name\": \"Harbour walks\", \"desc\": \"860 notes\", \"link\": \"" + PAGE + "u3\"}]}",
                HotWordCard.class));
        ViewGroup card = (ViewGroup) list.getChildAt(0);
        assertEquals("Hot right now", ((TextView) card.findViewById(R.id.hotTopicTitle)).getText().toString());
        // With two words and the second word at index 2, one extra child sits ahead of the word
        // rows.
        assertEquals(3, card.getChildCount());
        assertEquals("Harbour walks", ((TextView) card.getChildAt(2).findViewById(R.id.topicTitle)).getText().toString());

        // w2's link ends in u3, so the tap must open that page.
        card.getChildAt(2).performClick();
        assertOpened(PAGE + "u3");
    }

    @Test
    public void aTagCardShowsItsHeaderAndNoteStripAndOpensTheTappedNote() {
        adapter.register(TagCard.class, new TagListBuilder(new TagDependency()).build(this::attach));
        show(new Gson().fromJson("{\"id\": \"t1\", \"note_show_type\": 1, \"title\": \"Slow mornings\","
                + " \"sub_title\": \"Coffee and bread\", \"note_count\": \"2 notes\", \"note_count_link\": \"" + PAGE + "u1\","
                + " \"notes\": [{\"id\": \"n1\", \"title\": \"Sourdough, day three\", \"link\": \"" + PAGE + "u2\"},"
                + "{\"id\": \"n3\", \"title\": \"Tide pools\", \"link\": \"" + PAGE + "u3\"}]}", TagCard.class));
        View card = list.getChildAt(0);
        assertEquals("Slow mornings", ((TextView) card.findViewById(R.id.tagTitle)).getText().toString());
        assertEquals("2 notes", ((TextView) card.findViewById(R.id.noteCount)).getText().toString());
        // findAll walks depth-first in child order, so index 1 is the second note in the JSON, n3.
        List<TrendNoteView> notes = findAll(card, TrendNoteView.class);
        assertEquals(2, notes.size());
        assertEquals("Tide pools", ((TextView) notes.get(1).findViewById(R.id.trendNoteTitle)).getText().toString());

        notes.get(1).performClick();
        assertOpened(PAGE + "u3");
    }

    /** A video card's play end goes out under the player id its play was reported under (the app section's content). */
    @Test
    public void aVideoCardsPlayEndCarriesTheIdOfItsPlay() throws Exception {
        // The test starts tracking first, so events from binding the card also land in these
        // queues.
        TrackedEvents tracked = TrackedEvents.start();
        // The same cache is given to the card through its dependency, so the test can read the
        // player id the card stored.
        QuabeToCache cache = new QuabeToCache();
        List<TagVideoLinker> cards = new ArrayList<>();
        // Every child the builder attaches is collected and cast to TagVideoLinker. A child of
        // another type would throw here.
        adapter.register(TagCard.class, new TagBuilder(new VideoCardDependency(cache)).build(child -> {
            cards.add((TagVideoLinker) child);
            return attach(child);
        }));
        show(new Gson().fromJson("{\"id\": \"t1\", \"track_id\": \"k1\", \"title\": \"Slow mornings\","
                + " \"notes\": [{\"id\": \"n1\", \"title\": \"Sourdough, day three\"}]}", TagCard.class));
        // The id is read right after binding, so the card must have recorded a player id for n1 by
        // then.
        String playerId = cache.getPlayerId("n1");
        // Idling for a second lets tracking queued by the bind go out. The queues are then cleared
        // so the next envelope is the play end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tracked.envelopes.clear();
        tracked.payloads.clear();

        // A render status for the first row's view is pushed onto the card controller's action
        // subject, which drives the report checked below.
        cards.get(0).getController().actionSubject.onNext(
                new VideoStatusData(new RenderStartState(3000, 61000, null), list.getChildAt(0)));
        assertNotNull(tracked.envelopes.poll(5, TimeUnit.SECONDS));
        // Field 2 of the payload is the app section, read out by the helper in the video feed
        // test.
        CodedInputStream app = CodedInputStream.newInstance(VideoFeedTrackUtilsTest.field(tracked.payloads.take(), 2));
        String content = null;
        for (int tag = app.readTag(); tag != 0; tag = app.readTag()) {
            // Field 20 of the app section is the content, and every other field is skipped
            // whatever its wire type.
            if (WireFormat.getTagFieldNumber(tag) == 20) {
                content = app.readString();
            } else {
                app.skipField(tag);
            }
        }
        assertEquals(playerId, content);
    }

    @Test
    public void aLiveCardShowsItsLivesAndItsCountOpensAllOfThem() {
        adapter.register(LiveTagCard.class, new LiveTagBuilder(new LiveDependency()).build(this::attach));
        show(new Gson().fromJson("{\"id\": \"l1\", \"note_show_type\": 1, \"title\": \"Live now\", \"sub_title\": \"Two hosts\","
                + " \"show_all_title\": \"All lives\", \"show_all_link\": \"" + PAGE + "u1\", \"notes\": ["
                + "{\"type\": \"live\", \"title\": \"Harbour at six\", \"link\": \"" + PAGE + "u3\", \"user_id\": \"u3\"},"
                + "{\"type\": \"live\", \"title\": \"Morning bake\", \"link\": \"" + PAGE + "u2\", \"user_id\": \"u2\"}]}",
                LiveTagCard.class));
        View card = list.getChildAt(0);
        assertEquals("Live now", ((TextView) card.findViewById(R.id.tagTitle)).getText().toString());
        List<TrendLiveNoteView> lives = findAll(card, TrendLiveNoteView.class);
        assertEquals(2, lives.size());
        assertEquals("Morning bake", ((TextView) lives.get(1).findViewById(R.id.trendNoteTitle)).getText().toString());

        // The count view of the live card carries the show-all link (u1), not the link of any
        // single live.
        card.findViewById(R.id.noteCount).performClick();
        assertOpened(PAGE + "u1");
    }

    @Test
    public void theLoadMoreRowSpinsUntilAllIsLoaded() {
        // The dependency interface is implemented with no overrides, since the load-more row needs
        // nothing from it here.
        adapter.register(MatrixLoadMoreItemBean.class, new LoadMoreBuilder(new LoadMoreViewBuilder.LoadMoreDependency() {
        }).build(this::attach));
        // A false flag leaves the spinner visible, and binding with true hides it.
        show(new MatrixLoadMoreItemBean(false));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.loading).getVisibility());
        show(new MatrixLoadMoreItemBean(true));
        assertTrue(list.getChildAt(0).findViewById(R.id.loading).getVisibility() != View.VISIBLE);
    }

    /** Attaches each card's tree as the trend page does with its children. */
    private Unit attach(app.framework.ViewRouter<?, ?, ?> child) {
        child.dispatchAttach(null);
        return Unit.INSTANCE;
    }

    private void show(Object item) {
        // The whole item list is replaced by the one item, so the card is always at child 0.
        adapter.setItems(Collections.singletonList(item));
        adapter.notifyDataSetChanged();
        // Three measure, layout and idle passes at a fixed 1080 by 1920 size let work posted
        // during binding run. Any views it adds then get laid out before the asserts.
        for (int i = 0; i < 3; i++) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void assertOpened(String link) {
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity consumes the oldest started intent. If nothing was started, it
        // returns null and getData throws.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(link, String.valueOf(opened.getData()));
    }

    /**
     * Collects every view of the given type under root, root included, in depth-first pre-order.
     * For example, a card holding two note views returns them in on-screen child order.
     */
    private static <T extends View> List<T> findAll(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(findAll(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    private final class TagDependency implements TagVideoBuilder.TagVideoDependency {
        @Override
        public XhsFragment fragment() {
            return fragment;
        }

        @Override
        public XhsActivity activity() {
            return activity;
        }
    }

    /**
     * Gives the video card the test's cache, fragment and the same adapter the list uses.
     */
    private final class VideoCardDependency implements TagVideoCardBuilder.TagVideoCardDependency {
        private final QuabeToCache cache;

        VideoCardDependency(QuabeToCache cache) {
            this.cache = cache;
        }

        @Override
        public QuabeToCache quabeToCache() {
            return cache;
        }

        @Override
        public XhsFragment fragment() {
            return fragment;
        }

        @Override
        public MultiTypeAdapter adapter() {
            return adapter;
        }
    }

    private final class LiveDependency implements LiveCardBuilder.LiveCardDependency {
        @Override
        public XhsActivity activity() {
            return activity;
        }

        @Override
        public XhsFragment fragment() {
            return fragment;
        }
    }
}
