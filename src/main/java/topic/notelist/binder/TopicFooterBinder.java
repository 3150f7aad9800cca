package topic.notelist.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lorvodex.matrix.R;
import com.lorvodex.redview.multiadapter.KotlinViewHolder;

import multiadapter.BaseItemBinder;

/**
 * The row the topic's note list ends with once a page brings no notes: "No more", across both columns. One binder
 * type serves both footers the repository appends.
 */
public final class TopicFooterBinder<T> extends BaseItemBinder<T, KotlinViewHolder> {
    @Override
    public void onBindViewHolder(KotlinViewHolder holder, T item) {
        ViewGroup.LayoutParams layoutParams = holder.getContainerView().getLayoutParams();
        if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
        }
        holder.itemView.findViewById(R.id.loadMoreProgress).setVisibility(View.GONE);
        ((TextView) holder.itemView.findViewById(R.id.loadMoreText)).setText(R.string.matrix_load_more_no_more);
    }

    @Override
    public KotlinViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return new KotlinViewHolder(layoutInflater.inflate(R.layout.matrix_load_more_footer, viewGroup, false));
    }
}
