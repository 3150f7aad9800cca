/*
 * Shows the emoji keyboard layout inside a popup window that is sized from the emotion panel
 * dimensions for the given context. The constructor builds the layout once and configures the
 * window around it. bindAdapter then forwards an adapter and listeners to that same layout at any
 * later point.
 */
package emoji.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.PopupWindow;

import com.lorvodex.redview.R;
import com.lorvodex.redview.emojikeyboard.EmoJiLayout;
import com.lorvodex.redview.emojikeyboard.adapter.EmotionAdapter;

import app.core.ui.input.edit.EmoticonEditor;
import lib.core.widget.emoticon.input.EmoticonClickListener;
import app.common.utils.emotion.size.EmotionPanelSize;

public final class EmojiPopup extends PopupWindow {

    public final Context context;
    public final EmoJiLayout emojiLayout;

    public EmojiPopup(Context context) {
        super(context);
        this.context = context;
        this.emojiLayout = new EmoJiLayout(this.context);
        super.setContentView(emojiLayout);
        super.setWidth(EmotionPanelSize.getWidth(this.context));
        super.setHeight(EmotionPanelSize.getHeight(this.context));
        super.setAnimationStyle(R.style.Widgets_PopupAnimation);
        super.setOutsideTouchable(true);
        super.update();
        // A fully transparent color is set as the background. On older platform versions,
        // PopupWindow only dismisses on outside touches when it has a background, and
        // setOutsideTouchable above depends on that.
        super.setBackgroundDrawable(new ColorDrawable(0));
    }

    // Arguments whose bit is set in the mask fall back to null.
    public static /* synthetic */ void bindAdapter$default(EmojiPopup emojiPopup, EmotionAdapter emotionAdapter, EmoticonClickListener listener, EmoticonEditor actionListener, int i, Object obj) {
        if ((i & 1) != 0) {
            emotionAdapter = null;
        }
        if ((i & 2) != 0) {
            listener = null;
        }
        if ((i & 4) != 0) {
            actionListener = null;
        }
        // For example, mask 6 keeps the given adapter but passes null for both listeners, while
        // the adapter is dropped only when bit 1 is set.
        emojiPopup.bindAdapter(emotionAdapter, listener, actionListener);
    }

    public final void bindAdapter(EmotionAdapter emotionAdapter, EmoticonClickListener<Object> listener, EmoticonEditor actionListener) {
        // This is pure delegation: the popup keeps no reference of its own to the adapter or
        // listeners.
        this.emojiLayout.bindAdapter(emotionAdapter, listener, actionListener);
    }
}
