/*
 * Builds one NoteFeed by hand and converts it with NoteFeedConverter, checking where its fields
 * land in NoteItemBean. The counts become likes and the fav count, and the liked flag carries
 * over. The first image object is kept by identity as the cover, with its url as the image, and
 * desc becomes the display title. The two-argument convert replaces the note's track id with the
 * one given, unless that one is empty, in which case t-feed stays.
 */
package app.core.matrix.note.convert.mapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.lorvodex.entities.ImageBean;
import com.lorvodex.entities.NoteItemBean;
import com.lorvodex.matrix.minezo.entities.NoteFeed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A feed note as the share, dislike and operate dialogs get it. */
@RunWith(RobolectricTestRunner.class)
public class NoteFeedConverterTest {

    @Test
    public void theNoteKeepsItsCountsItsFirstImageIsTheCoverAndABlankTrackIdKeepsItsOwn() {
        NoteFeed note = new NoteFeed();
        note.setId("n2");
        note.setType("video");
        note.setTrackId("t-feed");
        note.setDesc("One minute of the morning ferry.");
        note.setLiked(true);
        note.setLikedCount(130L);
        note.setCollectedCount(17L);
        ImageBean cover = new ImageBean();
        cover.setUrl("/media/n2-cover.png");
        // The cover goes in through getImageList, so a new NoteFeed must already hold a list to
        // add to.
        note.getImageList().add(cover);

        NoteItemBean bean = NoteFeedConverter.convert(note);
        assertEquals("n2", bean.getId());
        assertEquals("t-feed", bean.trackId);
        assertEquals(130, bean.likes);
        assertTrue(bean.isInlikes());
        assertEquals(17, bean.getFavCount());
        assertSame(cover, bean.cover);
        assertEquals("/media/n2-cover.png", bean.getImage());
        assertEquals("One minute of the morning ferry.", bean.displayTitle);

        assertEquals("t-share", NoteFeedConverter.convert(note, "t-share").trackId);
        assertEquals("t-feed", NoteFeedConverter.convert(note, "").trackId);
    }
}
