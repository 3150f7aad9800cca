/*
 * Drives the account-recovery screen. Every UI event reaches dispatch as an Action and is routed
 * by its runtime type to the RecoverView, to router navigation or to a recovery login. A
 * RecoverResultEvent replaces the whole RecoverState. That state then decides which recovery view
 * createRecoverView builds, and it supplies the token and user info that loginByRecover uses. A
 * successful login stores the zone and phone in LoginInfo, announces the login and finishes the
 * activity with an OK result. Failures reported as ErrorResult are shown according to their stage
 * by handleRecoverResult.
 */
package app.recover;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.lorvodex.android.xhscomm.router.Routers;
import com.lorvodex.login.R;
import com.lorvodex.recover.search.activity.SearchUsersActivity;
import com.lorvodex.recover.view.recoverlist.RecoverListView;

import app.account.AccountManager;
import app.login.account.LoginInfo;
import app.login.account.LoginNotifier;
import app.core.login.action.CloseAction;
import app.core.common.action.EmptyReasonEvent;
import app.core.login.action.RouteAction;
import app.core.login.action.ShowMessageAction;
import app.common.model.LoginModel;
import com.app.base.utils.AppLogger;
import app.core.utils.resource.ResourceUtils;
import app.core.arch.action.Action;
import app.framework.arch.BasePresenter;
import app.mvp.core.MessageView;
import app.mvp.core.MvpView;
import app.login.model.ErrorResult;
import app.login.model.PageLink;
import app.login.model.RealNameAuth;
import app.recover.model.RecoverState;
import app.login.model.SearchTarget;
import app.login.model.RecoverLoginAction;
import app.login.model.FinishRecoverAction;
import app.login.model.SearchUsersAction;
import app.login.model.ReturnToMainAction;
import app.login.model.RecoverResultEvent;
import app.login.model.RecoverUserInfo;
import login.view.node.ViewNode;
import login.view.tree.ItemViewNode;
import app.login.recover.step.RecoverMaterialView;
import login.dialog.DoubleButtonDialog;
import app.widgets.toast.ToastUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import io.reactivex.Observable;

public final class RecoverPresenter extends BasePresenter {
  public final RecoverView view;
  /**
   * Replaced as a whole by each RecoverResultEvent. The constructor gives it an initial value, so
   * getters work before any event arrives.
   */
  public RecoverState state;

  /**
   * Writes into the current state object. A later RecoverResultEvent swaps in a new object and
   * drops this flag.
   */
  public final void setRecoverSucceed(boolean value) {
    this.state.setRecoverSucceed(value);
  }

  public final boolean isRecoverSucceed() {
    return this.state.getRecoverSucceed();
  }

  public final RecoverState getState() {
    return this.state;
  }

  public final void setState( RecoverState state) {
    Intrinsics.checkParameterIsNotNull(state, "<set-?>");
    this.state = state;
  }

  public final RecoverView getView() {
    return this.view;
  }

  /**
   * Reads from whichever state object is current, so it reflects the latest RecoverResultEvent.
   */
  public final RecoverUserInfo getUserInfo() {
    return this.state.getUserInfo();
  }


  @Override
  public <T> void dispatch( Action<T> action) {
    Intrinsics.checkParameterIsNotNull(action, "action");
    if (action instanceof RecoverResultEvent) {
      this.state = ((RecoverResultEvent) action).getData();
    } else if (action instanceof PageLink) {
      this.view.dispatchAction(((PageLink)action).getNextPage());
    } else if (action instanceof ReturnToMainAction) {
      this.view.returnToMain();
    } else if (action instanceof FinishRecoverAction) {
      this.view.finish();
    } else if (action instanceof ShowMessageAction) {
      // Shows the progress indicator using showProgress's default message argument. No text is
      // taken from the action.
      MvpView.DefaultImpls.showProgress$default(this.view, null, 1, null);
    } else if (action instanceof CloseAction) {
      ((MvpView)this.view).hideProgress();
    } else if (action instanceof EmptyReasonEvent) {
      ((MessageView)this.view).showMessage(((EmptyReasonEvent) action).getMsg());
    } else if (action instanceof RouteAction) {
      RouteAction route = (RouteAction) action;
      this.openRoute(route.getRoute(), route.getRequestCode());
    } else if (action instanceof SearchUsersAction) {
      // Launches user search with request code 233, so its result returns to the view's activity
      // under that code.
      this.startSearchUsers(233);
    } else if (action instanceof RecoverLoginAction) {
      this.loginByRecover();
    } else if (action instanceof RealNameAuth) {
      RealNameAuth realNameAuth = (RealNameAuth) action;
      // Passes the name, ID card number and token from the action straight to the face-recognition
      // route.
      this.openFaceRecognition(realNameAuth.getName(), realNameAuth.getIdCard(), realNameAuth.getToken());
    } else if (action instanceof ErrorResult) {
      ErrorResult error = (ErrorResult) action;
      // Error display depends on the stage string; see handleRecoverResult.
      this.handleRecoverResult(error.getStage(), error.getCode(), error.getMsg());
    }

  }

