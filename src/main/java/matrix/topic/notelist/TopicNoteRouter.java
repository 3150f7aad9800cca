/*
 * Registers the row binders for the topic note list adapter and attaches the note item component
 * as a child of this router. The constructor hands the controller's repo to the component and
 * builds a TopicNoteBuilder from it; onAttach then builds the note item component, registers five
 * item types and attaches the child.
 */
package matrix.topic.notelist;

import com.lorvodex.matrix.v2.topic.notelist.TopicNoteView;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import app.framework.BaseLinker;
import app.modules.matrix.feature.common.TopicEndFooter;
import app.modules.matrix.feature.common.TopicFooter;
import app.topic.model.note.NoteItem;
import matrix.topic.entities.TopicEmptyDivider;
import matrix.topic.entities.TopicEmptyItem;
import topic.notelist.binder.EmptyDividerBinder;
import topic.notelist.binder.EmptyItemBinder;
import topic.notelist.binder.TopicFooterBinder;
import topic.notelist.controller.TopicNoteBuilder;
import feed.notecard.base.BinderLinkedComponent;

/**
 * 话题笔记路由
 */
public final class TopicNoteRouter extends BaseLinker<TopicNoteView,
        TopicFragment,
        TopicNoteRouter,
        TopicNoteListBuilder.NoteListComponent> {

    private final TopicNoteBuilder componentBuilder;

    public TopicNoteRouter(TopicNoteView view,
                           TopicFragment controller,
                           TopicNoteListBuilder.NoteListComponent component) {
        super(view, controller, component);

        TopicNoteListBuilder.NoteListComponent component2 = component;
        // Runs before TopicNoteBuilder is created, so the component already holds the repo when
        // the builder reads it as its dependency.
        component2.injectRepo(controller.getRepo());
        componentBuilder = new TopicNoteBuilder(component);
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // build() returns a TopicNoteItemLinker, which is used here as a BinderLinkedComponent so
        // that both its binder and its lifecycle are available.
        BinderLinkedComponent binderComponent = componentBuilder.build();
        MultiTypeAdapter adapter = getController().getAdapter();

        // Only NoteItem rows use the built component's binder; TopicFooter and TopicEndFooter both
        // share TopicFooterBinder.
        adapter.register(NoteItem.class, binderComponent.getBinder());
        adapter.register(TopicEmptyItem.class, new EmptyItemBinder());
        adapter.register(TopicEmptyDivider.class, new EmptyDividerBinder());
        adapter.register(TopicFooter.class, new TopicFooterBinder<TopicFooter>());
        adapter.register(TopicEndFooter.class, new TopicFooterBinder<TopicEndFooter>());
        // Attached after the binders are registered, so its lifecycle follows this router's.
        attachChild(binderComponent);
    }

}
