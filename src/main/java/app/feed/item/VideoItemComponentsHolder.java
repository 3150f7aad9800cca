package app.feed.item;

import android.view.View;

import com.lorvodex.matrix.R;
import com.lorvodex.matrix.v2.videofeed.item.widget.VideoFeedVideoWidget;

import feed.component.ComponentsViewHolder;

/**
 * The holder of a video feed item built from components: when the feed settles, the item's video
 * widget plays again if the item is fully on screen.
 */
public class VideoItemComponentsHolder extends ComponentsViewHolder {

    public VideoItemComponentsHolder(View itemView) {
        super(itemView);
    }

    public void releaseVideoWidget() {
        View videoWidget = getView(R.id.videoWidget);
        if (videoWidget instanceof VideoFeedVideoWidget) {
            ((VideoFeedVideoWidget) videoWidget).handleParentVisibility(getContainerView(), View.VISIBLE);
        }
    }
}
