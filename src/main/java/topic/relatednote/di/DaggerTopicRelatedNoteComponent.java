/*
 * Dagger component that fills a TopicRelatedNoteController's fields. The builder takes a module
 * and a dependency object. The constructor wraps each module factory in a memoizing DoubleCheck
 * provider. inject then pulls the presenter, adapter, repo, topic info and note list from those
 * providers, and the page id and activity from the dependency object. Because of DoubleCheck, each
 * module method runs at most once per component, so controllers injected by the same component
 * share those instances.
 */
package topic.relatednote.di;

import com.lorvodex.matrix.v2.topic.repo.TopicRepo;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import java.util.List;

import javax.inject.Provider;

import app.framework.ControllerInjector;
import app.topic.model.TopicTitle;
import app.topic.model.TopicPlugin.NoteItem;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class DaggerTopicRelatedNoteComponent implements TopicRelatedNoteBuilder.TopicRelatedNoteComponent {
  public Provider<TopicRelatedNotePresenter> presenterProvider;

  public Provider<MultiTypeAdapter> adapterProvider;

  public Provider<TopicRepo> repoProvider;

  public Provider<TopicTitle> topicInfoProvider;

  public Provider<List<NoteItem>> noteItemsProvider;

  public final TopicRelatedNoteBuilder.TopicRelatedNoteDependency dependencies;

  public DaggerTopicRelatedNoteComponent(TopicRelatedNoteBuilder.TopicRelatedNoteModule module,
      TopicRelatedNoteBuilder.TopicRelatedNoteDependency dependenciesParam) {
    this.dependencies = dependenciesParam;
    initialize(module, dependenciesParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  public final void initialize(final TopicRelatedNoteBuilder.TopicRelatedNoteModule module,
      final TopicRelatedNoteBuilder.TopicRelatedNoteDependency dependenciesParam) {
    // No module method is called here; each factory only stores the module, and the first call
    // happens on the first get() inside injectController.
    this.presenterProvider = DoubleCheck.provider(PresenterProvider.create(module));
    this.adapterProvider = DoubleCheck.provider(MultiTypeAdapterProvider.create(module));
    this.repoProvider = DoubleCheck.provider(TopicRepoProvider.create(module));
    this.topicInfoProvider = DoubleCheck.provider(TopicInfoProvider.create(module));
    this.noteItemsProvider = DoubleCheck.provider(NoteItemsProvider.create(module));
  }

  @Override
  public void inject(TopicRelatedNoteController controller) {
    injectController(controller);
  }

  public final TopicRelatedNoteController injectController(TopicRelatedNoteController instance) {
    // The presenter goes in through ControllerInjector before the field setters run. A null from
    // any module method shows up here as a NullPointerException from that factory's checkNotNull.
    ControllerInjector.inject(instance, presenterProvider.get());
    TopicRelatedNoteMembersInjector.setAdapter(instance, adapterProvider.get());
    TopicRelatedNoteMembersInjector.setRepo(instance, repoProvider.get());
    // The page id is the topic name from the dependency object, not from the module. It and the
    // activity are read fresh on every injection, and a null value throws NullPointerException.
    TopicRelatedNoteMembersInjector.setPageId(instance, Preconditions.checkNotNull(dependencies.getTopicName(), "Cannot return null from a non-@Nullable component method"));
    TopicRelatedNoteMembersInjector.setTopicInfo(instance, topicInfoProvider.get());
    TopicRelatedNoteMembersInjector.setActivity(instance, Preconditions.checkNotNull(dependencies.activity(), "Cannot return null from a non-@Nullable component method"));
    TopicRelatedNoteMembersInjector.setNoteList(instance, noteItemsProvider.get());
    return instance;
  }

  public static final class Builder {
    public TopicRelatedNoteBuilder.TopicRelatedNoteModule module;

    public TopicRelatedNoteBuilder.TopicRelatedNoteDependency dependencies;

    public Builder() {
    }

    public Builder setModule(TopicRelatedNoteBuilder.TopicRelatedNoteModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setDependencies(TopicRelatedNoteBuilder.TopicRelatedNoteDependency dependencies) {
      this.dependencies = Preconditions.checkNotNull(dependencies);
      return this;
    }

    public TopicRelatedNoteBuilder.TopicRelatedNoteComponent build() {
      // setModule and setDependencies reject null right away, while build throws
      // IllegalStateException if either was never set.
      Preconditions.checkBuilderRequirement(module, TopicRelatedNoteBuilder.TopicRelatedNoteModule.class);
      Preconditions.checkBuilderRequirement(dependencies, TopicRelatedNoteBuilder.TopicRelatedNoteDependency.class);
      return new DaggerTopicRelatedNoteComponent(module, dependencies);
    }
  }
}
