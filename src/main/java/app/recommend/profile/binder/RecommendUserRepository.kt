/*
 * Keeps a paged list of recommended users and an optional friend banner, and returns each change
 * as the new list paired with a DiffUtil result computed against the previous list. Loading a
 * page, changing follow state and adding the banner each copy userList, edit the copy and diff it
 * with buildDiffResult. userList is replaced only in doOnNext, so it changes only when a
 * subscriber receives the emission. The loading flag is shared by page and banner loads, and
 * cursor carries paging state between calls to loadRecommendUsers.
 */
package app.recommend.profile.binder

import androidx.recyclerview.widget.DiffUtil
import com.lorvodex.matrix.follow.doublerow.entities.MineZoRecommendUserV2
import com.lorvodex.matrix.v2.profile.recommendv2.repo.RecommendNewUserDiffCalculator
import com.lorvodex.matrix.v2.profile.recommendv2.repo.RecommendUserModel
import follow.recommend.tracking.FollowRecommendTracker
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import app.social.action.UserActions
import io.reactivex.Observable

class RecommendUserRepository {

    companion object {}

    @Inject
    lateinit var recommendModel: RecommendUserModel

    @Inject
    lateinit var userModel: UserActions

    /**
     * Set while a page or banner load runs. loadRecommendUsers checks it with compareAndSet, so an
     * overlapping page load emits nothing.
     */
    val loading = AtomicBoolean(false)
    /**
     * Empty means start from the first page. A refresh resets it, and each non-empty page advances
     * it.
     */
    private var cursor = ""
    /**
     * Replaced as a whole with each emitted list rather than mutated, so the list a diff was
     * computed against stays as it was.
     */
    private var userList: List<Any?> = Collections.synchronizedList(arrayListOf())

    fun loadRecommendUsers(
        isRefresh: Boolean,
        source: Int,
        userId :String,
    ): Observable<Pair<List<Any?>, DiffUtil.DiffResult>> {
        if (isRefresh) {
            cursor = ""
        }
        // the user id is only sent as tag id for source 103
        var tagId = ""
        if (source == 103) {
            tagId = userId
        }
        // Set in doOnSubscribe, which runs before just emits, so the filter sees whether this
        // subscription won the flag. If another load holds the flag, the stream completes empty
        // and no request is made.
        var acquired = false
        return Observable.just(isRefresh)
                .filter { acquired }
                .flatMap {
                    // Requests a page of 10 starting at the current cursor.
                    recommendModel.recommendUserList(cursor, 10, source, tagId, true, 0)
                }.map {
                    //更新数据
                    val newList = ArrayList(userList)
                    newList.addAll(it)
                    // The next page continues from the last item's cursor. An empty page keeps
                    // the current cursor.
                    if (it.isNotEmpty()) cursor = it.last().cursor
                    // Diffed against the list before this page. For example, 10 old rows plus 10
                    // new rows give 10 insertions at the end.
                    buildDiffResult(newList, userList)
                }
                .doOnNext {
                    userList = it.first
                }
                .doOnSubscribe {
                    acquired = loading.compareAndSet(false, true)
                }
                .doOnTerminate {
                    // Only the subscription that set the flag clears it, so a rejected call does
                    // not end a load that is still running.
                    if (acquired) loading.compareAndSet(true, false)
                }
    }

    fun updateFollowState(
        position: Int,
        userId: String,
        isFollow: Boolean
    ): Observable<Pair<List<Any?>, DiffUtil.DiffResult>> {
        return (if (isFollow) userModel.follow(userId) else userModel.unfollow(userId))
                // An unsuccessful result emits nothing, so the row keeps the state it had.
                .filter { it.success }
                .map {
                    // position indexes the current userList and must be in range when the result
                    // arrives. If that row is not a MineZoRecommendUserV2, the copied list is
                    // emitted without changes.
                    userList[position].let { item ->
                        val data = (item as? MineZoRecommendUserV2)?.copy()

                        val newList = ArrayList(userList)
                        data?.let {
                            // The copy is edited instead of the stored item, so the old list keeps
                            // the previous follow state for the diff.
                            it.followed = isFollow
                            newList[position] = it

                            //关注/取消关注事件埋点
                            if(isFollow) FollowRecommendTracker.INSTANCE.trackUserFollowRetry(position, it.userId, it.trackId)
                            else FollowRecommendTracker.INSTANCE.trackUserClick(position, it.userId, it.trackId)
                        }
                        buildDiffResult(newList, userList)
                    }
                }.doOnNext {
                    userList = it.first
                }
    }

    fun followUser(
        position: Int,
        recommendUser: MineZoRecommendUserV2
    ): Observable<Pair<List<Any?>, DiffUtil.DiffResult>> {
        // Only the user id is passed on, and position must point at this user's row in the current
        // list.
        return updateFollowState(position, recommendUser.userId, true)
    }

    fun unfollowUser(
        position: Int,
        recommendUser: MineZoRecommendUserV2
    ): Observable<Pair<List<Any?>, DiffUtil.DiffResult>> {
        return updateFollowState(position, recommendUser.userId, false)
    }

    fun loadFriendBanner(
    ): Observable<Pair<List<Any?>, DiffUtil.DiffResult>> {
        return userModel.getFriendBanner().map{
            //更新数据
            val newList = ArrayList(userList)
            // The banner is appended after any rows already loaded.
            newList.add(it)
            buildDiffResult(newList, userList)
        }.doOnNext {
            userList = it.first
        }.doOnSubscribe {
            // The compareAndSet result is not checked here, so the banner loads even while a page
            // load holds the flag.
            loading.compareAndSet(false, true)
        }
            .doOnTerminate {
                loading.compareAndSet(true, false)
            }
    }

    fun buildDiffResult(newList: List<Any?>, oldList: List<Any?>, detectMoves: Boolean = false): Pair<List<Any?>, DiffUtil.DiffResult> {
        // detectMoves defaults to false, so a reordered row shows as a removal plus an insertion.
        return Pair(newList, DiffUtil.calculateDiff(RecommendNewUserDiffCalculator(oldList, newList), detectMoves))
    }
}
