/*
 * Creates the per-item components for a tag video card: the base factory holds a
 * TagVideoCardDependency, and for each item the view parent and the two item streams go to a
 * TagVideoCardBuilder, whose linker is returned.
 */
package app.matrix.topic.di;

import android.view.ViewGroup;

import com.lorvodex.matrix.v2.trend.entities.TagCard;

import app.trend.tagvideo.videocard.TagVideoCardBuilder;
import app.trend.tagvideo.videocard.TagVideoCardBuilder.TagVideoCardDependency;
import app.trend.tagvideo.videocard.TagVideoLinker;
import lorvodex.lifecycle.HolderEvent;
import lorvodex.lifecycle.ItemComponentFactory;

import io.reactivex.Observable;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.functions.Function0;

public final class TagBuilder extends ItemComponentFactory<TagVideoCardDependency, TagCard, TagVideoLinker> {
    public TagBuilder(TagVideoCardDependency tagVideoCardDependency) {
        super(tagVideoCardDependency);
    }

    @Override
    public TagVideoLinker createComponents(ViewGroup viewGroup, Observable<Triple<Function0<Integer>, TagCard, Object>> observable, Observable<Pair<HolderEvent, Integer>> observable2) {
        // A new builder is made on every call and is fed the value the base factory returns from
        // getData().
        return new TagVideoCardBuilder(getData()).build(viewGroup, observable, observable2);
    }
}
