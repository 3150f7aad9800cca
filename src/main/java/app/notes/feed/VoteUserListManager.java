package app.notes.feed;

import androidx.recyclerview.widget.DiffUtil;

import app.notedetail.item.FooterItem;

import com.lorvodex.matrix.notedetail.NoteDetailService;
import com.lorvodex.matrix.notedetail.r10.utils.DiffCalculator;
import com.lorvodex.matrix.v2.entities.VoteUserModel;
import com.lorvodex.matrix.v2.entities.VoteUserResult;
import com.lorvodex.net.api.XhsApi;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import o.a.Observable;
import o.a.i0.Consumer;
import o.a.i0.Function;

import org.jetbrains.annotations.NotNull;

import p.Triple;
import p.t.CollectionsKt;
import p.z.c.Intrinsics;

/**
 * Paged list of voters for one vote option. items holds the shown list. cursor, noMoreData and
 * totalCount track paging state, and the response handlers update them as pages arrive.
 */
public final class VoteUserListManager {
    public boolean noMoreData;

    public String voteId;

    public String voteOptionId;

    public String cursor;

    public List<? extends Object> items;

    public int totalCount;

    public int pageSize;

    @NotNull
    public final String getVoteId() {
        return voteId;
    }

    @NotNull
    public final String getVoteOptionId() {
        return voteOptionId;
    }

    public final boolean getNoMoreData() {
        return noMoreData;
    }


    @NotNull
    public final Observable<Triple<List<Object>, DiffUtil.DiffResult, Integer>> refreshVoteUsers(@NotNull String voteId, @NotNull String voteOptionId) {
        Intrinsics.checkParameterIsNotNull(voteId, "voteId");
        Intrinsics.checkParameterIsNotNull(voteOptionId, "voteOptionId");
        // The resets must come before the request is built, because the current cursor is passed
        // as its argument.
        cursor = "";
        // -1 marks totalCount as unknown, so the first response of this refresh sets it.
        totalCount = -1;
        this.voteId = voteId;
        this.voteOptionId = voteOptionId;
        Observable result = ((NoteDetailService)XhsApi.INSTANCE.getEdithService(NoteDetailService.class)).getVoteUserDetail(voteId, voteOptionId, cursor, pageSize).map((Function)(new Function<VoteUserResult, ArrayList>() {
            @NotNull
            public final ArrayList apply(@NotNull VoteUserResult it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                // Each refresh response re-enables paging before the page-size checks below can
                // end it.
                noMoreData = false;
                if (totalCount == -1) {
                    totalCount = it.getTotalCount();
                }

                VoteUserModel userModel = (VoteUserModel)CollectionsKt.i(it.getUserInfos());
                String nextCursor;
                // If no user model or cursor comes back, the next cursor is empty.
                if (userModel == null || (nextCursor = userModel.getCursor()) == null) {
                    nextCursor = "";
                }
                cursor = nextCursor;
                ArrayList userInfos = it.getUserInfos();
                ArrayList list;
                // An empty page ends paging. So does a page shorter than pageSize, for example 12
                // users when pageSize is 20.
                if (userInfos.isEmpty()) {
                    noMoreData = true;
                    list = new  ArrayList ();
                } else {
                    if (userInfos.size() < pageSize) {
                        noMoreData = true;
                    }

                    list = toUserModels(userInfos);
                }
                // Footer is shown while more pages can be loaded
                if (!noMoreData) {
                    list.add(new FooterItem(noMoreData, false, 2, null));
                }
                return list;
            }
        })).c((Function)(new Function<ArrayList, Observable>() {
            public final Observable apply(@NotNull ArrayList it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                // Diffs the new page against the current items without move detection (mask 4).
                return Observable.just(calculateDiff$default(VoteUserListManager.this, it, items, false, 4, null));
            }
        })).c((Consumer)(new Consumer<Triple<List<Object>, DiffUtil.DiffResult, Integer>>() {
            public void accept(Triple<List<Object>, DiffUtil.DiffResult, Integer> it) {
                // items is replaced only after the diff is emitted, so each diff compares against
                // the list shown before it.
                items = it.getFirst();
            }

        }));
        Intrinsics.checkExpressionValueIsNotNull(result, "XhsApi.getEdithApi(NoteD…t.first\n                }");
        return (Observable)result;
    }

