/*
 * Static setters that write the dialog controller's injectable fields directly, one per field;
 * DaggerVoteStickerComponent.injectController calls each of them after setting the presenter. They
 * make no null check, so a null argument leaves the field null and the controller's getters throw
 * later.
 */
package app.videofeed.votestats;

import android.content.Context;

import com.lorvodex.entities.VoteStickerBean;
import com.lorvodex.entities.VoteStickerDialogBean;
import com.lorvodex.entities.VoteStickerOptionBean;
import com.lorvodex.foundation.framework.v2.dialog.XhsBottomSheetDialog;
import com.lorvodex.matrix.v2.videofeed.votestickerdialog.VideoVoteStickerStatisticsDialog;

public final class VoteStickerDialogControllerInjector {
    public static void setVoteStickerInfo(final VoteStickerDialogController instance, final VoteStickerBean voteStickerInfo) {
        // This is also the bean whose option counts the controller updates in place.
        instance.voteStickerInfo = voteStickerInfo;
    }

    public static void setVoteStickerDialogBean(final VoteStickerDialogController instance, final VoteStickerDialogBean voteStickerDialogBean) {
        instance.voteStickerDialogBean = voteStickerDialogBean;
    }

    public static void setContext(final VoteStickerDialogController instance, final Context context) {
        instance.context = context;
    }

    public static void setDialog(final VoteStickerDialogController instance, final XhsBottomSheetDialog dialog) {
        instance.dialog = dialog;
    }

    public static void setTrackData(final VoteStickerDialogController instance, final VideoVoteStickerStatisticsDialog.VoteStickerDialogTrackBaseData trackData) {
        instance.trackData = trackData;
    }

    public static void setClickUserSubject(final VoteStickerDialogController instance, final io.reactivex.subjects.PublishSubject<String> clickUserSubject) {
        // The component passes its refresh-list subject here, so clickUserSubject and the
        // component's getTextSubject share one instance.
        instance.clickUserSubject = clickUserSubject;
    }

    public static void setVoteOptionSubject(final VoteStickerDialogController instance, final io.reactivex.subjects.PublishSubject<kotlin.Pair<VoteStickerOptionBean, String>> voteOptionSubject) {
        instance.voteOptionSubject = voteOptionSubject;
    }

    public static void setVoteCountSubject(final VoteStickerDialogController instance, final io.reactivex.subjects.PublishSubject<kotlin.Pair<Integer, VoteStickerBean>> voteCountSubject) {
        // If this is left null, bindStreams throws after binding close clicks and before binding
        // any other stream.
        instance.voteCountSubject = voteCountSubject;
    }
}
