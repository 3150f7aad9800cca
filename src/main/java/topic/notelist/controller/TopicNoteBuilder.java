/*
 * Assembles the note item unit: one TopicNoteItemBinder and one TopicNoteListController, a
 * component that injects the controller, and a linker that holds all three. ItemPresenterModule
 * wraps the binder and controller so the component can make a presenter around that same binder,
 * and TopicNoteDependency lists what the host must provide for injection.
 */
package topic.notelist.controller;

import com.lorvodex.matrix.v2.topic.TopicActivity;
import com.lorvodex.matrix.v2.topic.notelist.itembinder.topicnoteitem.TopicNoteItemBinder;
import com.lorvodex.matrix.v2.topic.repo.TopicRepo;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import app.framework.BaseComponent;
import app.topic.model.TopicTitle;
import feed.notecard.base.BinderControllerComponent;
import feed.notecard.base.ControllerBinderBase;

/**
 * 创建TopicNote组件容器
 */
public final class TopicNoteBuilder extends ControllerBinderBase<TopicNoteItemBinder,
        TopicNoteItemLinker,
        TopicNoteBuilder.TopicNoteDependency> {

    /**
     * Each call makes a new binder and a new controller, and passes the same pair to both the
     * module and the linker; this keeps the injected presenter tied to the binder the linker
     * exposes.
     */
    public final TopicNoteItemLinker build() {
        TopicNoteItemBinder createBinder = createBinder();

        TopicNoteListController createController = new TopicNoteListController();

        TopicNoteComponent topicNoteComponent = TopicNoteComponentImpl.builder()
                .setDependency(getDependency())
                .setItemBinderModule(new ItemPresenterModule(createBinder, createController))
                .build();

        TopicNoteItemLinker topicNoteItemLinker = new TopicNoteItemLinker(createBinder, createController, topicNoteComponent);
        return topicNoteItemLinker;
    }

    @Override
    public TopicNoteItemBinder createBinder() {
        return new TopicNoteItemBinder();
    }

    public TopicNoteBuilder(TopicNoteDependency dependency) {
        super(dependency);
    }

    public interface TopicNoteComponent extends BaseComponent<TopicNoteListController> { }

    public static final class ItemPresenterModule extends BinderControllerComponent<TopicNoteItemBinder, TopicNoteListController> {

        /**
         * Returns a new presenter around the module's binder on every call.
         */
        public final TopicNoteItemPresenter presenter() {
            return new TopicNoteItemPresenter(getBinder());
        }

        public ItemPresenterModule(TopicNoteItemBinder noteItemBinder, TopicNoteListController noteController) {
            super(noteItemBinder, noteController);
        }
    }

    /**
     * The component reads these values during injection and rejects a null from any of them.
     */
    public interface TopicNoteDependency {

        abstract String getTitle();

        abstract TopicActivity activity();

        abstract TopicRepo getRepo();

        abstract TopicTitle getTopicDataSource();

        abstract MultiTypeAdapter getAdapter();

    }
}
