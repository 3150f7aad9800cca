/*
 * Drives the profile page's tab strip. On attach it reads a preselected tab from the fragment
 * arguments and listens for user info updates. Each network-loaded user info rebuilds the pager
 * adapter and selects a tab, and the first such load of an attach also subscribes to refresh
 * events and page selections. A refresh forwards the current tab id into pagerRefreshSubject, and
 * a page selection records the position and sends a tab-click tracking event.
 * DaggerProfileTabComponent fills the injected fields through ProfileTabInjector before attach,
 * and reading an unset one throws.
 */
package app.profile.noteinfo;

import android.os.Bundle;

import com.lorvodex.account.entities.UserInfo;
import com.lorvodex.foundation.framework.v2.XhsFragment;
import com.lorvodex.matrix.v2.profile.newpage.noteinfo.viewpager2.ProfileContentAdapter3;

import java.util.List;

import app.account.AccountManager;
import app.framework.BaseController;
import app.error.ErrorLogger;
import app.matrix.tab.TabPositionRecorder;
import app.profile.track.data.BrandUserTrackData;
import app.common.track.TopicGuiderTracker;
import app.ui.util.CountFormatter;
import app.profile.relation.UserRelationPresenter;
import app.profile.source.PageType;
import app.profile.status.ProfileUpdateEvent;
import app.profile.status.StatusEvent;
import app.profile.status.UserProfileTagsKt;
import app.utils.rx.ViewClicks;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

/**
 * 显示页签的controller
 *
 */
public final class ProfileTabController extends BaseController<NoteInfoPresenter, ProfileTabController, ProfileNoteInfoLinker> {
    public XhsFragment fragment;
    /**
     * Injected from the component's dependencies. Once bindUserInfo subscribes, each emission runs
     * PageRefreshObserver.
     */
    public io.reactivex.subjects.PublishSubject<Unit> refreshSubject;

    public UserRelationPresenter repo;

    public PageType pageSource;

    public String userId;

    public io.reactivex.subjects.BehaviorSubject<ProfileUpdateEvent> userInfoSubject;

    /**
     * Tab name to select. Empty means none was requested, in which case a visited user's default
     * tab is used.
     */
    public String selectedTab = "";

    public String trackId;

    /**
     * Receives the current tab id on each refresh. It is the same Long subject the component
     * exposes as getRefreshSubject.
     */
    public io.reactivex.subjects.PublishSubject<Long> pagerRefreshSubject;

    /**
     * Set once the refresh and page subscriptions are made for this attach. Later loads only
     * update its user.
     */
    private PageTabSelector tabSelector;

    @Override
    public void onAttach(Bundle savedInstanceState) {
        super.onAttach(savedInstanceState);

        // 同步读取一下入参
        readTabFromArguments();

        // Arguments are read first so selectedTab is already set if the BehaviorSubject replays
        // its latest event into bindUserInfo on subscribe.
        if (this.userInfoSubject == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userInfoSubject");
        }

        // Only LOAD_FROM_NET events reach bindUserInfo, and any other update type is ignored.
        // Stream errors go to ErrorLogger.
        ViewClicks.subscribe(userInfoSubject, this, new Function1<ProfileUpdateEvent, Unit>() {
            @Override
            public final Unit invoke(ProfileUpdateEvent profileUpdateEvent) {
                StatusEvent updateType = profileUpdateEvent.getUpdateType();
                switch (updateType) {
                    case LOAD_FROM_NET:
                        ProfileTabController.dispatchUserInfo(ProfileTabController.this, profileUpdateEvent.getUserInfo());
                        break;
                    default:
                        break;
                }
                return Unit.INSTANCE;
            }
        }, new UserInfoLogErrorRef(ErrorLogger.INSTANCE));
    }

    public static final void dispatchUserInfo(ProfileTabController controller, UserInfo userInfo) {
        controller.bindUserInfo(userInfo);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing tabSelector makes the first load after the next attach subscribe again instead
        // of only swapping the user.
        this.tabSelector = null;
    }

