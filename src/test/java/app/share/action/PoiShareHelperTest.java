/*
 * Shares a place page built with a correction URL and checks both the sheet and the event that the
 * correction tap emits. ShareSdk's operate-event stream is subscribed before the share, so each
 * emitted ShareOperation is recorded. The sheet is the latest Dialog; its operation row is laid
 * out by hand and its second item is tapped. The last recorded operation must have type
 * TYPE_CORRECT and carry the correction URL under the "bean" key.
 */
package app.share.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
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
import org.robolectric.shadows.ShadowDialog;

import app.share.ShareSdk;
import app.share.PoiPageShareInfo;
import app.share.ShareExtCorrect;
import app.share.ShareExtUrl;
import app.share.ShareOperation;
import io.reactivex.observers.TestObserver;

/**
 * The share of a place page: a page with a correction link gets the "correct" operation beside "copy link", and a
 * tap on it hands the correction link on as a share operation for the page that opened the sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class PoiShareHelperTest {

    @Test
    public void thePlaceSheetHandsOnItsCorrectionLink() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShareInfoDetail shareInfo = new ShareInfoDetail("https://www.example.com/poi/p9", "Harbour cafe", "",
                "", "Coffee by the pier", "");
        PoiPageShareInfo page = new PoiPageShareInfo("p9", shareInfo, null, 12, "Cafe", "Harbour cafe",
                "Coffee by the pier", "", new ShareExtCorrect(new ShareExtUrl("https://www.example.com/poi/p9/fix"),
                null, null, null));
        // Subscribed before the share, so the event from the tap is among the recorded values.
        TestObserver<ShareOperation> operations = ShareSdk.INSTANCE.getOperateEvents().test();

        PoiShareHelper.INSTANCE.sharePoiPage(activity, page);
        shadowOf(Looper.getMainLooper()).idle();

        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        RecyclerView row = sheet.findViewById(R.id.operateLayout);
        // Measuring and laying out the row at 1080 by 300 makes RecyclerView create its child
        // views; without that, getChildAt has nothing to return.
        row.measure(0, 0);
        row.layout(0, 0, 1080, 300);
        // Two items are copy link and correct; the correct item is expected second, at index 1.
        assertEquals(2, row.getAdapter().getItemCount());
        View correct = row.getChildAt(1);
        assertEquals(activity.getString(R.string.sharesdk_error),
                ((TextView) correct.findViewById(R.id.tvShareName)).getText().toString());

        correct.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only the last value is taken, so any earlier operations on the same stream do not affect
        // the check.
        ShareOperation sent = operations.values().get(operations.values().size() - 1);
        assertEquals("TYPE_CORRECT", sent.getOperateType());
        assertEquals("https://www.example.com/poi/p9/fix", sent.getShareOperateParam().get("bean", String.class));
    }
}
