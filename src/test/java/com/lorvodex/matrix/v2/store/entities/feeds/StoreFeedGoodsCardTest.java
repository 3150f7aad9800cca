/*
 * Checks that a goods card which Gson reads from snake_case JSON survives a Parcel write and read,
 * along with its nested resource item and that item's image.
 */
package com.lorvodex.matrix.v2.store.entities.feeds;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StoreFeedGoodsCardTest {

    /** A store card read from JSON comes back whole through its nested parcel creators. */
    @Test
    public void resourceCardParcelsItsNestedResourceItem() {
        // The JSON nests three levels: the card, then resource_item, then image. The asserts below
        // read the deepest value (height 180), so every level must have been written and read
        // back.
        StoreFeedGoodsCard card = new Gson().fromJson("{\"type\":\"resource\",\"sequence\":3,"
                + "\"resource_item\":{\"component_id\":\"c7\",\"link\":\"xhsdiscover://store\","
                + "\"image\":{\"link\":\"http://127.0.0.1/r.jpg\",\"width\":320,\"height\":180}}}",
                StoreFeedGoodsCard.class);

        Parcel parcel = Parcel.obtain();
        card.writeToParcel(parcel, 0);
        // Rewinds to the start after writing; otherwise createFromParcel would read from the end
        // of the data.
        parcel.setDataPosition(0);
        StoreFeedGoodsCard copy = StoreFeedGoodsCard.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        // Whole-card equality catches any dropped field, and the next lines show which level holds
        // it.
        assertEquals(card, copy);
        assertEquals("c7", copy.getResourceItem().getComponentId());
        assertEquals(180, copy.getResourceItem().getImage().getHeight());
        assertEquals("resource", copy.getType());
    }
}
