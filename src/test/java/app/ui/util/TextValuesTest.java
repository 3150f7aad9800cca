package app.ui.util;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;

import app.modules.core.parse.ColorParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextValuesTest {

    @Test
    public void shownCountsReadBackToTheNumbersTrackingSends() {
        assertEquals(12000, CountFormatter.format(CountFormatter.formatCount(12345)));
        assertEquals(42, CountFormatter.formatCount("42 "));
        assertEquals(1500, CountFormatter.normalizeCount("1.5K"));
        assertEquals(0, CountFormatter.parseCount("no count"));
    }

    @Test
    public void serverColoursParseWithOrWithoutTheHashAndNonsenseDrawsNothing() {
        assertEquals(Color.parseColor("#3D8AF5"), ColorParser.parseColor("3D8AF5"));
        assertEquals(Color.parseColor("#803D8AF5"), ColorParser.parse("#803D8AF5"));
        assertEquals(Color.TRANSPARENT, ColorParser.parseColor("blue-ish"));
    }
}
