/*
 * Dismisses the landscape speed dialog whenever either the injected dismiss subject or the
 * presenter's drawer-closed subject emits. It relies on dialog and dismissObservable being
 * injected before onAttach.
 */
package video.speed.dialog.di;

import android.app.Dialog;
import android.os.Bundle;

import com.lorvodex.matrix.videofeed.speed.landscape.VideoSpeedSettingLandscapePresenter;

import app.framework.BaseController;
import app.core.utils.rx.RxExtensions;

import io.reactivex.Observable;

import kotlin.Unit;

public final class LandscapeDialogController
        extends BaseController<VideoSpeedSettingLandscapePresenter, LandscapeDialogController, LandscapeDialogRouter> {

    /**
     * Both fields must be set before onAttach; merge rejects a null dismissObservable at once.
     */
    public Dialog dialog;

    public io.reactivex.subjects.Subject<Unit> dismissObservable;

    public final Dialog getDialog() {
        return dialog;
    }

    @Override
    public void onAttach(Bundle savedInstanceState) {
        super.onAttach(savedInstanceState);
        // Close the dialog on an explicit dismiss or when the drawer closes
        Observable dismissEvents = Observable.merge(dismissObservable, getPresenter().getDrawerClosedSubject());
        // Each emission from either source calls dismiss, so a selection followed by a drawer
        // close calls it twice.
        RxExtensions.subscribeWithScope(dismissEvents, this, unit -> {
            getDialog().dismiss();
            return Unit.INSTANCE;
        });
    }
}
