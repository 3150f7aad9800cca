package matrix.followfeed.screenchange;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvodex.matrix.R;
import com.lorvodex.matrix.followfeed.entities.NoteFeed;

import app.framework.BaseBuilder2;
import app.framework.BaseComponent;
import app.framework.BasePresenter;
import app.feed.operate.VideoFeedRepository;
import app.feed.controls.ScreenOrientationListener;
import app.videoprogress.event.SeekBarDraggingStatus;
import matrix.followfeed.screenchange.event.ScreenImmersiveEvent;
import lorvodex.lifecycle.HolderEvent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.subjects.BehaviorSubject;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Builds the screen-change unit: a new controller, a view wrapper holding that controller, and a
 * component, all tied together in a router.
 */
public final class ScreenChangeBuilder
extends BaseBuilder2<View, ScreenChangeRouter, ScreenChangeBuilder.Dependency>
{
  public ScreenChangeBuilder(ScreenChangeBuilder.Dependency paramDependency)
  {
    super(paramDependency);
  }
  
  public final ScreenChangeRouter buildRouter(ViewGroup parentViewGroup, View paramView)
  {
    Intrinsics.checkParameterIsNotNull(parentViewGroup, "parentViewGroup");
    View localView = paramView;
    // A view passed in by the caller is reused. A new one is created under parentViewGroup only
    // when none is given.
    if (paramView == null) {
      localView = createView(parentViewGroup);
    }
    // This one controller goes to both the ScreenChangeView and the router, so the presenter and
    // the injected fields belong to the controller the router drives.
    ScreenChangeController localScreenChangeController = new ScreenChangeController();
    ScreenChangeComponent.Builder localBuilder = ScreenChangeComponent.builder();
    localBuilder.setDependency(getDependency());
    localBuilder.setView(new ScreenChangeView(localView, localScreenChangeController));
    ParentComponent localParentComponent = localBuilder.build();
    Intrinsics.checkExpressionValueIsNotNull(localParentComponent, "component");
    return new ScreenChangeRouter(localView, localScreenChangeController, localParentComponent);
  }
  
  @Override
  public View inflateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup)
  {
    Intrinsics.checkParameterIsNotNull(paramLayoutInflater, "inflater");
    Intrinsics.checkParameterIsNotNull(paramViewGroup, "parentViewGroup");
    // attachToRoot is false, so the view comes back unattached.
    View localView = paramLayoutInflater.inflate(R.layout.matrix_video_feed_screen_change_layout, paramViewGroup, false);
    Intrinsics.checkExpressionValueIsNotNull(localView, "inflater.inflate(R.layou…, parentViewGroup, false)");
    return localView;
  }
  
  public static abstract interface ParentComponent
    extends BaseComponent<ScreenChangeController>
  {}
  
  public static final class ScreenChangeView
    extends BasePresenter<View, ScreenChangeController>
  {
    public ScreenChangeView(View paramView, ScreenChangeController paramScreenChangeController)
    {
      super(paramView, paramScreenChangeController);
    }
    
    /**
     * Each call builds a new presenter. Only the component's DoubleCheck keeps it to one per
     * component.
     */
    public final ScreenChangePresenter presenter()
    {
      return new ScreenChangePresenter(getView());
    }
  }
  
  /**
   * Values the parent must supply. None may return null, because the component rejects null at
   * injection.
   */
  public static abstract interface Dependency
  {
    public abstract Observable<Triple<Function0<Integer>, NoteFeed, Object>> feedStream();
    
    public abstract VideoFeedRepository repository();
    
    public abstract Observable<Pair<HolderEvent, Integer>> screenStateObservable();
    
    public abstract ScreenOrientationListener screenChangeListener();
    
    public abstract Observer<ScreenImmersiveEvent> screenImmersiveChangeObserver();
    
    public abstract BehaviorSubject<SeekBarDraggingStatus> seekBarDraggingStatusBehavior();
  }
}
