/*
 * Assembles the vote user list: build inflates the list view and creates its controller. It then
 * passes the parent-supplied Dependency, plus a Module with the view and controller, to the
 * component builder, and returns a router holding view, controller and component. The Dependency
 * brings in the context, the option-selection and text subjects, the vote user repository and the
 * vote-count subject from the enclosing scope. The Module adds the presenter, a multi-type
 * adapter, a load-more binder and the user item binder.
 */
package app.videofeed.votestats.userlist

import com.lorvodex.matrix.R
import com.lorvodex.matrix.v2.videofeed.votestickerdialog.userList.VideoVoteStickerStatisticsUserListView

class VoteStatisticsUserListBuilder(dependency: VoteStatisticsUserListBuilder.Dependency) : app.framework.BaseBuilder2<com.lorvodex.matrix.v2.videofeed.votestickerdialog.userList.VideoVoteStickerStatisticsUserListView, app.videofeed.votestats.userlist.VoteStickerUserListRouter, app.videofeed.votestats.userlist.VoteStatisticsUserListBuilder.Dependency>(dependency) {

    /**
     * The component builder comes from VoteStickerUserListComponent.builder(). The order is still
     * view and controller first, then dependency and module, then build(), because the Module
     * takes the view and controller.
     */
    fun build(parentViewGroup: android.view.ViewGroup): app.videofeed.votestats.userlist.VoteStickerUserListRouter {
        val view = createView(parentViewGroup)
        val controller = com.lorvodex.matrix.v2.videofeed.votestickerdialog.userList.VideoVoteStickerStatisticsUserListController()
        val builder = app.videofeed.votestats.userlist.VoteStickerUserListComponent.builder()
        builder.dependency(dependency)
        builder.module(app.videofeed.votestats.userlist.VoteStatisticsUserListBuilder.Module(view, controller))
        val component = builder.build()
        return app.videofeed.votestats.userlist.VoteStickerUserListRouter(view, controller, component)
    }

    override fun inflateView(inflater: android.view.LayoutInflater, parentViewGroup: android.view.ViewGroup): com.lorvodex.matrix.v2.videofeed.votestickerdialog.userList.VideoVoteStickerStatisticsUserListView {
        // Not attached to parentViewGroup; the cast throws ClassCastException if the layout root
        // has another type.
        return inflater.inflate(R.layout.matrix_video_feed_vote_user_list_layout, parentViewGroup, false) as VideoVoteStickerStatisticsUserListView
    }

    /**
     * Besides supplying the controller, the component must implement
     * UserListBuilder.UserListDependencies so it can be passed wherever that interface is
     * required. injectPresenter fills in a VoteStickerUserListPresenter such as the one
     * presenter() creates.
     */
    interface Component : app.framework.BaseComponent<com.lorvodex.matrix.v2.videofeed.votestickerdialog.userList.VideoVoteStickerStatisticsUserListController>, app.videofeed.votesticker.userlist.UserListBuilder.UserListDependencies {
        fun injectPresenter(presenter: app.videofeed.votestats.userlist.VoteStickerUserListPresenter)
    }

    /**
     * The statistics dialog's Component extends this interface, so it is the one that provides
     * these objects.
     */
    interface Dependency {
        fun getContext(): android.content.Context
        fun getOptionSelectSubject(): io.reactivex.subjects.PublishSubject<kotlin.Pair<com.lorvodex.entities.VoteStickerOptionBean, kotlin.String>>
        fun getRepository(): app.notes.feed.VoteUserListManager
        fun getTextSubject(): io.reactivex.subjects.PublishSubject<kotlin.String>
        fun getVoteCountSubject(): io.reactivex.subjects.PublishSubject<kotlin.Pair<kotlin.Int, com.lorvodex.entities.VoteStickerBean>>
    }
    class Module(view: com.lorvodex.matrix.v2.videofeed.votestickerdialog.userList.VideoVoteStickerStatisticsUserListView, controller: com.lorvodex.matrix.v2.videofeed.votestickerdialog.userList.VideoVoteStickerStatisticsUserListController) : app.framework.BasePresenter<com.lorvodex.matrix.v2.videofeed.votestickerdialog.userList.VideoVoteStickerStatisticsUserListView, com.lorvodex.matrix.v2.videofeed.votestickerdialog.userList.VideoVoteStickerStatisticsUserListController>(view, controller) {

        fun presenter(): app.videofeed.votestats.userlist.VoteStickerUserListPresenter {
            return app.videofeed.votestats.userlist.VoteStickerUserListPresenter(view)
        }

        fun adapter(): com.lorvodex.redview.multiadapter.MultiTypeAdapter {
            return com.lorvodex.redview.multiadapter.MultiTypeAdapter()
        }

        fun loadMoreBinder(): com.lorvodex.matrix.v2.notedetail.itembinder.loadmore.LoadMoreBinder {
            // Each call returns a new LoadMoreBinder that already has the transparent theme colour
            // set and is enabled.
            return com.lorvodex.matrix.v2.notedetail.itembinder.loadmore.LoadMoreBinder().apply {
                setColorRes(com.lorvodex.xhstheme.R.color.xhsTheme_colorTransparent)
                setEnabled(true)
            }
        }

        fun userBinder(): com.lorvodex.matrix.v2.videofeed.votestickerdialog.userList.item.VoteStickerStatisticsUserBinder {
            return com.lorvodex.matrix.v2.videofeed.votestickerdialog.userList.item.VoteStickerStatisticsUserBinder()
        }

    }
}
