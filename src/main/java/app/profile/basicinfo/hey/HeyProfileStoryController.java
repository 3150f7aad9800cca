/*
 * Drives the profile's hey story strip. On attach it sets up the adapter and presenter, starts
 * impression tracking, subscribes to the note-number and refresh subjects, loads stories, and
 * listens on EventBus and ServiceRegistry for reasons to reload. loadStory fetches through the
 * repository on the main thread, fills the adapter, then calls updateVisibility. updateVisibility
 * also runs on each NoteNumberEvent, so the result depends both on the repository's loaded flag
 * and on the heyVisible and scrolled flags set by those events. The injected fields must be set
 * before onAttach, because the getters and most methods throw when a field is unset.
 */
package app.profile.basicinfo.hey;

import android.os.Bundle;
import android.view.View;
import app.account.AccountManager;
import app.framework.BaseController;
import app.event.bus.EventBus;
import comm.event.ServiceRegistry;
import app.rn.base.comm.listener.CommEventListener;
import app.events.ProfileEvent;
import app.impression.ImpressionHelper;
import app.impression.ImpressionUtils;
import app.error.ErrorLogger;
import app.profile.entity.NoteNumberEvent;
import app.profile.source.PageType;
import app.utils.rx.ViewClicks;
import app.common.track.TopicGuiderTracker;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.lorvodex.android.xhscomm.event.Event;
import com.lorvodex.entities.hey.HeyList;
import com.lorvodex.matrix.v2.profile.newpage.basicinfo.hey.HeyProfileStoryAdapter;
import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class HeyProfileStoryController extends BaseController<ProfileUserInfoHeyPresenter, HeyProfileStoryController, HeyStoryLinker> implements CommEventListener {
    public HeyProfileStoryAdapter adapter;
    public String userId;
    public HeyStoryRepository heyRepo;
    public io.reactivex.subjects.PublishSubject<NoteNumberEvent> noteNumChangeSubject;
    public io.reactivex.subjects.PublishSubject<Unit> refreshSubject;
    public PageType pageSource;
    /**
     * Null until initViews builds it; onDetach checks for null because the controller may detach
     * without initViews having finished.
     */
    public ImpressionHelper<String> exposureTracker;
    /**
     * Becomes true at the first NoteNumberEvent and is never reset here. updateVisibility needs it
     * before showing the section for the own profile on MAIN_TAB.
     */
    public boolean heyVisible;
    /**
     * Holds the latest NoteNumberEvent's scrolled flag. When true, the MAIN_TAB case hides the
     * section.
     */
    public boolean scrolled;

    /**
     * Posts loadStory to the presenter's recycler view after delay milliseconds. A zero or
     * negative delay does nothing, not even an immediate load. Example: onEvent and onNotify pass
     * 500, so the reload runs about half a second later.
     */
    public final void delayLoad(long delay) {
        if (delay > 0) {
            ((ProfileUserInfoHeyPresenter) getPresenter()).getRecyclerView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    HeyProfileStoryController.this.loadStory();
                }
            }, delay);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unbinding stops impression callbacks after detach. unregisterEvent then drops the
        // "hey_post" registration made in onAttach.
        ImpressionHelper<String> impressionHelper = this.exposureTracker;
        if (impressionHelper != null) {
            impressionHelper.unbind();
        }
        unregisterEvent();
    }

    /**
     * Throws UninitializedPropertyAccessException when the injector never set the adapter. The
     * callbacks below rely on this instead of their own null checks.
     */
    public final HeyProfileStoryAdapter getAdapter() {
        HeyProfileStoryAdapter heyProfileStoryAdapter = this.adapter;
        if (heyProfileStoryAdapter != null) {
            return heyProfileStoryAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("heyDetailViewerAdapter");
        throw null;
    }

    public final HeyStoryRepository getHeyRepo() {
        HeyStoryRepository heyStoryRepository = this.heyRepo;
        if (heyStoryRepository != null) {
            return heyStoryRepository;
        }
        Intrinsics.throwUninitializedPropertyAccessException("heyRepo");
        throw null;
    }

    public final String getUserId() {
        String userId = this.userId;
        if (userId != null) {
            return userId;
        }
        Intrinsics.throwUninitializedPropertyAccessException("userId");
        throw null;
    }

    /**
     * Visibility changes in only two cases. When containsNoStories() is true, the section is
     * hidden. For the signed-in user on MAIN_TAB, once a load has finished and a note-number event
     * has arrived, the section shows unless scrolled. Every other case leaves it as it is.
     */
    public final void updateVisibility() {
        HeyProfileStoryAdapter heyProfileStoryAdapter = this.adapter;
        if (heyProfileStoryAdapter != null) {
            if (heyProfileStoryAdapter.containsNoStories()) {
                ((ProfileUserInfoHeyPresenter) getPresenter()).setVisible(false);
                return;
            }
            AccountManager accountManager = AccountManager.INSTANCE;
            String userId = this.userId;
            if (userId != null) {
                if (accountManager.isMe(userId)) {
                    // Example: signed-in user, MAIN_TAB, profileLoaded true, heyVisible true and
                    // scrolled true gives setVisible(false). If any of the first four fails,
                    // visibility stays as initViews or an earlier call left it.
                    PageType pageType = this.pageSource;
                    if (pageType == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("pageSource");
                        throw null;
                    } else if (pageType == PageType.MAIN_TAB && getHeyRepo().getProfileLoaded() && this.heyVisible) {
                        ((ProfileUserInfoHeyPresenter) getPresenter()).setVisible(!this.scrolled);
                    } else {
                        return;
                    }
                }
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("userId");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("heyDetailViewerAdapter");
        throw null;
    }

    public final void loadStory() {
        // The whole load is skipped when the signed-in user's info reports isRecommendIllegal; in
        // that case nothing is cleared or hidden.
        if (!AccountManager.INSTANCE.getUserInfo().isRecommendIllegal()) {
            HeyStoryRepository heyStoryRepository = this.heyRepo;
            if (heyStoryRepository != null) {
                String userId = this.userId;
                if (userId != null) {
                    // observeOn moves results to the main thread before they touch the adapter and
                    // presenter. The subscription is made with this controller as its scope.
                    io.reactivex.Observable observable = heyStoryRepository.loadProfileStory(userId).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
                    Intrinsics.checkExpressionValueIsNotNull(observable, "heyRepo.loadProfileStory\u2026dSchedulers.mainThread())");
                    // Errors from the load go to ErrorLogger.logError through StoryLoadLogErrorRef, and
                    // the adapter is left untouched.
                    ViewClicks.subscribeWithScope(observable, this, new Function1() {
                        @Override
                        public Object invoke(Object result) {
                            ArrayList<HeyList> list = (ArrayList<HeyList>) result;
                            // The source label follows the repository's header rule. A non-empty
                            // id that is not the signed-in user gets "other_profile"; anything
                            // else gets "profile", so only a "profile" list carries the view type
                            // 1 item. Both branches set the same list.
                            if (HeyProfileStoryController.this.getUserId().length() != 0 && !AccountManager.INSTANCE.isMe(HeyProfileStoryController.this.getUserId())) {
                                HeyProfileStoryController.this.getAdapter().setSource("other_profile");
                                Intrinsics.checkExpressionValueIsNotNull(list, "it");
                                HeyProfileStoryController.this.getAdapter().setHeyLists(list);
                            } else {
                                HeyProfileStoryController.this.getAdapter().setSource("profile");
                                Intrinsics.checkExpressionValueIsNotNull(list, "it");
                                HeyProfileStoryController.this.getAdapter().setHeyLists(list);
                            }
                            // Does a full refresh after the list is replaced, then recomputes
                            // visibility because the new list may be empty.
                            HeyProfileStoryController.this.getAdapter().notifyDataSetChanged();
                            HeyProfileStoryController.this.updateVisibility();
                            return Unit.INSTANCE;
                        }
                    }, new StoryLoadLogErrorRef(ErrorLogger.INSTANCE));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("userId");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("heyRepo");
            throw null;
        }
    }

    /**
     * Registers for "hey_post" notifications, which arrive in onNotify.
     */
    public final void registerEvent() {
        ServiceRegistry.register("hey_post", (CommEventListener) this);
    }

    /**
     * Runs the first load. Later loads come from refreshSubject, ProfileEvent and hey_post
     * notifications.
     */
    public final void initData() {
        loadStory();
    }

    public final void initViews() {
        HeyProfileStoryAdapter heyProfileStoryAdapter = this.adapter;
        if (heyProfileStoryAdapter != null) {
            AccountManager accountManager = AccountManager.INSTANCE;
            String userId = this.userId;
            if (userId != null) {
                // Disables the adapter on the signed-in user's own profile and enables it for
                // other users.
                heyProfileStoryAdapter.setEnabled(!accountManager.isMe(userId));
                ((ProfileUserInfoHeyPresenter) getPresenter()).setVisible(true);
                ProfileUserInfoHeyPresenter profileUserInfoHeyPresenter = (ProfileUserInfoHeyPresenter) getPresenter();
                HeyProfileStoryAdapter currentAdapter = this.adapter;
                if (currentAdapter != null) {
                    profileUserInfoHeyPresenter.setupAdapter(currentAdapter);
                    // Tracks impressions on the presenter's recycler view, with the helper's delay
                    // set to 200.
                    ImpressionHelper impressionHelper = new ImpressionHelper(((ProfileUserInfoHeyPresenter) getPresenter()).getRecyclerView());
                    impressionHelper.setDelay(200L);
                    impressionHelper.withKey(new Function2() {
                        @Override
                        public Object invoke(Object position, Object view) {
                            return invoke(((Number) position).intValue(), (View) view);
                        }

                        public final String invoke(int position, View view) {
                            Intrinsics.checkParameterIsNotNull(view, "<anonymous parameter 1>");
                            // A position past the end, or a row whose hey list is empty, maps to
                            // an empty key. Otherwise the key is the id of the row's first hey.
                            // Example: with 3 rows, position 3 gives "".
                            if (((ArrayList) HeyProfileStoryController.this.getAdapter().getHeyLists()).size() <= position) {
                                return "";
                            }
                            Object item = HeyProfileStoryController.this.getAdapter().getHeyLists().get(position);
                            Intrinsics.checkExpressionValueIsNotNull(item, "heyDetailViewerAdapter.heyList[position]");
                            HeyList heyList = (HeyList) item;
                            if (heyList.getHey_list().size() > 0) {
                                return heyList.getHey_list().get(0).getId();
                            }
                            return "";
                        }
                    });
                    impressionHelper.withVisibleCheck(new Function2() {
                        @Override
                        public Object invoke(Object position, Object view) {
                            return invoke(((Number) position).intValue(), (View) view);
                        }

                        public final boolean invoke(int position, View view) {
                            Intrinsics.checkParameterIsNotNull(view, "view");
                            // A row out of range never counts as visible. For a row in range,
                            // ImpressionUtils decides using 0.1f and false.
                            if (((ArrayList) HeyProfileStoryController.this.getAdapter().getHeyLists()).size() <= position) {
                                return false;
                            }
                            return ImpressionUtils.isViewVisible(view, 0.1f, false, 2, (Object) null);
                        }
                    });
                    impressionHelper.onImpression(new Function2() {
                        @Override
                        public Object invoke(Object position, Object view) {
                            invoke(((Number) position).intValue(), (View) view);
                            return Unit.INSTANCE;
                        }

                        public final void invoke(int position, View view) {
                            Intrinsics.checkParameterIsNotNull(view, "<anonymous parameter 1>");
                            Object item = HeyProfileStoryController.this.getAdapter().getHeyLists().get(position);
                            Intrinsics.checkExpressionValueIsNotNull(item, "heyDetailViewerAdapter.heyList[position]");
                            HeyList heyList = (HeyList) item;
                            // The view type chooses what is reported. -1 reports an empty
                            // impression. 1, the header item the repository adds, reports a header
                            // impression. Any other value reports a story impression with the
                            // first hey's id and the adapter's current source; a story row with no
                            // heys reports nothing.
                            int view_type = heyList.getView_type();
                            if (view_type != -1) {
                                if (view_type != 1) {
                                    if (heyList.getHey_list().size() > 0) {
                                        TopicGuiderTracker.trackStoryImpression(heyList.getHey_list().get(0).getId(), HeyProfileStoryController.this.getAdapter().getSource());
                                        return;
                                    }
                                    return;
                                }
                                TopicGuiderTracker.trackHeaderImpression();
                                return;
                            }
                            TopicGuiderTracker.trackEmptyImpression();
                        }
                    });
                    // Kept in a field so onDetach can unbind it.
                    this.exposureTracker = impressionHelper;
                    ImpressionHelper<String> tracker = this.exposureTracker;
                    if (tracker != null) {
                        tracker.bind();
                    }
                    io.reactivex.subjects.PublishSubject<NoteNumberEvent> publishSubject = this.noteNumChangeSubject;
                    if (publishSubject != null) {
                        io.reactivex.Observable noteNumObservable = publishSubject.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
                        Intrinsics.checkExpressionValueIsNotNull(noteNumObservable, "noteNumChangeSubject.obs\u2026dSchedulers.mainThread())");
                        ViewClicks.subscribeWithScope(noteNumObservable, this, new Function1() {
                            @Override
                            public Object invoke(Object result) {
                                NoteNumberEvent event = (NoteNumberEvent) result;
                                // Each event records the scroll state, marks that an event has
                                // arrived, and re-evaluates visibility. Without heyVisible the
                                // MAIN_TAB case never shows the section.
                                HeyProfileStoryController.this.scrolled = event.isScrolled();
                                HeyProfileStoryController.this.heyVisible = true;
                                HeyProfileStoryController.this.updateVisibility();
                                return Unit.INSTANCE;
                            }
                        }, new NoteNumberLogErrorRef(ErrorLogger.INSTANCE));
                        io.reactivex.subjects.PublishSubject<Unit> refresh = this.refreshSubject;
                        if (refresh != null) {
                            io.reactivex.Observable refreshObservable = refresh.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
                            Intrinsics.checkExpressionValueIsNotNull(refreshObservable, "refreshSubject.observeOn\u2026dSchedulers.mainThread())");
                            ViewClicks.subscribeWithScope(refreshObservable, this, new Function1() {
                                @Override
                                public Object invoke(Object result) {
                                    // Each refresh emission reloads at once, unlike the 500 ms
                                    // delayed reloads from events.
                                    HeyProfileStoryController.this.loadStory();
                                    return Unit.INSTANCE;
                                }
                            }, new RefreshLogErrorRef(ErrorLogger.INSTANCE));
                            return;
                        }
                        // By this point the tracker is bound and the note-number subscription is
                        // made, so an unset refreshSubject throws after those steps have already
                        // run.
                        Intrinsics.throwUninitializedPropertyAccessException("refreshSubject");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("noteNumChangeSubject");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("heyDetailViewerAdapter");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("userId");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("heyDetailViewerAdapter");
        throw null;
    }

    public final void unregisterEvent() {
        // Removes this listener, ending the onNotify callbacks.
        ServiceRegistry.unregister(this);
    }

    @Override
    public void onAttach(Bundle bundle) {
        // initViews runs first, so the presenter has its adapter and the note-number subscription
        // exists before loadStory can reach updateVisibility. Registration comes last.
        super.onAttach(bundle);
        initViews();
        initData();
        registerEvent();
        // The ProfileEvent stream is disposed through AutoDispose, with this controller as the
        // scope.
        Object proxy = EventBus.toObservable(ProfileEvent.class).as(AutoDispose.autoDisposable(this));
        Intrinsics.checkExpressionValueIsNotNull(proxy, "this.`as`(AutoDispose.autoDisposable(provider))");
        ViewClicks.subscribe((ObservableSubscribeProxy) proxy, new Function1() {
            @Override
            public Object invoke(Object event) {
                Intrinsics.checkParameterIsNotNull(event, "it");
                HeyProfileStoryController.this.onEvent((ProfileEvent) event);
                return Unit.INSTANCE;
            }
        });
    }

    public final void onEvent(ProfileEvent profileEvent) {
        Intrinsics.checkParameterIsNotNull(profileEvent, "profileEvent");
        // Any ProfileEvent schedules a reload 500 ms later, whatever its content.
        delayLoad(500);
    }

    public void onNotify(Event event) {
        String name;
        // Reloads only for an event named "hey_post" whose data holds the int "status" equal to 1.
        // A missing status reads as 0 and is ignored, and a null event or null name is ignored
        // too.
        if (event != null && event.getName() != null && (name = event.getName()) != null && name.hashCode() == -432451613 && name.equals("hey_post") && event.getData().getInt("status", 0) == 1) {
            delayLoad(500);
        }
    }
}
