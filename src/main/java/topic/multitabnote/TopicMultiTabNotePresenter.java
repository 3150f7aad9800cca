/*
 * Renders the multi-tab note block: a title, an optional jump link with an arrow, and a tab layout
 * linked to a nested view pager. The controller calls bindAdapter, then bindTabs, then bindTitle,
 * and after that subscribes to getJumpConfigView clicks and pageChangeObservable. bindTabs looks
 * tabs up by index, so it depends on bindAdapter having linked the tab layout first. All views are
 * fetched through findCachedView by resource id, and every tab label's styling goes through
 * applyTabStyle.
 */
package topic.multitabnote;

import android.os.Handler;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding3.InitialValueObservable;
import com.jakewharton.rxbinding3.viewpager.RxViewPager;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.base.widgets.slidedrawer.NestedHorizontalViewPager;
import com.lorvodex.matrix.v2.topic.adapter.TopicViewPagerAdapter;
import com.lorvodex.matrix.v2.topic.multitabnote.TopicMultiTabNoteView;
import com.lorvodex.widgets.XYTabLayout;

import java.util.List;

import app.topic.model.TopicInfo.RelatedTopicsAltInfo;
import app.topic.model.TopicInfo.TopicNoteTab;

import app.framework.BasePresenter2;
import app.utils.view.ViewUtils2;
import app.theme.ColorUtils;

import kotlin.jvm.internal.Intrinsics;

public final class TopicMultiTabNotePresenter extends BasePresenter2<TopicMultiTabNoteView> {
    public TopicMultiTabNotePresenter(TopicMultiTabNoteView view) {
        super(view);
        Intrinsics.checkParameterIsNotNull(view, "view");
    }

    /**
     * Styles one tab label by setting its selected state, text color and background. The
     * background is the selected-tab drawable when selected and the translucent background
     * resource otherwise. The color is applied exactly as passed, so callers supply the shade that
     * matches isSelected. A null label turns all three steps into no-ops, which covers tabs that
     * have no custom view.
     */
    public final void applyTabStyle(TextView textView, int selectedColor, boolean isSelected) {
        if (textView != null) {
            textView.setSelected(isSelected);
        }
        if (textView != null) {
            textView.setTextColor(selectedColor);
        }
        if (textView != null) {
            textView.setBackground(ColorUtils.getDrawable(isSelected ? R.drawable.matrix_topic_tab_selected : R.color.translucent_background));
        }
    }

    public final void bindAdapter(TopicViewPagerAdapter adapter) {
        Intrinsics.checkParameterIsNotNull(adapter, "adapter");
        NestedHorizontalViewPager topicMultiTabNoteViewPager = (NestedHorizontalViewPager) getView().findCachedView(R.id.topicMultiTabNoteViewPager);
        Intrinsics.checkExpressionValueIsNotNull(topicMultiTabNoteViewPager, "view.topicMultiTabNoteViewPager");
        topicMultiTabNoteViewPager.setAdapter(adapter);
        NestedHorizontalViewPager topicMultiTabNoteViewPager2 = (NestedHorizontalViewPager) getView().findCachedView(R.id.topicMultiTabNoteViewPager);
        Intrinsics.checkExpressionValueIsNotNull(topicMultiTabNoteViewPager2, "view.topicMultiTabNoteViewPager");
        // A limit of 2 keeps up to two pages alive on each side of the current one, so with three
        // tabs every page stays built while switching. The tab layout is linked to the pager only
        // after the adapter is set.
        topicMultiTabNoteViewPager2.setOffscreenPageLimit(2);
        ((XYTabLayout) getView().findCachedView(R.id.topicMultiTabNoteTabLayout)).setupWithViewPager((NestedHorizontalViewPager) getView().findCachedView(R.id.topicMultiTabNoteViewPager));
    }

