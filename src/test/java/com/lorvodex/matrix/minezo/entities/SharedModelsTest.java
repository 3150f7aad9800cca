/*
 * Checks that shared models come through the paths the app sends them along. A trend tag card is
 * read by Gson and round-tripped through its own Parcel code, a profile is read by Gson and its
 * follow state changed on a clone, and a note is put into a video feed page's Intent extras and
 * carried through a parceled Intent. Each test builds the object, sends it through its path, then
 * reads fields back from the copy that arrives.
 */
package com.lorvodex.matrix.minezo.entities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Parcel;

import com.google.gson.Gson;
import com.lorvodex.account.entities.UserInfo;
import com.lorvodex.entities.BaseUserBean;
import com.lorvodex.entities.ImageBean;
import com.lorvodex.entities.NoteItemBean;
import com.lorvodex.pages.PageExtensionsKt;
import com.lorvodex.pages.VideoFeedV2Page;
import com.lorvodex.matrix.v2.trend.entities.TagCard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SharedModelsTest {

    /**
     * Holds two notes so the parcel code runs on both kinds: the first fills the nested user,
     * video, image list and next step objects, and the second has only an id and a type. Its one
     * image is 300 wide and 600 high.
     */
    private static final String TAG_CARD_JSON = "{\"title\":\"Lakes\",\"sub_title\":\"s\",\"sub_title_color\":\"#fff\","
            + "\"id\":\"t1\",\"track_id\":\"tr1\",\"model_type\":\"trend_tag\",\"note_show_type\":1,"
            + "\"note_count\":\"2\",\"note_count_link\":\"xhsdiscover://tag\",\"notes\":["
            + "{\"id\":\"n1\",\"type\":\"video\",\"liked\":true,\"liked_count\":12,\"comments_count\":3,"
            + "\"user\":{\"userid\":\"u1\",\"nickname\":\"Ann\",\"fstatus\":\"fans\"},"
            + "\"video\":{\"url\":\"http://127.0.0.1/v.mp4\",\"wh_ratio\":0.5},"
            + "\"image_list\":[{\"url\":\"http://127.0.0.1/a.jpg\",\"width\":300,\"height\":600}],"
            + "\"next_step\":{\"type\":105,\"title\":\"Buy\",\"goods\":{\"num\":2}}},"
            + "{\"id\":\"n2\",\"type\":\"normal\"}]}";

    /** A trend tag card read from JSON carries its card fields and its notes through the card's own parcel code. */
    @Test
    public void tagCardParcelsItsNoteFeeds() {
        TagCard card = new Gson().fromJson(TAG_CARD_JSON, TagCard.class);
        NoteFeed first = card.getNotes().get(0);
        // The JSON has neither of these fields, so reading back 4 and 1500 shows that the parcel
        // also carries state set on the client after parsing.
        first.setPosition(4);
        first.setCurrentVideoPosition(1500L);

        Parcel parcel = Parcel.obtain();
        card.writeToParcel(parcel, 0);
        // Rewinds the parcel so that createFromParcel reads from the first byte written; without
        // this, the read would start at the end of the data.
        parcel.setDataPosition(0);
        TagCard copy = (TagCard) TagCard.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals("t1 tr1 trend_tag 1", copy.getId() + " " + copy.getTrackId() + " " + copy.getModelType() + " " + copy.getNoteShowType());
        assertEquals("Lakes", copy.getTitle());
        assertEquals("xhsdiscover://tag", copy.getNoteCountLink());
        assertEquals(card.getNotes(), copy.getNotes());
        NoteFeed note = copy.getNotes().get(0);
        assertEquals("u1", note.getUser().getUserid());
        assertTrue(note.getLiked());
        assertEquals(12L, note.getLikedCount());
        assertEquals(0.5f, note.getVideo().getWhRatio(), 0f);
        // The image is 300 by 600, so the ratio is 600 / 300 = 2.
        assertEquals(2f, note.getImageActualRation(0), 0f);
        assertEquals(105, note.getNextStep().getType());
        assertEquals(2, note.getNextStep().getGoods().getNum());
        assertEquals(4, note.getPosition());
        assertEquals(1500L, note.getCurrentVideoPosition());
        assertEquals("normal", copy.getNotes().get(1).getType());
    }

    /** A profile as the server sends it, and the follow state that a follow click changes. */
    @Test
    public void userInfoReadsTheProfileAndKeepsTheRelationInStep() {
        String json = "{\"userid\":\"u9\",\"nickname\":\"Bo\",\"fans\":\"1.2k\",\"fstatus\":\"fans\",\"ndiscovery\":7,"
                + "\"red_id\":\"r9\",\"red_official_verify_type\":2,\"imageb\":\"http://127.0.0.1/b.jpg\","
                + "\"collected_notes_num\":5,\"note_num_stat\":{\"posted\":7,\"liked\":40,\"collected\":9},"
                + "\"banner_info\":{\"image\":\"http://127.0.0.1/banner.jpg\",\"bg_color\":\"336699\"},"
                + "\"tab_visible\":{\"goods\":true},\"authority_info\":{\"brand_account\":true}}";
        UserInfo user = new Gson().fromJson(json, UserInfo.class);

        assertEquals("u9", user.getUserid());
        assertEquals("r9", user.getRedId());
        assertEquals(2, user.getRedOfficialVerifyType());
        assertEquals(7, user.getNdiscovery());
        assertEquals(5, user.getCollectedNotesNum());
        assertEquals(40, user.getNoteNumStat().getLiked());
        assertEquals("336699", user.getBannerInfo().getBgColor());
        assertTrue(user.getTabVisible().getGoods());
        assertTrue(user.getAuthorityInfo().getBrandAccount());
        // The JSON has no followed key, and with fstatus "fans" the profile reads as not followed.
        assertFalse(user.getFollowed());

        // Following on the clone turns "fans" into "both", while the original stays at "fans", so
        // the clone's changes don't reach it. Unfollowing turns the clone back to "fans". The
        // instanceof check shows that clone() keeps the UserInfo type.
        BaseUserBean clone = user.clone();
        clone.setFollowed(true);
        assertEquals(BaseUserBean.BOTH, clone.getFstatus());
        assertTrue(clone instanceof UserInfo);
        assertEquals(BaseUserBean.FANS, user.getFstatus());
        clone.setFollowed(false);
        assertEquals(BaseUserBean.FANS, clone.getFstatus());
    }

    /** A note opened as a video feed travels in the page's Intent extras and arrives whole. */
    @Test
    public void noteItemBeanTravelsInTheVideoFeedPageExtras() {
        NoteItemBean note = new NoteItemBean();
        note.id = "n7";
        note.type = "video";
        note.user.setNickname("Cy");
        ImageBean cover = new ImageBean();
        cover.setUrl("http://127.0.0.1/c.jpg");
        cover.setWidth(300);
        cover.setHeight(400);
        note.imagesList.add(cover);
        // The note is passed as the page's note argument. toBundle turns the page into extras,
        // which the checks below read by the keys "noteItemBean" and "id".
        VideoFeedV2Page page = new VideoFeedV2Page("n7", "explore", "", "", 0L, "", note, -1f, -1L, -1, "", "");
        Intent intent = new Intent().putExtras(PageExtensionsKt.toBundle(page));

        Parcel parcel = Parcel.obtain();
        // Writing the whole Intent to a Parcel and reading it back forces the serializable note to
        // be written out and rebuilt as a new object.
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent received = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        NoteItemBean arrived = (NoteItemBean) received.getSerializableExtra("noteItemBean");
        assertEquals("n7", arrived.getId());
        assertEquals("Cy", arrived.getUser().getNickname());
        // The one cover is 300 by 400, so the ratio is 300 / 400 = 0.75.
        assertEquals(0.75f, arrived.getImageRatio(), 0f);
        assertEquals("n7", received.getStringExtra("id"));
    }
}
