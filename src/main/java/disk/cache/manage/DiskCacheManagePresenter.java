/*
 * Drives the disk cache management screen by reading the shared figures in DiskCacheMonitor and
 * writing them into the screen's text views, the usage bar and the clean button's state. The back,
 * clean and draft button click streams are returned for the caller to subscribe to; the presenter
 * subscribes to none of them. updateViews is the refresh entry point and ends with
 * updateDiskUsage. It shows whatever the monitor last stored, which is zeros before any refresh,
 * so it belongs after a call such as refreshStats.
 */
package disk.cache.manage;

import android.widget.ImageView;
import android.widget.TextView;

import com.xhs.mydemo.DiskUsageView;
import com.lorvodex.resource_library.cache_manage.DiskCacheManageView;

import java.util.Arrays;

import app.core.ui.font.FontLoader;
import app.framework.BasePresenter2;
import storage.util.StorageUtils;
import app.utils.rx.ViewClicks;

import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

public final class DiskCacheManagePresenter extends BasePresenter2<DiskCacheManageView> {
    public DiskCacheManagePresenter(DiskCacheManageView diskCacheManageView) {
        super(diskCacheManageView);
        Intrinsics.checkParameterIsNotNull(diskCacheManageView, "view");
    }

    /**
     * Each observe method looks its view up by id in the view's cache and wraps it in a click
     * Observable. Nothing is subscribed here, so the caller owns and disposes of the subscription.
     */
    public final Observable<Unit> observeBackClicks() {
        ImageView imageView = (ImageView) ((DiskCacheManageView) getView()).findCachedViewById(com.lorvodex.resource_library.R.id.back_icon);
        return ViewClicks.clicks(imageView, 0L, 1, null);
    }

    public final Observable<Unit> observeCleanClicks() {
        TextView textView = (TextView) ((DiskCacheManageView) getView()).findCachedViewById(com.lorvodex.resource_library.R.id.clean_diskcache_btn);
        return ViewClicks.clicks(textView, 0L, 1, null);
    }

    public final String getUsedSpacePercentText() {
        // Gives an integer percentage truncated toward zero, and a zero total gives 0 rather than
        // a division by zero. For example, 3200 MB used of 64000 MB gives 320000 / 64000 = 5,
        // while 500 MB used gives 0.
        long usedSpace = DiskCacheMonitor.INSTANCE.getTotalSpace() == 0 ? 0 : (DiskCacheMonitor.INSTANCE.getUsedSpace() * 100) / DiskCacheMonitor.INSTANCE.getTotalSpace();
        // Any result below 1, including the zero-total case, uses the second string resource
        // filled with a fixed 1 instead of the computed value.
        if (usedSpace < 1) {
            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
            String string = ((DiskCacheManageView) getView()).getContext().getString(com.lorvodex.resource_library.R.string.resource_used_space_in_percent_str_2);
            Intrinsics.checkExpressionValueIsNotNull(string, "view.context.getString(R…d_space_in_percent_str_2)");
            Object[] args = {1L};
            String format = String.format(string, Arrays.copyOf(args, args.length));
            Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(format, *args)");
            return format;
        }
        // Otherwise the first string resource is filled with the computed percentage, for example
        // 5.
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        String string = ((DiskCacheManageView) getView()).getContext().getString(com.lorvodex.resource_library.R.string.resource_used_space_in_percent_str_1);
        Intrinsics.checkExpressionValueIsNotNull(string, "view.context.getString(R…d_space_in_percent_str_1)");
        Object[] args = {Long.valueOf(usedSpace)};
        String format = String.format(string, Arrays.copyOf(args, args.length));
        Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(format, *args)");
        return format;
    }
    /**
     * Sets the clean button's text to white and gives the used-space number the rounded font
     * loaded from the named asset. The Intrinsics check throws if that number view is missing from
     * the layout.
     */
    public final void applyFonts() {
        TextView cleanButton = (TextView) ((DiskCacheManageView) getView()).findCachedViewById(com.lorvodex.resource_library.R.id.clean_diskcache_btn);
        cleanButton.setTextColor(((DiskCacheManageView) getView()).getResources().getColor(com.lorvodex.resource_library.R.color.xhsTheme_colorWhite));
        TextView usedSpaceNumView = (TextView) ((DiskCacheManageView) getView()).findCachedViewById(com.lorvodex.resource_library.R.id.xhs_used_space_num_tv);
        Intrinsics.checkExpressionValueIsNotNull(usedSpaceNumView, "view.xhs_used_space_num_tv");
        usedSpaceNumView.setTypeface(FontLoader.loadTypeface("fontsfree_net_sf_compact_rounded_semibold.ttf", ((DiskCacheManageView) getView()).getContext()));
    }

    public final Observable<Unit> observeDraftClicks() {
        TextView textView = (TextView) ((DiskCacheManageView) getView()).findCachedViewById(com.lorvodex.resource_library.R.id.manage_draft_btn);
        return ViewClicks.clicks(textView, 0L, 1, null);
    }


