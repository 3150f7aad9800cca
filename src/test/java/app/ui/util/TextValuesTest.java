/*
 * Checks three groups of text-to-value helpers under Robolectric: count strings shown in the app
 * read back to numbers, server colour strings parse to ARGB ints, and sign-in phone numbers are
 * grouped and checked per country code.
 */
package app.ui.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import app.modules.core.parse.ColorParser;

import com.lorvodex.login.utils.KeyboardUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextValuesTest {

    @Test
    public void shownCountsReadBackToTheNumbersTrackingSends() {
        // 12345 is shown in a shortened form, and reading that text back gives 12000, so only
        // thousands survive; trailing spaces are ignored, "1.5K" scales to 1500, and text with no
        // number reads as 0.
        assertEquals(12000, CountFormatter.format(CountFormatter.formatCount(12345)));
        assertEquals(42, CountFormatter.formatCount("42 "));
        assertEquals(1500, CountFormatter.normalizeCount("1.5K"));
        assertEquals(0, CountFormatter.parseCount("no count"));
    }

    @Test
    public void serverColoursParseWithOrWithoutTheHashAndNonsenseDrawsNothing() {
        assertEquals(Color.parseColor("#3D8AF5"), ColorParser.parseColor("3D8AF5"));
        assertEquals(Color.parseColor("#803D8AF5"), ColorParser.parse("#803D8AF5"));
        // An unparsable colour gives Color.TRANSPARENT instead of throwing.
        assertEquals(Color.TRANSPARENT, ColorParser.parseColor("blue-ish"));
    }

    @Test
    public void signInPhoneNumbersAreGroupedAndCheckedByCountry() {
        assertEquals("138 1234 5678", KeyboardUtils.formatPhoneNumber("86", "13812345678"));
        // The country code may carry a leading plus and the number may already be grouped; a
        // code-1 number comes back as plain digits with its dashes removed.
        assertEquals("138 1234 5678", KeyboardUtils.formatPhoneNumber("+86", "138 1234 5678", 3, false));
        assertEquals("4155550123", KeyboardUtils.formatPhoneNumber("1", "415-555-0123"));
        assertTrue(KeyboardUtils.isValidPhoneNumber("138 1234 5678", "86"));
        assertFalse(KeyboardUtils.isValidPhoneNumber("23812345678", "86"));
        assertTrue(KeyboardUtils.isValidPhoneNumber("4155550123", "1"));
        assertFalse(KeyboardUtils.INSTANCE.isValidPassword("abc 1234"));
    }
}
