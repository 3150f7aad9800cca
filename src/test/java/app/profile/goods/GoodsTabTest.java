/*
 * Builds the goods tab against a StandInServer with a logged-in account, waits for its list to
 * show two cards, and checks the second card's title and both prices. It then taps that card's
 * cart icon and checks that the server saw exactly one more cart POST for item g2. The cart
 * requests are counted before and after the tap, so earlier entries in the server's log do not
 * change the result.
 */
package app.profile.goods;

import static com.lorvodex.matrix.Waits.waitFor;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvodex.matrix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.account.AccountManager;
import app.profile.status.ProfileUserInfoForTrack;
import io.reactivex.subjects.PublishSubject;
import standin.StandInServer;

/**
 * The goods tab as the profile's tab pager builds it (GoodsBuilder on its parent's dependency): it shows the seller's
 * goods from the stand-in as cards with their prices, and a tap on a card's cart icon puts the item in the cart.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsTabTest {

    @Test
    public void showsTheSellersGoodsAndAddsOneToTheCart() throws Exception {
        StandInServer server = StandInServer.start();
        // blockingFirst waits for the first user info the account manager emits, and login makes
        // that the signed-in account for the tab; the logout at the end undoes it.
        AccountManager.login(AccountManager.fetchUserInfo(false).blockingFirst());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);
        // The anonymous dependency gives the tab what it reads from its parent: the viewed user
        // u2, tracking info, and a fresh refresh subject that this test never emits on.
        GoodsRouter tab = new GoodsBuilder(new GoodsBuilder.GoodsDependency() {
            @Override
            public String getUserId() {
                return "u2";
            }

            @Override
            public ProfileUserInfoForTrack getUserInfoForTrack() {
                return new ProfileUserInfoForTrack("340", 2);
            }

            @Override
            public PublishSubject<Long> getRefreshSubject() {
                return PublishSubject.create();
            }
        }).build(parent, activity);
        parent.addView(tab.getView());
        tab.dispatchAttach(null);
        RecyclerView list = tab.getView().findViewById(R.id.userGoodsRecyclerView);
        // With exactly two children laid out, adapter position 1 below is the second of the two
        // goods.
        waitFor(() -> list.getChildCount() == 2);

        // findViewByPosition returns the laid-out view for adapter position 1; it is not null here
        // because the wait above saw both rows.
        View card = list.getLayoutManager().findViewByPosition(1);
        assertEquals("New · Bread knife", ((TextView) card.findViewById(R.id.profile_goods_item_title)).getText().toString());
        assertEquals("¥89.50", ((TextView) card.findViewById(R.id.profile_goods_item_price)).getText().toString());
        // The second price is the other price shown on the card, here 99.00 against the current
        // 89.50.
        assertEquals("¥99.00", ((TextView) card.findViewById(R.id.profile_goods_item_second_price)).getText().toString());
        long before = cartPostsOfG2(server); // the stand-in outlives one test
        card.findViewById(R.id.iv_shopping_cart).performClick();
        // The wait only needs the count to grow, so the assertion below is what pins it to exactly
        // one more; its message is the full request log.
        waitFor(() -> cartPostsOfG2(server) > before);
        assertEquals(server.received().toString(), before + 1, cartPostsOfG2(server));
        AccountManager.logout(null);
    }

    /**
     * Counts logged requests whose line starts with the POST to the cart items path and that carry
     * item_id=g2 anywhere in the line.
     */
    private static long cartPostsOfG2(StandInServer server) {
        return server.received().stream()
                .filter(r -> r.startsWith("POST /api/store/v1/cart/items") && r.contains("item_id=g2")).count();
    }
}
