package app.share;

import com.lorvodex.entities.NoteItemBean;
import com.lorvodex.sharesdk.api.ShareOperateService;

import app.error.ErrorLogger;
import app.event.bus.EventBus;
import app.events.NoteRemovedEvent;
import app.network.retrofit.RetrofitManager;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import kotlin.Unit;

/**
 * Receives the note operations the share panel publishes (ShareSdk.getOperateEvents()). A delete is asked first in
 * DeleteCooperateNoteDialog when the operation's show_dialog says so (the back end's check passed without asking);
 * the back end then deletes the note, and NoteRemovedEvent on the app's event bus lets each page showing it drop it.
 * Modify and report lead to pages of their own.
 */
public final class NoteOperateReceiver {
    private static Disposable receiving;

    private NoteOperateReceiver() {
    }

    /** Starts receiving; a host that makes one Application after another in a process drops the last one's. */
    public static void start() {
        if (receiving != null) {
            receiving.dispose();
        }
        receiving = ShareSdk.INSTANCE.getOperateEvents().subscribe(NoteOperateReceiver::receive);
    }

    private static void receive(ShareOperation operation) {
        if (!"TYPE_DELETE".equals(operation.getOperateType())) {
            return;
        }
        ShareParams params = operation.getShareOperateParam();
        NoteItemBean note = params.get("bean", NoteItemBean.class);
        if (Boolean.TRUE.equals(params.get("show_dialog", Boolean.class))) {
            new DeleteCooperateNoteDialog(operation.getContext(), note, () -> {
                delete(note);
                return Unit.INSTANCE;
            }, () -> Unit.INSTANCE).show();
        } else {
            delete(note);
        }
    }

    private static void delete(NoteItemBean note) {
        RetrofitManager.getService(ShareOperateService.class).deleteNote(note.getId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> EventBus.INSTANCE.post(new NoteRemovedEvent(note)), ErrorLogger::logError);
    }
}
