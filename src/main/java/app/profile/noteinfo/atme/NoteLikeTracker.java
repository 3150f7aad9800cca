/*
 * Records analytics events for notes shown in the at-me tab of a user page: like, unlike, their
 * API variants, and note clicks. The four static entry points check their arguments for null and
 * then pass them to sendAction on the shared singleton, differing only in the ActionType they
 * pass. trackNoteClick builds the same shape of event from a NoteItemBean, with the action fixed
 * to click. Each event is built on a fresh EventTracker by filling five builder sections in turn
 * (event target, page, note request, app index, frame) and is sent by the final track call.
 */
package app.profile.noteinfo.atme;

import android.content.Context;

import com.lorvodex.entities.NoteItemBean;

import app.account.AccountManager;
import app.feed.note.util.NoteTypeHelper;
import app.ui.util.CountFormatter;
import app.tracker.event.EventTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import tracker.model.ActionType;
import tracker.model.CapaTag;
import tracker.model.EntranceType;
import tracker.model.ItemType;
import tracker.model.NoteType;
import app.data.tracker.model.Frame;
import tracker.model.TrackTargetBuilder;
import tracker.model.TrackPageBuilder;
import tracker.model.TrackEventBuilder;
import tracker.model.FloatPairBuilder;

/**
 * 个人页 @我 tab 中笔记的点赞、点击打点
 */
public final class NoteLikeTracker {

    /**
     * Single shared instance; the static methods hold no state of their own and route every call
     * through it.
     */
    public static final NoteLikeTracker instance = new NoteLikeTracker();

    /**
     * 取消喜欢
     */
    public static final void unlike(Context context, String pNoteId, String pNoteType, String mUserId, int position, String fans, int k) {
        // Kotlin intrinsic null checks throw before any tracking work starts, so callers must pass
        // a non-null context and strings. sendAction performs no such checks, so calling it
        // directly skips this guard.
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(pNoteId, "pNoteId");
        Intrinsics.checkParameterIsNotNull(pNoteType, "pNoteType");
        Intrinsics.checkParameterIsNotNull(mUserId, "mUserId");
        Intrinsics.checkParameterIsNotNull(fans, "fans");
        // The argument list matches unlikeApi, like and likeApi; only the ActionType differs
        // (unlike, unlike_api, like, like_api), so the four entry points produce events that
        // differ only in their action field.
        instance.sendAction(ActionType.unlike, context, pNoteId, pNoteType, mUserId, position, fans, k);
    }

