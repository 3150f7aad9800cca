/*
 * Keeps the phone-contact friend list, loaded page by page with an optional keyword, and the
 * follow state of its entries. Each load or follow change builds a new list from contactList and
 * computes a DiffUtil result against the old one. On emission the new list becomes current, so
 * callers get both the data and the changes to apply. isLoading lets only one page load run at a
 * time, and page and keyWords carry over between calls.
 */
package app.recommend.injection

import androidx.recyclerview.widget.DiffUtil
import app.core.entities.NoteActionResult
import app.common.matrix.base.api.ApiProvider
import app.social.action.UserActions
import app.common.matrix.v2.item.HeaderItem
import app.modules.login.entities.RecommendUser
import matrix.recommend.entities.SearchBarItem
import com.lorvodex.matrix.v2.profile.phonefriendv2.repo.PhoneFirendDiffCalculator
import io.reactivex.Observable
import io.reactivex.functions.Predicate
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

class LordaRelRepository {

    @Inject lateinit var model: UserActions

    /**
     * Blocks overlapping loads. It is set on subscribe and cleared when the server result arrives
     * or the load ends without one.
     */
    val isLoading = AtomicBoolean(false)

    var page = 1
    private var keyWords = ""
    /**
     * Starts with a single search bar row; loads keep the entry at index 0 and append users after
     * it.
     */
    private var contactList = Collections.synchronizedList(arrayListOf<Any>(SearchBarItem()))

    /** The loading flag under the name the contacts page reads. */
    val loading: AtomicBoolean
        get() = isLoading

    /**
     * The contacts page's loads: a search for [key] or the first page again (both from page 1, under the search row),
     * else the next page.
     */
    fun loadPhoneFriends(key: String = keyWords, isSearch: Boolean = false, onlyFirstPage: Boolean = false) =
        searchPhoneFriends(key, isRefresh = isSearch || onlyFirstPage)

    fun searchPhoneFriends(keyWords: String = this.keyWords, showLordaRelAsFirstUser: Boolean = false, isRefresh: Boolean = false): Observable<Pair<MutableList<Any>, DiffUtil.DiffResult>> {
        // The reset happens when the method is called, so a refresh fetches page 1 and leaves page
        // at 2 after its emission.
        if (isRefresh) page = 1
        val acquired = AtomicBoolean(false)
        // The flag is read when the chain is built; if it was already set, the filter drops the
        // value and the Observable completes without fetching.
        return Observable.just(isLoading.get())
                .filter(NotLoadingPredicate)
                .flatMap {
                    fetchPhoneFriends(page, keyWords)
                }
                .doOnSubscribe { acquired.set(isLoading.compareAndSet(false, true)) }
                .doOnNext { if (acquired.getAndSet(false)) isLoading.set(false) }
                .doFinally { if (acquired.getAndSet(false)) isLoading.set(false) }
                .map {
                    // a refresh keeps only the first entry of the current list
                    val listData = if (isRefresh) arrayListOf(contactList[0]) else ArrayList(contactList)
                    if (showLordaRelAsFirstUser) {
                        page = 1
                        listData.add(HeaderItem())
                    }
                    // Users whose isXhsUser is false are left out, so a page of only such contacts
                    // adds no rows but still advances page.
                    for (item in it) {
                        if (item.isXhsUser)
                            listData.add(item)
                    }
                    buildDiffResult(listData, contactList)
                }
                .doOnNext {
                    page++
                    this.keyWords = keyWords
                    contactList = it.first
                }
    }

    private fun fetchPhoneFriends(pageNum: Int, keyWord: String): Observable<List<RecommendUser>> {
        return ApiProvider.getUserService().getPhoneFriends(pageNum, keyWord)
    }

    private object NotLoadingPredicate : Predicate<Boolean> {
        override fun test(t: Boolean): Boolean {
            return !t
        }
    }

    object SuccessPredicate : Predicate<NoteActionResult> {
        override fun test(t: NoteActionResult): Boolean {
            return t.success
        }
    }

    fun followUser(userId: String, position: Int): Observable<Pair<MutableList<Any>, DiffUtil.DiffResult>> {
        return updateFollowStatus(userId, position, false)
    }

    fun unfollowUser(userId: String, position: Int): Observable<Pair<MutableList<Any>, DiffUtil.DiffResult>> {
        return updateFollowStatus(userId, position, true)
    }

    private fun updateFollowStatus(userId: String, position: Int, isFollow: Boolean): Observable<Pair<MutableList<Any>, DiffUtil.DiffResult>> {
        val observable = if (isFollow) {
            model.unfollow(userId)
        } else {
            model.follow(userId)
        }
        // An unsuccessful result is filtered out, so nothing is emitted and contactList stays as
        // it was.
        return observable.filter(SuccessPredicate)
                .map {
                    // the changed user is replaced by a copy carrying the new follow status
                    val user = (contactList[position] as? RecommendUser)?.let { item -> item.clone() as RecommendUser }
                    val listData = ArrayList(contactList)
                    // If position does not hold a RecommendUser, the copied list is unchanged and
                    // the diff reports no changes.
                    if (user != null) {
                        // isFollow is true on the unfollow path, so a successful unfollow writes
                        // none and a successful follow writes follows.
                        user.fstatus = if (isFollow) "none" else "follows"
                        listData[position] = user
                    }
                    buildDiffResult(listData, contactList)
                }
                .doOnNext {
                    contactList = it.first
                }
    }

    private fun buildDiffResult(newList: ArrayList<Any>, oldList: List<Any>): Pair<MutableList<Any>, DiffUtil.DiffResult> {
        // Passing false turns off move detection in the diff.
        return Pair(newList, DiffUtil.calculateDiff(PhoneFirendDiffCalculator(oldList, newList), false))
    }
}
