/*
 * Receives a RenderConfig that carries scale type, video size and rotation.
 */
package player.render;

public interface RenderConfigListener {
    void applyConfig(RenderConfig config);
}
