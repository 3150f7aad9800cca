/*
 * Builds a ShareWebContent for platform code 4, with a link, title, text and a three-byte cache
 * file as its image, after registering the com.tencent.mobileqq package. It then sends the content
 * through ShareDispatcher.shareLink. No dialog is inspected. The next started activity must be
 * DefaultShareAssistActivity, and its ShareEntity extra must carry the same platform code, the
 * link as page URL, and the image path unchanged.
 */
package app.share.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.lorvodex.socialsdk.DefaultShareAssistActivity;
import com.lorvodex.socialsdk.ShareEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import app.share.ShareWebContent;

/**
 * The web share bridge's link share: a page's link, title and local image go straight to the platform the page
 * named (QQ here, installed), through the assist screen, with no sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareDispatcherTest {

    @Test
    public void aWebPagesLinkGoesStraightToItsPlatform() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(activity.getPackageManager()).installPackage(qq);
        File image = new File(activity.getCacheDir(), "card.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // The bytes are arbitrary; the test compares only the path that reaches the entity.
            out.write(new byte[]{1, 2, 3});
        }
        ShareWebContent link = new ShareWebContent(4);
        link.setTitle("Spring market");
        link.setContent("Stalls by the river");
        link.setLink("https://www.example.com/event/spring");
        link.setImage(image.getAbsolutePath());

        ShareDispatcher.INSTANCE.shareLink(activity, link);
        shadowOf(Looper.getMainLooper()).idle();

        // getNextStartedActivity returns null when nothing was started, which is why null is
        // checked before the component is read.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(DefaultShareAssistActivity.class.getName(), started.getComponent().getClassName());
        ShareEntity sent = started.getParcelableExtra("extra_share_info");
        assertEquals(4, sent.getPlatform());
        assertEquals("https://www.example.com/event/spring", sent.getPageUrl());
        assertEquals(image.getAbsolutePath(), sent.getImgPath());
    }
}
