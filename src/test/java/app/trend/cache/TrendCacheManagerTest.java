/*
 * Round-trips the trend page's top data through the cache manager's file. It builds one banner and
 * one hot word, saves them and blocks on the observable's first value. It then loads the data back
 * and compares the result with what was saved. The fields checked one by one are those an equality
 * check alone could miss on a small object.
 */
package app.trend.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.JsonArray;
import com.lorvodex.matrix.v2.trend.entities.TrendBanner;
import com.lorvodex.matrix.v2.trend.entities.TrendTopBean;
import com.lorvodex.matrix.v2.trend.entities.top.HotWord;
import com.lorvodex.matrix.v2.trend.entities.top.HotWordCard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import trend.banner.event.QuabeToResponse;
import trend.banner.event.TrendData;

/** The trend page's top part (banners, hot words) is saved to a file and read back the same. */
@RunWith(RobolectricTestRunner.class)
public class TrendCacheManagerTest {

    @Test
    public void savedTrendDataLoadsBackWithItsHotWordsAndBanners() {
        Context context = RuntimeEnvironment.getApplication();
        ArrayList<TrendBanner> banners = new ArrayList<>();
        // The last banner argument is true, and the same flag is read back through isCache after
        // loading.
        banners.add(new TrendBanner("b1", "http://127.0.0.1/b1.png", "xhsdiscover://topic/t1", true));
        ArrayList<HotWord> words = new ArrayList<>();
        words.add(new HotWord("w1", "lipstick", "12k searches", "", "xhsdiscover://search/result?keyword=lipstick", 1, false));
        TrendData saved = new TrendData(new TrendTopBean(banners, new HotWordCard("Hot now", words)), new QuabeToResponse(new JsonArray()));

        // blockingFirst waits on the save observable's first value. True means the write
        // succeeded.
        assertTrue(TrendCacheManager.INSTANCE.saveTrendData(context, saved).blockingFirst());
        TrendData loaded = TrendCacheManager.INSTANCE.loadTrendData(context).blockingFirst();

        // Whole-object equality relies on TrendData's equals comparing the nested banners and
        // words.
        assertEquals(saved, loaded);
        // The hot icon of 1 comes from the sixth HotWord argument and must survive the file round
        // trip.
        assertEquals(1, loaded.getTopBean().getHotWordCard().getHotWords().get(0).getHotIcon());
        assertTrue(loaded.getTopBean().getBanners().get(0).isCache());
    }
}
