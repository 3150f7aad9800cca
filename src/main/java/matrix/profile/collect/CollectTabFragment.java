/*
 * Shows a profile's collected notes in a RecyclerView. onAttach registers list item binders and
 * subscribes to paging, tab-refresh requests, user events and skin changes, then runs the first
 * reload. Every load comes from notesRepo as a pair of a new item list and a DiffResult, which
 * dispatchDiffUpdates puts into the adapter. selectedTagId is shared state: it starts from the
 * latest profile event, the tag bar changes it, and each load passes it on. A reload whose list
 * ends in an EmptyNoteItem may start a second load for the user's default collection tab; onDetach
 * releases the exposure tracker and the skin listener.
 */
package matrix.profile.collect;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.account.AccountManager;
import com.app.base.event.UserEvent;
import app.framework.BaseController;
import app.matrix.config.FeatureSwitch;
import app.error.ErrorLogger;
import matrix.base.entities.CollectItem;
import app.profile.status.ProfileUpdateEvent;
import app.profile.status.ProfileUserInfoForTrack;
import app.profile.status.UserProfileTagsKt;
import com.lorvodex.filter.callback.FilterAction;
import com.lorvodex.filter.callback.FilterItemCallback;
import app.profile.feed.exposure.ProfileExposureTracker;
import app.profile.feed.exposure.TabType;
import matrix.userfilter.model.EmptyNoteItem;
import matrix.userfilter.model.FilterTagBarBean;
import matrix.profile.collect.tag.EmptyNoteAdapter;
import matrix.profile.collect.tag.FilterTagItemBinder;
import matrix.profile.collect.tag.UserFilterAdapter;
import com.app.matrix.feature.profile.track.TagTracker;
import lib.app.skin.SkinManager;
import app.event.bus.EventBus;
import app.utils.rx.ViewClicks;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.lorvodex.account.entities.UserInfo;
import com.lorvodex.entities.XhsFilterModel;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import tags.TagDefaults;

import tracker.model.TrackSource;

public final class CollectTabFragment extends BaseController<ProfileCollectPresenter, CollectTabFragment, ProfileCollectRouter> implements SkinManager.SkinChangeListener {
    static {
        new Companion(null);
    }

