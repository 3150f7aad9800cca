/*
 * Loads the topic's plugin blocks once the controller is attached. It requests the plugin config
 * for the page id and the topic's module id, then parses the result into a list of plugin infos.
 * The list is delivered on the main thread, and each info goes to the matching router method in
 * list order. AutoDispose ties the subscription to this controller, and failures go to
 * ErrorLogger. The fields are filled by the component's inject and must be set before onAttach.
 */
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
import app.topic.model.TopicPlugin;
import app.topic.model.TopicUsersInfo;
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
        // The base attach runs first. topicRepo and topicInfo must already be injected, because
        // the request below dereferences both.
        super.onAttach(savedInstanceState);
        ((ObservableSubscribeProxy<List<TopicPlugin.PluginInfo>>) topicRepo.loadPluginConfig(pageId, topicInfo.getModuleId())
                .flatMap(configs -> topicRepo.parsePluginList(configs))
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.<List<TopicPlugin.PluginInfo>>autoDisposable(this)))
                .subscribe(this::addPlugins, ErrorLogger::logError);
    }

    private void addPlugins(List<TopicPlugin.PluginInfo> plugins) {
        TopicPluginRouter router = getLinker();
        // If no router is present when the result arrives, the whole list is dropped.
        if (router == null) {
            return;
        }
        // Each info goes to the first instanceof branch that matches, and a type with no branch is
        // skipped. For example, the list [PopupInfo, TopicGoodsInfo] first shows the popup page
        // with the activity and then calls addBannerView.
        for (TopicPlugin.PluginInfo plugin : plugins) {
            if (plugin instanceof TopicPlugin.TopicBannerInfo) {
                router.addHotTopicView((TopicPlugin.TopicBannerInfo) plugin);
            } else if (plugin instanceof TopicPlugin.RelatedTopicsInfo) {
                router.addTopicNoteView((TopicPlugin.RelatedTopicsInfo) plugin);
            } else if (plugin instanceof TopicPlugin.PopupInfo) {
                // The popup branch is the only one that passes the activity to the router.
                router.showPopUpPage(activity, (TopicPlugin.PopupInfo) plugin);
            } else if (plugin instanceof TopicFilterInfo) {
                router.addTopicUserView((TopicFilterInfo) plugin);
            } else if (plugin instanceof TopicPlugin.RelatedTopicsAltInfo) {
                router.addTopicTabView((TopicPlugin.RelatedTopicsAltInfo) plugin);
            } else if (plugin instanceof TopicUsersInfo) {
                router.addTopicEmptyView((TopicUsersInfo) plugin);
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
