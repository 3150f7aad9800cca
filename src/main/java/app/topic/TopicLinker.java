package app.topic;

import android.view.ViewGroup;

import com.lorvodex.matrix.R;
import com.lorvodex.matrix.v2.topic.TopicView;
import com.lorvodex.widgets.XYTabLayout;

import app.framework.BaseLinker;
import app.topic.model.TopicInfo;
import matrix.topic.noteinfo.TopicNoteInfoBuilder;
import matrix.topic.noteinfo.TopicNoteInfoLinker;
import topic.content.TopicContentBuilder;

/**
 * The topic page's node: attaches the content (header, toolbar, plugins) into the app bar when it
 * is attached, and the note tabs below it once the topic's info has come.
 */
public final class TopicLinker extends BaseLinker<TopicView, TopicController, TopicLinker, TopicBuilder.Component> {
    private final TopicContentBuilder contentBuilder;
    private final TopicNoteInfoBuilder noteInfoBuilder;
    private TopicNoteInfoLinker noteInfo;

    public TopicLinker(TopicView view, TopicController controller, TopicBuilder.Component component) {
        super(view, controller, component);
        contentBuilder = new TopicContentBuilder(component);
        noteInfoBuilder = new TopicNoteInfoBuilder(component);
    }

    @Override
    public void onAttach() {
        super.onAttach();
        ViewGroup parent = getView().findViewById(R.id.topicContentContainer);
        topic.content.TopicLinker content = contentBuilder.buildRouter(parent, getView());
        parent.addView(content.getView());
        attachChild(content);
    }

    /**
     * Builds the note tabs once; a later topic info (a refresh) leaves them as they are.
     */
    public void attachNoteInfo(TopicInfo topicInfo, XYTabLayout tabLayout) {
        if (noteInfo != null) {
            return;
        }
        ViewGroup parent = getView().findViewById(R.id.topicNoteInfoContainer);
        noteInfo = noteInfoBuilder.build(parent, topicInfo, tabLayout);
        parent.addView(noteInfo.getView());
        attachChild(noteInfo);
    }
}