    public final void bindTabs(RelatedTopicsAltInfo info) {
        View customView;
        Intrinsics.checkParameterIsNotNull(info, "info");
        // Two theme gray shades are used: the first for unselected labels, the second for the
        // selected one. Both are resolved once and captured by the listener below.
        final int unselectedColor = ColorUtils.getColor(com.lorvodex.xhstheme.R.color.xhsTheme_colorGrayLevel2);
        final int selectedColor = ColorUtils.getColor(com.lorvodex.xhstheme.R.color.xhsTheme_colorGrayLevel1);
        HorizontalScrollView topicMultiTabNoteTabLayout = (XYTabLayout) getView().findCachedView(R.id.topicMultiTabNoteTabLayout);
        Intrinsics.checkExpressionValueIsNotNull(topicMultiTabNoteTabLayout, "view.topicMultiTabNoteTabLayout");
        topicMultiTabNoteTabLayout.setAnimation(null);
        ((XYTabLayout) getView().findCachedView(R.id.topicMultiTabNoteTabLayout)).addOnTabSelectedListener(new XYTabLayout.OnTabSelectedListener() {
            // Reselecting the current tab schedules no restyle.
            @Override
            public void onTabReselected(XYTabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(final XYTabLayout.Tab tab) {
                // The restyle is posted 200 ms later through a Handler on the calling thread's
                // looper, so it runs after this callback has returned.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        TopicMultiTabNotePresenter topicMultiTabNotePresenter = TopicMultiTabNotePresenter.this;
                        XYTabLayout.Tab selectedTab = tab;
                        // The tab or its custom view may be null. The chain then yields a null
                        // label, and applyTabStyle does nothing.
                        View tabView = selectedTab != null ? selectedTab.getCustomView() : null;
                        TextView textView = tabView != null ? (TextView) tabView.findViewById(R.id.tabNameView) : null;
                        topicMultiTabNotePresenter.applyTabStyle(textView, selectedColor, true);
                    }
                }, 200L);
            }

            @Override
            public void onTabUnselected(final XYTabLayout.Tab tab) {
                // Mirrors the selection path with the unselected shade and isSelected set to
                // false. Both paths use the same 200 ms delay, so the two restyles run in the
                // order they were posted.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        TopicMultiTabNotePresenter topicMultiTabNotePresenter = TopicMultiTabNotePresenter.this;
                        XYTabLayout.Tab unselectedTab = tab;
                        View tabView = unselectedTab != null ? unselectedTab.getCustomView() : null;
                        TextView textView = tabView != null ? (TextView) tabView.findViewById(R.id.tabNameView) : null;
                        topicMultiTabNotePresenter.applyTabStyle(textView, unselectedColor, false);
                    }
                }, 200L);
            }
        });
        // Entry i of the note tab list labels tab i of the layout. An empty list skips the loop,
        // so only the listener is added.
        List<TopicNoteTab> noteTabList = info.getNoteTabList();
        int i = 0;
        for (Object obj : noteTabList) {
            TopicNoteTab topicNoteTab = (TopicNoteTab) obj;
            // A null tab leaves this entry's label unset and unstyled, but the index still
            // advances.
            XYTabLayout.Tab tab = ((XYTabLayout) getView().findCachedView(R.id.topicMultiTabNoteTabLayout)).getTabAt(i);
            if (tab != null) {
                // Inflates the shared tab item layout as the tab's custom view. Its tabNameView is
                // the label that both this loop and the listener look up.
                tab.setCustomView(R.layout.matrix_topic_related_note_tab_item);
            }
            TextView textView = (tab == null || (customView = tab.getCustomView()) == null) ? null : (TextView) customView.findViewById(R.id.tabNameView);
            if (textView != null) {
                textView.setText(topicNoteTab.getTabName());
            }
            // Only index 0 starts highlighted. Example with three tabs: i=0 gets the selected
            // shade and background, i=1 and i=2 get the unselected ones, and the method returns at
            // i=2 because it is the last index.
            if (i == 0) {
                applyTabStyle((tab == null || (customView = tab.getCustomView()) == null) ? null : (TextView) customView.findViewById(R.id.tabNameView), selectedColor, true);
            } else {
                applyTabStyle((tab == null || (customView = tab.getCustomView()) == null) ? null : (TextView) customView.findViewById(R.id.tabNameView), unselectedColor, false);
            }
            if (i != noteTabList.size() - 1) {
                i++;
            } else {
                return;
            }
        }
    }

    public final TextView getJumpConfigView() {
        TextView topicMultiTabJumpConfig = (TextView) getView().findCachedView(R.id.topicMultiTabJumpConfig);
        Intrinsics.checkExpressionValueIsNotNull(topicMultiTabJumpConfig, "view.topicMultiTabJumpConfig");
        return topicMultiTabJumpConfig;
    }

    /**
     * The title is shown only when it is non-empty. The jump label and its arrow are shown
     * together, only when the link name is non-empty. Example: a non-empty title with an empty
     * link name shows the title and hides both the label and the arrow.
     */
    public final void bindTitle(RelatedTopicsAltInfo info) {
        Intrinsics.checkParameterIsNotNull(info, "info");
        TextView topicMultiNoteTitle = (TextView) getView().findCachedView(R.id.topicMultiNoteTitle);
        Intrinsics.checkExpressionValueIsNotNull(topicMultiNoteTitle, "view.topicMultiNoteTitle");
        topicMultiNoteTitle.setText(info.getTitle());
        TextView topicMultiNoteTitle2 = (TextView) getView().findCachedView(R.id.topicMultiNoteTitle);
        boolean hasTitle = info.getTitle().length() > 0;
        ViewUtils2.showIf(topicMultiNoteTitle2, hasTitle, null, 2, null);
        TextView topicMultiTabJumpConfig = (TextView) getView().findCachedView(R.id.topicMultiTabJumpConfig);
        Intrinsics.checkExpressionValueIsNotNull(topicMultiTabJumpConfig, "view.topicMultiTabJumpConfig");
        topicMultiTabJumpConfig.setText(info.getLinkName());
        TextView topicMultiTabJumpConfig2 = (TextView) getView().findCachedView(R.id.topicMultiTabJumpConfig);
        boolean hasLinkName = info.getLinkName().length() > 0;
        ViewUtils2.showIf(topicMultiTabJumpConfig2, hasLinkName, null, 2, null);
        ImageView topicArrowImageView = (ImageView) getView().findCachedView(R.id.topicArrowImageView);
        ViewUtils2.showIf(topicArrowImageView, info.getLinkName().length() > 0, null, 2, null);
    }

    /**
     * RxBinding's pageSelections emits the pager's current item as soon as it is subscribed to,
     * then each newly selected position. The controller uses that first emission to skip tracking
     * of the initial page.
     */
    public final InitialValueObservable<Integer> pageChangeObservable() {
        NestedHorizontalViewPager topicMultiTabNoteViewPager = (NestedHorizontalViewPager) getView().findCachedView(R.id.topicMultiTabNoteViewPager);
        Intrinsics.checkExpressionValueIsNotNull(topicMultiTabNoteViewPager, "view.topicMultiTabNoteViewPager");
        return RxViewPager.pageSelections(topicMultiTabNoteViewPager);
    }
}
