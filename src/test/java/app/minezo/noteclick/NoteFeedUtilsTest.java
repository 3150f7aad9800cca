/*
 * Builds NoteFeed objects by hand and checks two NoteFeedUtils results. buildTopicItems turns a
 * note's goods card and foot tags into ordered chip items. buildNoteInfoText credits the note's
 * cooperating brands.
 */
package app.minezo.noteclick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorvodex.matrix.minezo.entities.Brand;
import com.lorvodex.matrix.minezo.entities.FootTags;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.matrix.minezo.entities.RelatedGoods;
import com.lorvodex.matrix.videofeed.itembinder.VideoTopicItemViewBinder.TopicItem;
import com.lorvodex.matrix.videofeed.itembinder.VideoTopicItemViewBinder.TopicType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The video item's tag chips and info line, as NoteFeedUtils builds them from a note: the goods card first, then
 * the note's tags of the known kinds in their order; the brands the note credits, each named once.
 */
@RunWith(RobolectricTestRunner.class)
public class NoteFeedUtilsTest {

    @Test
    public void topicItemsPutTheGoodsCardFirstAndDropUnknownTags() {
        NoteFeed note = new NoteFeed();
        note.setId("n1");
        // With bridge cards enabled on the next line, these goods become the SHOP chip placed
        // before every tag.
        note.setRelatedGoods(new RelatedGoods(2, "The shop", 3));
        note.setEnableBridgeCards(true);
        // Three tags of kinds 6, 5 and 1. Kind 5 is dropped, so the result is 1 shop + 2 tags = 3
        // items, with the music tag before the topic tag as given.
        note.setFootTags(Arrays.asList(new FootTags(6, "mu1", "Morning song", "", ""),
                new FootTags(5, "x", "Unknown", "", ""), new FootTags(1, "t1", "Ferries", "xhsdiscover://topic/t1", "")));

        // The 4 passed here comes back as the music chip's index, checked below.
        ArrayList<TopicItem> items = NoteFeedUtils.buildTopicItems(note, 4);

        assertEquals(3, items.size());
        assertEquals(TopicType.SHOP, items.get(0).getType());
        assertEquals(TopicType.MUSIC, items.get(1).getType());
        assertEquals(4, ((TopicItem.MusicExtra) items.get(1).getExtra()).getIndex());
        assertEquals(TopicType.TOPIC, items.get(2).getType());
        assertEquals("mu1", items.get(1).getTagId());
    }

    @Test
    public void infoLineCreditsEachBrandOnce() {
        NoteFeed note = new NoteFeed();
        List<Brand> brands = Arrays.asList(new Brand("A", "xhsdiscover://brand/a"), new Brand("B", "xhsdiscover://brand/b"));
        note.setCooperateBinds(brands);

        String line = NoteFeedUtils.buildNoteInfoText(note).toString();

        // Each brand, @A and @B, appears once in the suffix. The whole line is given as the
        // message, so a failure shows it.
        assertTrue(line, line.endsWith(" · 与 @A、@B 品牌合作"));
    }
}
