/*
 * Reacts to clicks on users in the vote sticker statistics list. On attach it subscribes to the
 * presenter's click stream, and for each click it opens that user's page and then publishes the
 * user id. The context and click subject must be injected before attach, because the handler reads
 * both.
 */
package app.videofeed.votesticker.userlist;

import android.content.Context;
import android.os.Bundle;

import com.lorvodex.android.xhscomm.router.Routers;

import app.videofeed.model.VoteUserClick;

import app.utils.rx.ViewClicks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.framework.BaseController;

public final class UserListController extends BaseController<UserListPresenter, UserListController, UserListBinding> {
    public io.reactivex.subjects.PublishSubject<String> clickUserSubject;
    public Context context;

    public final Context getContext() {
        return context;
    }

    public final io.reactivex.subjects.PublishSubject<String> getClickUserSubject() {
        return clickUserSubject;
    }

    @Override
    public void onAttach(Bundle savedInstanceState) {
        super.onAttach(savedInstanceState);
        // Subscribes through ViewClicks, passing this controller along, so the handler runs for
        // each VoteUserClick the binder emits.
        ViewClicks.subscribe(getPresenter().observeClicks(), this, new Function1<VoteUserClick, Unit>() {
            @Override
            public Unit invoke(VoteUserClick user) {
                // Open the clicked user's page, then report the user id
                Routers.build("xhsdiscover://other_user_page").withString("uid", user.getUserId()).withString("nickname", user.getNickname())
                        .open(getContext());
                getClickUserSubject().onNext(user.getUserId());
                return Unit.INSTANCE;
            }
        });
    }
}
