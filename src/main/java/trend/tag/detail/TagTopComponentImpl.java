/*
 * Dagger component that injects a TagTopController. Builder requires a scope module and a
 * dependency, but the scope supplies only the presenter, which DoubleCheck memoizes. The update
 * stream, lifecycle stream and fragment are fetched from the dependency each time inject runs. Two
 * injections from one component therefore share the presenter but take whatever the dependency
 * returns at that moment.
 */
package trend.tag.detail;

import com.lorvodex.foundation.framework.v2.XhsFragment;
import com.lorvodex.matrix.v2.trend.entities.TagCard;

import javax.inject.Provider;

import app.framework.ControllerInjector;
import lorvodex.lifecycle.HolderEvent;
import lorvodex.lifecycle.LifecycleObservableBinder;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import io.reactivex.Observable;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.functions.Function0;

public final class TagTopComponentImpl implements TagTopBuilder.TagTopComponent {
  /**
   * Holds a single cached presenter per component instance.
   */
  private Provider<TagTopPresenter> presenterProvider;

  private final TagTopBuilder.TagTopDependency component;

  private TagTopComponentImpl(TagTopBuilder.TagTopScope module,
      TagTopBuilder.TagTopDependency component) {
    this.component = component;
    initialize(module, component);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final TagTopBuilder.TagTopScope module,
      final TagTopBuilder.TagTopDependency component) {
    // Only the presenter comes from the scope; every other injected value is read from component.
    this.presenterProvider = DoubleCheck.provider(TagTopPresenterFactory.create(module));
  }

  @Override
  public void inject(TagTopController controller) {
    injectMembers(controller);
  }

  private TagTopController injectMembers(TagTopController instance) {
    // Injection runs in this order: presenter, then the update and lifecycle streams, then the
    // fragment. Each dependency result is null-checked, so a null stream or fragment stops
    // injection part way with a NullPointerException.
    ControllerInjector.injectPresenter(instance, presenterProvider.get());
    Observable<Triple<Function0<Integer>, TagCard, Object>> updateObservable = component.update();
    Preconditions.checkNotNull(updateObservable, "Cannot return null from a non-@Nullable component method");
    LifecycleObservableBinder.bindUpdateObservable(instance, updateObservable);
    Observable<Pair<HolderEvent, Integer>> lifecycleObservable = component.lifecycle();
    Preconditions.checkNotNull(lifecycleObservable, "Cannot return null from a non-@Nullable component method");
    LifecycleObservableBinder.bindLifecycleObservable(instance, lifecycleObservable);
    XhsFragment fragment = component.fragment();
    Preconditions.checkNotNull(fragment, "Cannot return null from a non-@Nullable component method");
    TagTopFragmentInjector.injectFragment(instance, fragment);
    return instance;
  }

  public static final class Builder {
    private TagTopBuilder.TagTopScope module;

    private TagTopBuilder.TagTopDependency component;

    private Builder() {
    }

    public Builder module(TagTopBuilder.TagTopScope module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder component(TagTopBuilder.TagTopDependency component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    public TagTopBuilder.TagTopComponent build() {
      // A missing module or dependency throws IllegalStateException; the setters above already
      // reject null.
      Preconditions.checkBuilderRequirement(module, TagTopBuilder.TagTopScope.class);
      Preconditions.checkBuilderRequirement(component, TagTopBuilder.TagTopDependency.class);
      return new TagTopComponentImpl(module, component);
    }
  }
}
