/*
 * Pairs one user-notes result with one compilation list into a CurrentData, serving as the zip
 * function when notes and compilations are fetched together.
 */
package app.note.filter.model;

import java.util.ArrayList;
import java.util.List;

import app.base.matrix.profile.entities.CompilationItem;

import io.reactivex.functions.BiFunction;

/**
 * 当前数据合并器 - 用于合并笔记和合集两个数据源
 */
final class CurrentDataCombiner<T1, T2, R> implements BiFunction<Object, List<? extends CompilationItem>, UserNotesRepository.CurrentData> {

    @Override
    public final UserNotesRepository.CurrentData apply(Object userNotes, List<? extends CompilationItem> compilations) {
        // The compilation list must really be an ArrayList, because it is cast to one before being
        // wrapped in a CompilationInfoList.
        return new UserNotesRepository.CurrentData(userNotes, new CompilationInfoList((ArrayList) compilations));
    }

    static final CurrentDataCombiner INSTANCE = new CurrentDataCombiner();

}
