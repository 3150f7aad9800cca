/*
 * Records share events about a note's cover. Each share callback picks an action type, and
 * trackShare sends one event made of the compose page, a note-typed target carrying that action,
 * and a request payload with the note's id and resolved note type. Finish records the cancel
 * action, a result maps its numeric channel through toShareChannel, and a state change records
 * only when the mapper returns a non-empty operate key for it.
 */
package app.share.track;

import com.lorvodex.entities.NoteItemBean;

import org.jetbrains.annotations.NotNull;

import app.share.ShareTargetMapper;
import app.tracker.event.EventTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import tracker.model.ActionType;
import tracker.model.FloatPairBuilder;

public final class CoverShareTracker extends ShareTrackBase {

    public final NoteItemBean noteItemBean;

    public void onShareFinish() {
        this.trackShare(ActionType.share_cover_cancel);
    }

    public void onShareResult(int channel) {
        this.trackShare(this.toShareChannel(channel));
    }

    public void onShareStateChanged(@NotNull String operate) {
        Intrinsics.checkParameterIsNotNull(operate, "operate");
        String key = ShareTargetMapper.getCoverOperate(operate);
        boolean hasKey;
        // An empty key means the operate string has no cover mapping, so nothing is tracked for
        // it.
        if (key.length() > 0) {
            hasKey = true;
        } else {
            hasKey = false;
        }

        if (hasKey) {
            this.trackShare(ShareTargetMapper.getCoverOperateAction(operate));
        }

    }

    public final void trackShare(ActionType action) {
        // Each call builds a fresh tracker, so no configuration carries over from one event to the
        // next.
        EventTracker tracker = new EventTracker();
        tracker.configureData(CapaPageTrackAction.INSTANCE);
        tracker.configureEvent(new CoverTrackAction(action));
        tracker.configureRequest((Function1) (new Function1() {
            public Object invoke(Object arg) {
                this.invoke((FloatPairBuilder) arg);
                return Unit.INSTANCE;
            }

            public final void invoke(@NotNull FloatPairBuilder builder) {
                Intrinsics.checkParameterIsNotNull(builder, "$receiver");
                // Id and type are read from the note when the request callback runs, not when it
                // is created.
                builder.setNoteId(CoverShareTracker.this.noteItemBean.getId());
                builder.setNoteType(ShareTrackBase.converter.resolveNoteType(CoverShareTracker.this.noteItemBean.getType()));
            }
        }));
        tracker.track();
    }

    /**
     * Maps a share channel number to its cover action; for example 4 and 6 both give the QQ user
     * action, 5 and 7 both give the Qzone action, and any other value such as -1 or 8 falls back
     * to DEFAULT_4.
     */
    public final ActionType toShareChannel(int channel) {
        ActionType action;
        switch (channel) {
            case 0:
                action = ActionType.share_cover_to_wechat_user;
                break;
            case 1:
                action = ActionType.share_cover_to_wechat_timeline;
                break;
            case 2:
                action = ActionType.share_to_wechat_user_link_wx_mp;
                break;
            case 3:
                action = ActionType.share_cover_to_weibo;
                break;
            case 4:
            case 6:
                action = ActionType.share_cover_to_qq_user;
                break;
            case 5:
                action = ActionType.share_cover_to_qzone;
                break;
            case 7:
                action = ActionType.share_cover_to_qzone;
                break;
            default:
                action = ActionType.DEFAULT_4;
        }

        return action;
    }

    public CoverShareTracker(@NotNull NoteItemBean noteItemBean) {
        // Throws if the note is null, so later callbacks can read it without a check.
        Intrinsics.checkParameterIsNotNull(noteItemBean, "noteItemBean");
        this.noteItemBean = noteItemBean;
    }


}
