package app.tags.sticker.data;

import static org.junit.Assert.assertEquals;

import com.lorvodex.tags.library.R;
import com.lorvodex.tags.library.sticker.selectview.bean.EmojiModel;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The hot emoji panel pairs each code with the drawable at the same index, and a code that is not
 * listed resolves to no drawable.
 */
@RunWith(RobolectricTestRunner.class)
public class EmojiResourcesTest {

    @Test
    public void codesPairWithTheirDrawablesByIndex() {
        EmojiResources resources = new EmojiResources(RuntimeEnvironment.getApplication());

        List<EmojiModel> models = resources.buildEmojiModels();
        assertEquals(3, models.size());
        assertEquals("[爱心]", models.get(1).getUnicode());
        assertEquals(R.drawable.tags_hot_emoji_heart, models.get(1).getResourceId());

        assertEquals(R.drawable.tags_hot_emoji_thumb, resources.indexOfCode("[点赞]"));
        assertEquals(-1, resources.indexOfCode("[未知]"));
    }
}
