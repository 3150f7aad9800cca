package com.lorvodex.tags.library.entity;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A user picked from the pages search becomes a tag page that carries that user, and a tag page
 * keeps its type, placement and text when it is handed to another screen in a Parcel.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatingStickerModelTest {

    @Test
    public void searchedUserBecomesATagPageOfThatUser() {
        PagesUserSuggestBean user = new PagesUserSuggestBean();
        user.type = "user";
        user.userid = "u42";
        user.nickname = "Mia";
        user.images = "http://127.0.0.1/mia.png";
        user.link = "xhsdiscover://user/u42";

        FloatingStickerModel page = FloatingStickerModel.Companion.newInstance(user);

        assertEquals("user", page.getType());
        FloatingStickerValue value = page.getEvent().getValue();
        assertEquals("u42", value.getId());
        assertEquals("Mia", value.getName());
        assertEquals("http://127.0.0.1/mia.png", value.getImage());
        assertEquals("xhsdiscover://user/u42", value.getLink());
    }

    @Test
    public void tagPageSurvivesAParcel() {
        FloatingStickerModel page = new FloatingStickerModel();
        page.setType("price");
        page.setStyle(1);
        page.setUnit_center(new UnitCenterModel(0.25f, 0.75f).toString());
        page.setAnchor_center("{0.300000,0.700000}");
        page.getEvent().getValue().name = "19.9";

        Parcel parcel = Parcel.obtain();
        page.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        FloatingStickerModel copy = FloatingStickerModel.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals("price", copy.getType());
        assertEquals(1, copy.getStyle());
        assertEquals("19.9", copy.getEvent().getValue().getName());
        assertEquals(0.25f, copy.getUnitCenterModel().getX(), 1e-6f);
        assertEquals(0.75f, copy.getUnitCenterModel().getY(), 1e-6f);
        assertEquals(0.3f, copy.getAnchorCenterModel().getX(), 1e-6f);
        assertEquals(0.7f, copy.getAnchorCenterModel().getY(), 1e-6f);
    }
}
