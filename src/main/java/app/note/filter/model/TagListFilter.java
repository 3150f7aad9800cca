/*
 * Predicate that is true only for NoteTagsState objects; insertTagHeader passes INSTANCE to
 * removeAll so the old tag bar leaves the list before the current one is put back.
 */
package app.note.filter.model;

import app.base.matrix.profile.entities.NoteTagsState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * 标签列表过滤器 - 用于匹配列表中的标签栏
 */
final class TagListFilter extends Lambda<Boolean> implements Function1<Object, Boolean> {

    public final boolean matches(Object obj) {
        return obj instanceof NoteTagsState;
        }

    @Override
    public Boolean invoke(Object obj) {
        return matches(obj);
    }

    static public final TagListFilter INSTANCE = new TagListFilter();

    TagListFilter() {
        super(1);
    }

}
