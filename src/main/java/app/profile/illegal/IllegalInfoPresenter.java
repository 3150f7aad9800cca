/*
 * Presenter over the illegal-info profile view. It exposes the view's appeal and community-norms
 * click streams to the controller, toggles the appeal entry, and switches the labels to device
 * wording for one forbidden reason.
 */
package app.profile.illegal;

import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvodex.matrix.R;
import com.lorvodex.matrix.v2.profile.newpage.illegalinfo.ProfileMainPageIllegalInfoView;

import app.framework.BasePresenter2;
import app.utils.view.ViewUtils2;

import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class IllegalInfoPresenter extends BasePresenter2<ProfileMainPageIllegalInfoView> {
    public IllegalInfoPresenter(ProfileMainPageIllegalInfoView view) {
        super(view);
            Intrinsics.checkParameterIsNotNull(view, "view");
    }

    public final void updateReason(Integer reason) {
        // A null reason, or any value other than 2, leaves the view untouched; reason 1, for
        // example, keeps the layout's default labels and norms link.
        if (reason != null) {
            // reason 2: the device itself is flagged, so the labels use the device wording
            if (reason.intValue() == 2) {
                ProfileMainPageIllegalInfoView view = (ProfileMainPageIllegalInfoView) this.getView();
                TextView label = (TextView) view._$_findCachedViewById(R.id.matrixWeiGuiLabel);
                // Throws if the cached lookup returns null, for example when the label is absent
                // from the inflated layout.
                Intrinsics.checkExpressionValueIsNotNull(label, "matrixWeiGuiLabel");
                label.setText(((ViewGroup) view).getContext().getString(R.string.matrix_profile_device_weigui_label));
                TextView label2 = (TextView) view._$_findCachedViewById(R.id.matrixWeiGuiLabel2);
                Intrinsics.checkExpressionValueIsNotNull(label2, "matrixWeiGuiLabel2");
                label2.setText(((ViewGroup) view).getContext().getString(R.string.matrix_profile_device_weigui_label2));
                // Hiding the norms entry means users cannot tap it, so the community-rule click
                // handler in the controller does not fire for this reason.
                ViewUtils2.hide((TextView) view._$_findCachedViewById(R.id.matrixCommunityNorms));
                return;
            }
        }

    }

    /**
     * Sets the visibility of the view's appeal entry; the controller passes true only for the
     * user's own profile.
     */
    public final void setLoadingVisible(boolean visible) {
        ((ProfileMainPageIllegalInfoView) this.getView()).setAppealVisible(visible);
    }

    public final Observable<Unit> weiGuiClicks() {
        return ((ProfileMainPageIllegalInfoView) this.getView()).appealClicks();
    }

    public final Observable<Unit> communityNormsClicks() {
        return ((ProfileMainPageIllegalInfoView) this.getView()).communityNormsClicks();
    }
}
