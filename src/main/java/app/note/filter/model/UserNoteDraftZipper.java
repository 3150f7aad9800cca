/*
 * Zip function pairing the user-notes result with the integer from a draft deletion, so both
 * finished results arrive as one Pair; onDraftDeleted reads only the first value.
 */
package app.note.filter.model;

import io.reactivex.functions.BiFunction;

import kotlin.Pair;

/**
 * 用户笔记草稿合并器 - 用于合并笔记数据和草稿删除结果的回调函数
 */
final class UserNoteDraftZipper<T1, T2, R> implements BiFunction<Object, Integer, Pair<? extends Object, ? extends Integer>> {

    @Override
    public final Pair<Object, Integer> apply(Object obj, Integer integer) {
        return new Pair<>(obj, integer);
    }

    static final UserNoteDraftZipper INSTANCE = new UserNoteDraftZipper();

}
