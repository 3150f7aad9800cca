/*
 * Reports tag page exposures for a RecyclerView that shows one of three page lists: default pages,
 * default type pages or seek type pages. Each bind method stores its list in a field, then gives a
 * new ImpressionHelper a 1000 ms minimum exposure, a visibility check, a key getter that turns
 * positions into page ids, and a reporter, and binds it last. The inner checks and reporters fetch
 * models through getDefaultModel, getDefaultTypeModel and getSeekTypeModel, which read those
 * fields, so each field must be set before its helper is bound. Reports go out through
 * TagTracker.reportTagTabLeave or its WithExtra variant.
 */
package app.input;

import android.content.Context;
import android.graphics.Point;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.capa.event.TagTracker;
import app.impression.ImpressionHelper;
import app.impression.ImpressionUtils;
import app.tags.popzi.CapaTagUtils;

import com.lorvodex.tags.library.entity.DefaultAdapterModel;
import com.lorvodex.tags.library.entity.PageItem;
import com.lorvodex.tags.library.entity.PagesDefaultTypeAdapterModel;
import com.lorvodex.tags.library.entity.PagesSeekType;
import com.lorvodex.tags.library.entity.PagesSeekTypeAdapterModel;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Tracks page impressions for one RecyclerView at a time, for one of three list kinds. Each
 * non-empty bind unbinds the earlier helper before it replaces exposureHelper, so release()
 * unbinds the only helper still bound.
 */
public final class PageExposureTracker {
    /**
     * Passed to CapaTagUtils.getNoteType by every reporter when it builds a report.
     */
    public final Context context;
    /**
     * Set by bindDefaultPages and read by getDefaultModel; null until a non-empty default list is
     * bound, and it keeps its value after later binds of other kinds or release().
     */
    public ArrayList<DefaultAdapterModel> pageDefaultList;
    /**
     * Set by bindDefaultTypePages; getDefaultTypeModel throws for a non-negative index until it
     * holds a list.
     */
    public ArrayList<PagesDefaultTypeAdapterModel> pageDefaultTypeList;
    /**
     * Set by bindSeekTypePages; getSeekTypeModel throws for a non-negative index until it holds a
     * list.
     */
    public ArrayList<PagesSeekTypeAdapterModel> pageSeekTypeList;
    /**
     * The helper from the latest non-empty bind; release() unbinds it but keeps the reference, so
     * each later release() calls unbind on the same helper again.
     */
    public ImpressionHelper<Object> exposureHelper;

    public PageExposureTracker(Context mContext) {
        Intrinsics.checkParameterIsNotNull(mContext, "mContext");
        this.context = mContext;
    }

    public final Context getContext() {
        return this.context;
    }

    /**
     * Binds tracking for default pages; fromType is not null-checked here and is replaced by an
     * empty string when a report is sent.
     */
    public final void bindDefaultPages(final RecyclerView rv, ArrayList<DefaultAdapterModel> pageDefaultList, final String fromType) {
        final ArrayList<DefaultAdapterModel> pageDefaultList2 = pageDefaultList;
        Intrinsics.checkParameterIsNotNull(rv, "rv");
        Intrinsics.checkParameterIsNotNull(pageDefaultList2, "pageDefaultList");
        // An empty list returns before release(), so a helper bound earlier keeps running and the
        // stored list stays unchanged.
        if (pageDefaultList2.isEmpty()) {
            return;
        }
        // The old helper is unbound before the field is overwritten; once the field holds the new
        // helper, the old one can no longer be reached to unbind it.
        release();
        this.exposureHelper = new ImpressionHelper(rv);
        // Must be set before bind(), because the visibility check and the reporter fetch models
        // through getDefaultModel, which throws while this field is null.
        this.pageDefaultList = pageDefaultList2;
        ImpressionHelper impressionHelper = this.exposureHelper;
        if (impressionHelper != null) {
            // The same 1000 ms minimum exposure is used by all three bind methods.
            impressionHelper.setMinExposureTime(1000L);
        }
        ImpressionHelper impressionHelper2 = this.exposureHelper;
        if (impressionHelper2 != null) {
            impressionHelper2.setVisibilityCheck(new DefaultVisibilityCheck(pageDefaultList2));
        }
        impressionHelper2 = this.exposureHelper;
        if (impressionHelper2 != null) {
            impressionHelper2.setKeyGetter(new DefaultPageIdGetter(pageDefaultList2));
        }
        impressionHelper2 = this.exposureHelper;
        if (impressionHelper2 != null) {
            impressionHelper2.setExposureCallback(new DefaultExposureReporter(pageDefaultList2, fromType));
        }
        impressionHelper2 = this.exposureHelper;
        if (impressionHelper2 != null) {
            // bind() runs only after the visibility check, key getter and reporter are all in
            // place.
            impressionHelper2.bind();
        }
    }

