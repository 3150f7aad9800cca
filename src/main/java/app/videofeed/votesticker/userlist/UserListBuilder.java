package app.videofeed.votesticker.userlist;

import android.content.Context;

import com.lorvodex.matrix.v2.videofeed.votestickerdialog.userList.item.VoteStickerStatisticsUserBinder;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import app.framework.BaseComponent;

import feed.notecard.base.BinderControllerComponent;
import feed.notecard.base.ControllerBinderBase;

/**
 * Builds the vote sticker user list: one binder, its controller, and the Dagger component that
 * injects that controller.
 */
public final class UserListBuilder extends ControllerBinderBase<VoteStickerStatisticsUserBinder, UserListBinding, UserListBuilder.UserListDependencies> {

    public UserListBuilder(UserListDependencies dependency) {
        super(dependency);
    }

    @Override
    public VoteStickerStatisticsUserBinder createBinder() {
        return new VoteStickerStatisticsUserBinder();
    }

    /**
     * The same binder instance goes into both the presenter module and the binding, so the
     * presenter observes the binder the binding holds.
     */
    public final UserListBinding build(MultiTypeAdapter multiTypeAdapter) {
        VoteStickerStatisticsUserBinder binder = createBinder();
        UserListController userListController = new UserListController();
        DaggerUserListComponent.Builder builder = DaggerUserListComponent.builder();
        // Both setters must run before build(), which rejects a missing one.
        builder.setDependencies(getDependency());
        builder.setPresenterModule(new PresenterModule(binder, userListController, multiTypeAdapter));
        UserListComponent component = builder.build();
        return new UserListBinding(binder, userListController, component);
    }

    public interface UserListComponent extends BaseComponent<UserListController> {
        void attachBinder(VoteStickerStatisticsUserBinder voteStickerStatisticsUserBinder);
    }

    /**
     * Neither method may return null, or controller injection fails with NullPointerException.
     */
    public interface UserListDependencies {
        Context context();

        o.a.q0.c<String> clickUserSubject();
    }

    public static final class PresenterModule extends BinderControllerComponent<VoteStickerStatisticsUserBinder, UserListController> {
        public PresenterModule(VoteStickerStatisticsUserBinder binder, UserListController controller, MultiTypeAdapter adapter) {
            super(binder, controller);
        }

        /**
         * Returns a new presenter on every call, each bound to this module's binder.
         */
        public final UserListPresenter presenter() {
            return new UserListPresenter(getBinder());
        }
    }
}
