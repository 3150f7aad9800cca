/*
 * Builds a CapaScaleView as an Activity's 1080x1440 content and adds a sticker model made from a
 * CapaImageStickerEvent. It then runs the main looper so posted work completes, and checks the
 * canvas's pages and bubble view. The second test compares the page matrix's x translation before
 * and after a tap with the text-width growth that UIUtil measures using the bubble's own typeface
 * and size.
 */
package com.lorvodex.tags.library.sticker.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Matrix;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorvodex.tags.library.event.CapaImageStickerEvent;
import com.lorvodex.tags.library.sticker.model.CapaPageModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.utils.ui.UIUtil;
import app.sticker.pages.CapaPagesView;

/**
 * The photo canvas: a tag picked in the tag picker (the CapaImageStickerEvent it sends) goes on the canvas's tag
 * layer as a bubble that names it.
 */
@RunWith(RobolectricTestRunner.class)
public class CapaScaleViewTest {

    @Test
    public void pickedTagShowsAsABubbleOnTheTagLayer() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CapaScaleView canvas = new CapaScaleView(host, null);
        host.setContentView(canvas, new FrameLayout.LayoutParams(1080, 1440));
        CapaImageStickerEvent picked = new CapaImageStickerEvent();
        picked.setType("location");
        picked.setId("p1");
        picked.setName("Sourdough baking");

        canvas.addFloatingStickerWithCallback(picked.toFloatingStickerModel(), false, null);
        // Idling runs the work posted while the sticker was added, before the page count and tag
        // layer are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, canvas.getCapaPages().size());
        assertEquals("Sourdough baking", canvas.getRecentPagesView().getName());
        assertEquals(1, canvas.getMCapaTeldeTroView().getChildCount());
    }

    /**
     * On a note's own photos (source 3) a tapped price tag shows its exchange text and moves left by half of what
     * its text grew, so the wider bubble keeps its centre.
     */
    @Test
    public void tappedPriceTagShowsItsExchangeAndKeepsItsCentre() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CapaScaleView canvas = new CapaScaleView(host, null);
        host.setContentView(canvas, new FrameLayout.LayoutParams(1080, 1440));
        // Source 3 selects the note's-own-photos case, in which a tap switches a price tag to its
        // exchange text.
        canvas.setSourceType(3);
        CapaImageStickerEvent picked = new CapaImageStickerEvent();
        picked.setType("price");
        picked.setId("g1");
        picked.setName("99");
        picked.setExchange("99 = 14 USD");
        canvas.addFloatingStickerWithCallback(picked.toFloatingStickerModel(), false, null);
        shadowOf(Looper.getMainLooper()).idle();
        CapaPagesView bubble = canvas.getRecentPagesView();
        CapaPageModel page = bubble.getCapaStickerMode();
        TextView text = bubble.getMRightText();
        // The growth is measured with the right text view's typeface and size. For example, if
        // "99" is 30 px wide and the exchange text is 150 px, grown is 120 and the bubble should
        // move 60 px left.
        float grown = UIUtil.INSTANCE.getTextWidth("99 = 14 USD", text.getTypeface(), text.getTextSize())
                - UIUtil.INSTANCE.getTextWidth("99", text.getTypeface(), text.getTextSize());
        float leftBefore = translateX(page.getMMatrix());

        bubble.handleStickerClick();

        assertEquals("99 = 14 USD", bubble.getName());
        // A 0.01 tolerance absorbs float rounding in the width and matrix arithmetic.
        assertEquals(leftBefore - grown / 2, translateX(page.getMMatrix()), 0.01f);
    }

    private static float translateX(Matrix matrix) {
        // Matrix.getValues fills the 3x3 matrix row by row into nine floats; MTRANS_X is the
        // horizontal translation.
        float[] values = new float[9];
        matrix.getValues(values);
        return values[Matrix.MTRANS_X];
    }
}
