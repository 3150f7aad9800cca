package app.videofeed.votestats;

import android.view.ViewGroup;

import com.lorvodex.matrix.R;
import com.lorvodex.matrix.v2.videofeed.votestickerdialog.VideoVoteStickerStatisticsDialogView;

import app.framework.BaseLinker;
import app.videofeed.votestats.userlist.VoteStatisticsUserListBuilder;

import p.z.c.n;

/**
 * Attaches the voter list as a child of the statistics dialog.
 */
public final class VoteStickerStatisticsDialogRouter extends BaseLinker<VideoVoteStickerStatisticsDialogView, VoteStickerDialogController, VoteStickerStatisticsDialogRouter, VoteStatisticsDialogBuilder.Component> {
    public final VoteStatisticsUserListBuilder dialogBuilder;

    /** Builds the voter list and places it into the bottom sheet of the dialog view. */
    @Override
    public void onAttach() {
        super.onAttach();
        ViewGroup parentView = (ViewGroup) this.getView();
        // The child is built against the dialog view, but its view is placed inside the
        // bottomSheet view.
        BaseLinker child = this.dialogBuilder.build(parentView);
        ((VideoVoteStickerStatisticsDialogView) ((VideoVoteStickerStatisticsDialogView) this.getView()).findCachedViewById(R.id.bottomSheet))
                .addView(child.getView());
        // The child is attached only after its view is in the hierarchy, followed by a layout
        // request on the dialog view.
        this.attachChild(child);
        ((VideoVoteStickerStatisticsDialogView) this.getView()).requestLayout();
    }

    public VoteStickerStatisticsDialogRouter(VideoVoteStickerStatisticsDialogView view, VoteStickerDialogController controller, VoteStatisticsDialogBuilder.Component component) {
        super(view, controller, component);
        n.b(view, "view");
        n.b(controller, "controller");
        n.b(component, "component");
        // The voter list is built from this dialog's component.
        this.dialogBuilder = new VoteStatisticsUserListBuilder(component);
    }
}
