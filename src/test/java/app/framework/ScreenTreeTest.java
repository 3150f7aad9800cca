/*
 * Exercises the builder, linker and controller tree with small test classes: PageBuilder makes a
 * FrameLayout page whose linker adds a TitleLinker child when it attaches. Each presenter and
 * controller records its callbacks in the shared EVENTS list, so the tests can assert their order.
 * The tree is hosted by an XhsActivity, by a pager fragment, and by hand through dispatchAttach,
 * attachChild and detachChild. One test plugs AldeZaBuilder in with subject-backed dependencies,
 * and two more check the activity lifecycle stream with its filter and action dispatch through
 * ShareActionHandler.
 */
package app.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.matrix.v2.videofeed.item.aldeza.VideoFeedAldeZaView;
import com.lorvodex.matrix.v2.profile.newpage.widgets.XhsFragmentInPager;
import com.uber.autodispose.AutoDispose;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import aldeza.AldeZaBuilder;
import app.core.arch.action.Action;
import app.feed.operate.LifecycleEventFilter;
import app.share.item.ShareActionHandler;
import app.share.item.ShareListener;
import app.share.item.ShareTypeHolder;
import app.theme.ActivityLifecycle;
import aldeza.AldeZaController;
import aldeza.AldeZaRouter;
import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.functions.Function0;
import lorvodex.lifecycle.HolderEvent;
import view.linker.ChildController;
import view.linker.ChildLinker;
import view.linker.ParentLinker;

