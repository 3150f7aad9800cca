/*
 * Checks StickerModelParser against the sticker config that StickerRepository fetches from the
 * StandInServer. The test subscribes a TestObserver to the fetch and waits for a value or an
 * error. It then parses the first sticker of each of the first two categories and checks the
 * resulting picker item's class, id, image path, type and category name.
 */
package com.lorvodex.tags.library.sticker.model;

import static com.lorvodex.matrix.Waits.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorvodex.entities.capa.Neptune;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import app.core.entities.sticker.StickerData;
import app.core.entities.sticker.StickerType;
import io.reactivex.observers.TestObserver;
import lib.core.sticker.model.StickerItem;
import standin.StandInServer;
import sticker.catalog.StickerCategory;
import sticker.catalog.StickerConfig;
import sticker.source.StickerRepository;
import sticker.source.StickerSourceType;

/**
 * The sticker panel's library as the panel reads it: each sticker the stand-in lists becomes the picker item its
 * source model names (an image sticker, or a water mark of its kind), carrying its category.
 */
@RunWith(RobolectricTestRunner.class)
public class StickerModelParserTest {

    @Test
    public void libraryStickersBecomeImageStickersAndWaterMarksOfTheirKind() throws Exception {
        StandInServer.start();
        TestObserver<StickerConfig> fetched = StickerRepository.instance
                .fetchStickers(StickerSourceType.CAPA, Collections.emptyList(), 2).test();
        // The condition turns true on either outcome, so a failed fetch is reported by
        // assertNoErrors below instead of keeping the condition false.
        waitFor(() -> fetched.valueCount() > 0 || fetched.errorCount() > 0);
        fetched.assertNoErrors();
        StickerModelParser parser = new StickerModelParser();
        // Index 0 is expected to be the image category and index 1 the water marks, in the order
        // the config lists them.
        StickerCategory hot = fetched.values().get(0).getCategories().get(0);
        StickerCategory marks = fetched.values().get(0).getCategories().get(1);

        StickerItem image = parser.parse(hot.getStickers().get(0), hot.getName(), "");
        assertTrue(image instanceof Neptune);
        assertEquals("s1", image.getStickerId());
        // Only the end of the path is compared, so the host and port the server runs on do not
        // matter.
        assertTrue(((Neptune) image).getImage().endsWith("/media/s1.png"));
        assertEquals("Hot", image.getFirstCategory());

        StickerItem mark = parser.parse(marks.getStickers().get(0), marks.getName(), "");
        // The same water mark is checked two ways: cast to StickerData its type is DATE_STICKER,
        // and as a StickerItem its sticker type is the companion's water-marker constant.
        assertEquals(StickerType.DATE_STICKER, ((StickerData) mark).getType());
        assertEquals(StickerItem.Companion.getWATER_MARKER_TYPE(), mark.getStickerType());
        assertEquals("Watermarks", mark.getFirstCategory());
    }
}
