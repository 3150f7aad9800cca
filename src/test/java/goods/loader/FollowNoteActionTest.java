/*
 * Invokes FollowNoteAction, which places the request it builds in a Ref.ObjectRef, then subscribes
 * to that request and waits for one result. Two goods are sent. The first has a single sale_price
 * of 89.5 and is expected at 8950. The second has two sale_price entries and is expected at 0.
 */
package goods.loader;

import static com.lorvodex.matrix.Waits.waitFor;

import static org.junit.Assert.assertTrue;

import com.app.matrix.followfeed.model.result.FollowResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import kotlin.jvm.internal.Ref;
import matrix.entities.GoodsData;
import matrix.entities.PriceItem;
import standin.StandInServer;

/**
 * Adding goods to the cart from the profile's goods tab: one item goes to the back end at its single sale price in
 * hundredths, and at 0 when the goods carry two sale prices.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowNoteActionTest {

    @Test
    public void goodsGoToTheCartAtTheirOneSalePrice() throws Exception {
        StandInServer server = StandInServer.start();

        // Only the sale_price entry counts: 89.5 × 100 gives price=8950, and the origin_price of
        // 99 is ignored.
        addToCart(new GoodsData("g2", "", "", "", false, Arrays.asList(
                new PriceItem("origin_price", 99f, 1), new PriceItem("sale_price", 89.5f, 0))));
        assertTrue(server.received().contains("POST /api/store/v1/cart/items?item_id=g2&num=1&price=8950"));

        // Two sale_price entries, 39 and 35, give price=0 rather than either amount.
        addToCart(new GoodsData("g1", "", "", "", false, Arrays.asList(
                new PriceItem("sale_price", 39f, 0), new PriceItem("sale_price", 35f, 1))));
        assertTrue(server.received().contains("POST /api/store/v1/cart/items?item_id=g1&num=1&price=0"));
    }

    private static void addToCart(GoodsData goods) throws InterruptedException {
        // The action writes its request into this reference instead of returning it, so element is
        // read only after invoke().
        Ref.ObjectRef<Observable<FollowResult>> request = new Ref.ObjectRef<>();
        new FollowNoteAction(goods, request).invoke();
        TestObserver<FollowResult> observer = request.element.test();
        // The wait ends on a value or on an error, so a failing request stops waiting early and
        // fails the check below.
        waitFor(() -> observer.valueCount() > 0 || observer.errorCount() > 0);
        observer.assertNoErrors().assertValueCount(1);
    }
}
