/*
 * Attaches one related-note child per note tab and feeds the children's views into the shared
 * pager adapter. On attach it reads the tab list and the adapter from the controller. Those
 * injected fields must already be set, or the getters throw. The adapter is notified once, after
 * all pages have been added.
 */
package topic.multitabnote;

import android.view.ViewGroup;

import com.lorvodex.matrix.v2.topic.multitabnote.TopicMultiTabNoteView;

import java.util.Iterator;

import app.topic.model.TopicTitle;
import app.topic.model.TopicInfo.TopicNoteTab;

import app.framework.BaseLinker;

import topic.multitabnote.TopicMultiTabNoteBuilder.TopicMultiTabNoteComponent;
import topic.relatednote.di.TopicRelatedNoteBuilder;

import kotlin.jvm.internal.Intrinsics;

public final class TopicMultiTabNoteRouter extends BaseLinker<TopicMultiTabNoteView, TopicRelatedController, TopicMultiTabNoteRouter, TopicMultiTabNoteComponent> {
    /**
     * Built from this screen's component in the constructor and reused for every tab.
     */
    public final TopicRelatedNoteBuilder relatedNoteBuilder;

    public TopicMultiTabNoteRouter(TopicMultiTabNoteView view, TopicRelatedController controller, TopicMultiTabNoteComponent component) {
        super(view, controller, component);
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(controller, "controller");
        Intrinsics.checkParameterIsNotNull(component, "component");
        this.relatedNoteBuilder = new TopicRelatedNoteBuilder(component);
    }

    @Override
    public void onAttach() {
        super.onAttach();
        Iterator<TopicNoteTab> it = ((TopicRelatedController) getController()).getInfo().getNoteTabList().iterator();
        while (it.hasNext()) {
            TopicNoteTab noteTab = it.next();
            // Each child gets this view as its parent, a TopicTitle made from the tab name, and
            // that tab's notes. Its view must be a TopicTabProvider, or the cast throws
            // ClassCastException. Adding views in list order keeps page i aligned with tab i in
            // bindTabs.
            BaseLinker build = this.relatedNoteBuilder.build((ViewGroup) getView(), new TopicTitle(noteTab.getTabName(), ""), noteTab.getNoteList());
            ((TopicRelatedController) getController()).getAdapter().getViews().add((topic.related.tab.TopicTabProvider) build.getView());
            attachChild(build);
        }
        ((TopicRelatedController) getController()).getAdapter().notifyDataSetChanged();
    }
}
