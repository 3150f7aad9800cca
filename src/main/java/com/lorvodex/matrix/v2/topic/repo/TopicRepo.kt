/*
 * Repository for a topic page that fetches topic info, follow actions, paged notes and plugin
 * configs through TopicService, and holds the current note list. Paging, like and dislike each
 * copy noteList, change the copy, diff it against the old list and emit the new list with its
 * DiffResult. noteList is replaced in doOnNext, before a downstream subscriber receives the pair.
 * page and hasMore persist across calls, and model must be assigned before likeNote or dislikeNote
 * run.
 */
package com.lorvodex.matrix.v2.topic.repo

import androidx.recyclerview.widget.DiffUtil
import app.core.entities.NoteActionResult
import app.modules.entities.TopicNoteBean
import app.modules.matrix.feature.common.TopicEndFooter
import app.modules.matrix.feature.common.TopicFooter
import app.topic.model.TopicGoodsInfo
import app.topic.model.TopicInfo
import app.topic.model.TopicPlugin
import app.topic.model.TopicUsersInfo
import app.topic.model.TopicMovieInfo
import app.topic.model.TopicPoiInfo
import app.error.ErrorLogger
import app.social.action.NoteActions
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.lorvodex.matrix.v2.topic.notelist.itembinder.topicnoteitem.TopicNoteItemBinder
import com.lorvodex.net.api.XhsApi
import io.reactivex.Observable
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.reflect.KClass

class TopicRepo {
    /**
     * Read only by likeNote and dislikeNote; using them before this is set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var model : NoteActions
    @Volatile
    var noteList: List<Any> = Collections.synchronizedList(arrayListOf())
    /**
     * Next page number to request; it starts at 1 and advances only when a response contains
     * notes.
     */
    private var page = 1
    /**
     * Cleared once a TopicEndFooter is appended, so refresh-style loads add that footer at most
     * once.
     */
    private var hasMore = true
    /**
     * Set true when a getTopicDataList stream is subscribed and false when it terminates or is
     * disposed.
     */
    val loading = AtomicBoolean(false)

    companion object {
        // Item count asked for on each page request.
        private const val PAGE_SIZE = 10
    }

