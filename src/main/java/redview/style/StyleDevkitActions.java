/*
 * Builds the devkit editor entries for the five style settings. Each entry shows the stored value
 * as its initial text and carries a listener that attaches the click handler when the entry's view
 * is created. init records its arguments in static fields and rebuilds the shared list; reload
 * calls init again with those recorded arguments so the entries pick up values saved since.
 * isFloat is the shared check the click listeners run before parsing input.
 */
package redview.style;

import android.app.Application;

import com.lorvodex.devkit.action.DevkitAction;
import com.lorvodex.devkit.action.EditDevkitAction;

import java.util.ArrayList;
import java.util.List;

public final class StyleDevkitActions {
    /**
     * The shared static list handed out by getActions. buildActions only appends to it, so init
     * clears it first to avoid duplicate entries.
     */
    public final static List<DevkitAction> devkitActions = (List)(new ArrayList());
    /**
     * These three fields hold the last init arguments so reload can repeat the call. They are
     * static, so INSTANCE carries no state of its own.
     */
    public static Application application;
    public static boolean enabled;
    public static Integer actionId;

    public static final StyleDevkitActions INSTANCE = new StyleDevkitActions();

    public final void reload() throws Exception {
        init(application, enabled, actionId);
    }

    public final void buildActions(Application app, boolean enabled, int actionId) throws Exception {
        float fontSize = StyleConfig.INSTANCE.getFontSize();
        // The initial text is the stored float as a string, so a value that was never set shows as
        // 0.0.
        devkitActions.add(new EditDevkitAction("样式设置", String.valueOf(fontSize), "字体大小", new FontSizeListener() ));

        float fontSpace = StyleConfig.INSTANCE.getFontSpace();
        devkitActions.add(new EditDevkitAction("样式设置", String.valueOf(fontSpace), "字体间距", new FontSpaceListener() ));
        float sectionSpace = StyleConfig.INSTANCE.getSectionSpace();
        devkitActions.add(new EditDevkitAction("样式设置", String.valueOf(sectionSpace), "行间距", new SectionSpaceListener() ));
        float rowSpace = StyleConfig.INSTANCE.getRowSpace();
        devkitActions.add(new EditDevkitAction("样式设置", String.valueOf(rowSpace), "段间距", new RowSpaceListener() ));
        float emojiSize = StyleConfig.INSTANCE.getEmojiSize();
        devkitActions.add(new EditDevkitAction("样式设置", String.valueOf(emojiSize), "表情大小", new EmojiSizeListener() ));
    }

    // Stores the arguments for reload() and rebuilds the actions once both app and id are known.
    public final void init(Application app, boolean enabled, Integer actionId) throws Exception  {
        application = app;
        StyleDevkitActions.enabled = enabled;
        StyleDevkitActions.actionId = actionId;
        // With app or id null, the fields are still recorded but the list keeps its previous
        // entries; the non-null check also makes the intValue unboxing below succeed.
        if (app != null && actionId != null) {
            devkitActions.clear();
            buildActions(app, enabled, actionId.intValue());
        }
    }

    public final boolean isFloat(String var) {
        try {
            // Any parse failure, including a null argument, returns false instead of throwing.
            Float.parseFloat(var);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public final List<DevkitAction> getActions() {
        // Returns the live list, not a copy, so its contents change when init or reload rebuilds
        // it.
        return devkitActions;
    }
}