/**
 * A Builder tree on the first commit's ParentLinker and ChildLinker, built into an XhsActivity:
 * the builders inflate their views, the components inject the presenters, and the linkers attach
 * and detach the controllers with the Activity.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenTreeTest {
    /**
     * Static and shared by every callback below, so each test that reads it clears it first;
     * otherwise entries from earlier tests in the same run would remain.
     */
    static final List<String> EVENTS = new ArrayList<>();

    static class PagePresenter extends BasePresenter2<FrameLayout> {
        PagePresenter(FrameLayout view) {
            super(view);
        }

        @Override
        public void didLoad() {
            // Expected first in every recorded order, ahead of the controller's onAttach.
            EVENTS.add("page didLoad");
        }
    }

    static class PageController extends BaseController<PagePresenter, PageController, PageLinker> {
        @Override
        public void onAttach(android.os.Bundle savedInstanceState) {
            // Logs the page view's child count at attach time; the tests expect 0, which shows the
            // title view is added only after this callback.
            EVENTS.add("page attach " + getPresenter().getView().getChildCount());
        }

        @Override
        public void onDetach() {
            EVENTS.add("page detach");
        }
    }

    static class PageLinker extends ParentLinker<FrameLayout, PageController, PageLinker, BaseComponent<PageController>> {
        PageLinker(FrameLayout view, PageController controller, BaseComponent<PageController> component) {
            super(view, controller, component);
        }

        /**
         * Builds the title with this page's controller as its dependency, puts its view under the
         * page view and registers it, so it attaches after the page and detaches before it.
         */
        @Override
        public void onAttach() {
            TitleLinker title = new TitleBuilder(getController()).build(getView());
            getView().addView(title.getView());
            addChildLinker(title);
        }
    }

    static class PageBuilder extends BaseBuilder2<FrameLayout, PageLinker, String> {
        PageBuilder(String dependency) {
            super(dependency);
        }

        /**
         * The lambda passed as the component gives the controller this presenter through
         * ControllerInjector.
         */
        PageLinker build(ViewGroup parent) {
            FrameLayout view = createView(parent);
            PagePresenter presenter = new PagePresenter(view);
            return new PageLinker(view, new PageController(), c -> ControllerInjector.injectPresenter(c, presenter));
        }

        @Override
        public FrameLayout inflateView(LayoutInflater inflater, ViewGroup parentViewGroup) {
            FrameLayout view = new FrameLayout(inflater.getContext());
            // The dependency string becomes the view's tag, which the tests read back to tell
            // which host built the page.
            view.setTag(getDependency());
            return view;
        }
    }

    /**
     * Its builder takes the parent PageController as its dependency.
     */
    static class TitleController extends ChildController<BasePresenter2<TextView>, TitleController, TitleLinker> {
        final PublishSubject<String> titles = PublishSubject.create();

        @Override
        public void onAttach(android.os.Bundle savedInstanceState) {
            EVENTS.add("title attach");
            // Scoped with AutoDispose to this controller, so the subscription ends on detach; the
            // first test checks that titles has no observers after destroy.
            titles.as(AutoDispose.autoDisposable(this)).subscribe(t -> getPresenter().getView().setText(t));
        }

        @Override
        public void onDetach() {
            EVENTS.add("title detach");
        }
    }

    static class TitleLinker extends ChildLinker<TextView, TitleController, TitleLinker, BaseComponent<TitleController>> {
        TitleLinker(TextView view, TitleController controller, BaseComponent<TitleController> component) {
            super(view, controller, component);
        }
    }

    static class TitleBuilder extends BaseBuilder2<TextView, TitleLinker, PageController> {
        TitleBuilder(PageController parent) {
            super(parent);
        }

        TitleLinker build(ViewGroup parent) {
            TextView view = createView(parent);
            return new TitleLinker(view, new TitleController(), c -> ControllerInjector.injectPresenter(c, new BasePresenter2<>(view)));
        }

        @Override
        public TextView inflateView(LayoutInflater inflater, ViewGroup parentViewGroup) {
            return new TextView(parentViewGroup.getContext());
        }
    }

    public static class PageActivity extends XhsActivity {
        @Override
        public BaseLinker<?, ?, ?, ?> createLinker(ViewGroup parent) {
            // The page is built into the parent the activity passes; the test then finds the page
            // view as the first child of the content view's first child.
            return new PageBuilder("page").build(parent);
        }
    }

    @Test
    public void builderTreeIsBuiltIntoTheParentAndAttachedAndDetachedWithTheActivity() {
        EVENTS.clear();
        ActivityController<PageActivity> started = Robolectric.buildActivity(PageActivity.class).setup();
        PageActivity activity = started.get();
        PageLinker page = (PageLinker) activity.getLinker();

        // The page view sits one level below this child, so the activity places a container of its
        // own between the content view and the page.
        View root = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertSame(page.getView(), ((ViewGroup) root).getChildAt(0));
        assertEquals("page", page.getView().getTag());
        assertEquals(1, page.getChildren().size());
        TitleLinker title = (TitleLinker) page.getChildren().get(0);
        // The title controller points back at its own linker, so the build wired both ends.
        assertSame(title, title.getController().getLinker());
        assertSame(page.getView(), title.getView().getParent());
        // Shows the presenter loads before its controller attaches, and the child attaches only
        // after its parent's onAttach.
        assertEquals(Arrays.asList("page didLoad", "page attach 0", "title attach"), EVENTS);

        title.getController().titles.onNext("Trend");
        // The text is already set on the next line because the subscription has no scheduler.
        assertEquals("Trend", title.getView().getText().toString());

        started.destroy();
        // Destroy detaches the child before its parent, and the title's subscription is disposed
        // along with it.
        assertEquals(Arrays.asList("page didLoad", "page attach 0", "title attach", "title detach", "page detach"), EVENTS);
        assertFalse(page.isAttached());
        assertFalse(title.getController().titles.hasObservers());
    }

    public static class PageFragment extends XhsFragmentInPager {
        @Override
        public BaseLinker<?, ?, ?, ?> createPage(ViewGroup parentViewGroup) {
            // The page is built into the parent view group the fragment supplies, tagged "pager".
            return new PageBuilder("pager").build(parentViewGroup);
        }

        @Override
        public void onPageShown() {
            EVENTS.add("shown");
        }

        @Override
        public void onInvisibleToUser() {
            super.onInvisibleToUser();
            EVENTS.add("hidden");
        }
    }

    @Test
    public void pagerFragmentAttachesItsPageWithItsViewAndReportsBothVisibilityHooks() {
        EVENTS.clear();
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        PageFragment fragment = new PageFragment();
        // commitNow runs the fragment's view creation synchronously, so the linker and EVENTS can
        // be checked right away.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        PageLinker page = (PageLinker) fragment.getLinker();
        assertSame(page.getView(), ((ViewGroup) fragment.getView()).getChildAt(0));
        assertEquals("pager", page.getView().getTag());
        // "shown" is logged only after the whole tree has attached.
        assertEquals(Arrays.asList("page didLoad", "page attach 0", "title attach", "shown"), EVENTS);

        host.pause().stop().destroy();
        // Going through pause and stop reports "hidden" before destroy detaches the tree, child
        // first.
        assertEquals(Arrays.asList("page didLoad", "page attach 0", "title attach", "shown", "hidden",
                "title detach", "page detach"), EVENTS);
        assertFalse(page.isAttached());
    }

    @Test
    public void childAddedBeforeAttachGoesWithItsParentAndDetachesAlone() {
        EVENTS.clear();
        // The frame is never put in a window; only its context is needed.
        FrameLayout parent = new FrameLayout(Robolectric.buildActivity(android.app.Activity.class).get());
        PageLinker page = new PageBuilder("p").build(parent);
        TitleLinker title = new TitleBuilder(page.getController()).build(page.getView());
        page.attachChild(title);
        // attachChild on a parent that is not attached records nothing, so the child waits to
        // attach with its parent.
        assertTrue(EVENTS.isEmpty());

        // With a null saved state, this attaches the page and, with it, the child added earlier.
        page.dispatchAttach(null);
        assertTrue(title.isAttached());
        // Removing a child detaches only that child; the parent stays attached, and the child's
        // detach is the last event logged.
        page.removeChildLinker(title);
        assertFalse(title.isAttached());
        assertTrue(page.isAttached());
        assertEquals("title detach", EVENTS.get(EVENTS.size() - 1));
    }

    @Test
    public void aldeZaTreeIsBuiltIntoItsParentAndItsControllerFollowsTheItemStreamsWhileAttached() {
        // Subjects back the two dependency streams, so hasObservers shows when the controller is
        // subscribed.
        BehaviorSubject<Triple<Function0<Integer>, NoteFeed, Object>> items = BehaviorSubject.create();
        PublishSubject<Pair<HolderEvent, Integer>> holderEvents = PublishSubject.create();
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        FrameLayout parent = new FrameLayout(host.get());
        PageLinker page = new PageBuilder("feed").build(parent);
        // The page is attached first, so the child is attached and detached under a live parent.
        page.dispatchAttach(null);

        AldeZaRouter aldeZa = new AldeZaBuilder(new AldeZaBuilder.AldeZaDependency() {
            @Override
            public Observable<Triple<Function0<Integer>, NoteFeed, Object>> adFeedStream() {
                return items;
            }

            @Override
            public Observable<Pair<HolderEvent, Integer>> adsSubject() {
                return holderEvents;
            }
        }).build(page.getView());
        // build received the page view as parent, but the view is added to it here before the
        // parent check.
        page.getView().addView(aldeZa.getView());
        AldeZaController controller = aldeZa.getController();
        assertTrue(aldeZa.getView() instanceof VideoFeedAldeZaView);
        assertSame(page.getView(), aldeZa.getView().getParent());
        assertSame(aldeZa.getView(), controller.getPresenter().getView());
        assertSame(aldeZa, controller.getLinker());
        // Nothing subscribes before attach, so the controller opens its streams only once
        // attached.
        assertFalse(items.hasObservers());

        page.attachChild(aldeZa);
        assertTrue(aldeZa.isAttached());
        // attachChild on an attached parent attaches the child at once and subscribes both
        // streams.
        assertTrue(items.hasObservers());
        assertTrue(holderEvents.hasObservers());
        // One value on each stream runs the controller's handlers while subscribed; no outcome of
        // them is asserted.
        items.onNext(new Triple<>(() -> 0, new NoteFeed(), null));
        holderEvents.onNext(new Pair<>(HolderEvent.ATTACHED, 0));

        // Detaching the child disposes both subscriptions and leaves the parent attached.
        page.detachChild(aldeZa);
        assertFalse(aldeZa.isAttached());
        assertFalse(items.hasObservers());
        assertFalse(holderEvents.hasObservers());
        assertTrue(page.isAttached());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void activityLifecycleStreamReportsTheCallbacksAfterSubscription() {
        // Only created, so the subscriptions below are taken before start and see each later
        // callback.
        ActivityController<PageActivity> controller = Robolectric.buildActivity(PageActivity.class).create();
        // ON_CREATE has already passed and is not in the expected values, which begin at ON_START.
        TestObserver<ActivityLifecycle.LifecycleEvent> all = controller.get().lifecycle().test();
        // The second assertion shows the filter keeps ON_RESUME, ON_PAUSE and ON_STOP and drops
        // start and destroy.
        TestObserver<ActivityLifecycle.LifecycleEvent> filtered =
                controller.get().lifecycle().filter(LifecycleEventFilter.INSTANCE).test();

        controller.start().resume().pause().stop().destroy();
        all.assertValues(ActivityLifecycle.LifecycleEvent.ON_START, ActivityLifecycle.LifecycleEvent.ON_RESUME,
                ActivityLifecycle.LifecycleEvent.ON_PAUSE, ActivityLifecycle.LifecycleEvent.ON_STOP,
                ActivityLifecycle.LifecycleEvent.ON_DESTROY);
        filtered.assertValues(ActivityLifecycle.LifecycleEvent.ON_RESUME, ActivityLifecycle.LifecycleEvent.ON_PAUSE,
                ActivityLifecycle.LifecycleEvent.ON_STOP);
    }

    @Test
    public void dispatchedActionReachesThePresentersHandlerAndOthersAreIgnored() {
        List<String> calls = new ArrayList<>();
        ShareActionHandler presenter = new ShareActionHandler(new ShareListener() {
            @Override
            public void onDismiss() {
                calls.add("dismiss");
            }

            @Override
            public void onSelect(String type) {
                calls.add("select " + type);
            }
        });
        // An action of another kind reaches neither listener method.
        presenter.dispatch(new Action<>("other"));
        assertTrue(calls.isEmpty());
        presenter.dispatch(new ShareTypeHolder("weixin"));
        // A ShareTypeHolder calls onSelect with its type and then onDismiss, in that order.
        assertEquals(Arrays.asList("select weixin", "dismiss"), calls);
    }
}
