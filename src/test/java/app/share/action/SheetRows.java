package app.share.action;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvodex.sharesdk.R;

import org.robolectric.shadows.ShadowDialog;

/** The operation row of the share sheet that is showing, laid out so that its items can be read and tapped. */
final class SheetRows {

    private SheetRows() {
    }

    static RecyclerView operations() {
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        RecyclerView operations = sheet.findViewById(R.id.operateLayout);
        assertNotNull(operations);
        operations.measure(0, 0);
        operations.layout(0, 0, 1080, 300);
        return operations;
    }
}
