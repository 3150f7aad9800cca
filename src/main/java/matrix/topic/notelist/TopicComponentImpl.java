/*
 * Dagger component for the topic note list. Builder collects a NoteListModule and a
 * NoteListDependency, and the constructor wraps one factory for each module object in DoubleCheck.
 * injectTopicFragment then fills a TopicFragment's fields from those cached providers and from the
 * dependency. As a result the presenter, adapter, repo, title and note actions are built at most
 * once per component and shared between injection and the accessor methods, while dependency
 * values are read again on each call. inject must run before the fragment's onAttach, because
 * onAttach reads the fields that injection sets.
 */
package matrix.topic.notelist;

import com.lorvodex.matrix.v2.topic.TopicActivity;
import com.lorvodex.matrix.v2.topic.repo.TopicRepo;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import app.framework.ControllerInjector;
import app.topic.model.TopicTitle;
import app.topic.repo.TopicRepoInjector;
import app.social.action.NoteActions;

public final class TopicComponentImpl implements TopicNoteListBuilder.NoteListComponent {
    /**
     * Each provider is a DoubleCheck assigned once in initialize, so none of them is null after
     * construction.
     */
    public Provider<TopicNotePresenter> presenterProvider;
    public Provider<MultiTypeAdapter> adapterProvider;
    public Provider<TopicRepo> repoProvider;
    public Provider<TopicTitle> displayTitleProvider;
    public Provider<NoteActions> trackConfigProvider;
    public final TopicNoteListBuilder.NoteListDependency dependencies;

    /**
     * Only Builder.build calls this, and it has already checked both arguments for null.
     */
    private TopicComponentImpl(TopicNoteListBuilder.NoteListModule listModule,
            TopicNoteListBuilder.NoteListDependency listDependency) {
        this.dependencies = listDependency;

        initialize(listModule, listDependency);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Returns the dependency's topic id, not the module's title; a null id throws
     * NullPointerException.
     */
    @Override
    public String getTitle() {
        return Preconditions.checkNotNull(dependencies.getTopicId(),
                "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public void injectRepo(TopicRepo topicRepo) {
        injectTopicRepo(topicRepo);
    }

    /**
     * Order does not matter here: each factory only stores the module, and nothing is created
     * until a provider's get() is first called.
     */
    @SuppressWarnings("unchecked")
    public final void initialize(final TopicNoteListBuilder.NoteListModule listModule,
            final TopicNoteListBuilder.NoteListDependency listDependency) {
        this.presenterProvider = DoubleCheck
                .provider(PresenterProvider.create(listModule));
        this.adapterProvider = DoubleCheck
                .provider(AdapterProvider.create(listModule));
        this.repoProvider = DoubleCheck
                .provider(RepoProvider.create(listModule));
        this.displayTitleProvider = DoubleCheck
                .provider(DisplayTitleProvider.create(listModule));
        this.trackConfigProvider = DoubleCheck
                .provider(TrackConfigProvider.create(listModule));
    }

    @Override
    public void inject(TopicFragment topicFragment) {
        injectTopicFragment(topicFragment);
    }

    @Override
    public TopicActivity activity() {
        return Preconditions.checkNotNull(dependencies.activity(),
                "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Returns the same cached repo that injectTopicFragment puts into the fragment.
     */
    @Override
    public TopicRepo getRepo() {
        return repoProvider.get();
    }

    /**
     * The note actions come from trackConfigProvider, so the module's createDecoration() runs at
     * most once even if several repos are injected.
     */
    public final TopicRepo injectTopicRepo(TopicRepo topicRepo) {
        TopicRepoInjector.injectRepo(topicRepo, trackConfigProvider.get());
        return topicRepo;
    }

    /**
     * Each dependency value is null-checked just before it is assigned, so a missing value stops
     * injection partway with the earlier fields already set. Field and getter names differ: pageId
     * comes from getTopicId, pinNoteId from getPageId, totalUserCountSubject from
     * getLoadMoreSubject and topicAnimSubject from getRefreshSubject.
     */
    public final TopicFragment injectTopicFragment(TopicFragment topicFragment) {
        ControllerInjector.injectPresenter(topicFragment, presenterProvider.get());
        TopicFragmentInjector.setAdapter(topicFragment, adapterProvider.get());
        TopicFragmentInjector.setRepo(topicFragment, repoProvider.get());
        TopicFragmentInjector.setPageId(topicFragment, Preconditions.checkNotNull(dependencies.getTopicId(),
                "Cannot return null from a non-@Nullable component method"));
        TopicFragmentInjector.setPinNoteId(topicFragment, Preconditions.checkNotNull(dependencies.getPageId(),
                "Cannot return null from a non-@Nullable component method"));
        TopicFragmentInjector.setDisplayTitle(topicFragment, displayTitleProvider.get());
        TopicFragmentInjector.setActivity(topicFragment, Preconditions.checkNotNull(dependencies.activity(),
                "Cannot return null from a non-@Nullable component method"));
        TopicFragmentInjector.setTotalUserCountSubject(topicFragment,
                Preconditions.checkNotNull(dependencies.getLoadMoreSubject(),
                        "Cannot return null from a non-@Nullable component method"));
        TopicFragmentInjector.setTopicAnimSubject(topicFragment,
                Preconditions.checkNotNull(dependencies.getRefreshSubject(),
                        "Cannot return null from a non-@Nullable component method"));
        return topicFragment;
    }

    @Override
    public TopicTitle getTopicDataSource() {
        return displayTitleProvider.get();
    }

    @Override
    public MultiTypeAdapter getAdapter() {
        return adapterProvider.get();
    }

    /**
     * Both setters reject null at once, and build() throws IllegalStateException if either setter
     * was never called.
     */
    public static final class Builder {
        public TopicNoteListBuilder.NoteListDependency dependencies;
        public TopicNoteListBuilder.NoteListModule module;

        private Builder() {
        }

        public Builder module(TopicNoteListBuilder.NoteListModule listModule) {
            this.module = (TopicNoteListBuilder.NoteListModule) Preconditions.checkNotNull(listModule);
            return this;
        }

        public Builder dependencies(
                TopicNoteListBuilder.NoteListDependency listDependency) {
            this.dependencies = (TopicNoteListBuilder.NoteListDependency) Preconditions
                    .checkNotNull(listDependency);
            return this;
        }

        public TopicNoteListBuilder.NoteListComponent build() {
            Preconditions.checkBuilderRequirement(this.module, TopicNoteListBuilder.NoteListModule.class);
            Preconditions.checkBuilderRequirement(this.dependencies, TopicNoteListBuilder.NoteListDependency.class);
            return new TopicComponentImpl(this.module, this.dependencies);
        }
    }
}
