/*
 * Checks two developer-panel entries through the listener each DevkitAction carries. The helper
 * wire builds a row holding an EditText and a button and hands that row to the listener; the test
 * then types into the field and clicks the button. The style entry stores numeric text and refuses
 * other text, showing a different toast in each case. The base-URL entry ignores empty text. The
 * style test also reloads the actions to check that the stored value comes back as the entry's
 * value.
 */
package redview.style;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvodex.devkit.action.DevkitAction;
import com.lorvodex.redview.R;

import hybrid.devkit.DevkitActions;
import hybrid.settings.HybridSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The developer panel's entries: each listener wires the row the panel makes for it (a field and a button). */
@RunWith(RobolectricTestRunner.class)
public class StyleDevkitActionsTest {

    /**
     * Adds the field before the button and calls onActionChanged only once both views are in the
     * row. The field is seeded with the action's current value and returned so a test can type
     * into it.
     */
    private static EditText wire(DevkitAction action, TextView button) {
        Application app = RuntimeEnvironment.getApplication();
        LinearLayout row = new LinearLayout(app);
        EditText field = new EditText(app);
        field.setText(action.value);
        row.addView(field);
        row.addView(button);
        action.listener.onActionChanged(row);
        return field;
    }

    @Test
    public void aNumberTypedIntoAStyleEntryIsStoredAndAnythingElseIsRefused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // After init, index 3 of the actions list is the row-space entry, whose value starts as
        // "0.0".
        StyleDevkitActions.INSTANCE.init(app, true, 1);
        DevkitAction rowSpace = StyleDevkitActions.INSTANCE.getActions().get(3);
        assertEquals("0.0", rowSpace.value);
        TextView button = new TextView(app);
        EditText field = wire(rowSpace, button);

        field.setText("2.5");
        button.performClick();
        // Numeric text is stored as a float, so "2.5" reads back as exactly 2.5f. On this path the
        // latest toast is the no_support string.
        assertEquals(2.5f, StyleConfig.INSTANCE.getRowSpace(), 0f);
        assertEquals(app.getString(R.string.red_view_style_setting_no_support), ShadowToast.getTextOfLatestToast());

        field.setText("wide");
        button.performClick();
        // Unparseable text leaves the stored 2.5f untouched and shows the config_2 toast instead.
        assertEquals(2.5f, StyleConfig.INSTANCE.getRowSpace(), 0f);
        assertEquals(app.getString(R.string.red_view_style_setting_config_2), ShadowToast.getTextOfLatestToast());

        // The reload rebuilds the entries from the stored config. There are five of them, and
        // entry 3 now holds "2.5", the stored float printed back as text.
        StyleDevkitActions.INSTANCE.reload();
        assertEquals(5, StyleDevkitActions.INSTANCE.getActions().size());
        assertEquals("2.5", StyleDevkitActions.INSTANCE.getActions().get(3).value);
    }

    @Test
    public void theBaseUrlEntryKeepsANonEmptyAddressOnly() {
        Application app = RuntimeEnvironment.getApplication();
        // After setup, index 3 is taken as the base-URL entry. The address read before typing is
        // the baseline that the empty case must keep.
        DevkitActions.instance.setup(app, false, 2);
        DevkitAction baseUrl = DevkitActions.instance.getActions().get(3);
        TextView button = new TextView(app);
        EditText field = wire(baseUrl, button);
        String before = HybridSettings.instance.getBaseUrl();

        field.setText("");
        button.performClick();
        assertEquals(before, HybridSettings.instance.getBaseUrl());

        field.setText("http://127.0.0.1:8964/");
        button.performClick();
        assertEquals("http://127.0.0.1:8964/", HybridSettings.instance.getBaseUrl());
    }
}
