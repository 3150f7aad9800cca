/*
 * Marker interface with no methods, used as a listener type.
 */
package app.capa.tags.sticker.view;

public interface StickerEventListener {
}
