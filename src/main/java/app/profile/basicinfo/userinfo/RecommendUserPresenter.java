/*
 * Drives the recommended-users strip inside a profile user-info view: it wires a horizontal list
 * with spaced items to a caller-supplied adapter, sets the heading text, expands or collapses the
 * strip and exposes the close-click stream. Every method works through getView(), so the presenter
 * keeps no state beyond the view handed to BasePresenter2. setupRecyclerView must run before
 * setLoadingState(true) can refresh anything, because that refresh is skipped while no adapter is
 * attached.
 */
package app.profile.basicinfo.userinfo;

import app.text.cache.shape.ColorRectDrawer;
import android.content.res.Resources;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvodex.matrix.R;
import com.lorvodex.redview.widgets.recyclerview.divider.RVLinearDivider;
import com.lorvodex.matrix.base.widgets.slidedrawer.NestedHorizontalRecyclerView;
import com.lorvodex.matrix.v2.profile.newpage.basicinfo.recommenduser.ProfileUserInfoRecommendUserView;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import app.theme.ColorUtils;

import kotlin.Unit;
import app.framework.BasePresenter2;

public final class RecommendUserPresenter extends BasePresenter2<ProfileUserInfoRecommendUserView> {
    public RecommendUserPresenter(ProfileUserInfoRecommendUserView profileUserInfoRecommendUserView) {
        super(profileUserInfoRecommendUserView);
    }

    /**
     * RecyclerView keeps every added decoration, so each call stacks one more divider on the same
     * list.
     */
    public final void setupRecyclerView(MultiTypeAdapter multiTypeAdapter) {
        // 8dp gap between the recommended users
        float spacingDp = 8;
        // Uses system-wide display metrics rather than the view's context; at density 2.75 the 8dp
        // becomes 22px, and the int cast drops any fraction.
        Resources system = Resources.getSystem();
        int spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacingDp, system.getDisplayMetrics());
        RecyclerView recyclerView = getView().getRecyclerView();
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, and items are not laid out in reverse.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getView().getContext(), 0, false);
        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip
        // re-measuring itself.
        recyclerView.setHasFixedSize(true);
        RVLinearDivider.Builder builder = new RVLinearDivider.Builder();
        // Uses the same orientation value, 0, as the layout manager above.
        builder.orientation = 0;
        builder.setDrawFirst(true);
        builder.setDrawLast(true);
        builder.setDividerSize(spacing);
        // The divider is painted with the theme colour resource named transparent, so the gap
        // reads as empty space.
        builder.setDrawer(new ColorRectDrawer(ColorUtils.getColor(com.lorvodex.xhstheme.R.color.xhsTheme_colorTransparent)));
        recyclerView.addItemDecoration(builder.build());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(multiTypeAdapter);
    }

    public final void setTitle(String title) {
        TextView textView = (TextView) getView().findViewById(R.id.related_recommend_info);
        textView.setText(title);
    }

    /**
     * true expands the view and then, only if an adapter is attached, rebinds every item; false
     * only collapses and leaves the adapter alone.
     */
    public final void setLoadingState(boolean expand) {
        RecyclerView.Adapter adapter;
        if (expand) {
            getView().expand();
            RecyclerView recyclerView = getView().getRecyclerView();
            if ((adapter = recyclerView.getAdapter()) != null) {
                adapter.notifyDataSetChanged();
                return;
            }
            return;
        }
        getView().collapse();
    }

    public final io.reactivex.Observable<Unit> getActionObservable() {
        // Each emission is Unit, carrying no data beyond the click itself.
        return getView().closeClicks();
    }

    public final RecyclerView getRecyclerView() {
        // Finds the list by id instead of through getView().getRecyclerView() as setupRecyclerView
        // does; the cast throws if that id holds another view type.
        NestedHorizontalRecyclerView nestedHorizontalRecyclerView = (NestedHorizontalRecyclerView) getView().findViewById(R.id.recommendUserRecyclerview);
        return nestedHorizontalRecyclerView;
    }
}