    /**
     * Binds tracking for pages of a default type; pageSeekType supplies the type sent with each
     * report, and a non-empty extra switches reports to reportTagTabLeaveWithExtra.
     */
    public final void bindDefaultTypePages(final RecyclerView rv, ArrayList<PagesDefaultTypeAdapterModel> pageDefaultTypeList, final String mFromType, final String extra, final PagesSeekType pageSeekType) {
        Intrinsics.checkParameterIsNotNull(rv, "rv");
        Intrinsics.checkParameterIsNotNull(pageDefaultTypeList, "pageDefaultTypeList");
        Intrinsics.checkParameterIsNotNull(mFromType, "mFromType");
        Intrinsics.checkParameterIsNotNull(pageSeekType, "pageSeekType");
        // As in bindDefaultPages, an empty list leaves the current helper and all fields
        // untouched.
        if (pageDefaultTypeList.isEmpty()) {
            return;
        }
        release();
        this.exposureHelper = new ImpressionHelper(rv);
        // Stored before bind() so that getDefaultTypeModel can serve the callbacks.
        this.pageDefaultTypeList = pageDefaultTypeList;
        ImpressionHelper impressionHelper = this.exposureHelper;
        if (impressionHelper != null) {
            impressionHelper.setMinExposureTime(1000L);
        }
        ImpressionHelper impressionHelper2 = this.exposureHelper;
        if (impressionHelper2 != null) {
            impressionHelper2.setVisibilityCheck(new DefaultTypeVisibilityCheck(pageDefaultTypeList));
        }
        impressionHelper2 = this.exposureHelper;
        if (impressionHelper2 != null) {
            impressionHelper2.setKeyGetter(new PageDefaultTypeIdGetter(pageDefaultTypeList));
        }
        impressionHelper2 = this.exposureHelper;
        if (impressionHelper2 != null) {
            impressionHelper2.setExposureCallback(new DefaultTypeExposureReporter(pageDefaultTypeList, pageSeekType, mFromType, extra));
        }
        ImpressionHelper impressionHelper3 = this.exposureHelper;
        if (impressionHelper3 != null) {
            impressionHelper3.bind();
        }
    }

    /**
     * Returns the model at index, or null when index is negative or at or past the list end; with
     * 3 items, -1 and 3 give null and 2 gives the last item. A non-negative index before
     * bindDefaultPages has stored a list throws UninitializedPropertyAccessException, while a
     * negative one still returns null because that test runs first.
     */
    public final DefaultAdapterModel getDefaultModel(int index) {
        if (index < 0) {
            return null;
        }
        ArrayList arrayList = this.pageDefaultList;
        if (arrayList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pageDefaultList");
        }
        if (index >= arrayList.size()) {
            return null;
        }
        arrayList = this.pageDefaultList;
        if (arrayList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pageDefaultList");
        }
        return (DefaultAdapterModel) arrayList.get(index);
    }

    /**
     * Same lookup and null rules as getDefaultModel, applied to pageDefaultTypeList.
     */
    public final PagesDefaultTypeAdapterModel getDefaultTypeModel(int index) {
        if (index < 0) {
            return null;
        }
        ArrayList arrayList = this.pageDefaultTypeList;
        if (arrayList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pageDefaultTypeList");
        }
        if (index >= arrayList.size()) {
            return null;
        }
        arrayList = this.pageDefaultTypeList;
        if (arrayList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pageDefaultTypeList");
        }
        return (PagesDefaultTypeAdapterModel) arrayList.get(index);
    }

    /**
     * Unbinds the current helper and does nothing before the first non-empty bind; the helper
     * reference and the stored lists are kept.
     */
    public final void release() {
        ImpressionHelper impressionHelper = this.exposureHelper;
        if (impressionHelper != null) {
            impressionHelper.unbind();
        }
    }

