package app.videofeed.votestats.userlist;

import com.lorvodex.matrix.v2.entities.VoteUserModel;
import com.lorvodex.matrix.v2.videofeed.votestickerdialog.userList.VideoVoteStickerStatisticsUserListController;
import com.lorvodex.matrix.v2.videofeed.votestickerdialog.userList.VideoVoteStickerStatisticsUserListView;

import app.videofeed.votesticker.userlist.UserListBuilder;

import feed.notecard.base.BinderLinkedComponent;

import app.framework.BaseLinker;

import kotlin.jvm.internal.Intrinsics;

public final class VoteStickerUserListRouter extends BaseLinker<VideoVoteStickerStatisticsUserListView, VideoVoteStickerStatisticsUserListController, VoteStickerUserListRouter, VoteStatisticsUserListBuilder.Component> {
    public final UserListBuilder userListBuilder;

    /**
     * The controller's presenter is cast to VoteStickerUserListPresenter to inject its adapter and
     * repository. Any other presenter type throws ClassCastException during construction.
     */
    public VoteStickerUserListRouter(VideoVoteStickerStatisticsUserListView videoVoteStickerStatisticsUserListView, VideoVoteStickerStatisticsUserListController videoVoteStickerStatisticsUserListController, VoteStatisticsUserListBuilder.Component component) {
        super(videoVoteStickerStatisticsUserListView, videoVoteStickerStatisticsUserListController, component);
        Intrinsics.b(videoVoteStickerStatisticsUserListView, "view");
        Intrinsics.b(videoVoteStickerStatisticsUserListController, "controller");
        Intrinsics.b(component, "component");
        this.userListBuilder = new UserListBuilder(component);
        component.injectPresenter((VoteStickerUserListPresenter) videoVoteStickerStatisticsUserListController.getPresenter());
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // Builds the user item child on the controller's adapter, maps VoteUserModel rows to that
        // child's binder, then attaches the child.
        BinderLinkedComponent build = this.userListBuilder.build(getController().getAdapter());
        getController().getAdapter().register(VoteUserModel.class, build.getBinder());
        attachChild(build);
    }
}
