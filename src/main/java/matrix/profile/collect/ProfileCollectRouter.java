/*
 * Builds the collect tab's child components and wires them into the fragment's adapter. The
 * constructor injects the fragment's notes repository into the shared component and creates one
 * builder per card kind. onAttach then builds each card against the same adapter, registers five
 * binders for CollectItem under CollectItemTypeMapper, and attaches every built child to this
 * linker.
 */
package matrix.profile.collect;

import com.lorvodex.matrix.v2.profile.newpage.noteinfo.collect.ProfileCollectView;

import app.framework.BaseLinker;
import feed.notecard.base.BinderLinkedComponent;
import kotlin.jvm.internal.Intrinsics;
import matrix.base.entities.CollectItem;
import matrix.profile.cards.board.CollectBoardBuilder;
import matrix.profile.cards.board.CollectBoardItem;
import matrix.profile.cards.collect.empty.CollectEmptyBuilder;
import matrix.profile.cards.collect.empty.CollectEmptyItem;
import matrix.profile.cards.collect.header.CollectHeaderBuilder;
import matrix.profile.cards.collect.header.CollectHeaderItem;
import matrix.profile.cards.footer.CollectFooterBuilder;
import matrix.profile.cards.image.CollectImageBuilder;
import matrix.profile.cards.loading.CollectLoadingBuilder;
import matrix.profile.cards.note.CollectNoteBuilder;
import matrix.profile.cards.note.CollectNoteItem;
import matrix.profile.cards.tag.CollectTagBuilder;
import matrix.profile.cards.user.CollectUserBuilder;
import matrix.profile.cards.user.CollectUserItem;
import matrix.profile.cards.video.CollectVideoBuilder;

/**
 * 用于 binder 间的衔接
 */
public final class ProfileCollectRouter extends BaseLinker<ProfileCollectView, CollectTabFragment, ProfileCollectRouter, ProfileCollectBuilder.ProfileCollectComponent> {
    /**
     * One builder per card kind. All are created from the same component in the constructor, and
     * each is used once in onAttach.
     */
    public final CollectHeaderBuilder headerBuilder;
    public final CollectEmptyBuilder emptyBuilder;
    public final CollectNoteBuilder noteBuilder;
    public final CollectBoardBuilder boardBuilder;
    public final CollectUserBuilder userBuilder;
    public final CollectVideoBuilder videoBuilder;
    public final CollectImageBuilder imageBuilder;
    public final CollectTagBuilder tagBuilder;
    public final CollectFooterBuilder footerBuilder;
    public final CollectLoadingBuilder loadingBuilder;

    public ProfileCollectRouter(
            ProfileCollectView view, CollectTabFragment controller, ProfileCollectBuilder.ProfileCollectComponent component) {
        super(view, controller, component);
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(controller, "controller");
        Intrinsics.checkParameterIsNotNull(component, "component");
        // Done before any of the builders below is constructed from the same component.
        component.inject10(controller.getNotesRepo());
        this.headerBuilder = new CollectHeaderBuilder(component);
        this.emptyBuilder = new CollectEmptyBuilder(component);
        this.noteBuilder = new CollectNoteBuilder(component);
        this.boardBuilder = new CollectBoardBuilder(component);
        this.userBuilder = new CollectUserBuilder(component);
        this.videoBuilder = new CollectVideoBuilder(component);
        this.imageBuilder = new CollectImageBuilder(component);
        this.tagBuilder = new CollectTagBuilder(component);
        this.footerBuilder = new CollectFooterBuilder(component);
        this.loadingBuilder = new CollectLoadingBuilder(component);
    }

    @Override
    public void onAttach() {
        super.onAttach();

        // Each build call receives the controller's adapter. These five return items that are
        // attached directly as children. The next group returns BinderLinkedComponent wrappers,
        // whose binders go into the adapter.
        CollectHeaderItem headerItem = headerBuilder.build(getController().getAdapter());
        CollectEmptyItem emptyItem = emptyBuilder.build(getController().getAdapter());
        CollectNoteItem noteItem = noteBuilder.build(getController().getAdapter());
        CollectBoardItem boardItem = boardBuilder.build(getController().getAdapter());
        CollectUserItem userItem = userBuilder.build(getController().getAdapter());

        BinderLinkedComponent videoComponent = videoBuilder.build(getController().getAdapter());
        BinderLinkedComponent imageComponent = imageBuilder.build(getController().getAdapter());
        BinderLinkedComponent tagComponent = tagBuilder.build(getController().getAdapter());
        BinderLinkedComponent footerComponent = footerBuilder.build(getController().getAdapter());
        // The loading builder is the only one built without the adapter.
        BinderLinkedComponent loadingComponent = loadingBuilder.build();

        // CollectItem maps to several binders, and for each item CollectItemTypeMapper picks
        // image, video, tag, footer or loading by tag type. Every class the mapper can return
        // therefore has to appear in this list.
        getController().getAdapter()
                .registerMulti(CollectItem.class)
                .to(imageComponent.getBinder(), videoComponent.getBinder(), tagComponent.getBinder(), footerComponent.getBinder(), loadingComponent.getBinder())
                .withLinker(CollectItemTypeMapper.INSTANCE);


        // All ten built children are attached to this linker, after the adapter registration
        // above.
        attachChild(noteItem);
        attachChild(headerItem);
        attachChild(emptyItem);
        attachChild(boardItem);
        attachChild(userItem);

        attachChild(videoComponent);
        attachChild(imageComponent);
        attachChild(tagComponent);
        attachChild(loadingComponent);
        attachChild(footerComponent);
    }
}
