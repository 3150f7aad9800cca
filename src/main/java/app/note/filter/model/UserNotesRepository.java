/*
 * Builds the list shown on a profile's notes page, made of tag bar, compilation row, draft card,
 * notes, guide cards and empty view, together with the DiffUtil result that turns the previous
 * list into the new one. Loading methods combine Rx streams for notes, drafts and compilations,
 * hand the values to a builder such as buildCombinedList or buildDiffForDrafts, and store the
 * built list in mComplexData through doOnNext, so that list is the old side of the next diff.
 * Synchronous edits such as removeNoteItem and addGrowthNoteGuider copy mComplexData, change the
 * copy, diff it against the old list, then replace it. The builders share the tag state
 * (mTagState, mAllTags, mCurrentSelectTagId, mDraftTag) and the draft list mDrafts. Each one
 * updates counts through updateTagsForCount, updateDraftsCount or decreaseTagNotesCount before
 * insertTagHeader, so the header placed in the list carries the new counts.
 */
package app.note.filter.model;

import android.app.Application;
import android.content.res.Resources;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.DiffUtil.DiffResult;

import app.account.AccountManager;
import app.config.ConfigManager;
import app.base.editor.draft.DraftEntry;
import app.base.matrix.guide.GuiderUtils;
import app.base.matrix.profile.draft.DraftManager;
import app.base.matrix.profile.entities.UserNotesPage;
import app.base.matrix.profile.entities.CompilationItem;
import app.base.matrix.entities.profile.DraftEntryItem;
import matrix.userfilter.model.EmptyNoteItem;
import app.base.matrix.profile.entities.NoteTagsHelper;
import app.base.matrix.profile.entities.NoteTagsState;
import app.base.matrix.profile.entities.TagHeaderModel;
import app.core.matrix.profile.entities.TopicGuiderModel;
import app.profile.flags.FeatureSwitches;
import app.storage.KeyValueStore;
import app.utils.StringUtils;

import com.lorvodex.entities.NoteItemBean;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.explorefeed.utils.MatrixPreloadUtils;
import com.lorvodex.matrix.noteguide.GrowthNoteGuiderBean;
import com.lorvodex.matrix.profile.entities.NoteTagBean;
import com.lorvodex.matrix.profile.services.NoteServices;
import com.lorvodex.matrix.profile.services.ProfileServices;
import com.lorvodex.matrix.v2.profile.newpage.noteinfo.mypost.sub.list.repo.UserNoteDiffCalculator;
import com.lorvodex.net.api.XhsApi;
import com.lorvodex.utils.XYUtilsCenter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

/**
 * UserNotesRepository - 笔记数据管理类
 * 负责加载和管理用户笔记数据，支持草稿、合集、话题引导等功能
 */
public final class UserNotesRepository implements FilterCallback {

    // 用户ID
    public final String mUserId;
    // 笔记为空时是否直接返回笔记结果而不显示空视图
    public final boolean isSelf;

    // 置顶笔记ID
    public String pinNoteId;
    // 置顶笔记ID列表
    public String pinNoteIds;

    // 服务获取器（懒加载）
    public final Lazy<ProfileServices> profileServices = LazyKt.lazy(ProfileServicesProvider.INSTANCE);

    // 笔记列表（数据源）
    public volatile List<Object> mComplexData = Collections.synchronizedList(new ArrayList<>());
    // 草稿列表
    public List<Object> mDrafts = Collections.synchronizedList(new ArrayList<>(1));
    // 草稿标签entry
    public NoteTagBean mDraftTag;
    // 标签类型列表
    public ArrayList<NoteTagBean> mAllTags;
    // 当前选中标签ID
    public String mCurrentSelectTagId;
    // 是否有笔记
    public boolean mHasNotes;
    // 标签状态
    public NoteTagsState mTagState;
    // 合集请求失败时返回的列表
    public ArrayList<CompilationItem> compilationErrorResponse;
    // 话题引导卡片
    public TopicGuiderModel mTopicGuide;

    /**
     * 构造方法
     *
     * @param userId     用户ID
     * @param isSelf     笔记为空时是否直接返回笔记结果而不显示空视图
     * @param pinNoteId  置顶笔记ID
     * @param pinNoteIds 置顶笔记IDs
     */
    public UserNotesRepository(String userId, boolean isSelf, String pinNoteId, String pinNoteIds) {
        mUserId = userId;
        this.isSelf = isSelf;
        this.pinNoteId = pinNoteId;
        this.pinNoteIds = pinNoteIds;
        // The draft tag exists from the start with id "note.draft", the id that loadNotesByTag,
        // loadNotesByCursor and the builders compare against to route to the draft-only list.
        mDraftTag = new NoteTagBean();
        mDraftTag.setId("note.draft");
        mDraftTag.setName(StringUtils.getString(R.string.matrix_profile_all_draft_tag_local_count));
        mAllTags = new ArrayList<>();
        // An empty selection also matches the empty tag id that buildCombinedList treats as the
        // all-notes request, the only one that refreshes tag state from the server.
        mCurrentSelectTagId = "";
        mTagState = new NoteTagsState();
        // This one list instance is what requestCompilations returns for every fallback, so each
        // fallback emission shares it.
        compilationErrorResponse = new ArrayList<>();
    }

