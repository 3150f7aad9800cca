package app.share.action;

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

import app.share.ShareContent;

/**
 * A web or React page's share straight to one platform (the RN share panel's dispatcher): a link for QQ and a text
 * for QZone each start the assist screen with the platform the page named, not WeChat's.
 */
@RunWith(RobolectricTestRunner.class)
public class WebLinkShareTest {

    @Test
    public void aLinkAndATextGoToThePlatformThePageNamed() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(activity.getPackageManager()).installPackage(qq);
        try (FileOutputStream out = new FileOutputStream(new File(activity.getCacheDir(), "page.png"))) {
            out.write(new byte[]{1, 2, 3});
        }

        assertEquals(4, share(activity, "link", ShareContent.QQ).getPlatform());
        assertEquals(5, share(activity, "text", ShareContent.QQ_SPACE).getPlatform());
    }

    private static ShareEntity share(Activity activity, String contentType, String type) {
        ShareContent content = new ShareContent();
        content.setContentType(contentType);
        content.setType(type);
        content.setTitle("Autumn walk");
        content.setContent("Leaves by the river");
        content.setLinkurl("https://www.example.com/discovery/item/n1");
        // a picture the page has on the device, shared as it is
        content.setImageurl(new File(activity.getCacheDir(), "page.png").getAbsolutePath());
        new ShareDispatcher().share(activity, content);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(DefaultShareAssistActivity.class.getName(), started.getComponent().getClassName());
        return started.getParcelableExtra("extra_share_info");
    }
}
