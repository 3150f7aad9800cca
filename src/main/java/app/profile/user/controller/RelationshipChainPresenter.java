/*
 * Drives a profile header's follow, fans and liked-and-collected area. It turns profile update
 * events into a button configuration held in currentState and binds that to the view's two
 * buttons. handleUpdate handles full loads: it binds counts, recomputes currentState through
 * applyUserInfo and updateHeaderState, and refreshes the follow badge. On the first such load it
 * also subscribes to theme updates, which rebind from currentState. observeClicks merges five
 * click streams into ClickType values and reads currentState at click time. A lazily built
 * BadgeView follows a boolean flag in a key-value store, and a click on the following area clears
 * that flag.
 */
package app.profile.user.controller;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvodex.account.entities.UserInfo;
import com.lorvodex.entities.BaseUserBean;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.v2.profile.newpage.basicinfo.relationshipchain.UserRelationshipChainView;
import com.lorvodex.widgets.BadgeView;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import app.framework.BasePresenter2;
import app.profile.status.ProfileUpdateEvent;
import app.profile.status.UserProfileTagsKt;
import app.profile.router.TrackEvents;
import app.profile.collectlike.button.ButtonConfigProvider;
import app.profile.collectlike.button.ClickType;
import app.profile.collectlike.button.FollowButtonConfig;
import app.profile.collectlike.button.LoadingButtonConfig;
import app.profile.collectlike.button.MeButtonConfig;
import app.profile.collectlike.button.SendImButtonConfig;
import app.profile.collectlike.button.UnblockButtonConfig;
import app.profile.collectlike.button.UnblockSendImButtonConfig;
import app.common.content.util.GuideTipsHelper;
import app.error.ErrorLogger;
import app.storage.KeyValueStore;
import app.utils.rx.ViewClicks;

import com.uber.autodispose.ScopeProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KProperty;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

public final class RelationshipChainPresenter extends BasePresenter2<UserRelationshipChainView> {

  /**
   * Holds one property reference, for followBadgeView, filled in the static block.
   * getFollowBadgeView reads it, but only the Lazy supplies the badge.
   */
  public static final KProperty[] propertyDelegates;

  /**
   * Set only by updateHeaderState. It starts as a loading config, so clicks and theme rebinds that
   * come before the first update use the loading config's click types.
   */
  public ButtonConfigProvider currentState = new LoadingButtonConfig();

  /**
   * Makes handleUpdate subscribe to theme updates once per presenter rather than once per full
   * load.
   */
  private boolean themeUpdatesSubscribed;

  /**
   * Uses LazyThreadSafetyMode.NONE, so it has no locking and must be read from a single thread,
   * the one that touches the view.
   */
  public final Lazy followBadgeViewDelegate;

