/*
 * Assembles the vote-sticker statistics dialog. build inflates the statistics view and creates a
 * controller. It passes the builder's Dependency, plus a Module carrying the bottom-sheet dialog,
 * sticker and dialog data, a vote-count subject and tracking data, into a Dagger component. It
 * returns a router holding the view, controller and component. The Module also creates two
 * subjects of its own, so everything obtained from one Module instance shares them. Component
 * extends the user-list builder's Dependency, so this component can act as the user list's parent
 * scope.
 */
package app.videofeed.votestats

import com.lorvodex.matrix.R
import com.lorvodex.matrix.v2.videofeed.votestickerdialog.VideoVoteStickerStatisticsDialogView

class VoteStatisticsDialogBuilder(dependency: VoteStatisticsDialogBuilder.Dependency) : app.framework.BaseBuilder2<com.lorvodex.matrix.v2.videofeed.votestickerdialog.VideoVoteStickerStatisticsDialogView, app.videofeed.votestats.VoteStickerStatisticsDialogRouter, app.videofeed.votestats.VoteStatisticsDialogBuilder.Dependency>(dependency) {

    /**
     * View and controller are created first because the Module takes both; every other argument is
     * stored in the Module unchanged and handed back by its getters.
     */
    fun build(parentViewGroup: android.view.ViewGroup, dialog: com.lorvodex.foundation.framework.v2.dialog.XhsBottomSheetDialog, voteStickerBean: com.lorvodex.entities.VoteStickerBean, voteStickerDialogBean: com.lorvodex.entities.VoteStickerDialogBean, voteCountCallBackSubject: io.reactivex.subjects.PublishSubject<kotlin.Pair<kotlin.Int, com.lorvodex.entities.VoteStickerBean>>, trackData: com.lorvodex.matrix.v2.videofeed.votestickerdialog.VideoVoteStickerStatisticsDialog.VoteStickerDialogTrackBaseData): app.videofeed.votestats.VoteStickerStatisticsDialogRouter {
        val view = createView(parentViewGroup)
        val controller = app.videofeed.votestats.VoteStickerDialogController()
        val builder = app.videofeed.votestats.DaggerVoteStickerComponent.builder()
        builder.dependency(dependency)
        builder.module(app.videofeed.votestats.VoteStatisticsDialogBuilder.Module(view, controller, dialog, voteStickerBean, voteStickerDialogBean, voteCountCallBackSubject, trackData))
        val component = builder.build()
        return app.videofeed.votestats.VoteStickerStatisticsDialogRouter(view, controller, component)
    }

    override fun inflateView(inflater: android.view.LayoutInflater, parentViewGroup: android.view.ViewGroup): com.lorvodex.matrix.v2.videofeed.votestickerdialog.VideoVoteStickerStatisticsDialogView {
        return inflater.inflate(R.layout.matrix_video_feed_vote_sticker_statistics_dialog, parentViewGroup, false) as VideoVoteStickerStatisticsDialogView
    }

    /**
     * Because it extends the user-list Dependency, this component has to provide the context, the
     * two subjects, the repository and the vote-count subject to the user list.
     */
    interface Component : app.framework.BaseComponent<app.videofeed.votestats.VoteStickerDialogController>, app.videofeed.votestats.userlist.VoteStatisticsUserListBuilder.Dependency

    /**
     * Declares nothing, so the parent scope supplies no objects; all data arrives through the
     * arguments to build.
     */
    interface Dependency
    class Module(view: com.lorvodex.matrix.v2.videofeed.votestickerdialog.VideoVoteStickerStatisticsDialogView, controller: app.videofeed.votestats.VoteStickerDialogController, private val dialog: com.lorvodex.foundation.framework.v2.dialog.XhsBottomSheetDialog, private val voteStickerBean: com.lorvodex.entities.VoteStickerBean, private val voteStickerDialogBean: com.lorvodex.entities.VoteStickerDialogBean, private val voteCountSubject: io.reactivex.subjects.PublishSubject<kotlin.Pair<kotlin.Int, com.lorvodex.entities.VoteStickerBean>>, private val trackData: com.lorvodex.matrix.v2.videofeed.votestickerdialog.VideoVoteStickerStatisticsDialog.VoteStickerDialogTrackBaseData) : app.framework.BasePresenter<com.lorvodex.matrix.v2.videofeed.votestickerdialog.VideoVoteStickerStatisticsDialogView, app.videofeed.votestats.VoteStickerDialogController>(view, controller) {

        fun getVoteCountSubject(): io.reactivex.subjects.PublishSubject<kotlin.Pair<kotlin.Int, com.lorvodex.entities.VoteStickerBean>> {
            return voteCountSubject
        }

        fun presenter(): app.videofeed.votestats.VoteStickerStatisticsDialogPresenter {
            return app.videofeed.votestats.VoteStickerStatisticsDialogPresenter(view)
        }

        /**
         * Created once per Module and never reassigned, so every call to getOptionSelectSubject on
         * one Module returns this same instance.
         */
        private val textSubject = io.reactivex.subjects.PublishSubject.create<kotlin.Pair<com.lorvodex.entities.VoteStickerOptionBean, kotlin.String>>()

        /**
         * Also created once per Module; this is the subject getTextSubject returns.
         */
        private val optionSelectSubject = io.reactivex.subjects.PublishSubject.create<kotlin.String>()

        fun getDialog(): com.lorvodex.foundation.framework.v2.dialog.XhsBottomSheetDialog {
            return dialog
        }

        // Falls back to an empty option id when the initial option index has no entry.
        fun repository(): app.notes.feed.VoteUserListManager {
            // Each call builds a new manager from the video position, the vote id and the optionId
            // at index voteInitSelectOption. For example, with two options and
            // voteInitSelectOption 2, getOrNull returns null and the fallback is used; a negative
            // index behaves the same way.
            return app.notes.feed.VoteUserListManager(voteStickerDialogBean.videoPosition, voteStickerBean.voteId, voteStickerBean.voteOptions.getOrNull(voteStickerDialogBean.voteInitSelectOption)?.optionId ?: "")
        }

        fun getContext(): android.content.Context {
            return dialog.context
        }

        fun getVoteStickerBean(): com.lorvodex.entities.VoteStickerBean {
            return voteStickerBean
        }

        /**
         * Returns the String subject stored in optionSelectSubject, which matches the type the
         * user-list Dependency's getTextSubject declares.
         */
        fun getTextSubject(): io.reactivex.subjects.PublishSubject<kotlin.String> {
            return optionSelectSubject
        }

        fun getVoteStickerDialogBean(): com.lorvodex.entities.VoteStickerDialogBean {
            return voteStickerDialogBean
        }

        /**
         * Returns the option/String pair subject stored in textSubject, which matches the type of
         * the user-list Dependency's getOptionSelectSubject.
         */
        fun getOptionSelectSubject(): io.reactivex.subjects.PublishSubject<kotlin.Pair<com.lorvodex.entities.VoteStickerOptionBean, kotlin.String>> {
            return textSubject
        }

        fun getTrackData(): com.lorvodex.matrix.v2.videofeed.votestickerdialog.VideoVoteStickerStatisticsDialog.VoteStickerDialogTrackBaseData {
            return trackData
        }

    }
}
