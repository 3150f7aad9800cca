/*
 * Turns the presenter's row clicks into either a page opening or a like toggle for the topic note
 * list. onAttach subscribes to noteClicks for the controller's lifetime, and each click goes to
 * onNoteClick. That method either hands a like tap to updateLike or logs the click and opens the
 * note's page. updateLike asks topicRepo for the changed item list and its diff, then applies both
 * to the shared adapter on the main thread. The public fields are filled by the members injector
 * and are read on these paths, so they must be set before clicks arrive.
 */
package topic.notelist.controller;

import android.os.Bundle;

import androidx.recyclerview.widget.DiffUtil;

import com.lorvodex.android.xhscomm.router.Routers;
import com.lorvodex.matrix.v2.topic.TopicActivity;
import com.lorvodex.matrix.v2.topic.notelist.itembinder.topicnoteitem.TopicNoteItemBinder;
import com.lorvodex.matrix.v2.topic.repo.TopicRepo;
import com.lorvodex.pages.NoteDetailV2Page;
import com.lorvodex.pages.Page;
import com.lorvodex.pages.PageExtensionsKt;
import com.lorvodex.pages.VideoFeedV2Page;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;

import java.util.List;

import app.error.ErrorLogger;
import app.feed.FeedItem;
import app.page.session.PageSessionHelper;
import app.framework.BaseController;
import app.topic.model.TopicTitle;
import app.tracking.page.PageEventLogger;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import kotlin.Pair;

/**
 * Handles the topic note list's rows: a tap on a card opens the note (a video note in the video
 * feed), a tap on its like button likes or unlikes it, and the list shows the new state.
 */
public final class TopicNoteListController extends BaseController<TopicNoteItemPresenter, TopicNoteListController, TopicNoteItemLinker> {
    /**
     * Produces the new list and diff for a like or unlike; see updateLike.
     */
    public TopicRepo topicRepo;
    public TopicActivity activity;
    /**
     * The same adapter the rows are bound through; its items are read by position on a like tap
     * and replaced after a like update.
     */
    public MultiTypeAdapter adapter;
    /**
     * pageId and displayTitle's name are passed to every tracking call, both for opens and for
     * likes.
     */
    public String pageId;
    public TopicTitle displayTitle;

    @Override
    public void onAttach(Bundle savedInstanceState) {
        // The base attach runs first, before the subscription is made, so AutoDispose can scope
        // the subscription to this controller.
        super.onAttach(savedInstanceState);
        ((ObservableSubscribeProxy<TopicNoteItemBinder.NoteClickInfo>) getPresenter().noteClicks()
                .as(AutoDispose.<TopicNoteItemBinder.NoteClickInfo>autoDisposable(this)))
                .subscribe(this::onNoteClick, ErrorLogger::logError);
    }

    /**
     * Any click area other than LIKE is treated as a tap on the card, so a new area would open the
     * note unless it is handled here.
     */
    private void onNoteClick(TopicNoteItemBinder.NoteClickInfo click) {
        FeedItem note = click.getItem();
        if (click.getArea() == TopicNoteItemBinder.ClickArea.LIKE) {
            // The row's note as the list holds it now: a like changes the list's copy, not the bound one.
            Object current = adapter.getItems().get(click.getPos());
            // If the adapter no longer holds a FeedItem at that position, the note bound at click
            // time is used instead.
            updateLike(current instanceof FeedItem ? (FeedItem) current : note, click.getPos());
            return;
        }
        // The click is tracked before navigation, with the tapped row's position.
        PageEventLogger.INSTANCE.trackNoteClick(activity, pageId, note, click.getPos(), displayTitle.getName());
        String source = PageSessionHelper.getSessionId();
        // Only a type equal to "video" opens the video feed; any other type, including null, opens
        // the note detail page.
        Page page = "video".equals(note.getType())
                ? new VideoFeedV2Page(note.getId(), source, "", "", 0L, "", null, -1f, -1L, -1, "", "")
                : new NoteDetailV2Page(note.getId(), source, null, null, "multiple");
        // The page's URL and its fields as a Bundle are routed from the activity.
        Routers.build(page.getUrl(), PageExtensionsKt.toBundle(page)).open(activity);
    }

    /** A liked note is unliked, any other liked; the list then shows the changed row. */
    private void updateLike(FeedItem note, int position) {
        // The current state decides both the tracking event and the repo call: true sends an
        // unlike, false a like.
        boolean liked = note.inlikes;
        if (liked) {
            PageEventLogger.INSTANCE.trackNoteUnlike(activity, pageId, note, position, displayTitle.getName());
        } else {
            PageEventLogger.INSTANCE.trackNoteLike(activity, pageId, note, position, displayTitle.getName());
        }
        // Either call emits the full new item list paired with the diff against the old one.
        Observable<Pair<List<Object>, DiffUtil.DiffResult>> update = liked
                ? topicRepo.dislikeNote(note.getId(), position)
                : topicRepo.likeNote(note.getId(), position);
        ((ObservableSubscribeProxy<Pair<List<Object>, DiffUtil.DiffResult>>) update
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.<Pair<List<Object>, DiffUtil.DiffResult>>autoDisposable(this)))
                .subscribe(result -> {
                    // Items are replaced before the diff is dispatched, so that the adapter
                    // already holds the new list when the change notifications fire. On error, the
                    // adapter is left unchanged and the error is only logged.
                    adapter.setItems(result.getFirst());
                    result.getSecond().dispatchUpdatesTo(adapter);
                }, ErrorLogger::logError);
    }
}
