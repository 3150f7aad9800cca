/*
 * Binds a full-width spacer row whose height depends on the screen's aspect ratio: 78 dp below a
 * height/width ratio of 2.15, 97 dp at or above it.
 */
package topic.notelist.binder;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lorvodex.matrix.R;
import com.lorvodex.redview.multiadapter.KotlinViewHolder;

import matrix.topic.entities.TopicEmptyDivider;
import multiadapter.BaseItemBinder;

/**
 * 空数据分割符
 */
public final class EmptyDividerBinder extends BaseItemBinder<TopicEmptyDivider, KotlinViewHolder> {
    @Override
    public void onBindViewHolder(KotlinViewHolder kotlinViewHolder, TopicEmptyDivider item) {
        ViewGroup.LayoutParams layoutParams = kotlinViewHolder.getContainerView().getLayoutParams();
        // Full span makes the divider cover both grid columns; other layout managers give other
        // params, so the flag is skipped for them.
        if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
        }
        Resources resources = kotlinViewHolder.getContainerView().getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // For example 1080×1920 gives 1.78, so the height is 78 dp, while 1080×2340 gives 2.17, so
        // it is 97 dp. The ratio uses the view's metrics, but the dp conversion below uses the
        // system metrics.
        float heightWidthRatio = (((float) displayMetrics.heightPixels) * 1.0f) / ((float) displayMetrics.widthPixels);
        ViewGroup.LayoutParams layoutParams2 = kotlinViewHolder.getContainerView().getLayoutParams();
        // Taller screens get a higher divider
        if (heightWidthRatio < 2.15d) {
            Resources system = Resources.getSystem();
            layoutParams2.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) 78, system.getDisplayMetrics());
            return;
        }
        Resources system2 = Resources.getSystem();
        layoutParams2.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) 97, system2.getDisplayMetrics());
    }

    @Override
    public KotlinViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Not attached to the parent here; the RecyclerView adds the view itself and supplies the
        // layout params that onBindViewHolder inspects.
        View inflate = layoutInflater.inflate(R.layout.matrix_topic_empty_divider, viewGroup, false);
        return new KotlinViewHolder(inflate);
    }
}
