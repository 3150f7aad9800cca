package app.share.action;

import static com.lorvodex.matrix.Waits.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvodex.entities.NoteItemBean;
import com.lorvodex.entities.ShareInfoDetail;
import com.lorvodex.sharesdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import standin.StandInServer;

/**
 * The note share sheet: the note's function entries become the sheet's operation row ("sticky" as "Pin" for a note
 * that is not pinned yet), and a tap on it pins the note on the stand-in, which says so.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareManagerTest {

    @Test
    public void theSheetOfANotePinsItFromItsOperationRow() throws Exception {
        StandInServer server = StandInServer.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NoteItemBean note = new NoteItemBean();
        note.id = "n1";
        note.getUser().setNickname("Lin Yue");
        note.shareInfo = new ShareInfoDetail();
        note.shareInfo.setLink("https://www.example.com/discovery/item/n1");
        note.shareInfo.setFunctionEntries(Arrays.asList(new ShareInfoDetail.Operate("sticky"),
                new ShareInfoDetail.Operate("copy_link")));

        new ShareManager().share(activity, note, "note_detail", null, null);
        shadowOf(Looper.getMainLooper()).idle();

        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        RecyclerView operations = sheet.findViewById(R.id.operateLayout);
        assertNotNull(operations);
        operations.measure(0, 0);
        operations.layout(0, 0, 1080, 300);
        assertEquals(2, operations.getAdapter().getItemCount());
        android.view.View pin = operations.getChildAt(0);
        assertEquals(activity.getString(R.string.sharesdk_sticky),
                ((TextView) pin.findViewById(R.id.tvShareName)).getText().toString());

        pin.performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertTrue(server.received().toString(), server.received().stream()
                .anyMatch(r -> r.startsWith("POST /api/sns/v1/note/sticky") && r.contains("note_id=n1")
                        && r.contains("sticky=1")));
        assertEquals(activity.getString(R.string.sharesdk_sticky_success), ShadowToast.getTextOfLatestToast());
    }
}
