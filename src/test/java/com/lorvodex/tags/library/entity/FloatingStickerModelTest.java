/*
 * Fills a PagesUserSuggestBean field by field, converts it with the companion's newInstance and
 * checks the result. The type stays on the model itself. The id, nickname, image and link end up
 * in the event's value, with the nickname as its name.
 */
package com.lorvodex.tags.library.entity;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A user picked from the pages search becomes a tag page that carries that user.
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

        // newInstance takes the bean as it is; the checks below expect each string to come through
        // unchanged.
        FloatingStickerModel page = FloatingStickerModel.Companion.newInstance(user);

        assertEquals("user", page.getType());
        FloatingStickerValue value = page.getEvent().getValue();
        assertEquals("u42", value.getId());
        assertEquals("Mia", value.getName());
        assertEquals("http://127.0.0.1/mia.png", value.getImage());
        assertEquals("xhsdiscover://user/u42", value.getLink());
    }
}