    /**
     * Injected before onAttach. It receives each new item list in dispatchDiffUpdates, and the
     * exposure tracker and impression tracking read it.
     */
    public MultiTypeAdapter adapter;
    public Context context;
    public ProfileUserInfoForTrack profileInfo;
    /**
     * Carries tab ids; setupCollectAdapter reloads only for ids that pass CollectIdFilter.
     */
    public io.reactivex.subjects.PublishSubject<Long> refreshSubject;
    /**
     * Null until setupCollectAdapter creates it; onDetach releases it if present.
     */
    public ProfileExposureTracker tagTracker;
    public String userId;
    /**
     * Source of every load: loadIfIdle is used for paging and reloads, and forceLoad for the
     * empty-result fallback; its loading flag gates paging.
     */
    public CollectTabPresenter notesRepo;
    /**
     * Tag filter sent with every load. It stays "" when initSelectedTagId finds no default tag.
     */
    public String selectedTagId = "";
    /**
     * Only its latest value is read, never subscribed to: for the initial tag and for the fallback
     * collection tab.
     */
    public io.reactivex.subjects.BehaviorSubject<ProfileUpdateEvent> userInfoSubject;
    /**
     * Given to FilterTagItemBinder so that a tap on the tag bar switches the filter and reloads
     * the list.
     */
    public final FilterItemCallback tagSelectListener = new FilterItemCallback() {
        @Override
        public void onItemAction(int position, boolean isChecked, String tagId) {
            Intrinsics.checkParameterIsNotNull(tagId, "tagId");
            // Tapping the tag that is already selected does nothing, so no reload is repeated for
            // the same filter.
            if (!Intrinsics.areEqual(CollectTabFragment.this.selectedTagId, tagId)) {
                CollectTabFragment.this.selectedTagId = tagId;
                CollectTabFragment.this.reloadCollectTabs();
            }
        }
    };
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Called once from onAttach, after initSelectedTagId and before the first reload. It needs
     * adapter, context, userId, refreshSubject and profileInfo to be injected, and throws
     * UninitializedPropertyAccessException for any that is missing.
     */
    public final void setupCollectAdapter() {
        MultiTypeAdapter multiTypeAdapter = this.adapter;
        if (multiTypeAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        // The binders must be registered before the first items reach the adapter, or those item
        // types would have no binder.
        multiTypeAdapter.register(EmptyNoteItem.class, new EmptyNoteAdapter());
        MultiTypeAdapter multiTypeAdapter2 = this.adapter;
        if (multiTypeAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        multiTypeAdapter2.register(FilterTagBarBean.class, new FilterTagItemBinder(this.tagSelectListener));
        MultiTypeAdapter multiTypeAdapter3 = this.adapter;
        if (multiTypeAdapter3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        FilterAction.FilterActionFactory filterActionFactory = FilterAction.FACTORY;
        Context context = this.context;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
        }
        FilterAction createFilterAction = filterActionFactory.createFilterAction(context);
        String userId = this.userId;
        if (userId == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mUserId");
        }
        // Rows of type XhsFilterModel get a filter action built from the injected context and the
        // profile's userId.
        multiTypeAdapter3.register(XhsFilterModel.class, new UserFilterAdapter(createFilterAction, userId));
        ProfileCollectPresenter presenter = getPresenter();
        MultiTypeAdapter multiTypeAdapter4 = this.adapter;
        if (multiTypeAdapter4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        presenter.bindAdapter(multiTypeAdapter4);
        // Each position emitted by the presenter is forwarded through TabItemImpressionFunction to
        // trackTabItemImpression. AutoDispose ends the subscription with this controller's
        // lifecycle.
        Object as = getPresenter().getPositionSubject().as(AutoDispose.autoDisposable(this));
        Intrinsics.checkExpressionValueIsNotNull(as, "this.`as`(AutoDispose.autoDisposable(provider))");
        ViewClicks.subscribe((ObservableSubscribeProxy) as, new TabItemImpressionFunction(this));
        // Each paging trigger runs loadCollectNotes with the current tag. LoadMoreCondition is
        // handed to loadMore along with 4, and stream errors are logged through Function1Consumer
        // instead of being rethrown.
        Object as2 = getPresenter().loadMore(4, new LoadMoreCondition()).as(AutoDispose.autoDisposable(this));
        Intrinsics.checkExpressionValueIsNotNull(as2, "this.`as`(AutoDispose.autoDisposable(provider))");
        ((ObservableSubscribeProxy) as2).subscribe(new Consumer<Unit>() {
            @Override
            public final void accept(Unit unit) {
                CollectTabFragment.this.loadCollectNotes();
            }
        }, new Function1Consumer(new ImpressionErrorLogger(ErrorLogger.ErrorHandler)));
        // Any id on refreshSubject that passes CollectIdFilter forces a full reload with the
        // current tag; errors are logged.
        Observable<Long> observable = this.refreshSubject;
        if (observable == null) {
            Intrinsics.throwUninitializedPropertyAccessException("refreshSubject");
        }
        Observable<Long> filtered = observable.filter(CollectIdFilter.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(filtered, "refreshSubject.filter {\n…bIds.COLLECT_ID\n        }");
        ViewClicks.subscribe(filtered, this, new RefreshAction(), new RefreshErrorLogger(ErrorLogger.ErrorHandler));
        // The tracker gets AdapterSupplier instead of the adapter itself, so it reads the adapter
        // field when it needs it.
        RecyclerView recyclerView = getPresenter().getRecyclerView();
        AdapterSupplier adapterSupplier = new AdapterSupplier();
        AccountManager accountManager = AccountManager.INSTANCE;
        String checkedUserId = this.userId;
        if (checkedUserId == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mUserId");
        }
        // The tracker records whether the profile belongs to the signed-in account, plus the
        // profile's fan count and discovery value.
        boolean isCurrentUser = accountManager.isCurrentUser(checkedUserId);
        String trackedUserId = this.userId;
        if (trackedUserId == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mUserId");
        }
        ProfileUserInfoForTrack profileUserInfoForTrack = this.profileInfo;
        if (profileUserInfoForTrack == null) {
            Intrinsics.throwUninitializedPropertyAccessException("profileInfoForTrack");
        }
        String fansNum = profileUserInfoForTrack.getFansNum();
        ProfileUserInfoForTrack profileUserInfoForTrack2 = this.profileInfo;
        if (profileUserInfoForTrack2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("profileInfoForTrack");
        }
        this.tagTracker = new ProfileExposureTracker(recyclerView, adapterSupplier, isCurrentUser, trackedUserId, fansNum, profileUserInfoForTrack2.getNDiscovery(), TabType.COLLECT);
        ProfileExposureTracker profileExposureTracker = this.tagTracker;
        if (profileExposureTracker != null) {
            profileExposureTracker.setupExposure(1);
        }
    }

    /**
     * Loads the next result for selectedTagId with loadIfIdle(false, ...). Each emitted pair goes
     * straight to dispatchDiffUpdates with no empty-list fallback, and errors are logged.
     */
    public final void loadCollectNotes() {
        CollectTabPresenter collectTabPresenter = this.notesRepo;
        if (collectTabPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("notesRepo");
        }
        ViewClicks.subscribe(collectTabPresenter.loadIfIdle(false, this.selectedTagId), this, new LoadNotesDispatchFunction(this), new LoadNotesErrorLogger(ErrorLogger.ErrorHandler));
    }

    /**
     * Reloads with loadIfIdle(true, ...) for selectedTagId. Results pass through
     * ReloadResultHandler, which may start a fallback load before it dispatches the pair.
     */
    public final void reloadCollectTabs() {
        CollectTabPresenter collectTabPresenter = this.notesRepo;
        if (collectTabPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("notesRepo");
        }
        ViewClicks.subscribe(collectTabPresenter.loadIfIdle(true, this.selectedTagId), this, new ReloadResultHandler(), new CollectErrorLogger(ErrorLogger.ErrorHandler));
    }

    /**
     * Input pair: first the complete new item list, then the DiffResult computed against the old
     * list.
     */
    public final void dispatchDiffUpdates(Pair<? extends List<? extends Object>, ? extends DiffUtil.DiffResult> pair) {
        MultiTypeAdapter multiTypeAdapter = this.adapter;
        if (multiTypeAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        // The new list must be in place before dispatchUpdatesTo sends its notify calls, so that
        // rebound rows read the new items and not the old ones.
        multiTypeAdapter.setItems((List) pair.getFirst());
        DiffUtil.DiffResult diffResult = (DiffUtil.DiffResult) pair.getSecond();
        MultiTypeAdapter multiTypeAdapter2 = this.adapter;
        if (multiTypeAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        diffResult.dispatchUpdatesTo(multiTypeAdapter2);
    }

    /**
     * Lets inner lambdas and the exposure tracker read the adapter, throwing
     * UninitializedPropertyAccessException if it was never injected.
     */
    public final MultiTypeAdapter getAdapter() {
        MultiTypeAdapter multiTypeAdapter = this.adapter;
        if (multiTypeAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        return multiTypeAdapter;
    }

    /**
     * Sends a tag impression for the item at position, if that item is a CollectItem.
     */
    public final void trackTabItemImpression(int position) {
        TrackSource trackSource;
        MultiTypeAdapter multiTypeAdapter = this.adapter;
        if (multiTypeAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        // getOrNull returns null for an out-of-range position, so a stale position after a list
        // change sends nothing.
        Object orNull = kotlin.collections.CollectionsKt.getOrNull(multiTypeAdapter.getItems(), position);
        if (orNull != null && (orNull instanceof CollectItem)) {
            // Maps the item's tag type to a track source: 2, 3, 4 and 6 each have their own
            // source; for example, type 5 falls to the default and is tracked as tag_poi.
            switch (((CollectItem) orNull).getTagType()) {
                case 2:
                    trackSource = TrackSource.TAG_TYPE_SPV;
                    break;
                case 3:
                    trackSource = TrackSource.tag_movie;
                    break;
                case 4:
                    trackSource = TrackSource.tag_brand;
                    break;
                case 6:
                    trackSource = TrackSource.TAG_TYPE_BOOK;
                    break;
                default:
                    trackSource = TrackSource.tag_poi;
                    break;
            }
            TagTracker.trackTagImpression(position, ((CollectItem) orNull).getId(), trackSource);
        }
    }

    /**
     * Each subscription here goes through AutoDispose, so none has to be disposed in onDetach.
     */
    @Override
    public void onAttach(Bundle bundle) {
        super.onAttach(bundle);
        Object as = EventBus.observe(UserEvent.class).as(AutoDispose.autoDisposable(this));
        Intrinsics.checkExpressionValueIsNotNull(as, "this.`as`(AutoDispose.autoDisposable(provider))");
        ViewClicks.subscribe((ObservableSubscribeProxy) as, new UserEventAction());
        // This must come before reloadCollectTabs so that the first load already uses the
        // profile's default tag and not "".
        initSelectedTagId();
        setupCollectAdapter();
        // setupCollectAdapter must have run first, so the binders and adapter wiring are ready
        // when the first pair arrives.
        reloadCollectTabs();
        // Registration is skipped when no SkinManager instance exists; onDetach mirrors this.
        SkinManager instance = SkinManager.getInstance();
        if (instance != null) {
            instance.addSkinChangeListener(this);
        }
    }

    /**
     * Undoes the manual registrations from onAttach: the exposure tracker is released and the skin
     * listener removed.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        ProfileExposureTracker profileExposureTracker = this.tagTracker;
        if (profileExposureTracker != null) {
            profileExposureTracker.release();
        }
        SkinManager instance = SkinManager.getInstance();
        if (instance != null) {
            instance.removeSkinChangeListener(this);
        }
    }

    /**
     * Reached from UserEventAction for every UserEvent on the bus. It reloads only when the shown
     * profile is the signed-in user's own; events seen on other users' profiles are ignored.
     */
    public final void onEvent(UserEvent userEvent) {
        Intrinsics.checkParameterIsNotNull(userEvent, "event");
        AccountManager accountManager = AccountManager.INSTANCE;
        String userId = this.userId;
        if (userId == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mUserId");
        }
        if (accountManager.isCurrentUser(userId)) {
            reloadCollectTabs();
        }
    }

    /**
     * Rebinds every row so the views pick up the new skin; the old and new skin values are not
     * used.
     */
    @Override
    public void onSkinChange(SkinManager manager, int oldSkin, int newSkin) {
        MultiTypeAdapter multiTypeAdapter = this.adapter;
        if (multiTypeAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        multiTypeAdapter.notifyDataSetChanged();
    }

    /**
     * Lets inner classes reach notesRepo, throwing UninitializedPropertyAccessException if it was
     * never injected.
     */
    public final CollectTabPresenter getNotesRepo() {
        CollectTabPresenter collectTabPresenter = this.notesRepo;
        if (collectTabPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("notesRepo");
        }
        return collectTabPresenter;
    }

    public final io.reactivex.subjects.BehaviorSubject<ProfileUpdateEvent> getUserInfoSubject() {
        io.reactivex.subjects.BehaviorSubject<ProfileUpdateEvent> subject = this.userInfoSubject;
        if (subject == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userInfoSubject");
        }
        return subject;
    }

    /**
     * Chooses the starting tag from the newest ProfileUpdateEvent. It gets null, and then "", when
     * no event has been emitted yet, when the event has no UserInfo, or when that user has no
     * default collect tag.
     */
    public final void initSelectedTagId() {
        String tagId;
        io.reactivex.subjects.BehaviorSubject<ProfileUpdateEvent> subject = this.userInfoSubject;
        if (subject == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userInfoSubject");
        }
        // getValue does not block; it returns null if the subject has not emitted.
        ProfileUpdateEvent profileEvent = subject.getValue();
        if (profileEvent == null) {
            tagId = null;
        } else {
            UserInfo userInfo = profileEvent.getUserInfo();
            tagId = userInfo == null ? null : UserProfileTagsKt.getDefaultSelectedTagInCollect(userInfo);
        }
        if (tagId == null) {
            tagId = "";
        }
        this.selectedTagId = tagId;
    }

    /**
     * Bound function reference that calls trackTabItemImpression on its fragment. Reflection
     * reports it as onCollectTabItemImpression.
     */
    static final class TabItemImpressionFunction extends FunctionReference implements Function1 {
        public TabItemImpressionFunction(CollectTabFragment collectTabFragment) {
            super(1, collectTabFragment);
        }

        public final void invoke(int position) {
            ((CollectTabFragment) this.receiver).trackTabItemImpression(position);
        }

        @Override
        public final String getName() {
            return "onCollectTabItemImpression";
        }

        @Override
        public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(CollectTabFragment.class);
        }

        @Override
        public final String getSignature() {
            return "onCollectTabItemImpression(I)V";
        }

        /**
         * The erased entry unboxes the emitted Number to an int position and returns
         * Unit.INSTANCE.
         */
        @Override
        public Object invoke(Object obj) {
            invoke(((Number) obj).intValue());
            return Unit.INSTANCE;
        }
    }

    // Next page may only be requested while the repository is not loading
    final class LoadMoreCondition extends Lambda implements Function0 {
        /**
         * Passed to loadMore together with 4; its invoke boxes isIdle's result for Function0.
         */
        public LoadMoreCondition() {
            super(0);
        }

        @Override
        public Object invoke() {
            return isIdle();
        }

        /**
         * Reads notesRepo's loading flag when called, so the answer follows the repository's
         * current state.
         */
        public final boolean isIdle() {
            return !CollectTabFragment.this.getNotesRepo().getLoading().get();
        }
    }

    /**
     * Reload callback for refreshSubject. The tab id is ignored because CollectIdFilter has
     * already filtered the ids.
     */
    final class RefreshAction extends Lambda implements Function1 {
        public RefreshAction() {
            super(1);
        }

        public final void invoke(Long tabId) {
            CollectTabFragment.this.reloadCollectTabs();
        }

        @Override
        public Object invoke(Object obj) {
            invoke((Long) obj);
            return Unit.INSTANCE;
        }
    }

    /**
     * Gives the exposure tracker the adapter on demand through getAdapter.
     */
    final class AdapterSupplier extends Lambda implements Function0 {
        public AdapterSupplier() {
            super(0);
        }

        @Override
        public final MultiTypeAdapter invoke() {
            return CollectTabFragment.this.getAdapter();
        }
    }

    /**
     * Bound function reference from loadCollectNotes to dispatchDiffUpdates; a null pair is
     * rejected before it is forwarded.
     */
    static final class LoadNotesDispatchFunction extends FunctionReference implements Function1 {
        public LoadNotesDispatchFunction(CollectTabFragment collectTabFragment) {
            super(1, collectTabFragment);
        }

        public final void invoke(Pair<? extends List<? extends Object>, ? extends DiffUtil.DiffResult> pair) {
            Intrinsics.checkParameterIsNotNull(pair, "p1");
            ((CollectTabFragment) this.receiver).dispatchDiffUpdates(pair);
        }

        @Override
        public final String getName() {
            return "dispatchUpdatesToRecyclerView";
        }

        @Override
        public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(CollectTabFragment.class);
        }

        @Override
        public final String getSignature() {
            return "dispatchUpdatesToRecyclerView(Lkotlin/Pair;)V";
        }

        @Override
        public Object invoke(Object obj) {
            invoke((Pair) obj);
            return Unit.INSTANCE;
        }
    }

    /**
     * Handles reload results. It checks the last element of the new list; an empty list makes last
     * throw NoSuchElementException before anything is dispatched.
     */
    final class ReloadResultHandler extends Lambda implements Function1 {
        public ReloadResultHandler() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            invoke((Pair) obj);
            return Unit.INSTANCE;
        }

        public final void invoke(Pair<? extends List<? extends Object>, ? extends DiffUtil.DiffResult> pair) {
            Intrinsics.checkParameterIsNotNull(pair, "it");
            // An EmptyNoteItem at the head means the selected tag has no notes
            if (kotlin.collections.CollectionsKt.last((List) pair.getFirst()) instanceof EmptyNoteItem) {
                // The selected tag is kept even with an empty result only when the tag-filter
                // switch is on and the selection equals TagDefaults' default tag id; every other
                // empty result tries the fallback.
                boolean keepSelectedTag = FeatureSwitch.INSTANCE.isTagFilterEnabled()
                        && Intrinsics.areEqual(CollectTabFragment.this.selectedTagId, TagDefaults.getDefaultTagId());
                if (!keepSelectedTag) {
                    // The fallback runs only if a profile event with UserInfo is present;
                    // otherwise only the empty list is shown.
                    ProfileUpdateEvent profileEvent = CollectTabFragment.this.getUserInfoSubject().getValue();
                    if (profileEvent != null) {
                        UserInfo userInfo = profileEvent.getUserInfo();
                        if (userInfo != null) {
                            // Forces a reload with the user's default collection tab. Its result
                            // is applied through DispatchUpdatesFunction on its own, after the
                            // empty list below.
                            Observable observable = CollectTabFragment.this.getNotesRepo().forceLoad(true, userInfo.getDefaultCollectionTab());
                            CollectTabFragment fragment = CollectTabFragment.this;
                            ViewClicks.subscribe(observable, fragment, new DispatchUpdatesFunction(fragment), new CollectTabsErrorLogger(ErrorLogger.ErrorHandler));
                        }
                    }
                }
            }
            // The original pair is dispatched in every case, so the empty state shows until any
            // fallback result replaces it.
            CollectTabFragment.this.dispatchDiffUpdates(pair);
        }
    }

    /**
     * Bus callback that passes each UserEvent, null-checked, to onEvent.
     */
    final class UserEventAction extends Lambda implements Function1 {
        public UserEventAction() {
            super(1);
        }

        public final void invoke(UserEvent userEvent) {
            Intrinsics.checkParameterIsNotNull(userEvent, "it");
            CollectTabFragment.this.onEvent(userEvent);
        }

        @Override
        public Object invoke(Object obj) {
            invoke((UserEvent) obj);
            return Unit.INSTANCE;
        }
    }
}
