package lib.core.widget.emoticon.image;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

/**
 * Loads emoji images into the keyboard's cells. An emoji's uri is a resource, file or asset uri;
 * ImageView resolves it through the application's content resolver.
 */
public final class EmojiImageLoader {

    private static volatile EmojiImageLoader instance;

    private final Context context;

    private EmojiImageLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    public static EmojiImageLoader getInstance(Context context) {
        if (instance == null) {
            synchronized (EmojiImageLoader.class) {
                if (instance == null) {
                    instance = new EmojiImageLoader(context);
                }
            }
        }
        return instance;
    }

    /**
     * Shows the emoji behind uri in view; a blank uri clears the view.
     */
    public void load(String uri, ImageView view) {
        if (uri == null || uri.trim().isEmpty()) {
            view.setImageDrawable(null);
            return;
        }
        view.setImageURI(Uri.parse(uri));
    }
}
