/*
 * Drives the topic content screen. Its fields are filled by TopicComponentImpl through
 * TopicControllerInjector, and onAttach then subscribes to three streams. Base topic info is
 * cached and bound to the header and body through the presenter. Plugin info attaches a plugin
 * child through the linker when plugins are present. App bar offsets call updateHeaderState with
 * the last cached topic info. Each subscription logs errors through ErrorLogger, and the getters
 * throw if injection left a field null.
 */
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
import io.reactivex.Observable;
import topic.related.extensions.TopicExtensionsKt;
import app.topic.model.TopicInfo;
import app.utils.rx.ViewClicks;

public final class TopicController extends BaseController<TopicContentPresenter, TopicController, TopicLinker> {
    public TopicRepo topicRepo;
    public TopicActivity activity;
    public String topicId;
    
    public Observable<Integer> appBarLayoutOffsetChanges;
    
    public io.reactivex.subjects.PublishSubject<TopicInfo> topicBaseInfoSubject;
    

    public io.reactivex.subjects.PublishSubject<TopicInfo> topicPluginInfoSubject;
    
    /** toolbar模式Subject */
    public io.reactivex.subjects.PublishSubject<Boolean> toolbarModeSubject;
    
    /** header的图片高宽比 */
    public io.reactivex.subjects.PublishSubject<Float> headerImageRatioSubject;
    
    public TopicPullToZoomHeaderRefreshLayout topicSwipeRefreshLayout;
    
    /**
     * Holds the last base-info emission. It is null until the first emission, so offsets that
     * arrive earlier reach updateHeaderState with null.
     */
    public TopicInfo topicInfo;
    
    
    @Override
    public void onAttach(Bundle bundle) {
        super.onAttach(bundle);
            // 下面是如何接收上层数据的代码
        ViewClicks.subscribe(topicBaseInfoSubject, this, new Function1<TopicInfo, Unit>() {
            @Override
            public Unit invoke(TopicInfo topicInfo) {
                // Cached before binding so later offset events use this info.
                TopicController.this.topicInfo= topicInfo;
                getPresenter().bindTopicHeader(getActivity(), topicInfo, getTopicSwipeRefreshLayout());
                getPresenter().bindTopicInfo(getActivity(),topicInfo);
                return Unit.INSTANCE;
            }
        }, new TopicBaseInfoErrorHandler(ErrorLogger.INSTANCE));
        
        ViewClicks.subscribe(topicPluginInfoSubject, this, new Function1<TopicInfo, Unit>() {
            @Override
            public Unit invoke(TopicInfo topicInfo) {
                // Requires both the plugin flag and a non-empty plugin list; if either is missing,
                // the emission is ignored.
                if(TopicExtensionsKt.isHavePlugin(topicInfo) && !topicInfo.getPluginList().isEmpty()){
                    TopicLinker topicLinker= getLinker();
                    // With no linker the emission is dropped and no plugin child is attached.
                    if(topicLinker!=null){
                        topicLinker.attachTopicInfo(topicInfo);
    
                    }
    
                }
                return Unit.INSTANCE;
            }
        }, new TopicPluginInfoErrorHandler(ErrorLogger.INSTANCE));
        
        ViewClicks.subscribe(appBarLayoutOffsetChanges, this, new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer offset) {
                // Each offset passes the cached topicInfo plus both subjects, so the presenter can
                // push toolbar-mode and ratio values out.
                getPresenter().updateHeaderState(getActivity(), offset,topicInfo, getToolbarModeSubject(),getHeaderImageRatioSubject());
                return Unit.INSTANCE;
            }
        },new TopicOffsetErrorHandler(ErrorLogger.INSTANCE));
    }
    
    /** header的图片高宽比*/
    public final io.reactivex.subjects.PublishSubject<Float> getHeaderImageRatioSubject() {
        io.reactivex.subjects.PublishSubject<Float> subject = this.headerImageRatioSubject;
        // Behaves like a Kotlin lateinit check: an uninjected field throws
        // UninitializedPropertyAccessException naming the field instead of returning null.
        if (subject == null) {
            Intrinsics.throwUninitializedPropertyAccessException("headerImageRatioSubject");
        }
    
        return subject;
    }
    /** toolbar模式Subject */
    public final io.reactivex.subjects.PublishSubject<Boolean> getToolbarModeSubject() {
        io.reactivex.subjects.PublishSubject subject = this.toolbarModeSubject;
        if (subject == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toolbarModeSubject");
        }
        
        return subject;
    }
    
    public final TopicActivity getActivity() {
        TopicActivity topicActivity = this.activity;
        if (topicActivity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
        }
        
        return topicActivity;
    }
    
    
    
    
    public final TopicPullToZoomHeaderRefreshLayout getTopicSwipeRefreshLayout() {
        TopicPullToZoomHeaderRefreshLayout layout = this.topicSwipeRefreshLayout;
        if (layout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("topicSwipeRefreshLayout");
        }
        return layout;
    }
    
}
