/*
 * Fetches the CAPA sticker library with a count of 1 through StickerRepository against the server
 * from StandInServer.start(). It then checks both the parsed StickerConfig and the request line
 * the server logged.
 */
package sticker.source;

import static com.lorvodex.matrix.Waits.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import io.reactivex.observers.TestObserver;
import standin.StandInServer;
import sticker.catalog.StickerConfig;

/**
 * The sticker panel's library: StickerRepository asks the stand-in for the CAPA stickers, capped at the count
 * asked, and hands back its categories.
 */
@RunWith(RobolectricTestRunner.class)
public class StickerRepositoryTest {

    @Test
    public void capaLibraryComesBackAsCategoriesCappedAtTheCount() throws Exception {
        StandInServer server = StandInServer.start();
        TestObserver<StickerConfig> fetched = StickerRepository.instance
                .fetchStickers(StickerSourceType.CAPA, Collections.emptyList(), 1).test();
        // Stops waiting on either a value or an error, so a failed fetch ends the wait at once and
        // is then reported by assertNoErrors.
        waitFor(() -> fetched.valueCount() > 0 || fetched.errorCount() > 0);
        fetched.assertNoErrors();
        StickerConfig config = fetched.values().get(0);
        // The count of 1 caps the stickers inside a category, not the number of categories: two
        // categories come back, and the first, Hot, holds one sticker.
        assertEquals(2, config.getCategories().size());
        assertEquals("Hot", config.getCategories().get(0).getName());
        assertEquals(1, config.getCategories().get(0).getStickers().size());
        // The request must be a GET to the stickers path carrying source=CAPA and count=1. The
        // failure message prints every request the server received.
        assertTrue(server.received().toString(), server.received().stream()
                .anyMatch(r -> r.startsWith("GET /api/sns/v1/media/stickers") && r.contains("source=CAPA")
                        && r.contains("count=1")));
    }
}
