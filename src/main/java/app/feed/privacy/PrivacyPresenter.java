/*
 * Presenter for the privacy label that shows, hides and fades the privacyLayout view found under
 * its root view.
 */
package app.feed.privacy;

import android.view.View;
import android.widget.LinearLayout;

import com.lorvodex.matrix.R;
import com.lorvodex.matrix.minezo.entities.NoteFeed;

import app.framework.BasePresenter2;
import app.utils.view.ViewUtils2;

import kotlin.jvm.internal.Intrinsics;

public final class PrivacyPresenter extends BasePresenter2<View> {
    public final void bindPrivacy(NoteFeed note) {
        // Shown only when the note has a non-null privacy value, otherwise hidden.
        ViewUtils2.showIf(getView().findViewById(R.id.privacyLayout), note.getPrivacy() != null, null, 2, null);
    }

    public PrivacyPresenter(View view) {
        super(view);
    }

    public final void applyAlpha(float alpha) {
        // The cast requires privacyLayout to be a LinearLayout.
        LinearLayout linearLayout = (LinearLayout) getView().findViewById(R.id.privacyLayout);
        Intrinsics.checkExpressionValueIsNotNull(linearLayout, "view.privacyLayout");
        linearLayout.setAlpha(alpha);
    }
}