    /**
     * Binds tracking for seek type pages; mFromType and pageSeekType must be non-null, while extra
     * may be null.
     */
    public final void bindSeekTypePages(final RecyclerView rv, ArrayList<PagesSeekTypeAdapterModel> pageSeekTypeList, final String mFromType, final String extra, final PagesSeekType pageSeekType) {
        Intrinsics.checkParameterIsNotNull(rv, "rv");
        Intrinsics.checkParameterIsNotNull(pageSeekTypeList, "pageSeekTypeList");
        Intrinsics.checkParameterIsNotNull(mFromType, "mFromType");
        Intrinsics.checkParameterIsNotNull(pageSeekType, "pageSeekType");
        // An empty list leaves the current helper and fields as they are, as in the other binds.
        if (pageSeekTypeList.isEmpty()) {
            return;
        }
        release();
        this.exposureHelper = new ImpressionHelper(rv);
        // Stored before bind() so that getSeekTypeModel can serve the callbacks.
        this.pageSeekTypeList = pageSeekTypeList;
        ImpressionHelper impressionHelper = this.exposureHelper;
        if (impressionHelper != null) {
            impressionHelper.setMinExposureTime(1000L);
        }
        ImpressionHelper impressionHelper2 = this.exposureHelper;
        if (impressionHelper2 != null) {
            impressionHelper2.setVisibilityCheck(new SeekTypeVisibilityCheck(pageSeekTypeList));
        }
        impressionHelper2 = this.exposureHelper;
        if (impressionHelper2 != null) {
            impressionHelper2.setKeyGetter(new PageSeekTypeIdGetter(pageSeekTypeList));
        }
        impressionHelper2 = this.exposureHelper;
        if (impressionHelper2 != null) {
            impressionHelper2.setExposureCallback(new SeekTypeExposureReporter(pageSeekTypeList, pageSeekType, mFromType, extra));
        }
        impressionHelper2 = this.exposureHelper;
        if (impressionHelper2 != null) {
            impressionHelper2.bind();
        }
    }

    /**
     * Same lookup and null rules as getDefaultModel, applied to pageSeekTypeList.
     */
    public final PagesSeekTypeAdapterModel getSeekTypeModel(int index) {
        if (index < 0) {
            return null;
        }
        ArrayList arrayList = this.pageSeekTypeList;
        if (arrayList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pageSeekTypeList");
        }
        if (index >= arrayList.size()) {
            return null;
        }
        arrayList = this.pageSeekTypeList;
        if (arrayList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pageSeekTypeList");
        }
        return (PagesSeekTypeAdapterModel) arrayList.get(index);
    }

    // An item counts as visible when it is in range, has a model and at least 80% of its view shows
    private final class DefaultVisibilityCheck extends Lambda implements Function2 {
        /**
         * The list captured at bind time; the range test uses it, while the model lookup reads the
         * outer field, which holds the same list until the next default bind.
         */
        private final ArrayList<DefaultAdapterModel> $pageDefaultList;

        DefaultVisibilityCheck(ArrayList<DefaultAdapterModel> pageDefaultList) {
            super(2);
            this.$pageDefaultList = pageDefaultList;
        }

        @Override
        public Object invoke(Object o, Object o1) {
            return invoke(((Number) o).intValue(), (View) o1);
        }

        public final boolean invoke(int i, View view) {
            Intrinsics.checkParameterIsNotNull(view, "view");
            // With 5 items, i of 5 or more fails here before any lookup; a negative i passes this
            // test but getDefaultModel returns null for it, so the result is still false.
            if (this.$pageDefaultList.size() <= i) {
                return false;
            }
            if (getDefaultModel(i) != null) {
                return ImpressionUtils.isViewVisible$default(view, 0.8F, false, 2, null);
            }
            return false;
        }
    }

    /**
     * Called by the helper for an exposed position; sends the default page at that position with
     * its index and floor in the captured list.
     */
    private final class DefaultExposureReporter extends Lambda implements Function2 {
        private final ArrayList<DefaultAdapterModel> $pageDefaultList;
        private final String $fromType;

        DefaultExposureReporter(ArrayList<DefaultAdapterModel> pageDefaultList, String fromType) {
            super(2);
            this.$pageDefaultList = pageDefaultList;
            this.$fromType = fromType;
        }

        @Override
        public Object invoke(Object o, Object o1) {
            invoke(((Number) o).intValue(), (View) o1);
            return Unit.INSTANCE;
        }

