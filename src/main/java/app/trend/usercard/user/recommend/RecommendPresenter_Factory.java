/*
 * Produces a RecommendPresenter by asking the module for one on each get; DaggerRecommendComponent
 * wraps it in DoubleCheck, so the module method runs once per component.
 */
package app.trend.usercard.user.recommend;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RecommendPresenter_Factory implements Factory<RecommendPresenter> {
  public final RecommendReasonBuilder.RecommendReasonModule module;

  public RecommendPresenter_Factory(RecommendReasonBuilder.RecommendReasonModule module) {
    this.module = module;
  }

  @Override
  public RecommendPresenter get() {
    return proxyPresenter(module);
  }

  public static RecommendPresenter_Factory create(RecommendReasonBuilder.RecommendReasonModule module) {
    return new RecommendPresenter_Factory(module);
  }

  /**
   * Rejects a null presenter from the module with NullPointerException and the given message, so
   * callers of get never receive null.
   */
  public static RecommendPresenter proxyPresenter(RecommendReasonBuilder.RecommendReasonModule instance) {
    return Preconditions.checkNotNull(instance.presenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
