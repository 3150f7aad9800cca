package matrix.topic.noteinfo;

import com.lorvodex.matrix.v2.topic.TopicActivity;
import com.lorvodex.matrix.v2.topic.adapter.TopicViewPagerAdapter;
import com.lorvodex.widgets.XYTabLayout;

import javax.inject.Provider;

import app.framework.ControllerInjector;
import app.topic.model.TopicInfo;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import kotlin.Unit;

/**
 * Wires the note-info page. Four values come from the module and are memoized per component; the
 * rest are read from the dependency on every call.
 */
public final class TopicDaggerComponent implements TopicNoteInfoBuilder.NoteInfoComponent {
    public Provider<TopicPresenter> presenterProvider;

    public Provider<TopicViewPagerAdapter> adapterProvider;

    public Provider<TopicInfo> topicInfoProvider;

    public Provider<XYTabLayout> tabLayoutProvider;

    /**
     * Every value that does not come from the module is read through this dependency.
     */
    public final TopicNoteInfoBuilder.NoteInfoDependency component;

    public static TopicDaggerComponentBuilder builder() {
        return new TopicDaggerComponentBuilder();
    }

    @Override
    public String getTopicId() {
        // A null from the dependency fails here with NullPointerException instead of reaching the
        // caller.
        return Preconditions.checkNotNull(component.getTopicId(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Each DoubleCheck wrapper calls its module method at most once, so every injection shares one
     * presenter, adapter, topic info and tab layout.
     */
    public final void initialize(final TopicNoteInfoBuilder.NoteInfoModule builder,
                                 final TopicNoteInfoBuilder.NoteInfoDependency dependency) {
        this.presenterProvider = DoubleCheck.provider(TopicPresenterProvider.create(builder));
        this.adapterProvider = DoubleCheck.provider(TopicAdapterProvider.create(builder));
        this.topicInfoProvider = DoubleCheck.provider(TopicInfoProvider.create(builder));
        this.tabLayoutProvider = DoubleCheck.provider(TabLayoutProvider.create(builder));
    }

    @Override
    public void inject(TopicController controller) {
        injectTopicController(controller);
    }

    @Override
    public TopicActivity activity() {
        return Preconditions.checkNotNull(component.activity(), "Cannot return null from a non-@Nullable component method");
    }

    public final TopicController injectTopicController(TopicController instance) {
        // Activity, topic id and divider subject are fetched from the dependency again on each
        // injection; only the four provider values are cached.
        ControllerInjector.inject(instance, presenterProvider.get());
        TopicInjector.injectActivity(instance, Preconditions.checkNotNull(component.activity(), "Cannot return null from a non-@Nullable component method"));
        TopicInjector.injectAdapter(instance, adapterProvider.get());
        TopicInjector.injectTopicInfo(instance, topicInfoProvider.get());
        TopicInjector.injectPageId(instance, Preconditions.checkNotNull(component.getTopicId(), "Cannot return null from a non-@Nullable component method"));
        TopicInjector.injectTabLayout(instance, tabLayoutProvider.get());
        TopicInjector.injectNoteDividerSubject(instance, Preconditions.checkNotNull(component.getShowNoteDividerSubject(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }


    public TopicDaggerComponent(TopicNoteInfoBuilder.NoteInfoModule builder,
                                TopicNoteInfoBuilder.NoteInfoDependency dependency) {
        // Must stay set, since every non-module accessor reads through it.
        this.component = dependency;
        initialize(builder, dependency);
    }

    @Override
    public o.a.q0.c<Long> getLoadMoreSubject() {
        return Preconditions.checkNotNull(component.getLoadMoreSubject(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public o.a.q0.c<Unit> getRefreshSubject() {
        return Preconditions.checkNotNull(component.getRefreshSubject(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public String getPageId() {
        return Preconditions.checkNotNull(component.getPageId(), "Cannot return null from a non-@Nullable component method");
    }


    public static final class TopicDaggerComponentBuilder {
        public TopicNoteInfoBuilder.NoteInfoModule module;


        public TopicNoteInfoBuilder.NoteInfoDependency dependencies;

        public TopicDaggerComponentBuilder() {}


        public TopicDaggerComponentBuilder setModule(final TopicNoteInfoBuilder.NoteInfoModule builder) {
            // Null is rejected as soon as it is set, not later in build.
            this.module = Preconditions.checkNotNull(builder);
            return this;
        }


        public TopicDaggerComponentBuilder setDependencies(final TopicNoteInfoBuilder.NoteInfoDependency dependency) {
            this.dependencies = Preconditions.checkNotNull(dependency);
            return this;
        }

        public TopicNoteInfoBuilder.NoteInfoComponent build() {
            // build throws IllegalStateException if either setter was never called.
            Preconditions.checkBuilderRequirement(module, TopicNoteInfoBuilder.NoteInfoModule.class);
            Preconditions.checkBuilderRequirement(dependencies, TopicNoteInfoBuilder.NoteInfoDependency.class);
            return new TopicDaggerComponent(module, dependencies);
        }
    }
}
