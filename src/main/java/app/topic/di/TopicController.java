/*
 * Drives the live-user list on the related-topics screen once it is attached. DaggerTopicComponent
 * fills the activity, adapter, info and page id fields. onAttach then loads the info's users into
 * the adapter, wires the item binder, title and refer text, and subscribes to three streams: user
 * clicks, refer-text clicks and list exposures. The inner action classes log each event through
 * PageEventLogger and, for clicks, open a route with the activity.
 */
package app.topic.di;

import android.os.Bundle;

import com.lorvodex.android.xhscomm.router.Routers;
import com.lorvodex.matrix.v2.topic.TopicActivity;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import app.framework.BaseController;
import app.error.ErrorLogger;
import app.topic.model.TopicUsersInfo;
import tracker.model.ActionType;
import app.tracking.page.PageEventLogger;
import app.utils.rx.ViewClicks;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import topic.relatedtopic.presenter.liveuser.LiveUserItemBinder;

public final class TopicController
  extends BaseController<RelatedTopicsPresenter, TopicController, RelatedTopicsLinker>
{
  /**
   * These four fields are set by injection and stay null until TopicController_MembersInjector
   * assigns them.
   */
  public TopicActivity activity;
  public MultiTypeAdapter adapter;
  public TopicUsersInfo info;
  /**
   * Created together with the controller, so its click subject already exists when onAttach
   * subscribes to it; this same instance is registered for TopicUser rows.
   */
  public final LiveUserItemBinder userBinder = new LiveUserItemBinder();
  public String pageId;
  
  public TopicController() {}
  
  /**
   * Throws Kotlin's UninitializedPropertyAccessException when called before injection has set the
   * field; the other three getters follow the same rule.
   */
  public final TopicActivity getActivity()
  {
    TopicActivity activity = this.activity;
    if (activity == null) {
      Intrinsics.throwUninitializedPropertyAccessException("activity");
      throw null;
    }
    return activity;
  }
  
  public final MultiTypeAdapter getAdapter()
  {
    MultiTypeAdapter adapter = this.adapter;
    if (adapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("adapter");
      throw null;
    }
    return adapter;
  }
  
  public final TopicUsersInfo getInfo()
  {
    TopicUsersInfo info = this.info;
    if (info == null) {
      Intrinsics.throwUninitializedPropertyAccessException("info");
      throw null;
    }
    return info;
  }
  
  public final String getPageId()
  {
    String pageId = this.pageId;
    if (pageId == null) {
      Intrinsics.throwUninitializedPropertyAccessException("pageId");
      throw null;
    }
    return pageId;
  }
  
  @Override
  public void onAttach(Bundle bundle)
  {
    super.onAttach(bundle);
    MultiTypeAdapter adapter = this.adapter;
    if (adapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("adapter");
      throw null;
    }
    TopicUsersInfo info = this.info;
    if (info == null) {
      Intrinsics.throwUninitializedPropertyAccessException("info");
      throw null;
    }
    // The exposure mapping below looks positions up in the adapter's current items, which start
    // out as this user list.
    adapter.setItems(info.getUserList());
    adapter = this.adapter;
    if (adapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("adapter");
      throw null;
    }
    adapter.register(TopicUsersInfo.TopicUser.class, this.userBinder);
    // Clicks on a user row arrive as a pair of the user and an Integer; errors from this stream
    // are passed to ErrorLogger.logError.
    ViewClicks.subscribeWithError(this.userBinder.getClickSubject(), this, new UserClickAction(), new UserClickLogErrorRef(ErrorLogger.INSTANCE));
    RelatedTopicsPresenter presenter = (RelatedTopicsPresenter)getPresenter();
    adapter = this.adapter;
    if (adapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("adapter");
      throw null;
    }
    presenter.bindAdapter(adapter);
    presenter = (RelatedTopicsPresenter)getPresenter();
    info = this.info;
    if (info == null) {
      Intrinsics.throwUninitializedPropertyAccessException("info");
      throw null;
    }
    presenter.setTitle(info.getTitle());
    presenter = (RelatedTopicsPresenter)getPresenter();
    info = this.info;
    if (info == null) {
      Intrinsics.throwUninitializedPropertyAccessException("info");
      throw null;
    }
    presenter.setReferText(info.getLinkText());
    // A tap on the refer text view runs LinkClickAction, which logs the unfold and opens the
    // info's link URL.
    ViewClicks.subscribeWithError(com.jakewharton.rxbinding3.view.RxView.clicks(((RelatedTopicsPresenter)getPresenter()).getReferTextView()), this, new LinkClickAction(), new ReferTextClickLogErrorRef(ErrorLogger.INSTANCE));
    // Maps each exposed position to the live user shown there, if any
    io.reactivex.Observable impressions = ((io.reactivex.Observable)((RelatedTopicsPresenter)getPresenter()).getExposureSubject()).map(new io.reactivex.functions.Function<Integer, com.google.common.base.Optional<TopicUsersInfo.TopicUser>>()
    {
      @Override
      public final com.google.common.base.Optional<TopicUsersInfo.TopicUser> apply(Integer position)
      {
        Intrinsics.checkParameterIsNotNull(position, "it");
        // getOrNull returns null for an out-of-range index, for example position 7 in a list of 5.
        // A row of another type is nulled too. Both cases become an absent Optional instead of an
        // exception.
        Object item = kotlin.collections.CollectionsKt.getOrNull(TopicController.this.getAdapter().getItems(), position.intValue());
        if (!(item instanceof TopicUsersInfo.TopicUser)) {
          item = null;
        }
        return com.google.common.base.Optional.fromNullable((TopicUsersInfo.TopicUser)item);
      }
    });
    Intrinsics.checkExpressionValueIsNotNull(impressions, "presenter.impressionObse\u2026icUser)\n                }");
    // Each user that comes through unwrapOptional reaches ImpressionAction, which logs an
    // impression with the page id, user id and room id.
    ViewClicks.subscribeWithScope(ViewClicks.unwrapOptional(impressions), this, new ImpressionAction());
  }
  
  final class ImpressionAction
    extends Lambda<Unit>
    implements Function1<TopicUsersInfo.TopicUser, Unit>
  {
    ImpressionAction()
    {
      super(1);
    }
    
    public final void trackImpression(TopicUsersInfo.TopicUser user)
    {
      PageEventLogger.INSTANCE.trackLiveAnchorAction(TopicController.this.getActivity(), TopicController.this.getPageId(), user.getId(), user.getRoomId(), ActionType.impression);
    }
    
    @Override
    public Unit invoke(TopicUsersInfo.TopicUser user)
    {
      trackImpression(user);
      return Unit.INSTANCE;
    }
  }
  
  final class LinkClickAction
    extends Lambda
    implements Function1
  {
    LinkClickAction()
    {
      super(1);
    }
    
    /**
     * The untyped invoke satisfies Function1 by casting to Unit, delegating and returning
     * Unit.INSTANCE; a non-Unit argument would fail the cast with a ClassCastException.
     */
    @Override
    public Object invoke(Object unit)
    {
      invoke((Unit)unit);
      return Unit.INSTANCE;
    }
    
    public final void invoke(Unit unit)
    {
      Intrinsics.checkParameterIsNotNull(unit, "it");
      // The unfold event is logged before navigation, so it is recorded even if opening the link
      // URL then fails.
      PageEventLogger.INSTANCE.trackTargetUnfold(TopicController.this.getActivity(), TopicController.this.getPageId());
      Routers.build(TopicController.this.getInfo().getLinkUrl()).open(TopicController.this.getActivity());
    }
  }
  
  final class UserClickAction
    extends Lambda
    implements Function1
  {
    public UserClickAction()
    {
      super(1);
    }
    
    @Override
    public Object invoke(Object pair)
    {
      invoke((kotlin.Pair)pair);
      return Unit.INSTANCE;
    }
    
    public final void invoke(kotlin.Pair<TopicUsersInfo.TopicUser, Integer> pair)
    {
      // Every click is logged first with the click action type. Then a live user opens their live
      // link, and any other user opens the other-user page route with uid and nickname extras.
      PageEventLogger.INSTANCE.trackLiveAnchorAction(TopicController.this.getActivity(), TopicController.this.getPageId(), ((TopicUsersInfo.TopicUser)pair.getFirst()).getId(), ((TopicUsersInfo.TopicUser)pair.getFirst()).getRoomId(), ActionType.click);
      if (((TopicUsersInfo.TopicUser)pair.getFirst()).getLiving())
      {
        Routers.build(((TopicUsersInfo.TopicUser)pair.getFirst()).getLiveLink()).open(TopicController.this.getActivity());
        return;
      }
      Routers.build("exampleapp://other_user_page").withString("uid", ((TopicUsersInfo.TopicUser)pair.getFirst()).getId()).withString("nickname", ((TopicUsersInfo.TopicUser)pair.getFirst()).getNickname()).open(TopicController.this.getActivity());
    }
  }
}