    /**
     * Returns mDraftTag itself when its count already equals count, keeping the same object.
     * Otherwise it builds a new tag with the new count and the old checked state: a draft tag
     * showing 2 with count 3 yields a fresh tag showing 3, which updateSelectedTag then stores as
     * mDraftTag.
     */
    public final NoteTagBean getDraftTagWithCount(int count) {
        if (mDraftTag.getNotesCount() == count) {
            return mDraftTag;
        }

        NoteTagBean draftTag = new NoteTagBean();
        draftTag.setId("note.draft");
        draftTag.setNotesCount(count);
        draftTag.setName(StringUtils.getString(R.string.matrix_profile_all_draft_tag_local_count));
        draftTag.setChecked(mDraftTag.getChecked());
        return draftTag;
    }


    public final Observable<Pair<List<Object>, DiffResult>> refreshTopicGuide() {
        long currentTimeMillis = System.currentTimeMillis();
        // Records the moment the topic guide was closed under a fixed key in the key-value store.
        KeyValueStore.getInstance().putLong("last_close_profile_post_topic_guide_time", currentTimeMillis);
        ArrayList<Object> arrayList = new ArrayList<>(mComplexData);
        // Removal is by equality, so if mTopicGuide is not in the list nothing is removed and only
        // the empty view is appended.
        arrayList.remove(mTopicGuide);
        arrayList.add(createEmptyViewData());
        // The new list travels in the returned Pair; unlike the other edit methods, this one does
        // not assign it to mComplexData itself.
        Observable<Pair<List<Object>, DiffResult>> result = Observable.just(diffLists(arrayList, mComplexData, false));
        return result;
    }

    /**
     * The draft tag id reads local drafts only; any other id loads from the server with the
     * owner's drafts zipped in.
     */
    public Observable<Pair<List<Object>, DiffResult>> loadNotesByTag(final String cursor, int pageSize, final String subTagId) {
        if (Intrinsics.areEqual("note.draft", subTagId)) {
            return loadDrafts(true);
        }
        return loadNotesWithTag(cursor, pageSize, subTagId, false, true, true);
    }


    public Observable<Pair<List<Object>, DiffResult>> loadNotesWithTag(final String cursor, int pageSize, final String subTagId, final boolean aboutMeRequest, final boolean loadFromServer, final boolean processCompilation) {
        final Observable<Pair<List<Object>, DiffResult>> requestUserNotesWithTags;
        // There are three paths. The owner's own profile, with processCompilation and
        // loadFromServer, zips notes, all drafts and compilations. Any other server load zips only
        // notes and compilations. With loadFromServer false only local drafts are read. zip emits
        // once every source has emitted, and an error in any source fails the result, except
        // compilations, whose errors are replaced inside requestCompilations.
        if (processCompilation && AccountManager.INSTANCE.isMe(mUserId) && loadFromServer) {
            requestUserNotesWithTags = Observable.zip(requestUserNotes(mUserId, cursor, pageSize, subTagId), DraftManager.loadAllDrafts(true), requestCompilations(mUserId, aboutMeRequest), GroupDataCombiner.INSTANCE).map(new Function<GroupData, Pair<List<Object>, DiffResult>>() {
                @Override
                public final Pair<List<Object>, DiffResult> apply(GroupData it) {
                    // mDrafts is replaced before building because buildCombinedList reads it for
                    // the draft card, the draft tag count and the empty-page tag check.
                    getDrafts().clear();
                    getDrafts().addAll(it.getDrafts());
                    // Only the draft tag id gets the draft-only list. Every other id, including
                    // the empty all-notes id, builds the combined list, either in the empty-id
                    // case or at the final return.
                    switch (subTagId.hashCode()) {
                        case -2041718619:
                            if (subTagId.equals("note.draft")) {
                                return buildDiffForDrafts(it.getDrafts());
                            }
                        break;
                        case 0:
                            if (subTagId.equals("")) {
                                return buildCombinedList(cursor, it.getUserNotes(), it.getCompilations(), subTagId);
                            }
                        break;
                    }
                    return buildCombinedList(cursor, it.getUserNotes(), it.getCompilations(), subTagId);
                }
            }).doOnNext(new Consumer<Pair<? extends List<? extends Object>, ? extends DiffResult>>() {
                @Override
                public final void accept(Pair<? extends List<? extends Object>, ? extends DiffResult> pair) {
                    // Storing the built list here makes it the old side of the next diff; each
                    // load path repeats this step for every emission.
                    setComplexData((List) pair.getFirst());
                }
            });
            return requestUserNotesWithTags;
        }

        // This path does not reload drafts, so the draft card and draft tag count come from
        // whatever mDrafts already holds.
        if (loadFromServer) {
            requestUserNotesWithTags = Observable.zip(requestUserNotes(mUserId, cursor, pageSize, subTagId), requestCompilations(mUserId, aboutMeRequest), CurrentDataCombiner.INSTANCE).map(new Function<CurrentData, Pair<List<Object>, DiffResult>>() {
                @Override
                public final Pair<List<Object>, DiffResult> apply(CurrentData it) {
                    return buildCombinedList(cursor, it.getUserNotes(), it.getCompilations(), subTagId);
                }
            }).doOnNext(new Consumer<Pair<? extends List<? extends Object>, ? extends DiffResult>>() {
                @Override
                public final void accept(Pair<? extends List<? extends Object>, ? extends DiffResult> pair) {
                    setComplexData((List) pair.getFirst());
                }
            });
            return requestUserNotesWithTags;
        }

        // Local-only path: the draft tag shows the draft list, while any other tag keeps the
        // current list and only refreshes the tag counts and the draft card.
        requestUserNotesWithTags = DraftManager.loadAllDrafts(true).map(new Function<List<? extends DraftEntry>, Pair<List<Object>, DiffResult>>() {
            @Override
            public final Pair<List<Object>, DiffResult> apply(List<? extends DraftEntry> it) {
                if (Intrinsics.areEqual(subTagId, "note.draft")) {
                    return buildDiffForDrafts(it);
                }
                return buildDiffForDraftsWithTag(it, subTagId);
            }
        }).doOnNext(new Consumer<Pair<? extends List<? extends Object>, ? extends DiffResult>>() {
            @Override
            public final void accept(Pair<? extends List<? extends Object>, ? extends DiffResult> pair) {
                setComplexData((List) pair.getFirst());
            }
        }).doOnError(IgnoreErrorConsumer.INSTANCE);
        return requestUserNotesWithTags;
    }

