/*
 * Closes the injected dialog when the injected dismiss subject emits or when the presenter's close
 * button is clicked. The merged stream is subscribed in onAttach through subscribeWithScope, tied
 * to this controller, so injection must happen before attach.
 */
package app.speed.dialog;

import android.app.Dialog;
import android.os.Bundle;

import app.framework.BaseController;
import app.utils.rx.ViewClicks;

import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DialogController
        extends BaseController<DialogPresenter, DialogController, DialogRouter> {


    /**
     * Set by injection and shared with the component's getEventSubject, so emitting on that
     * subject closes this dialog.
     */
    public io.reactivex.subjects.Subject<Unit> dismissObservable;

    public Dialog dialog;

    public final Dialog getDialog() {
        return dialog;
    }

    @Override
    public void onAttach(Bundle savedViewState) {
        super.onAttach(savedViewState);
        // Either an external dismiss event or a tap on the close button closes the dialog
        Observable<Unit> dismissEvent = Observable.merge(dismissObservable, getPresenter().getCloseClicks());
        ViewClicks.subscribeWithScope(dismissEvent, this,  new Function1<Unit,Unit>() {
            @Override
            public Unit invoke(Unit unit) {
                // Runs once for every merged event, whichever source emitted it.
                getDialog().dismiss();
                return Unit.INSTANCE;
            }
        });
    }
}
