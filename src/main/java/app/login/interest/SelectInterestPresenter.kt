/*
 * Drives an interest-picking screen: it loads recommended tags from the server, or from a bundled
 * JSON asset when the request fails or returns no tags, tracks which tags the user picks and posts
 * them back. View events arrive through handleAction, which routes a refresh to
 * fetchRecommendTags, a wait to submitSelectedTags and a tag toggle to onTagToggled. Every load
 * goes through applyRecommendTags, which clears the previous selection before rebuilding it from
 * the incoming data. After each change the view receives the running count and the minimum through
 * updateCount.
 */
package app.login.interest

import android.app.Activity
import app.modules.login.ApiObserver
import app.modules.login.BaseObserver
import app.account.action.ActionWithMessage
import app.core.login.action.CloseAction
import app.core.common.action.EmptyReasonEvent
import app.modules.login.actions.HomePageAction
import app.loginflow.action.PageJumpAction
import app.core.login.action.RefreshAction
import app.core.login.action.ShowMessageAction
import app.core.login.action.WaitAction
import app.common.model.LoginModel
import app.modules.login.dialog.InterestDialog
import app.account.entity.InterestEntity
import com.app.base.utils.AppLogger
import app.account.model.RecommendTagItem
import app.loginflow.presenter.ManagerPresenter
import app.loginflow.store.LocalStore
import app.common.EventTracker
import app.account.AccountManager
import app.login.base.BaseLoginPresenter
import app.login.base.InterestTracker
import app.core.arch.action.Action
import app.core.entities.NoteActionResult
import app.utils.async.SchedulerProvider
import com.google.gson.Gson
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider
import com.lorvodex.login.entities.RecommendTags
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.BufferedReader
import java.io.InputStreamReader
import java.lang.ref.WeakReference
import tracker.model.ActionType
import tracker.model.ItemType

