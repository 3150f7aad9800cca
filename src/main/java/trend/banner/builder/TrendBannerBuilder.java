/*
 * Builds the linker for one banner row. The dependency goes up to the ItemComponentFactory base.
 * createComponents hands getData(), the row's update stream and its lifecycle stream to a fresh
 * TrendBannerViewBuilder and returns what its buildBanner produces.
 */
package trend.banner.builder;

import android.view.ViewGroup;

import lorvodex.lifecycle.HolderEvent;
import lorvodex.lifecycle.ItemComponentFactory;
import com.lorvodex.matrix.v2.trend.entities.TrendBanners;

import io.reactivex.Observable;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Item factory for banner rows. Each createComponents call builds a new TrendBannerViewBuilder from
 * getData(), so every row gets its own component and linker.
 */
public final class TrendBannerBuilder
    extends ItemComponentFactory<TrendBannerViewBuilder.TrendBannerDependency, TrendBanners, TrendBannerLinker> {

  public TrendBannerBuilder(TrendBannerViewBuilder.TrendBannerDependency dependency) {
    super(dependency);
    // The null check runs after super(dependency), so the base constructor gets the argument
    // before it is checked.
    Intrinsics.checkParameterIsNotNull(dependency, "dependency");
  }

  @Override
  public TrendBannerLinker createComponents(ViewGroup parent,
      Observable<Triple<Function0<Integer>, TrendBanners, Object>> updateObservable,
      Observable<Pair<HolderEvent, Integer>> lifecycleObservable) {
    Intrinsics.checkParameterIsNotNull(parent, "parent");
    Intrinsics.checkParameterIsNotNull(updateObservable, "updateObservable");
    Intrinsics.checkParameterIsNotNull(lifecycleObservable, "lifecycleObservable");
    // getData() is read on every call, so each row is built from whatever the base holds at that
    // moment.
    return new TrendBannerViewBuilder(getData()).buildBanner(parent, updateObservable, lifecycleObservable);
  }


}
