/*
 * Combines a render view, a config listener and a pluggable measurer with surface access. Callers
 * can check availability, fetch the Surface or SurfaceHolder, choose whether the view is reused,
 * and register a listener for when a Surface becomes available.
 */
package player.render;

import android.view.Surface;
import android.view.SurfaceHolder;

import player.render.measure.RenderViewMeasurer;

public interface RenderHost extends RenderConfigListener, RenderViewProvider {

    void setRenderViewMeasurer(RenderViewMeasurer measurer);

    boolean isAvailable();

    Surface getSurface();

    SurfaceHolder getSurfaceHolder();

    void setSurfaceAvailableListener(SurfaceAvailableListener listener);

    void setReuseRenderView(boolean isReuse);

    interface SurfaceAvailableListener {
        void onSurfaceAvailable(Surface surface);
    }
}