    public Observable<Pair<List<Object>, DiffResult>> loadNotesByCursor(String tagId, String cursor, int pageSize) {
        if (Intrinsics.areEqual("note.draft", tagId)) {
            return loadDrafts(true);
        }
        return loadNotesWithTag(cursor, pageSize, tagId, false, true, false);
    }


    /**
     * Fetches one page through NoteServices and sends the pin ids with the request. The result is
     * either the UserNotesPage or, for an empty first page on someone else's profile, an
     * EmptyNoteItem, which is why the type is Observable<Object>.
     */
    public final Observable<Object> requestUserNotes(final String userId, final String cursor, int pageSize, final String subTagId) {
        Observable<Object> observable = NoteServices.DefaultImpls.getUserNotes$default(XhsApi.INSTANCE.getEdithService(NoteServices.class), userId, subTagId, cursor, pageSize, false, pinNoteId, pinNoteIds, 16, null)
      .doOnNext(new Consumer<UserNotesPage>() {
            @Override
            public final void accept(UserNotesPage notesPage) {
                // The pin ids are cleared once a page arrives, so later pages and refreshes no
                // longer send them unless they are set again.
                pinNoteId = "";
                pinNoteIds = "";
            }
        }
        ).flatMap(new Function<UserNotesPage, Observable<?>>() {
            @Override
            public final Observable<?> apply(UserNotesPage it) {
                // A missing or empty notes list with a blank cursor means an empty first page.
                // isSelf keeps the page so the builders still place tags and drafts, while other
                // profiles get the empty view. An empty later page passes through unchanged.
                if ((it.getNotes() == null || it.getNotes().isEmpty())
                        && StringsKt.isBlank(cursor)) {
                    if (isSelf) {
                        return Observable.just(it);
                    }
                    return getEmptyViewObservable();
                }
                return Observable.just(it);
            }
        });
        return observable;
    }

    /**
     * Falls back to compilationErrorResponse, the same list instance each time, in three cases:
     * collections are switched off, aboutMeRequest is true, or the network call fails. A failure is not passed
     * on.
     */
    public final Observable<List<CompilationItem>> requestCompilations(String userId, boolean aboutMeRequest) {
        if (ConfigManager.getConfig().userProfileCollectionEnable) {
            if (aboutMeRequest) {
                return Observable.just(compilationErrorResponse);
            }
            return getProfileServices().getProfileCompilationList(userId, "", "lite")
                    .onErrorReturn(new Function<Throwable, List<CompilationItem>>() {
                @Override
                public final ArrayList<CompilationItem> apply(Throwable it) {
                    return compilationErrorResponse;
                }
            });
        }
        return Observable.just(compilationErrorResponse);
    }

    public Observable<Pair<List<Object>, DiffResult>> onDraftDeleted(final DraftEntry draft) {
        // Deleting the last remaining draft rebuilds the list from a fresh server page, so the
        // draft tag and card disappear and notes or the empty view come back. With more drafts
        // left, the draft is only removed from the current list.
        if (mDrafts.size() == 1) {
            // The first page of all notes (empty cursor and empty tag) is requested with page size
            // 8192 alongside the deletion; zip emits only after both finish.
            Observable<Pair<List<Object>, DiffResult>> observable = Observable.zip(requestUserNotes(mUserId, "", 8192, ""), DraftManager.deleteDraft(draft), UserNoteDraftZipper.INSTANCE).map(new Function<Pair<? extends Object, ? extends Integer>, Pair<List<Object>, DiffResult>>() {
                @Override
                public final Pair<List<Object>, DiffResult> apply(Pair<? extends Object, ? extends Integer> t) {
                    return buildNoteListWithDrafts(t.getFirst(), draft);
                }
            }).doOnNext(new Consumer<Pair<? extends List<? extends Object>, ? extends DiffResult>>() {
                @Override
                public final void accept(Pair<? extends List<? extends Object>, ? extends DiffResult> pair) {
                    setComplexData((List) pair.getFirst());
                }
            });
            return observable;
        }

        // The deletion result is ignored; once the deletion emits, the list is edited locally.
        Observable<Pair<List<Object>, DiffResult>> deleteObservable = DraftManager.deleteDraft(draft).map(new Function<Integer, Pair<List<Object>, DiffResult>>() {
            @Override
            public final Pair<List<Object>, DiffResult> apply(Integer it) {
                return removeDraftAndRefresh(draft);
            }
        }).doOnNext(new Consumer<Pair<? extends List<? extends Object>, ? extends DiffResult>>() {
            @Override
            public final void accept(Pair<? extends List<? extends Object>, ? extends DiffResult> pair) {
                setComplexData((List) pair.getFirst());
            }
        });
        return deleteObservable;
    }

