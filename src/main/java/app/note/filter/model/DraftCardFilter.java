/*
 * Predicate that is true only for DraftEntryItem objects; insertDraftCard passes the shared
 * INSTANCE to removeAll so any draft card leaves the list before one is placed again.
 */
package app.note.filter.model;

import app.base.matrix.entities.profile.DraftEntryItem;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * 草稿卡片过滤器 - 用于匹配列表中的草稿卡片
 */
final class DraftCardFilter extends Lambda<Boolean> implements Function1<Object, Boolean> {

    public final boolean matches(Object obj) {
        return obj instanceof DraftEntryItem;
    }

    @Override
    public Boolean invoke(Object obj) {
        return matches(obj);
    }

    static final DraftCardFilter INSTANCE = new DraftCardFilter();

    DraftCardFilter() {
        super(1);
    }

}
