/*
 * Runs the topic banner once attached. It logs an impression and subscribes to image clicks. Each
 * click logs a click event and opens the banner link through the router unless the link is empty.
 * It then passes the image and the ads flag to the presenter. The fields must be injected through
 * DaggerTopicComponent before onAttach, because bindData and trackEvent read them without null
 * checks.
 */
package topic.banner;

import android.os.Bundle;

import com.lorvodex.android.xhscomm.router.Routers;
import com.lorvodex.matrix.v2.topic.TopicActivity;

import app.framework.BaseController;
import app.error.ErrorLogger;
import app.tracking.page.PageEventLogger;
import app.topic.model.TopicPlugin.TopicBannerInfo;
import app.utils.rx.ViewClicks;
import kotlin.Unit;
import tracker.model.ActionType;
import tracker.model.ItemType;

public final class TopicController extends BaseController<TopicBannerPresenter, TopicController, TopicBannerLinker> {

    public String pageId;
    public TopicBannerInfo info;
    public TopicActivity activity;

    public final TopicActivity getActivity() {
        return activity;
    }

    public final TopicBannerInfo getInfo() {
        return info;
    }

    public final void bindData() {
        trackEvent(ActionType.impression);

        // The subscription is tied to this controller's scope. Click errors go to ErrorLogger
        // through LogErrorFunction.
        ViewClicks.subscribeWithScope(getPresenter().clicksObservable(), this, unit -> {
            trackEvent(ActionType.click);
            // An empty link still counts as a click, but nothing is opened.
            if (getInfo().getLink().length() == 0) {
                return Unit.INSTANCE;
            }
            Routers.build(getInfo().getLink()).open(getActivity());
            return Unit.INSTANCE;
        }, new LogErrorFunction(ErrorLogger.INSTANCE));
        getPresenter().setImageUrl(info.getImage());
        getPresenter().setAdsVisible(info.getShowAds());
    }

    public final void trackEvent(ActionType actionType) {
        ItemType action;
        // The ads flag chooses the tracked item type: ads_banner when ads show, and soc_banner
        // otherwise. The link is sent in either case.
        if (info.getShowAds()) {
            action = ItemType.ads_banner;
        } else {
            action = ItemType.soc_banner;
        }

        PageEventLogger.INSTANCE.trackTargetAction(activity, pageId, action, actionType, info.getLink());
    }

    @Override
    public void onAttach(Bundle savedViewState) {
        super.onAttach(savedViewState);
        // Each attach runs bindData again, which logs another impression and adds another click
        // subscription.
        bindData();
    }
}
