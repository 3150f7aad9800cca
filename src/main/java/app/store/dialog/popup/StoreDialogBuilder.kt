/*
 * Assembles the store popup dialog. build gets the view from createView, creates a new controller,
 * and passes both, with the dialog, context and parent dependency, into the generated component.
 * It then returns a router that holds all three.
 */
package app.store.dialog.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.lorvodex.matrix.R
import com.lorvodex.matrix.v2.base.MatrixDialog
import com.lorvodex.matrix.v2.store.storedialog.StoreDialogView
import app.store.popup.model.PopupBean
import app.framework.BaseBuilder2
import app.framework.BaseComponent
import app.framework.BasePresenter
import io.reactivex.subjects.PublishSubject

class StoreDialogBuilder(dependency: Dependency) : BaseBuilder2<StoreDialogView, StoreDialogRouter, StoreDialogBuilder.Dependency>(dependency) {

    /**
     * build hands this to the generated component through getDependency(). Its two subjects carry
     * PopupBean values and Boolean values.
     */
    interface Dependency {
        fun popupStream(): PublishSubject<PopupBean>
        fun visibleStream(): PublishSubject<Boolean>
    }

    interface Component : BaseComponent<StoreDialogController>

    /**
     * Holds the dialog and context given to build. Each presenter() call returns a new
     * StoreDialogPresenter over the same view.
     */
    class Module(view: StoreDialogView,
                 controller: StoreDialogController,
                 private val dialog: MatrixDialog,
                 private val context: Context) : BasePresenter<StoreDialogView, StoreDialogController>(view, controller) {
        fun getDialog(): MatrixDialog = dialog

        fun getContext(): Context = context

        fun presenter(): StoreDialogPresenter {
            return StoreDialogPresenter(getView())
        }
    }

    fun build(dialog: MatrixDialog, context: Context, parentViewGroup: ViewGroup): StoreDialogRouter {
        val view = createView(parentViewGroup)
        val controller = StoreDialogController()

        val component = DaggerStoreDialogComponent
                .builder()
                .setDependency(getDependency())
                .setModule(Module(view, controller, dialog, context))
                .build()

        return StoreDialogRouter(view, controller, component)
    }

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): StoreDialogView {
        // attachToRoot is false, so the parent only supplies layout params. The layout's root must
        // be a StoreDialogView, or the cast below throws ClassCastException.
        val inflate = inflater.inflate(R.layout.matrix_dialog_store_popup, parentViewGroup, false)
        return inflate as StoreDialogView
    }
}
