/*
 * Connects the note-info view and controller to child note-list screens. bindTabs builds one child
 * per topic tab with TopicNoteListBuilder, appends the child's view to the controller's pager
 * adapter, and attaches the child. It refreshes the adapter once when all tabs are added.
 */
package matrix.topic.noteinfo;

import android.view.ViewGroup;

import com.lorvodex.matrix.v2.topic.noteinfo.TopicNoteInfoView;

import java.util.List;

import app.framework.BaseLinker;
import app.topic.model.TopicInfo;
import app.topic.model.TopicTitle;
import matrix.topic.notelist.TopicNoteListBuilder;
import kotlin.jvm.internal.Intrinsics;

/**
 * 每个标签对应一个嵌套的笔记列表页面
 */
public final class TopicNoteInfoLinker extends BaseLinker<TopicNoteInfoView, TopicController, TopicNoteInfoLinker, TopicNoteInfoBuilder.NoteInfoComponent> {

    public final TopicNoteListBuilder tabPresenterFactory;

    public TopicNoteInfoLinker(TopicNoteInfoView view, TopicController controller, TopicNoteInfoBuilder.NoteInfoComponent component) {
        super(view, controller, component);
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(controller, "controller");
        Intrinsics.checkParameterIsNotNull(component, "component");
        // The builder gets this linker's component, so every child is created from the same
        // component.
        tabPresenterFactory = new TopicNoteListBuilder(component);
    }


    public final void bindTabs(List<TopicInfo.Tab> tabTitleList) {
        Intrinsics.checkParameterIsNotNull(tabTitleList, "tabTitleList");
        // Repeated calls append further pages rather than replacing earlier ones. For example,
        // three tabs bound twice leave six views in the adapter.
        for (TopicInfo.Tab item : tabTitleList) {
           // Each child uses this linker's view as its parent and a TopicTitle holding the tab's
           // name and value.
           BaseLinker<?, ?, ?, ?> presenter = tabPresenterFactory.build((ViewGroup)this.getView(), new TopicTitle(item.getName(), item.getValue()));
           // The child's view is cast to TopicTabProvider; a child with any other view type throws
           // a ClassCastException here.
           this.getController().getAdapter().getViews().add((topic.related.tab.TopicTabProvider) presenter.getView());
           // Attaching the child after its view is queued ties the child's lifecycle to this
           // linker.
           this.attachChild(presenter);
        }
        // Notified once after the loop, so the pager sees all new pages at the same time. An empty
        // list still triggers a refresh with no new pages.
        this.getController().getAdapter().notifyDataSetChanged();
    }
}
