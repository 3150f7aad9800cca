package player.render.factory;

import android.content.Context;

import com.lorvodex.redplayer.v2.renderview.RedTextureView;

/**
 * Builds a new texture view on every call, all sharing the context given here.
 */
public final class TextureRenderViewFactory implements RenderViewFactory<RedTextureView> {
    public final Context context;

    public TextureRenderViewFactory(Context context) {
        this.context = context;
    }

    @Override
    public RedTextureView createRenderView() {
        // Default-argument constructor: mask 6 leaves the attribute set and style at their defaults.
        return new RedTextureView(this.context, null, 0, 6, null);
    }
}