  public final void openRoute(String route, int requestCode) {
    // Opens the route from the view's activity. The request code lets that activity receive the
    // result in onActivityResult.
    Routers.build(route).open(this.view.getActivity(), requestCode);
  }

  public final void openFaceRecognition(String name, String identityNo, String userToken) {
      // Fixed extras are sent together with the caller's values. Request code 333 marks the
      // face-recognition result when it returns to the activity.
      Routers.build("xhsdiscover://face_recognition").withString("type", "1").withString("name", name).withString("identity_no", identityNo).withString("business_code", "1").withString("user_token", userToken).open(this.view.getActivity(), 333);
  }

  public final void startSearchUsers(int requestCode) {
    Intent intent = new Intent(this.view.getActivity(), SearchUsersActivity.class);
    this.view.getActivity().startActivityForResult(intent, requestCode);
  }

  /**
   * Only fills the LoginInfo singleton: login type 4 plus the recovered zone and phone. It sends
   * no tracking call itself.
   */
  public final void trackRecoverEvent(String zone, String phone) {
    LoginInfo.INSTANCE.setLoginType(4);
    LoginInfo.INSTANCE.setZone(zone);
    LoginInfo.INSTANCE.setPhone(phone);
  }

  /**
   * With fromIdentity true it first announces the login, using the notifier's default argument. It
   * then sets result -1 (Activity.RESULT_OK) with an empty Intent and finishes.
   */
  public final void finishWithResult(boolean fromIdentity) {
    if (fromIdentity) {
      LoginNotifier.notifyLoggedIn$default(LoginNotifier.INSTANCE, false, 1, null);
    }

    Activity activity = this.view.getActivity();
    activity.setResult(-1, (new Intent()));
    activity.finish();
  }

  public final ViewNode createRecoverView() {
    ViewNode recoverView;
    // Order matters: an existing order wins over an existing keyword. For example, orderExist true
    // and keywordExist true gives the GOODS list. If both are false, the material view is built.
    if (this.state.getOrderExist()) {
      recoverView = (ViewNode)(new RecoverListView(this.view.getActivity(), SearchTarget.GOODS, this));
    } else if (this.state.getKeywordExist()) {
      recoverView = (ViewNode)(new RecoverListView(this.view.getActivity(), SearchTarget.SEARCH_WORD, this));
    } else {
      recoverView = (ViewNode)(new RecoverMaterialView(this.view.getActivity(), this));
    }

    return recoverView;
  }


