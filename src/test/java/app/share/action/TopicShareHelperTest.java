/*
 * Two topic-share tests. The first calls TopicShareHelper directly with a link-only
 * ShareInfoDetail and checks the sheet title, a single copy-link operation, and the clipboard
 * contents after the tap. The second starts TopicActivity from a deep link, waits for the toolbar
 * title to read "Slow mornings", opens the sheet from the toolbar's share button, and taps the
 * channel labelled "QQ". The started assist Intent must carry a ShareEntity whose image file is
 * non-empty. Building that assist activity must then emit a share-success event with platform 4.
 */
package app.share.action;

import static com.lorvodex.matrix.Waits.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvodex.entities.ShareInfoDetail;
import com.lorvodex.matrix.v2.topic.TopicActivity;
import com.lorvodex.sharesdk.R;
import com.lorvodex.socialsdk.DefaultShareAssistActivity;
import com.lorvodex.socialsdk.ShareEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import app.share.ShareSdk;
import app.share.SharePlatformInfo;
import app.share.TagTrackData;
import io.reactivex.observers.TestObserver;
import standin.StandInServer;

/**
 * The topic page's share, as its toolbar starts it: the sheet opens under the topic's title with the copy-link
 * operation, and a tap on it puts the topic's link on the clipboard. A platform share loads the topic's image through
 * Fresco, saves it and hands it to the platform: QQ's stand-in takes it.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicShareHelperTest {

    @Test
    public void theTopicSheetCopiesTheTopicLink() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShareInfoDetail topic = new ShareInfoDetail("https://www.example.com/page/topics/t1", "Autumn", "",
                "", "Leaves and walks", "");

        new TopicShareHelper().shareTopic(activity, topic, null, new TagTrackData("t1", "", "Autumn", ""));
        shadowOf(Looper.getMainLooper()).idle();

        Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertEquals(activity.getString(R.string.sharesdk_topic_title_more),
                ((TextView) sheet.findViewById(R.id.shareTitle)).getText().toString());
        RecyclerView operations = sheet.findViewById(R.id.operateLayout);
        operations.measure(0, 0);
        operations.layout(0, 0, 1080, 300);
        // A single item shows that this topic share offers only copy link in its operation row.
        assertEquals(1, operations.getAdapter().getItemCount());
        View copyLink = operations.getChildAt(0);
        assertEquals("Copy link", ((TextView) copyLink.findViewById(R.id.tvShareName)).getText().toString());

        copyLink.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds exactly the link given to ShareInfoDetail, with no title or added
        // parameters.
        assertEquals("https://www.example.com/page/topics/t1", clipboard.getText().toString());
    }

    @Test
    public void aQqShareFromTheTopicPageSendsTheTopicsImage() throws Exception {
        StandInServer.start();
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // The package is registered before the activity starts, so any install check the share
        // makes sees it.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        // The id is given both in the deep link's query and as an extra.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("xhsdiscover://topic/v2?id=p1")).putExtra("id", "p1");
        TopicActivity screen = Robolectric.buildActivity(TopicActivity.class, link).setup().get();
        // Polls until the toolbar shows the topic's title, so the share button is pressed after
        // the page has its content.
        waitFor(() -> "Slow mornings".contentEquals(((TextView) screen.findViewById(
                com.lorvodex.matrix.R.id.topicToolBarTitle)).getText()));
        screen.findViewById(com.lorvodex.matrix.R.id.matrixTopicShareButton).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        RecyclerView channels = ShadowDialog.getLatestDialog().findViewById(R.id.shareLayout);
        channels.measure(0, 0);
        channels.layout(0, 0, 1080, 300);
        // Scans every laid-out channel and keeps the last one labelled "QQ". If none matches,
        // qqItem stays null and the click below throws.
        View qqItem = null;
        for (int i = 0; i < channels.getChildCount(); i++) {
            if ("QQ".contentEquals(((TextView) channels.getChildAt(i).findViewById(R.id.tvShareName)).getText())) {
                qqItem = channels.getChildAt(i);
            }
        }

        qqItem.performClick();
        // A one-slot array lets the lambda store the Intent it polled, since a lambda can capture
        // only effectively final locals.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertNotNull(started[0]);
        assertEquals(DefaultShareAssistActivity.class.getName(), started[0].getComponent().getClassName());
        ShareEntity sent = started[0].getParcelableExtra("extra_share_info");
        // A non-zero length shows the topic image was written to a file before the Intent was
        // sent; the path is the failure message.
        assertTrue(sent.getImagePath(), sent.getImagePath() != null && new File(sent.getImagePath()).length() > 0);
        // Subscribed before the assist activity is built, so a success event emitted during its
        // setup is recorded.
        TestObserver<SharePlatformInfo> successes = ShareSdk.INSTANCE.getShareSuccessEvents().test();
        Robolectric.buildActivity(DefaultShareAssistActivity.class, started[0]).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(successes.values().toString(), successes.values().stream().anyMatch(i -> i.getSharePlatform() == 4));
    }
}
