package app.profile;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.google.android.material.tabs.TabLayout;

import com.lorvodex.foundation.framework.v2.XhsFragment;

import app.account.AccountManager;
import app.framework.BaseLinker;
import app.profile.avatarcard.presenter.AvatarCardBuilder;
import app.profile.basicinfo.hey.HeyBuilder;
import app.profile.basicinfo.userinfo.RecommendUserBuilder;
import app.profile.brand.conversion.BrandInfoBuilder;
import app.profile.entity.NoteNumberEvent;
import app.profile.illegal.IllegalInfoBuilder;
import app.profile.noteinfo.NoteInfoBuilder;
import app.profile.relation.UserRelationPresenter;
import app.profile.relation.UserRelationPresenterInjector;
import app.profile.source.PageType;
import app.profile.status.ProfileUpdateEvent;
import app.profile.user.controller.RelationChainBuilder;
import app.social.action.UserActions;
import app.utils.rx.ViewClicks;
import profile.authdesc.AuthDescBuilder;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import kotlin.Unit;

/**
 * The profile page of one user (the "uid" argument), or of the signed-in user when it has none: it loads the user
 * into the page's data store and, once the first state is there, builds the header blocks in a column, each taking
 * its state from that store.
 */
public class ProfilePageFragment extends XhsFragment implements AvatarCardBuilder.Dependency,
        RelationChainBuilder.RelationChainDependency, AuthDescBuilder.Dependency, BrandInfoBuilder.Dependency, IllegalInfoBuilder.IllegalInfoDependency,
        HeyBuilder.Dependency, RecommendUserBuilder.Dependency, NoteInfoBuilder.NoteInfoDependency {
    public static final String ARG_USER_ID = "uid";

    private final UserRelationPresenter repo = new UserRelationPresenter();
    private final PublishSubject<NoteNumberEvent> storyEvents = PublishSubject.create();
    private final PublishSubject<Unit> userIntents = PublishSubject.create();
    private final PublishSubject<Unit> tabRefreshes = PublishSubject.create();
    private LinearLayout column;

    public static ProfilePageFragment newInstance(String userId) {
        ProfilePageFragment fragment = new ProfilePageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_USER_ID, userId);
        fragment.setArguments(args);
        return fragment;
    }

    /** The user shown: the argument, or the signed-in user. */
    @Override
    public String getUserId() {
        String userId = getArguments() == null ? null : getArguments().getString(ARG_USER_ID);
        return userId == null || userId.isEmpty() ? AccountManager.getUserInfo().getUserid() : userId;
    }

    @Override
    public UserRelationPresenter getRepo() {
        return repo;
    }

    @Override
    public UserRelationPresenter getTrackDependency() {
        return repo;
    }

    @Override
    public UserRelationPresenter getParentComponent() {
        return repo;
    }

    @Override
    public PublishSubject<NoteNumberEvent> getStoryEvents() {
        return storyEvents;
    }

    @Override
    public PublishSubject<Unit> getUserIntents() {
        return userIntents;
    }

    /** The Me tab shows the page without arguments; its own Activity gives the user. */
    @Override
    public PageType getStoryRepository() {
        return getArguments() == null ? PageType.MAIN_TAB : PageType.STANDALONE_ACTIVITY;
    }

    @Override
    public XhsFragment getFragment() {
        return this;
    }

    /** Each signal reloads the content tab shown. */
    @Override
    public PublishSubject<Unit> getRefreshSubject() {
        return tabRefreshes;
    }

    @Override
    public PublishSubject<NoteNumberEvent> getEventSubject() {
        return storyEvents;
    }

    /** The content tabs are built from the user's state as it loads. */
    @Override
    public BehaviorSubject<ProfileUpdateEvent> getEventBus() {
        return repo.getStateSubject();
    }

    @Override
    public String getNoteId() {
        return getUserId();
    }

    @Override
    public PageType getPageConfig() {
        return getStoryRepository();
    }

    @Override
    public String getSource() {
        return argument("source");
    }

    /** The note the notes tab pins first, when the page was opened for one. */
    @Override
    public String getPageId() {
        return argument("pin_note_id");
    }

    @Override
    public String getPageName() {
        return argument("pin_note_ids");
    }

    private String argument(String key) {
        String value = getArguments() == null ? null : getArguments().getString(key);
        return value == null ? "" : value;
    }

    @Override
    public BaseLinker<?, ?, ?, ?> createPage(ViewGroup parentViewGroup) {
        UserRelationPresenterInjector.injectUserModel(repo, new UserActions());
        ScrollView scroll = new ScrollView(parentViewGroup.getContext());
        column = new LinearLayout(parentViewGroup.getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(column);
        return new BaseLinker<ScrollView, Object, Object, Object>(scroll, null, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String userId = getUserId();
        Observable<ProfileUpdateEvent> load = AccountManager.isMe(userId) ? repo.refreshUser(false) : repo.fetchUserInfo(userId);
        ViewClicks.subscribe(load.take(1), this, event -> {
            buildBlocks(event);
            return Unit.INSTANCE;
        });
    }

    /**
     * The header blocks, top to bottom: the avatar card, the relation block, the verification line with the description and
     * the brand's contact card, the brand's conversions, the violation notice for an
     * account that has one, the story strip, on another user's page the users to follow with them, and below them the
     * content tabs (notes, @me, goods, collections, likes) over their pager.
     */
    private void buildBlocks(ProfileUpdateEvent event) {
        attach(new AvatarCardBuilder(this).build(column));
        attach(new RelationChainBuilder(this).build(column));
        attach(new AuthDescBuilder(this).build(column));
        attach(new BrandInfoBuilder(this).build(column));
        if (event.getUserInfo().getIllegalInfo() != null) {
            attach(new IllegalInfoBuilder(this).build(column));
        }
        attach(new HeyBuilder(this).build(column));
        if (!AccountManager.isMe(getUserId())) {
            attach(new RecommendUserBuilder(this).build(column));
        }
        TabLayout tabs = new TabLayout(column.getContext());
        column.addView(tabs);
        BaseLinker<?, ?, ?, ?> contentTabs = new NoteInfoBuilder(this).build(column, tabs);
        // The tab pager scrolls with the header, so it takes the screen's height rather than the column's.
        column.addView(contentTabs.getView(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                getResources().getDisplayMetrics().heightPixels));
        getLinker().attachChild(contentTabs);
    }

    private void attach(BaseLinker<?, ?, ?, ?> child) {
        column.addView(child.getView());
        getLinker().attachChild(child);
    }
}
