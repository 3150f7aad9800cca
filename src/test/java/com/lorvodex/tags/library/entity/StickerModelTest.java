/*
 * Builds one StickerModel with one entry in each of its three lists, writes it to a Parcel,
 * rewinds, and reads it back through CREATOR. The copy is then checked field by field. The bitmap
 * sticker carries a Neptune with a category, a file path, one matrix entry and a start time. The
 * watermark carries a type and an address, and the tag page carries a type, a name in its event
 * value and an anchor string.
 */
package com.lorvodex.tags.library.entity;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.lorvodex.entities.capa.Neptune;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The stickers of an edited image (a Neptune bitmap sticker, a watermark with its place and a tag
 * page) come back whole when they are handed to another screen in a Parcel.
 */
@RunWith(RobolectricTestRunner.class)
public class StickerModelTest {

    @Test
    public void stickersSurviveAParcel() {
        Neptune neptune = new Neptune("n7", "sun", "http://127.0.0.1/sun.png", null, false);
        neptune.setFirstCategory("hot");
        BitmapStickerModel bitmap = new BitmapStickerModel();
        bitmap.setNeptune(neptune);
        bitmap.setBitmapFile("/cache/sun.png");
        // Index 2 gets a nonzero value, so the check on the copy shows that the array's contents
        // cross the Parcel, not just its length.
        bitmap.getMatrix()[2] = 120f;
        bitmap.setStartTime(2000L);

        WaterMarkerStickerModel watermark = new WaterMarkerStickerModel();
        watermark.setType(7);
        AddressBean place = new AddressBean();
        place.setName("West Lake");
        place.setCityName("Hangzhou");
        watermark.setAddressBean(place);

        FloatingStickerModel page = new FloatingStickerModel();
        page.setType("price");
        // The anchor is stored as a "{x,y}" string; on the copy it is read back through
        // getAnchorCenterModel as the floats 0.3 and 0.7.
        page.setAnchor_center("{0.300000,0.700000}");
        page.getEvent().getValue().name = "19.9";

        StickerModel stickers = new StickerModel();
        stickers.bitmapStickers.add(bitmap);
        stickers.waterMarkStickers.add(watermark);
        stickers.floating.add(page);

        Parcel parcel = Parcel.obtain();
        stickers.writeToParcel(parcel, 0);
        // Writing leaves the position at the end of the data, so it must go back to 0 before
        // createFromParcel can read from the start.
        parcel.setDataPosition(0);
        StickerModel copy = StickerModel.CREATOR.createFromParcel(parcel);
        // Recycled only after the copy has been made, since reading uses the parcel's data.
        parcel.recycle();

        BitmapStickerModel bitmapCopy = copy.bitmapStickers.get(0);
        assertEquals("n7", bitmapCopy.getNeptune().getStickerId());
        assertEquals("hot", bitmapCopy.getNeptune().getFirstCategory());
        assertEquals("/cache/sun.png", bitmapCopy.getBitmapFile());
        assertEquals(120f, bitmapCopy.getMatrix()[2], 0f);
        assertEquals(2000L, bitmapCopy.getStartTime());

        WaterMarkerStickerModel watermarkCopy = copy.waterMarkStickers.get(0);
        assertEquals(7, watermarkCopy.getType());
        assertEquals("West Lake", watermarkCopy.getAddressBean().getName());
        assertEquals("Hangzhou", watermarkCopy.getAddressBean().getCityName());

        FloatingStickerModel pageCopy = copy.floating.get(0);
        assertEquals("price", pageCopy.getType());
        assertEquals("19.9", pageCopy.getEvent().getValue().getName());
        // The 1e-6 tolerance allows for the float rounding of "0.300000" and "0.700000".
        assertEquals(0.3f, pageCopy.getAnchorCenterModel().getX(), 1e-6f);
        assertEquals(0.7f, pageCopy.getAnchorCenterModel().getY(), 1e-6f);
    }
}
