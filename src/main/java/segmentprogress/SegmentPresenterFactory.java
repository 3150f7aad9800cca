/*
 * Supplies the segment progress presenter by asking SegmentProgressModule to build one; both get
 * and the static providePresenter follow that path.
 */
package segmentprogress;

import segmentprogress.SegmentProgressBuilder.SegmentProgressModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SegmentPresenterFactory implements Factory<SegmentProgressPresenter> {
    private final SegmentProgressModule module;

    public SegmentPresenterFactory(SegmentProgressModule segmentProgressModule) {
        this.module = segmentProgressModule;
    }

    public static SegmentPresenterFactory create(SegmentProgressModule segmentProgressModule) {
        return new SegmentPresenterFactory(segmentProgressModule);
    }

    /**
     * Calls module.presenter() anew on each call, so caching comes only from the DoubleCheck
     * wrapper the component puts around this factory. A null result throws NullPointerException
     * with the given message.
     */
    public static SegmentProgressPresenter providePresenter(SegmentProgressModule segmentProgressModule) {
        SegmentProgressPresenter presenter = segmentProgressModule.presenter();
        Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }

    @Override
    public SegmentProgressPresenter get() {
        return providePresenter(this.module);
    }
}