        public final void invoke(int i, View view) {
            Intrinsics.checkParameterIsNotNull(view, "<anonymous parameter 1>");
            // Positions with no model, or a model with no page item, send nothing.
            DefaultAdapterModel model = getDefaultModel(i);
            if (model != null) {
                PageItem pageItem = model.getPageItem();
                if (pageItem != null) {
                    // The index and the floor both come from the captured list; the floor's x is
                    // sent before the index and its y after it.
                    int pagesIndex = DefaultAdapterModel.Companion.getPagesIndex(this.$pageDefaultList, model);
                    Point floorPagesIndex = DefaultAdapterModel.Companion.getFloorPagesIndex(this.$pageDefaultList, model);
                    String fromType = this.$fromType;
                    // A null fromType becomes an empty string so that isValidFromType always gets
                    // a string.
                    if (fromType == null) {
                        fromType = "";
                    }
                    // The tab value here is the fixed text "recommand_all", whereas the other two
                    // reporters send pageSeekType.getType().
                    TagTracker.INSTANCE.reportTagTabLeave(CapaTagUtils.INSTANCE.isValidFromType(fromType),
                            floorPagesIndex.x, pagesIndex, floorPagesIndex.y, "recommand_all",
                            CapaTagUtils.INSTANCE.getNoteType(getContext()), pageItem.getId(), pageItem.getName(),
                            CapaTagUtils.INSTANCE.toTagType(pageItem.getType()));
                }
            }
        }
    }

    /**
     * Same visibility rule as DefaultVisibilityCheck, with the range test on the captured default
     * type list and the model lookup through getDefaultTypeModel.
     */
    private final class DefaultTypeVisibilityCheck extends Lambda implements Function2 {
        private final ArrayList<PagesDefaultTypeAdapterModel> $pageDefaultTypeList;

        DefaultTypeVisibilityCheck(ArrayList<PagesDefaultTypeAdapterModel> pageDefaultTypeList) {
            super(2);
            this.$pageDefaultTypeList = pageDefaultTypeList;
        }

        @Override
        public Object invoke(Object o, Object o1) {
            return invoke(((Number) o).intValue(), (View) o1);
        }

        public final boolean invoke(int i, View view) {
            Intrinsics.checkParameterIsNotNull(view, "view");
            if (this.$pageDefaultTypeList.size() <= i) {
                return false;
            }
            if (getDefaultTypeModel(i) != null) {
                return ImpressionUtils.isViewVisible$default(view, 0.8F, false, 2, null);
            }
            return false;
        }
    }

    /**
     * Reports an exposed default type page with the floor from getItemTrackerFloor and the
     * position from getPositionByItemType, both taken from the captured list.
     */
    private final class DefaultTypeExposureReporter extends Lambda implements Function2 {
        private final ArrayList<PagesDefaultTypeAdapterModel> $pageDefaultTypeList;
        private final PagesSeekType $pageSeekType;
        private final String $mFromType;
        private final String $extra;

        DefaultTypeExposureReporter(ArrayList<PagesDefaultTypeAdapterModel> pageDefaultTypeList, PagesSeekType pageSeekType, String mFromType, String extra) {
            super(2);
            this.$pageDefaultTypeList = pageDefaultTypeList;
            this.$pageSeekType = pageSeekType;
            this.$mFromType = mFromType;
            this.$extra = extra;
        }

        @Override
        public Object invoke(Object o, Object o1) {
            invoke(((Number) o).intValue(), (View) o1);
            return Unit.INSTANCE;
        }

        public final void invoke(int i, View view) {
            Intrinsics.checkParameterIsNotNull(view, "<anonymous parameter 1>");
            // Nothing is sent when the position has no model or the model has no page item.
            PagesDefaultTypeAdapterModel model = getDefaultTypeModel(i);
            if (model != null) {
                PageItem pageItem = model.getPageItem();
                if (pageItem != null) {
                    // The extra value is only sent when it is non-empty
                    if (this.$extra != null && this.$extra.length() != 0) {
                        // getItemTrackerFloor is evaluated twice in each call, once for the x
                        // value and once for the y value.
                        TagTracker.INSTANCE.reportTagTabLeaveWithExtra(CapaTagUtils.INSTANCE.isValidFromType(this.$mFromType),
                                PagesDefaultTypeAdapterModel.Companion.getItemTrackerFloor(this.$pageDefaultTypeList, model).x,
                                PagesDefaultTypeAdapterModel.Companion.getPositionByItemType(this.$pageDefaultTypeList, model),
                                PagesDefaultTypeAdapterModel.Companion.getItemTrackerFloor(this.$pageDefaultTypeList, model).y,
                                this.$pageSeekType.getType(), CapaTagUtils.INSTANCE.getNoteType(getContext()), pageItem.getId(),
                                pageItem.getName(), CapaTagUtils.INSTANCE.toTagType(pageItem.getType()), this.$extra);
                        return;
                    }
                    // Reached when extra is null or empty; it sends the same values as the call
                    // above, only without extra.
                    TagTracker.INSTANCE.reportTagTabLeave(CapaTagUtils.INSTANCE.isValidFromType(this.$mFromType),
                            PagesDefaultTypeAdapterModel.Companion.getItemTrackerFloor(this.$pageDefaultTypeList, model).x,
                            PagesDefaultTypeAdapterModel.Companion.getPositionByItemType(this.$pageDefaultTypeList, model),
                            PagesDefaultTypeAdapterModel.Companion.getItemTrackerFloor(this.$pageDefaultTypeList, model).y,
                            this.$pageSeekType.getType(), CapaTagUtils.INSTANCE.getNoteType(getContext()), pageItem.getId(),
                            pageItem.getName(), CapaTagUtils.INSTANCE.toTagType(pageItem.getType()));
                }
            }
        }
    }

