package app.share.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvodex.entities.ShareInfoDetail;
import com.lorvodex.sharesdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.share2.TagTrackData;

/**
 * The topic page's share, as its toolbar starts it: the sheet opens under the topic's title with the copy-link
 * operation, and a tap on it puts the topic's link on the clipboard.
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
        assertEquals(1, operations.getAdapter().getItemCount());
        View copyLink = operations.getChildAt(0);
        assertEquals("Copy link", ((TextView) copyLink.findViewById(R.id.tvShareName)).getText().toString());

        copyLink.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://www.example.com/page/topics/t1", clipboard.getText().toString());
    }
}
