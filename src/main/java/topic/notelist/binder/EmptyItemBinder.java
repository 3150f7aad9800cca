/*
 * Binds an empty placeholder row that spans the whole staggered grid.
 */
package topic.notelist.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lorvodex.matrix.R;
import com.lorvodex.redview.multiadapter.KotlinViewHolder;

import matrix.topic.entities.TopicEmptyItem;
import multiadapter.BaseItemBinder;

/**
 * 空数据填充
 */
public final class EmptyItemBinder extends BaseItemBinder<TopicEmptyItem, KotlinViewHolder> {
    @Override
    public void onBindViewHolder(KotlinViewHolder kotlinViewHolder, TopicEmptyItem item) {
        ViewGroup.LayoutParams layoutParams = kotlinViewHolder.getContainerView().getLayoutParams();
        // Without full span the placeholder would take up only one column of the grid.
        if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
        }
    }

    @Override
    public KotlinViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Nothing is bound beyond the span flag, so everything shown comes from this layout.
        View inflate = layoutInflater.inflate(R.layout.matrix_topic_empty_item, viewGroup, false);
        return new KotlinViewHolder(inflate);
    }
}
