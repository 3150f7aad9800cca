/*
 * Final class with one method, resolveType, whose body throws instead of returning a type.
 */
package app.capa.tags.sticker.view.type;

public final class StickerTypeStub {
    public final int resolveType() {
        throw null;
    }
}
