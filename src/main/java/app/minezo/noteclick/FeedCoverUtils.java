/*
 * Turns screen and media aspect ratios into cover heights and crop fractions, and hands out
 * one-shot tap-guide drawables by note type. It also builds tracking parameters and checks whether
 * a view is fully visible. The screen ratio is read once at class load and shared by
 * adjustRatioForScreen and getScreenRatio. Guide results depend on flags persisted in
 * KeyValueStore, so they depend on earlier calls.
 */
package app.minezo.noteclick;

import android.content.res.Resources;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import com.lorvodex.matrix.minezo.entities.NoteFeed;

import java.util.Map;

import app.config.AspectSwitch;
import app.storage.KeyValueStore;
import app.utils.display.DensityUtils;

import kotlin.ranges.RangesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class FeedCoverUtils {
    public static final FeedCoverUtils instance = new FeedCoverUtils();
    /**
     * Height over width in pixels, fixed at class load; for example 2340 / 1080 gives about 2.17,
     * which counts as taller than 16:9 below.
     */
    public static final float screenRatio = ((float) DensityUtils.getScreenHeight()) / ((float) DensityUtils.getScreenWidth());

    public static final float adjustRatioForScreen(float f, float ratio) {
        // The caller's ratio is replaced only on screens taller than 16:9, and only when f is
        // exactly zero. Unit 1 is dip, so on a 1080 x 2340 screen at density 3 the result is (1080
        // - 132) / 2340, about 0.405.
        if (screenRatio > 1.7777778f && f == 0.0f) {
            ratio = ((float) DensityUtils.getScreenWidth() - ((int) TypedValue.applyDimension(1, 44.0f, Resources.getSystem().getDisplayMetrics()))) / ((float) DensityUtils.getScreenHeight());
        }
        return ratio;
    }

    public static final Integer getGuideDrawableId(int i) {
        if (i == 101 || i == 102) {
            // Codes 101 and 102 share one flag and every other code shares a second. Each flag
            // defaults to true, so the first call in a group gets a drawable and clears the flag,
            // and later calls get null.
            if (!KeyValueStore.getInstance().getBoolean("note_detail_nns_music_and_filter_click_guide", true)) {
                return null;
            }
            KeyValueStore.getInstance().putBoolean("note_detail_nns_music_and_filter_click_guide", false);
            return i == 102 ? Integer.valueOf(com.lorvodex.matrix.R.drawable.matrix_ic_nns_click_guide_music) : Integer.valueOf(com.lorvodex.matrix.R.drawable.matrix_ic_nns_click_guide_filter);
        } else if (!KeyValueStore.getInstance().getBoolean("note_detail_nns_click_guide", true)) {
            return null;
        } else {
            KeyValueStore.getInstance().putBoolean("note_detail_nns_click_guide", false);
            // 201 and 203 get the goods guide; any other code outside 101/102, including unknown
            // ones, gets the leads guide.
            return (i == 201 || i == 203) ? Integer.valueOf(com.lorvodex.matrix.R.drawable.matrix_ic_nns_click_guide_goods) : Integer.valueOf(com.lorvodex.matrix.R.drawable.matrix_ic_nns_click_guide_leads);
        }
    }

    /**
     * Returns i divided by f capped at 16:9, so 1080 with f = 2.0 gives 607. When AspectSwitch is
     * on, the result is also capped at the screen height.
     */
    public static final int getLimitedWidth(int i, float f) {
        float c = RangesKt.coerceAtMost(f, 1.7777778f);
        Integer maxHeight = AspectSwitch.isEnabled() ? Integer.valueOf(DensityUtils.getScreenHeight()) : null;
        int height = (int) (((float) i) / c);
        return (maxHeight == null || maxHeight.intValue() >= height) ? height : maxHeight.intValue();
    }

    // Picks a crop factor for note covers from the inverse aspect ratio
    public static final float getNoteCropRatio(float f) {
        float inverse = 1.0f / f;
        float cropRatio = 0.58f;
        // Returns 1 minus the factor: 0.42 for an inverse in [0, 1.25), 0.44 for [1.25, 4/3), 0.45
        // for [4/3, 5/3), and 0 for exactly 5/3, anything above or a negative value. For f = 0.75
        // the inverse is 4/3, giving 0.45.
        int compare = inverse < 1.6666666f ? -1 : inverse == 1.6666666f ? 0 : 1;
        if (compare != 0) {
            if (inverse >= 1.3333334f && compare <= 0) {
                cropRatio = 0.55f;
            } else if (inverse >= 1.25f && inverse <= 1.3333334f) {
                cropRatio = 0.56f;
            } else if ((!(inverse >= 1.0f) || !(inverse <= 1.25f)) && (!(inverse >= 0.75f) || !(inverse <= 1.0f))
                    && (!(inverse >= 0.5625f) || !(inverse <= 0.75f)) && (!(inverse >= 0.0f) || !(inverse <= 0.5625f))) {
                cropRatio = 1.0f;
            }
        } else {
            cropRatio = 1.0f;
        }
        return 1.0f - cropRatio;
    }

    // Picks a crop factor for video covers from the inverse aspect ratio
    public static final float getVideoCropRatio(float f) {
        float inverse = 1.0f / f;
        float cropRatio = 0.55f;
        // Returns 1 minus the factor: 0.45 for an inverse in [0, 0.75), 0.44 for [0.75, 1), 0.41
        // for [1, 4/3), 0.48 for [4/3, 16/9), and 0.5 at 16/9, above it or when negative. A square
        // cover, f = 1, gives 0.41.
        int compare = inverse < 1.7777778f ? -1 : inverse == 1.7777778f ? 0 : 1;
        if (compare != 0) {
            if (inverse >= 1.3333334f && compare <= 0) {
                cropRatio = 0.52f;
            } else if (inverse >= 1.0f && inverse <= 1.3333334f) {
                cropRatio = 0.59f;
            } else if (inverse >= 0.75f && inverse <= 1.0f) {
                cropRatio = 0.56f;
            } else if ((!(inverse >= 0.5625f) || !(inverse <= 0.75f)) && (!(inverse >= 0.0f) || !(inverse <= 0.5625f))) {
                cropRatio = 0.5f;
            }
        } else {
            cropRatio = 0.5f;
        }
        return 1.0f - cropRatio;
    }

    public static final Map<String, String> getTrackParams(NoteFeed noteFeed) {
        Intrinsics.checkParameterIsNotNull(noteFeed, "note");
        return MapsKt.mapOf(kotlin.TuplesKt.to("note_id", noteFeed.getId()));
    }

    public static final boolean isViewFullyVisible(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Rect rect = new Rect();
        Rect rect2 = new Rect();
        rect.set(0, 0, view.getWidth(), view.getHeight());
        // True only when the visible part equals the full bounds, so a view clipped on any edge
        // returns false.
        view.getLocalVisibleRect(rect2);
        return Intrinsics.areEqual(rect, rect2);
    }

    public final float getScreenRatio() {
        return screenRatio;
    }
}
