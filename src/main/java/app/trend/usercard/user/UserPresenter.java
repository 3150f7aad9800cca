/*
 * Fills the user card's avatar, name and description from a user object, and exposes clicks on the
 * card view as a stream. Each child view is looked up through the view's cached finder and checked
 * for null before it is used.
 */
package app.trend.usercard.user;

import android.content.res.Resources;
import android.util.TypedValue;
import android.widget.TextView;
import app.framework.BasePresenter2;
import app.utils.rx.ViewClicks;
import app.image.fresco.ImageUtilsKt;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.v2.trend.entities.BaseUser;
import com.lorvodex.matrix.v2.trend.itembinder.usercard.user.RecommendUserView;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Observable;

public final class UserPresenter extends BasePresenter2<RecommendUserView> {

    public UserPresenter(RecommendUserView view) {
        super(view);
    }

    public final void bindUser(BaseUser user) {
        Intrinsics.checkParameterIsNotNull(user, "user");

        SimpleDraweeView userAvatar = ((SimpleDraweeView)getView()._$_findCachedViewById(R.id.userAvatar));
        Intrinsics.checkExpressionValueIsNotNull(userAvatar, "view.userAvatar");
        String image = user.getImage();
        // The avatar is requested at 40 dp square, converted to pixels with the system display
        // metrics. At density 2.0 that gives 80 by 80 pixels, and the int cast drops any fraction.
        int defaultLoadSize = 40;
        int w = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) defaultLoadSize, Resources.getSystem().getDisplayMetrics());
        int h = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) defaultLoadSize, Resources.getSystem().getDisplayMetrics());
        ImageUtilsKt.loadImageWithSizeDefaults(userAvatar, image, w, h, 0.0f, null, 24, null);

        TextView userName = ((TextView)getView()._$_findCachedViewById(R.id.userName));
        Intrinsics.checkExpressionValueIsNotNull(userName, "view.userName");
        userName.setText(user.getName());

        TextView userDesc = ((TextView)getView()._$_findCachedViewById(R.id.userDesc));
        Intrinsics.checkExpressionValueIsNotNull(userDesc, "view.userDesc");
        userDesc.setText(user.getDesc());
    }

    public final Observable<Unit> clicks() {
        // Clicks are observed on the presenter's root view rather than on a single child view.
        return ViewClicks.clicks(getView(), 0L, 1, null);
    }
}
