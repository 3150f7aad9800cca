package app.trend.inject;

import static com.lorvodex.matrix.Waits.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.DiffUtil;

import com.lorvodex.matrix.explorefeed.refactor.loadmore.MatrixLoadMoreItemBean;
import com.lorvodex.matrix.v2.trend.entities.LiveTagCard;
import com.lorvodex.matrix.v2.trend.entities.TagCard;
import com.lorvodex.matrix.v2.trend.entities.TrendBanners;
import com.lorvodex.matrix.v2.trend.entities.UserCard;
import com.lorvodex.matrix.v2.trend.entities.top.HotWordCard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.social.action.UserActions;
import app.trend.api.TrendApi;
import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import kotlin.Pair;
import standin.StandInServer;

/**
 * The trend page's store: the first page puts the banners and hot words before the cards (of each model type) and
 * a load-more row after them; the next page starts where the first ended and replaces that row; a follow from a user
 * card reaches the back end and shows in the store's list and in a later read.
 */
@RunWith(RobolectricTestRunner.class)
public class QuabeToCacheTest {

    @Test
    public void firstPageThenNextPageThenAFollowThatLaterReadsKeep() throws Exception {
        StandInServer server = StandInServer.start();
        QuabeToCache cache = newCache();
        List<Object> first = await(cache.loadInitialFeed());
        assertEquals(types(TrendBanners.class, HotWordCard.class, TagCard.class, UserCard.class, LiveTagCard.class,
                MatrixLoadMoreItemBean.class), types(first));
        assertTrue(server.received().contains("GET /api/sns/v1/quabeto?index=0&num=3"));

        List<Object> both = await(cache.loadNextPage());
        assertTrue(server.received().contains("GET /api/sns/v1/quabeto?cursor_score=3&index=3&num=5"));
        assertEquals(types(TrendBanners.class, HotWordCard.class, TagCard.class, UserCard.class, LiveTagCard.class,
                TagCard.class, UserCard.class, MatrixLoadMoreItemBean.class), types(both));

        UserCard card = (UserCard) both.get(3);
        assertFalse(card.getUser().getFollowed());
        List<Object> followed = await(cache.updateUserFollow(false, card.getUser().getId(), 3));
        assertTrue(server.received().stream().anyMatch(r -> r.startsWith("POST /api/sns/v1/user/follow") && r.contains("userids=u2")));
        assertTrue(((UserCard) followed.get(3)).getUser().getFollowed());
        assertTrue(((UserCard) cache.getQuabeToList().get(3)).getUser().getFollowed());

        List<Object> reread = await(newCache().loadInitialFeed());
        assertTrue(((UserCard) reread.get(3)).getUser().getFollowed());
    }

    private static QuabeToCache newCache() {
        QuabeToCache cache = new QuabeToCache();
        cache.trendModel = new TrendApi();
        cache.userModel = new UserActions();
        return cache;
    }

    private static List<Class<?>> types(Object... classesOrItems) {
        List<Class<?>> types = new ArrayList<>();
        for (Object item : classesOrItems) {
            types.add(item instanceof Class ? (Class<?>) item : item.getClass());
        }
        return types;
    }

    private static List<Class<?>> types(List<Object> items) {
        return types(items.toArray());
    }

    /** Answers may be handed on on the main thread, so its looper runs until the call ends. */
    private static List<Object> await(Observable<Pair<List<Object>, DiffUtil.DiffResult>> call) throws InterruptedException {
        TestObserver<Pair<List<Object>, DiffUtil.DiffResult>> observer = call.test();
        waitFor(() -> observer.valueCount() > 0 || observer.errorCount() > 0);
        observer.assertNoErrors();
        return observer.values().get(0).getFirst();
    }
}