  static {
    PropertyReference1Impl followBadgeViewProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RelationshipChainPresenter.class), "followBadgeView", "getFollowBadgeView()Lcom/lorvodex/widgets/BadgeView;");
    Reflection.property1(followBadgeViewProperty);
    propertyDelegates = new KProperty[] { followBadgeViewProperty };
  }

  public RelationshipChainPresenter(final UserRelationshipChainView view) {
    super(view);
    Intrinsics.checkParameterIsNotNull(view, "view");
    // The badge is created on first access and attached to the attentionCountLayout text view. A
    // presenter that never shows or hides it never builds it.
    this.followBadgeViewDelegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new Function0<BadgeView>() {
      @Override
      public final BadgeView invoke()
      {
        return new BadgeView(((ViewGroup)view).getContext(), (TextView)view._$_findCachedViewById(R.id.attentionCountLayout));
      }
    });
  }

  /**
   * Static accessors that the anonymous classes below use to reach the presenter's state and view.
   */
  public static final ButtonConfigProvider getState(RelationshipChainPresenter presenter) {
    return presenter.currentState;
  }

  public static final UserRelationshipChainView viewOf(RelationshipChainPresenter presenter) {
    return (UserRelationshipChainView)presenter.getView();
  }

  // Builds the guide tip on the main thread and runs it after a delay of five seconds.
  public final void showGuideTips(final Context context, final UserInfo userInfo)
  {
    // The subject is the single item in the pipeline. It is also handed to GuideTipsHelper, and
    // each emission on it triggers ShowGuideTipAction.
    PublishSubject<Unit> subject = PublishSubject.create();
    // The map returns a deferred action rather than a result. If the note stats, the guide tips or
    // the title is null, it returns a no-op function, so the delayed run still completes without a
    // tip.
    Observable tipsActions = Observable.just(subject).observeOn(AndroidSchedulers.mainThread()).map(new Function<PublishSubject<Unit>, Function0<Unit>>()
    {
      @Override
      public final Function0<Unit> apply(PublishSubject<Unit> tipsSubject)
      {
        Intrinsics.checkParameterIsNotNull(tipsSubject, "it");
        UserInfo.NoteNumStat noteNumStat = userInfo.getNoteNumStat();
        if (noteNumStat != null)
        {
          UserInfo.GuideTips guideTips = noteNumStat.getGuideTips();
          if (guideTips != null)
          {
            String title = guideTips.getTitle();
            if (title != null)
            {
              ScopeProvider localObject = ScopeProvider.UNBOUND;
              Intrinsics.checkExpressionValueIsNotNull(localObject, "ScopeProvider.UNBOUND");
              // ScopeProvider.UNBOUND ties this tracking subscription to the subject, not to the
              // presenter's scope.
              ViewClicks.subscribeOnNext(tipsSubject, localObject, new ShowGuideTipAction(title));
              LinearLayout localLinearLayout = (LinearLayout)RelationshipChainPresenter.viewOf(RelationshipChainPresenter.this)._$_findCachedViewById(R.id.likedCollectCountLayout);
              Intrinsics.checkExpressionValueIsNotNull(localLinearLayout, "view.likedCollectCountLayout");
              Context localContext = context;
              LinearLayout anchorLayout = (LinearLayout)RelationshipChainPresenter.viewOf(RelationshipChainPresenter.this)._$_findCachedViewById(R.id.likedCollectCountLayout);
              Intrinsics.checkExpressionValueIsNotNull(anchorLayout, "view.likedCollectCountLayout");
              // likedCollectCountLayout is looked up twice and passed both as the target and as
              // the anchor layout.
              return GuideTipsHelper.showTips(localLinearLayout, localContext, title, "", anchorLayout, true, tipsSubject);
            }
          }
        }
        return new Function0<Unit>()
        {
          @Override
          public final Unit invoke()
          {
            return Unit.INSTANCE;
          }
        };
      }
    }).delay(5L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread());
    // The presenter is passed as the scope. Each delayed action runs through RunActionHandler, and
    // errors go to ErrorLogger.logError through ErrorLogFunctionRefAlt.
    ViewClicks.subscribeWithErrorHandler(tipsActions, this, RunActionHandler.instance, new ErrorLogFunctionRefAlt(ErrorLogger.INSTANCE));
  }

  public final void handleUpdate(Context paramContext, ProfileUpdateEvent paramProfileUpdateEvent) {
    Intrinsics.checkParameterIsNotNull(paramProfileUpdateEvent, "userInfo");
    // Preload and cache events change nothing here. Follow and block changes only rebind the
    // buttons and leave the counts and badge as they are.
    switch (paramProfileUpdateEvent.getUpdateType()) {
      case LOAD_FROM_NET:
      case USER_INFO_CHANGE:
      case LOAD_REFRESH:
        // This runs on every full load of the user's own profile, so each LOAD_REFRESH schedules
        // another delayed guide tip.
        if (UserProfileTagsKt.isMe(paramProfileUpdateEvent.getUserInfo())) {
          showGuideTips(paramContext, paramProfileUpdateEvent.getUserInfo());
        }
        ((UserRelationshipChainView)getView()).bindUserCounts(paramProfileUpdateEvent.getUserInfo());
        applyUserInfo(paramProfileUpdateEvent);
        updateFollowBadge(paramProfileUpdateEvent);

        // The first full load subscribes to theme updates once. Each emission rebinds both
        // buttons from currentState.
        if (!themeUpdatesSubscribed) {
          themeUpdatesSubscribed = true;
          ViewClicks.subscribeWithErrorHandler(((UserRelationshipChainView)getView()).getThemeUpdates(), this, new ThemeUpdateAction(), new ErrorLogFunctionRef(ErrorLogger.INSTANCE));
        }
        break;
      case LOAD_FROM_PRELOAD:
      case LOAD_FROM_CACHE:
        break;
      case FOLLOW_STATUS_CHANGE:
        applyUserInfo(paramProfileUpdateEvent);
        return;
      case BLOCK_STATUS_CHANGE:
        applyUserInfo(paramProfileUpdateEvent);
        return;
      default:
        return;
    }
  }

  public final void updateFollowBadge(ProfileUpdateEvent paramProfileUpdateEvent) {
    // While the event is loading, the counts are hidden and the badge is left untouched. Otherwise
    // the badge visibility is set before the counts reappear.
    if (paramProfileUpdateEvent.isLoading())
      ((UserRelationshipChainView)getView()).hideCounts();
    else {
      boolean bool = KeyValueStore.getStore("ironFans").getBoolean("follow", false);
      // The badge shows only when the stored flag is true and the profile is the user's own. For
      // example, a true flag on another user's profile gives false, so the badge hides.
      boolean visible = bool && UserProfileTagsKt.isMe(paramProfileUpdateEvent.getUserInfo());
      setFollowBadgeVisible(visible);
      ((UserRelationshipChainView)getView()).showCounts();
    }
  }

  public final void setFollowBadgeVisible(boolean paramBoolean) {
    BadgeView localBadgeView = getFollowBadgeView();
    if (paramBoolean) {
      // The badge is reconfigured on every show and its text is cleared, so it never displays a
      // count.
      localBadgeView.setOvalShape(4);
      localBadgeView.setBadgeMargin(0, 0);
      ((TextView)localBadgeView).setText("");
      localBadgeView.show();
    }
    else {
      localBadgeView.hide();
    }
  }

  public final Observable<ClickType> observeClicks() {
    // The array order sets no priority. Merge forwards clicks from all five sources as they
    // arrive, and an error from any source ends the merged stream.
    Observable[] clickSources = new Observable[5];
    Observable localObject1 = ((UserRelationshipChainView)getView()).attentionClicks().map(new Function<Unit, ClickType>()
    {
      @Override
      public final ClickType apply(Unit paramAnonymousUnit)
      {
        Intrinsics.checkParameterIsNotNull(paramAnonymousUnit, "it");
        // Hides the badge and also persists false, so updateFollowBadge keeps it hidden on later
        // loads until something stores true again.
        setFollowBadgeVisible(false);
        KeyValueStore.getStore("ironFans").putBoolean("follow", false);
        return ClickType.ATTENTION_LAYOUT;
      }
    });
    Intrinsics.checkExpressionValueIsNotNull(localObject1, "view.attentionLayoutClic\u2026_LAYOUT\n                }");
    clickSources[0] = localObject1;
    Observable localObject4 = ((UserRelationshipChainView)getView()).fansClicks().map(FansLayoutClickMapper.INSTANCE);
    Intrinsics.checkExpressionValueIsNotNull(localObject4, "view.fansClicks().\u2026rdClickType.FANS_LAYOUT }");
    clickSources[1] = localObject4;
    Observable localObject2 = ((UserRelationshipChainView)getView()).likedCollectClicks().map(CollectAndLikeClickMapper.INSTANCE);
    Intrinsics.checkExpressionValueIsNotNull(localObject2, "view.collectAndLikeClick\u2026COLLECT_AND_LIKE_LAYOUT }");
    clickSources[2] = localObject2;
    Observable localObject5 = ((UserRelationshipChainView)getView()).mainButtonClicks().map(new Function<Unit, ClickType>()
    {
      @Override
      public final ClickType apply(Unit paramAnonymousUnit) {
        Intrinsics.checkParameterIsNotNull(paramAnonymousUnit, "it");
        // Reads currentState at click time, so the click type follows the latest applyUserInfo.
        // Before any update it is the loading config's main-button type.
        return RelationshipChainPresenter.getState(RelationshipChainPresenter.this).getStyle().getClickType();
      }
    });
    Intrinsics.checkExpressionValueIsNotNull(localObject5, "view.mainButtonClicks()\u2026inBtnResSet().clickType }");
    clickSources[3] = localObject5;
    Observable localObject8 = ((UserRelationshipChainView)getView()).secondButtonClicks().map(new Function<Unit, ClickType>()
    {
      @Override
      public final ClickType apply(Unit paramAnonymousUnit)
      {
        Intrinsics.checkParameterIsNotNull(paramAnonymousUnit, "it");
        // Same lookup as the main button, but the type comes from the config's action state
        // instead of its style.
        return RelationshipChainPresenter.getState(RelationshipChainPresenter.this).getActionState().getClickType();
      }
    });
    Intrinsics.checkExpressionValueIsNotNull(localObject8, "view.secondButtonClicks(\u2026ndBtnResSet().clickType }");
    clickSources[4] = localObject8;

    // mergeArray takes varargs, so the sources are passed as a copied array.
    Observable localObject6 = Observable.mergeArray(Arrays.copyOf(clickSources, clickSources.length));
    Intrinsics.checkExpressionValueIsNotNull(localObject6, "Observable.mergeArray(*array)");
    return localObject6;
  }

  public final void applyUserInfo(ProfileUpdateEvent profileUpdateEvent) {
    // Dims the main button to 0.3 alpha before the buttons are rebound. No other branch here
    // changes alpha.
    if (profileUpdateEvent.getUserInfo().isRecommendIllegal())
    {
      TextView localTextView = (TextView)((UserRelationshipChainView)getView())._$_findCachedViewById(R.id.userHeadLayoutMainBtn);
      Intrinsics.checkExpressionValueIsNotNull(localTextView, "view.userHeadLayoutMainBtn");
      localTextView.setAlpha(0.3F);
    }
    // currentState must be replaced before the two bind calls, because both read it.
    updateHeaderState(profileUpdateEvent);
    ((UserRelationshipChainView)getView()).bindMainButton(currentState);
    ((UserRelationshipChainView)getView()).bindSecondButton(currentState);
  }

  public final BadgeView getFollowBadgeView() {
    Object localObject = followBadgeViewDelegate;
    // The property reference is fetched, but the badge comes from the Lazy alone.
    KProperty localProperty = propertyDelegates[0];
    return (BadgeView)((Lazy)localObject).getValue();
  }

  /**
   * Branch order sets precedence: loading, then own profile, then followed, then blocked, then
   * plain follow. A followed and blocked user gets UnblockButtonConfig. A blocked user who is not
   * followed gets UnblockSendImButtonConfig.
   */
  public final void updateHeaderState(final ProfileUpdateEvent userInfo)
  {
    final UserInfo localUserInfo = userInfo.getUserInfo();
    ButtonConfigProvider localButtonConfigProvider;
    if (userInfo.isLoading()) {
      localButtonConfigProvider = new LoadingButtonConfig();
    } else if (UserProfileTagsKt.isMe(localUserInfo)) {
      localButtonConfigProvider = new MeButtonConfig();
    } else if (localUserInfo.isFollowed()) {
      if (localUserInfo.getBlocked())
        localButtonConfigProvider = new UnblockButtonConfig();
      else
        localButtonConfigProvider = new SendImButtonConfig();
    } else if (localUserInfo.getBlocked()) {
      localButtonConfigProvider = new UnblockSendImButtonConfig();
    } else {
      // The label is following_back when fstatus equals FANS or BOTH, and following otherwise.
      // Intrinsics.areEqual accepts null, so a null fstatus gets following.
      localButtonConfigProvider = new FollowButtonConfig(Intrinsics.areEqual(localUserInfo.getFstatus(), BaseUserBean.FANS) ^ true && Intrinsics.areEqual(localUserInfo.getFstatus(), BaseUserBean.BOTH) ^ true ? R.string.matrix_profile_user_following : R.string.matrix_profile_user_following_back);
    }

    // The new config is only stored here. Callers such as applyUserInfo must bind it to the view.
    currentState = localButtonConfigProvider;
  }

  /**
   * Rebinds only the buttons, not the counts or the badge. onProfileChanged below does the same.
   */
  public final void onProfileRefresh(ProfileUpdateEvent profileUpdateEvent) {
    Intrinsics.checkParameterIsNotNull(profileUpdateEvent, "profileMainPageUserInfo");
    applyUserInfo(profileUpdateEvent);
  }

  public final void onProfileChanged(ProfileUpdateEvent profileUpdateEvent) {
    Intrinsics.checkParameterIsNotNull(profileUpdateEvent, "profileMainPageUserInfo");
    applyUserInfo(profileUpdateEvent);
  }

  /**
   * A stateless singleton that maps each fans click to FANS_LAYOUT, so one instance serves every
   * subscription.
   */
  public static final class FansLayoutClickMapper implements Function<Unit, ClickType>
  {
    public static final FansLayoutClickMapper INSTANCE = new FansLayoutClickMapper();

    public FansLayoutClickMapper() {}

    @Override
    public final ClickType apply(Unit paramUnit) {
      Intrinsics.checkParameterIsNotNull(paramUnit, "it");
      return ClickType.FANS_LAYOUT;
    }
  }

  /**
   * A stateless singleton that maps each liked-and-collected click to COLLECT_AND_LIKE_LAYOUT.
   */
  public static final class CollectAndLikeClickMapper implements Function<Unit, ClickType> {

    public static final CollectAndLikeClickMapper INSTANCE = new CollectAndLikeClickMapper();

    public CollectAndLikeClickMapper()
    {
    }

    @Override
    public final ClickType apply(Unit paramUnit) {
      Intrinsics.checkParameterIsNotNull(paramUnit, "it");
      return ClickType.COLLECT_AND_LIKE_LAYOUT;
    }
  }

  /**
   * Adapts ErrorLogger.logError to a Function1 for the theme-update subscription. Name, owner and
   * signature describe that target, and the generic invoke casts its argument to Throwable.
   */
  public static final class ErrorLogFunctionRef extends FunctionReference implements Function1 {
        public ErrorLogFunctionRef(ErrorLogger logger) {
            super(1, logger);
        }

        @Override
        public Object invoke(Object o) {
            invoke((Throwable) o);
            return Unit.INSTANCE;
        }

        public final String getName() {
            return "logError";
        }

        public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(ErrorLogger.class);
        }

        public final String getSignature() {
            return "logError(Ljava/lang/Throwable;)V";
        }

        public final void invoke(Throwable throwable) {
            Intrinsics.checkParameterIsNotNull(throwable, "p1");
            ErrorLogger.logError(throwable);

        }

  }

  /**
   * Has the same behaviour as ErrorLogFunctionRef and serves as the error handler for the delayed
   * guide-tip pipeline.
   */
  public static final class ErrorLogFunctionRefAlt extends FunctionReference implements Function1 {
    public ErrorLogFunctionRefAlt(ErrorLogger logger) {
      super(1, logger);
    }

    @Override
    public Object invoke(Object o) {
      invoke((Throwable) o);
      return Unit.INSTANCE;
    }

    public final String getName() {
      return "logError";
    }

    public final KDeclarationContainer getOwner() {
      return Reflection.getOrCreateKotlinClass(ErrorLogger.class);
    }

    public final String getSignature() {
      return "logError(Ljava/lang/Throwable;)V";
    }

    public final void invoke(Throwable throwable) {
      Intrinsics.checkParameterIsNotNull(throwable, "p1");
      ErrorLogger.logError(throwable);

    }

  }

  /**
   * A shared instance that runs each delayed guide-tip action on the thread it arrives on, the
   * main thread. A null action is skipped instead of failing.
   */
  public static final class RunActionHandler extends Lambda implements Function1 {
    public static final RunActionHandler instance = new RunActionHandler();

    public RunActionHandler() {
      super(1);
    }

    public final void runAction(Function0<Unit> action)
    {
      if (action != null) {
        action.invoke();
      }
    }

    @Override
    public Object invoke(Object o) {
      runAction((Function0)o);
      return Unit.INSTANCE;
    }
  }

  /**
   * On every emission of the guide-tip subject, sends a channel tab click event carrying the tip
   * title captured at construction.
   */
  public static final class ShowGuideTipAction extends Lambda implements Function1
  {
    public final String title;

    public ShowGuideTipAction(String paramString)
    {
      super(1);
      this.title = paramString;
    }

    @Override
    public Object invoke(Object o) {
      invoke((Unit)o);
      return Unit.INSTANCE;
    }

    public final void invoke(Unit unit)
    {
      TrackEvents.INSTANCE.trackChannelTabClick(title);
    }

  }

  /**
   * Non-static, so each theme emission reads the presenter's view and currentState at that moment
   * rather than values captured at subscription.
   */
  class ThemeUpdateAction extends Lambda implements Function1 {

    ThemeUpdateAction() {
      super(1);
    }

    @Override
    public Object invoke(Object p1) {
      invoke((Unit)p1);
      return Unit.INSTANCE;
    }

    public final void invoke(Unit unit)
    {
      ((UserRelationshipChainView)getView()).bindMainButton(currentState);
      ((UserRelationshipChainView)getView()).bindSecondButton(currentState);
    }
  }

}
