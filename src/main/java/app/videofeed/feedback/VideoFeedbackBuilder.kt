/*
 * Assembles the video feedback screen: build inflates the feedback view and creates a controller.
 * It then gives the parent-supplied Dependency, plus a Module holding the view, the controller and
 * the hosting dialog, to a Dagger component builder. The router returned holds the view,
 * controller and component. The Module exposes the adapter, item binders, view holder, tracker
 * model, dialog and note-detail service.
 */
package app.videofeed.feedback

import com.lorvodex.matrix.R
import com.lorvodex.matrix.v2.videofeed.videofeedback.VideoFeedbackView

class VideoFeedbackBuilder(dependency: VideoFeedbackBuilder.Dependency) : app.framework.BaseBuilder2<com.lorvodex.matrix.v2.videofeed.videofeedback.VideoFeedbackView, app.videofeed.feedback.VideoFeedbackRouter, app.videofeed.feedback.VideoFeedbackBuilder.Dependency>(dependency) {

    /**
     * Order matters here: the view and controller must exist before the Module, which takes both,
     * and the component builder needs its dependencies and module set before build(). The same
     * view and controller instances go to both the module and the router.
     */
    fun build(dialog: android.app.Dialog, parentViewGroup: android.view.ViewGroup): app.videofeed.feedback.VideoFeedbackRouter {
        val view = createView(parentViewGroup)
        val controller = app.videofeed.feedback.VideoFeedbackController()
        val builder = app.videofeed.feedback.DaggerFeedbackComponent.builder()
        builder.setDependencies(dependency)
        builder.setModule(app.videofeed.feedback.VideoFeedbackBuilder.Module(view, controller, dialog))
        val component = builder.build()
        return app.videofeed.feedback.VideoFeedbackRouter(view, controller, component)
    }

    override fun inflateView(inflater: android.view.LayoutInflater, parentViewGroup: android.view.ViewGroup): com.lorvodex.matrix.v2.videofeed.videofeedback.VideoFeedbackView {
        // attachToRoot is false, so parentViewGroup only supplies layout params and the view is
        // not added to it; the cast throws ClassCastException if the layout root is not a
        // VideoFeedbackView.
        return inflater.inflate(R.layout.matrix_note_video_feedback_layout, parentViewGroup, false) as VideoFeedbackView
    }

    /**
     * What the parent scope must supply: the activity, a mutable list of feedback items, a Unit
     * PublishSubject and the request data.
     */
    interface Dependency {
        fun getActivity(): androidx.appcompat.app.AppCompatActivity
        fun getData(): MutableList<app.modules.common.feedback.entities.FeedbackItem>
        fun getCallBack(): io.reactivex.subjects.PublishSubject<Unit>
        fun getRequestData(): VideoFeedbackRequestData
    }

    /**
     * adapter, listItemBinder, titleItemBinder, presenter and getTracker construct a new object on
     * each call; getDialog returns the dialog given to build, and getNoteDetailService defers to
     * XhsApi.getMainService.
     */
    class Module(view: com.lorvodex.matrix.v2.videofeed.videofeedback.VideoFeedbackView, controller: app.videofeed.feedback.VideoFeedbackController, private val dialog: android.app.Dialog) : app.framework.BasePresenter<com.lorvodex.matrix.v2.videofeed.videofeedback.VideoFeedbackView, app.videofeed.feedback.VideoFeedbackController>(view, controller) {

        fun adapter(): com.lorvodex.redview.multiadapter.MultiTypeAdapter {
            return com.lorvodex.redview.multiadapter.MultiTypeAdapter()
        }

        fun getDialog(): android.app.Dialog {
            return dialog
        }

        fun getNoteDetailService(): com.lorvodex.matrix.notedetail.NoteDetailService {
            return com.lorvodex.net.api.XhsApi.getMainService(com.lorvodex.matrix.notedetail.NoteDetailService::class.java)
        }

        fun getTracker(): app.videofeed.feedback.VideoFeedbackModel {
            return app.videofeed.feedback.VideoFeedbackModel(view.context)
        }

        fun listItemBinder(): com.lorvodex.matrix.v2.videofeed.videofeedback.item.VideoFeedbackListItemBinder {
            return com.lorvodex.matrix.v2.videofeed.videofeedback.item.VideoFeedbackListItemBinder()
        }

        fun presenter(): app.videofeed.feedback.VideoFeedbackViewHolder {
            return app.videofeed.feedback.VideoFeedbackViewHolder(view)
        }

        fun titleItemBinder(): com.lorvodex.matrix.v2.videofeed.videofeedback.item.VideoFeedbackTitleItemBinder {
            return com.lorvodex.matrix.v2.videofeed.videofeedback.item.VideoFeedbackTitleItemBinder()
        }
    }

    interface Component : app.framework.BaseComponent<app.videofeed.feedback.VideoFeedbackController> {
        fun inject(model: app.videofeed.feedback.VideoFeedbackModel)
    }
}
