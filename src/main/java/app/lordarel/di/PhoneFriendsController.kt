/*
 * Runs a screen listing friends found through the phone's contacts, wiring the presenter, the
 * repository and a search binder onto one MultiTypeAdapter. On attach it sets up the adapter
 * first, then reads device contacts if READ_CONTACTS is granted, uploads them when the count
 * differs from the stored one, and then loads friends from the repository. Every repository load
 * emits the new item list together with a DiffUtil result, which is applied to the adapter on the
 * main thread. Search query changes, editor actions and clear clicks drive searching and hiding
 * the keyboard. All subscriptions are disposed with this controller through AutoDispose.
 */
package app.lordarel.di

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import app.base.log.ErrorHandler
import app.framework.BaseController
import matrix.recommend.entities.SearchBarItem as SearchItem
import app.recommend.injection.LordaRelRepository
import matrix.lordarel.search.SearchBinder
import app.social.upload.ContactUploadStatus
import app.social.upload.SocialInfoUploadManagerV2
import app.utils.ContactUtils
import app.utils.SpUtils
import app.utils.rx.ViewClicks
import com.jakewharton.rxbinding3.widget.TextViewEditorActionEvent
import com.uber.autodispose.AutoDispose
import com.lorvodex.entities.CommonResultBean
import com.lorvodex.foundation.framework.v2.XhsActivity
import com.lorvodex.redview.multiadapter.MultiTypeAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

/** 系统联系人 */
class PhoneFriendsController : BaseController<LordaRelPresenter, PhoneFriendsController, LordaRelLinker>() {

    /**
     * Contact count of the last successful upload made here; it is compared with the stored count
     * to decide whether to upload again.
     */
    @JvmField var friendCount = 0
    lateinit var repo: LordaRelRepository
    /**
     * Stays empty when READ_CONTACTS is not granted.
     */
    private var phoneContacts: List<List<String>> = emptyList()
    lateinit var searchItemBinder: SearchBinder
    lateinit var adapter: MultiTypeAdapter
    lateinit var activity: XhsActivity
    override fun onAttach(savedInstanceState: Bundle?) {
        super.onAttach(savedInstanceState)

        // The adapter gets its search binder and is bound to the presenter before any load result
        // is dispatched into it.
        setupAdapter()
        loadContacts()
        bindEvents()
    }

    private fun loadContacts() {
        /**
         * 如果已授权读取本地通讯录，则读取本地联系人。
         * 根据上次提交通讯录的数量判断是否需要上传，上传成功后再从后台获取好友列表。
         */
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            phoneContacts = ContactUtils.getPhoneContacts(activity)
        }
        val contactSize = SpUtils.getInt("contacts_friend_counts", 0)
        // Example: stored count 10, 12 phone contacts, friendCount 0 gives 12 != 10 and 0 != 10,
        // so it uploads. With 10 phone contacts it loads the cached list instead. With 12 phone
        // contacts, friendCount 10 and an upload marked done, it also skips the upload.
        if (phoneContacts.size != contactSize && (friendCount != contactSize || !ContactUploadStatus.isUploaded())) {
            SocialInfoUploadManagerV2.upload(activity, phoneContacts)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe(Consumer { result: CommonResultBean ->
                    nextAfterUpload(result)
                }, Consumer(ErrorHandler::logError))
        } else {
            // Without an upload, only the first page is requested.
            loadCachedFriends()
        }
    }

    private fun nextAfterUpload(result: CommonResultBean) {
        // On a failed upload nothing is reloaded and friendCount keeps its old value, so the list
        // shows whatever it already held.
        if (result.success) {
            friendCount = phoneContacts.size
            loadCachedFriends()
        }
    }

    private fun bindEvents() {
        presenter.leftIconClicks
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .let {
                // A click on the left action-bar icon finishes the host activity.
                ViewClicks.clicks(it) {
                    (activity as? XhsActivity)?.finish()
                }
            }
        // Each emitted query starts its own search request, and each result is applied to the list
        // as it arrives.
        searchItemBinder.queryChanges
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(Consumer { key: String -> search(key) }, Consumer(ErrorHandler::logError))

        searchItemBinder.editorActions
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(Consumer { action: TextViewEditorActionEvent -> hideInput(action) }, Consumer(ErrorHandler::logError))
        searchItemBinder.getClearClicks()
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(Consumer { hide: Boolean -> closeKeyBoard(hide) }, Consumer(ErrorHandler::logError))
    }

    private fun hideInput(action: TextViewEditorActionEvent) {
        // Only the Done IME action hides the keyboard; other editor actions are ignored.
        if (action.actionId == EditorInfo.IME_ACTION_DONE) {
            closeKeyBoard(false)
        }
    }

    private fun setupAdapter() {
        // Search bar items in the adapter's list are rendered by searchItemBinder.
        adapter.register(SearchItem::class.java, searchItemBinder)
        presenter.bindAdapter(adapter)
        // The back icon is shown unless the launching intent sets show_return to false.
        presenter.updateActionBar(activity.intent.getBooleanExtra("show_return", true))
        // The flag is read each time the lambda below runs, so it sees the current value of
        // repo.loading.
        presenter.loadPhoneFriends { !repo.loading.get() }
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(Consumer { refreshFriends() }, Consumer(ErrorHandler::logError))
    }

    /**
     * 搜索好友列表
     */
    private fun search(key: String) {
        // Passes the query with isSearch set, so the repository returns the filtered list and its
        // diff.
        repo.loadPhoneFriends(key = key, isSearch = true)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(Consumer { data: Pair<List<Any>, DiffUtil.DiffResult> ->
                dispatchUpdatesToRecyclerView(
                    data
                )
            }, Consumer(ErrorHandler::logError))
    }

    fun refreshFriends() {
        // Default arguments request the full friend list; this runs on every emission from the
        // presenter's load trigger.
        repo.loadPhoneFriends()
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(Consumer { data: Pair<List<Any>, DiffUtil.DiffResult> ->
                dispatchUpdatesToRecyclerView(
                    data
                )
            }, Consumer(ErrorHandler::logError))
    }

    private fun loadCachedFriends() {
        repo.loadPhoneFriends(onlyFirstPage = true)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(
                Consumer { data: Pair<List<Any>, DiffUtil.DiffResult> ->
                    dispatchUpdatesToRecyclerView(
                        data
                    )
                }, Consumer(ErrorHandler::logError)
            )
    }

    /**
     * 加载好友到列表中，根据UI算出差异，动态刷新列表
     */
    private fun dispatchUpdatesToRecyclerView(data: Pair<List<Any>, DiffUtil.DiffResult>) {
        // The new items are set before the diff is dispatched, so the change notifications match
        // the list the adapter now holds.
        adapter.setItems(data.first)
        data.second.dispatchUpdatesTo(adapter)
    }

    /**
     * Hides the soft keyboard when [hide] is false.
     */
    private fun closeKeyBoard(hide: Boolean) {
        if (!hide) {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Nothing is done unless an input method is active; a null current focus passes a null
            // window token.
            if (imm.isActive) {
                imm.hideSoftInputFromWindow(activity.currentFocus?.windowToken, 0)
            }
        }
    }

    companion object
}
