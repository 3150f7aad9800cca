/*
 * Two sheet tests. The first writes a 40 by 80 PNG as the screenshot, then calls shareWebPage with
 * a "deeplink" parameter and source "comment". It reads the helper's shareDialog fields directly:
 * the dialog shows, uses the ShareDialog style, has a drawable in the screenshot view, and its
 * entity carries the image path and a page URL whose deeplink parameter gained a source. The
 * second opens a bare ShareDialog style through the Kotlin default-argument bridge. It compares
 * the channel count with the factory's default list.
 */
package app.share.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import com.app.sharesdk.ui.ShareItemFactory;
import com.lorvodex.sharesdk.R;
import com.lorvodex.sharesdk.view.ScreenshotRecyclerPaddingView;
import com.lorvodex.socialsdk.ShareEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import app.share.ShareHelper;
import app.share.dialog.ShareDialog;

/**
 * The screenshot share of a page (as the comment sheet's screenshot watch starts it): the shot is loaded, the sheet
 * opens with the screenshot panel showing it, and the shared link carries the page's deep link with the screenshot
 * source.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageShareHelperTest {

    @Test
    public void aScreenshotOpensTheSheetWithTheShotAndThePageLink() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File shot = new File(activity.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(40, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // LinkedHashMap keeps insertion order; only the "deeplink" entry is checked afterwards.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("deeplink", "xhsdiscover://item/n1");
        WebPageShareHelper helper = new WebPageShareHelper();
        helper.setPageName("Comments");

        helper.shareWebPage(activity, shot.getAbsolutePath(), "comment", "n1", params, null, null);
        shadowOf(Looper.getMainLooper()).idle();

        Dialog sheet = helper.shareDialog.dialog;
        assertNotNull(sheet);
        assertTrue(sheet.isShowing());
        assertTrue(helper.shareDialog.shareStyle instanceof ShareDialog);
        assertNotNull(((ImageView) sheet.findViewById(R.id.screenImg)).getDrawable());
        String pageUrl = helper.shareDialog.shareEntity.getPageUrl();
        String deeplink = Uri.parse(pageUrl).getQueryParameter("deeplink");
        // The source joins the "comment" argument and "Screenshot": "comment" + "_Screenshot"
        // gives "comment_Screenshot", appended to the deep link as a query.
        assertEquals("xhsdiscover://item/n1?source=comment_Screenshot", deeplink);
        assertEquals(shot.getAbsolutePath(), helper.shareDialog.shareEntity.getImagePath());
    }

    /** The screenshot panel opened with no channels of its own lists the default ones. */
    @Test
    public void theScreenshotPanelWithNoChannelsOfItsOwnListsTheDefaults() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShareHelper helper = new ShareHelper(new ShareEntity());
        helper.setShareStyle(new ShareDialog("", "", null, false, 0L));

        // showShareDialog$default is Kotlin's bridge for default arguments. Mask 4 is bit 2, so
        // the third parameter, passed here as null, takes its default.
        ShareHelper.showShareDialog$default(helper, activity, "Screenshot", null, 4, null);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(helper.dialog.isShowing());
        ScreenshotRecyclerPaddingView channels = helper.dialog.findViewById(R.id.shareLayout);
        // The count comes from the adapter, not from laid-out children, so no layout is needed
        // here.
        assertEquals(ShareItemFactory.INSTANCE.getDefaultItems().size(), channels.mRecyclerView.getAdapter().getItemCount());
    }
}
