package app.feed.video.snap;

import android.view.View;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Where a paging list has come to rest.
 */
public final class HeyStoryComponent {

    private HeyStoryComponent() {
    }

    /**
     * The adapter position of the page the snap helper snaps to, or -1 when the list has no layout manager or no
     * page on screen.
     */
    public static int getSnapPosition(PagerSnapHelper snapHelper, RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return -1;
        }
        View snapView = snapHelper.findSnapView(layoutManager);
        return snapView == null ? -1 : layoutManager.getPosition(snapView);
    }
}
