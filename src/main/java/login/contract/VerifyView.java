/*
 * Contract for a host view that binds child views, navigates back, refreshes and shows or hides
 * progress.
 */
package login.contract;

import android.app.Activity;
import android.view.View;

import java.util.List;

public interface VerifyView {

    void bindViews(List<? extends View> list);

    boolean canGoBack();

    void dismiss();

    Activity getActivity();

    void hideLoading();

    void keepCurrentViewOnly();

    void navigateBack();

    void refresh();

    void showProgress();
}
