/*
 * Turns a click on one tag row into a FilterTagClickInfo for the NoteTagBean bound to that row.
 */
package app.profile.notes.tagfilter;

import com.lorvodex.matrix.profile.entities.NoteTagBean;
import com.lorvodex.redview.multiadapter.KotlinViewHolder;

import app.profile.notes.tagfilter.TagItemViewBinder.FilterTagClickInfo;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class TagClickInfoMapper<T, R> implements Function<Unit, FilterTagClickInfo> {
    public final NoteTagBean bean;
    public final KotlinViewHolder holder;

    public TagClickInfoMapper(KotlinViewHolder kotlinViewHolder, NoteTagBean noteTagBean) {
        this.holder = kotlinViewHolder;
        this.bean = noteTagBean;
    }

    @Override
    public final FilterTagClickInfo apply(Unit it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        // The position is read from the holder when the click happens, not at bind time, so it
        // follows the row if the list has shifted since binding; the id and name come from the
        // bean.
        return new FilterTagClickInfo(this.holder.getAdapterPosition(), this.bean.getId(), this.bean.getName());
    }
}
