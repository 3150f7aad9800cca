/*
 * Drives the at-me list. On attach it wires refresh and brand-management clicks, registers item
 * binders, follows profile state for brand topics, starts exposure tracking and then loads the
 * first page. Each load returns a list plus a DiffUtil result that is applied to the adapter on
 * the main thread. Reloads come from refresh requests and skin changes, and further pages come
 * from the RecyclerView's load-more callback, which reads hasError.
 */
package app.profile.noteinfo.atme

import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import com.lorvodex.android.xhscomm.router.Routers
import com.lorvodex.matrix.v2.profile.newpage.noteinfo.atme.itembinder.AtMeBrandUserTopicsViewBinder
import com.lorvodex.matrix.v2.utils.MatrixRecyclerViewUtils
import com.lorvodex.pages.Pages
import com.lorvodex.redview.multiadapter.MultiTypeAdapter
import matrix.atme.adapter.AtMeEmptyBean
import matrix.atme.adapter.AtMeEmptyBinder
import matrix.atme.adapter.AtManageBinder
import matrix.atme.bean.AtManageBean
import app.profile.feed.exposure.ProfileExposureTracker
import app.profile.feed.exposure.TabType
import app.profile.relation.UserRelationPresenter
import app.profile.status.ProfileUserInfoForTrack
import app.account.AccountManager
import app.base.header.RefreshHeaderModel as BrandTopics
import app.error.ErrorLogger
import app.core.utils.rx.subscribeSafely
import lib.app.skin.SkinManager
import com.uber.autodispose.AutoDispose
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import app.framework.BaseController
import javax.inject.Inject

class AtMeController : BaseController<AtMePresenter, AtMeController, AtMeRouter>(), SkinManager.SkinChangeListener{


    @Inject
    lateinit var context: Context

    @Inject
    lateinit var adapter: MultiTypeAdapter

    @Inject
    lateinit var atMeRepository: AtMeListController

    @Inject
    lateinit var refreshSubject: PublishSubject<Long>

    val manageClicksBinder = AtManageBinder()

    private val brandTopicsBinder = AtMeBrandUserTopicsViewBinder()

    private var impressionTracker: ProfileExposureTracker? = null

    @Inject
    lateinit var userId: String

    @Inject
    lateinit var userInfoForTrack: ProfileUserInfoForTrack

    @Inject
    lateinit var profileRepo: UserRelationPresenter

    // whether the user has brand topics; passed on to the repository when loading
    private var hasMore: Boolean = false
    // true once the last request has finished (with or without error), false while the next page loads
    private var hasError: Boolean = false

    /**
     * Needs injection done and presenter.recyclerView available, since both the adapter setup and
     * the exposure tracker attach to that view.
     */
    private fun bindBrandInfo() {
        setupAdapter()

        profileRepo.stateSubject.subscribeSafely(
                this,
                {
                    // A null brandAccountInfo and an empty topics list both take this branch, and
                    // the binder then keeps whatever topics it held before.
                    if (it.userInfo.brandAccountInfo?.topics.isNullOrEmpty()){
                        hasMore = false
                    } else {
                        hasMore = true
                        brandTopicsBinder.updateData(it.userInfo.brandAccountInfo?.topics, it.userInfo.userid)
                    }
                },
                ErrorLogger::logError)

        // The adapter is passed as a property reference, so the tracker reads the field's current
        // value each time rather than a captured instance.
        impressionTracker = ProfileExposureTracker(presenter.recyclerView, ::adapter, AccountManager.isUserSelf(userId), userId, userInfoForTrack.fansNum, userInfoForTrack.nDiscovery, TabType.AT)
        impressionTracker?.setupExposure()
    }

    // opens the brand management page in a web view
    private fun openBrandManage() {
        // The link uses the signed-in account's id, not this profile's userId.
        Routers.build(Pages.buildUrl("xhsdiscover://webview",
                *arrayOf("link" to "https://www.brand-manage.example/brand/manage/me?accountId=${AccountManager.userInfo.userid}")))
                .open(context)

    }

    private fun refreshList() {
        requestData(true)
    }

    private fun logWhenError(e: Throwable) {
        ErrorLogger.logError(e)
        hasError = true
    }

    private fun submitDiffResult(it: kotlin.Pair<List<Any>, DiffUtil.DiffResult>) {
        // The items are replaced before the diff is dispatched so that the adapter's change
        // notifications match the new list.
        adapter.items = it.first
        it.second.dispatchUpdatesTo(adapter)
    }

    private fun onRequestUpdated(refreshing: Boolean, diffResult: kotlin.Pair<List<Any>, DiffUtil.DiffResult>) {
        hasError = true
        submitDiffResult(diffResult)
        if (refreshing) {
            // Only a full refresh jumps to the top; a load-more keeps the current scroll position.
            presenter.recyclerView.scrollToPosition(0)
        }
    }

    /**
     * clearItems goes to the repository and also picks the scroll behaviour. Results are observed
     * on the main thread because they touch the adapter, and AutoDispose ends the subscription
     * with this controller.
     */
    private fun requestData(clearItems: Boolean) {
        atMeRepository
                .refreshAtMeList(clearItems, hasMore)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe({ onRequestUpdated(clearItems, it) }, ::logWhenError)
    }

    private fun loadMore(): Boolean {
        requestData(false)
        // This runs before the asynchronous result arrives, so success and failure both later set
        // it back to true. The false return is what initDoubleRowRecyclerView gets from this
        // callback.
        hasError = false
        return false
    }

    override fun onAttach(savedInstanceState: Bundle?) {
        super.onAttach(savedInstanceState)
        // Refresh subscriptions and adapter setup come before the first request, so the first
        // result lands in an adapter that already has its binders.
        SkinManager.getInstance()?.addSkinChangeListener(this)
        subscribeRefresh()
        bindBrandInfo()
        refreshList()
    }

    override fun onDetach() {
        super.onDetach()
        // The tracker is only created in onAttach; the safe call covers a detach without one.
        impressionTracker?.release()
        SkinManager.getInstance()?.removeSkinChangeListener(this)
    }

    override fun onSkinChange(manager: SkinManager?, oldType: Int, newType: Int) {
        refreshList()
    }

    private fun subscribeRefresh() {
        // only refresh requests for the at-me tab (id 2) are handled here
        refreshSubject.filter { it == 2L }
                .subscribeSafely(this, { refreshList() }, ErrorLogger::logError)

        manageClicksBinder.clicks
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(this))
                .subscribeSafely{openBrandManage()}

    }

    fun setupAdapter() {
        adapter.register(AtMeEmptyBean::class.java, AtMeEmptyBinder())
        adapter.register(AtManageBean::class.java, manageClicksBinder)
        adapter.register(BrandTopics::class.java, brandTopicsBinder)

        // Load-more calls loadMore, and the lambda gives the helper the current hasError value at
        // each check.
        MatrixRecyclerViewUtils.INSTANCE.initDoubleRowRecyclerView(presenter.recyclerView, adapter, ::loadMore,{hasError})

    }
}
