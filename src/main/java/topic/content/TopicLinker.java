package topic.content;

import android.widget.LinearLayout;

import com.lorvodex.matrix.R;
import com.lorvodex.matrix.v2.topic.content.TopicContentView;

import app.framework.BaseLinker;
import app.framework.ViewRouter;
import kotlin.jvm.internal.Intrinsics;
import app.topic.header.TopicHeaderBuilder;
import app.topic.toolbar.TopicToolBarBuilder;
import app.topic.model.TopicInfo;
import matrix.topic.plugin.TopicPluginBuilder;

/**
 * Attaches header and toolbar children in onAttach, and one plugin child per attachTopicInfo call.
 */
public final class TopicLinker extends BaseLinker<TopicContentView, TopicController, TopicLinker, TopicContentBuilder.TopicContentSubcomponent> {
    public final TopicHeaderBuilder pluginListBuilder;
    
    /** footerBuilder */
    public final TopicToolBarBuilder footerBuilder;
    
    public final TopicPluginBuilder topicInfoBuilder;
    
    /**
     * Each call builds another plugin child and adds it to topicContentLayout. Repeated calls
     * stack children rather than replacing them.
     */
    public final void attachTopicInfo(TopicInfo topicInfo) {
        Intrinsics.b(topicInfo, "topicInfo");
        
        BaseLinker childLinker = topicInfoBuilder.build((LinearLayout)this.getView().findCachedViewById(R.id.topicContentLayout),topicInfo);
        ((LinearLayout)this.getView().findCachedViewById(R.id.topicContentLayout)).addView(childLinker.getView());
        this.attachChild((ViewRouter) childLinker);
    }
    
    @Override
    public void onAttach() {
        super.onAttach();
        // The header goes into topicContentLayout, the same layout that plugin children join.
        BaseLinker router = pluginListBuilder.build((LinearLayout)this.getView().findCachedViewById(R.id.topicContentLayout));
        ((LinearLayout)this.getView().findCachedViewById(R.id.topicContentLayout)).addView(router.getView());
        this.attachChild((ViewRouter) router);
        
        
        // The toolbar is added to the content view itself, outside topicContentLayout, so it is
        // not ordered with the header and plugins.
        BaseLinker footerRouter = footerBuilder.build(this.getView());
        TopicContentView contentView = this.getView();
        contentView.addView(footerRouter.getView());
        this.attachChild((ViewRouter) footerRouter);
        
        
    }
    
    public TopicLinker(TopicContentView contentView, TopicController  controller, TopicContentBuilder.TopicContentSubcomponent subcomponent) {
        super(contentView, controller, subcomponent);
        // Every child builder receives this linker's subcomponent, so children read the same
        // dependencies.
        pluginListBuilder = new TopicHeaderBuilder(subcomponent);
        footerBuilder = new TopicToolBarBuilder(subcomponent);
        topicInfoBuilder = new TopicPluginBuilder(subcomponent);
    }
}
