package hybrid.devkit;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvodex.devkit.action.DevkitAction;
import com.lorvodex.devkit.action.EditDevkitAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import hybrid.settings.HybridSettings;

/**
 * The hybrid debug panel's entries, as the panel asks the config for them once the React Native start has set
 * them up: the JS-bridge page, the RN tools, the dark-mode switch and the base-URL editor, whose button stores the
 * typed base URL that React pages get.
 */
@RunWith(RobolectricTestRunner.class)
public class DevkitConfigTest {

    @Test
    public void panelListsTheHybridEntriesAndStoresTheBaseUrl() {
        Application application = RuntimeEnvironment.getApplication();
        DevkitActions.instance.setup(application, false, 2);

        List<DevkitAction> actions = new DevkitConfig().config();
        List<String> titles = new ArrayList<>();
        for (DevkitAction action : actions) {
            titles.add(action.title);
        }
        assertEquals("[JS Bridge测试, RNDevelopTools, RN&Web dark 模式, 切换BaseUrl]", titles.toString());

        DevkitAction baseUrl = actions.get(3);
        assertEquals(EditDevkitAction.class, baseUrl.getClass());
        LinearLayout entry = new LinearLayout(application);
        EditText input = new EditText(application);
        TextView button = new TextView(application);
        entry.addView(input);
        entry.addView(button);
        baseUrl.listener.onActionChanged(entry);
        input.setText("http://127.0.0.1:8765");
        button.performClick();
        assertEquals("http://127.0.0.1:8765", HybridSettings.instance.getBaseUrl());
    }
}