    /**
     * Does nothing when the fragment has no context or the user id is empty. Otherwise, if the
     * repo has a tab list, it hands a new adapter to the presenter when a linker exists and
     * selects a tab. Subscriptions are made only while tabSelector is null.
     */
    public final void bindUserInfo(final UserInfo userInfo) {
        boolean empty;
        if (this.fragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragment");
        }

        if (fragment.getContext() != null) {
            // For example, user id "" makes empty true and skips all work below.
            if (userInfo.getUserid().length() == 0) {
                empty = true;
            } else {
                empty = false;
            }

            if(!empty) {
                UserRelationPresenter repository = this.repo;
                if (this.repo == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("repo");
                }

                List tabInfoList = repository.getUserNoteInfoList();
                // A null tab list skips the adapter and tab selection, but the subscription step
                // below still runs.
                if (tabInfoList != null) {
                    ProfileNoteInfoLinker linker = ((ProfileNoteInfoLinker)this.getLinker());
                    if (linker != null) {
                        String currentTrackId = this.trackId;
                        if(this.trackId == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("trackId");
                        }

                        PageType source = this.pageSource;
                        if(this.pageSource == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("pageSource");
                        }

                        // The last argument is true only when the page source is MAIN_TAB.
                        ProfileContentAdapter3 contentAdapter3 = new ProfileContentAdapter3(linker, tabInfoList, userInfo, currentTrackId, source == PageType.MAIN_TAB);
                        ((NoteInfoPresenter)this.getPresenter()).attachTabs(contentAdapter3, tabInfoList);
                    }

                    if (this.selectedTab.length() == 0) {
                        empty = true;
                    } else {
                        empty = false;
                    }

                    // With no requested tab, a visited user's own default tab is used. For
                    // example, arguments without "tab" and a default of "fav" select "fav". For
                    // the current user, selectedTab stays empty and is passed as is.
                    if (empty && !UserProfileTagsKt.isMe(userInfo)) {
                        this.selectedTab = userInfo.getDefaultTab();
                    }

                    ((NoteInfoPresenter)this.getPresenter()).selectTabByName(this.selectedTab, tabInfoList);
                }

                if(this.refreshSubject == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("refreshSubject");
                }

                // tabSelector doubles as the marker that this attach has already subscribed, which
                // prevents duplicate handlers on repeated loads.
                if (this.tabSelector == null) {
                    this.tabSelector = new PageTabSelector(userInfo);
                    ViewClicks.subscribe(this.refreshSubject, this, new PageRefreshObserver(userInfo), new RefreshLogErrorRef(ErrorLogger.INSTANCE));
                    ViewClicks.subscribe(((NoteInfoPresenter)this.getPresenter()).pageSelections(), this, this.tabSelector, new PageSelectionLogErrorRef(ErrorLogger.INSTANCE));
                } else {
                    // Later loads only replace the user, so tracking reads the newest fan count
                    // and user data.
                    this.tabSelector.userInfo = userInfo;
                }
            }
        }

    }

    /**
     * Throws if repo was never injected. PageTabSelector reads the tab list through this.
     */
    public final UserRelationPresenter getRepo() {
        UserRelationPresenter repository = this.repo;
        if(this.repo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("repo");
        }

        return repository;
    }

    /**
     * Throws if the subject was never injected. PageRefreshObserver pushes through this.
     */
    public final io.reactivex.subjects.PublishSubject<Long> getPagerRefreshSubject() {
        io.reactivex.subjects.PublishSubject<Long> subject = this.pagerRefreshSubject;
        if(this.pagerRefreshSubject == null) {
            Intrinsics.throwUninitializedPropertyAccessException("refreshSubjectWithCurrentViewPagerItem");
        }

        return subject;
    }

