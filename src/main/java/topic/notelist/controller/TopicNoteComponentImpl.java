/*
 * Builds the component that fills a TopicNoteListController's fields from ItemPresenterModule and
 * TopicNoteDependency. The Builder needs both inputs before build; the constructor then wraps a
 * PresenterFactory in DoubleCheck, and inject copies the presenter and the dependency values onto
 * the controller.
 */
package topic.notelist.controller;

import com.lorvodex.matrix.v2.topic.TopicActivity;
import com.lorvodex.matrix.v2.topic.repo.TopicRepo;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import javax.inject.Provider;

import app.framework.ControllerInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import app.topic.model.TopicTitle;

public final class TopicNoteComponentImpl implements TopicNoteBuilder.TopicNoteComponent {
    private final TopicNoteBuilder.TopicNoteDependency dependency;
    /**
     * DoubleCheck makes the first get() create the presenter and every later get() on this
     * component return that same instance.
     */
    private Provider<TopicNoteItemPresenter> presenterProvider;

    public static final class Builder {
        private TopicNoteBuilder.ItemPresenterModule itemBinderModule;
        private TopicNoteBuilder.TopicNoteDependency dependency;

        private Builder() {
        }

        /**
         * A null module is rejected right away rather than at build time.
         */
        public Builder setItemBinderModule(TopicNoteBuilder.ItemPresenterModule itemPresenterModule) {
            this.itemBinderModule = Preconditions.checkNotNull(itemPresenterModule);
            return this;
        }

        public Builder setDependency(TopicNoteBuilder.TopicNoteDependency topicNoteDependency) {
            this.dependency = Preconditions.checkNotNull(topicNoteDependency);
            return this;
        }

        /**
         * A missing module or dependency makes checkBuilderRequirement throw
         * IllegalStateException, naming the missing class.
         */
        public TopicNoteBuilder.TopicNoteComponent build() {
            Preconditions.checkBuilderRequirement(this.itemBinderModule, TopicNoteBuilder.ItemPresenterModule.class);
            Preconditions.checkBuilderRequirement(this.dependency, TopicNoteBuilder.TopicNoteDependency.class);
            return new TopicNoteComponentImpl(this.itemBinderModule, this.dependency);
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    private TopicNoteComponentImpl(TopicNoteBuilder.ItemPresenterModule itemPresenterModule, TopicNoteBuilder.TopicNoteDependency topicNoteDependency) {
        this.dependency = topicNoteDependency;
        initialize(itemPresenterModule, topicNoteDependency);
    }

    private void initialize(TopicNoteBuilder.ItemPresenterModule itemPresenterModule, TopicNoteBuilder.TopicNoteDependency topicNoteDependency) {
        this.presenterProvider = DoubleCheck.provider(PresenterFactory.create(itemPresenterModule));
    }

    @Override
    public void inject(TopicNoteListController topicNoteListController) {
        injectFields(topicNoteListController);
    }

    /**
     * The presenter is set first, then the repo, activity, adapter, page id and display title. The
     * page id comes from getTitle and the display title from getTopicDataSource. A null from any
     * dependency method throws NullPointerException at that step, leaving the fields set before it
     * in place. Injecting two controllers from one component gives both the same presenter.
     */
    private TopicNoteListController injectFields(TopicNoteListController topicNoteListController) {
        ControllerInjector.injectPresenter(topicNoteListController, this.presenterProvider.get());
        TopicRepo repo = this.dependency.getRepo();
        Preconditions.checkNotNull(repo, "Cannot return null from a non-@Nullable component method");
        TopicNoteListController_MembersInjector.setTopicRepo(topicNoteListController, repo);
        TopicActivity activity = this.dependency.activity();
        Preconditions.checkNotNull(activity, "Cannot return null from a non-@Nullable component method");
        TopicNoteListController_MembersInjector.setActivity(topicNoteListController, activity);
        MultiTypeAdapter adapter = this.dependency.getAdapter();
        Preconditions.checkNotNull(adapter, "Cannot return null from a non-@Nullable component method");
        TopicNoteListController_MembersInjector.setAdapter(topicNoteListController, adapter);
        String title = this.dependency.getTitle();
        Preconditions.checkNotNull(title, "Cannot return null from a non-@Nullable component method");
        TopicNoteListController_MembersInjector.setPageId(topicNoteListController, title);
        TopicTitle topicDataSource = this.dependency.getTopicDataSource();
        Preconditions.checkNotNull(topicDataSource, "Cannot return null from a non-@Nullable component method");
        TopicNoteListController_MembersInjector.setDisplayTitle(topicNoteListController, topicDataSource);
        return topicNoteListController;
    }
}
