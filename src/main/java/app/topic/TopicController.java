package app.topic;

import android.os.Bundle;

import com.lorvodex.android.xhscomm.router.Routers;
import com.lorvodex.matrix.v2.topic.TopicActivity;
import com.lorvodex.matrix.v2.topic.repo.TopicRepo;
import com.lorvodex.pages.Pages;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;

import app.error.ErrorLogger;
import app.framework.BaseController;
import app.topic.model.TopicInfo;
import app.tracking.page.PageEventLogger;
import app.utils.rx.ViewClicks;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;
import kotlin.Unit;

/**
 * The topic page's logic: loads the topic's base info, binds the join button (which opens the note
 * editor), the app bar and the refresh layout, and hands the info to the header, toolbar, plugin and
 * note parts through the shared subjects, while the linker builds the note tabs for it.
 */
public final class TopicController extends BaseController<TopicPresenter, TopicController, TopicLinker> {
    public TopicRepo topicRepo;
    public TopicActivity activity;
    public String pageId;
    public PublishSubject<TopicInfo> topicBaseInfoSubject;
    public PublishSubject<TopicInfo> topicPluginInfoSubject;
    public PublishSubject<Unit> topicAnimSubject;
    public PublishSubject<Boolean> showNoteDividerSubject;

    @Override
    public void onAttach(Bundle savedInstanceState) {
        super.onAttach(savedInstanceState);
        TopicPresenter presenter = getPresenter();
        presenter.initRefreshLayout();
        presenter.adjustJoinButton(activity);
        presenter.bindAppBarScroll(activity, showNoteDividerSubject);
        presenter.bindTopicAnimSubject(topicAnimSubject);
        ViewClicks.subscribe(presenter.getJoinClickSubject(), this, click -> {
            onJoinClick();
            return Unit.INSTANCE;
        });
        loadBaseInfo();
    }

    /** The join button leads to the note editor (tracked as the topic's goto-page point). */
    private void onJoinClick() {
        PageEventLogger.INSTANCE.trackGotoPage(activity, pageId);
        Routers.build(Pages.CAPA_NOTE_POST).open(activity);
    }

    private void loadBaseInfo() {
        ((ObservableSubscribeProxy<TopicInfo>) topicRepo.loadBaseInfo(pageId)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.<TopicInfo>autoDisposable(this)))
                .subscribe(this::onTopicInfo, ErrorLogger::logError);
    }

    private void onTopicInfo(TopicInfo topicInfo) {
        TopicPresenter presenter = getPresenter();
        presenter.setPlaceHolderVisible(true);
        presenter.bindTopicInfo(topicInfo);
        topicBaseInfoSubject.onNext(topicInfo);
        topicPluginInfoSubject.onNext(topicInfo);
        TopicLinker linker = getLinker();
        if (linker != null) {
            linker.attachNoteInfo(topicInfo, presenter.getTabLayout());
        }
    }
}
