/*
 * Drives the tabbed note section of a topic page. TopicInjector fills its fields through the
 * component before attach. onAttach binds the presenter to the pager and tab layout and subscribes
 * to page selections and divider toggles. It then has the linker add one child page per topic tab
 * and the presenter draw the same tabs.
 */
package matrix.topic.noteinfo;

import android.os.Bundle;

import com.lorvodex.matrix.v2.topic.TopicActivity;
import com.lorvodex.matrix.v2.topic.adapter.TopicViewPagerAdapter;
import com.lorvodex.widgets.XYTabLayout;

import app.utils.rx.ViewClicks;
import app.framework.BaseController;
import app.topic.model.TopicInfo;
import app.tracking.page.PageEventLogger;
import app.error.ErrorLogger;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 该页面为话题详情标签嵌套页
 */
public final class TopicController extends BaseController<TopicPresenter, TopicController, TopicNoteInfoLinker> {

    /**
     * Like the other injected fields, this is null until
     * TopicDaggerComponent.injectTopicController runs, so it must not be read before injection.
     */
    public TopicActivity activity;

    public TopicViewPagerAdapter adapter;

    public TopicInfo topicInfo;

    /**
     * Filled from the component's topic id, and sent with each tab-selection tracking event.
     */
    public String pageId;

    public XYTabLayout xyTabLayout;

    /**
     * Shared subject from the parent dependency; each emitted value is forwarded to the presenter
     * to show or hide the note divider.
     */
    public io.reactivex.subjects.PublishSubject<Boolean> showNoteDividerSubject;

    /**
     * Index of the last page reported by the presenter's page-select subject. Only the selection
     * handler writes it.
     */
    public int tabPosition;

    public static void setTabPosition(TopicController controller, int tab) {
        controller.tabPosition = tab;
    }

    public final void bindTabs(TopicInfo topicInfo, XYTabLayout xyTabLayout) {
        TopicNoteInfoLinker noteInfoLinker = getLinker();
        // Without a linker, no child pages are added to the adapter, but the presenter still binds
        // the tab list.
        if (noteInfoLinker != null) {
            noteInfoLinker.bindTabs(topicInfo.getTabs());
        }
        getPresenter().bindTabs(topicInfo.getTabs(), xyTabLayout);
    }

    @Override
    public void onAttach(Bundle savedInstanceState) {
        super.onAttach(savedInstanceState);
        // Runs before bindTabs, so the presenter's pager binding and both subscriptions exist
        // before the linker fills the adapter and calls notifyDataSetChanged.
        subscribeEvents();
        bindTabs(topicInfo, xyTabLayout);
    }

    public final void subscribeEvents() {
        getPresenter().bindPager(adapter, xyTabLayout);
        ViewClicks.subscribe(getPresenter().getPageSelectSubject(), this,
                (Integer index) -> {
                    // An empty title skips tracking, but the index is still stored. For example,
                    // selecting page 2 with title "" logs nothing and sets tabPosition to 2.
                    boolean tab = adapter.getPageTitle(index).length() > 0;
                    if (tab) {
                        // The trailing null and the mask 8 leave the fourth tracking parameter to
                        // its default value.
                        PageEventLogger.trackTabAction$default(PageEventLogger.INSTANCE, getActivity(), getPageId(),
                                adapter.getPageTitle(index).toString(), null, 8, null);
                    }
                    setTabPosition(TopicController.this, index);
                    return Unit.INSTANCE;
                }, new TopicLogErrorFunction(ErrorLogger.INSTANCE));

        // Each Boolean from the shared subject is passed straight to the presenter. Errors go to
        // the divider logging function.
        ViewClicks.subscribe(showNoteDividerSubject, this, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean show) {
                getPresenter().showNoteDivider(show);
                return Unit.INSTANCE;
            }
        }, new TopicLogErrorFunctionDivider(ErrorLogger.INSTANCE));
    }

    public final TopicActivity getActivity() {
        return activity;
    }

    public final TopicViewPagerAdapter getAdapter() {
        return adapter;
    }

    public final String getPageId() {
        return pageId;
    }
}