    /**
     * Same visibility rule, with the range test on the captured seek type list and the model
     * lookup through getSeekTypeModel.
     */
    private final class SeekTypeVisibilityCheck extends Lambda implements Function2 {
        private final ArrayList<PagesSeekTypeAdapterModel> $pageSeekTypeList;

        SeekTypeVisibilityCheck(ArrayList<PagesSeekTypeAdapterModel> pageSeekTypeList) {
            super(2);
            this.$pageSeekTypeList = pageSeekTypeList;
        }

        @Override
        public Object invoke(Object o, Object o1) {
            return invoke(((Number) o).intValue(), (View) o1);
        }

        public final boolean invoke(int i, View view) {
            Intrinsics.checkParameterIsNotNull(view, "view");
            if (this.$pageSeekTypeList.size() <= i) {
                return false;
            }
            if (getSeekTypeModel(i) != null) {
                return ImpressionUtils.isViewVisible$default(view, 0.8F, false, 2, null);
            }
            return false;
        }
    }

    /**
     * Reports an exposed seek type page; unlike the default type reporter, it sends 0 in the floor
     * slot and the getPositionByItemType result in both position slots.
     */
    private final class SeekTypeExposureReporter extends Lambda implements Function2 {
        private final ArrayList<PagesSeekTypeAdapterModel> $pageSeekTypeList;
        private final PagesSeekType $pageSeekType;
        private final String $mFromType;
        private final String $extra;

        SeekTypeExposureReporter(ArrayList<PagesSeekTypeAdapterModel> pageSeekTypeList, PagesSeekType pageSeekType, String mFromType, String extra) {
            super(2);
            this.$pageSeekTypeList = pageSeekTypeList;
            this.$pageSeekType = pageSeekType;
            this.$mFromType = mFromType;
            this.$extra = extra;
        }

        @Override
        public Object invoke(Object o, Object o1) {
            invoke(((Number) o).intValue(), (View) o1);
            return Unit.INSTANCE;
        }

        public final void invoke(int i, View view) {
            Intrinsics.checkParameterIsNotNull(view, "<anonymous parameter 1>");
            PagesSeekTypeAdapterModel model = getSeekTypeModel(i);
            if (model != null) {
                PageItem pageItem = model.getPageItem();
                if (pageItem != null) {
                    // The extra value is only sent when it is non-empty
                    if (this.$extra != null && this.$extra.length() != 0) {
                        // The position is computed once for each of the two slots it fills.
                        TagTracker.INSTANCE.reportTagTabLeaveWithExtra(CapaTagUtils.INSTANCE.isValidFromType(this.$mFromType), 0,
                                PagesSeekTypeAdapterModel.Companion.getPositionByItemType(this.$pageSeekTypeList, model),
                                PagesSeekTypeAdapterModel.Companion.getPositionByItemType(this.$pageSeekTypeList, model),
                                this.$pageSeekType.getType(), CapaTagUtils.INSTANCE.getNoteType(getContext()), pageItem.getId(),
                                pageItem.getName(), CapaTagUtils.INSTANCE.toTagType(pageItem.getType()), this.$extra);
                        return;
                    }
                    // Sent when extra is null or empty, with the same values minus extra.
                    TagTracker.INSTANCE.reportTagTabLeave(CapaTagUtils.INSTANCE.isValidFromType(this.$mFromType), 0,
                            PagesSeekTypeAdapterModel.Companion.getPositionByItemType(this.$pageSeekTypeList, model),
                            PagesSeekTypeAdapterModel.Companion.getPositionByItemType(this.$pageSeekTypeList, model),
                            this.$pageSeekType.getType(), CapaTagUtils.INSTANCE.getNoteType(getContext()), pageItem.getId(),
                            pageItem.getName(), CapaTagUtils.INSTANCE.toTagType(pageItem.getType()));
                }
            }
        }
    }
}
