/*
 * Supplies the Android View that video is rendered into.
 */
package player.render;

import android.view.View;

public interface RenderViewProvider {
    View getRenderView();
}
