/*
 * Links the tag video card view to its controller and, on attach, mounts two child linkers inside
 * that view, one built by TagTopBuilder and one by TrendNoteListBuilder. Both builders are created
 * from the card's component when the router is constructed.
 */
package app.trend.tagvideo.card;

import com.lorvodex.matrix.v2.trend.itembinder.tagvideo.TagVideoCardView;

import app.trend.note.list.TrendNoteListBuilder;
import trend.tag.detail.TagTopBuilder;

import app.framework.BaseLinker;

public final class TagVideoCardRouter extends BaseLinker<TagVideoCardView, TagListController, TagVideoCardRouter, TagVideoBuilder.TagVideoComponent> {
    public final TagTopBuilder tagTopBuilder;
    public final TrendNoteListBuilder noteListBuilder;
    public TagVideoCardRouter(TagVideoCardView view, TagListController controller, TagVideoBuilder.TagVideoComponent component) {
        super(view, controller, component);
        tagTopBuilder = new TagTopBuilder(component);
        noteListBuilder = new TrendNoteListBuilder(component);
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // Each child's view is added before the child linker is attached, and the TagTopBuilder
        // child goes in first, so its view is added to the card ahead of the note list.
        BaseLinker linker1 = tagTopBuilder.build(getView());
        getView().addView(linker1.getView());
        attachChild(linker1);
        BaseLinker linker2 = noteListBuilder.build(getView());
        getView().addView(linker2.getView());
        attachChild(linker2);
    }
}