    /**
     * Notes match by id and compare by collects and inlikes; other items such as footers match and
     * compare by class plus equals.
     */
    internal class TopicNoteDiffCalculator(
        private val oldList: List<Any>,
        private val newList: List<Any>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            // Matching on id alone makes a liked note count as a changed item rather than a
            // removal plus an insertion.
            if (oldItem is TopicNoteBean && newItem is TopicNoteBean) {
                return oldItem.id == newItem.id
            }
            return oldItem.javaClass == newItem.javaClass && oldItem == newItem
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            if (oldItem is TopicNoteBean && newItem is TopicNoteBean) {
                // Only these two fields decide content equality, so a note that differs in other
                // fields is not rebound.
                return oldItem.collects == newItem.collects && oldItem.inlikes == newItem.inlikes
            } else {
                return oldItem.javaClass == newItem.javaClass && oldItem == newItem
            }
        }

        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            if (oldItem is TopicNoteBean && newItem is TopicNoteBean) {
                // LIKE is returned only when inlikes differs; a change only in collects returns
                // null, so the row gets a full rebind.
                if (oldItem.inlikes != newItem.inlikes) {
                    return TopicNoteItemBinder.PayloadType.LIKE
                }
            }
            return null
        }
    }

    /**
     * Gson's JsonSyntaxException is a subclass of JsonParseException, so malformed config also
     * yields null here and that plugin is dropped.
     */
    private fun <T : Any> Gson.fromJson(json: JsonObject, type: KClass<T>): T? =
        try {
            fromJson(json, type.java)
        } catch (e: JsonParseException) {
            null
        }

    /**
     * Returns newList unchanged together with the diff; move detection is off unless asked for.
     */
    private fun diffLists(newList: List<Any>,
                          oldList: List<Any>,
                          needDetectMoves: Boolean = false): Pair<List<Any>, DiffUtil.DiffResult> {
        return Pair(newList, DiffUtil.calculateDiff(TopicNoteDiffCalculator(oldList, newList), needDetectMoves))
    }

    fun loadBaseInfo(pageId: String): Observable<TopicInfo> {
        return XhsApi.getMainService(TopicService::class.java).getTopicBaseInfo(pageId)
    }

    fun followTopic(pageId: String): Observable<NoteActionResult> {
        // The id is sent as a one-element JSON array string: abc becomes ["abc"].
        return XhsApi.getMainService(TopicService::class.java).follow("[\"$pageId\"]")
    }

    fun unfollowTopic(pageId: String): Observable<NoteActionResult> {
        return XhsApi.getMainService(TopicService::class.java).unfollow("[\"$pageId\"]")
    }

    /**
     * Runs after the server like succeeds. It reads noteList at response time, not at call time.
     * If the item at position is not a TopicNoteBean, the list is emitted unchanged with an empty
     * diff.
     */
    fun likeNote(noteId: String, position: Int): Observable<Pair<List<Any>,
            DiffUtil.DiffResult>> {
        return model.likeNote(noteId).map { it ->
            val newList: MutableList<@JvmSuppressWildcards Any> = ArrayList(noteList)
            var note = noteList[position] as? TopicNoteBean
            // 复制后再修改，使 DiffUtil 能比较出变化
            note = note?.let { it.clone() as TopicNoteBean }
            note?.let {
                it.inlikes = true
                // For example, likes of 5 becomes 6 and inlikes becomes true, so getChangePayload
                // reports LIKE.
                it.likes = it.likes + 1
                newList[position] = it
            }
            // The old noteList is still in place here, so the diff compares it with the edited
            // copy.
            diffLists(newList, noteList)
        }.doOnNext { diffResult ->
            this.noteList = diffResult.first
        }
    }

    fun dislikeNote(noteId: String, position: Int): Observable<Pair<List<Any>,
            DiffUtil.DiffResult>> {
        // Mirrors likeNote after the server dislike succeeds: the clone gets inlikes false and
        // likes minus one, for example 6 becomes 5.
        return model.dislikeNote(noteId).map { _ ->
            val newList: MutableList<@JvmSuppressWildcards Any> = ArrayList(noteList)
            var note = noteList[position] as? TopicNoteBean
            note = note?.let { it.clone() as TopicNoteBean }
            note?.let {
                it.inlikes = false
                it.likes = it.likes - 1
                newList[position] = it
            }
            diffLists(newList, noteList)
        }.doOnNext { diffResult ->
            this.noteList = diffResult.first
        }
    }

    /**
     * @param pageId topicId
     * @param isRefresh 是否刷新（吊底 |首次加载）
     * @param sort 排序方式
     * @param pinNoteId 定位到指定帖子id
     */
    fun getTopicDataList(pageId: String,
                       isRefresh: Boolean,
                       sort: String,
                       pinNoteId:String = ""): Observable<Triple<List<Any>,
            DiffUtil.DiffResult, Long>> {
        // Requests the current page with PAGE_SIZE items. Returned notes are appended to a copy of
        // the existing list, which is never cleared here. The Triple also carries totalUserCount
        // from the response.
        return XhsApi.getMainService(TopicService::class.java).getTopicDataList(pageId, page, PAGE_SIZE, sort, pinNoteId)
            .map { it ->
                val newList = ArrayList(noteList)
                if (it.notes.isNotEmpty()) {
                    newList.addAll(it.notes)
                    // For example, if page 1 returns notes, the next call requests page 2; an
                    // empty response leaves page as it is.
                    page += 1
                } else {
                    if (!isRefresh)
                        // With isRefresh false, every empty response appends another TopicFooter,
                        // because hasMore is not checked on this branch.
                        newList.add(TopicFooter())
                    else if (hasMore) {
                        // A TopicEndFooter is appended only while hasMore is true, so repeated
                        // empty refreshes add it once.
                        newList.add(TopicEndFooter())
                        hasMore = false
                    }
                }
                val p = diffLists(newList, noteList)
                Triple(p.first, p.second, it.totalUserCount)
            }.doOnNext { pair ->
                noteList = pair.first
            }
            .doOnSubscribe { loading.compareAndSet(false, true) }
            .doFinally { loading.compareAndSet(true, false) }
    }

    fun loadPluginConfig(pageId: String, moduleId:String): Observable<MutableList<TopicPlugin>> {
        return XhsApi.getMainService(TopicService::class.java).getTopicPluginConfig(pageId,moduleId)
    }

    /**
     * Converts each raw plugin into a typed config chosen by matching its type string against
     * PluginType names. Unknown types and configs that fail to parse are skipped, so the output
     * keeps input order but can be shorter.
     */
    fun parsePluginList(pluginInfoList: MutableList<TopicPlugin>): Observable<MutableList<TopicPlugin.PluginInfo>> {
        return Observable.just(pluginInfoList).map<MutableList<TopicPlugin.PluginInfo>> {
            val gson = Gson()
            val pluginList: MutableList<TopicPlugin.PluginInfo> = mutableListOf()
            try {
                it.forEach { topicInfo2 ->
                    when (topicInfo2.type) {
                        TopicPlugin.PluginType.BANNER.name -> {
                            val config =
                                gson.fromJson<TopicPlugin.TopicBannerInfo>(topicInfo2.config, TopicPlugin.TopicBannerInfo::class)
                            config?.let {
                                pluginList.add(it)
                            }
                        }
                        TopicPlugin.PluginType.TOPICS.name -> {
                            val config =
                                gson.fromJson<TopicPlugin.RelatedTopicsInfo>(topicInfo2.config, TopicPlugin.RelatedTopicsInfo::class)
                            config?.let {
                                pluginList.add(it)
                            }
                        }
                        TopicPlugin.PluginType.POPUP.name -> {
                            val config =
                                gson.fromJson<TopicPlugin.PopupInfo>(topicInfo2.config, TopicPlugin.PopupInfo::class)
                            config?.apply {
                                // Popups get the plugin's createAt as their updateKey.
                                updateKey = topicInfo2.createAt
                            }
                            config?.let {
                                pluginList.add(it)
                            }
                        }
                        TopicPlugin.PluginType.FILTERS.name -> {
                            val config =
                                gson.fromJson<TopicPlugin.FiltersInfo>(topicInfo2.config, TopicPlugin.FiltersInfo::class)
                            config?.let {
                                pluginList.add(it)
                            }
                        }

                        // NOTES entries are parsed as RelatedTopicsAltInfo, not as a note type.
                        TopicPlugin.PluginType.NOTES.name -> {
                            val config =
                                gson.fromJson<TopicPlugin.RelatedTopicsAltInfo>(topicInfo2.config, TopicPlugin.RelatedTopicsAltInfo::class)
                            config?.let {
                                pluginList.add(it)
                            }
                        }

                        TopicPlugin.PluginType.USERS.name -> {
                            val config =
                                gson.fromJson<TopicUsersInfo>(topicInfo2.config, TopicUsersInfo::class)
                            config?.let {
                                pluginList.add(it)
                            }
                        }

                        TopicPlugin.PluginType.MOVIES.name -> {
                            val config =
                                gson.fromJson<TopicMovieInfo>(topicInfo2.config, TopicMovieInfo::class)
                            config?.let {
                                pluginList.add(it)
                            }
                        }

                        TopicPlugin.PluginType.POI.name -> {
                            val config =
                                gson.fromJson<TopicPoiInfo>(topicInfo2.config, TopicPoiInfo::class)
                            config?.let {
                                pluginList.add(it)
                            }
                        }

                        TopicPlugin.PluginType.GOODS.name -> {
                            val config =
                                gson.fromJson<TopicGoodsInfo>(topicInfo2.config, TopicGoodsInfo::class)
                            config?.let {
                                pluginList.add(it)
                            }
                        }

                        // RED_HEART entries use the same TopicGoodsInfo class as GOODS.
                        TopicPlugin.PluginType.RED_HEART.name -> {
                            val config =
                                gson.fromJson<TopicGoodsInfo>(topicInfo2.config, TopicGoodsInfo::class)
                            config?.let {
                                pluginList.add(it)
                            }
                        }
                    }
                }
            } catch (e: JsonSyntaxException) {
                // The exception is logged and the loop stops; plugins collected before it are
                // still returned.
                ErrorLogger.logError(e)
            }
            pluginList
        }
    }
}