    public Observable<Pair<List<Object>, DiffResult>> loadDrafts(boolean newestFirst) {
        // The boolean is passed to DraftManager.loadAllDrafts unchanged, and the built list is
        // stored like in the other load paths.
        Observable<Pair<List<Object>, DiffResult>> observable = DraftManager.loadAllDrafts(newestFirst).map(new Function<List<? extends DraftEntry>, Pair<List<Object>, DiffResult>>() {
            @Override
            public final Pair<List<Object>, DiffResult> apply(List<? extends DraftEntry> it) {
                return buildDiffForDrafts(it);
            }
        }).doOnNext(new Consumer<Pair<? extends List<? extends Object>, ? extends DiffResult>>() {
            @Override
            public final void accept(Pair<? extends List<? extends Object>, ? extends DiffResult> pair) {
                setComplexData((List) pair.getFirst());
            }
        });
        return observable;
    }

    public final Pair<List<Object>, DiffResult> removeNoteItem(NoteItemBean it) {
        ArrayList<Object> arrayList = new ArrayList<>(mComplexData);
        // Removal is by equality, and the current tag's count is decreased whether or not the item
        // was found.
        arrayList.remove(it);
        // The count must drop before insertTagHeader, because the header inserted into the list is
        // the new NoteTagsState object created by decreaseTagNotesCount.
        decreaseTagNotesCount();
        insertTagHeader(arrayList);
        Collection arrayList2 = new ArrayList();
        Iterator it3 = arrayList.iterator();
        while (it3.hasNext()) {
            Object next = it3.next();
            if (next instanceof NoteItemBean) {
                arrayList2.add(next);
            }
        }
        arrayList2.isEmpty();

        // Growth guide cards are collected first and removed afterwards, so the list is not
        // changed while it is iterated; afterwards the list holds none.
        ArrayList arrayList3 = new ArrayList();
        Iterator it4 = arrayList.iterator();
        while (it4.hasNext()) {
            Object next2 = it4.next();
            if (next2 instanceof GrowthNoteGuiderBean) {
                arrayList3.add(next2);
            }
        }

        Iterator it5 = arrayList3.iterator();
        while (it5.hasNext()) {
            arrayList.remove((GrowthNoteGuiderBean) it5.next());
        }

        // The diff runs against the old mComplexData before the reference is replaced.
        Pair<List<Object>, DiffResult> diff = diffLists(arrayList, mComplexData, false);
        mComplexData = arrayList;
        return diff;
    }

    public final Pair<List<Object>, DiffResult> buildNoteListWithDrafts(Object userNotes, final DraftEntry draft) {
        final ArrayList arrayList = new ArrayList();
        // The deleted draft leaves mDrafts by draft id first, so the count passed to
        // updateDraftsCount below already excludes it.
        CollectionsKt.removeAll(mDrafts, new DraftIdMatchFilter(draft));
        if (userNotes instanceof UserNotesPage) {
            UserNotesPage notesPage = (UserNotesPage) userNotes;
            // With no notes on the page, the currently selected tag and the all-notes tag
            // ("special.note_time_desc") are taken out of the tag bar.
            if (notesPage.getNotes() == null || notesPage.getNotes().isEmpty()) {

                // 匹配当前选中的标签和全部笔记标签
                final class DraftOrSpecialTagFilter extends Lambda<Boolean> implements Function1<NoteTagBean, Boolean> {
                    public DraftOrSpecialTagFilter() {
                        super(1);
                    }

                    @Override
                    public Boolean invoke(NoteTagBean tag) {
                        return Intrinsics.areEqual(tag.getId(), getCurrentSelectTagId()) || Intrinsics.areEqual(tag.getId(), "special.note_time_desc");
                    }
                }

                CollectionsKt.removeAll(mTagState.getTags(), new DraftOrSpecialTagFilter());
            }
            arrayList.addAll(notesPage.getNotes());
        } else {
            // A result that is not a UserNotesPage, such as an EmptyViewData, becomes the only item.
            arrayList.add(userNotes);
        }
        // Zero drafts makes updateDraftsCount drop the draft tag; this runs before insertTagHeader
        // so the inserted header no longer shows it.
        updateDraftsCount(mDrafts.size());
        insertTagHeader(arrayList);
        // The returned list is not stored here; onDraftDeleted stores it through doOnNext.
        return diffLists(arrayList, mComplexData, false);
    }

    public final String getCurrentSelectTagId() {
        return mCurrentSelectTagId;
    }

