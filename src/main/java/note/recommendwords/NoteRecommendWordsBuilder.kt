package note.recommendwords

import android.view.LayoutInflater
import android.view.ViewGroup
import app.framework.BaseBuilder2
import app.framework.BaseComponent
import app.framework.BasePresenter
import app.note.recommend.NoteRecommendAction
import app.note.recommend.NoteRecommendSession
import app.note.recommend.NoteRecommendTracker
import app.note.recommend.repo.NoteRecommendRemote
import com.lorvodex.foundation.framework.v2.XhsActivity
import com.lorvodex.redview.R
import com.lorvodex.redview.noterecommendwords.NoteRecommendWordsView

class NoteRecommendWordsBuilder constructor(dependency: Dependency) :
    BaseBuilder2<NoteRecommendWordsView, NoteRecommendWordsLinker, NoteRecommendWordsBuilder.Dependency>(
        dependency
    ) {

    fun build(parentViewGroup: ViewGroup): NoteRecommendWordsLinker {
        val view = createView(parentViewGroup)
        // The view is stored on the session so that a later tab switch can detach it from whatever
        // parent it was added to.
        dependency.sessionOptional().c()?.contentView = view
        val controller = NoteRecommendWordsController()

        return NoteRecommendWordsLinker(
            view, controller, NoteRecommendWordsComponent.builder().componentDep(dependency)
                .module(Module(view, controller)).build()
        )
    }

    /**
     * The view is not attached here, so the caller decides when to add it. The layout root must be
     * a NoteRecommendWordsView, or the cast throws ClassCastException.
     */
    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): NoteRecommendWordsView {
        return inflater.inflate(R.layout.red_view_note_recommend_layout, parentViewGroup, false) as NoteRecommendWordsView
    }

    interface Dependency {
        fun activity(): XhsActivity
        fun recommendEvents(): o.a.r<Pair<NoteRecommendAction, Any>>
        fun eventSubject(): o.a.q0.f<Pair<NoteRecommendAction, Any>>
        fun sessionOptional(): l.q.b.a.i<NoteRecommendSession>
        fun trackHelper(): NoteRecommendTracker
    }

    class Module(wordsView: NoteRecommendWordsView, controller: NoteRecommendWordsController) :
        BasePresenter<NoteRecommendWordsView, NoteRecommendWordsController>(wordsView, controller) {
        /**
         * Each module creates its own remote, so repos are not shared between builds.
         */
        fun provideRepo(): NoteRecommendRemote {
            return NoteRecommendRemote()
        }

        fun presenter(): NoteRecommendWordsPresenter {
            return NoteRecommendWordsPresenter(view)
        }
    }

    interface Component : BaseComponent<NoteRecommendWordsController>
}
