/*
 * Creates a render host of type R, so callers get the concrete view type.
 */
package player.render.factory;

import player.render.RenderHost;

public interface RenderViewFactory<R extends RenderHost> {
    R createRenderView();
}
