/*
 * Drives the emoji keyboard popup's grid directly. Each test builds the popup on a bare activity
 * and binds it with bindAdapter. It then takes the EmotionAdapter from the rv_emotion list and
 * creates and binds one holder by hand, without laying the list out. The first test picks an item
 * whose content equals its emojiUri, the second checks that the grid fills with no listener or
 * editor, and the third takes the first EmojiItem and checks its image and the span it leaves in
 * the editor.
 */
package emoji.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.style.ImageSpan;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvodex.redview.R;
import com.lorvodex.redview.emojikeyboard.adapter.EmotionAdapter;
import com.lorvodex.redview.richtext.RichEditTextPro;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import emoji.model.EmojiItem;
import lib.core.widget.emoticon.input.EmoticonClickListener;

/**
 * The emoji keyboard popup: bound to an editor, a tap on a unicode emoji cell tells the listener
 * and inserts the emoji into the editor; a picture emoji's cell shows its image, and tapped, it
 * stands in the editor as that image.
 */
@RunWith(RobolectricTestRunner.class)
public class EmojiPopupTest {

    @Test
    public void tappingAnEmojiInsertsItIntoTheEditorAndTellsTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EmojiPopup popup = new EmojiPopup(activity);
        RichEditTextPro editor = new RichEditTextPro(activity);
        List<String> clicked = new ArrayList<>();
        // The listener records each content string it receives, so the assertion below can check
        // that there was exactly one call and what it carried.
        popup.bindAdapter(null, new EmoticonClickListener<Object>() {
            @Override
            public void onEmoticonClick(String content, Object emoji) {
                clicked.add(content);
            }
        }, editor);

        RecyclerView list = popup.emojiLayout.findViewById(R.id.rv_emotion);
        EmotionAdapter adapter = (EmotionAdapter) list.getAdapter();
        int position = 0;
        // Skips items of other types and EmojiItems whose content differs from their emojiUri,
        // stopping at the first one where the two are equal.
        while (!(adapter.getItem(position) instanceof EmojiItem)
                || !((EmojiItem) adapter.getItem(position)).content.equals(((EmojiItem) adapter.getItem(position)).emojiUri)) {
            position++;
        }
        String emoji = ((EmojiItem) adapter.getItem(position)).content;
        // The holder is created with view type 2 and bound by hand, so the click path runs without
        // the RecyclerView being measured or laid out.
        EmotionAdapter.EmotionViewHolder holder = adapter.onCreateViewHolder(list, 2);
        adapter.onBindViewHolder(holder, position);
        holder.getImageRoot().performClick();

        // List.of(emoji) means exactly one callback, with the same content as the bound item.
        assertEquals(List.of(emoji), clicked);
        // The editor text is passed as the assertion message, so a failure shows what was actually
        // inserted.
        assertTrue(editor.getText().toString(), editor.getText().toString().contains(emoji));
    }

    @Test
    public void withoutAnEditorTheKeyboardStillShowsItsEmojis() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EmojiPopup popup = new EmojiPopup(activity);
        // All three arguments are null; the grid must still have items with no listener and no
        // editor.
        popup.bindAdapter(null, null, null);

        RecyclerView list = popup.emojiLayout.findViewById(R.id.rv_emotion);
        assertTrue(list.getAdapter().getItemCount() > 0);
    }

    @Test
    public void aPictureEmojiShowsItsImageAndGoesIntoTheEditorAsIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EmojiPopup popup = new EmojiPopup(activity);
        RichEditTextPro editor = new RichEditTextPro(activity);
        popup.bindAdapter(null, null, editor);
        RecyclerView list = popup.emojiLayout.findViewById(R.id.rv_emotion);
        EmotionAdapter adapter = (EmotionAdapter) list.getAdapter();
        int position = 0;
        // Takes the first EmojiItem in the list, and the next check pins its content, so a change
        // in the list's order fails here rather than later.
        while (!(adapter.getItem(position) instanceof EmojiItem)) {
            position++;
        }
        assertEquals("[\u5fae\u7b11R]", ((EmojiItem) adapter.getItem(position)).content);

        EmotionAdapter.EmotionViewHolder holder = adapter.onCreateViewHolder(list, 2);
        adapter.onBindViewHolder(holder, position);
        // The cell's image view must be visible and hold a drawable.
        assertEquals(View.VISIBLE, holder.getImageEmoji().getVisibility());
        assertNotNull(holder.getImageEmoji().getDrawable());
        holder.getImageRoot().performClick();

        // The editor holds the bracketed code exactly, and one ImageSpan lies within it, so the
        // code is drawn as the image.
        assertEquals("[\u5fae\u7b11R]", editor.getText().toString());
        assertEquals(1, editor.getText().getSpans(0, editor.length(), ImageSpan.class).length);
    }
}
