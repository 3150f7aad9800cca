package matrix.topic.plugin;

import android.os.Bundle;

import com.lorvodex.matrix.v2.topic.TopicActivity;
import com.lorvodex.matrix.v2.topic.repo.TopicRepo;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;

import java.util.List;

import app.error.ErrorLogger;
import app.framework.BaseController;
import app.topic.model.TopicGoodsInfo;
import app.topic.model.TopicInfo;
import app.topic.model.TopicInfo2;
import app.topic.model.TopicInfo3;
import app.topic.model.TopicMovieInfo;
import app.topic.model.TopicPoiInfo;
import app.topic.model.filter.TopicFilterInfo;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The topic's plugin area: loads the topic's plugin blocks and has the router add one child per
 * block, in the order the server lists them.
 */
public final class TopicPluginController extends BaseController<TopicPluginPresenter, TopicPluginController, TopicPluginRouter> {
    public TopicActivity activity;
    public TopicRepo topicRepo;
    public TopicInfo topicInfo;
    public String pageId;

    @Override
    public void onAttach(Bundle savedInstanceState) {
        super.onAttach(savedInstanceState);
        ((ObservableSubscribeProxy<List<TopicInfo2.PluginInfo>>) topicRepo.loadPluginConfig(pageId, topicInfo.getModuleId())
                .flatMap(configs -> topicRepo.parsePluginList(configs))
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.<List<TopicInfo2.PluginInfo>>autoDisposable(this)))
                .subscribe(this::addPlugins, ErrorLogger::logError);
    }

    private void addPlugins(List<TopicInfo2.PluginInfo> plugins) {
        TopicPluginRouter router = getLinker();
        if (router == null) {
            return;
        }
        for (TopicInfo2.PluginInfo plugin : plugins) {
            if (plugin instanceof TopicInfo2.TopicBannerInfo) {
                router.addHotTopicView((TopicInfo2.TopicBannerInfo) plugin);
            } else if (plugin instanceof TopicInfo2.RelatedTopicsInfo) {
                router.addTopicNoteView((TopicInfo2.RelatedTopicsInfo) plugin);
            } else if (plugin instanceof TopicInfo2.PopupInfo) {
                router.showPopUpPage(activity, (TopicInfo2.PopupInfo) plugin);
            } else if (plugin instanceof TopicFilterInfo) {
                router.addTopicUserView((TopicFilterInfo) plugin);
            } else if (plugin instanceof TopicInfo2.RelatedTopicsAltInfo) {
                router.addTopicTabView((TopicInfo2.RelatedTopicsAltInfo) plugin);
            } else if (plugin instanceof TopicInfo3) {
                router.addTopicEmptyView((TopicInfo3) plugin);
            } else if (plugin instanceof TopicMovieInfo) {
                router.addRelatedTopicsView((TopicMovieInfo) plugin);
            } else if (plugin instanceof TopicPoiInfo) {
                router.addHeaderView((TopicPoiInfo) plugin);
            } else if (plugin instanceof TopicGoodsInfo) {
                router.addBannerView((TopicGoodsInfo) plugin);
            }
        }
    }
}
