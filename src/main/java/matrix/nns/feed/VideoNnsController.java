/*
 * Drives the next-step entry on a video feed item. It binds each note to the presenter, preloads
 * the data that entry may need, and routes a click on it to the screen or dialog that matches the
 * next step's numeric type, then records the click. onUpdateData stores the current note and
 * position provider and, on a full bind, calls refreshNextStep. refreshNextStep hands the note to
 * the presenter, preloads prop or lottery data and starts a three-second timer that calls the
 * presenter's showClickGuide. onAttach wires presenter clicks to onNnsClick, nnsEventSubject
 * events to a timer restart, and content-expand events to the layout alpha. Async work is bound to
 * this controller's scope through AutoDispose or ViewClicks.subscribeWithScope, and every error
 * handler forwards to ErrorLogger.
 */
package matrix.nns.feed;

import android.app.Activity;
import android.os.Bundle;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.lorvodex.android.xhscomm.router.RouterBuilder;
import com.lorvodex.android.xhscomm.router.Routers;
import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.explorefeed.utils.MatrixPreloadUtils;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.matrix.minezo.entities.NoteNextStep;
import com.lorvodex.matrix.minezo.entities.PurchaseGoodsResp;
import com.lorvodex.matrix.v2.nns.campaign.NnsCampaignDialog;
import com.lorvodex.matrix.v2.nns.lottery.LotteryDialog;
import com.lorvodex.matrix.v2.nns.lottery.LotteryResponse;
import com.lorvodex.matrix.v2.nns.music.MusicDialog;
import com.lorvodex.matrix.v2.nns.sameprop.SamePropDialog;
import com.lorvodex.matrix.v2.nns.shop.VideoShopDialog;
import com.lorvodex.matrix.v2.nns.shop.VideoShopInfo;
import com.lorvodex.matrix.v2.segment.SegmentedVideoActivity;
import com.lorvodex.matrix.v2.videofeed.bean.VideoFeedData;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.net.conn.NetworkConnManager;
import app.core.entities.NoteActionResult;
import lorvodex.lifecycle.LifecycleComponentController;
import app.utils.async.SchedulerProvider;
import app.utils.rx.ViewClicks;
import app.core.matrix.commerce.goods.NnsGoodsLauncher;
import app.core.matrix.feature.nns.NnsLauncher;
import app.core.matrix.feature.common.entities.SamePropRequest;
import app.notes.track.NoteTrackUtils;
import app.core.matrix.feature.prop.PropInfo;
import app.feed.content.event.ContentExpandEvent;
import matrix.nns.feed.event.NnsClickEvent;
import app.minezo.noteclick.VideoFeedPayload;
import app.feed.operate.VideoFeedRepository;
import app.filter.FilterLauncher;
import app.feed.track.VideoFeedTrackUtils;
import app.error.ErrorLogger;
import app.core.widgets.PreloadStrategy;
import app.widgets.toast.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.text.StringsKt;

/**
 * Its generic arguments tie it to NnsPresenter, NnsRouter and NoteFeed items, and every view
 * change goes through getPresenter(). The activity, repository and both subjects are public fields
 * that must be assigned from outside before use. Every read of one of them that finds null throws
 * UninitializedPropertyAccessException naming that field. The throw null after each such call is
 * never reached, because the call always throws.
 */
public final class VideoNnsController extends LifecycleComponentController<NnsPresenter, VideoNnsController, NnsRouter, NoteFeed> {
    /**
     * Context for every dialog, launcher and string lookup in onNnsClick. Any branch that opens
     * something or compares a title throws if this is still unset.
     */
    public XhsActivity activity;
    /**
     * Must be assigned before onAttach, which throws if it is null. Each event it emits restarts
     * the three-second click-guide timer.
     */
    public BehaviorSubject<NnsClickEvent> nnsEventSubject;
    /**
     * Must be assigned before onAttach, which throws if it is null. Only events whose percent lies
     * within [0, 1] reach the alpha handler.
     */
    public BehaviorSubject<ContentExpandEvent> noteContentExpendSubject;
    /**
     * Supplies lottery and same-prop requests, lottery registration, feed data (source, source
     * note id, page source), player ids, play time and notes by position. It must be set before
     * refreshNextStep preloads anything or onNnsClick tracks a click.
     */
    public VideoFeedRepository repo;
    /**
     * The pending three-second timer. scheduleRefresh disposes it before starting a new one, so at
     * most one timer started here is pending at a time.
     */
    public Disposable timerDisposable;
    /**
     * Reports -1 until onUpdateData supplies the item's position provider, so any launch or tracking
     * call made before binding gets position -1.
     */
    public Function0<Integer> positionProvider = MinusOneSupplier.instance;
    /**
     * Holds the note from the last onUpdateData call. Every handler reads this field at the moment it
     * runs, not the note that was bound when the handler was set up.
     */
    public NoteFeed note = new NoteFeed();
    /**
     * Receives lottery responses when loadLotteryInfo runs with showDialog true, and is handed to
     * every LotteryDialog. As a BehaviorSubject it replays the latest response to each new
     * subscriber, so a dialog opened after the fetch still gets it.
     */
    public final BehaviorSubject<LotteryResponse> lotterySubject = BehaviorSubject.create();
    /**
     * Prop info from loadSamePropInfo, keyed by String.valueOf of the returned PropInfo's id.
     * onNnsClick reads it with the next step's prop id and uses a new PropInfo when nothing is
     * stored. Nothing here removes entries, so they outlive rebinds to other notes.
     */
    public HashMap<String, PropInfo> samePropInfoCache = new HashMap<>();

