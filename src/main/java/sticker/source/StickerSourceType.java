/*
 * Sticker request sources; StickerFetcherImpl sends the constant's name to the service.
 */
package sticker.source;

public enum StickerSourceType {
    CAPA,
    HEY,
    MATRIX
}
