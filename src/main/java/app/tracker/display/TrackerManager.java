/*
 * Coordinates four tracker views: an overlay list, a floating counter, an exchange float and a
 * detail view. It passes itself to each view's constructor as their listener. Each view is built
 * with the application context through a kotlin Lazy on the first getter call, so a view that is
 * never asked for is never created. Incoming items go through showTrackerData into the overlay.
 * The listener methods and switchType change which views are visible by hiding some before showing
 * others. A single shared instance is obtained through companion.getInstance.
 */
package app.tracker.display;

import android.content.Context;
import android.text.TextUtils;

import com.lorvodex.trackview.view.TrackerData;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class TrackerManager implements TrackerListener {

    /**
     * Holds the property references in the order display, float, exchange and detail, which are
     * the indices 0 to 3 that the getters read.
     */
    public final static KProperty[] $$delegatedProperties;

    public final static Companion companion;

    public final Lazy displayView$delegate;

    public final Lazy floatView$delegate;

    public final Lazy exchangeView$delegate;

    public final Lazy detailView$delegate;

    /**
     * Written only through setInstance, under the class lock in Companion.getInstance.
     */
    public static TrackerManager instance;

    public final static class Companion {

        /**
         * The outer null check avoids locking once the instance exists; the inner check stops two
         * threads that both saw null from each creating one. The application context is stored
         * rather than the argument, so an Activity passed in is not kept by the views.
         */
        public final TrackerManager getInstance(final Context context) {

            Intrinsics.checkParameterIsNotNull(context, "context");
            if (TrackerManager.getInstance() == null) {
                synchronized (TrackerManager.class) {

                    if (TrackerManager.getInstance() == null) {
                        Context applicationContext = context.getApplicationContext();
                        Intrinsics.checkExpressionValueIsNotNull(applicationContext, "context.applicationContext");
                        TrackerManager.setInstance(new TrackerManager(applicationContext, null));
                    }
                    Unit unit = Unit.INSTANCE;
                }
            }

            // If the shared field is still null at this point, a separate manager is built and
            // returned without being stored.
            TrackerManager manager = TrackerManager.getInstance();
            if (manager != null) {
                return manager;
            } else {
                Context applicationContext = context.getApplicationContext();
                Intrinsics.checkExpressionValueIsNotNull(applicationContext, "context.applicationContext");
                return new TrackerManager(applicationContext, null);
            }
        }

        public Companion() {
        }

        /* synthetic */ public Companion(DefaultConstructorMarker defaultConstructor) {
            this();
        }
    }

    public final TrackerOverlayView getDisplayView() {
        Lazy lazy = this.displayView$delegate;
        KProperty property = TrackerManager.$$delegatedProperties[0];
        // LazyKt.lazy uses synchronized initialization by default, so the first call from any
        // thread creates the view exactly once and later calls return that same view.
        return (TrackerOverlayView) lazy.getValue();
    }

    public final FloatTrackerCountView getFloatView() {
        Lazy lazy = this.floatView$delegate;
        KProperty property = TrackerManager.$$delegatedProperties[1];
        return (FloatTrackerCountView) lazy.getValue();
    }

    public final FloatTrackerView getExchangeView() {
        Lazy lazy = this.exchangeView$delegate;
        KProperty property = TrackerManager.$$delegatedProperties[2];
        return (FloatTrackerView) lazy.getValue();
    }

    public final TrackDetailView getDetailView() {
        Lazy lazy = this.detailView$delegate;
        KProperty property = TrackerManager.$$delegatedProperties[3];
        return (TrackDetailView) lazy.getValue();
    }

    /**
     * Each provider captures the context and this manager; nothing is constructed here, and each
     * view is built on its getter's first call.
     */
    public TrackerManager(Context context) {
        final class DisplayProvider extends Lambda<TrackerOverlayView> implements Function0<TrackerOverlayView> {

            public DisplayProvider() {
                super(0);
            }

            @Override
            public final TrackerOverlayView invoke() {
                return new TrackerOverlayView(context, TrackerManager.this, null, 0);
            }
        }
        this.displayView$delegate = LazyKt.lazy(new DisplayProvider());

        final class FloatCountViewProvider extends Lambda<FloatTrackerCountView> implements Function0<FloatTrackerCountView> {

            public FloatCountViewProvider() {
                super(0);
            }

            @Override
            public final FloatTrackerCountView invoke() {
                return new FloatTrackerCountView(context, TrackerManager.this);
            }
        }
        this.floatView$delegate = LazyKt.lazy(new FloatCountViewProvider());

        final class FloatProvider extends Lambda<FloatTrackerView> implements Function0<FloatTrackerView> {

            public FloatProvider() {
                super(0);
            }

            @Override
            public final FloatTrackerView invoke() {
                return new FloatTrackerView(context, TrackerManager.this);
            }
        }
        this.exchangeView$delegate = LazyKt.lazy(new FloatProvider());

        final class DetailProvider extends Lambda<TrackDetailView> implements Function0<TrackDetailView> {

            public DetailProvider() {
                super(0);
            }

            @Override
            public final TrackDetailView invoke() {
                return new TrackDetailView(context, TrackerManager.this, null, 0);
            }
        }
        this.detailView$delegate = LazyKt.lazy(new DetailProvider());
    }

    /**
     * The marker is ignored; this just delegates to the one-argument constructor.
     */
    public TrackerManager(Context context, DefaultConstructorMarker marker) {
        this(context);
    }

    public final static TrackerManager getInstance() {
        return instance;
    }
    public final static void setInstance(final TrackerManager instance) {
        TrackerManager.instance = instance;
    }

    static {
        // Runs once at class load, building the four property references in the order the getters
        // index and then creating the companion.
        PropertyReference1Impl displayProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TrackerManager.class), "mTrackerDisplayView", "getMTrackerDisplayView()Lcom/lorvodex/trackview/view/TrackerDisplayView;");
        Reflection.property1(displayProperty);
        PropertyReference1Impl floatProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TrackerManager.class), "mTrackerFloatView", "getMTrackerFloatView()Lcom/lorvodex/trackview/view/TrackerFloatView;");
        Reflection.property1(floatProperty);
        PropertyReference1Impl exchangeProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TrackerManager.class), "mTrackerExchangeView", "getMTrackerExchangeView()Lcom/lorvodex/trackview/view/TrackerExchangeView;");
        Reflection.property1(exchangeProperty);
        PropertyReference1Impl detailProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TrackerManager.class), "mTrackerDetailView", "getMTrackerDetailView()Lcom/lorvodex/trackview/view/TrackerDisplayDetailView;");
        Reflection.property1(detailProperty);
        $$delegatedProperties = new KProperty[]{displayProperty, floatProperty, exchangeProperty, detailProperty};
        companion = new Companion(null);
    }

    /**
     * Counts an item on the floating counter and flags it as new only while the counter's
     * getFloatStatus is true and the item's type equals the overlay's current type; every item is
     * added to the overlay either way. Example: with the status true and overlay type 2, an item
     * of type 2 raises the count and is flagged, while an item of type 1 is only added.
     */
    public final void showTrackerData(TrackerData trackerData) {
        Intrinsics.checkParameterIsNotNull(trackerData, "trackerData");
        if (getFloatView().getFloatStatus() && trackerData.getType() == getDisplayView().getMTrackerType()) {
            getFloatView().increaseTrackerNum();
            trackerData.setNew(true);
        }
        getDisplayView().addTrackerData(trackerData);
    }

    /**
     * Each view is closed only when its own status getter reports true; the detail view is left as
     * it is.
     */
    public final void hideAll() {
        if (getDisplayView().getTrackerStatus()) {
            getDisplayView().hideTrackerWindow();
        }

        if (getFloatView().getFloatStatus()) {
            getFloatView().hide();
        }

        if (getExchangeView().getFloatStatus()) {
            getExchangeView().removeFromWindow();
        }
    }

    @Override
    public void setDisplayActive(boolean status) {
        if (status) {
            getDisplayView().hideTrackerWindow();
            getFloatView().show();
        } else {
            getFloatView().hide();
            getDisplayView().showTrackerWindow(getDisplayView().getMTrackerType());
        }
    }

    @Override
    public void setExchangeActive(boolean status) {
        if (status) {
            getExchangeView().addToWindow();
            getDisplayView().updateWindowLayout();
        } else {
            getExchangeView().removeFromWindow();
            getDisplayView().hideTrackerWindow();
            getDisplayView().showTrackerWindow(getDisplayView().getMTrackerType());
        }
    }

    @Override
    public void showDetail(String detail, String detailError) {
        Intrinsics.checkParameterIsNotNull(detail, "detail");
        Intrinsics.checkParameterIsNotNull(detailError, "detailError");
        // An empty detail closes the detail view and restores the overlay; otherwise the overlay
        // is hidden and replaced by the detail view. Null arguments fail the checks above and
        // throw.
        if (TextUtils.isEmpty(detail)) {
            getDetailView().hide();
            getDisplayView().showTrackerWindow(getDisplayView().getMTrackerType());
        } else {
            getDisplayView().hideTrackerWindow();
            getDetailView().show4(detail, detailError);
        }

    }

    /**
     * Closes the counter and the exchange view if their status is true, then shows the overlay for
     * the given type.
     */
    public final void switchType(int type) {
        if (getFloatView().getFloatStatus()) {
            getFloatView().hide();
        }

        if (getExchangeView().getFloatStatus()) {
            getExchangeView().removeFromWindow();
        }
        getDisplayView().showTrackerWindow(type);
    }
}
