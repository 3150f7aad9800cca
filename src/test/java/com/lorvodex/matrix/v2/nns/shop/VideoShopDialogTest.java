package com.lorvodex.matrix.v2.nns.shop;

import static com.lorvodex.matrix.Waits.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvodex.matrix.R;
import com.lorvodex.matrix.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/**
 * The goods sheet of a video note, opened the way the next-step strip opens it: it asks the back end for the note's
 * goods and lists each by title and sale price under the strip's title.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoShopDialogTest {

    @Test
    public void listsTheNotesGoodsAsTheServerReturnsThem() throws Exception {
        StandInServer server = StandInServer.start();
        HomeActivity screen = Robolectric.buildActivity(HomeActivity.class).setup().get();
        VideoShopDialog dialog = new VideoShopDialog(screen, new VideoShopInfo("n1", 2, true, "video_feed", "n1",
                "video", "normal", "u2", "", "Goods in this note", null, false));
        dialog.show();

        LinearLayout list = dialog.findViewById(R.id.shopGoodsList);
        waitFor(() -> list.getChildCount() != 0);
        assertEquals("Goods in this note", ((TextView) dialog.findViewById(R.id.shopTitle)).getText().toString());
        assertEquals(2, list.getChildCount());
        assertEquals("Starter jar", ((TextView) list.getChildAt(0).findViewById(R.id.shopGoodsTitle)).getText().toString());
        assertEquals("¥89.50", ((TextView) list.getChildAt(1).findViewById(R.id.shopGoodsPrice)).getText().toString());
        assertTrue(server.received().toString(), server.received().stream()
                .anyMatch(r -> r.startsWith("GET /api/sns/v1/note/n1/bridge_goods") && r.contains("source=video_feed")));
    }
}