    /**
     * Every call updates the position and the note. The next-step refresh runs only on a full bind
     * (null payload) or when the payload is the same object as VideoFeedPayload.WITHOUT_VIDEO; any
     * other payload leaves the view and the timer as they are.
     */
    @Override
    public void onUpdateData(Function0<Integer> position, NoteFeed data, Object payLoad) {
        // Both checks run before any field changes, so a null position or note leaves the previous
        // binding in place.
        Intrinsics.checkParameterIsNotNull(position, "position");
        Intrinsics.checkParameterIsNotNull(data, "data");
        this.positionProvider = position;
        this.note = data;
        if (payLoad == null) {
            refreshNextStep();
        } else if (payLoad == VideoFeedPayload.WITHOUT_VIDEO) {
            refreshNextStep();
        }
    }

    /**
     * Restarts the delayed showClickGuide call instead of adding a second one. For example, calls
     * at 0 s and 2 s dispose the first timer and leave a single call at about 5 s.
     */
    public final void scheduleRefresh() {
        Disposable disposable = this.timerDisposable;
        // A finished or already disposed timer is left alone; only a live one is cancelled.
        if (disposable != null && !disposable.isDisposed()) {
            Disposable currentDisposable = this.timerDisposable;
            if (currentDisposable != null) {
                currentDisposable.dispose();
            }
        }
        // Updates the next-step view again three seconds later
        Observable<Long> timer = Observable.timer(3000L, TimeUnit.MILLISECONDS).subscribeOn(SchedulerProvider.backgroundScheduler()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(timer, "Observable.timer(3000, T\u2026dSchedulers.mainThread())");
        // The timer counts on the background scheduler and TimerTick runs on the main thread,
        // ending with this controller's scope. Errors go to ErrorLogger.e. The returned Disposable
        // is kept so the next call can cancel it.
        this.timerDisposable = ViewClicks.subscribeWithScope(timer, this, new TimerTick(), new TimerErrorRef(ErrorLogger.INSTANCE));
    }

    /**
     * Rebinds the presenter on every call, even when the note has no next step. The preload and
     * the timer restart run only when a next step exists, so for a note without one,
     * timerDisposable is left untouched.
     */
    public final void refreshNextStep() {
        // Binding comes first, so the view shows the new note before any preload or timer starts.
        getPresenter().bindNoteFeed(this.note);
        if (this.note.getNextStep() != null) {
            handleNextStep();
            scheduleRefresh();
        }
    }

    /**
     * Preloads data that a click on the next step will use. Type 103 with a non-empty prop id
     * fetches same-prop info, and type 302 fetches lottery info and publishes it to
     * lotterySubject. Any other type, or a null next step, does nothing.
     */
    public final void handleNextStep() {
        String propId;
        NoteNextStep nextStep = this.note.getNextStep();
        if (nextStep != null) {
            int type = nextStep.getType();
            if (type != 103) {
                if (type == 302) {
                    // showDialog true means the response is pushed into lotterySubject, ready for
                    // a LotteryDialog opened by onNnsClick.
                    loadLotteryInfo(true);
                }
            } else {
                NoteNextStep.Prop currentProp = nextStep.getProp();
                String currentPropId = currentProp != null ? currentProp.getPropId() : null;
                // Nothing to preload without a prop id
                if (currentPropId == null || currentPropId.length() == 0) {
                    return;
                }
                NoteNextStep.Prop prop = nextStep.getProp();
                if (prop == null || (propId = prop.getPropId()) == null) {
                    propId = "";
                }
                // The id passed here is the one onNnsClick later uses to look up
                // samePropInfoCache.
                loadSamePropInfo(propId);
            }
        }
    }

    /**
     * Fetches lottery info for the id of the note bound at call time. With showDialog true each
     * response is pushed into lotterySubject; with false it is received and dropped. Failures go
     * to ErrorLogger.e, and a null repo throws before any request.
     */
    public final void loadLotteryInfo(final boolean showDialog) {
        VideoFeedRepository videoFeedRepository = this.repo;
        if (videoFeedRepository != null) {
            Observable<LotteryResponse> lotteryInfo = videoFeedRepository.getLotteryInfo(this.note.getId());
            Intrinsics.checkExpressionValueIsNotNull(lotteryInfo, "repo.getLotteryInfo(note.id)");
            // AutoDispose ends the subscription with this controller's scope, so a response
            // arriving after that scope ends is not delivered.
            ObservableSubscribeProxy<LotteryResponse> subscribeProxy = lotteryInfo.as(AutoDispose.<LotteryResponse>autoDisposable(this));
            Intrinsics.checkExpressionValueIsNotNull(subscribeProxy, "this.`as`(AutoDispose.autoDisposable(provider))");
            subscribeProxy.subscribe(new Consumer<LotteryResponse>() {
                @Override
                public final void accept(LotteryResponse lotteryResponse) {
                    BehaviorSubject<LotteryResponse> behaviorSubject;
                    // showDialog is captured when the request starts, so each response follows the
                    // flag of the call that made it.
                    if (showDialog) {
                        behaviorSubject = VideoNnsController.this.lotterySubject;
                        behaviorSubject.onNext(lotteryResponse);
                    }
                }
            }, new FunctionConsumer(new LotteryLoadErrorRef(ErrorLogger.INSTANCE)));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("repo");
        throw null;
    }

    /**
     * Fetches prop info for propId, stores it in samePropInfoCache and preloads its share mask
     * image with the default preload strategy. Failures go to ErrorLogger.e, and a null repo
     * throws before any request.
     */
    public final void loadSamePropInfo(String propId) {
        VideoFeedRepository videoFeedRepository = this.repo;
        if (videoFeedRepository != null) {
            Observable<PropInfo> samePropInfo = videoFeedRepository.getSamePropInfo(propId);
            Intrinsics.checkExpressionValueIsNotNull(samePropInfo, "repo.getSamePropInfo(propId)");
            ObservableSubscribeProxy<PropInfo> subscribeProxy = samePropInfo.as(AutoDispose.<PropInfo>autoDisposable(this));
            Intrinsics.checkExpressionValueIsNotNull(subscribeProxy, "this.`as`(AutoDispose.autoDisposable(provider))");
            subscribeProxy.subscribe(new Consumer<PropInfo>() {
                @Override
                public final void accept(PropInfo it) {
                    HashMap<String, PropInfo> hashMap;
                    hashMap = VideoNnsController.this.samePropInfoCache;
                    // A later response with the same id replaces the earlier entry, so the cache
                    // holds one PropInfo per id.
                    hashMap.put(String.valueOf(it.getId()), it);
                    // Image preloading starts only after a successful fetch, so no preload is
                    // attempted for a failed request.
                    MatrixPreloadUtils.preloadImage(it.getShareMask(), PreloadStrategy.DEFULT);
                }
            }, new FunctionConsumer(new SamePropErrorRef(ErrorLogger.INSTANCE)));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("repo");
        throw null;
    }

    @Override
    public void onAttach(Bundle savedInstanceState) {
        super.onAttach(savedInstanceState);
        // NnsClickRef wraps this controller, so each click runs onNnsClick against the note bound
        // at the time of the click.
        ViewClicks.bindClick(getPresenter().observeClicks(), this, new NnsClickRef(this));
        BehaviorSubject<NnsClickEvent> behaviorSubject = this.nnsEventSubject;
        if (behaviorSubject != null) {
            // BehaviorSubject delivers its current value on subscription, if it has one, so that
            // value restarts the timer right after attach.
            ViewClicks.subscribeWithScope(behaviorSubject, this, new NnsEventConsumer(), new NnsEventErrorRef(ErrorLogger.INSTANCE));
            BehaviorSubject<ContentExpandEvent> expandSubject = this.noteContentExpendSubject;
            if (expandSubject != null) {
                // Out-of-range percents are dropped here, which keeps the alpha set in
                // ContentExpandConsumer within [0, 1].
                Observable<ContentExpandEvent> visibleExpandEvents = expandSubject.filter(VisibleRatioFilter.instance);
                Intrinsics.checkExpressionValueIsNotNull(visibleExpandEvents, "noteContentExpendSubject\u2026 { it.percent in 0f..1f }");
                ViewClicks.subscribeWithScope(visibleExpandEvents, this, new ContentExpandConsumer(), new ContentExpandErrorRef(ErrorLogger.INSTANCE));
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("noteContentExpendSubject");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("nnsEventSubject");
        throw null;
    }

    /**
     * Acts on a click by switching on the next step's type, then records a click event. A null
     * next step does nothing at all. Branches that end in break, including unknown types through
     * default, reach the tracking at the end. Branches that return skip it: missing filter, prop
     * or goods data, a missing lottery response, and the ended-lottery toast.
     */
    public final void onNnsClick() {
        NoteNextStep nextStep = this.note.getNextStep();
        if (nextStep != null) {
            switch (nextStep.getType()) {
                case 101: {
                    // With no network the filter screen is not opened; a toast is shown instead,
                    // and because the branch breaks, the click is still tracked.
                    if (NetworkConnManager.instance.hasInternetCapability()) {
                        NoteNextStep.Filter filter = nextStep.getFilter();
                        if (filter != null) {
                            String filterId = filter.getFilterId();
                            if (filterId != null) {
                                FilterLauncher filterLauncher = FilterLauncher.INSTANCE;
                                XhsActivity xhsActivity = this.activity;
                                if (xhsActivity != null) {
                                    String id = this.note.getId();
                                    VideoFeedRepository videoFeedRepository = this.repo;
                                    if (videoFeedRepository != null) {
                                        // The position comes from the provider at click time, so a
                                        // click before the first onUpdateData passes -1.
                                        filterLauncher.launch(xhsActivity, filterId, id, videoFeedRepository.getVideoFeedData().getSourceNoteId(), this.positionProvider.invoke().intValue(), false);
                                        break;
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("repo");
                                        throw null;
                                    }
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("activity");
                                throw null;
                            }
                            return;
                        }
                        return;
                    }
                    ToastUtils.showToastRes(R.string.matrix_filter_net_not_connect);
                    break;
                }
                case 102: {
                    // Position and source note id are written onto the note itself, so MusicDialog
                    // reads them from the note object it receives.
                    this.note.setPosition(this.positionProvider.invoke().intValue());
                    NoteFeed noteFeed = this.note;
                    VideoFeedRepository videoFeedRepository = this.repo;
                    if (videoFeedRepository != null) {
                        noteFeed.setSourceNoteId(videoFeedRepository.getVideoFeedData().getSourceNoteId());
                        XhsActivity xhsActivity = this.activity;
                        if (xhsActivity != null) {
                            NoteFeed dialogNote = this.note;
                            // A new PublishSubject per click, so events from an earlier
                            // MusicDialog cannot reach this one.
                            PublishSubject musicSubject = PublishSubject.create();
                            Intrinsics.checkExpressionValueIsNotNull(musicSubject, "PublishSubject.create()");
                            new MusicDialog(xhsActivity, dialogNote, musicSubject).show();
                            break;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("activity");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("repo");
                    throw null;
                }
                case 103: {
                    // Same network rule as type 101: no network shows the toast, opens nothing and
                    // still tracks the click.
                    if (NetworkConnManager.instance.hasInternetCapability()) {
                        NoteNextStep.Prop prop = nextStep.getProp();
                        if (prop != null) {
                            String propId = prop.getPropId();
                            if (propId != null) {
                                XhsActivity xhsActivity = this.activity;
                                if (xhsActivity != null) {
                                    NoteFeed noteFeed = this.note;
                                    int position = this.positionProvider.invoke().intValue();
                                    VideoFeedRepository videoFeedRepository = this.repo;
                                    if (videoFeedRepository != null) {
                                        SamePropRequest samePropRequest = new SamePropRequest(noteFeed, position, videoFeedRepository.getVideoFeedData().getSourceNoteId());
                                        // A hit needs the preload started by handleNextStep to
                                        // have finished with a matching id. Otherwise, including
                                        // after a failed load, the dialog gets a new empty
                                        // PropInfo.
                                        PropInfo propInfo = this.samePropInfoCache.get(propId);
                                        if (propInfo == null) {
                                            propInfo = new PropInfo();
                                        }
                                        new SamePropDialog(xhsActivity, propId, samePropRequest, propInfo).show();
                                        break;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("repo");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("activity");
                                throw null;
                            }
                            // Missing prop id or prop returns without tracking, as for the filter
                            // branch.
                            return;
                        }
                        return;
                    }
                    ToastUtils.showToastRes(R.string.matrix_filter_net_not_connect);
                    break;
                }
                case 104: {
                    // Opens the step's link through the router. This is also the only type for
                    // which the album id is sent with the click tracking below.
                    RouterBuilder build = Routers.build(nextStep.getLink());
                    XhsActivity xhsActivity = this.activity;
                    if (xhsActivity != null) {
                        build.open(xhsActivity);
                        break;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("activity");
                        throw null;
                    }
                }
                case 105: {
                    SegmentedVideoActivity.Launcher launcher = SegmentedVideoActivity.launcher;
                    XhsActivity xhsActivity = this.activity;
                    if (xhsActivity != null) {
                        NoteFeed noteFeed = this.note;
                        VideoFeedRepository videoFeedRepository = this.repo;
                        if (videoFeedRepository != null) {
                            VideoFeedData videoFeedData = videoFeedRepository.getVideoFeedData();
                            int position = this.positionProvider.invoke().intValue();
                            VideoFeedRepository launchSourceRepository = this.repo;
                            if (launchSourceRepository != null) {
                                // The player id is looked up by the current note's id, so the
                                // segmented screen gets the player tied to this note.
                                launcher.start(xhsActivity, noteFeed, videoFeedData, position, launchSourceRepository.getPlayerId(this.note.getId()));
                                VideoFeedTrackUtils.Companion companion = VideoFeedTrackUtils.Companion;
                                int trackPosition = this.positionProvider.invoke().intValue();
                                VideoFeedRepository sourceNoteIdRepository = this.repo;
                                if (sourceNoteIdRepository != null) {
                                    String sourceNoteId = sourceNoteIdRepository.getVideoFeedData().getSourceNoteId();
                                    String trackId = this.note.getTrackId();
                                    NoteFeed trackedNote = this.note;
                                    VideoFeedRepository sourceRepository = this.repo;
                                    if (sourceRepository != null) {
                                        String source = sourceRepository.getVideoFeedData().getSource();
                                        VideoFeedRepository noteSourceRepository = this.repo;
                                        if (noteSourceRepository != null) {
                                            String noteSource = noteSourceRepository.getPlayerId(this.note.getId());
                                            VideoFeedRepository playTimeRepository = this.repo;
                                            if (playTimeRepository != null) {
                                                // Records a layout change labelled "segment". Play
                                                // time is divided by 1000 as a float, so 4500
                                                // becomes 4.5. The shared click tracking after the
                                                // switch runs as well for this type.
                                                companion.trackLayoutChange(trackPosition, sourceNoteId, trackId, trackedNote, source, noteSource, "segment", playTimeRepository.getPlayTime() / 1000.0f);
                                                break;
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("repo");
                                                throw null;
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("repo");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("repo");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("repo");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("repo");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("repo");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("activity");
                        throw null;
                    }
                }
                case 201: {
                    NoteNextStep.Goods goods = nextStep.getGoods();
                    if (goods != null) {
                        String title = nextStep.getTitle();
                        Activity activity = this.activity;
                        if (activity != null) {
                            // Chooses among four actions. A title equal to the localized
                            // shop-dialog title opens the shop dialog through NnsLauncher.
                            // Otherwise bridge type 3 opens the goods list dialog. Otherwise a
                            // goods count of exactly 1 with the same-goods title opens that item's
                            // detail page. Any remaining case opens the goods list dialog with
                            // other options. areEqual treats a null title as unequal to the string
                            // rather than throwing.
                            if (Intrinsics.areEqual(title, activity.getString(R.string.matrix_nns_shop_dialog_title))) {
                                NnsLauncher nnsLauncher = NnsLauncher.INSTANCE;
                                XhsActivity xhsActivity = this.activity;
                                if (xhsActivity != null) {
                                    String noteId = this.note.getId();
                                    VideoFeedRepository sourceRepository = this.repo;
                                    if (sourceRepository != null) {
                                        String source = sourceRepository.getVideoFeedData().getSource();
                                        VideoFeedRepository trackDataRepository = this.repo;
                                        if (trackDataRepository != null) {
                                            // This controller is passed along with the note id,
                                            // source and page source, so the launcher can tie the
                                            // dialog to this scope.
                                            nnsLauncher.showShopDialog(this, xhsActivity, noteId, source, trackDataRepository.getVideoFeedData().getPageSource());
                                            break;
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("repo");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("repo");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("activity");
                                    throw null;
                                }
                            } else if (goods.getBridgeType() == 3) {
                                XhsActivity xhsActivity = this.activity;
                                if (xhsActivity != null) {
                                    String noteId = this.note.getId();
                                    int num = goods.getNum();
                                    VideoFeedRepository sourceRepository = this.repo;
                                    if (sourceRepository != null) {
                                        String source = sourceRepository.getVideoFeedData().getSource();
                                        VideoFeedRepository sourceNoteIdRepository = this.repo;
                                        if (sourceNoteIdRepository != null) {
                                            String sourceNoteId = sourceNoteIdRepository.getVideoFeedData().getSourceNoteId();
                                            String noteType = this.note.getType();
                                            String userId = this.note.getUser().getId();
                                            String trackValue = NoteTrackUtils.getTrackExtra(this.note);
                                            String dialogTitle;
                                            // A title that is empty or only whitespace is replaced
                                            // by the fixed fallback title; any other title is used
                                            // as is.
                                            if (StringsKt.isBlank(nextStep.getTitle())) {
                                                dialogTitle = "商品列表";
                                            } else {
                                                dialogTitle = nextStep.getTitle();
                                            }
                                            new VideoShopDialog(xhsActivity, new VideoShopInfo(noteId, num, true, source, sourceNoteId, "video", noteType, userId, trackValue, dialogTitle, true, false)).show();
                                            break;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("repo");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("repo");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("activity");
                                throw null;
                            } else if (goods.getNum() == 1) {
                                String sameGoodsTitle = nextStep.getTitle();
                                Activity sameGoodsActivity = this.activity;
                                if (sameGoodsActivity != null) {
                                    if (Intrinsics.areEqual(sameGoodsTitle, sameGoodsActivity.getString(R.string.matrix_the_same_goods))) {
                                        VideoFeedRepository videoFeedRepository = this.repo;
                                        if (videoFeedRepository != null) {
                                            // The goods come from the note the repository holds at
                                            // the current position, not from this.note. If that
                                            // note, its goods list or its first item is missing,
                                            // nothing opens, but the break still leads to
                                            // tracking.
                                            NoteFeed noteFeed = videoFeedRepository.getNoteFeed(this.positionProvider.invoke().intValue());
                                            if (noteFeed != null) {
                                                List goodsList = noteFeed.getGoodsList();
                                                if (goodsList != null) {
                                                    PurchaseGoodsResp.GoodsItem goodsItem = (PurchaseGoodsResp.GoodsItem) kotlin.collections.CollectionsKt.firstOrNull(goodsList);
                                                    if (goodsItem != null) {
                                                        XhsActivity xhsActivity = this.activity;
                                                        if (xhsActivity != null) {
                                                            String goodsId = goodsItem.getId();
                                                            String contractId = goodsItem.getContractId();
                                                            String noteId = this.note.getId();
                                                            String noteType = this.note.getType();
                                                            String userId = this.note.getUser().getId();
                                                            VideoFeedRepository sourceNoteIdRepository = this.repo;
                                                            if (sourceNoteIdRepository != null) {
                                                                String sourceNoteId = sourceNoteIdRepository.getVideoFeedData().getSourceNoteId();
                                                                VideoFeedRepository sourceRepository = this.repo;
                                                                if (sourceRepository != null) {
                                                                    // Opens the detail page of the first goods item
                                                                    // only, passing its id and contract id with this
                                                                    // note's id, type, author id, source note id and
                                                                    // source.
                                                                    NnsGoodsLauncher.openGoodsDetail(xhsActivity, goodsId, contractId, noteId, noteType, userId, sourceNoteId, "video", sourceRepository.getVideoFeedData().getSource());
                                                                    Unit unit = Unit.INSTANCE;
                                                                    break;
                                                                }
                                                                Intrinsics.throwUninitializedPropertyAccessException("repo");
                                                                throw null;
                                                            }
                                                            Intrinsics.throwUninitializedPropertyAccessException("repo");
                                                            throw null;
                                                        }
                                                        Intrinsics.throwUninitializedPropertyAccessException("activity");
                                                        throw null;
                                                    }
                                                }
                                            }
                                            // Reached when any of the position, goods list or
                                            // first-item lookups came back null.
                                            break;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("repo");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("activity");
                                    throw null;
                                }
                            }
                            // Reached when bridge type is not 3 and either the goods count is not
                            // 1 or the title is not the same-goods string.
                            XhsActivity xhsActivity = this.activity;
                            if (xhsActivity != null) {
                                String noteId = this.note.getId();
                                int num = goods.getNum();
                                VideoFeedRepository sourceRepository = this.repo;
                                if (sourceRepository != null) {
                                    String source = sourceRepository.getVideoFeedData().getSource();
                                    VideoFeedRepository sourceNoteIdRepository = this.repo;
                                    if (sourceNoteIdRepository != null) {
                                        String sourceNoteId = sourceNoteIdRepository.getVideoFeedData().getSourceNoteId();
                                        String noteType = this.note.getType();
                                        String userId = this.note.getUser().getId();
                                        String trackValue = NoteTrackUtils.getTrackExtra(this.note);
                                        String introduction;
                                        if (StringsKt.isBlank(nextStep.getTitle())) {
                                            introduction = "商品列表";
                                        } else {
                                            introduction = nextStep.getTitle();
                                        }
                                        // Eleventh argument null and last false; these two
                                        // arguments are what set this dialog apart from the types
                                        // 201 bridge-3 and 202 variants.
                                        new VideoShopDialog(xhsActivity, new VideoShopInfo(noteId, num, true, source, sourceNoteId, "video", noteType, userId, trackValue, introduction, null, false)).show();
                                        break;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("repo");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("repo");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("activity");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("activity");
                        throw null;
                    }
                    // Without goods data the click opens nothing and is not tracked.
                    return;
                }
                case 202: {
                    // Type 202 always opens the goods list dialog. Its VideoShopInfo differs from
                    // the 201 fallback only in the last argument, which is true.
                    NoteNextStep.Goods goods = nextStep.getGoods();
                    if (goods != null) {
                        XhsActivity xhsActivity = this.activity;
                        if (xhsActivity != null) {
                            String noteId = this.note.getId();
                            int num = goods.getNum();
                            VideoFeedRepository sourceRepository = this.repo;
                            if (sourceRepository != null) {
                                String source = sourceRepository.getVideoFeedData().getSource();
                                VideoFeedRepository sourceNoteIdRepository = this.repo;
                                if (sourceNoteIdRepository != null) {
                                    String sourceNoteId = sourceNoteIdRepository.getVideoFeedData().getSourceNoteId();
                                    String noteType = this.note.getType();
                                    String userId = this.note.getUser().getId();
                                    String trackValue = NoteTrackUtils.getTrackExtra(this.note);
                                    String dialogTitle;
                                    if (StringsKt.isBlank(nextStep.getTitle())) {
                                        dialogTitle = "商品列表";
                                    } else {
                                        dialogTitle = nextStep.getTitle();
                                    }
                                    new VideoShopDialog(xhsActivity, new VideoShopInfo(noteId, num, true, source, sourceNoteId, "video", noteType, userId, trackValue, dialogTitle, null, true)).show();
                                    break;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("repo");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("repo");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("activity");
                        throw null;
                    }
                    // Without goods data the click opens nothing and is not tracked.
                    return;
                }
                case 203: {
                    NnsLauncher nnsLauncher = NnsLauncher.INSTANCE;
                    XhsActivity xhsActivity = this.activity;
                    if (xhsActivity != null) {
                        NoteFeed noteFeed = this.note;
                        VideoFeedRepository videoFeedRepository = this.repo;
                        if (videoFeedRepository != null) {
                            // Opens the commerce page for the whole note, passing only the feed
                            // source beyond the note itself.
                            nnsLauncher.openCommercePage(xhsActivity, noteFeed, videoFeedRepository.getVideoFeedData().getSource());
                            break;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("repo");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("activity");
                    throw null;
                }
                case 301: {
                    NnsLauncher nnsLauncher = NnsLauncher.INSTANCE;
                    XhsActivity xhsActivity = this.activity;
                    if (xhsActivity != null) {
                        // NnsLauncher gets this controller and the current note, with no position
                        // or source data.
                        nnsLauncher.openNnsPage(this, xhsActivity, this.note);
                        break;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("activity");
                        throw null;
                    }
                }
                case 302: {
                    // Acts on the lottery response stored on the note, not on lotterySubject.
                    // Without one the click does nothing and is not tracked.
                    LotteryResponse lotteryResponse = this.note.getLotteryResponse();
                    if (lotteryResponse != null) {
                        // Lottery status 2 shows the end toast and returns, skipping registration,
                        // the dialog and tracking.
                        if (lotteryResponse.getLotteryStatus() == 2) {
                            Activity activity = this.activity;
                            if (activity != null) {
                                ToastUtils.showToast(activity.getString(R.string.matrix_lottery_end_toast));
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("activity");
                                throw null;
                            }
                        } else {
                            // The first click only clears the flag. Each later click refetches
                            // with showDialog false, which leaves lotterySubject unchanged.
                            if (this.note.isLotteryDetailFirstClick()) {
                                this.note.setLotteryDetailFirstClick(false);
                            } else {
                                loadLotteryInfo(false);
                            }
                            // When the response says the user has not joined, a registration
                            // request for the lottery id is sent. EmptyConsumer ignores its result
                            // and only errors are logged. The dialog below opens without waiting
                            // for the request.
                            if (!lotteryResponse.getHasJoinLottery()) {
                                VideoFeedRepository videoFeedRepository = this.repo;
                                if (videoFeedRepository != null) {
                                    Observable<NoteActionResult> register = videoFeedRepository.reqLotteryRegister(lotteryResponse.getLotteryId());
                                    Intrinsics.checkExpressionValueIsNotNull(register, "repo.reqLotteryRegister(lotteryResponse.lotteryId)");
                                    ObservableSubscribeProxy<NoteActionResult> subscribeProxy = register.as(AutoDispose.<NoteActionResult>autoDisposable(this));
                                    Intrinsics.checkExpressionValueIsNotNull(subscribeProxy, "this.`as`(AutoDispose.autoDisposable(provider))");
                                    subscribeProxy.subscribe(EmptyConsumer.instance, new FunctionConsumer(new LotteryRegisterErrorRef(ErrorLogger.INSTANCE)));
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("repo");
                                    throw null;
                                }
                            }
                            XhsActivity xhsActivity = this.activity;
                            if (xhsActivity != null) {
                                // The dialog receives the note's response and lotterySubject,
                                // which replays the latest response pushed by
                                // loadLotteryInfo(true).
                                new LotteryDialog(xhsActivity, lotteryResponse, this.lotterySubject).show();
                                break;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("activity");
                                throw null;
                            }
                        }
                    } else {
                        return;
                    }
                }
                case 401: {
                    // Position is stored on the note before the campaign dialog reads it, together
                    // with the fixed "video_feed" label and the source note id.
                    this.note.setPosition(this.positionProvider.invoke().intValue());
                    XhsActivity xhsActivity = this.activity;
                    if (xhsActivity != null) {
                        NoteFeed noteFeed = this.note;
                        VideoFeedRepository videoFeedRepository = this.repo;
                        if (videoFeedRepository != null) {
                            new NnsCampaignDialog(xhsActivity, noteFeed, "video_feed", videoFeedRepository.getVideoFeedData().getSourceNoteId()).show();
                            Unit unit = Unit.INSTANCE;
                            break;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("repo");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("activity");
                    throw null;
                }
                default:
                    // Unknown types open nothing but still reach the click tracking below.
                    break;
            }
            // Every click that was handled above is tracked
            VideoFeedTrackUtils.Companion companion = VideoFeedTrackUtils.Companion;
            // Position and repository data are read again here, so tracking reflects the state
            // after the branch above ran.
            int position = this.positionProvider.invoke().intValue();
            NoteFeed noteFeed = this.note;
            VideoFeedRepository sourceRepository = this.repo;
            if (sourceRepository != null) {
                String source = sourceRepository.getVideoFeedData().getSource();
                String trackId = this.note.getTrackId();
                VideoFeedRepository sourceNoteIdRepository = this.repo;
                if (sourceNoteIdRepository != null) {
                    String sourceNoteId = sourceNoteIdRepository.getVideoFeedData().getSourceNoteId();
                    String trackValue = NoteTrackUtils.getTrackExtra(this.note);
                    NoteNextStep.Album album;
                    String albumId;
                    // The album id is used only for type 104 when the album and its id are both
                    // present; every other case sends an empty string.
                    if (nextStep.getType() != 104 || (album = nextStep.getAlbum()) == null || (albumId = album.getAlbumId()) == null) {
                        albumId = "";
                    }
                    companion.trackNextStepClick(position, nextStep, noteFeed, source, trackId, sourceNoteId, trackValue, albumId);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("repo");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("repo");
            throw null;
        }
    }

    /**
     * Function reference to ErrorLogger.e, used as the failure handler of loadLotteryInfo.
     * getName, getOwner and getSignature describe that target for Kotlin reflection, and invoke
     * forwards the Throwable to it.
     */
    static final class LotteryLoadErrorRef extends FunctionReference implements Function1 {
        LotteryLoadErrorRef(ErrorLogger $receiver) {
            super(1, $receiver);
        }

        @Override
        public final String getName() {
            return "e";
        }

        @Override
        public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(ErrorLogger.class);
        }

        @Override
        public final String getSignature() {
            return "e(Ljava/lang/Throwable;)V";
        }

        @Override
        public Object invoke(Object o) {
            // The cast means any non-Throwable argument fails with ClassCastException before
            // logging.
            invoke((Throwable) o);
            return Unit.INSTANCE;
        }

        public final void invoke(Throwable th) {
            // A null Throwable is rejected with an exception instead of being logged.
            Intrinsics.checkParameterIsNotNull(th, "p1");
            ErrorLogger.e(th);
        }
    }

    /**
     * Tick handler for scheduleRefresh. It ignores the tick value and calls showClickGuide with
     * false and the note held at tick time, which may be newer than the note bound when the timer
     * started.
     */
    final class TimerTick extends Lambda<Unit> implements Function1<Long, Unit> {
        TimerTick() {
            super(1);
        }

        @Override
        public Unit invoke(Long tick) {
            onTick(tick);
            return Unit.INSTANCE;
        }

        public final void onTick(Long tick) {
            VideoNnsController.this.getPresenter().showClickGuide(VideoNnsController.this.note, false);
        }
    }

    /**
     * Function reference to onNnsClick on the controller passed in. invoke calls it and returns
     * Unit, so it fits the zero-argument callback that ViewClicks.bindClick takes.
     */
    static final class NnsClickRef extends FunctionReference implements Function0 {
        NnsClickRef(VideoNnsController $receiver) {
            super(0, $receiver);
        }

        @Override
        public final String getName() {
            return "onNnsClick";
        }

        @Override
        public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(VideoNnsController.class);
        }

        @Override
        public final String getSignature() {
            return "onNnsClick()V";
        }

        @Override
        public Unit invoke() {
            callOnNnsClick();
            return Unit.INSTANCE;
        }

        /**
         * receiver is the controller given to the constructor; the cast is always to that type.
         */
        public final void callOnNnsClick() {
            ((VideoNnsController) this.receiver).onNnsClick();
        }
    }

    /**
     * Handler for nnsEventSubject. It ignores the event's contents; every event only restarts the
     * three-second timer through scheduleRefresh.
     */
    final class NnsEventConsumer extends Lambda<Unit> implements Function1<NnsClickEvent, Unit> {
        NnsEventConsumer() {
            super(1);
        }

        @Override
        public Unit invoke(NnsClickEvent nnsClickEvent) {
            onNnsEvent(nnsClickEvent);
            return Unit.INSTANCE;
        }

        public final void onNnsEvent(NnsClickEvent it) {
            VideoNnsController.this.scheduleRefresh();
        }
    }

    /**
     * Handler for in-range expand events. It sets the layout alpha to 1 minus the percent, so 0
     * keeps full opacity, 0.25 gives 0.75 and 1 gives 0.
     */
    final class ContentExpandConsumer extends Lambda<Unit> implements Function1<ContentExpandEvent, Unit> {
        ContentExpandConsumer() {
            super(1);
        }

        @Override
        public Unit invoke(ContentExpandEvent contentExpandEvent) {
            onContentExpand(contentExpandEvent);
            return Unit.INSTANCE;
        }

        public final void onContentExpand(ContentExpandEvent it) {
            VideoNnsController.this.getPresenter().setLayoutAlpha(1.0f - it.getPercent());
        }
    }

    /**
     * Default position provider, shared as a single stateless instance by every controller until
     * onUpdateData replaces it.
     */
    static final class MinusOneSupplier extends Lambda<Integer> implements Function0<Integer> {
        public static final MinusOneSupplier instance = new MinusOneSupplier();

        MinusOneSupplier() {
            super(0);
        }

        @Override
        public Integer invoke() {
            return Integer.valueOf(invokeInt());
        }

        /**
         * -1 is what every launch and tracking call receives as position before the first bind.
         */
        public final int invokeInt() {
            return -1;
        }
    }

    /**
     * Function reference to ErrorLogger.e, used as the error handler of the scheduleRefresh timer.
     * It behaves like LotteryLoadErrorRef.
     */
    static final class TimerErrorRef extends FunctionReference implements Function1 {
        TimerErrorRef(ErrorLogger $receiver) {
            super(1, $receiver);
        }

        @Override
        public final String getName() {
            return "e";
        }

        @Override
        public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(ErrorLogger.class);
        }

        @Override
        public final String getSignature() {
            return "e(Ljava/lang/Throwable;)V";
        }

        @Override
        public Object invoke(Object o) {
            invoke((Throwable) o);
            return Unit.INSTANCE;
        }

        public final void invoke(Throwable th) {
            Intrinsics.checkParameterIsNotNull(th, "p1");
            ErrorLogger.e(th);
        }
    }

    /**
     * Function reference to ErrorLogger.logError rather than e, used for the content-expand stream
     * set up in onAttach.
     */
    static final class ContentExpandErrorRef extends FunctionReference implements Function1 {
        ContentExpandErrorRef(ErrorLogger $receiver) {
            super(1, $receiver);
        }

        @Override
        public final String getName() {
            return "logError";
        }

        @Override
        public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(ErrorLogger.class);
        }

        @Override
        public final String getSignature() {
            return "logError(Ljava/lang/Throwable;)V";
        }

        @Override
        public Object invoke(Object o) {
            invoke((Throwable) o);
            return Unit.INSTANCE;
        }

        public final void invoke(Throwable th) {
            Intrinsics.checkParameterIsNotNull(th, "p1");
            ErrorLogger.logError(th);
        }
    }

    /**
     * Function reference to ErrorLogger.logError, used for the nnsEventSubject stream set up in
     * onAttach.
     */
    static final class NnsEventErrorRef extends FunctionReference implements Function1 {
        NnsEventErrorRef(ErrorLogger $receiver) {
            super(1, $receiver);
        }

        @Override
        public final String getName() {
            return "logError";
        }

        @Override
        public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(ErrorLogger.class);
        }

        @Override
        public final String getSignature() {
            return "logError(Ljava/lang/Throwable;)V";
        }

        @Override
        public Object invoke(Object o) {
            invoke((Throwable) o);
            return Unit.INSTANCE;
        }

        public final void invoke(Throwable th) {
            Intrinsics.checkParameterIsNotNull(th, "p1");
            ErrorLogger.logError(th);
        }
    }

    /**
     * Function reference to ErrorLogger.e, used as the failure handler of loadSamePropInfo. A
     * failed load leaves no cache entry.
     */
    static final class SamePropErrorRef extends FunctionReference implements Function1 {
        SamePropErrorRef(ErrorLogger $receiver) {
            super(1, $receiver);
        }

        @Override
        public final String getName() {
            return "e";
        }

        @Override
        public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(ErrorLogger.class);
        }

        @Override
        public final String getSignature() {
            return "e(Ljava/lang/Throwable;)V";
        }

        @Override
        public Object invoke(Object o) {
            invoke((Throwable) o);
            return Unit.INSTANCE;
        }

        public final void invoke(Throwable th) {
            Intrinsics.checkParameterIsNotNull(th, "p1");
            ErrorLogger.e(th);
        }
    }

    /**
     * Function reference to ErrorLogger.e, used as the failure handler of the lottery registration
     * request in onNnsClick.
     */
    static final class LotteryRegisterErrorRef extends FunctionReference implements Function1 {
        LotteryRegisterErrorRef(ErrorLogger $receiver) {
            super(1, $receiver);
        }

        @Override
        public final String getName() {
            return "e";
        }

        @Override
        public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(ErrorLogger.class);
        }

        @Override
        public final String getSignature() {
            return "e(Ljava/lang/Throwable;)V";
        }

        @Override
        public Object invoke(Object o) {
            invoke((Throwable) o);
            return Unit.INSTANCE;
        }

        public final void invoke(Throwable th) {
            Intrinsics.checkParameterIsNotNull(th, "p1");
            ErrorLogger.e(th);
        }
    }

    // Lets through only expansion percents within [0, 1]
    static final class VisibleRatioFilter<T> implements Predicate<ContentExpandEvent> {
        /**
         * Single stateless instance shared by every subscription.
         */
        public static final VisibleRatioFilter instance = new VisibleRatioFilter();

        VisibleRatioFilter() {
        }

        @Override
        public final boolean test(ContentExpandEvent it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            float percent = it.getPercent();
            // Both bounds are inclusive, so 0 and 1 pass while -0.1 and 1.2 are dropped. NaN fails
            // both comparisons and is dropped too.
            return 0.0f <= percent && 1.0f >= percent;
        }
    }

    /**
     * Success handler for the lottery registration request. It discards the result, so only errors
     * from that request are acted on.
     */
    static final class EmptyConsumer<T> implements Consumer<NoteActionResult> {
        public static final EmptyConsumer instance = new EmptyConsumer();

        EmptyConsumer() {
        }

        /**
         * Does nothing; registration success changes no state here, and the dialog has already
         * opened by the time it arrives.
         */
        @Override
        public final void accept(NoteActionResult noteActionResult) {
        }
    }
}