    /**
     * 取消喜欢 api调用
     */
    public static final void unlikeApi(Context context, String pNoteId, String pNoteType, String mUserId, int position, String fans, int k) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(pNoteId, "pNoteId");
        Intrinsics.checkParameterIsNotNull(pNoteType, "pNoteType");
        Intrinsics.checkParameterIsNotNull(mUserId, "mUserId");
        Intrinsics.checkParameterIsNotNull(fans, "fans");
        instance.sendAction(ActionType.unlike_api, context, pNoteId, pNoteType, mUserId, position, fans, k);
    }

    /**
     * 喜欢
     */
    public static final void like(Context context, String pNoteId, String pNoteType, String mUserId, int position, String fans, int k) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(pNoteId, "pNoteId");
        Intrinsics.checkParameterIsNotNull(pNoteType, "pNoteType");
        Intrinsics.checkParameterIsNotNull(mUserId, "mUserId");
        Intrinsics.checkParameterIsNotNull(fans, "fans");
        instance.sendAction(ActionType.like, context, pNoteId, pNoteType, mUserId, position, fans, k);
    }

    /**
     * 喜欢 api调用
     */
    public static final void likeApi(Context context, String pNoteId, String pNoteType, String mUserId, int position, String fans, int k) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(pNoteId, "pNoteId");
        Intrinsics.checkParameterIsNotNull(pNoteType, "pNoteType");
        Intrinsics.checkParameterIsNotNull(mUserId, "mUserId");
        Intrinsics.checkParameterIsNotNull(fans, "fans");
        instance.sendAction(ActionType.like_api, context, pNoteId, pNoteType, mUserId, position, fans, k);
    }

    /**
     * 笔记被点
     */
    public final void trackNoteClick(String userId, NoteItemBean noteItemBean, int position, String fans, int k) {
        // Builds a click event for a note. Unlike sendAction, it reads the note id and type from
        // noteItemBean instead of taking them as strings, and it takes no Context.
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        Intrinsics.checkParameterIsNotNull(noteItemBean, "noteItemBean");
        Intrinsics.checkParameterIsNotNull(fans, "fans");
        // The bean's type is converted once, before the builders run, into a final local that the
        // request callback below can read.
        final NoteType type = NoteTypeHelper.INSTANCE.toNoteType(noteItemBean.getType());
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureEvent(new Function1<TrackTargetBuilder, Unit>() {
            @Override
            public Unit invoke(TrackTargetBuilder builder) {
                builder.setItemType(ItemType.note);
                builder.setAction(ActionType.click);
                // Both builders in this class set this same entrance type, so every event sent
                // here is attributed to the at-me tab of a user page.
                builder.setEntranceType(EntranceType.note_in_user_page_at_me_tab);
                return Unit.INSTANCE;
            }
        });
        eventTracker.configureData(new Function1<TrackPageBuilder, Unit>() {
            @Override
            public Unit invoke(TrackPageBuilder builder) {
                CapaTag profile_page;
                // The page tag follows ownership: profile_page when userId is the logged-in
                // account, user_page when viewing someone else.
                if (AccountManager.isCurrentUser(userId)) {
                    profile_page = CapaTag.profile_page;
                } else {
                    profile_page = CapaTag.user_page;
                }
                builder.setPage(profile_page);
                builder.setUserId(userId);
                return Unit.INSTANCE;
            }
        });
        eventTracker.configureRequest(new Function1<FloatPairBuilder, Unit>() {
            @Override
            public Unit invoke(FloatPairBuilder builder) {
                builder.setNoteId(noteItemBean.getId());
                builder.setNoteType(type);
                builder.setUserId(userId);
                return Unit.INSTANCE;
            }
        });
        eventTracker.configureApp(new Function1<TrackEventBuilder, Unit>() {
            @Override
            public Unit invoke(TrackEventBuilder builder) {
                // Converts the zero-based position to a one-based index; the first note, at
                // position 0, is reported as 1.
                builder.setIndex(position + 1);
                return Unit.INSTANCE;
            }
        });
        eventTracker.configureFrame(new Function1<Frame.Builder, Unit>() {
            @Override
            public Unit invoke(Frame.Builder builder) {
                builder.setUserId(userId);
                // fans arrives as a string and goes through CountFormatter before being stored. k
                // is stored unchanged, unlike position, which is shifted by one.
                builder.setFans(CountFormatter.format(fans));
                builder.setIndex(k);
                return Unit.INSTANCE;
            }
        });
        // Sends the event once all five sections have been configured.
        eventTracker.track();
    }



    /**
     * @param context   上下文
     * @param pNoteId   笔记id
     * @param pNoteType 笔记类型
     * @param mUserId   被打点用户id
     * @param position  笔记位置
     * @param fans      被打点用户粉丝数
     * @param k         被打点用户位置
     */
    public final void sendAction(ActionType actionType, Context context, String pNoteId, String pNoteType, String mUserId, int position, String fans, int k) {
        // Shared builder for the like and unlike events. actionType is the only field that varies
        // between callers; the other values map the same way as in trackNoteClick, with the note
        // id and type passed in as strings.
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureEvent(new Function1<TrackTargetBuilder, Unit>() {
            @Override
            public Unit invoke(TrackTargetBuilder builder) {
                builder.setItemType(ItemType.note);
                builder.setAction(actionType);
                builder.setEntranceType(EntranceType.note_in_user_page_at_me_tab);
                return Unit.INSTANCE;
            }
        });
        eventTracker.configureData(new Function1<TrackPageBuilder, Unit>() {
            @Override
            public Unit invoke(TrackPageBuilder builder) {
                CapaTag profile_page;
                // One mUserId feeds the page tag, the page user, the request user and the frame
                // user. A single id therefore decides both whether the page is tagged as the
                // viewer's own profile and which user every section reports.
                if (AccountManager.isCurrentUser(mUserId)) {
                    profile_page = CapaTag.profile_page;
                } else {
                    profile_page = CapaTag.user_page;
                }
                builder.setPage(profile_page);
                builder.setUserId(mUserId);
                return Unit.INSTANCE;
            }
        });
        eventTracker.configureRequest(new Function1<FloatPairBuilder, Unit>() {
            @Override
            public Unit invoke(FloatPairBuilder builder) {
                builder.setNoteId(pNoteId);
                // Unlike trackNoteClick, this method converts the raw type string inside the
                // request callback.
                builder.setNoteType(NoteTypeHelper.INSTANCE.toNoteType(pNoteType));
                builder.setUserId(mUserId);
                return Unit.INSTANCE;
            }

        });
        eventTracker.configureApp(new Function1<TrackEventBuilder, Unit>() {
            @Override
            public Unit invoke(TrackEventBuilder builder) {
                // Applies the same one-based shift as trackNoteClick; position 4 is reported as
                // index 5.
                builder.setIndex(position + 1);
                return Unit.INSTANCE;
            }
        });
        eventTracker.configureFrame(new Function1<Frame.Builder, Unit>() {
            @Override
            public Unit invoke(Frame.Builder builder) {
                builder.setUserId(mUserId);
                builder.setFans(CountFormatter.format(fans));
                builder.setIndex(k);
                return Unit.INSTANCE;
            }
        });
        eventTracker.track();
    }

}
