package com.lorvodex.swan.impl.media.image;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.lorvodex.swan.R;
import com.lorvodex.swan.impl.media.image.ui.ImgPreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A mini-app's image preview call, as the engine hands it to the app's implementation: the preview page opens on
 * the chosen image and counts it among the given ones.
 */
@RunWith(RobolectricTestRunner.class)
public class SwanAppImageBrowserImplTest {

    @Test
    public void previewOpensOnTheChosenImage() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new SwanAppImageBrowserImpl().previewImage(host,
                new String[]{"http://127.0.0.1/a.jpg", "http://127.0.0.1/b.jpg", "http://127.0.0.1/c.jpg"}, 1);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(ImgPreviewActivity.class.getName(), started.getComponent().getClassName());

        ImgPreviewActivity page = Robolectric.buildActivity(ImgPreviewActivity.class, started).setup().get();
        assertEquals(1, page.viewPager.getCurrentItem());
        assertEquals(page.getString(R.string.swan_image_number, 2, 3),
                ((TextView) page.findViewById(R.id.swan_img_number)).getText().toString());
    }
}
