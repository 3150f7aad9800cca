package matrix.topic.noteinfo;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.lorvodex.matrix.R;
import com.lorvodex.matrix.v2.topic.adapter.TopicViewPagerAdapter;
import com.lorvodex.matrix.v2.topic.noteinfo.TopicNoteInfoView;
import com.lorvodex.widgets.XYTabLayout;

import java.util.List;

import app.framework.BasePresenter2;
import app.topic.model.TopicInfo;
import io.reactivex.subjects.PublishSubject;

/**
 * Shows the topic's note tabs: one pager page per tab, the tab strip following the pager, and the
 * divider under the strip once the header has scrolled away.
 */
public final class TopicPresenter extends BasePresenter2<TopicNoteInfoView> {
    private final PublishSubject<Integer> pageSelectSubject = PublishSubject.create();

    public TopicPresenter(TopicNoteInfoView view) {
        super(view);
    }

    public PublishSubject<Integer> getPageSelectSubject() {
        return pageSelectSubject;
    }

    public void bindPager(TopicViewPagerAdapter adapter, XYTabLayout tabLayout) {
        ViewPager pager = getView().findViewById(R.id.topicNoteViewPager);
        pager.setAdapter(adapter);
        tabLayout.setupWithViewPager(pager);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                pageSelectSubject.onNext(position);
            }
        });
    }

    /**
     * The strip takes its titles from the pager; it shows only when the topic has tabs.
     */
    public void bindTabs(List<TopicInfo.Tab> tabs, XYTabLayout tabLayout) {
        tabLayout.setVisibility(tabs.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void showNoteDivider(boolean show) {
        getView().findViewById(R.id.topicNoteDivider).setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
