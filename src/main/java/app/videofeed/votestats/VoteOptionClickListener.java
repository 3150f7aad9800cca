package app.videofeed.votestats;

import com.lorvodex.entities.VoteStickerBean;
import com.lorvodex.entities.VoteStickerOptionBean;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Click callback that turns a tapped option into an (option, vote id) pair on the refresh subject.
 * invoke always returns Unit.
 */
public final class VoteOptionClickListener extends Lambda<Unit> implements Function1<VoteStickerOptionBean, Unit> {
    public final o.a.q0.c $refreshListSubject;
    public final VoteStickerBean $voteStickerInfo;

    public VoteOptionClickListener(o.a.q0.c publishSubject, VoteStickerBean voteStickerBean) {
        super(1);
        this.$refreshListSubject = publishSubject;
        this.$voteStickerInfo = voteStickerBean;
    }

    @Override
    public Unit invoke(VoteStickerOptionBean voteStickerOptionBean) {
        emitOption(voteStickerOptionBean);
        return Unit.INSTANCE;
    }

    /**
     * The vote id is read from voteStickerInfo at emit time, so it is the bean's value at the
     * moment of the click.
     */
    public final void emitOption(VoteStickerOptionBean voteStickerOptionBean) {
        this.$refreshListSubject.onNext(new Pair(voteStickerOptionBean, this.$voteStickerInfo.getVoteId()));
    }
}