    @NotNull
    public final Observable<Triple<List<Object>, DiffUtil.DiffResult, Integer>> loadMoreVoteUsers() {
        Observable result = fetchVoteUsers(voteId, voteOptionId).map(new Function<ArrayList, Triple>() {
            public final Triple apply(@NotNull ArrayList it) {
                Intrinsics.checkParameterIsNotNull(it, "it");

                // The copy is edited so that the old items stay intact as the diff's old list.
                ArrayList list = new ArrayList(items);
                FooterItem footerItem = null;

                // The last footer of the current list is replaced by the new page
                ListIterator iterator = items.listIterator(items.size());
                while (iterator.hasPrevious()) {
                    Object element = iterator.previous();
                    if (element instanceof FooterItem) {
                        footerItem = (FooterItem)element;
                        break;
                    }
                }
                // If no footer is found, remove(null) removes only a null element, if the list
                // holds one.
                list.remove(footerItem);
                list.addAll(it);
                if (!noMoreData) {
                    list.add(new FooterItem(noMoreData, false, 2, null));
                }

                return calculateDiff$default(VoteUserListManager.this, list, items, false, 4, null);
            }
        }).a(new Consumer<Triple>() {
            public void accept(Triple it) {
                items = (List)it.getFirst();
            }

        });
        Intrinsics.checkExpressionValueIsNotNull(result, "getMoreVoteUsersObservab…t.first\n                }");
        return (Observable)result;
    }

    @NotNull
    public final Observable<ArrayList<? extends Object>> fetchVoteUsers(String voteId, String voteOptionId) {
        Observable result = ((NoteDetailService)XhsApi.INSTANCE.getEdithService(NoteDetailService.class))
                .getVoteUserDetail(voteId, voteOptionId, cursor, pageSize)
                .map((Function)(new Function<VoteUserResult, ArrayList>() {
                    public final ArrayList apply(@NotNull VoteUserResult it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        VoteUserModel userModel = (VoteUserModel)CollectionsKt.i(it.getUserInfos());
                        String nextCursor;
                        if (userModel == null || (nextCursor = userModel.getCursor()) == null) {
                            nextCursor = "";
                        }
                        cursor = nextCursor;
                        ArrayList userInfos = it.getUserInfos();
                        if (userInfos.isEmpty()) {
                            noMoreData = true;
                            return new ArrayList();
                        }
                        if (userInfos.size() < pageSize) {
                            noMoreData = true;
                        }
                        return toUserModels(userInfos);
                    }
                }));
        Intrinsics.checkExpressionValueIsNotNull(result, "XhsApi.getEdithApi(NoteD…      }\n                }");
        return (Observable)result;
    }

    /**
     * Copies the models into a new list; the input list is not modified.
     */
    public final ArrayList<Object> toUserModels(List<VoteUserModel> list) {
        ArrayList users = new ArrayList();
        Iterator iterator = list.iterator();

        while(iterator.hasNext()) {
            Object item = iterator.next();
            VoteUserModel it = (VoteUserModel)item;
            users.add(it);

        }

        return  users;
    }

    /**
     * Returns the new list, the diff from oldList to newList, and totalCount as it stands at diff
     * time. It is -1 if no refresh has set it.
     */
    public final Triple<List<Object>, DiffUtil.DiffResult, Integer> calculateDiff(@NotNull List<?> newList, @NotNull List<?> oldList, boolean detectMoves) {
        DiffUtil.DiffResult res = DiffUtil.calculateDiff((DiffUtil.Callback)(new DiffCalculator((List)oldList, (List)newList)), detectMoves);
        return new Triple((List)newList, res, totalCount);
    }

    // Uses detectMoves = false when its bit is set in the mask
    public static Triple calculateDiff$default(VoteUserListManager manager, List newList, List oldList, boolean detectMoves, int mask, Object handler) {
        if ((mask & 4) != 0) {
            detectMoves = false;
        }

        return manager.calculateDiff(newList, oldList, detectMoves);
    }

    /**
     * totalCount starts at -1 until a refresh reads it from the response. The page size is fixed
     * at 20.
     */
    public VoteUserListManager(int totalCount, @NotNull String mVoteId, @NotNull String mVoteOptionId) {
        Intrinsics.checkParameterIsNotNull(mVoteId, "mVoteId");
        Intrinsics.checkParameterIsNotNull(mVoteOptionId, "mVoteOptionId");

        this.voteId = mVoteId;
        this.voteOptionId = mVoteOptionId;
        this.cursor = "";
        this.items = (List)(new ArrayList());
        this.totalCount = -1;
        this.pageSize = 20;
    }

}