    /**
     * subTagId is the tag id. A blank cursor starts a fresh list; otherwise the
     * page is appended to a copy of mComplexData.
     */
    public final Pair<List<Object>, DiffResult> buildCombinedList(String cursor, Object userNotes, CompilationInfoList compilations, String subTagId) {
        ArrayList arrayList;
        if (StringsKt.isBlank(cursor)) {
            arrayList = new ArrayList();
        } else {
            arrayList = new ArrayList<>(mComplexData);
        }
        // Checking membership first stops an appended page from adding the compilation row a
        // second time; the check relies on CompilationInfoList equality.
        boolean z = arrayList.contains(compilations);
        // The instanceof test also skips this block when compilations is null, which leaves the
        // feature switch unchanged.
        if (compilations instanceof CompilationInfoList) {
            if (!compilations.getItems().isEmpty() && !z) {
                // A single compilation is flagged with setOnlyOneItem(true); every item then gets
                // the profile's user id.
                if (compilations.getItems().size() == 1) {
                    compilations.getItems().get(0).setOnlyOneItem(true);
                }
                for (CompilationItem compilationItem : compilations.getItems()) {
                    compilationItem.setUserId(mUserId);
                }
                // Index 0 places the compilation row above everything built so far, and the
                // feature switch records whether the row is present.
                arrayList.add(0, compilations);
                FeatureSwitches.INSTANCE.setFeatureEnabled(true);
            } else {
                FeatureSwitches.INSTANCE.setFeatureEnabled(false);
            }
        }
        if (userNotes instanceof UserNotesPage) {
            UserNotesPage notesPage = (UserNotesPage) userNotes;
            arrayList.addAll(notesPage.getNotes());
            // Tag state is taken from the server only on the first page of the all-notes request,
            // with a blank cursor and an empty tag. Loading page 2 or a specific tag keeps the
            // earlier tags, selection and mHasNotes.
            if (StringsKt.isBlank(cursor) && Intrinsics.areEqual(subTagId, "")) {
                mTagState.setTags(notesPage.getTags());
                mCurrentSelectTagId = mTagState.getCurrentSelectTagId();
                mHasNotes = !(notesPage.getNotes() == null || notesPage.getNotes().isEmpty());
                mAllTags = notesPage.getTags();
            }
            // An empty page clears the tag state when there are no local drafts and the server
            // still sent tags.
            if (notesPage.getNotes() == null || notesPage.getNotes().isEmpty()) {
                Collection drafts = mDrafts;
                if ((drafts == null || drafts.isEmpty()) && notesPage.getTags() != null && !notesPage.getTags().isEmpty()) {
                    mTagState.clear();
                }
            }
            preloadNotes((List) notesPage.getNotes());
        } else if (userNotes instanceof TopicGuiderModel) {
            arrayList.add(userNotes);
        } else {
            arrayList.add(userNotes);
        }
        // Tag counts are rebuilt from mDrafts before the header is inserted, so the draft tag
        // shows the current draft count.
        updateTagsForCount(mDrafts.size(), subTagId);
        insertTagHeader(arrayList);
        // Guide data is preloaded only for the owner's first page of the all-notes tag or of the
        // selected tag.
        if ((Intrinsics.areEqual("", subTagId) || Intrinsics.areEqual(subTagId, mCurrentSelectTagId)) && StringsKt.isBlank(cursor) && AccountManager.INSTANCE.isMe(mUserId)) {
            GuiderUtils.preloadGuider();
        }
        // insertDraftCard strips any old card and places a new one before the first note when
        // drafts exist; removeDraftCard then drops a card when mDrafts is empty.
        insertDraftCard(arrayList);
        removeDraftCard(arrayList);
        // The caller's doOnNext stores the returned list in mComplexData.
        return diffLists(arrayList, mComplexData, false);
    }

    public final Pair<List<Object>, DiffResult> buildDiffForDrafts(List<? extends DraftEntry> list) {
        // On someone else's profile the list stays as it is: diffing mComplexData against itself
        // reports no changes.
        if (!AccountManager.INSTANCE.isMe(mUserId)) {
            return diffLists(mComplexData, mComplexData, false);
        }

        // The list holds the drafts, preceded by the tag bar when tags exist, with a
        // TagHeaderModel at position 1, or at the top when the list is otherwise empty.
        ArrayList<Object> arrayList = new ArrayList<Object>(2);
        arrayList.addAll(list);
        // The draft count is written into the tag state with the draft tag as selection before the
        // header is inserted.
        updateTagsForCount(list.size(), "note.draft");
        insertTagHeader(arrayList);
        // With a tag bar and 3 drafts the result is [tags, header, d1, d2, d3]; with no tags and
        // no drafts it is [header].
        arrayList.add(Math.min(1, arrayList.size()), new TagHeaderModel());
        Pair<List<Object>, DiffResult> diff = diffLists(arrayList, mComplexData, false);
        // mDrafts is replaced only after the diff is computed; the list itself is stored by the
        // caller.
        mDrafts.clear();
        mDrafts.addAll(list);
        return diff;
    }

    public final Pair<List<Object>, DiffResult> buildDiffForDraftsWithTag(List<? extends DraftEntry> list, String subTagId) {
        if (!AccountManager.INSTANCE.isMe(mUserId)) {
            return diffLists(mComplexData, mComplexData, false);
        }
        // The current list is kept; only the tag bar and the draft card are refreshed for the new
        // draft count.
        ArrayList<Object> arrayList = new ArrayList<>(mComplexData);
        updateTagsForCount(list.size(), subTagId);
        insertTagHeader(arrayList);
        // removeDraftCard reads mDrafts before the draft list is replaced below, so the card is
        // dropped only when the previous draft list was empty.
        removeDraftCard(arrayList);
        Pair<List<Object>, DiffResult> diff = diffLists(arrayList, mComplexData, false);
        mDrafts.clear();
        mDrafts.addAll(list);
        return diff;
    }

