package app.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sharesdk.ui.ShareItemFactory;
import com.lorvodex.sharesdk.R;
import com.lorvodex.socialsdk.DefaultShareAssistActivity;
import com.lorvodex.socialsdk.ShareEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import io.reactivex.observers.TestObserver;

/**
 * The share panel and a platform: the Application starts ShareSdk, the sheet lists the default channels, a tap on QQ
 * (installed) starts the assist screen with the entity set to QQ, and that screen hands the page to the QQ SDK's
 * stand-in, whose result comes back through the share event as a success for platform 4.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareSheetTest {

    @Test
    public void tappingQqInTheSheetSharesThePageThroughTheAssistScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertSame(app, ShareSdk.INSTANCE.getAppContext());
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(app.getPackageManager()).installPackage(qq);
        File image = new File(app.getCacheDir(), "page.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[]{1, 2, 3});
        }
        ShareEntity entity = new ShareEntity();
        entity.setShareType(1);
        entity.setTitle("Autumn walk");
        entity.setDescription("Leaves by the river");
        entity.setPageUrl("https://www.example.com/discovery/item/n1");
        entity.setImagePath(image.getAbsolutePath());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShareHelper helper = new ShareHelper(entity);
        helper.setTargets(ShareItemFactory.INSTANCE.getDefaultItems());

        ShareHelper.showShareDialog$default(helper, activity, null, null, 6, null);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = helper.dialog;
        assertTrue(sheet.isShowing());
        RecyclerView channels = sheet.findViewById(R.id.shareLayout);
        channels.measure(0, 0);
        channels.layout(0, 0, 1080, 300);
        assertEquals(5, channels.getAdapter().getItemCount());
        android.view.View qqItem = channels.getChildAt(2);
        assertEquals("QQ", ((TextView) qqItem.findViewById(R.id.tvShareName)).getText().toString());

        qqItem.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(DefaultShareAssistActivity.class.getName(), started.getComponent().getClassName());
        ShareEntity sent = started.getParcelableExtra("extra_share_info");
        assertEquals(4, sent.getPlatform());

        TestObserver<SharePlatformInfo> successes = ShareSdk.INSTANCE.getShareSuccessEvents().test();
        Robolectric.buildActivity(DefaultShareAssistActivity.class, started).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // A share that an earlier test started and never finished is told too; this one is QQ's.
        assertTrue(successes.values().toString(), successes.values().stream().anyMatch(i -> i.getSharePlatform() == 4));
    }
}
