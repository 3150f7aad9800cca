/*
 * Lets a click through only while its tag bean is unchecked, so tapping a tag that is already
 * selected emits nothing.
 */
package app.profile.notes.tagfilter;

import com.lorvodex.matrix.profile.entities.NoteTagBean;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class UncheckedTagFilter<T> implements Predicate<Unit> {
    public final NoteTagBean bean;

    public UncheckedTagFilter(NoteTagBean noteTagBean) {
        this.bean = noteTagBean;
    }

    @Override
    public final boolean test(Unit it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        // The flag is read on each click, so a later change to the bean's checked state applies
        // without rebinding.
        return true ^ this.bean.getChecked();
    }
}