    /**
     * detectMoves turns on move detection. The new list is
     * returned with the result so the caller can store it.
     */
    public final Pair<List<Object>, DiffResult> diffLists(List<? extends Object> newList, List<? extends Object> oldList, boolean detectMoves) {
        // UserNoteDiffCalculator takes the old list first. calculateDiff runs synchronously, so on
        // the Rx paths it runs on whatever thread executes the map.
        return new Pair(newList, DiffUtil.calculateDiff(new UserNoteDiffCalculator(oldList, newList), detectMoves));
    }

    /**
     * count is the draft count. A non-empty subTagId becomes the selected tag id.
     */
    public final void updateTagsForCount(int count, String subTagId) {
        // A new state is filled here and assigned to mTagState only at the end.
        NoteTagsState tagState = new NoteTagsState();
        ArrayList<NoteTagBean> tags = mTagState.getTags();
        // When there are no tags but there are drafts, the bar falls back to mAllTags, seeded once
        // with a checked all-notes tag of count 0. A user without tags who saves a first draft
        // gets [all notes] plus the draft tag added below.
        if ((tags == null || tags.isEmpty()) && count > 0) {
            if (mAllTags.isEmpty()) {
                ArrayList<NoteTagBean> arrayList = mAllTags;
                NoteTagBean noteTagBean = new NoteTagBean();
                noteTagBean.setId("special.note_time_desc");
                noteTagBean.setName(StringUtils.getString(R.string.matrix_profile_all_notes_tag));
                noteTagBean.setChecked(true);
                noteTagBean.setNotesCount(0);
                arrayList.add(noteTagBean);
            }
            tags = mAllTags;
        }
        tagState.setTags(tags);
        // With no drafts the draft tag is removed and the stored selection is kept. With drafts
        // the draft tag is added with the new count and stays checked only when subTagId is the
        // draft tag.
        if (count <= 0) {
            removeTagFromList(tagState);
            tagState.setCurrentSelectTagId(mCurrentSelectTagId);
            mDraftTag.setChecked(false);
        } else {
            if (!Intrinsics.areEqual(subTagId, "note.draft")) {
                mDraftTag.setChecked(false);
            }
            updateSelectedTag(count, tagState);
        }
        // A non-empty subTagId overrides the selection set above; null or "" keeps it.
        if (subTagId != null && subTagId.length() != 0) {
            tagState.setCurrentSelectTagId(subTagId);
        }
        mTagState = tagState;
    }

    /**
     * Adds the count-matched draft tag to the state and keeps it as mDraftTag, the tag
     * removeTagFromList and updateDraftsCount later work on.
     */
    public final void updateSelectedTag(int count, NoteTagsState tagState) {
        NoteTagBean draftTagWithCount = getDraftTagWithCount(count);
        NoteTagsHelper.addDraftTags(tagState, draftTagWithCount);
        mDraftTag = draftTagWithCount;
    }

