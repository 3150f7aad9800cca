package profile.mypost.topicguider;

import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import javax.inject.Provider;

import app.framework.ControllerInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

/**
 * Builds a controller from one adapter holder and one set of dependencies, both fixed at
 * construction.
 */
public final class DaggerTopicGuiderComponent implements TopicGuiderModule.TopicGuiderComponent {
    private final TopicGuiderModule.TopicGuiderDependencies repoDependency;
    private Provider<MultiTypeAdapter> adapterProvider;

    private Provider<TopicGuiderPresenter> presenterProvider;

    private DaggerTopicGuiderComponent(TopicGuiderModule.TopicGuiderAdapterHolder adapterHolder, TopicGuiderModule.TopicGuiderDependencies repoDependency) {

        this.repoDependency = repoDependency;
        // Providers must exist before inject runs, so they are set up in the constructor.
        initialize(adapterHolder, repoDependency);
    }

    public static TopicGuiderComponentBuilder builder() {
        return new TopicGuiderComponentBuilder();
    }

    /**
     * Both providers read from the same holder, so the presenter and the adapter share its binder
     * and adapter.
     */
    private void initialize(final TopicGuiderModule.TopicGuiderAdapterHolder adapterHolder, final TopicGuiderModule.TopicGuiderDependencies repoDependency) {
        this.presenterProvider = DoubleCheck.b(TopicGuiderPresenterProvider.create(adapterHolder));
        this.adapterProvider = DoubleCheck.b(MultiTypeAdapterProvider.create(adapterHolder));
    }

    @Override
    public void inject(final TopicGuiderController target) {
        injectController(target);
    }

    /**
     * The presenter goes in first. Repo and context are fetched from the dependencies on every
     * inject, not once at build, with a message for a null return.
     */
    private TopicGuiderController injectController(final TopicGuiderController instance) {
        ControllerInjector.injectPresenter(instance, presenterProvider.get());
        TopicGuiderController_MembersInjector.injectRepo(instance, Preconditions.a(repoDependency.getRepo(), "Cannot return null from a non-@Nullable component method"));
        TopicGuiderController_MembersInjector.injectContext(instance, Preconditions.a(repoDependency.getContext(), "Cannot return null from a non-@Nullable component method"));
        TopicGuiderController_MembersInjector.injectAdapter(instance, adapterProvider.get());
        return instance;
    }

    public static final class TopicGuiderComponentBuilder {
        private TopicGuiderModule.TopicGuiderAdapterHolder adapterHolder;

        private TopicGuiderModule.TopicGuiderDependencies dependencies;

        private TopicGuiderComponentBuilder() {
        }

        /**
         * Both adapterHolder and dependencies must be set before build; each is passed to
         * Preconditions with its type first.
         */
        public TopicGuiderModule.TopicGuiderComponent build() {
            Preconditions.a(adapterHolder, TopicGuiderModule.TopicGuiderAdapterHolder.class);
            Preconditions.a(dependencies, TopicGuiderModule.TopicGuiderDependencies.class);
            return new DaggerTopicGuiderComponent(adapterHolder, dependencies);
        }

        public TopicGuiderComponentBuilder adapterHolder(final TopicGuiderModule.TopicGuiderAdapterHolder adapterHolder) {
            this.adapterHolder = Preconditions.a(adapterHolder);
            return this;
        }

        public TopicGuiderComponentBuilder dependencies(final TopicGuiderModule.TopicGuiderDependencies dependencies) {
            this.dependencies = Preconditions.a(dependencies);
            return this;
        }
    }
}
