/*
 * Single-method callback that passes the clicked emoji item from the emotion adapter to a
 * listener.
 */
package app.emoji.callback;

import com.lorvodex.redview.emojikeyboard.adapter.EmotionAdapter;

public interface EmotionSelectListener {
    void onEmotionSelected(EmotionAdapter.EmojiClickBean emotion);
}