class SelectInterestPresenter(loginManagerPresenter: ManagerPresenter,
                              val mView: SelectionView):
        BaseLoginPresenter(loginManagerPresenter) {

    /**
     * Minimum shown next to the count; it stays 0 until tags are applied, then comes from the view
     * in full mode or from the server's selectMin otherwise.
     */
    var leastChosen: Int = 0
    /**
     * Adjusted by selectTag and deselectTag separately from selectedTags, so it rises on every
     * select call even when the tag is already in the list.
     */
    var selectedCount: Int = 0
    /**
     * Holds each tag at most once, by RecommendTagItem equality; submitSelectedTags builds its
     * request from this list.
     */
    val selectedTags: ArrayList<RecommendTagItem> = ArrayList()

    fun applyRecommendTags(data: RecommendTags) {
        selectedCount = 0
        selectedTags.clear()
        // Preselected tags are counted while mapping, so 5 tags with 2 marked selected leave
        // selectedCount at 2 and selectedTags with those 2 items.
        val tagList = data.tags.map { tag ->
            val tagModel = RecommendTagItem(tag.id, tag.image, tag.name, tag.selected, tag.type)
            if (tag.selected) {
                selectTag(tagModel)
            }
            tagModel
        }.toMutableList()

        // An empty tag list switches to the bundled asset, whose parsed result re-enters this
        // method.
        if (tagList.isEmpty()) {
            loadDefaultTags()
        } else {
            // In full mode the view's own minimum wins over the server value.
            leastChosen = if (mView.isFull) {
                mView.leastChosen
            } else {
                data.selectMin
            }
            mView.showItems(tagList)
            mView.updateCount(selectedCount, leastChosen)
        }
    }

    fun selectTag(tag: RecommendTagItem) {
        selectedCount++
        if (!selectedTags.contains(tag)) {
            selectedTags.add(tag)
        }
    }

    /**
     * Treats tag.selected as the state after the toggle: true adds the tag, false removes it.
     */
    fun onTagToggled(tag: RecommendTagItem, position: Int) {
        if (tag.selected) {
            selectTag(tag)
        } else {
            deselectTag(tag)
        }

        if (mView.isFull) {
            // Full mode logs a select or deselect action with the raw position.
            InterestTracker.trackTagAction(if (tag.selected) ActionType.target_select_one else ActionType.target_deselect_one, tag.name, tag.id, position)
        } else {
            // The onboarding target is logged with a 1-based position, so the first tag (position
            // 0) is reported as 1.
            InterestTracker.trackTarget(ItemType.onboarding_interest_target, tag.id,
                    tag.name, tag.selected, position = position + 1)
        }

        mView.updateCount(selectedCount, leastChosen)
    }

    /**
     * Decrements the counter even if the tag was not in the list.
     */
    fun deselectTag(tag: RecommendTagItem) {
        selectedCount--
        if (selectedTags.contains(tag)) {
            selectedTags.remove(tag)
        }
    }


    /**
     * The interest list is sent as a Gson JSON string; progress shows on subscribe and hides in
     * doFinally whether the call succeeds or fails.
     */
    fun submitInterests(list: List<InterestEntity>) {
        LoginModel.followInterests(list.let { Gson().toJson(list) })
                .doOnSubscribe { mView.showProgress("")
                    EventTracker.trackStart("follow_interest")}
                .doFinally(io.reactivex.functions.Action { mView.hideProgress() })
                .`as`(AutoDispose.autoDisposable<NoteActionResult>(ScopeProvider.UNBOUND))
                .subscribe(object : BaseObserver<NoteActionResult>() {
                    override fun onNext(response: NoteActionResult) {
                        mView.setSubmitEnabled(true)
                        EventTracker.trackEnd("follow_interest")
                    }

                    // On success the same JSON is saved under "on_boarding_interest" in
                    // LocalStore.
                    override fun onFinished(success: Boolean) {
                        if (success) {
                            LocalStore.putString("on_boarding_interest", list.let { Gson().toJson(list) })
                            mView.setSubmitEnabled(true)
                        }
                    }

                    // Keeps the base observer's error handling, then records the failure for both
                    // trackers.
                    override fun onError(error: Throwable) {
                        super.onError(error)
                        InterestTracker.trackError(error, "select_interest_page")
                        EventTracker.trackEnd("follow_interest", error)
                    }
                })
    }

    /**
     * With nothing selected, no request is made; the submit control is disabled instead.
     */
    fun submitSelectedTags() {
        if (selectedTags.isEmpty()) {
            mView.setSubmitEnabled(false)
        } else {
            val list = selectedTags.map { InterestEntity(it.id, it.type) }
            submitInterests(list)
        }
    }

    /**
     * The first matching action type wins; action types that match none of these branches are
     * ignored.
     */
    override fun <T> handleAction(action: Action<T>) {
        if (action is EmptyReasonEvent) {
            showToast(action.msg)
        } else if (action is ShowMessageAction) {
            showAlert(action.msg)
        } else if (action is CloseAction) {
            dispatchNext()
        } else if (action is PageJumpAction) {
            handlePageJump(action)
        } else if (action is RefreshAction) {
            fetchRecommendTags()
        } else if (action is WaitAction) {
            submitSelectedTags()
        } else if (action is ActionWithMessage) {
            onTagToggled(action.t, action.pos)
        }
    }

    fun fetchRecommendTags() {
        // "1" requests the full-mode tag set, "0" the onboarding set.
        LoginModel.getRecommendTags(if (mView.isFull) "1" else "0")
                .doOnSubscribe { mView.showProgress("")
                    EventTracker.trackStart("interest_recommend")}
                .doFinally(io.reactivex.functions.Action { mView.hideProgress() })
                .`as`(AutoDispose.autoDisposable<RecommendTags>(ScopeProvider.UNBOUND))
                .subscribe(object : ApiObserver<RecommendTags>() {
                    override fun onNext(response: RecommendTags) {
                        applyRecommendTags(response)
                        EventTracker.trackEnd("interest_recommend")
                    }

                    override fun onError(e: Throwable) {
                        InterestTracker.trackError(e, "select_interest_page", true)
                        EventTracker.trackEnd("interest_recommend", e)
                        // With the retry dialog turned off, the screen falls back to the bundled
                        // tags straight away.
                        if (!LocalStore.isRetryDialogEnabled()) {
                            loadDefaultTags()
                        } else {
                            val context = mView.context
                            // The dialog opens only on an Activity that is neither finishing nor
                            // destroyed; otherwise the error leaves the screen as it is.
                            if (context is Activity && !context.isFinishing &&
                                    !context.isDestroyed) {
                                // The first callback retries the fetch; the second leaves for the
                                // home page.
                                val dialog = InterestDialog(mView.context, e, {
                                    fetchRecommendTags()
                                }, {
                                    dispatchAction(HomePageAction())
                                })
                                dialog.show()
                            }
                        }
                    }
                })
    }

    // Falls back to the bundled topic list, picked by the chosen or account gender.
    fun loadDefaultTags() {
        // The male asset is used when the registration gender is 0, or when it is 2 and the
        // account gender is 0; any other case, such as registration gender 1, uses the female
        // asset.
        Observable.just(mView.context).map { context ->
            val stream = context.assets.open(
                    if (loginManagerPresenter.registerInfo.gender == 0 || (loginManagerPresenter.registerInfo.gender == 2 && AccountManager.getUserInfo().gender == 0)) "default_topic_male.json" else "default_topic_female.json")
            var reader: InputStreamReader? = null
            var bufferedReader: BufferedReader? = null
            // Parsing runs on the background scheduler, and the result is delivered on the main
            // thread.
            try {
                reader = InputStreamReader(stream)
                bufferedReader = BufferedReader(reader)
                Gson().fromJson<RecommendTags>(bufferedReader, RecommendTags::class.java)
            } finally {
                // Both readers are closed even when Gson throws, and the exception still reaches
                // ErrorHandler.
                reader?.close()
                bufferedReader?.close()
            }
        }.subscribeOn(SchedulerProvider.background()).observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable<RecommendTags>(ScopeProvider.UNBOUND))
                .subscribe(WeakTagsConsumer(this), ErrorHandler())

    }

    // Holds the presenter weakly so the background load does not keep it alive.
    class WeakTagsConsumer(selectInterestPresenter: SelectInterestPresenter)
        : Function1<RecommendTags, Unit> {
        /**
         * Only the presenter's referent is weak; the consumer itself lives as long as the
         * subscription.
         */
        val weakPresenter = WeakReference(selectInterestPresenter)

        fun notifyTags(data: RecommendTags) {
            // If the presenter was already collected, the parsed tags are dropped.
            weakPresenter.get()?.applyRecommendTags(data)
        }

        /**
         * Lets this class be passed directly to subscribe as the success callback.
         */
        override fun invoke(p1: RecommendTags): Unit {
            notifyTags(p1)
            return Unit
        }
    }


    /**
     * Passed as the error callback so asset or parse failures are logged through AppLogger.
     */
    class ErrorHandler : Function1<Throwable, Unit> {
        fun logError(error: Throwable) = AppLogger.log(error)
        override fun invoke(error: Throwable): Unit {
            logError(error)
            return Unit
        }
    }
}