    public final void insertDraftCard(ArrayList<Object> arrayList) {
        // With collections disabled the closed flag is reset; no card is added below, since adding
        // requires collections enabled.
        if (!ConfigManager.getConfig().userProfileCollectionEnable) {
            DraftManager.INSTANCE.setDraftCardClosed(false);
        }
        // Every existing card is removed first, so the list never holds more than one.
        CollectionsKt.removeAll(arrayList, DraftCardFilter.INSTANCE);
        if (ConfigManager.getConfig().userProfileCollectionEnable && AccountManager.INSTANCE.isMe(mUserId) && !mDrafts.isEmpty()) {
            if (!DraftManager.INSTANCE.isDraftCardClosed()) {
                Object obj = null;
                Object obj2;
                // The first draft's cover image becomes the card's cover, or "" when the first
                // entry is missing, is not a DraftEntry, or has no cover; the card also carries
                // the draft count.
                Object draftObj = kotlin.collections.CollectionsKt.firstOrNull(mDrafts);
                if (draftObj instanceof DraftEntry) {
                    obj2 = draftObj;
                } else {
                    obj2 = null;
                }
                DraftEntry draftEntry = (DraftEntry) obj2;
                String coverImage = null;
                if (draftEntry != null) {
                    coverImage = draftEntry.getCoverImage();
                }
                if (coverImage == null) {
                    coverImage = "";
                }
                boolean userProfileDraftCloseable = ConfigManager.getConfig().userProfileDraftCloseable;
                Object draftCard = new DraftEntryItem(coverImage, mDrafts.size(), userProfileDraftCloseable);
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    Object next = it.next();
                    if (next instanceof NoteItemBean) {
                        obj = next;
                        break;
                    }
                }
                // The card goes just before the first note, or at index 0 when there is no note:
                // [tags, compilations, n1, n2] becomes [tags, compilations, card, n1, n2].
                int index = kotlin.collections.CollectionsKt.indexOf(arrayList, obj);
                if (index >= 0) {
                    arrayList.add(index, draftCard);
                } else {
                    arrayList.add(0, draftCard);
                }
            }
        }
    }

    public final void removeTagFromList(NoteTagsState tagState) {
        // Removes mDraftTag by equality from the given state's tag list.
        tagState.getTags().remove(mDraftTag);
    }

    public final Pair<List<Object>, DiffResult> removeDraftAndRefresh(final DraftEntry draft) {
        ArrayList arrayList = new ArrayList(mComplexData);
        // mDrafts loses the draft first so updateDraftsCount sees the reduced size. Going from 3
        // drafts to 2 leaves the tags alone; going from 1 to 0 removes the draft tag.
        CollectionsKt.removeAll(mDrafts, new DraftRemoveFilter(draft));
        updateDraftsCount(mDrafts.size());
        insertTagHeader(arrayList);
        // Only DraftEntry rows with the same draft id leave the copy; the draft card is not
        // rebuilt here. The caller stores the result.
        CollectionsKt.removeAll(arrayList, new DraftCleanupFilter(draft));
        return diffLists(arrayList, mComplexData, false);
    }

    public final void decreaseTagNotesCount() {
        // Copies the tags into a new state, lets NoteTagsHelper decrement the current tag's count
        // there, then swaps that state in for insertTagHeader to use.
        NoteTagsState tagState = new NoteTagsState();
        tagState.setTags(mTagState.getTags());
        NoteTagsHelper.decreaseCurrentTagNotesCount(tagState);
        mTagState = tagState;
    }

    public final void updateDraftsCount(int count) {
        NoteTagsState tagState = new NoteTagsState();
        tagState.setTags(mTagState.getTags());
        // Only a count of zero or below changes anything: the draft tag is removed, unchecked and
        // reset to 0 notes. A positive count leaves the tags as they were.
        if (count <= 0) {
            removeTagFromList(tagState);
            tagState.setCurrentSelectTagId(mCurrentSelectTagId);
            mDraftTag.setChecked(false);
            mDraftTag.setNotesCount(0);
        }
        mTagState = tagState;
    }

    public final void insertTagHeader(ArrayList<Object> arrayList) {
        // Any old tag bar is always removed first. The bar returns at index 0 only when tags exist
        // and collections are disabled, and FeatureSwitches records whether it is shown.
        CollectionsKt.removeAll(arrayList, TagListFilter.INSTANCE);
        Collection<NoteTagBean> tags = mTagState.getTags();
        if (tags != null && !tags.isEmpty() && !ConfigManager.getConfig().userProfileCollectionEnable) {
            arrayList.add(0, mTagState);
            FeatureSwitches.INSTANCE.setTagBarShown(true);
            return;
        }
        FeatureSwitches.INSTANCE.setTagBarShown(false);
    }

    public final void preloadNotes(List<? extends NoteItemBean> list) {
        // Each note on the page is handed to MatrixPreloadUtils.preload with true.
        Iterator<? extends NoteItemBean> it = list.iterator();
        while (it.hasNext()) {
            NoteItemBean noteItemBean = it.next();
            MatrixPreloadUtils.preload(noteItemBean, true);
        }
    }

    public final void removeDraftCard(ArrayList<Object> arrayList) {
        // While drafts exist the card stays. Otherwise the first DraftEntryItem is removed, and
        // insertDraftCard leaves at most one.
        if (!mDrafts.isEmpty()) {
            return;
        }
        Iterator<Object> it = arrayList.iterator();
        Object next = null;

        while (it.hasNext()) {
            Object element = it.next();
            if (element instanceof DraftEntryItem) {
                next = element;
                break;
            }
        }

        if (next != null) {
            arrayList.remove(next);
        }
    }

    public final void setComplexData(List<Object> list) {
        // The reference is taken as given, not copied, so later changes to that list also show in
        // mComplexData.
        mComplexData = list;
    }

    public final EmptyNoteItem createEmptyViewData() {
        EmptyNoteItem emptyViewData = new EmptyNoteItem();
        // The empty text depends on whether the profile belongs to the signed-in user.
        String string = getResources().getString(AccountManager.INSTANCE.isMe(mUserId) ?  R.string.matrix_me_notes_empty : R.string.matrix_profile_user_empty_discovery);
        emptyViewData.setEmptyStr(string);
        return emptyViewData;
    }

    public final Observable<EmptyNoteItem> getEmptyViewObservable() {
        // The item is created when this method runs, not when the Observable is subscribed.
        Observable<EmptyNoteItem> c = Observable.just(createEmptyViewData());
        return c;
    }

    public final boolean getHasNotes() {
        return mHasNotes;
    }

    public final List<Object> getComplexData() {
        return mComplexData;
    }

    public final List<Object> getDrafts() {
        return mDrafts;
    }

    public final NoteTagsState getTagState() {
        return mTagState;
    }

    public final ProfileServices getProfileServices() {
        // The first call runs ProfileServicesProvider; later calls return the same instance.
        Lazy<ProfileServices> lazy = profileServices;
        return lazy.getValue();
    }

    public final Resources getResources() {
        Application application = XYUtilsCenter.getApp();
        Resources resources = application.getResources();
        return resources;
    }

    public final Pair<List<Object>, DiffResult> addGrowthNoteGuider() {
        ArrayList<Object> newList = new ArrayList<>(mComplexData);
        GrowthNoteGuiderBean guiderBean = GuiderUtils.getGuiderBean();
        if (guiderBean != null) {
            Object obj;
            Iterator it = newList.iterator();
            // Looks for an existing guide card; when one is found nothing is inserted, so the
            // guide appears at most once.
            do {
                if (it.hasNext()) {
                    obj = it.next();
                    if (obj instanceof GrowthNoteGuiderBean) {
                        break;
                    }
                } else {
                    obj = null;
                    break;
                }
            } while (true);
            if (obj == null) {
                Object findDraftCard = null;
                Iterator it2 = newList.iterator();
                while (it2.hasNext()) {
                    Object obj2 = it2.next();
                    if (obj2 instanceof DraftEntryItem) {
                        findDraftCard = obj2;
                        break;
                    }
                }
                Object findNote = null;
                Iterator it3 = newList.iterator();

                while (it3.hasNext()) {
                    Object obj3 = it3.next();
                    if (obj3 instanceof NoteItemBean) {
                        findNote = obj3;
                        break;
                    }
                }

                // The guide goes before the draft card when there is one, otherwise before the
                // first note: [tags, card, n1] becomes [tags, guide, card, n1]. With no notes
                // nothing is inserted and onGuiderShown is not called.
                if (findNote != null) {
                    if (findDraftCard != null) {
                        int indexOf = newList.indexOf(findDraftCard);
                        if (indexOf >= 0) {
                            newList.add(indexOf, guiderBean);
                        }
                    } else {
                        int indexOf = newList.indexOf(findNote);
                        if (indexOf >= 0) {
                            newList.add(indexOf, guiderBean);
                        }
                    }
                    GuiderUtils.INSTANCE.onGuiderShown();
                }
            }
        }

        // The diff runs before mComplexData is replaced, even when nothing was inserted, in which
        // case it reports no changes.
        Pair<List<Object>, DiffResult> newList2 = diffLists(newList, mComplexData, false);
        mComplexData = newList;
        return newList2;
    }

    public final Pair<List<Object>, DiffResult> removeGrowthNoteGuider() {
        // Every guide card is filtered into a new list, which is diffed and then stored.
        ArrayList<Object> newList = new ArrayList<>();
        for (Object obj : mComplexData) {
            if (!(obj instanceof GrowthNoteGuiderBean)) {
                newList.add(obj);
            }
        }
        Pair<List<Object>, DiffResult> pair = diffLists(newList, mComplexData, false);
        mComplexData = newList;
        return pair;
    }

    public final Pair<List<Object>, DiffResult> removeTopicGuide() {
        ArrayList<Object> arrayList = new ArrayList<>();
        for (Object next : mComplexData) {
            if (!(next instanceof DraftEntryItem)) {
                arrayList.add(next);
            }
        }

        Pair<List<Object>, DiffResult> p = diffLists(arrayList, mComplexData, false);
        mComplexData = arrayList;
        return p;
    }

    /**
     * Holder produced by CurrentDataCombiner for the notes-plus-compilations path; equals and
     * hashCode compare both fields.
     */
    public static final class CurrentData {

        public final Object userNotes;
        public final CompilationInfoList compilations;

        public CurrentData(Object obj,  CompilationInfoList compilations) {
            userNotes = obj;
            this.compilations = compilations;
        }

        public final  CompilationInfoList getCompilations() {
            return compilations;
        }

        public final Object getUserNotes() {
            return userNotes;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if ((obj instanceof CurrentData)) {
                    Object other = null;
                    // Intrinsics.areEqual treats two nulls as equal, so two holders with null
                    // fields compare equal.
                    if (Intrinsics.areEqual(userNotes, ((CurrentData) obj).userNotes) && Intrinsics.areEqual(compilations, ((CurrentData) obj).compilations)) {
                        other = 1;
                    }
                    if (other != null) {
                        return true;
                    }
                    return false;
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 0;
            // The hash is 31 * hash(userNotes) + hash(compilations), with 0 for null: hashes 1 and
            // 2 give 33.
            int userNotesHash = userNotes != null ? userNotes.hashCode() : 0;
            if (compilations != null) {
                result = compilations.hashCode();
            }
            return userNotesHash * 31 + result;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("CurrentData(userNotes=");
            sb.append(userNotes);
            sb.append(", compilations=");
            sb.append(compilations);
            sb.append(")");
            return sb.toString();
        }
    }

    /**
     * Holder produced by GroupDataCombiner for the owner's full load; the draft list is kept as
     * given after an unchecked cast.
     */
    public static final class GroupData {

        public final Object userNotes;
        public final  List<DraftEntry> drafts;
        public final CompilationInfoList compilations;

        public GroupData(Object obj, List<? extends DraftEntry> list, CompilationInfoList compilations) {
            userNotes = obj;
            drafts = (List<DraftEntry>) list;
            this.compilations = compilations;
        }

        public final CompilationInfoList getCompilations() {
            return compilations;
        }

        public final List<DraftEntry> getDrafts() {
            return drafts;
        }

        public final Object getUserNotes() {
            return userNotes;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if ((obj instanceof GroupData)) {
                    Object other = null;
                    // All three fields must match; Intrinsics.areEqual treats two nulls as equal.
                    if (Intrinsics.areEqual(userNotes, ((GroupData) obj).userNotes) && Intrinsics.areEqual(drafts, ((GroupData) obj).drafts) && Intrinsics.areEqual(compilations, ((GroupData) obj).compilations)) {
                        other = 1;
                    }
                    if (other != null) {
                        return true;
                    }
                    return false;
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 0;
            int userNotesHash = userNotes != null ? userNotes.hashCode() : 0;
            int draftsHash = drafts != null ? drafts.hashCode() : 0;
            if (compilations != null) {
                result = compilations.hashCode();
            }
            // Null fields hash as 0: hashes 1, 2 and 3 give (1 * 31 + 2) * 31 + 3 = 1026.
            return ((userNotesHash * 31) + draftsHash) * 31 + result;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("GroupData(userNotes=");
            sb.append(userNotes);
            sb.append(", drafts=");
            sb.append(drafts);
            sb.append(", compilations=");
            sb.append(compilations);
            sb.append(")");
            return sb.toString();
        }

    }

}