  public final void loginByRecover() {
    // If the account is blocked the method returns at once, with no progress and no message.
    if (!AccountManager.isBlocked()) {
      // Progress is shown on subscribe and hidden in doFinally, so it hides after success, error
      // or disposal alike.
      Observable observable = LoginModel.INSTANCE.loginByRecover(this.state.getToken()).doOnSubscribe( (new io.reactivex.functions.Consumer() {
        public void accept(Object disposable) { onSubscribe((io.reactivex.disposables.Disposable) disposable); }
        public final void onSubscribe( io.reactivex.disposables.Disposable disposable) {
          MvpView.DefaultImpls.showProgress$default((MvpView)RecoverPresenter.this.getView(), null, 1, null);
        }
      })).doFinally( (new io.reactivex.functions.Action() {
        public final void run() {
          ((MvpView)RecoverPresenter.this.getView()).hideProgress();
        }
      }));
      Intrinsics.checkExpressionValueIsNotNull(observable, "LoginModel.loginByRecove\u2026 { mView.hideProgress() }");
      // AutoDispose uses this presenter as the scope provider, so the request is disposed with the
      // presenter's lifecycle.
      Object proxy = observable.as(com.uber.autodispose.AutoDispose.autoDisposable( this));
      Intrinsics.checkExpressionValueIsNotNull(proxy, "this.`as`(AutoDispose.autoDisposable(provider))");
      ((com.uber.autodispose.ObservableSubscribeProxy)proxy).subscribe( (new io.reactivex.functions.Consumer<Boolean>() {
        @Override
        public final void accept(Boolean succeed) {
          RecoverPresenter presenter = RecoverPresenter.this;
          String zone = presenter.getUserInfo().getZone();
          String phone = RecoverPresenter.this.getUserInfo().getPhone();
          trackRecoverEventOf(presenter, zone, phone);
          finishWithResultOf(RecoverPresenter.this, true);
        }
      }), (new io.reactivex.functions.Consumer() {
        // Logs the throwable, then shows the failure string formatted with its message.
        // String.valueOf turns a null message into "null".
        public final void onError(Throwable throwable) {
          AppLogger logger = AppLogger.INSTANCE;
          Intrinsics.checkExpressionValueIsNotNull(throwable, "it");
          logger.log(throwable);
          ((MessageView) RecoverPresenter.this.getView()).showMessage(ResourceUtils.getString(R.string.login_login_failure_with_msg, new Object[]{String.valueOf(throwable.getMessage())}));
        }
        public void accept(Object throwable) { onError((Throwable) throwable);}
      }));
    }
  }

  /**
   * Switching on a String throws NullPointerException when stage is null. Stages other than "0",
   * "1" and "2" do nothing.
   */
  public final void handleRecoverResult(String stage, String code, String msg) {
      switch (stage) {
          case "0":
              ToastUtils.show(msg);
              break;
          case "1":
              ToastUtils.showRes(R.string.login_identity_check_fail);
              break;
          case "2":
              // This one code gets a toast and a jump to the welcome page instead of the retry
              // dialog.
              if (Intrinsics.areEqual(code, "66660004")) {
                  ToastUtils.showRes(R.string.login_identity_face_fail);
                  Routers.build("xhsdiscover://welcome_page").open(this.view.getActivity());
                  break;
              }
              final class FaceFailRetryAction extends Lambda<Unit> implements Function0<Unit> {
                  FaceFailRetryAction(){
                      super(0);
                  }

                  @Override
                  public Unit invoke() {
                      this.invokeTyped();
                      return Unit.INSTANCE;
                  }
                  /**
                   * Retry rebuilds the recovery view from the current state and dispatches it as a
                   * new item node.
                   */
                  public final void invokeTyped() {
                      RecoverPresenter.this.getView().dispatchAction(new ItemViewNode(null, null, createRecoverView()));
                  }
              }
              // The first button runs the retry action and the second runs the no-op action.
              Dialog dialog = new DoubleButtonDialog(this.view.getActivity(),
                      ResourceUtils.getString$default(R.string.login_identity_face_fail_dialog_title, false, 2, null),
                    ResourceUtils.getString$default(R.string.login_identity_face_fail_dialog_content, false, 2, null),
                      new FaceFailRetryAction(),
                      ResourceUtils.getString$default(R.string.login_identity_face_fail_dialog_btn1, false, 2, null),
                      NoOpActionTwo.INSTANCE,
                      ResourceUtils.getString$default(R.string.login_negative_button, false, 2, null));
              dialog.show();
              break;

      }

  }

  public RecoverPresenter( RecoverView view) {
      super();
    // The null-check message uses the label "mView", not the parameter name.
    Intrinsics.checkParameterIsNotNull(view, "mView");
    this.view = view;
    this.state = new RecoverState(null, false, false, false, null, false, 0, 127, null);
  }

  /**
   * Static forwarders that let anonymous classes call the instance methods on a given presenter.
   */
  public static final ViewNode createRecoverViewOf(RecoverPresenter presenter) {
    return presenter.createRecoverView();
  }
  public static final void trackRecoverEventOf(RecoverPresenter presenter, String zone, String phone) {
    presenter.trackRecoverEvent(zone, phone);
  }

  public static final void finishWithResultOf(RecoverPresenter presenter, boolean resultFlag) {
    presenter.finishWithResult(resultFlag);
  }
}
