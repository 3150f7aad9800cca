/*
 * Assembles the user-info row of a video feed item. build inflates the row layout, creates a fresh
 * UserInfoController, and gives a UserInfoComponent the parent's dependency plus a module holding
 * that view and controller. It then returns a UserInfoRouter that ties the view, controller and
 * component together. build itself never calls inject; the router receives the component. The
 * module is also the presenter source that PresenterFactory calls.
 */
package app.videofeed.userinfo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.matrix.videofeed.utils.VideoFeedGuideManager;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import app.framework.BaseBuilder2;
import app.framework.BaseComponent;
import app.framework.BasePresenter;
import app.feed.action.ListActions;
import app.feed.operate.VideoFeedRepository;
import app.timely.stats.NoteStatsCache;
import lorvodex.lifecycle.HolderEvent;
import io.reactivex.Observable;
import io.reactivex.Observer;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.functions.Function0;

public final class UserInfoBuilder extends BaseBuilder2<View, UserInfoRouter, UserInfoBuilder.UserInfoDependency> {
    /**
     * Everything the enclosing list must supply for one row. UserInfoComponent.injectMembers reads
     * each method and throws NullPointerException if any of them returns null.
     */
    public interface UserInfoDependency {
        XhsActivity activity2();

        Observer<ListActions> viewEvents();

        VideoFeedGuideManager getGuideManager();

        NoteStatsCache getEngageRepository();

        VideoFeedRepository repository();

        MultiTypeAdapter adapter();

        Observable<Pair<HolderEvent, Integer>> adsSubject();

        Observable<Triple<Function0<Integer>, NoteFeed, Object>> adFeedStream();
    }

    public UserInfoBuilder(UserInfoBuilder.UserInfoDependency dependency) {
        super(dependency);
    }

    /**
     * Each call builds a new view, controller and component, so every row gets its own instances.
     */
    public final UserInfoRouter build(ViewGroup parentViewGroup) {
        View view = this.createView(parentViewGroup);
        UserInfoController controller = new UserInfoController();
        UserInfoComponent.Builder builder = UserInfoComponent.feedStream();
        builder.setDependency(getDependency());
        // The same controller goes into both the module and the router, and the module also holds
        // the new view.
        builder.setModule(new UserInfoBuilder.UserInfoModule(view, controller));

        UserInfoBuilder.UserInfoComponentBuilder component = builder.build();

        return new UserInfoRouter(view, controller, component);
    }

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup parentViewGroup) {
        // Passing false for attachToRoot returns the inflated layout root itself. The parent is
        // used only for layout parameters.
        View inflate = inflater.inflate(R.layout.matrix_video_item_user_info_layout, parentViewGroup, false);
        return inflate;
    }

    public interface UserInfoComponentBuilder extends BaseComponent<UserInfoController> {
    }

    /**
     * presenter() wraps the module's view in a new VideoFeedUserViewHolder on every call. Reuse of
     * that holder comes only from the DoubleCheck provider in UserInfoComponent.
     */
    public static final class UserInfoModule extends BasePresenter<View, UserInfoController> {
        public UserInfoModule(View view, UserInfoController controller) {
            super(view, controller);
        }

        public final VideoFeedUserViewHolder presenter() {
            return new VideoFeedUserViewHolder(getView());
        }
    }
}
