package topic.content;

import android.os.Bundle;

import com.lorvodex.matrix.v2.topic.TopicActivity;
import com.lorvodex.matrix.v2.topic.repo.TopicRepo;
import com.lorvodex.matrix.v2.topic.view.TopicPullToZoomHeaderRefreshLayout;

import app.error.ErrorLogger;
import app.framework.BaseController;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import o.a.r_2;
import topic.related.extensions.TopicExtensionsKt;
import app.topic.model.TopicInfo;
import app.utils.rx.ViewClicks;

/**
 * All fields are filled by TopicComponentImpl.injectController, and onAttach subscribes to three
 * of them.
 */
public final class TopicController extends BaseController<TopicContentPresenter, TopicController, TopicLinker> {
    public TopicRepo topicRepo;
    public TopicActivity activity;
    public String topicId;
    
    public r_2<Integer> appBarLayoutOffsetChanges;
    
    public o.a.q0.c<TopicInfo> topicBaseInfoSubject;
    

    public o.a.q0.c<TopicInfo> topicPluginInfoSubject;
    
    /** toolbar模式Subject */
    public o.a.q0.c<Boolean> toolbarModeSubject;
    
    /** header的图片高宽比 */
    public o.a.q0.c<Float> headerImageRatioSubject;
    
    public TopicPullToZoomHeaderRefreshLayout topicSwipeRefreshLayout;
    
    /**
     * Holds the latest topic from the base info stream. It stays null until the first emission, so
     * offset events before then pass null to updateHeaderState.
     */
    public TopicInfo topicInfo;
    
    
    @Override
    public void onAttach(Bundle bundle) {
        super.onAttach(bundle);
            // 下面是如何接收上层数据的代码
        ViewClicks.subscribe(topicBaseInfoSubject, this, new Function1<TopicInfo, Unit>() {
            @Override
            public Unit invoke(TopicInfo topicInfo) {
                TopicController.this.topicInfo= topicInfo;
                getPresenter().bindTopicHeader(getActivity(), topicInfo, getTopicSwipeRefreshLayout());
                getPresenter().bindTopicInfo(getActivity(),topicInfo);
                return Unit.a;
            }
        }, new TopicBaseInfoErrorHandler(ErrorLogger.INSTANCE));
        
        ViewClicks.subscribe(topicPluginInfoSubject, this, new Function1<TopicInfo, Unit>() {
            @Override
            public Unit invoke(TopicInfo topicInfo) {
                // A plugin child is attached only when the topic has plugins and a non-empty
                // plugin list. Every qualifying emission attaches another child, and earlier ones
                // stay.
                if(TopicExtensionsKt.isHavePlugin(topicInfo) && !topicInfo.getPluginList().isEmpty()){
                    TopicLinker topicLinker= getLinker();
                    // When no linker is present the emission is dropped.
                    if(topicLinker!=null){
                        topicLinker.attachTopicInfo(topicInfo);
    
                    }
    
                }
                return Unit.a;
            }
        }, new TopicPluginInfoErrorHandler(ErrorLogger.INSTANCE));
        
        ViewClicks.subscribe(appBarLayoutOffsetChanges, this, new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer offset) {
                // Passes the current topicInfo, which may still be null, along with both subjects.
                getPresenter().updateHeaderState(getActivity(), offset,topicInfo, getToolbarModeSubject(),getHeaderImageRatioSubject());
                return Unit.a;
            }
        },new TopicOffsetErrorHandler(ErrorLogger.INSTANCE));
    }
    
    /** header的图片高宽比*/
    public final o.a.q0.c<Float> getHeaderImageRatioSubject() {
        o.a.q0.c<Float> subject = this.headerImageRatioSubject;
        if (subject == null) {
            Intrinsics.c("headerImageRatioSubject");
        }
    
        return subject;
    }
    /** toolbar模式Subject */
    public final o.a.q0.c<Boolean> getToolbarModeSubject() {
        o.a.q0.c subject = this.toolbarModeSubject;
        if (subject == null) {
            Intrinsics.c("toolbarModeSubject");
        }
        
        return subject;
    }
    
    public final TopicActivity getActivity() {
        TopicActivity topicActivity = this.activity;
        if (topicActivity == null) {
            Intrinsics.c("activity");
        }
        
        return topicActivity;
    }
    
    
    
    
    public final TopicPullToZoomHeaderRefreshLayout getTopicSwipeRefreshLayout() {
        TopicPullToZoomHeaderRefreshLayout layout = this.topicSwipeRefreshLayout;
        if (layout == null) {
            Intrinsics.c("topicSwipeRefreshLayout");
        }
        return layout;
    }
    
}
