package com.lorvodex.tags.library.sticker.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.lorvodex.tags.library.event.CapaImageStickerEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, canvas.getCapaPages().size());
        assertEquals("Sourdough baking", canvas.getRecentPagesView().getName());
        assertEquals(1, canvas.getMCapaTeldeTroView().getChildCount());
    }
}
