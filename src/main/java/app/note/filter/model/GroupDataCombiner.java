/*
 * Bundles the notes result, the draft list and the compilation result into a GroupData as the zip
 * function for the owner's full load. The third value is cast to ArrayList before wrapping, so it
 * must be one.
 */
package app.note.filter.model;

import java.util.ArrayList;
import java.util.List;

import app.base.editor.draft.DraftEntry;

import io.reactivex.functions.Function3;

/**
 * 组数据合并器 - 用于合并笔记、草稿和合集三个数据源
 */
final class GroupDataCombiner<T1, T2, T3, R> implements Function3<Object, List<? extends DraftEntry>, Object, UserNotesRepository.GroupData> {

    @Override
    public final UserNotesRepository.GroupData apply(Object obj, List<? extends DraftEntry> list, Object obj3) {
        return new UserNotesRepository.GroupData(obj, list, new CompilationInfoList((ArrayList) obj3));
    }

    static final GroupDataCombiner INSTANCE = new GroupDataCombiner();

}