    /**
     * Gives the usage bar two fractions of the total disk: the app's used space, and the occupied
     * space (total minus available). For example, 2 GB used, 16 GB available and 64 GB total give
     * 0.03125 and 0.75.
     */
    public final void updateDiskUsage() {
        // A zero total is written back to the shared monitor as Long.MAX_VALUE so both divisions
        // stay finite, which makes both fractions close to 0.
        if (DiskCacheMonitor.INSTANCE.getTotalSpace() == 0) {
            DiskCacheMonitor.INSTANCE.setTotalSpace(Long.MAX_VALUE);
        }
        float usedSpace = (DiskCacheMonitor.INSTANCE.getUsedSpace() * 1.0f) / DiskCacheMonitor.INSTANCE.getTotalSpace();
        float totalSpace = ((DiskCacheMonitor.INSTANCE.getTotalSpace() - DiskCacheMonitor.INSTANCE.getAvailableSpace()) * 1.0f) / DiskCacheMonitor.INSTANCE.getTotalSpace();
        DiskUsageView diskUsageView = (DiskUsageView) ((DiskCacheManageView) getView()).findCachedViewById(com.lorvodex.resource_library.R.id.disk_usage_view);
        diskUsageView.setUsage(usedSpace, totalSpace);
    }

    /**
     * Copies every figure from the monitor to the screen, formatting byte counts with
     * StorageUtils.formatSize.
     */
    public final void updateViews() {
        TextView usedSpaceNumView = (TextView) ((DiskCacheManageView) getView()).findCachedViewById(com.lorvodex.resource_library.R.id.xhs_used_space_num_tv);
        Intrinsics.checkExpressionValueIsNotNull(usedSpaceNumView, "view.xhs_used_space_num_tv");
        usedSpaceNumView.setText(StorageUtils.formatSize(DiskCacheMonitor.INSTANCE.getUsedSpace()));
        TextView diskCacheSizeView = (TextView) ((DiskCacheManageView) getView()).findCachedViewById(com.lorvodex.resource_library.R.id.xhs_diskcache_size_tv);
        Intrinsics.checkExpressionValueIsNotNull(diskCacheSizeView, "view.xhs_diskcache_size_tv");
        diskCacheSizeView.setText(StorageUtils.formatSize(DiskCacheMonitor.INSTANCE.getDiskCacheSize()));
        TextView draftSizeView = (TextView) ((DiskCacheManageView) getView()).findCachedViewById(com.lorvodex.resource_library.R.id.xhs_draft_size_tv);
        Intrinsics.checkExpressionValueIsNotNull(draftSizeView, "view.xhs_draft_size_tv");
        draftSizeView.setText(StorageUtils.formatSize(DiskCacheMonitor.INSTANCE.getDraftSize()));
        TextView usedSpacePercentView = (TextView) ((DiskCacheManageView) getView()).findCachedViewById(com.lorvodex.resource_library.R.id.xhs_used_space_percent_tv);
        Intrinsics.checkExpressionValueIsNotNull(usedSpacePercentView, "view.xhs_used_space_percent_tv");
        usedSpacePercentView.setText(getUsedSpacePercentText());
        // A cache size of zero or below disables the clean button and gives it the disabled
        // background and gray text. The else branch restores the enabled look, so every call sets
        // the button's state one way or the other.
        if (DiskCacheMonitor.INSTANCE.getDiskCacheSize() <= 0) {
            TextView textView5 = (TextView) ((DiskCacheManageView) getView()).findCachedViewById(com.lorvodex.resource_library.R.id.clean_diskcache_btn);
            Intrinsics.checkExpressionValueIsNotNull(textView5, "view.clean_diskcache_btn");
            textView5.setEnabled(false);
            TextView textView6 = (TextView) ((DiskCacheManageView) getView()).findCachedViewById(com.lorvodex.resource_library.R.id.clean_diskcache_btn);
            Intrinsics.checkExpressionValueIsNotNull(textView6, "view.clean_diskcache_btn");
            textView6.setBackground(((DiskCacheManageView) getView()).getResources().getDrawable(com.lorvodex.resource_library.R.drawable.resource_clean_diskcache_btn_bg_shape_disabled));
            TextView textView7 = (TextView) ((DiskCacheManageView) getView()).findCachedViewById(com.lorvodex.resource_library.R.id.clean_diskcache_btn);
            textView7.setTextColor(((DiskCacheManageView) getView()).getResources().getColor(com.lorvodex.resource_library.R.color.xhsTheme_colorGrayLevel3));
        } else {
            TextView textView8 = (TextView) ((DiskCacheManageView) getView()).findCachedViewById(com.lorvodex.resource_library.R.id.clean_diskcache_btn);
            Intrinsics.checkExpressionValueIsNotNull(textView8, "view.clean_diskcache_btn");
            textView8.setEnabled(true);
            TextView textView9 = (TextView) ((DiskCacheManageView) getView()).findCachedViewById(com.lorvodex.resource_library.R.id.clean_diskcache_btn);
            Intrinsics.checkExpressionValueIsNotNull(textView9, "view.clean_diskcache_btn");
            textView9.setBackground(((DiskCacheManageView) getView()).getResources().getDrawable(com.lorvodex.resource_library.R.drawable.resource_clean_diskcache_btn_bg_shape));
            TextView textView10 = (TextView) ((DiskCacheManageView) getView()).findCachedViewById(com.lorvodex.resource_library.R.id.clean_diskcache_btn);
            textView10.setTextColor(((DiskCacheManageView) getView()).getResources().getColor(com.lorvodex.resource_library.R.color.xhsTheme_colorWhite));
        }
        // Runs last, after the percentage text has already read the total, and may replace a zero
        // total with Long.MAX_VALUE.
        updateDiskUsage();
    }

}
