package app.profile.mypost.list;

import com.lorvodex.entities.NoteItemBean;
import com.lorvodex.matrix.noteguide.GrowthNoteGuiderBean;
import com.lorvodex.matrix.v2.profile.newpage.noteinfo.mypost.sub.list.viewbinder.ProfileNoteGuiderBinder;
import com.lorvodex.matrix.v2.profile.newpage.noteinfo.mypost.sub.list.MyPostsListView;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import app.base.editor.draft.DraftEntry;
import app.base.matrix.entities.profile.DraftEntryItem;
import app.base.matrix.profile.entities.TagHeaderModel;
import app.core.matrix.profile.entities.TopicGuiderModel;
import app.framework.BaseLinker;
import app.note.filter.model.CompilationInfoList;
import app.note.filter.model.PostsFilterTagList;
import app.profile.compilation.CompilationListBinder;
import app.profile.drafts.DraftEntryBinder;
import app.profile.drafts.DraftPubTipBinder;
import app.profile.drafts.EmptyNoteBinder;
import app.profile.drafts.ProfileDraftBinder;
import app.profile.notes.tagfilter.FilterTagBuilder;
import app.profile.notes.tagfilter.FilterTagRouter;
import io.reactivex.subjects.PublishSubject;
import kotlin.Unit;
import matrix.profile.mypost.notecard.PostsBuilder;
import matrix.profile.mypost.notecard.PostsRouter;
import matrix.userfilter.model.EmptyNoteItem;
import profile.mypost.topicguider.TopicGuiderBinding;
import profile.mypost.topicguider.TopicGuiderModule;

/**
 * The my-posts list's router: its component is the dependency of the list's row children (the tag
 * filter bar, the note cards and the topic guide), whose binders it registers on the list's
 * adapter beside the rows of its own (drafts with their tip row, the growth guide, the compilation strip, the empty
 * card).
 */
public final class MyPostsListRouter extends BaseLinker<MyPostsListView, MyPostsListController, MyPostsListRouter, MyPostsListBuilder.MyPostsListComponent> {
    /** Taps on the draft card's close button. */
    public final PublishSubject<Unit> closeDraftClicks = PublishSubject.create();
    private boolean registered;

    public MyPostsListRouter(MyPostsListView view, MyPostsListController controller, MyPostsListBuilder.MyPostsListComponent component) {
        super(view, controller, component);
    }

    /** Registers each row type's binder once and attaches the children that own one. */
    public void registerBinders() {
        if (registered) {
            return;
        }
        registered = true;
        MultiTypeAdapter adapter = getController().getAdapter();
        FilterTagRouter tags = new FilterTagBuilder(getComponent()).build(adapter);
        adapter.register(PostsFilterTagList.class, tags.getBinder());
        attachChild(tags);
        PostsRouter notes = new PostsBuilder(getComponent()).build(adapter);
        adapter.register(NoteItemBean.class, notes.getBinder());
        attachChild(notes);
        TopicGuiderBinding guide = new TopicGuiderModule(getComponent()).build(adapter);
        adapter.register(TopicGuiderModel.class, guide.getBinder());
        attachChild(guide);
        adapter.register(CompilationInfoList.class, new CompilationListBinder());
        adapter.register(DraftEntryItem.class, new DraftEntryBinder(closeDraftClicks));
        adapter.register(DraftEntry.class, new ProfileDraftBinder());
        adapter.register(TagHeaderModel.class, new DraftPubTipBinder());
        adapter.register(GrowthNoteGuiderBean.class, new ProfileNoteGuiderBinder());
        adapter.register(EmptyNoteItem.class, new EmptyNoteBinder());
    }
}
