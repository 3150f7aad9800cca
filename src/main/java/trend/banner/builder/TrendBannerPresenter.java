/*
 * Drives the banner view and turns its callbacks into events. The constructor creates the event
 * subject and the set of reported positions, then registers click and page-select listeners on the
 * view's BannerLayout. Every click emits a BannerClickEvent. A page selection emits a
 * BannerImpressionEvent once per position until the set is cleared. setBanners hides the view for
 * an empty list, or shows it with one image URL per banner.
 */
package trend.banner.builder;

import android.widget.TextView;

import app.framework.BasePresenter2;
import trend.banner.event.BannerClickEvent;
import trend.banner.event.BannerImpressionEvent;
import app.utils.view.ViewUtils2;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.store.banner.BannerLayout;
import com.lorvodex.matrix.v2.trend.banner.TrendBannerView;
import com.lorvodex.matrix.v2.trend.entities.TrendBanner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import io.reactivex.subjects.PublishSubject;

import kotlin.jvm.internal.Intrinsics;

public final class TrendBannerPresenter extends BasePresenter2<TrendBannerView> {
  public final PublishSubject<Object> events;
  public final HashSet<Integer> selectedPositions;

  public TrendBannerPresenter(TrendBannerView view) {

    super(view);
    Intrinsics.checkParameterIsNotNull(view, "view");
    PublishSubject<Object> subject = PublishSubject.create();

    Intrinsics.checkExpressionValueIsNotNull((Object)subject, "PublishSubject.create()");
    // PublishSubject delivers only events emitted after a subscriber joins, so clicks made before
    // the controller subscribes are lost.
    this.events = subject;
    this.selectedPositions = new HashSet();

    bindClickListener();
    bindPageListener();
  }

  public final void setBanners(ArrayList<TrendBanner> banners) {
    Intrinsics.checkParameterIsNotNull(banners, "banners");
    // An empty list hides the whole row and leaves the layout's previous images in place.
    if (banners.size() < 1) {
      ViewUtils2.hide(getView());
      return;

    }
    ArrayList bannerImages = new ArrayList();
    Iterator iterator = banners.iterator();

    while(iterator.hasNext()) {
      TrendBanner banner = (TrendBanner)iterator.next();
      bannerImages.add(banner.getImage());
    }
    showBanners(bannerImages);
  }

  public final void showBanners(ArrayList<String> bannerImages) {
    ViewUtils2.show(getView());
    BannerLayout layout = (BannerLayout)getView().findCachedView(R.id.bannerLayout);
    layout.setViewUrls(bannerImages);
    // The qualification text view may be absent. When it is present, it is always hidden.
    TextView tx = layout.getTextQualification();
    if (tx != null) {
      ViewUtils2.hide(tx);
    }
  }

  public final PublishSubject<Object> getEvents() {
    return this.events;
  }

  public final HashSet<Integer> getSelectedPositions() {
    return this.selectedPositions;
  }

  public final void bindClickListener() {
    ((BannerLayout)getView().findCachedView(R.id.bannerLayout)).setOnBannerItemClickListener((BannerLayout.OnBannerItemClickListener)(new BannerLayout.OnBannerItemClickListener() {
      public void onItemClick(int position) {
        getEvents().onNext(new BannerClickEvent(position));
      }
    }));
  }

  public final void bindPageListener() {
    ((BannerLayout)getView().findCachedView(R.id.bannerLayout)).setOnBannerPageSelectListener((BannerLayout.OnBannerPageSelectListener)(new BannerLayout.OnBannerPageSelectListener() {
      public void onPageSelected(int position) {
        // Position 0 is never reported, and any other position is reported only the first time.
        // For example, selecting pages 1, 2, 1 emits events for 1 and 2 only.
        if (!getSelectedPositions().contains(position) && position > 0) {
          getEvents().onNext(new BannerImpressionEvent(position));
          getSelectedPositions().add(position);
        }
      }
    }));
  }
}