    public final String getUserId() {
        String id = this.userId;
        if(this.userId == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userId");
        }

        return id;
    }

    /**
     * Keeps the text of the "tab" argument before the first ".", so "fav.list" gives "fav". No
     * arguments, or a missing or empty "tab", leave selectedTab unchanged.
     */
    public final void readTabFromArguments() {
        if(this.fragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragment");
        }

        Bundle args = this.fragment.getArguments();
        if (args != null) {
            String tab = args.getString("tab");
            if (tab == null) {
                tab = "";
            }

            Intrinsics.checkExpressionValueIsNotNull(tab, "it.getString(EXTRA_STRING_KEY_TAB) ?: \"\"");
            String tabs = tab;
            int nonEmpty;
            if (tabs.length() > 0) {
                nonEmpty = 1;
            } else {
                nonEmpty = 0;
            }

            if ((nonEmpty) != 0) {
                String[] delimiters = new String[]{"."};
                List parts = StringsKt.split(tabs, delimiters, false, 0);
                if (!parts.isEmpty()) {
                    this.selectedTab = (String)parts.get(0);
                }
            }
        }

    }

    /**
     * Ignores the refresh payload and emits the presenter's current tab id on pagerRefreshSubject.
     */
    final class PageRefreshObserver extends Lambda<Unit> implements Function1<Unit, Unit> {

        @Override
        public final Unit invoke(Unit v) {
            getPagerRefreshSubject().onNext(((NoteInfoPresenter)ProfileTabController.this.getPresenter()).getCurrentTabId());
            return Unit.INSTANCE;
        }

        PageRefreshObserver(UserInfo userInfo) {
            super(1);
        }
    }

    /**
     * Page-selection handler. bindUserInfo swaps its userInfo on later loads, so tracking always
     * uses the latest user.
     */
    final class PageTabSelector extends Lambda<Unit> implements Function1<Integer, Unit> {
        UserInfo userInfo;

        PageTabSelector(UserInfo userInfo) {
            super(1);
            this.userInfo = userInfo;
        }

        @Override
        public final Unit invoke(Integer it) {
            // Unboxes the emitted position, so a null Integer would throw here.
            invoke(it.intValue());
            return Unit.INSTANCE;
        }

        public final void invoke(int it) {
            // The position is recorded before the range check, so even positions past the list end
            // are recorded.
            TabPositionRecorder.record(it);
            List tabInfos = ProfileTabController.this.getRepo().getUserNoteInfoList();
            if(tabInfos != null) {
                // A position at or past the list size is dropped, for example position 3 when
                // there are 3 tabs.
                if(tabInfos.size() <= it) {
                    return;
                }

                boolean isOwn = AccountManager.isMe(ProfileTabController.this.getUserId());
                // Each tab entry is a kotlin.Pair whose first value is a number identifying the
                // tab type, and that number picks the tracking name below.
                long position = ((Number)((kotlin.Pair)tabInfos.get(it)).getFirst()).longValue();
                // 页签类型对应的埋点名称
                final String tabName;
                // For example, an entry whose first value is 3 tracks as "fav". Any value not
                // listed tracks as "".
                if(position == 1L) {
                    tabName = "note";
                } else if(position == 3L) {
                    tabName = "fav";
                } else if(position == 5L) {
                    tabName = "mall_goods";
                } else if(position == 2L) {
                    tabName = "at_me";
                } else if(position == 4L) {
                    tabName = "like";
                } else {
                    tabName = "";
                }

                String currentUserId = ProfileTabController.this.getUserId();
                // The fan count is formatted by CountFormatter before tracking.
                BrandUserTrackData trackData = new BrandUserTrackData(ProfileTabController.this.getUserId(), CountFormatter.format(userInfo.getFans()), userInfo.getNdiscovery());
                TopicGuiderTracker.trackTabClick(tabName, isOwn, currentUserId, trackData);
            }

        }

    }
}
