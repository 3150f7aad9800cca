/*
 * Callback a sticker view is given to receive a new list of sticker groups plus a list of excepted
 * entries, refresh itself, and provide its Context.
 */
package app.capa.tags.sticker.view;

import android.content.Context;

import java.util.List;

import lib.core.sticker.model.StickerItem;

/**
 * 动态刷新表情 接口回调
 */
public interface StickerCallback {
    /**
     * @param list 表情列表
     */
    void updateStickers(List<? extends List<? extends StickerItem>> list, List<String> excepts);

    void refresh();

    Context getContext();
}
