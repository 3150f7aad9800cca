/*
 * Shows a CustomDialog while the controller is attached and dismisses it on detach. Both steps are
 * posted to the activity's UI thread, so the shared dialog field is only read and written there.
 * The activity must be injected before onAttach, because posting through a null activity throws
 * NullPointerException.
 */
package app.videofeed.votesticker.dialog;

import android.app.Dialog;
import android.os.Bundle;

import com.lorvodex.foundation.framework.v2.XhsActivity;

import app.framework.BaseController;
import app.framework.arch.BasePresenter;

import app.widgets.CustomDialog;

public final class DialogController extends BaseController<BasePresenter, DialogController, DialogBinding> {
    public CustomDialog dialog;
    public XhsActivity activity;

    public final XhsActivity getActivity() {
        return activity;
    }

    @Override
    public void onAttach(Bundle savedInstanceState) {
        super.onAttach(savedInstanceState);
        showDialog();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        dismissDialog();
    }

    public final void showDialog() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                // When the activity is finishing, nothing is created or shown, and the dialog
                // field keeps its current value.
                if (getActivity().isFinishing()) {
                    return;
                }
                // The dialog is created on first show
                if (dialog == null) {
                    dialog = CustomDialog.create(getActivity());
                }
                Dialog currentDialog = dialog;
                // Guards the show call in case create gave back null.
                if (currentDialog != null) {
                    currentDialog.show();
                }
            }
        });
    }

    public final void dismissDialog() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                // Once the activity is destroyed, nothing is dismissed here.
                if (getActivity().isDestroyed()) {
                    return;
                }
                Dialog currentDialog = dialog;
                // Dismisses only a dialog that is currently showing, so detaching before any show,
                // or detaching twice, does nothing.
                if (currentDialog != null && currentDialog.isShowing()) {
                    currentDialog.dismiss();
                }
            }
        });
    }
}
