/*
 * Presenter for a find-friends step that turns incoming actions into view updates and network
 * calls through LoginModel. dispatchAction is the single entry point, and it routes each action
 * type to one of these: follow, unfollow, contact matching, paged user loading, navigation or the
 * manager presenter. Each request shows progress when subscribed and hides it in doFinally. Each
 * request is bound with ScopeProvider.UNBOUND, so nothing disposes it before it ends. The paging
 * state in page and maxPage is used only by loadUsers, while subscribeEvents separately wires bus
 * events for follow state into the view.
 */
package app.findfriends

import android.Manifest
import android.app.Activity
import android.content.Context
import app.core.entities.NoteActionResult
import app.modules.login.ApiObserver
import app.modules.login.BaseObserver
import app.core.login.action.CloseAction
import app.core.common.action.EmptyReasonEvent
import app.modules.login.actions.FollowUsersAction
import app.modules.login.actions.HomePageAction
import app.modules.login.actions.LoadContactsAction
import app.modules.login.actions.ManagerAction
import app.loginflow.action.PageJumpAction
import app.core.login.action.RefreshAction
import app.core.login.action.ShowMessageAction
import app.modules.login.actions.UnfollowUsersAction
import app.modules.login.dialog.InterestDialog
import app.core.login.recommend.RecommendUser
import app.modules.login.events.FollowUserEvent
import app.modules.login.events.FollowUsersEvent
import app.loginflow.presenter.ManagerPresenter
import app.common.model.LoginModel
import app.modules.login.bean.ContactUserBean as FollowUserParam
import app.loginflow.store.LocalStore
import app.modules.login.utils.ContactsManager as PhoneDataStore
import app.modules.login.track.LoginTrackHelper
import com.app.base.utils.AppLogger
import app.modules.login.utils.SessionUtils
import app.login.base.BaseLoginPresenter
import app.core.arch.action.Action
import app.event.bus.EventBus
import com.google.gson.Gson
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider
import com.lorvodex.entities.BaseUserBean
import com.lorvodex.utils.core.PermissionUtils
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate

class FindUserPresenter(managerPresenter: ManagerPresenter, val mView: ContactsView, activity: Context) : BaseLoginPresenter(managerPresenter) {

    /**
     * Next page to request; it starts at 1 and moves forward only after a non-empty page, so with
     * maxPage 2 at most pages 1 and 2 are shown, and then page is 3 and loadUsers returns at once.
     */
    private var page = 1
    private val maxPage = 2
    private var isLoading = false

