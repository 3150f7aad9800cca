package goods.loader;

import static com.lorvodex.matrix.Waits.waitFor;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lorvodex.matrix.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.account.AccountManager;
import app.core.task.MessageTask;
import io.reactivex.observers.TestObserver;
import matrix.entities.GoodsData;
import matrix.entities.PriceItem;
import standin.StandInServer;

/**
 * The cart's add through GoodsLoader: the chain it queues the request on holds it behind the sign-in check, so a
 * signed-out user gets no request, and a signed-in one puts the item in the stand-in's cart at its sale price.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsLoaderTest {

    @Test
    public void addingToTheCartWaitsForSignInAndThenReachesTheServerAtTheSalePrice() throws Exception {
        StandInServer server = StandInServer.start();
        HomeActivity screen = Robolectric.buildActivity(HomeActivity.class).setup().get();
        GoodsData goods = new GoodsData();
        goods.setId("g1");
        PriceItem sale = new PriceItem();
        sale.setType("sale_price");
        sale.setPrice(12.5f);
        goods.setItemPrice(List.of(sale));
        GoodsLoader loader = new GoodsLoader();
        AccountManager.logout(null);

        assertNull(loader.requestFollowNote(goods, new MessageTask(screen, 10)));

        AccountManager.login(AccountManager.fetchUserInfo(false).blockingFirst());
        TestObserver<?> added = loader.requestFollowNote(goods, new MessageTask(screen, 10)).test();
        waitFor(() -> added.valueCount() > 0 || added.errorCount() > 0);
        added.assertNoErrors();
        assertTrue(server.received().toString(), server.received().stream()
                .anyMatch(r -> r.startsWith("POST /api/store/v1/cart/items") && r.contains("item_id=g1")
                        && r.contains("price=1250")));
        AccountManager.logout(null);
    }
}
