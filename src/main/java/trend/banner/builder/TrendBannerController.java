/*
 * Handles user actions on a banner row and keeps the row's banner list. onAttach clears the
 * presenter's set of already-reported pages and routes each presenter event through handleEvent. A
 * click is tracked and opens the banner's link with the injected activity. A page impression is
 * tracked unless the banner is cached. onUpdateData stores the incoming banners before passing
 * them to the presenter, so event positions index the list that was last bound.
 */
package trend.banner.builder;

import android.net.Uri;
import android.os.Bundle;

import trend.banner.event.BannerClickEvent;
import trend.banner.event.BannerImpressionEvent;
import app.tracking.events.NoteTracker;
import lorvodex.lifecycle.LifecycleComponentController;
import app.utils.rx.ViewClicks;
import com.lorvodex.android.xhscomm.router.RouterBuilder;
import com.lorvodex.android.xhscomm.router.Routers;
import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.v2.trend.entities.TrendBanner;
import com.lorvodex.matrix.v2.trend.entities.TrendBanners;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class TrendBannerController
    extends LifecycleComponentController<TrendBannerPresenter, TrendBannerController, TrendBannerLinker, TrendBanners> {


  public XhsActivity activity;

  public ArrayList<TrendBanner> bannerList;

  @Override
  public void onAttach(Bundle savedInstanceState) {
    super.onAttach(savedInstanceState);
    // Clearing here lets pages that were already seen be reported again after each attach.
    getPresenter().getSelectedPositions().clear();

    // Bound function reference to onBannerActions on this controller
    final class OnBannerActionsReference extends FunctionReference implements Function1 {

      /**
       * Arity 1 with this controller as receiver makes invoke forward each event to handleEvent
       * through dispatchEvent.
       */
      OnBannerActionsReference(TrendBannerController controller) {
        super(1, controller);
      }

      @Override
      public String getName() {
        return "onBannerActions";
      }

      @Override
      public KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(TrendBannerController.class);
      }

      @Override
      public String getSignature() {
        return "onBannerActions(Ljava/lang/Object;)V";
      }

      @Override
      public Object invoke(Object p1) {
        dispatchEvent((TrendBannerController) this.receiver, p1);
        return Unit.INSTANCE;
      }

    }

    ViewClicks.observeEvents(getPresenter().getEvents(), this, new OnBannerActionsReference(this));

  }

  public static final void dispatchEvent(TrendBannerController $this, Object event) {
    $this.handleEvent(event);
  }

  /**
   * An event that is neither a click nor an impression is ignored.
   */
  public final void handleEvent(Object action) {
    if (action instanceof BannerClickEvent) {
      onBannerClick((BannerClickEvent) action);
    } else if (action instanceof BannerImpressionEvent) {
      onBannerPageSelected((BannerImpressionEvent) action);
    }
  }

  public final void onBannerClick(BannerClickEvent action) {
    if (this.bannerList != null) {
      // getOrNull returns null for a position outside the list, so a click at position 5 in a
      // 3-item list does nothing.
      TrendBanner trendBanner = (TrendBanner) CollectionsKt.getOrNull(this.bannerList, action.getPosition());
      if (trendBanner != null) {
        NoteTracker.INSTANCE.trackLinkClick(action.getPosition(), trendBanner.getLink());
        openLink(trendBanner.getLink());
      }
    }
  }

  public final void onBannerPageSelected(BannerImpressionEvent action) {
    if (this.bannerList != null) {
      TrendBanner trendBanner = (TrendBanner) CollectionsKt.getOrNull(this.bannerList, action.getPosition());
      // Banners flagged isCache are skipped, so only non-cached banners are reported as viewed.
      if (trendBanner != null && !trendBanner.isCache()) {
        NoteTracker.INSTANCE.trackLinkView(action.getPosition(), trendBanner.getLink());
      }
    }
  }

  public final void bindBanners(TrendBanners banners) {
    getPresenter().setBanners(banners.getBanners());
  }

  @Override
  public void onUpdateData(Function0<Integer> position, TrendBanners data, Object payload) {
    Intrinsics.checkParameterIsNotNull(position, "position");
    Intrinsics.checkParameterIsNotNull(data, "data");
    // The list is stored before binding so that click and impression positions look up the same
    // list the presenter was given.
    this.bannerList = data.getBanners();
    bindBanners(data);
  }

  public final void openLink(String link) {
    // The link is parsed into a Uri and rebuilt unchanged, and the resulting string is what
    // Routers.build receives.
    String builder = Uri.parse(link)
        .buildUpon()
        .build()
        .toString();

    RouterBuilder uri = Routers.build(builder);
    XhsActivity xhsActivity = this.activity;
    // If inject has not set activity, Kotlin's uninitialized-property exception is thrown and no
    // route is opened.
    if (xhsActivity != null) {
      uri.open(xhsActivity);
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("activity");
      throw null;
    }
  }


}