    /**
     * Error consumer that discards the throwable, so a failing bus stream ends quietly instead of
     * passing the error to RxJava's global error handler.
     */
    object ErrorIgnorer : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            ignore(t)
        }

        fun ignore(e: Throwable?) = e
    }

    /**
     * Drops empty user lists, so an empty page never reaches onNext in loadUsers and neither
     * updates the view nor advances page.
     */
    object NonEmptyFilter : Predicate<List<BaseUserBean>> {
        override fun test(t: List<BaseUserBean>): Boolean = isNotEmpty(t)

        fun isNotEmpty(it: List<BaseUserBean>) = it.isNotEmpty()
    }

    /**
     * Both entry points share one routing, so actions from outside and actions the presenter sends
     * itself are handled alike.
     */
    override fun <T> handleAction(action: Action<T>) = dispatchAction(action)

    override fun <T> dispatchAction(action: Action<T>) {
        // The when has no else branch, so an action of any other type is ignored without error.
        when (action) {
            is EmptyReasonEvent -> {
                // 展示吐司
                showToast(action.msg)
            }

            is ShowMessageAction -> {
                // 展示弹窗
                showAlert(action.msg)
            }

            is CloseAction -> {
                hideProgress()
            }

            is LoadContactsAction -> {
                loadContacts()
            }

            is ManagerAction<*, *> -> {
                // Manager actions are not handled here but handed on to the shared login manager
                // presenter.
                loginManagerPresenter.dispatch(action)
            }

            is PageJumpAction -> {
                jumpToPage(action)
            }

            is RefreshAction -> {
                // 刷新请求
                loadUsers()
            }

            is FollowUsersAction -> {
                followUsers(action.users)
            }

            is UnfollowUsersAction -> {
                unfollowUsers(action.users)
            }
        }
    }

    fun followUsers(users: ArrayList<RecommendUser>) {

        // Each user becomes a (userId, trackId) pair, and the whole list goes out as one JSON
        // array, so two users give a two-element array in a single request.
        val followersAction = users.map { FollowUserParam(it.userId, it.trackId) }
        LoginModel.followUsers(Gson().toJson(followersAction))
                .doOnSubscribe {
                    // Progress appears on subscribe, and doFinally hides it after success, error
                    // or disposal alike.
                    mView.showProgress("")
                }.doFinally {
                    mView.hideProgress()
                }.`as`(AutoDispose.autoDisposable<NoteActionResult>(ScopeProvider.UNBOUND))
                .subscribe(object : BaseObserver<NoteActionResult>() {
                    override fun onNext(t: NoteActionResult) {
                        mView.onFollowUsersSuccess()
                        // One follow event is tracked per user, all under the source "FindUser",
                        // and only after the server returned a result.
                        users.forEach {
                            LoginTrackHelper.trackFollow("FindUser", it.userId)
                        }
                    }

                    override fun onFinished(isSuccess: Boolean) {
                        if (isSuccess) {
                            // The followed list is kept on the device when the request failed
                            // on the network, and the page goes on as after a success.
                            LocalStore.save("on_boarding_find_user", Gson().toJson(followersAction))
                            mView.onFollowUsersSuccess()
                        }
                    }
                })
    }

    /**
     * Observer that does nothing on a result or on finish and passes errors on to BaseObserver's
     * default handling; it serves calls whose outcome needs no UI beyond progress.
     */
    class SilentFollowObserver : BaseObserver<NoteActionResult>() {
        override fun onNext(t: NoteActionResult) {

        }


        override fun onFinished(isSuccess: Boolean) {
        }

        override fun onError(error: Throwable) {
            super.onError(error)
        }
    }

    /**
     * Builds the same JSON payload as followUsers, but the view gets no success callback, only the
     * progress show and hide.
     */
    fun unfollowUsers(list: ArrayList<RecommendUser>) {
        val followersAction = list.map { FollowUserParam(it.userId, it.trackId) }
        LoginModel.unFollowUsers(Gson().toJson(followersAction))
                .doOnSubscribe {
                    mView.showProgress("")
                }.doFinally {
                    mView.hideProgress()
                }.`as`(AutoDispose.autoDisposable<NoteActionResult>(ScopeProvider.UNBOUND))
                .subscribe(SilentFollowObserver())
    }

    /**
     * The bus streams are bound with UNBOUND scope, so each call adds another pair of
     * subscriptions, and repeated calls deliver every event more than once.
     */
    fun subscribeEvents() {
        EventBus.toObservable(FollowUsersEvent::class.java)
                .`as`(AutoDispose.autoDisposable<FollowUsersEvent>(ScopeProvider.UNBOUND))
                .subscribe(
                        {
                            // it.followed carries the follow-all state, and a stream error shows a
                            // message instead.
                            mView.showFollowAllState(it.followed)
                        },
                        {
                            mView.showMessage("取消全部关注失败")
                        })

        EventBus.toObservable(FollowUserEvent::class.java)
                .`as`(AutoDispose.autoDisposable<FollowUserEvent>(ScopeProvider.UNBOUND))
                .subscribe(
                        {
                            mView.onFollowChanged()
                            // A single-user change passes the user, its list position and its new
                            // state, so the view can update just that row; errors go to
                            // ErrorIgnorer.
                            mView.updateFollowState(it.user, it.position, it.followed)
                        },
                        ErrorIgnorer
                )
    }

    fun loadContacts() {
        // Phone data read on the device is sent to the server to be matched against accounts.
        val phoneData = PhoneDataStore.getPhoneData()
        LoginModel
                .matchContacts(phoneData)
                .doOnSubscribe {
                    showAlert("")
                }.doFinally {
                    hideProgress()
                }.`as`(AutoDispose.autoDisposable<List<BaseUserBean>>(ScopeProvider.UNBOUND))
                .subscribe(object : ApiObserver<List<BaseUserBean>>() {
                    // A failed match falls back to the "XhsFriend" page and logs the error.
                    override fun onError(e: Throwable) {
                        jumpToPage(PageJumpAction("XhsFriend"))
                        AppLogger.log(e)
                    }

                    override fun onNext(baseUserBeans: List<BaseUserBean>) {
                        // Choosing the page: a non-empty match with READ_CONTACTS granted stores
                        // the users and opens "FindUser". An empty match, or a match without the
                        // permission, opens "XhsFriend". For example, three matches with the
                        // permission denied lead to "XhsFriend", and nothing is saved.
                        if (baseUserBeans.isNotEmpty()) {
                            if (PermissionUtils.isGranted(*arrayOf(Manifest.permission.READ_CONTACTS))) {
                                // 已授权
                                loginModel.saveUsers(baseUserBeans)
                                jumpToPage(PageJumpAction("FindUser"))
                            } else {
                                jumpToPage(PageJumpAction("XhsFriend"))
                            }
                        } else {
                            jumpToPage(PageJumpAction("XhsFriend"))
                        }
                    }
                })
    }

    /**
     * 加载用户列表
     */
    private fun loadUsers() {
        // This guard keeps requests within maxPage, and once page passes it, refresh actions do
        // nothing.
        if (page > maxPage) {
            return
        }
        LoginModel.getRecommendUsers(
                5,
                page,
                50,
                SessionUtils.getTrackId())
                .doOnSubscribe {
                    mView.showProgress("")
                }
                .doFinally {
                    mView.hideProgress()
                }.filter(NonEmptyFilter)
                .`as`(AutoDispose.autoDisposable<List<BaseUserBean>>(ScopeProvider.UNBOUND))
                .subscribe(object : ApiObserver<List<BaseUserBean>>() {
                    override fun onNext(t: List<BaseUserBean>) {
                        val contacts = t.map {
                            // Each server bean is mapped field by field into a RecommendUser for
                            // the view, and the current isLoading value is copied into every item.
                            RecommendUser(it.getId(), it.getImage(), it.getName(), it.getDesc(),
                                    it.getRecommendInfo(), isLoading, it.getTrackId(),
                                    it.getRecommendType(), it.getRedOfficialVerified(), it.getRedOfficialVerifyType())

                        }
                        mView.showContacts(contacts)
                        // page moves forward only here, after the page was shown, so a failed
                        // request asks for the same page again.
                        page++
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        val activity = mView.context as? Activity
                        // The dialog is shown only while the host Activity is neither finishing
                        // nor destroyed, since a dialog needs a live window. If mView.context is
                        // not an Activity, no dialog appears.
                        if (activity != null && !activity.isFinishing && !(mView.context as Activity).isDestroyed) {
                            InterestDialog(
                                    mView.context,
                                    e,
                                    {
                                        // Retry calls loadUsers again with page unchanged, and the
                                        // other choice dispatches HomePageAction through the same
                                        // routing.
                                        loadUsers()
                                    },
                                    {
                                        dispatchAction(HomePageAction())
                                    }).show()
                        }
                    }
                }
                )
    }
}
