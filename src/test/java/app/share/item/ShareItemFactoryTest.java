package app.share.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;


import com.lorvodex.sharesdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The share panel's entries for the operations a note offers: a known operation becomes its item with the bundled
 * label and icon unless the server gave its own, a "sticky" one takes the type its resolver picks, and an unknown
 * one gives no item.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareItemFactoryTest {

    @Test
    public void operationsBecomePanelItems() {
        ShareItemImpl copy = (ShareItemImpl) ShareItemFactory.createOperateItem("copy_link", null, "", "");
        assertEquals("TYPE_LINKED", copy.getType());
        assertEquals("Copy link", copy.getName());
        assertEquals("res:///" + R.drawable.sharesdk_icon_link, copy.getIcon());

        ShareItemImpl report = (ShareItemImpl) ShareItemFactory.createOperateItem("report", null, "Flag",
                "https://cdn.example/flag.png");
        assertEquals("Flag", report.getName());
        assertEquals("https://cdn.example/flag.png", report.getIcon());

        ShareItemImpl sticky = (ShareItemImpl) ShareItemFactory.createOperateItem("sticky", operate -> "TYPE_UNSTICKY",
                "", "");
        assertEquals("TYPE_UNSTICKY", sticky.getType());
        assertEquals("Unpin", sticky.getName());

        assertNull(ShareItemFactory.createOperateItem("teleport", null, "", ""));
    }
}
