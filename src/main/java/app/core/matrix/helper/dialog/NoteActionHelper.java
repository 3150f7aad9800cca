/*
 * Builds and shows a note's operate menu. operateTypes picks the type keys from who owns the note
 * and what kind it is. showOperateDialog turns each key into its display name through the share
 * item factory, lists the names in a dialog and maps a clicked row back to its key. A flag set on
 * click lets the dismiss handler tell a pick from a cancel, and the optional listener hears about
 * show, cancel and dismiss.
 */
package app.core.matrix.helper.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.lorvodex.entities.NoteItemBean;
import com.lorvodex.socialsdk.ShareEntity;

import java.util.ArrayList;
import java.util.List;

import app.dialog.CommentMenuDialog;
import app.modules.widgets.dialog.DialogItemClickListener;
import app.share.ShareViewListener;
import app.share.item.ShareItemFactory;
import app.share.item.ShareItemImpl;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import share.action.ShareOperateHandler;
import tracker.model.NoteType;

/**
 * The operate menu of a note (sticky, privacy, delete, dislike, download, feedback, copy link). A pick runs through
 * the share SDK's {@link ShareOperateHandler}, which hands the caller's own operations (download, feedback,
 * privacy) to {@code operateCallback}. A dislike has no case in that handler and goes to {@code operateCallback} at once.
 */
public final class NoteActionHelper {
    public static final Companion INSTANCE = new Companion();

    private NoteActionHelper() {
    }

    public static final class Companion {
        private Companion() {
        }

        /** The operate types offered for the note, in menu order. */
        public List<String> operateTypes(NoteItemBean note, boolean isMe, boolean notVideoOrMulti, NoteType noteType) {
            // The order is owner or viewer keys, then the video pair, then the link. An own,
            // sticky video note with notVideoOrMulti false gives UNSTICKY, PRIVACY, DELETE,
            // DOWNLOAD_VIDEO, VIDEO_FEEDBACK, LINKED, while another user's image note gives
            // NOT_LIKE, REPORT, LINKED.
            List<String> types = new ArrayList<>();
            if (isMe) {
                // The row offers the opposite of the note's current sticky state.
                types.add(note.sticky ? "TYPE_UNSTICKY" : "TYPE_STICKY");
                types.add("TYPE_PRIVACY");
                types.add("TYPE_DELETE");
            } else {
                types.add("TYPE_OPERATE_NOT_LIKE");
                types.add("TYPE_REPORT");
            }
            // Both conditions must hold, so a video note with notVideoOrMulti true gets no
            // download or feedback row.
            if (!notVideoOrMulti && noteType == NoteType.video_note) {
                types.add("TYPE_DOWNLOAD_VIDEO");
                types.add("TYPE_VIDEO_FEEDBACK");
            }
            types.add("TYPE_LINKED");
            return types;
        }

        /**
         * Shows the menu. pageType, shareType, requestCode and source go to the operate handler as they are;
         * isPrivate and operateDialogOption are the note's state and the dialog variant the caller read.
         */
        public void showOperateDialog(Activity activity, NoteItemBean note, boolean isMe, boolean notVideoOrMulti,
                                      int pageType, String source, int position, int shareType, Integer requestCode,
                                      NoteType noteType, boolean isPrivate, int operateDialogOption,
                                      Function1<? super String, Unit> operateCallback, ShareViewListener listener) {
            // The handler gets the note itself besides this title-and-link entity, and a null
            // source reaches it as an empty string.
            ShareEntity shareEntity = new ShareEntity();
            shareEntity.setTitle(note.title);
            shareEntity.setShareLink(note.share_link);
            ShareOperateHandler handler = new ShareOperateHandler(activity, shareEntity, note, position, note.getId(),
                    pageType, shareType, requestCode, source == null ? "" : source, false, operateCallback);
            List<String> types = operateTypes(note, isMe, notVideoOrMulti, noteType);
            // names[i] is the label for types.get(i); the click handler depends on this index
            // match to turn a row back into its key.
            String[] names = new String[types.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = ((ShareItemImpl) ShareItemFactory.createShareItem(types.get(i))).getName();
            }
            CommentMenuDialog dialog = new CommentMenuDialog(activity, names, null);
            // A one-element array lets the click listener and the dismiss lambda share a mutable
            // flag; it stays false when the dialog closes without a pick.
            boolean[] picked = {false};
            dialog.isTitleShow(false);
            dialog.setOnItemClickListener(new DialogItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int which, long id) {
                    // This is set before dismiss so that the dismiss listener finds the pick and
                    // skips onCancel.
                    picked[0] = true;
                    dialog.dismiss();
                    String type = types.get(which);
                    if ("TYPE_OPERATE_NOT_LIKE".equals(type)) {
                        operateCallback.invoke(type);
                    } else {
                        handler.handleOperate(type);
                    }
                }
            });
            // This only runs with a listener: onCancel gets the position only when nothing was
            // picked, and onShareViewDismiss follows on every dismiss.
            dialog.setOnDismissListener(d -> {
                if (listener != null) {
                    if (!picked[0]) {
                        listener.onCancel(position);
                    }
                    listener.onShareViewDismiss();
                }
            });
            dialog.show();
            // Show is reported after the dialog is shown.
            if (listener != null) {
                listener.onShareViewShow();
            }
        }

        /** Default-argument bridge: bit 256 leaves requestCode null. */
        public static void showOperateDialog$default(Companion companion, Activity activity, NoteItemBean note,
                                                     boolean isMe, boolean notVideoOrMulti, int pageType, String source,
                                                     int position, int shareType, Integer requestCode, NoteType noteType,
                                                     boolean isPrivate, int operateDialogOption,
                                                     Function1<? super String, Unit> operateCallback,
                                                     ShareViewListener listener, int mask, Object marker) {
            // Only the 256 bit of mask is read, so a call with mask 256 and requestCode 7 reaches
            // the handler with null, and every other argument passes as given.
            companion.showOperateDialog(activity, note, isMe, notVideoOrMulti, pageType, source, position, shareType,
                    (mask & 256) != 0 ? null : requestCode, noteType, isPrivate, operateDialogOption, operateCallback,
                    listener);
        }
    }
}
